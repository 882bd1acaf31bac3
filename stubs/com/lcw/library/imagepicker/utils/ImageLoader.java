package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Replacement for the image picker library, which no registry serves: how the picker loads images.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
