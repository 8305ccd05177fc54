/*
 * Returns the lowercase hexadecimal MD5 of the string's bytes in the platform default charset, or
 * an empty string if MD5 is unavailable.
 */
package com.shop.store.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String md5(String source) {
		MessageDigest md5;
		StringBuffer result = new StringBuffer("");
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(source.getBytes());
			byte[] digest = md5.digest();
			for (int i = 0; i < digest.length; i++) {
				int val = digest[i];
				// Java bytes are signed, so adding 256 maps -1 to 255; values under 16 get a
				// leading zero so that every byte gives two digits, 32 characters in all.
				if (val < 0) {
					val += 256;
				}
				if (val < 16) {
					result.append("0");
				}
				result.append(Integer.toHexString(val));
			}
			System.out.println("result: " + result.toString());
			System.out.println("result: " + result.toString().substring(8, 24));
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
