/*
 * Fixes StringUtil's results on small inputs, including its null, empty and out-of-range cases.
 */
package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringUtilTest {

    @Test
    void cutsAndRebuildsStrings() {
        // The two-argument form keeps what follows the first separator; passing true keeps what
        // follows the last one.
        assertEquals("b.C", StringUtil.substring("a.b.C", "."));
        assertEquals("C", StringUtil.substring("a.b.C", ".", true));
        assertEquals("abc", StringUtil.substring("abcdef", 0, 3));
        // An end index past the length is cut to the length rather than failing.
        assertEquals("bc", StringUtil.substring("abc", 1, 5));
        assertNull(StringUtil.substring(null, 0, 3));
        assertEquals("abc", StringUtil.remove("a-b-c", '-'));
        assertEquals("Letter", StringUtil.toCamelCase("letter"));
        assertEquals("ababab", StringUtil.repeatedStr("ab", 3));
        // With the flag set the value is trimmed, so null gives an empty string and padded text
        // loses its spaces.
        assertEquals("", StringUtil.nullToEmpty(null, true));
        assertEquals("x", StringUtil.nullToEmpty(" x ", true));
        // A null argument is appended as the text null.
        assertEquals("a1null", StringUtil.concat("a", 1, null));
        assertEquals("aGk=", StringUtil.encodeBase64("hi".getBytes()));
        assertEquals("hi", new String(StringUtil.decodeBase64("aGk=")));
    }

    @Test
    void validatesEmptinessLengthAndPattern() {
        assertTrue(StringUtil.isNullOrEmpty(null));
        assertTrue(StringUtil.isNullOrEmptyTrimmed("  "));
        // isNullOrEmpty does not trim, so a single space counts as content.
        assertFalse(StringUtil.isNullOrEmpty(" "));
        assertTrue(StringUtil.validValue("abc", 1, 3));
        assertFalse(StringUtil.validValue("abcd", 1, 3));
        // An empty value fails even when the minimum length is 0.
        assertFalse(StringUtil.validValue("", 0, 3));
        // An empty value passes any pattern.
        assertTrue(StringUtil.validValueRegex("", "\\d+"));
        assertTrue(StringUtil.validValueRegex("123", "\\d+"));
        assertFalse(StringUtil.validValueRegex("12a", "\\d+"));
    }
}
