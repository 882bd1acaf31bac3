/*
 * Shows the signed-in user's profile and membership expiry, lists membership price options in a
 * three-column grid, and buys the chosen option. init sets up the grid and its tap handler, then
 * starts two independent requests: getUserInfo fills the header, and getVipList fills the grid and
 * preselects the first personal option. Two fields are shared state: clickVipBean is set by taps
 * on price cards and payType by taps on the three payment rows, and together they decide the price
 * text. Buying goes through getVipOrder, which creates an order on the server and then passes its
 * id to coinPay, wxPay or aliPay according to payType.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.VipPriceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.PayApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.bean.VipListBean;
import com.syvanex.environment.bean.VipPriceBean;
import com.syvanex.environment.bean.VipPriceTitleBean;
import com.syvanex.environment.bean.WxPayBean;
import com.syvanex.environment.event.BuyVipSuccessEvent;
import com.syvanex.environment.pay.alipay.AliPay;
import com.syvanex.environment.pay.wxpay.WxPay;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买
 */
public class VipActivity extends BaseActivity {
    /**
     * The view fields below are assigned by VipActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView meHead;
    TextView meNameTv;
    TextView meVipDeadline;
    RecyclerView vipPriceRv;
    ImageView coinSelectImg;
    RelativeLayout coinLayout;
    ImageView wxSelectImg;
    RelativeLayout wxLayout;
    ImageView zfbSelectImg;
    RelativeLayout zfbLayout;
    TextView moneyTv;
    ShapeTextView buyTv;
    LinearLayout payTypeLayout;
    private VipPriceAdapter mAdapter;
    //当前点击的vip等级
    private VipPriceBean clickVipBean;
    /**
     * Selected payment method: 1 pays with coins ("integral"), 2 with "wxpay" and 3 with "alipay".
     * It starts at 1, so the first price text includes the coin amount.
     */
    private int payType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        // Three columns, so ordinary price cards sit three to a row.
        vipPriceRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new VipPriceAdapter(new ArrayList<>());
        // 标题项占满一行
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) ->
                mAdapter.getData().get(position).getItemType() == 0 ? 3 : 1);
        mAdapter.bindToRecyclerView(vipPriceRv);
        // Keeps a single selection: the previous card is unselected before the tapped one is
        // marked. Taps on items that are not VipPriceBean, such as the section titles, are
        // ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity vipBean = mAdapter.getData().get(position);
            if (vipBean instanceof VipPriceBean) {
                if (clickVipBean != null) {
                    clickVipBean.setSelect(false);
                }
                ((VipPriceBean) vipBean).setSelect(true);
                clickVipBean=((VipPriceBean) vipBean);
                // The price text depends on the payment method. With coins it shows both amounts,
                // so money 30 and protection 300 give "¥30/环保币300". Otherwise it shows only "¥30".
                if(payType==1){
                    moneyTv.setText("¥"+clickVipBean.getMoney()+"/环保币"+clickVipBean.getProtection());
                }else {
                    moneyTv.setText("¥"+clickVipBean.getMoney());
                }
                // Redraws the whole list so that both the old card and the new card show their
                // changed selection state.
                mAdapter.notifyDataSetChanged();
            }
        });
        getUserInfo();
        getVipList();
    }

    private void getUserInfo() {
        // No request is made when the user is not logged in, and the header keeps its layout
        // defaults.
        if(Utils.isLogin(mContext)){
            Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
                @Override
                public void onSuccess(UserInfoBean.UserBean bean) {
                    GlideUtil.loadCircle(meHead,R.drawable.default_head,bean.getAvatar());
                    meNameTv.setText(bean.getNickName());
                    // An lx of "2" takes the branch with the enterprise texts. In that branch,
                    // isAdmin "0" always shows the fixed label and ignores endTime. Any other
                    // isAdmin value shows the end time, or hides the line when endTime is empty.
                    if(bean.getLx()!=null&&bean.getLx().equals("2")){
                        if(bean.getIsAdmin().equals("0")){
                            meVipDeadline.setVisibility(View.VISIBLE);
                            meVipDeadline.setText("企业认证会员");
                        }else {
                            if(TextUtils.isEmpty(bean.getEndTime())){
                                meVipDeadline.setVisibility(View.GONE);
                            }else {
                                meVipDeadline.setVisibility(View.VISIBLE);
                                meVipDeadline.setText("企业账户 "+bean.getEndTime()+"到期");
                            }
                        }
                    }else {
                        // For every other lx, including null, the line shows "<endTime>到期", or is
                        // hidden when endTime is empty.
                        if(TextUtils.isEmpty(bean.getEndTime())){
                            meVipDeadline.setVisibility(View.GONE);
                        }else {
                            meVipDeadline.setVisibility(View.VISIBLE);
                            meVipDeadline.setText(bean.getEndTime()+"到期");
                        }
                    }

                }
            });
        }
    }

    private void getVipList() {
        Api.getService(AccountApi.class).getVipList().startSub(new XYObserver<VipListBean>() {
            @Override
            public void onSuccess(VipListBean bean) {
                // Flattens both groups into one list: a title entry, then that group's price
                // beans, for row0 and then row1. A null group adds neither its title nor any
                // items.
                List<MultiItemEntity> list = new ArrayList<>();
                if (bean.getRow0() != null) {
                    list.add(new VipPriceTitleBean("个人帐号", 0));
                    for (int i = 0; i < bean.getRow0().size(); i++) {
                        // Only the first row0 item is preselected, and its price is shown in the
                        // coin format. If row0 is null or empty, clickVipBean stays null until the
                        // user taps a card.
                        if (i == 0) {
                            bean.getRow0().get(i).setSelect(true);
                            clickVipBean=bean.getRow0().get(i);
                            moneyTv.setText("¥"+clickVipBean.getMoney()+"/环保币"+clickVipBean.getProtection());
                        }
                        list.add(bean.getRow0().get(i));
                    }
                }
                if (bean.getRow1() != null) {
                    list.add(new VipPriceTitleBean("企业帐号", 1));
                    for (VipPriceBean vipBean : bean.getRow1()) {
                        list.add(vipBean);
                    }
                }
                // Replaces any data already in the adapter with the new list.
                mAdapter.setNewData(list);
            }
        });
    }

    /**
     * Receives clicks from the binding class for the three payment rows and the buy button. Any
     * other id reaches default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coin_layout:
                payType=1;
                coinSelectImg.setImageResource(R.mipmap.circle_checked);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                // The price text is refreshed only if an option is already selected; otherwise
                // only the check marks change.
                if (clickVipBean != null) {
                    moneyTv.setText("¥"+clickVipBean.getMoney()+"/环保币"+clickVipBean.getProtection());
                }
                break;
            case R.id.wx_layout:
                payType=2;
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                wxSelectImg.setImageResource(R.mipmap.circle_checked);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                if (clickVipBean != null) {
                    moneyTv.setText("¥"+clickVipBean.getMoney());
                }
                break;
            case R.id.zfb_layout:
                payType=3;
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_checked);
                if (clickVipBean != null) {
                    moneyTv.setText("¥"+clickVipBean.getMoney());
                }
                break;
            case R.id.buy_tv:
            getVipOrder();
                break;
            default:
                break;
        }
    }
    /**
     * 购买开通会员
     */

    private void getVipOrder() {
        // Maps payType to the server's payment keyword. Any value outside 1 to 3 falls back to
        // "integral".
        String payWay="integral";
        if(payType==1){
            payWay="integral";
        }else if(payType==2){
            payWay="wxpay";
        }else if(payType==3){
            payWay="alipay";
        }
        // Without a selected option, a toast is shown and no request is sent.
        if(clickVipBean==null){
            ToastUtil.showToast(mContext,"请选择充值类型");
            return;
        }
        Api.getService(AccountApi.class).buyVip(clickVipBean.getProductId(), payWay).startSub(new XYObserver<BuyCourseResultBean>() {
            @Override
            public void onSuccess(BuyCourseResultBean bean) {
                  // Reads payType when the response arrives and passes the returned order id to
                  // the matching payment call.
                  if(payType==1){
                    coinPay(bean.getOrderId());
                }else if(payType==2){
                    wxPay(bean.getOrderId());
                }else if(payType==3){
                    aliPay(bean.getOrderId());
                }
            }
            @Override
            public void onApiError(int code, String message, String detail) {
                super.onApiError(code, message, detail);
                ToastUtil.showToast(mContext, message);
            }
        });
    }
    /**
     * 环保币支付
     */
    private void coinPay(String orderId) {
        Api.getService(PayApi.class).coinPay(orderId,2).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String result) {

                // Only the coin path posts BuyVipSuccessEvent and closes the screen here. The
                // WeChat and Alipay paths stop once they hand off to their SDK wrappers.
                EventBus.getDefault().post(new BuyVipSuccessEvent());
                ToastUtil.showToast(mContext, "购买成功");
                finish();
            }

            @Override
            public void onApiError(int code, String message, String detail) {
                super.onApiError(code, message, detail);
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(String orderId) {
        Api.getService(PayApi.class).wxPay(orderId, 2).startSub(new XYObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
                // Hands the server's payment parameters to the WeChat wrapper; the outcome is not
                // handled in this class.
                WxPay.pay(mContext, bean);
            }

            @Override
            public void onApiError(int code, String message, String detail) {
                super.onApiError(code, message, detail);
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String orderId) {
        Api.getService(PayApi.class).aliPay(orderId, 2).startSub(new XYObserver<AliOrderBean>() {
            @Override
            public void onSuccess(AliOrderBean bean) {
                // Casts mContext to an Activity, so it must be an Activity for the Alipay wrapper
                // to start.
                new AliPay((Activity) mContext).pay(bean.getPayInfo());
            }

            @Override
            public void onApiError(int code, String message, String detail) {
                super.onApiError(code, message, detail);
                ToastUtil.showToast(mContext, message);
            }
        });
    }

}
