/*
 * Lists invite records in a paged, swipeable list. SwipeRecyclerView takes its adapter from the
 * DataHelper and asks it for each page. Page 1 replaces the rows and later pages append them, and
 * each response either completes or ends the load-more state. Clicks on the two header views reach
 * onViewClicked through the binding class.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InviteRecordAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.InviteListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class InviteRecordActivity extends BaseActivity {

    TextView inviteDateTv;
    TextView inviteTypeTv;
    SwipeRecyclerView recordRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void init() {
        recordRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // Starts empty; rows only arrive through getData.
                return new InviteRecordAdapter(new ArrayList<>());
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                Api.getService(AccountApi.class)
                        .getInviteList(page)
                        .startSub(new XYObserver<InviteListBean>() {
                            @Override
                            public void onSuccess(InviteListBean bean) {
                                // A null row list ends the load state like an empty page.
                                if (bean.getRows() == null) {
                                    mAdapter.loadMoreEnd();
                                    return;
                                }
                                // Example: page 1 calls setNewData and replaces the rows on
                                // refresh, while page 2 calls addData and appends after them.
                                if (page > 1) {
                                    mAdapter.addData(bean.getRows());
                                } else {
                                    mAdapter.setNewData(bean.getRows());
                                }
                                // An empty page calls loadMoreEnd, which stops further loading.
                                // Any non-empty page allows another load, even one shorter than
                                // pageSize.
                                if (bean.getRows().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Receives clicks from both header views through the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_date_tv:
                break;
            case R.id.invite_type_tv:
                break;
        }
    }
}
