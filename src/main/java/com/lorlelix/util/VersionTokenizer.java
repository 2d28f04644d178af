package com.lorlelix.util;

/**
 * Splits a version string such as "1.10.2b" at the dots. For each part, MoveNext reads the
 * leading digits as the number and the rest of the part as the suffix ("2b" gives 2 and "b"; a
 * part without digits gives 0).
 */
public class VersionTokenizer {
	private final String versionString;
	private final int length;

	private int position;
	private int number;
	private String suffix;

	public VersionTokenizer(String versionString) {
		if (versionString == null)
			throw new IllegalArgumentException("versionString is null");

		this.versionString = versionString;
		length = versionString.length();
	}

	public int getNumber() {
		return number;
	}

	public String getSuffix() {
		return suffix;
	}

	/**
	 * Reads the next part. Returns false when the string is used up.
	 */
	public boolean MoveNext() {
		number = 0;
		suffix = "";

		if (position >= length)
			return false;

		while (position < length) {
			char c = versionString.charAt(position);
			if (c < '0' || c > '9') break;
			number = number * 10 + (c - '0');
			position++;
		}

		int suffixStart = position;
		while (position < length) {
			char c = versionString.charAt(position);
			if (c == '.') break;
			position++;
		}
		suffix = versionString.substring(suffixStart, position);

		// skip the dot
		if (position < length) position++;

		return true;
	}
}
