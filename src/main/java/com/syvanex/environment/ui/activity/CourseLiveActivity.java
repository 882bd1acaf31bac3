/*
 * Shows one course's video with three tabbed pages, limits playback to courses that are free or
 * bought, and records study time. init reads the course id from the intent, wires the player's
 * listeners and the tabs, and then requests the course detail. The reply sets needBuy, the price
 * bar and the first catalog entry in the player. It also keys quiz questions by second of playback
 * and starts a repeating study-coin timer. EventBus events switch the catalog entry or unlock the
 * course after payment, and onDestroy sends the watched time when a timed play has started. A
 * trial play is cut off by a delayed runnable that pauses the player and offers to buy.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.QuestionBean;
import com.syvanex.environment.dialog.CourseBuyDialog;
import com.syvanex.environment.dialog.JoinCourseSuccessDialog;
import com.syvanex.environment.dialog.OneSelectDialog;
import com.syvanex.environment.dialog.QuestionDialog;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.ui.fragment.CategoryDesFragment;
import com.syvanex.environment.ui.fragment.CourseCatalogFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播
 */
public class CourseLiveActivity extends BaseActivity implements FastVideoPlayerScreenListener, FastVideoPlayer.VideoStatusListener {

    /**
     * The view fields below are filled by CourseLiveActivity_ViewBinding from the layout, and that
     * class sets them back to null on unbind.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.video_player)
    FastVideoPlayer videoPlayer;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_layout)
    View buyLayout;
    @BindView(R.id.course_join_btn)
    TextView joinBtn;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.video_try_img)
    ImageView tryImg;

    private String courseId;
    private String tearcherContent;
    private String courseUrl;
    private CourseDetailBean courseDetailBean;
    /**
     * Quiz questions keyed by their playback position in whole seconds, matched in
     * currentPosition; each entry is removed when shown, so a question pops up at most once per
     * detail load.
     */
    private Map<Long, QuestionBean> questionHashMap = new HashMap<>();
    /**
     * True while a question dialog is open; onPause and onResume then leave the player alone, and
     * the dialog's dismiss listener resumes it instead.
     */
    private boolean isShowQuestion;
    /**
     * Starts true, so the play buttons only show the buy prompt until the detail reply says the
     * course is free or bought.
     */
    private boolean needBuy = true;
    /**
     * Created on the first buy click and reused after that; kept as a field so PaySuccessEvent can
     * dismiss it.
     */
    private CourseBuyDialog buyDialog;

    private LiveDesFragment courseFragment;
    private CategoryDesFragment categoryFragment;
    /**
     * Catalog entry now loaded in the player, sent with the study record; stays empty when the
     * course detail has no catalog.
     */
    private String currentCategoryId = "";

    /**
     * Set by start() only when no purchase is needed.
     */
    private String playStartTime;//开始播放时间
    /**
     * Whole seconds of playback position, read in onDestroy just before the record is sent.
     */
    private long studyDuration = 0;//学习时长
    //试听视频
    private TryVideoRunnable tryVideoRunnable;

