/*
 * Checks that encryptMD5 returns the digest of its input as 32 uppercase hex characters.
 */
package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PasswordEncryptionTest {

    @Test
    void encryptMD5GivesUpperCaseHex() {
        assertEquals("90DAD17FCFF9DC007EECF3757E79146E", PasswordEncryption.encryptMD5("abc"));
    }
}
