// Stand-in for woozzu's StringMatcher (sample code, not served by any registry).
package com.woozzu.android.util;

public class StringMatcher {

    /**
     * True when value starts with keyword. A keyword character that is an initial consonant
     * (ㄱ..ㅎ) matches any Hangul syllable with that initial, e.g. "ㄱ" matches "가나다";
     * every other character must be equal.
     */
    public static boolean match(String value, String keyword) {
        if (keyword.length() > value.length())
            return false;
        for (int i = 0; i < keyword.length(); i++) {
            char v = value.charAt(i);
            char k = keyword.charAt(i);
            if (isInitialSound(k) && HangulUtils.isHangulSyllable(v)) {
                if (HangulUtils.getInitialSound(v) != k)
                    return false;
            } else if (v != k) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInitialSound(char c) {
        for (char s : HangulUtils.INITIAL_SOUNDS) {
            if (s == c)
                return true;
        }
        return false;
    }
}
