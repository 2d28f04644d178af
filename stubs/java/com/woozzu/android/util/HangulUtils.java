// Stand-in for woozzu's HangulUtils (sample code, not served by any registry).
package com.woozzu.android.util;

public class HangulUtils {

    static final int HANGUL_BEGIN = 0xAC00;
    static final int HANGUL_END = 0xD7A3;
    // 중성 21개 x 종성 28개 = 초성 하나당 음절 수
    static final int SYLLABLES_PER_INITIAL = 21 * 28;

    // 초성 19개 (호환 자모)
    static final char[] INITIAL_SOUNDS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    static boolean isHangulSyllable(char c) {
        return c >= HANGUL_BEGIN && c <= HANGUL_END;
    }

    static char getInitialSound(char c) {
        return INITIAL_SOUNDS[(c - HANGUL_BEGIN) / SYLLABLES_PER_INITIAL];
    }

    /** Replaces each Hangul syllable by its initial consonant; other characters stay as they are. */
    public static String getHangulInitialSound(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(isHangulSyllable(c) ? getInitialSound(c) : c);
        }
        return sb.toString();
    }
}
