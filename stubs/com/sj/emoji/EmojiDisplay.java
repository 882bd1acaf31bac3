package com.sj.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: finds the offered emoji in a text.
 */
public class EmojiDisplay {
    private static Pattern pattern;

    public static Matcher getMatcher(CharSequence text) {
        if (pattern == null) {
            StringBuilder alternatives = new StringBuilder();
            for (EmojiBean bean : DefEmoticons.getDefEmojiArray()) {
                if (alternatives.length() > 0) {
                    alternatives.append('|');
                }
                alternatives.append(Pattern.quote(bean.emoji));
            }
            pattern = Pattern.compile(alternatives.toString());
        }
        return pattern.matcher(text);
    }
}
