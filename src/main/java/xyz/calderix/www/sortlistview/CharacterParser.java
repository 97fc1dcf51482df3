/*
 * Looks up each character's GB2312 code and finds which initial's range it falls in; getSpelling
 * runs that lookup per character and keeps anything unmapped. The instance holds no mutable state,
 * so the single shared instance serves every caller.
 */
package xyz.calderix.www.sortlistview;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into the initials of its pinyin, for sorting by letter. It needs no table:
 * the 3755 common characters of GB2312 (its first level, codes 0xB0A1 to 0xD7F9) are ordered by
 * pinyin, so the code of a character shows which initial it starts with. Polyphonic characters
 * get the initial of the reading GB2312 files them under; other characters are kept as they are.
 */
public class CharacterParser {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * The first GB2312 code of each initial, and after the last the end of the first level.
     * No common character starts with I, U or V.
     */
    private static final int[] FIRST_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * INITIALS[i] owns the codes from FIRST_CODES[i] up to, but not including, FIRST_CODES[i + 1].
     * FIRST_CODES has one more entry than INITIALS, and the two arrays must stay aligned if either
     * changes.
     */
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    private CharacterParser() {
    }

    /**
     * Synchronized so that two first calls can't create two instances.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Each common Chinese character becomes the lower-case initial of its pinyin; every other
     * character stays as it is. "北京" gives "bj".
     */
    public String getSpelling(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = getInitial(c);
            // A 0 from getInitial means there is no initial, so the original character is kept;
            // ASCII letters keep their case, and only mapped characters come out lower-case.
            builder.append(initial != 0 ? initial : c);
        }
        return builder.toString();
    }

    /**
     * The initial of one character, or 0 when it is not among GB2312's common characters.
     */
    private char getInitial(char c) {
        // ASCII can't be a Chinese character, so it skips the encoding step.
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Only a two-byte code can fall within the ranges, so any other length means there is no
        // initial.
        if (bytes.length != 2) {
            return 0;
        }
        // Java bytes are signed, so each one is masked with 0xFF before the two are joined, high
        // byte first, into one code.
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        // The loop stops at INITIALS.length, so FIRST_CODES[i + 1] never runs past the last entry;
        // a code outside every range falls through to 0.
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= FIRST_CODES[i] && code < FIRST_CODES[i + 1]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
