/*
 * Shows one or more images full screen in a swipeable pager, with a row of dots that marks the
 * current page. Callers use the static start overloads, which all end in one Intent with the
 * extras "title", "imgs" and "index"; init reads these back, builds the pager adapter, then the
 * dots, then moves to the requested page. The page-change listener and initImagesPoints share
 * imagePointList, and the adapter reads the imgs list for its count and paths. Pages that leave
 * the pager have their image views kept in a pool and reused for later pages.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.utils.Utils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片放大
 */

public class ShowImageActivity extends BaseActivity {


    TextView tvTitle;
    ViewPager imageVp;
    LinearLayout imagePointLayout;


    int index;
    int curImageIndex = 0;
    List<ImageView> imagePointList;
    ImageAdapter imageAdapter;
    ArrayList<String> imgs;

    /**
     * Wraps a single URL in a one-item list and opens it at position 0 with the default title.
     */
    public static void start(Context context, String url) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(url);
        start(context, imgs, 0);
    }

    public static void start(Context context, String title, String url) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(url);
        start(context, title, imgs, 0);
    }

    public static void start(Context context, ArrayList<String> imgs, int index) {
        start(context, "图片详情", imgs, index);
    }

    /**
     * All the other overloads end here; the extra keys must match the ones read in init.
     */
    public static void start(Context context, String title, ArrayList<String> imgs, int index) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imgs", imgs);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        String title = getIntent().getStringExtra("title");
        // A missing title shows as an empty title bar rather than failing in setText.
        if(title == null) {
            title = "";
        }
        tvTitle.setText(title);
        imgs = getIntent().getStringArrayListExtra("imgs");
        index = getIntent().getIntExtra("index", 0);
        // With no images there is nothing to page through, so the screen closes at once and skips
        // the rest of setup.
        if (imgs == null || imgs.size() == 0) {
            finish();
            return;
        }
        // One image needs no position marker, so the dot row is hidden.
        if (imgs.size() == 1) {
            imagePointLayout.setVisibility(View.GONE);
        }
        imageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the selected dot and clears the others by index, so dot j stands for page
                // j; this relies on imagePointList holding one dot per adapter page.
                curImageIndex = position;
                for (int j = 0; j < imagePointList.size(); j++) {
                    ImageView imageView = imagePointList.get(j);
                    if (j == position) {
                        imageView.setImageResource(R.drawable.show_image_point_selected);
                    } else {
                        imageView.setImageResource(R.drawable.show_image_point_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imageAdapter = new ImageAdapter();
        imageVp.setAdapter(imageAdapter);

        // The dots are built after setAdapter because their count comes from
        // imageAdapter.getCount().
        initImagesPoints();
        // The dots start with the first one selected; the listener added above is what moves the
        // mark if this jump selects another page.
        imageVp.setCurrentItem(index);

    }

    private void initImagesPoints() {
        // Each dot is 10dp square and every dot after the first gets a 5dp left margin, so the
        // gaps fall only between dots; three images give 10+5+10+5+10 = 40dp in all.
        int width = Utils.dip2px(this, 10.0);
        int margin = Utils.dip2px(this, 5.0);

        imagePointList = new ArrayList<>();
        // Clears any earlier dots so the row holds exactly one dot per image.
        imagePointLayout.removeAllViews();
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            if (i == 0) {
                imageView.setImageResource(R.drawable.show_image_point_selected);
            } else {
                params.leftMargin = margin;
                imageView.setImageResource(R.drawable.show_image_point_unselected);
            }
            imagePointList.add(imageView);
            imagePointLayout.addView(imageView, params);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Swaps the default close animation for a custom exit animation with no enter animation.
        overridePendingTransition(0, R.anim.hd_dialog_view_out_anim);
    }


    public class ImageAdapter extends PagerAdapter {
        /**
         * Pool of page views that destroyItem has given back; instantiateItem takes from the end
         * of the list before it creates new ones.
         */
        private List<LargeImageView> mViews = new ArrayList<>();

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LargeImageView view;
            if (mViews.size() > 0) {
                view = mViews.remove(mViews.size() - 1);
                // A reused view is enabled again before it gets a new image.
                view.setEnabled(true);
            } else {

                view = new LargeImageView(ShowImageActivity.this);
            }
            String path = imgs.get(position);
            // The tag records which path this view now shows; the download callback checks it
            // before setting the image.
            view.setTag(path);
            // Any path that starts with "http", https included, is downloaded to a file through
            // Glide and decoded from that file; any other path is read as a local file.
            if(path.startsWith("http")){
                // Captured separately so the async callback sets the image on the view that was
                // used for this page, unless a later page has taken that view meanwhile.
                LargeImageView liv = view;
                Glide.with(ShowImageActivity.this).load(path).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if (path.equals(liv.getTag()))
                            liv.setImage(new FileBitmapDecoderFactory(resource));
                    }
                });
            }else {
                view.setImage(new FileBitmapDecoderFactory(path));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LargeImageView view = (LargeImageView) object;
            container.removeView(view);
            mViews.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so comparing identities is
            // enough.
            return view == object;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }
}
