package com.sj.emoji;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: the emoji the keyboard offers, with placeholder icons.
 */
public class DefEmoticons {
    private static final EmojiBean[] EMOJI = {
            new EmojiBean(R.mipmap.emoji_0x1f600, new String(Character.toChars(0x1f600))),
            new EmojiBean(R.mipmap.emoji_0x1f602, new String(Character.toChars(0x1f602))),
            new EmojiBean(R.mipmap.emoji_0x1f60d, new String(Character.toChars(0x1f60d))),
            new EmojiBean(R.mipmap.emoji_0x1f44d, new String(Character.toChars(0x1f44d))),
    };

    public static EmojiBean[] getDefEmojiArray() {
        return EMOJI.clone();
    }
}
