/*
 * Shows the signed-in user's profile page and routes its menu taps. loadData fetches the user
 * record only when Utils.isLogin reports a login. getUserInfo stores the record in App and fills
 * the header views, the membership line and the choice between two menus. The view fields are set
 * from outside by TabMeFragment_ViewBinding, and the success callback assumes they are bound. The
 * fragment is registered with EventBus from attach to detach, so UpdateUserInfoEvent and
 * BuyVipSuccessEvent reload the profile.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.dialog.UpdateDialog;
import com.syvanex.environment.event.BuyVipSuccessEvent;
import com.syvanex.environment.event.StudyShowEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.CourseManageActivity;
import com.syvanex.environment.ui.activity.FeedBackActivity;
import com.syvanex.environment.ui.activity.HelpActivity;
import com.syvanex.environment.ui.activity.InviteRecordActivity;
import com.syvanex.environment.ui.activity.InvoiceActivity;
import com.syvanex.environment.ui.activity.MyCoinActivity;
import com.syvanex.environment.ui.activity.MyCollectActivity;
import com.syvanex.environment.ui.activity.MySubscribeActivity;
import com.syvanex.environment.ui.activity.PersonalActivity;
import com.syvanex.environment.ui.activity.ShareCodeActivity;
import com.syvanex.environment.ui.activity.StaffManageActivity;
import com.syvanex.environment.ui.activity.VipActivity;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.StringUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

public class TabMeFragment extends LazyFragment {
    ImageView meHead;
    ImageView sexImg;
    TextView meNameTv;
    TextView meVipDeadline;
    TextView meAgeTv;
    TextView companyTv;
    /**
     * manageLayout and staffLayout are mutually exclusive: each profile load makes exactly one of
     * them visible.
     */
    View manageLayout;
    View staffLayout;
    /**
     * Becomes true only for an lx "2" account whose isAdmin is "0". While it is true, a tap on the
     * membership line does nothing. A profile whose lx is neither "2" nor "3" leaves it at its
     * previous value.
     */
    boolean isEmployee=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_me;
    }

    @Override
    protected void loadData() {
        // Without a login nothing is requested, so the views keep whatever the layout shows by
        // default.
        if (Utils.isLogin(getActivity())) {
            getUserInfo();
        }
    }

    /**
     * Starts an AccountApi request and, on success, rewrites every header view from the same
     * UserBean. Both event handlers call this too, so each call repaints the whole header from
     * fresh data.
     */
    private void getUserInfo() {
        Api.getService(AccountApi.class).getUserInfo()
                .startSub(new XYObserver<UserInfoBean.UserBean>() {
                    @Override
                    public void onSuccess(UserInfoBean.UserBean data) {
                        // Stores the record app-wide through App before any view is touched.
                        App.get().refreshUserInfo(data);
                        GlideUtil.loadCircle(meHead, R.drawable.default_head, data.getAvatar());
                        meNameTv.setText(data.getNickName());
                        // The text is the number returned by StringUtil.getAgeByBirth followed by
                        // the 岁 suffix; a result of 30 shows as 30岁.
                        meAgeTv.setText(StringUtil.getAgeByBirth(data.getBirthday()) + "岁");
                        companyTv.setText(data.getDeptName());
                        // Sex 0 picks the boy icon. Any other value, including an unexpected code,
                        // picks the girl icon.
                        sexImg.setImageResource(data.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl);
                        // An lx "2" account branches on isAdmin. "0" shows the
                        // enterprise-certified label with no renew prompt. "1" puts the
                        // enterprise-account label in front of the expiry. Any other value shows
                        // the plain expiry. In the last two cases an empty end time shows the buy
                        // prompt instead.
                        if (data.getLx()!=null&&data.getLx().equals("2")){
                            if (data.getIsAdmin().equals("0")){
                                isEmployee=true;
                                meVipDeadline.setText("企业认证会员");
                            }else{
                                if(data.getIsAdmin().equals("1")){
                                    isEmployee=false;
                                    if (TextUtils.isEmpty(data.getEndTime())) {
                                        meVipDeadline.setText("去购买会员");
                                    } else {
                                        meVipDeadline.setText("企业账户 " + data.getEndTime() + "到期,立即续费");
                                    }
                                }else{
                                    isEmployee=false;
                                    if (TextUtils.isEmpty(data.getEndTime())) {
                                        meVipDeadline.setText("去购买会员");
                                    } else {
                                        meVipDeadline.setText(data.getEndTime() + "到期,立即续费");
                                    }
                                }

                            }


                        }else if(data.getLx()!=null&&data.getLx().equals("3")){
                            // An lx "3" account gets the same text as a non-admin lx "2" account:
                            // an end time E reads as E到期,立即续费, and an empty one shows the buy
                            // prompt. Any other lx, including null, leaves the membership text
                            // unchanged.
                            isEmployee=false;
                            if (TextUtils.isEmpty(data.getEndTime())) {
                                meVipDeadline.setText("去购买会员");
                            } else {
                                meVipDeadline.setText(data.getEndTime() + "到期,立即续费");
                            }
                        }
                        // The manager menu needs both a non-empty deptId and lx "2". An lx "2"
                        // account with an empty deptId still gets the staff menu. Putting the
                        // constant first keeps a null lx on the staff branch instead of throwing.
                        if(!TextUtils.isEmpty(data.getDeptId()) && "2".equals(data.getLx())){
                            manageLayout.setVisibility(View.VISIBLE);
                            staffLayout.setVisibility(View.GONE);
                        } else {
                            manageLayout.setVisibility(View.GONE);
                            staffLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * A single handler serves every clickable view bound in TabMeFragment_ViewBinding and
     * dispatches on the view id. An id that is not listed falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrcode_img:
                startActivity(new Intent(getActivity(), ShareCodeActivity.class));
                break;
            case R.id.me_vip_deadline:
                // Enterprise-certified employees are not sent to the purchase screen. Before the
                // first profile load the flag is false, so a tap then opens VipActivity.
                if (!isEmployee) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                }
                break;
            case R.id.me_company_layout:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.my_coin_tv:
                startActivity(new Intent(getActivity(), MyCoinActivity.class));
                break;
            case R.id.my_collect_tv:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.me_course_layout:
                startActivity(new Intent(getActivity(), CourseManageActivity.class));
                break;
            case R.id.me_invite_record_layout:
                startActivity(new Intent(getActivity(), InviteRecordActivity.class));
                break;
            case R.id.me_staff_layout:
                startActivity(new Intent(getActivity(), StaffManageActivity.class));
                break;
            case R.id.me_study_layout:
                // The study entry opens no screen itself; it posts StudyShowEvent for whichever
                // subscriber handles it.
                EventBus.getDefault().post(new StudyShowEvent());
                break;
            case R.id.me_subscribe_layout:
                startActivity(new Intent(getActivity(), MySubscribeActivity.class));
                break;
            case R.id.me_help_layout:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.me_feedback_layout:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.me_invoice_layout:
                startActivity(new Intent(getActivity(), InvoiceActivity.class));
                break;
            case R.id.me_version_layout:
                //检测版本号
                Api.getService(AccountApi.class)
                        .checkVersion("android")
                        .startSub(new XYObserver<CheckVersionBean>() {
                            @Override
                            public void onSuccess(CheckVersionBean data) {
                                // The check compares the returned app id with 10. A value of 10 or
                                // less shows the up-to-date toast and stops. Anything larger opens
                                // UpdateDialog with the returned url.
                                if (data.getAppId() <= 10) {
                                    showToast("已经是最新版本");
                                    return;
                                }
                                new UpdateDialog(getActivity(), data.getUrl()).show();
                            }
                        });
                break;
            case R.id.me_privacy_layout:
                // Opens the privacy article inside the app's WebViewActivity.
                WebViewActivity.start(getActivity(), "https://eduapi.example/article_info?id=9&type=2");
                break;
            case R.id.mineTelTv:
                Utils.call(getContext(), "0571-00000000");
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the unregister in onDetach, so events reach the fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. The event's contents are
     * ignored; the profile is simply reloaded from the server.
     */
    public void onEventMainThread(UpdateUserInfoEvent event) {
        getUserInfo();
    }

    /**
     * After a membership purchase the reload updates the expiry text and isEmployee.
     */
    public void onEventMainThread(BuyVipSuccessEvent event) {
        getUserInfo();
    }
}
