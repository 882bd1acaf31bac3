package com.shizhefei.view.largeimage;

import android.content.Context;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Replacement for LargeImageView, which no registry serves: shows the bitmap decoded from a file,
 * fitted to the view.
 */
public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        // Decodes the whole file at once, unlike the library, which decodes only the visible
        // blocks.
        setImageBitmap(factory.decode());
    }
}
