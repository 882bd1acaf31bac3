/*
 * Plays a live stream or a recording, with description and chat tabs below the player. start first
 * asks the server for the user's room status and opens the screen only when that status is not 1;
 * API errors and request failures still open it. init reads the item from the intent, sets up the
 * player and both tabs, and registers with EventBus so a LeaveRoomEvent can close the screen.
 * finish reports an online value of 1 unless that event caused the close.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveUserStatusBean;
import com.syvanex.environment.event.LeaveRoomEvent;
import com.syvanex.environment.ui.fragment.LiveChatFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity implements FastVideoPlayerScreenListener {

    NoScrollViewPager viewpager;
    ImgTabLayout tabs;
    FastVideoPlayer videoPlayer;

    private String liveId;
    //是否被踢出房间
    private boolean isKickOut;
    //是否直播
    private boolean isLive;

    /**
     * All three branches build the same intent, and its extra keys must match those read in init.
     * A status of 1 shows a toast and the activity is not opened.
     */
    public static void start(Context context, LiveItemBean liveItemBean, boolean isLive) {
        Api.getService(LiveApi.class)
                .getLiveUserStatus(liveItemBean.getLiveId())
                .startSub(new XYObserver<LiveUserStatusBean>() {
                    @Override
                    public void onSuccess(LiveUserStatusBean bean) {
                        if (bean.getZt() == 1){
                            ToastUtil.showToast(context,"你已被踢出房间");
                        }else{
                            Intent intent = new Intent(context, LiveActivity.class);
                            intent.putExtra("liveItemBean", liveItemBean);
                            intent.putExtra("isLive", isLive);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onApiError(int code, String message, String payload) {
                        super.onApiError(code, message, payload);
                        Intent intent = new Intent(context, LiveActivity.class);
                        intent.putExtra("liveItemBean", liveItemBean);
                        intent.putExtra("isLive", isLive);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Intent intent = new Intent(context, LiveActivity.class);
                        intent.putExtra("liveItemBean", liveItemBean);
                        intent.putExtra("isLive", isLive);
                        context.startActivity(intent);
                    }
                });

    }

    @Override
    protected void init() {
        //注册eventbus
        EventBus.getDefault().register(this);
        // The activity must be started through start, because init reads both extras without a
        // default item.
        LiveItemBean liveItemBean = getIntent().getParcelableExtra("liveItemBean");
        liveId = liveItemBean.getLiveId();
        isLive = getIntent().getBooleanExtra("isLive", false);
        videoPlayer.setLive(isLive);
        videoPlayer.setScaleType("fitParent");
        videoPlayer.setTitle("");
        // Example: isLive true plays the publicrtmps URL and false plays the files URL.
        videoPlayer.setUrl(isLive ? liveItemBean.getPublicrtmps() : liveItemBean.getFiles());
        Glide.with(this).load(liveItemBean.getPic()).into(videoPlayer.getCoverImage());
        videoPlayer.setScreenListener(this);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveDesFragment.get(liveItemBean.getHrefUrl()));
        // Fragments and titles are paired by index, so the two lists must keep the same order.
        fragmentList.add(LiveChatFragment.get(liveId,isLive));
        List<CharSequence> titleList = new ArrayList<>();
        titleList.add("简介");
        titleList.add("评论");
        ImgTabFragmentPagerAdapter tabFragmentPagerAdapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        tabFragmentPagerAdapter.addFrag(fragmentList,titleList);
        viewpager.setAdapter(tabFragmentPagerAdapter);
        tabs.setViewPager(viewpager);

        getLiveDetail();
    }


    private void getLiveDetail(){
        // Example: liveId 12 gives the path /prod-api/api/live/tv/12.
        String url = "/prod-api/api/live/tv/" + liveId;
        Api.getService(LiveApi.class)
                .getLiveDetail(url)
                .startSub(new XYObserver<LiveItemBean>() {
                    @Override
                    public void onSuccess(LiveItemBean bean) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player lifecycle calls are forwarded only after the binding has set videoPlayer.
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        //取消注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            // When the player handles back itself, the activity stays open.
            if (videoPlayer.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

    //全屏切换 暂时用不到
    @Override
    public void onFullScreen() {

    }

    //小屏切换 暂时用不到
    @Override
    public void onSmallScreen() {

    }

    /**
     * This EventBus calls methods named onEventMainThread on the main thread. isKickOut is set
     * before finish so the online report is skipped.
     */
    public void onEventMainThread(LeaveRoomEvent event) {
        ToastUtil.showToast(this,"你被踢出房间");
        isKickOut = true;
        finish();
    }

    @Override
    public void finish() {
        // Activity.onBackPressed also ends in finish, so a back press reports online status as
        // well.
        super.finish();
        if (!isKickOut){
            updateOnline(1);
        }
    }

    //上报online接口
    private void updateOnline(int online){
        // startSub is called without an observer, so the response is not read.
        Api.getService(LiveApi.class)
                .updateOnline(liveId,online)
                .startSub();

    }

}
