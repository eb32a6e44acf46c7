/*
 * Static checks for form input: non-empty text, text with more than white space, an email shape
 * and a minimum password length, each returning false for null.
 */
package com.alnotor.addme.common;

import java.util.regex.Pattern;

public class Validator {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** Text that holds more than white space. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        // Length is measured after trimming, so "  abc  " counts 3 and fails.
        return password != null && password.trim().length() >= MIN_PASSWORD_LENGTH;
    }
}
