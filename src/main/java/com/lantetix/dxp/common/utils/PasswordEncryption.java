/*
 * Hashes the input with MD5 through Commons Codec and returns the 32-character hex digest in upper
 * case; if hashing throws, the error is logged and null is returned.
 */
package com.lantetix.dxp.common.utils;

import java.security.MessageDigest;
import java.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordEncryption {
	
	private static MessageDigest messageDigest;
	public static Logger log = LoggerFactory.getLogger(PasswordEncryption.class);
	private static Base64.Encoder encoder = Base64.getEncoder();
	
	public static String encryptMD5(String plainPasswd) {
		try {
			return DigestUtils.md5Hex(plainPasswd).toUpperCase();
		} catch (Exception e) {
			log.error("---Exception @PasswordEncryption.EncryptMD5()",e);
			return null;
		} 
	  }
	
}
