package com.lorlelix.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 encryption of the ids and passwords sent to the server: AES/CBC/PKCS5Padding with the
 * UTF-8 bytes of the caller's key fitted to 32 bytes (cut, or padded with zeros) and
 * Config.ivBytes as IV, returned as Base64 without line breaks.
 */
public class AES256Cipher {

	public static String AES_Encode(String str, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		byte[] textBytes = str.getBytes("UTF-8");
		AlgorithmParameterSpec ivSpec = new IvParameterSpec(Config.ivBytes);
		SecretKeySpec newKey = new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 32), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
		return Base64.encodeToString(cipher.doFinal(textBytes), Base64.NO_WRAP);
	}
}
