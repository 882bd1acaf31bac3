package com.sj.emoji;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: an emoji: its icon and its text.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
