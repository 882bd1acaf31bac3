/*
 * Shows the current time in a text view above a paged invoice list. The helper handed to
 * SwipeRecyclerView supplies a new InvoiceAdapter and forwards each page request to getList.
 * getList chooses one of two endpoints by orderType. The rows replace the list on page 1 and are
 * appended on later pages.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InvoiceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class InvoiceCompleteFragment extends LazyFragment {


    TextView invoiceDateTv;
    SwipeRecyclerView rv;
    /**
     * 0 selects the invoices path, and any other value selects the pinvoices path.
     */
    private int orderType = 0;

    public static InvoiceCompleteFragment getInstance(int type) {
        InvoiceCompleteFragment fragment = new InvoiceCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        orderType = getArguments().getInt("orderType", 0);
        // The time is set once per load and is not updated afterwards.
        invoiceDateTv.setText(TimeUtil.getCurrentTime());
        rv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // A new, empty adapter is built each time this is called.
                return new InvoiceAdapter(new ArrayList(), false, true);
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {
                // getList always asks for 50 rows per page, whatever pageSize the view passes.
                getList(page, adapter);
            }
        });
    }

    private void getList(int page, BaseQuickAdapter mAdapter) {
        String path;
        if (orderType == 0)
            path = "/prod-api/api/oms/invoices";
        else
            path = "/prod-api/api/oms/pinvoices";

        Api.getService(AccountApi.class).getInvoiceList(path,
                1, page, 50).startSub(new XYObserver<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean bean) {
                // A null row list leaves the adapter untouched and ends load more.
                if (bean.getRows() == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                if (page > 1) {
                    mAdapter.addData(bean.getRows());
                } else {
                    mAdapter.setNewData(bean.getRows());
                }

                // Loading ends only on an empty page. A page of 10 rows still allows another
                // request, and the next empty reply ends it.
                if (bean.getRows().size() > 0)
                    mAdapter.loadMoreComplete();
                else
                    mAdapter.loadMoreEnd();

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_complete;
    }


    /**
     * The binding calls this when the date text is clicked. The body is empty, so the click has no
     * effect.
     */
    public void onViewClicked() {
    }
}
