/*
 * Small date helpers: the current time and the whole-day distance between two dates.
 */
package com.alnotor.addme.common.util;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    public static Date getCurrentDate() {
        return new Date();
    }

    /** Whole days from one date to the other, whichever comes first. */
    public static long daysBetween(Date first, Date second) throws ParseException {
        // toDays truncates, so dates 47 hours apart give 1. A null date throws
        // NullPointerException.
        return TimeUnit.MILLISECONDS.toDays(Math.abs(first.getTime() - second.getTime()));
    }
}
