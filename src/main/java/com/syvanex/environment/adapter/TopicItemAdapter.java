/*
 * Binds topic rows with a labelled creation time, the title, a labelled author name and up to
 * three thumbnails. The thumbnails come from a comma-separated pics string, and the whole image
 * block is hidden when that string is null or empty.
 */
package com.syvanex.environment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class TopicItemAdapter extends BaseQuickAdapter<TopicItemBean, BaseViewHolder> {

    public TopicItemAdapter(List<TopicItemBean> data) {
        super(R.layout.item_topic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicItemBean item) {
        // The fixed prefix labels the time value; the author line gets its own prefix the same
        // way.
        helper.setText(R.id.topic_time, "发布时间：" + item.getCreateTime());
        helper.setText(R.id.topic_title, item.getTitle());
        helper.setText(R.id.topic_author, "作者名称：" + item.getUserName());
        View imgLayout = helper.getView(R.id.topic_img_layout);
        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        ImageView img3 = helper.getView(R.id.img3);
        // TextUtils.isEmpty treats both null and "" as empty, and either case hides the image
        // block.
        if (!TextUtils.isEmpty(item.getPics())) {
            imgLayout.setVisibility(View.VISIBLE);
            // For example, "a.jpg,b.jpg" splits into 2 entries, so img1 and img2 show while img3
            // stays invisible; any entries beyond the third are ignored.
            String[] pics = item.getPics().split(",");
            // All three are reset first because a recycled row may still show images from an
            // earlier topic with more pictures.
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            if (pics.length > 0) {
                img1.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(helper.getView(R.id.img1), pics[0]);
            }
            if (pics.length > 1) {
                img2.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(helper.getView(R.id.img2), pics[1]);
            }
            if (pics.length > 2) {
                img3.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(helper.getView(R.id.img3), pics[2]);
            }
        } else {
            imgLayout.setVisibility(View.GONE);
        }
    }
}
