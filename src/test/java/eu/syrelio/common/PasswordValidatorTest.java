package eu.syrelio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {
    @Test public void passwordNeedsSixCharacters() {
        assertEquals(PasswordValidator.PasswordResult.INVALID_LESS_THAN_6_CHARS, PasswordValidator.INSTANCE.checkPassword("12345"));
        assertFalse(PasswordValidator.INSTANCE.isValidPassword(""));
        assertTrue(PasswordValidator.INSTANCE.isValidPassword("123456"));
    }
}
