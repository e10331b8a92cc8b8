/*
 * Stand-in for the Hyphenate IM SDK's HanziToPinyin: splits a text into tokens, each Chinese
 * character becoming its pinyin in capitals without tone (from pinyin4j; the first reading of a
 * character with several), each run of other characters staying as it is. Spaces separate tokens.
 */
package com.hyphenate.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

    /**
     * Only target is kept; the SDK's Token also has type and source fields.
     */
    public static class Token {
        // The pinyin of a Chinese character, or the text itself for other characters.
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    private static HanziToPinyin sInstance;

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = toPinyin(c);
            if (pinyin == null && c != ' ') {
                other.append(c);
                continue;
            }
            addToken(tokens, other);
            if (pinyin != null) {
                tokens.add(new Token(pinyin));
            }
        }
        addToken(tokens, other);
        return tokens;
    }

    /**
     * Ends a run of other characters: adds it as one token, if there is one, and empties it.
     */
    private void addToken(ArrayList<Token> tokens, StringBuilder other) {
        if (other.length() > 0) {
            tokens.add(new Token(other.toString()));
            other.setLength(0);
        }
    }

    /**
     * The first pinyin reading of a Chinese character, or null for any other character.
     */
    private String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
