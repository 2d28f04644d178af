/*
 * Turns the recognizer's audio buffers into one raw PCM file per session, open from open() to
 * close(); after a failed open the stream is null, so write() and close() do nothing.
 */
package com.lorlelix.selfview2.interviewroom.navervoice;

import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps the audio that the speech recognizer hears as raw PCM: 16-bit little-endian samples in
 * "<path>/<name>.pcm". open() starts a file, write() appends a buffer, close() ends it.
 */
public class AudioWriterPCM {

	private final String path;
	private OutputStream speechFile;

	public AudioWriterPCM(String path) {
		this.path = path;
	}

	public void open(String sessionId) {
		File directory = new File(path);
		if (!directory.exists()) {
			directory.mkdirs();
		}

		// FileOutputStream opens without append, so an existing file of the same session id is
		// overwritten.
		File file = new File(directory, sessionId + ".pcm");
		try {
			speechFile = new BufferedOutputStream(new FileOutputStream(file));
		} catch (IOException e) {
			Log2.e("open:" + e.getMessage());
			speechFile = null;
		}
	}

	public void write(short[] data) {
		if (speechFile == null || data == null) {
			return;
		}

		// Two bytes per sample, low byte first: the sample 0x1234 is stored as 0x34 then 0x12.
		byte[] buffer = new byte[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			buffer[i * 2] = (byte) (data[i] & 0xff);
			buffer[i * 2 + 1] = (byte) ((data[i] >> 8) & 0xff);
		}
		try {
			speechFile.write(buffer);
		} catch (IOException e) {
			Log2.e("write:" + e.getMessage());
		}
	}

	public void close() {
		if (speechFile == null) {
			return;
		}
		try {
			speechFile.close();
		} catch (IOException e) {
			Log2.e("close:" + e.getMessage());
		}
		// Cleared even when close fails, so a repeated close() returns at once.
		speechFile = null;
	}
}
