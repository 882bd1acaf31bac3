/*
 * Binds a VIP price list in which heading rows and priced plan rows share one RecyclerView
 * adapter. The constructor maps view type 0 to the title layout and 1 to the price layout. convert
 * looks up each row's type and casts the entity to VipPriceTitleBean or VipPriceBean to match, so
 * an entity whose type does not fit its class throws ClassCastException.
 */
package com.syvanex.environment.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.VipPriceBean;
import com.syvanex.environment.bean.VipPriceTitleBean;

import java.util.List;

public class VipPriceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_TITLE = 0;

    public static final int TYPE_ITEM = 1;

    public VipPriceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_vip_price_title_layout);
        addItemType(TYPE_ITEM, R.layout.item_vip_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int viewType = getItemViewType(getData().indexOf(item));
        if (viewType == TYPE_TITLE) {
            VipPriceTitleBean bean = (VipPriceTitleBean) item;
            TextView textView = helper.getView(R.id.vip_price_title);
            textView.setText(bean.title);
            // Title colour follows the bean's type field: 0 gives white, and any other value gives
            // the dark color_333333.
            textView.setTextColor(ContextCompat.getColor(mContext, bean.type == 0 ? R.color.white : R.color.color_333333));
        } else if (viewType == TYPE_ITEM) {
            VipPriceBean bean = (VipPriceBean) item;
            helper.setText(R.id.vip_type, bean.getName());
            // Price is the yen sign joined to getMoney() with no formatting, e.g. money 199 shows
            // as ￥199; isSelect picks the highlighted background below.
            helper.setText(R.id.vip_price, "￥" + bean.getMoney());
            helper.getView(R.id.vip_price_content).setBackgroundResource(
                    bean.isSelect() ? R.drawable.shape_vip_price_select : R.drawable.shape_vip_price);
        }
    }
}
