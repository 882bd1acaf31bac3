/*
 * Renders invoice rows, each with an optional selection marker, a product line, a price and an
 * invoicing status. The two constructor flags decide for the whole list whether the marker shows
 * and which of two fixed status texts every row gets.
 */
package com.syvanex.environment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.InvoiceBean;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceBean, BaseViewHolder> {

    /**
     * Fixed at construction. When true, every row shows its select marker, checked or unchecked
     * according to that item's own select flag.
     */
    private boolean isEdit;
    /**
     * Stays false when the two-argument constructor is used, so those lists show the second status
     * text on every row.
     */
    private boolean isInvoice;

    public InvoiceAdapter(List<InvoiceBean> data, boolean isEdit) {
        super(R.layout.item_invoice_layout, data);
        this.isEdit = isEdit;
    }

    public InvoiceAdapter(List<InvoiceBean> data, boolean isEdit, boolean isInvoice) {
        super(R.layout.item_invoice_layout, data);
        this.isEdit = isEdit;
        this.isInvoice = isInvoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);

        helper.setText(R.id.invoice_title, "购买项目：" + item.getProductName());
        // An empty or null price gets a fixed label. Any other price gets the yuan sign in front,
        // so "12.50" becomes "¥12.50".
        helper.setText(R.id.invoice_price, TextUtils.isEmpty(item.getPrice()) ? "免费" : "¥" + item.getPrice());

        helper.setText(R.id.invoice_status, isInvoice ? "已开票" : "未开票");
    }
}
