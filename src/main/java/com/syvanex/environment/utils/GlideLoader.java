/*
 * Adapts the image picker library's ImageLoader to Glide.
 */
package com.syvanex.environment.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Loads the image picker's thumbnails with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Crops to fill the ImageView. The Glide request follows the lifecycle of the ImageView's
        // context.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }
}
