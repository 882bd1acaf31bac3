/*
 * Drives a photo grid with two cell kinds: photo cells and an add-button cell. A photo cell shows
 * its image and offers delete and preview actions. Add and delete taps go to an
 * OnAddDeleteListener set by the owner, while preview opens ShowImageActivity directly. The
 * adapter itself never alters its list.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.PhotoBean;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class SendPhotoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ADD = 1;

    /**
     * While this is null, taps on add or delete are ignored, for example before
     * setOnAddDeleteListener has been called.
     */
    private OnAddDeleteListener listener;

    public SendPhotoAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_ITEM, R.layout.item_add_photo);
        addItemType(TYPE_ADD, R.layout.item_add_btn);
    }

    public void setOnAddDeleteListener(OnAddDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch reads the holder's view type rather than asking the item. The two must agree
        // for the cast to PhotoBean to hold.
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_ITEM:
                PhotoBean photoBean = (PhotoBean) item;
                GlideUtil.loadImage(helper.getView(R.id.photo_img), 0, photoBean.getUrl());

                helper.getView(R.id.delete_img).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.deleteItem(photoBean);
                    }
                });

                helper.getView(R.id.photo_img).setOnClickListener(v -> {
                    ShowImageActivity.start(mContext, photoBean.getUrl());
                });
                break;
            case TYPE_ADD:
                helper.getView(R.id.add_btn).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.addPhoto();
                    }
                });
                break;
        }
    }

    /**
     * The owner implements this interface. The adapter only reports the tap, passing the tapped
     * cell's PhotoBean for a deletion.
     */
    public interface OnAddDeleteListener {
        void addPhoto();
        void deleteItem(PhotoBean photoBean);
    }
}
