/*
 * Wraps Glide loads into an ImageView. Each helper pairs a URL with placeholder and error images,
 * and some add a rounded-corner or circle-crop transform. Every request is started with the
 * application context, not the view's context, so Glide ties it to the application lifecycle
 * rather than to an Activity's. loadImageDrawable delivers the result through a custom target
 * instead of the view.
 */
package com.syvanex.environment.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvanex.environment.R;

public class GlideUtil {

    /**
     * corners is the corner radius in pixels, passed straight to RoundedCorners, so callers must
     * convert from dp themselves.
     */
    public static void loadRoundImage(ImageView imageView, int defaultImage, String url,int corners){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .transform(new RoundedCorners(corners)).into(imageView);
    }

    /**
     * The radius is 5dp converted to pixels for the current display density, and the same
     * 5dp-corner drawable serves as both placeholder and error image.
     */
    public static void loadRoundImage5(ImageView imageView, String url){
        Context context =  imageView.getContext().getApplicationContext();
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_drawable_5_corner)
                .error(R.drawable.default_drawable_5_corner)
                .transform(new RoundedCorners(Utils.dip2px(context,5))).into(imageView);
    }

    /**
     * Unlike the other overloads, the loading placeholder and the failure image can differ.
     */
    public static void loadCircle(ImageView imageView, int defaultImage, int errorImage,String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(errorImage)
                .transform(new CircleCrop()).into(imageView);
    }

    public static void loadCircle(ImageView imageView, int defaultImage, String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .transform(new CircleCrop()).into(imageView);
    }

    public static void loadCircle(ImageView imageView, String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(0)
                .error(0)
                .transform(new CircleCrop()).into(imageView);
    }

    /**
     * Uses the default head drawable for both loading and failure before cropping the avatar to a
     * circle.
     */
    public static void loadCircleAvatar(ImageView imageView, String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new CircleCrop()).into(imageView);
    }

    public static void loadImage(ImageView imageView, int defaultImage, String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView ,String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(0)
                .error(0)
                .into(imageView);
    }

    /**
     * SimpleTarget loads at the original image size rather than the view's size. Only
     * onResourceReady is overridden, so the view is set only when a drawable arrives.
     */
    public static void loadImageDrawable(final ImageView imageView ,int defaultImage,String url){
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
