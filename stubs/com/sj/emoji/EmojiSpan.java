package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: an emoji shown as its icon in a text.
 */
public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