    public static void start(Context context, String courseId, String tearcherContent, String courseUrl) {
        Intent intent = new Intent(context, CourseLiveActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("tearcherContent", tearcherContent);
        intent.putExtra("courseUrl", courseUrl);
        context.startActivity(intent);
    }

    /**
     * Sets only the course id, so init reads tearcherContent and courseUrl as null.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseLiveActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void init() {
        // Registers the onEventMainThread handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("courseId");
        tearcherContent = getIntent().getStringExtra("tearcherContent");
        courseUrl = getIntent().getStringExtra("courseUrl");
        videoPlayer.setLive(false);
        videoPlayer.setScaleType("fitParent");
        videoPlayer.setScreenListener(this);
        videoPlayer.setVideoStatusListener(this);
        // The share button opens the share dialog only for a logged-in user.
        videoPlayer.setShareClick(R.mipmap.share_icon_white, v -> {
                    if (Utils.isLogin(mContext)) {
                        new ShareDialog(this).show();
                    }
                }
        );
        // List order sets tab order: intro page, catalog list, entry description. courseFragment
        // and categoryFragment are kept in fields so the detail reply and catalog events can load
        // URLs into them.
        List<Fragment> fragmentList = new ArrayList<>();
        categoryFragment = new CategoryDesFragment();
        courseFragment = new LiveDesFragment();
        fragmentList.add(courseFragment);
        fragmentList.add(CourseCatalogFragment.get(courseId, true));
        fragmentList.add(categoryFragment);
        List<CharSequence> titles = new ArrayList<>();
        titles.add("课程简介");
        titles.add("课程目录");
        titles.add("目录简介");
        ImgTabFragmentPagerAdapter imgTabFragmentPagerAdapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        imgTabFragmentPagerAdapter.addFrag(fragmentList, titles);
        viewpager.setAdapter(imgTabFragmentPagerAdapter);
        tabs.setViewPager(viewpager);
        // With three pages, a limit of 3 keeps every page created, so the fragment fields can take
        // URLs while their tab is off screen.
        viewpager.setOffscreenPageLimit(3);
        // Requested last, once the fragments exist, because the reply loads URLs into them.
        getCourseDetail();
    }

    private void getCourseDetail() {
        Api.getService(CourseApi.class).getCourseDetail("/prod-api/api/edu/course/" + courseId).startSub(new XYObserver<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean courseDetailBean) {
                CourseLiveActivity.this.courseDetailBean = courseDetailBean;
                //pricelx 为 1 时免费，无需购买
                if (courseDetailBean.getInfo().getPricelx() == 1) {
                    // A free course can be played at once; the join button and its line show only
                    // until the user has joined (buy is 1).
                    needBuy = false;
                    buyLine.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    joinBtn.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    // A paid course needs buying unless buy is 1; the buy bar hides once it is
                    // bought.
                    needBuy = courseDetailBean.getBuy() != 1;
                    buyLine.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    buyLayout.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    // Both branches show the yearly price; when a permanent price is set, it is
                    // appended after it.
                    if (TextUtils.isEmpty(courseDetailBean.getInfo().getPrice())) {
                        coursePriceTv.setText(MathUtil.getPriceFormat(courseDetailBean.getInfo().getYprice()) + "·年");
                    } else {
                        coursePriceTv.setText(MathUtil.getPriceFormat(courseDetailBean.getInfo().getYprice()) + "·年/" + MathUtil.getPriceFormat(courseDetailBean.getInfo().getPrice()) + "·永久");
                    }
                }
                Glide.with(mContext).load(courseDetailBean.getInfo().getPic()).into(videoPlayer.getCoverImage());
                // The first catalog entry is loaded into the player but not started. Its own
                // description URL is used when its content text is non-empty; otherwise the
                // course's URL is used.
                if (courseDetailBean.getCatalog() != null && courseDetailBean.getCatalog().size() > 0) {
                    currentCategoryId = courseDetailBean.getCatalog().get(0).getCatalogId();
                    videoPlayer.setTitle(courseDetailBean.getCatalog().get(0).getName());
                    videoPlayer.setUrl(courseDetailBean.getCatalog().get(0).getUrl());
                    videoPlayer.setNeedBuy(needBuy);
                    String desContent = courseDetailBean.getCatalog().get(0).getCourseContent();
                    String desUrl = courseDetailBean.getCatalog().get(0).getCourseUrl();
                    if (!TextUtils.isEmpty(desContent)) {
                        categoryFragment.loadCategoryUrl(desUrl);
                    } else {
                        categoryFragment.loadCategoryUrl(CourseLiveActivity.this.courseDetailBean.getInfo().getCourseUrl());
                    }
                } else {
                    categoryFragment.loadCategoryUrl(CourseLiveActivity.this.courseDetailBean.getInfo().getCourseUrl());
                }
                courseFragment.loadUrl(CourseLiveActivity.this.courseDetailBean.getInfo().getCourseUrl());
                // Cleared first so questions from an earlier reply do not linger.
                questionHashMap.clear();
                if (courseDetailBean.getInfo() != null && courseDetailBean.getInfo().getSubjectList() != null) {
                    for (QuestionBean questionBean : courseDetailBean.getInfo().getSubjectList()) {
                        // Converts h:m:s into whole seconds; for example 1h 0m 30s gives 3600 + 0
                        // + 30 = 3630.
                        long key = questionBean.getH() * 3600 + questionBean.getM() * 60 + questionBean.getS();
                        questionHashMap.put(key, questionBean);
                    }
                }

                boolean isCollect = courseDetailBean.getFav() == 1;
                // The collect icon shows the current fav state, and a tap toggles it through
                // setCollectStatus.
                videoPlayer.setCollectClick(isCollect ? R.mipmap.collect_select_icon : R.mipmap.collect_icon_white, v -> {
                    setCollectStatus();
                });

                // The trial button appears only when buying is needed and the course has a
                // non-zero trys value, which onTryClicked uses as minutes.
                if (needBuy && courseDetailBean.getInfo().getTrys() != 0) {
                    tryImg.setVisibility(View.VISIBLE);
                }

                if (CourseLiveActivity.this.courseDetailBean.getMin() > 0) {
                    // Delay is min minutes in ms; for example min 5 gives 5 * 60 * 1000 = 300000
                    // ms before the first coin request.
                    mHandler.postDelayed(taskStudyCoin, CourseLiveActivity.this.courseDetailBean.getMin() * 60 * 1000);
                }
            }
        });
    }

    /**
     * Created with the activity, so its posts run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Requests study coins and then re-posts itself with the same min-minute delay, repeating
     * until onDestroy removes it.
     */
    private Runnable taskStudyCoin = new Runnable() {
        @Override
        public void run() {
            Api.getService(AccountApi.class).getStudyCoin(courseId).startSub();
            mHandler.postDelayed(this, CourseLiveActivity.this.courseDetailBean.getMin() * 60 * 1000);
        }
    };

    private void setCollectStatus() {
        // Flips the fav flag: 1 becomes 0 and 0 becomes 1.
        int fav = courseDetailBean.getFav() == 1 ? 0 : 1;
        courseDetailBean.setFav(fav);
        // Re-registers the click with the new icon; the listener calls this method again, so each
        // tap toggles once more.
        videoPlayer.setCollectClick(fav != 0 ? R.mipmap.collect_select_icon : R.mipmap.collect_icon_white, v -> setCollectStatus());
        // The server call follows the new value: 1 saves the collect entry, 0 deletes it.
        if (courseDetailBean.getFav() == 1) {
            Api.getService(CourseApi.class).saveCollect(4, courseId).startSub();
        } else {
            Api.getService(CourseApi.class).deleteCollect(4, courseId).startSub();
        }
    }

    /**
     * Posted when a catalog entry is picked. It switches the player's title and URL, reloads the
     * description page with the same content rule as the detail reply, and starts playback only
     * when no purchase is needed.
     */
    public void onEventMainThread(CourseCatalogBean event) {
        if (event == null) return;
        end();
        currentCategoryId = event.getCatalogId();
        videoPlayer.setTitle(event.getName());
        videoPlayer.setUrl(event.getUrl());
        String desContent = event.getCourseContent();
        String desUrl = event.getCourseUrl();
        if (!TextUtils.isEmpty(desContent)) {
            categoryFragment.loadCategoryUrl(desUrl);
        } else {
            categoryFragment.loadCategoryUrl(courseDetailBean.getInfo().getCourseUrl());
        }
        if (needBuy) {
            ToastUtil.showToast(mContext, "请先购买课程");
        } else {
            videoPlayer.play();
        }
    }

    /**
     * After payment it hides the buy bar and trial button, marks the course bought, and unlocks
     * the player.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        new OneSelectDialog(mContext, "购买成功").show();
        if (buyDialog != null) {
            buyDialog.dismissDialog();
        }
        buyLine.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        tryImg.setVisibility(View.GONE);
        needBuy = false;
        videoPlayer.setNeedBuy(false);
        // The bought course plays on, so a pending end of the trial no longer stops it.
        if (tryVideoRunnable != null) {
            tryImg.removeCallbacks(tryVideoRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a question dialog is open, so a dialog shown over the paused player is not
        // resumed underneath it.
        if (videoPlayer != null && !isShowQuestion) {
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null && !isShowQuestion) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // The position in ms is read before the player is destroyed and turned into seconds;
            // for example 95400 ms gives 95.
            studyDuration = videoPlayer.getCurrentPosition() / 1000;
            // Untimed playback, such as a trial, has no start time and is not recorded.
            if (studyDuration != 0 && playStartTime != null) {
                study();
            }
            videoPlayer.onDestroy();
            if (tryVideoRunnable != null) {
                tryImg.removeCallbacks(tryVideoRunnable);
            }
        }
        // Stops the repeating coin timer so it cannot run after the activity is gone.
        mHandler.removeCallbacks(taskStudyCoin);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
        if (videoPlayer != null && videoPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void start() {
        // Called by the player when playback begins; a play that starts while buying is needed
        // leaves playStartTime unset.
        if (!needBuy) {
            playStartTime = TimeUtil.getCurrentTimeHMS();
        }
    }

    @Override
    public void end() {

    }

    /**
     * 首次点击播放按钮，需要自行控制
     */
    @Override
    public void clickPlay() {
        // Does nothing until the detail reply has arrived, since needBuy is not known before then.
        if (courseDetailBean != null) {
            if (needBuy) {
                ToastUtil.showToast(mContext, "请先购买课程");
            } else {
                videoPlayer.playClick();
            }
        }
    }

    /**
     * 播放或暂停按钮，已经处理业务逻辑
     */
    @Override
    public void clickResumePlay() {
        // Same gate as clickPlay for the play and pause button.
        if (courseDetailBean != null) {
            if (needBuy) {
                ToastUtil.showToast(mContext, "请先购买课程");
            } else {
                videoPlayer.playOnResumeClick();
            }
        }
    }

    @Override
    public void onStopTrackSeekBar(long position) {
        Log.e("TAG", "==onStopTrackBar==" + position);
    }

    @Override
    public void currentPosition(long position) {
        // Whole seconds, so any position from 125000 to 125999 ms looks up key 125.
        long currentSecond = position / 1000;
        Log.e("TAG", "==currentSecond==" + currentSecond);
        QuestionBean questionBean = questionHashMap.get(currentSecond);
        if (questionBean != null) {
            videoPlayer.pause();
            QuestionDialog questionDialog = new QuestionDialog(videoPlayer.getContext(), questionBean);
            questionDialog.show();
            isShowQuestion = true;
            // Removed at once, because the player can report the same second more than once.
            questionHashMap.remove(currentSecond);
            // Closing the dialog resumes the player and clears the flag that stopped onPause and
            // onResume.
            questionDialog.getDialogView().setOnDialogDismissListener(dialog -> {
                if (videoPlayer != null) {
                    videoPlayer.onResume();
                    isShowQuestion = false;
                }
            });
        }
    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onSmallScreen() {

    }

    @OnClick(R.id.course_buy_btn)
    public void onViewClicked() {
        // Ignored before the detail reply arrives; the dialog needs the course info.
        if (courseDetailBean != null) {
            if (buyDialog == null) {
                buyDialog = new CourseBuyDialog(mContext, courseDetailBean.getInfo());
            }
            buyDialog.show();
        }
    }

    @OnClick(R.id.course_join_btn)
    public void onViewJoin() {
        // Joins a free course: it hides the button, marks the course bought in the local copy, and
        // sends a buy request with 0 and "free", then shows the success dialog.
        joinBtn.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        Api.getService(CourseApi.class).buyCourse(courseId, 0, "free").startSub();
        new JoinCourseSuccessDialog(mContext).show();
    }

    //播放试听视频
    @OnClick(R.id.video_try_img)
    public void onTryClicked() {
        // Starts playback with playClick directly, without clickPlay's purchase check, and posts
        // the end of the trial after trys minutes; for example trys 3 gives 180000 ms.
        tryImg.setVisibility(View.GONE);
        videoPlayer.playClick();
        tryVideoRunnable = new TryVideoRunnable(tryImg, videoPlayer, courseDetailBean);
        tryImg.postDelayed(tryVideoRunnable, courseDetailBean.getInfo().getTrys() * 60 * 1000);
    }

    private void study() {
        // Sends the course, the current catalog entry, the start time and the duration; on
        // success, RefreshStudyEvent tells other screens to reload study data.
        Api.getService(CourseApi.class).studyCourse(courseId, currentCategoryId, playStartTime, studyDuration).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new RefreshStudyEvent());
            }
        });
    }

    /**
     * Static, and it holds the player and image through weak references, so the pending post does
     * not keep those views strongly reachable; it does keep the detail bean for the buy dialog.
     */
    private static class TryVideoRunnable implements Runnable {

        private WeakReference<FastVideoPlayer> videoPlayer;
        private WeakReference<ImageView> tryImg;
        private TwoSelectDialog selectDialog;
        private CourseDetailBean courseDetailBean;

        public TryVideoRunnable(ImageView tryImg, FastVideoPlayer videoPlayer, CourseDetailBean courseDetailBean) {
            this.videoPlayer = new WeakReference<>(videoPlayer);
            this.tryImg = new WeakReference<ImageView>(tryImg);
            this.courseDetailBean = courseDetailBean;
        }

        @Override
        public void run() {
            // Acts only while the player is still reachable: it pauses, shows the trial button
            // again so another trial can start, and offers a buy dialog on confirm.
            if (videoPlayer != null && videoPlayer.get() != null) {
                videoPlayer.get().pause();
                tryImg.get().setVisibility(View.VISIBLE);
                selectDialog = new TwoSelectDialog(tryImg.get().getContext(), "试听结束，购买享听完整版", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDialog.dismissDialog();
                        new CourseBuyDialog(tryImg.get().getContext(), courseDetailBean.getInfo()).show();
                    }
                });
                selectDialog.show();
            }
        }
    }
}
