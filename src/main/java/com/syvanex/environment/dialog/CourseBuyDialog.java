/*
 * Bottom-sheet dialog that buys a course in two steps: it creates an order through
 * CourseApi.buyCourse for the chosen term, then pays that order id through PayApi by the chosen
 * method. buyType picks the yearly (1) or permanent (0) price, and payType picks coins (1), WeChat
 * (2) or Alipay (3); taps on the options update both values and the check icons. The view fields
 * are filled, and the taps routed to onViewClicked, by CourseBuyDialog_ViewBinding when show()
 * binds. A successful coin payment posts a PaySuccessEvent, while the WeChat and Alipay paths hand
 * the server's reply to their payment wrappers.
 */
package com.syvanex.environment.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.PayApi;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.WxPayBean;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.pay.alipay.AliPay;
import com.syvanex.environment.pay.wxpay.WxPay;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.MathUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CourseBuyDialog extends BaseDialog {

   /**
    * Package-private, so the binding class can assign them directly.
    */
   TextView              priceYearTv;
   TextView              priceForeverTv;
   RelativeLayout        fapiaoLayout;
   ImageView             coinSelectImg;
   RelativeLayout        coinLayout;
   ImageView             wxSelectImg;
   RelativeLayout        wxLayout;
   ImageView             zfbSelectImg;
   RelativeLayout        zfbLayout;
   TextView              moneyTv;
   ShapeTextView         buyTv;
   LinearLayout          payTypeLayout;

   /**
    * 1 means the yearly price (getYprice), 0 the permanent price (getPrice).
    */
   private int buyType =1;
   /**
    * 1 coins, 2 WeChat, 3 Alipay; it picks both the payMethod string and the payment call.
    */
   private int payType =1;

   private CourseDetailBean.InfoBean courseInfo;
   public CourseBuyDialog(Context context, CourseDetailBean.InfoBean courseInfo) {
      super(context);
      this.courseInfo = courseInfo;
   }

   @Override
   public void show() {
      super.show();

      // Binding runs on every show, reassigning the fields and click listeners each time.
      ButterKnife.bind(this, getDialogView().getDialog());
      // The amount follows the term still chosen from an earlier show.
      moneyTv.setText(MathUtil.getPriceFormat(buyType == 0 ? courseInfo.getPrice() : courseInfo.getYprice()));

      // With no permanent price, that option is hidden, so only the yearly term can be picked.
      if(TextUtils.isEmpty(courseInfo.getPrice())){
         priceForeverTv.setVisibility(View.GONE);
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.dialog_course_buy;
   }

   @Override
   protected void initView(View view) {

   }

   @Override
   protected void initDialogAttribute(DialogView dialogView) {
      super.initDialogAttribute(dialogView);
      dialogView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
      dialogView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
      dialogView.setGravity(Gravity.BOTTOM);
      dialogView.setDimAmount(0.5f);
   }

   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.price_year_tv:
            buyType = 1;
            // The compound drawable on the left works as the radio mark; the amount shown follows
            // the picked term.
            priceYearTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
            priceForeverTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
            moneyTv.setText(MathUtil.getPriceFormat(courseInfo.getYprice()));
            break;
         case R.id.price_forever_tv:
            buyType = 0;
            priceForeverTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
            priceYearTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
            moneyTv.setText(MathUtil.getPriceFormat(courseInfo.getPrice()));
            break;
         case R.id.coin_layout:
            payType = 1;
            // Switching pay method changes only the icons, not the amount shown.
            coinSelectImg.setImageResource(R.mipmap.circle_checked);
            wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
            zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
            break;
         case R.id.wx_layout:
            payType = 2;
            wxSelectImg.setImageResource(R.mipmap.circle_checked);
            coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
            zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
            break;
         case R.id.zfb_layout:
            payType=3;
            zfbSelectImg.setImageResource(R.mipmap.circle_checked);
            coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
            wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
            break;
         case R.id.buy_tv:
            getCourseOrder();

            break;

         default:
      }
   }

   private void getCourseOrder() {
      // Also the value sent if payType ever held a number other than 1 to 3.
      String payMethod ="integral";
      if(this.payType==1){
         payMethod ="integral";
      }else if(payType ==2){
         payMethod ="wxpay";
      }else if(payType ==3){
         payMethod ="alipay";
      }
      // The order is paid the way it was made, even if the user switches methods meanwhile.
      final int orderPayType = this.payType;
      Api.getService(CourseApi.class)
         .buyCourse(courseInfo.getCourseId(), this.buyType, payMethod)
         .startSub(new XYObserver<BuyCourseResultBean>() {
            @Override
            public void onSuccess(BuyCourseResultBean result) {
               if(orderPayType==1){
                  coinPay(result.getOrderId());
               }else if(orderPayType ==2){
                  wxPay(result.getOrderId());
               }else if(orderPayType ==3){
                  aliPay(result.getOrderId());
               }
            }
         });
   }

   private void coinPay(String orderId) {
      Api.getService(PayApi.class)
         .coinPay(orderId, 1)
         .startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String bean) {

               // Listeners of the event react to the payment; this dialog is not dismissed here.
               EventBus.getDefault().post(new PaySuccessEvent());
            }

            @Override
            public void onApiError(int errCode, String errMsg, String data) {
               super.onApiError(errCode, errMsg, data);
               // Shows the server's message after the base handling.
               ToastUtil.showToast(mContext, errMsg);
            }
         });
   }
   private void wxPay(String orderId) {
      Api.getService(PayApi.class)
         .wxPay(orderId, 1)
         .startSub(new XYObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
               WxPay.pay(mContext, bean);

            }

            @Override
            public void onApiError(int errCode, String errMsg, String data) {
               super.onApiError(errCode, errMsg, data);
               ToastUtil.showToast(mContext, errMsg);
            }
         });
   }
   private void aliPay(String orderId) {
      Api.getService(PayApi.class)
         .aliPay(orderId, 1)
         .startSub(new XYObserver<AliOrderBean>() {
            @Override
            public void onSuccess(AliOrderBean bean) {

               // mContext is cast to Activity, so this path needs the dialog to have been built
               // with an Activity context. Errors use XYObserver's default handling, with no
               // toast.
               new AliPay((Activity) mContext).pay(bean.getPayInfo());
            }
         });
   }

}
