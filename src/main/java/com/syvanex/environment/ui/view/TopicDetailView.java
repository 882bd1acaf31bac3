/*
 * A view that shows one forum topic. initData fills the title, author and time lines and the
 * content, then rebuilds the picture column from the topic's comma-separated picture list. Each
 * picture gets its own full-width ImageView, loaded through GlideUtil. A tap on a picture opens
 * ShowImageActivity with the whole list and that picture's position. The view can be filled again
 * and again, since each fill first clears the old pictures.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One topic of the forum: title, author, time, content and its pictures, each of which opens the
 * picture viewer.
 */
public class TopicDetailView extends LinearLayout {
    private final TextView titleTv;
    private final TextView authorTv;
    private final TextView timeTv;
    private final TextView contentTv;
    private final LinearLayout picsLayout;

    public TopicDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_topic_detail, this, true);
        titleTv = findViewById(R.id.topic_title);
        authorTv = findViewById(R.id.topic_author);
        timeTv = findViewById(R.id.topic_time);
        contentTv = findViewById(R.id.topic_content);
        picsLayout = findViewById(R.id.topic_pics_layout);
    }

    /**
     * bean.getInfo() must not be null, as every line below reads from it.
     */
    public void initData(TopicDetailBean bean) {
        TopicItemBean info = bean.getInfo();
        titleTv.setText(info.getTitle());
        authorTv.setText("作者名称：" + info.getUserName());
        timeTv.setText("发布时间：" + info.getCreateTime());
        contentTv.setText(info.getContent());
        // Clears the pictures of an earlier fill first, so filling again shows only this topic's
        // pictures and does not add to the old ones.
        picsLayout.removeAllViews();
        // With no pictures the column stays empty after the clear above.
        if (TextUtils.isEmpty(info.getPics())) {
            return;
        }
        // For example, "a.jpg,b.jpg" gives two entries and two ImageViews. Java's split drops
        // trailing empty strings, so a trailing comma adds no picture.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(info.getPics().split(",")));
        for (int i = 0; i < pics.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture is 180dp high and cropped to the full width, with 10dp of space above
            // it.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 180));
            lp.topMargin = Utils.dip2px(getContext(), 10);
            picsLayout.addView(imageView, lp);
            GlideUtil.loadImage(imageView, pics.get(i));
            // The loop index is copied into a final variable for the lambda. Tapping the second
            // picture opens the viewer on the same list at index 1.
            final int index = i;
            imageView.setOnClickListener(v -> ShowImageActivity.start(getContext(), pics, index));
        }
    }
}
