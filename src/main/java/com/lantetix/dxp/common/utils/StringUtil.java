/*
 * Static string helpers for substring cuts, null and empty checks, character shuffling and
 * removal, repetition, length and regex validation, concatenation, and Base64 conversion. No state
 * is shared; each method works on its arguments alone.
 */
package com.lantetix.dxp.common.utils;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	
	/**
	 * Returns the text after the first or last occurrence of pattern, without the pattern itself:
	 * cutting "a.b.c" on "." gives "b.c" for the first occurrence and "c" for the last.
	 */
	public static String substring(String FullString, String pattern, boolean lastOccurrence)
    {
        int index = -1;
        if (lastOccurrence)
            index =  FullString.lastIndexOf(pattern);
        else
            index = FullString.indexOf(pattern);
        return FullString.substring(index + pattern.length());
    }
    public static String substring(String FullString, String pattern)
    {
        
        return substring(FullString , pattern , false);
    }
    
    /**
     * The literal-first equals already handles null; whitespace-only text is not treated as empty
     * here.
     */
    public static boolean isNullOrEmpty(String value){
    	return ("".equals(value) ||  value == null) ;
    }
    
    /**
     * shuffle String.
     * @param input as String
     * @return String
     */
	public static String shuffleString(final String input) {

        // Boxed Characters let Arrays.asList wrap the array as a fixed-size list, which
        // Collections.shuffle reorders in place.
        Character[] characters = toCharacterArray(input);

        List charList = Arrays.asList(characters);
        Collections.shuffle(charList);

        return getString(charList);
    }
    
	public static String getString(final List charList) {
		StringBuffer buffer = new StringBuffer();
		Character element;

		for (Iterator iter = charList.iterator(); iter.hasNext();) {
			element = (Character) iter.next();

			buffer.append(element);
		}

		return buffer.toString();

	}
	
	public static Character[] toCharacterArray(final String input) {
		char[] chars = input.toCharArray();
		Character[] c = new Character[chars.length];

		for (int i = 0; i < chars.length; i++) {
			c[i] = new Character(chars[i]);
		}

		return c;
	}
	
	
    public static String remove(String input,char c){
    	char [] chars=input.toCharArray();
    	StringBuffer buffer = new StringBuffer();
    	
    	for(int i=0;i<chars.length ;i++){
    		if(c != chars[i])
    			buffer.append(chars[i]);
    	}
    	
    	return buffer.toString();
    }
    
    /**
     * source must be non-empty; only the first character is upper-cased and the rest stays as it
     * is.
     */
    public static String toCamelCase(String source){
    	char []characters=source.toCharArray();
    	characters[0] =  Character.toUpperCase(characters[0]);
    	return new String(characters);
    }

    /**
     * Appends s n times: "ab" with 3 gives "ababab", and n of 0 gives an empty string.
     */
    public static String repeatedStr(String s, int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
    
    /**
     * Null stays null; when s is longer than maxLength, maxLength serves as the end index of the
     * cut.
     */
    public static String substring(String s, int start, int maxLength) {
        if (s != null) {
            if (s.length() > maxLength)
                return s.substring(start, maxLength);
            else
                return s.substring(start);
        }
        return null;
    }


	public static String nullToEmpty(String value, boolean trim) {
		if (value == null) {
			return "";
		}
		if (trim) {
			value = value.trim();
		}
		return value;
	}

	public static boolean isNullOrEmptyTrimmed(String value) {
		return value == null || "".equals(value.trim());
	}

	public static String nullToEmpty(String value) {
		return (value == null ? "" : value);
	}

	/**
	 * min and max are unboxed, so both must be non-null; bounds are inclusive, and null or empty
	 * text fails.
	 */
	public static Boolean validValue(String s, Integer min, Integer max) {
		return !isNullOrEmpty(s) && s.length() >= min && s.length() <= max;
	}

	/**
	 * Null or empty text counts as valid, so only non-empty values must match the whole pattern;
	 * the pattern is compiled on each call.
	 */
	public static Boolean validValueRegex(String s, String patternStr) {
		if (isNullOrEmpty(s)) {
			return true;
		}
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(s);
		return matcher.matches();
	}

	/**
	 * Concat
	 * 
	 * @param objects
	 *            to concatenate.
	 * @return concat String.
	 */

	public static String concat(final Object... objects) {
		final StringBuilder sb = new StringBuilder();
		// Each element goes through String.valueOf, so null elements appear as "null".
		for (final Object object : objects) {
			sb.append(toString(object));
		}
		return sb.toString();
	}

	/**
	 * Return the String Value of the Object.
	 * 
	 * @param object
	 *            a source object.
	 * @return String Value.
	 */
	public static String toString(final Object object) {
		return String.valueOf(object);
	}

	public static String encodeBase64(byte[] bytes) {
		return new String(Base64.getEncoder().encode(bytes));
	}

	/**
	 * Decodes with the standard Base64 alphabet; invalid input throws IllegalArgumentException.
	 */
	public static byte[] decodeBase64(String base64String) {
		return Base64.getDecoder().decode(base64String.getBytes());
	}

}
