/*
 * Lists orders that have not been invoiced yet, lets the user select some of them, shows the
 * selected total, and passes the selected order ids to AddInvoiceActivity. SwipeRecyclerView
 * handles paging through the DataHelper set in loadData, which builds the adapter and calls
 * getList for each page. Selection is held in each InvoiceBean's select flag and in isAllSelect.
 * When isAllSelect is set, every order on the server counts as chosen, not only the loaded rows,
 * and allPrice from the latest page becomes the shown total. When an AddInvoiceEvent arrives, the
 * selected rows are removed from the list.
 */
package com.syvanex.environment.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InvoiceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.InvoiceBean;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.event.AddInvoiceEvent;
import com.syvanex.environment.ui.activity.AddInvoiceActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InvoiceNotFragment extends LazyFragment {
    TextView invoiceDateTv;
    SwipeRecyclerView rv;
    TextView selectPriceTv;
    TextView pageCheckTv;
    TextView allCheckTv;

    private InvoiceAdapter mAdapter;
    /**
     * True after the all-orders choice. While it is set, getList pre-selects each newly loaded row
     * and startAddInvoice sends "all" instead of ids. A tap on any single row clears it.
     */
    private boolean isAllSelect;
    /**
     * 0 picks the invoices path and any other value picks the pinvoices path. loadData sets it
     * from the arguments.
     */
    private int orderType = 0;
    /**
     * Server-side total taken from the latest successful page response. It is shown only when
     * everything is selected.
     */
    private String allPrice = "0.00";

    /**
     * The order type is passed in the arguments so that loadData can read it back from
     * getArguments.
     */
    public static InvoiceNotFragment getInstance(int orderType) {
        InvoiceNotFragment fragment = new InvoiceNotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_not_complete;
    }

    @Override
    protected void loadData() {
        // Paired with the unregister in onDestroy, so onEventMainThread receives AddInvoiceEvent
        // while the fragment lives.
        EventBus.getDefault().register(this);
        orderType = getArguments().getInt("orderType", 0);
        invoiceDateTv.setText(TimeUtil.getCurrentTime());
        String s = "共" + "0.00" + "元";
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // Indexes 1 to 5 cover the four characters of "0.00" after the leading character, so only
        // the amount is red.
        spannableString.setSpan(colorSpan, 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectPriceTv.setText(spannableString);

        rv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // The adapter is kept in mAdapter because getList, getSelectPrice, the click
                // handlers and the event handler all work on its data.
                mAdapter = new InvoiceAdapter(new ArrayList<>(), true);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Toggles one row and then recomputes the total from the loaded rows.
                        // Clearing isAllSelect makes both the sum and the ids sent follow the rows
                        // that are actually ticked.
                        boolean isSelect = mAdapter.getItem(position).isSelect();
                        mAdapter.getItem(position).setSelect(!isSelect);
                        mAdapter.notifyDataSetChanged();
                        getSelectPrice();
                        isAllSelect = false;
                    }
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                // getList requests 50 rows per page whatever pageSize is given here.
                getList(page);
            }
        });
    }

    private void getList(int page) {
        // orderType 0 uses the invoices path and anything else uses pinvoices. The 0 argument and
        // the page size 50 are sent as given.
        String url = orderType == 0 ? "/prod-api/api/oms/invoices" : "/prod-api/api/oms/pinvoices";
        Api.getService(AccountApi.class).getInvoiceList(url, 0, page, 50)
                .startSub(new XYObserver<InvoiceListBean>() {
                    @Override
                    public void onSuccess(InvoiceListBean result) {
                        // Stored before the null check, so the all-selected total follows the
                        // latest response even when that response has no rows.
                        allPrice = result.getAllPrices();
                        if (result.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Rows that arrive while everything is selected come in already ticked,
                        // which keeps the list consistent with "all".
                        if (isAllSelect) {
                            for (InvoiceBean invoiceBean : result.getRows()) {
                                invoiceBean.setSelect(true);
                            }
                        }
                        // Page 1 replaces the list, as on a first load or a refresh; later pages
                        // append to it.
                        if (page > 1) {
                            mAdapter.addData(result.getRows());
                        } else {
                            mAdapter.setNewData(result.getRows());
                        }
                        // An empty page tells the adapter there is nothing more to load.
                        if (result.getRows().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Sums only the loaded rows that are selected, so the result can differ from allPrice when the
     * server holds more pages. MathUtil.addMoney takes and returns strings, starting from "0.00".
     */
    private void getSelectPrice() {
        String price = "0.00";
        for (InvoiceBean invoiceBean : mAdapter.getData()) {
            if (invoiceBean.isSelect()) {
                // A free order has no price and adds nothing.
                price = MathUtil.addMoney(price, TextUtils.isEmpty(invoiceBean.getPrice()) ? "0" : invoiceBean.getPrice());
            }
        }
        String s = "共" + price + "元";
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // The red span covers exactly the amount. For price "12.50" the text is "共12.50元" and the
        // span runs from index 1 to 6.
        spannableString.setSpan(colorSpan, 1, 1 + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectPriceTv.setText(spannableString);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.page_check_tv:
                // Page selection ticks only the rows loaded so far and sums them locally. The all
                // choice below relies on the server total instead.
                isAllSelect = false;
                allCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                pageCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                for (InvoiceBean invoiceBean : mAdapter.getData()) {
                    invoiceBean.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                getSelectPrice();
                break;
            case R.id.all_check_tv:
                isAllSelect = true;
                allCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                pageCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                for (InvoiceBean invoiceBean : mAdapter.getData()) {
                    invoiceBean.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                // The server total is shown instead of a local sum because orders not yet loaded
                // are also included.
                String price = MathUtil.getPriceFormatNoMark(allPrice);
                String s = "共" + price + "元";
                SpannableString spannableString = new SpannableString(s);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                spannableString.setSpan(colorSpan, 1, 1 + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                selectPriceTv.setText(spannableString);
                break;
            case R.id.next_tv:
                startAddInvoice();
                break;
        }
    }

    private void startAddInvoice() {
        // Builds either "all" or the selected order ids joined by commas. For example, ids 12 and
        // 15 give "12,15," and then "12,15".
        String result = "";
        if (isAllSelect) {
            result = "all";
        } else {
            for (InvoiceBean invoiceBean : mAdapter.getData()) {
                if (invoiceBean.isSelect()) {
                    result += invoiceBean.getOrderId() + ",";
                }
            }
        }
        // If nothing is selected the result stays empty and no screen opens.
        if (!TextUtils.isEmpty(result)) {
            // Only the joined ids end in a comma; "all" is sent as it is.
            result = isAllSelect ? result : result.substring(0, result.length() - 1);
            AddInvoiceActivity.start(getActivity(), orderType, result);
        }
    }

    /**
     * EventBus calls this on the main thread for each AddInvoiceEvent. It drops every selected row
     * from the adapter's list.
     */
    public void onEventMainThread(AddInvoiceEvent event) {
        // Rows are collected first and removed afterwards, so the list is not changed while it is
        // being iterated.
        List<InvoiceBean> deleteList = new ArrayList<>();
        for (InvoiceBean invoiceBean : mAdapter.getData()) {
            if (invoiceBean.isSelect()) {
                deleteList.add(invoiceBean);
            }
        }
        mAdapter.getData().removeAll(deleteList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
