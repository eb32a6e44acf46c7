/*
 * Pins Validator's rules. isValid needs non-blank text and refuses null, while isNotEmpty accepts
 * blank text but not empty. An email needs an @ and a dotted domain without spaces. A
 * six-character password passes where five characters fail.
 */
package com.alnotor.addme.common;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidatorTest {

    @Test
    public void textMustHoldMoreThanWhiteSpaceToBeValid() {
        assertTrue(Validator.isValid("a"));
        assertFalse(Validator.isValid("  "));
        assertFalse(Validator.isValid(null));
        assertTrue(Validator.isNotEmpty(" "));
        assertFalse(Validator.isNotEmpty(""));
    }

    @Test
    public void emailsAndPasswordsFollowTheFormRules() {
        assertTrue(Validator.isValidEmail("ann@example.com"));
        assertFalse(Validator.isValidEmail("ann@example"));
        assertFalse(Validator.isValidEmail("ann example.com"));
        assertFalse(Validator.isValidEmail(null));
        assertTrue(Validator.isValidPassword("secret"));
        assertFalse(Validator.isValidPassword("five5"));
        assertFalse(Validator.isValidPassword(null));
    }
}
