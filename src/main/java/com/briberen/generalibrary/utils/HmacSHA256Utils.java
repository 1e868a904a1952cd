/*
 * Computes an HMAC-SHA256 of content under key, with both taken as UTF-8, and returns the 32-byte
 * result as 64 lowercase hex characters through HexUtil.encode.
 */
package com.briberen.generalibrary.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA256Utils {

	public static String digest(String key, String content) {
		try {
			Mac msc = Mac.getInstance("HmacSHA256");
			byte[] secreByte = key.getBytes("utf-8");
			byte[] dataBytes = content.getBytes("utf-8");
			SecretKey secret = new SecretKeySpec(secreByte,"HmacSHA256");
			msc.init(secret);

			byte[] dofinal = msc.doFinal(dataBytes);

			return HexUtil.encode(dofinal);

		} catch (Exception e) {
			// Any failure, such as a null argument or an empty key that SecretKeySpec rejects, is
			// logged and gives null.
			e.printStackTrace();
		}
		return null;
	}

	public static String digestD(String key, String content) {
		KeyGenerator keyGenerator;
		try {
			keyGenerator = KeyGenerator.getInstance("HmacSHA256");
			keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
