/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the class key and
 * the IV from Config.ivBytes, and carries ciphertext as Base64. Both public methods get a new
 * Cipher from getCipher, so no cipher state is shared between calls. A 5-byte UTF-8 input pads to
 * one 16-byte block and becomes 24 Base64 characters; a 16-byte input pads to 32 bytes and becomes
 * 44.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.util.Base64;

import com.lorlelix.util.Config;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 with the module's fixed key: AES/CBC/PKCS5Padding, Config.ivBytes as IV, Base64 text.
 * The same input always gives the same output, so encrypted values can be used to look rows up.
 */
public class AES256Cipher {
	/**
	 * Its UTF-8 bytes are the key; these 32 ASCII characters give 32 bytes, which selects AES-256.
	 */
	private static final String KEY = "IPSHIN_AES256_KEY_PLACEHOLDER_00";

	public static String AES_Encode2(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
		// NO_WRAP keeps the output on one line with no line breaks.
		return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * Reverses AES_Encode2; also reads Base64 with line breaks.
	 */
	public static String AES_Decode(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
		// A wrong key, IV or altered text usually fails the padding check and throws
		// BadPaddingException.
		return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), "UTF-8");
	}

	private static Cipher getCipher(int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		// Config.ivBytes must be 16 bytes, one AES block, or init throws
		// InvalidAlgorithmParameterException.
		AlgorithmParameterSpec ivSpec = new IvParameterSpec(Config.ivBytes);
		SecretKeySpec newKey = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, newKey, ivSpec);
		return cipher;
	}
}
