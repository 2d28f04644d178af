package com.lorlelix.selfview2.interview_ipshin.util;

import com.lorlelix.util.VersionTokenizer;

import java.util.Comparator;

/**
 * Orders version strings by numeric token, then suffix; trailing zero tokens don't count, so "1.2"
 * equals "1.2.0". Non-String arguments throw ClassCastException.
 */
public class VersionComparator implements Comparator
{
	/**
	 * Overload taking two versions; it does not override Object.equals.
	 */
	public boolean equals(Object o1, Object o2)
	{
		return compare(o1, o2) == 0;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		String sVer1 = (String) obj1;
		String sVer2 = (String) obj2;
		VersionTokenizer tokenizer1 = new VersionTokenizer(sVer1);
		VersionTokenizer tokenizer2 = new VersionTokenizer(sVer2);
		int number1 = 0, number2 = 0;
		String suffix1 = "", suffix2 = "";
		while (tokenizer1.MoveNext()) {
			// Reached only after the first version yields a token, so the two tokenizers advance
			// in step.
			if (!tokenizer2.MoveNext()) {
				do {
					number1 = tokenizer1.getNumber();
					suffix1 = tokenizer1.getSuffix();
					if (number1 != 0 || suffix1.length() != 0) {
						// Version one is longer than version two, and not zero
						return 1;
					}
				} while (tokenizer1.MoveNext());

				// Version one is longer than version two, but zero
				return 0;
			}
			number1 = tokenizer1.getNumber();
			suffix1 = tokenizer1.getSuffix();
			number2 = tokenizer2.getNumber();
			suffix2 = tokenizer2.getSuffix();
			if (number1 < number2) {
				// Number one is less than number two
				return -1;
			}
			if (number1 > number2) {
				// Number one is greater than number two
				return 1;
			}
			// With equal numbers, a missing suffix ranks above any suffix, and two suffixes
			// compare as strings ("1.2a" < "1.2b").
			boolean empty1 = suffix1.length() == 0;
			boolean empty2 = suffix2.length() == 0;
			if (empty1 && empty2) continue; // No suffixes
			if (empty1) return 1; // First suffix is empty (1.2 > 1.2b)
			if (empty2) return -1; // Second suffix is empty (1.2a < 1.2)

			// Lexical comparison of suffixes
			int result = suffix1.compareTo(suffix2);
			if (result != 0) return result;
		}
		if (tokenizer2.MoveNext()) {
			do {
				number2 = tokenizer2.getNumber();
				suffix2 = tokenizer2.getSuffix();
				if (number2 != 0 || suffix2.length() != 0) {
					// Version two is longer than version one, and not zero
					return -1;
				}
			} while (tokenizer2.MoveNext());

			// Version two is longer than version one, but zero
			return 0;
		}
		return 0;
	}
}
