package com.lorlelix.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
	 */
	public static void CopyStream(InputStream input, OutputStream output) {
		try {
			byte[] buffer = new byte[1024];
			int len;
			while ((len = input.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, len);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Closes c when it is not null; a failure to close is only printed.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
