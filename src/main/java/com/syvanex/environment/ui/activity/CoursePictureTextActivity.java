/*
 * Shows one course in three tabs and keeps lessons locked until the course is free or bought. It
 * also counts study time. getCourseDetail fills courseDetailBean, sets needBuy and shows or hides
 * the buy controls. Catalog taps arrive as CourseCatalogBean events. While needBuy is true they
 * are refused; otherwise they start a one-second ticking timer and open the lesson, either as an
 * image or as a downloaded document. A purchase that ends in PaySuccessEvent clears needBuy. On
 * destroy, a non-zero tick count is sent to the server with the start time and the current catalog
 * id, and RefreshStudyEvent is posted on success.
 */
package com.syvanex.environment.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.controller.FileDownloadManager;
import com.syvanex.environment.dialog.CourseBuyDialog;
import com.syvanex.environment.dialog.JoinCourseSuccessDialog;
import com.syvanex.environment.dialog.OneSelectDialog;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.ui.fragment.CategoryDesFragment;
import com.syvanex.environment.ui.fragment.CourseCatalogFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CoursePictureTextActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_layout)
    View buyLayout;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.course_join_btn)
    TextView joinBtn;
    private CourseDetailBean courseDetailBean;
    private String courseId;
    private LiveDesFragment courseFragment;
    private CategoryDesFragment categoryFragment;
    /**
     * Starts true, so catalog taps are refused until the detail response decides otherwise.
     */
    private boolean needBuy = true;
    private String playStartTime;
    /**
     * Seconds counted by the timer, copied in onDestroy just before reporting.
     */
    private int studyDuration = 0;

    private CountDownRunnable countDownRunnable;
    /**
     * Sent with the study report: it is the first catalog entry's id once details load, then the
     * id of the most recently tapped entry.
     */
    private String currentCategoryId = "";

    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CoursePictureTextActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_text_course;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("courseId");
        titleView.setRightMenu(R.mipmap.share_icon, v -> {
            if (Utils.isLogin(mContext)) {
                new ShareDialog(CoursePictureTextActivity.this).show();
            }
        });
        List<Fragment> frags = new ArrayList<>();
        courseFragment = new LiveDesFragment();
        categoryFragment = new CategoryDesFragment();
        frags.add(courseFragment);
        // Page order fixes tab positions (0 intro, 1 catalog, 2 catalog description), and the
        // titles below must keep the same order.
        frags.add(CourseCatalogFragment.get(courseId, false));
        frags.add(categoryFragment);
        List<CharSequence> titles = new ArrayList<>();
        titles.add("课程简介");
        titles.add("课程目录");
        titles.add("目录简介");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(frags, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        // Keeps all three pages resident so their loaded content survives tab switches.
        viewpager.setOffscreenPageLimit(frags.size());
        getCourseDetail();
    }

    private void setCollectStatus() {
        // Flips fav locally before any server call: any value other than 1 becomes 1, and 1
        // becomes 0. The icon and the save or delete request then follow the new value, and the
        // request result is not observed.
        courseDetailBean.setFav(courseDetailBean.getFav() != 1 ? 1 : 0);
        titleView.setRightMenu2(courseDetailBean.getFav() != 0 ? R.mipmap.collect_select_icon : R.mipmap
                .collect_icon, null);
        if (courseDetailBean.getFav() == 1) {//收藏
            Api.getService(CourseApi.class).saveCollect(4, courseId).startSub();
        } else {
            Api.getService(CourseApi.class).deleteCollect(4, courseId).startSub();
        }
    }

    private void getCourseDetail() {
        Api.getService(CourseApi.class).getCourseDetail("/prod-api/api/edu/course/" + courseId).startSub(new
                XYObserver<CourseDetailBean>() {
                    @Override
                    public void onSuccess(CourseDetailBean courseDetailBean) {
                        CoursePictureTextActivity.this.courseDetailBean = courseDetailBean;
                        courseFragment.loadUrl(courseDetailBean.getInfo().getCourseUrl());
                        // A pricelx of 1 is treated as free: lessons open at once, and the join
                        // controls show unless buy is already 1. For any other value, needBuy
                        // follows the buy flag.
                        if (courseDetailBean.getInfo().getPricelx() == 1) {//免费
                            needBuy = false;
                            buyLine.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            joinBtn.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                        } else {
                            needBuy = courseDetailBean.getBuy() != 1;
                            buyLine.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            buyLayout.setVisibility(courseDetailBean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            // With no permanent price only the yearly price is shown; otherwise
                            // the text reads yearly/permanent.
                            if (TextUtils.isEmpty(courseDetailBean.getInfo().getPrice())) {
                                coursePriceTv.setText(MathUtil.getPriceFormat(courseDetailBean.getInfo().getYprice())
                                        + "·年");
                            } else {
                                coursePriceTv.setText(MathUtil.getPriceFormat(courseDetailBean.getInfo().getYprice())
                                        + "·年/" +
                                        MathUtil.getPriceFormat(courseDetailBean.getInfo().getPrice()) + "·永久");
                            }
                        }
                        titleView.setRightMenu2(courseDetailBean.getFav() != 1 ? R.mipmap.collect_icon : R.mipmap
                                .collect_select_icon, v -> setCollectStatus());
                        // Preselects the first catalog entry so the third tab has content, and a
                        // study report has a catalog id even before any tap.
                        if (courseDetailBean.getCatalog() != null && courseDetailBean.getCatalog().size() > 0) {
                            currentCategoryId = courseDetailBean.getCatalog().get(0).getCatalogId();
                            String courseContent = courseDetailBean.getCatalog().get(0).getCourseContent();
                            String courseCover = courseDetailBean.getCatalog().get(0).getCourseUrl();
                            // An entry with no content text falls back to the course's own intro
                            // URL.
                            if (TextUtils.isEmpty(courseContent)) {
                                courseCover = courseDetailBean.getInfo().getCourseUrl();
                            }
                            categoryFragment.loadCategoryUrl(courseCover);
                        } else {
                            categoryFragment.loadCategoryUrl(courseDetailBean.getInfo().getCourseUrl());
                        }
                    }
                });
    }

    @OnClick(R.id.course_buy_btn)
    public void onViewClicked() {
        // Does nothing until details arrive; the dialog is built once from the first info and
        // reused, so PaySuccessEvent can dismiss it.
        if (courseDetailBean != null) {
            if (buyDialog == null)
                buyDialog = new CourseBuyDialog(mContext, courseDetailBean.getInfo());
            buyDialog.show();
        }
    }

    private CourseBuyDialog buyDialog;

    @OnClick(R.id.course_join_btn)
    public void onViewJoin() {
        // Hides the button and marks the course bought locally. It sends the free-join request
        // without waiting for its result and shows the success dialog at once.
        joinBtn.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        Api.getService(CourseApi.class).buyCourse(courseId, 0, "free").startSub();
        new JoinCourseSuccessDialog(mContext).show();
    }

    /**
     * 点击目录时，开始计时学习并加载目录内容
     */
    public void onEventMainThread(CourseCatalogBean catalogBean) {
        // Catalog taps are refused until the course is free or bought.
        if (needBuy) {
            ToastUtil.showToast(mContext, "请先购买课程");
            return;
        }
        if (catalogBean != null) {
            currentCategoryId = catalogBean.getCatalogId();//记录正在学习的目录Id
            // Only the first allowed tap starts the timer; later taps just change
            // currentCategoryId, so the report pairs the total time with the last tapped catalog.
            startStudy();
            String courseContent = catalogBean.getCourseContent();
            String courseCover = catalogBean.getCourseUrl();
            if (TextUtils.isEmpty(courseContent)) {
                courseCover = courseDetailBean.getInfo().getCourseUrl();
            }
            categoryFragment.loadCategoryUrl(courseCover);
            String catalogUrl = catalogBean.getUrl();
            // The check is a case-sensitive suffix match: "a.png" opens in the image viewer, while
            // "a.PNG" or "a.pdf" goes to the download path.
            if (catalogUrl.endsWith(".png") || catalogUrl.endsWith(".jpg")) {//图片加载进行
                ShowImageActivity.start(mContext, catalogUrl);
            } else {
                FileDownloadManager.get().downCourseFile(catalogUrl, new DownloadFileListener() {
                    @Override
                    public void downloadSuccess(String filePath) {
                        // The file is opened through the UI thread whatever thread reports the
                        // download.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openFile(mContext, filePath);
                            }
                        });
                    }

                    @Override
                    public void downloadFail() {
                    }
                });
            }
        }
    }

    private void startStudy() {
        // The null guard keeps one timer per activity, and playStartTime records the time of the
        // first allowed tap.
        if (countDownRunnable == null) {
            playStartTime = TimeUtil.getCurrentTimeHMS();
            countDownRunnable = new CountDownRunnable(titleView);
            titleView.postDelayed(countDownRunnable, 1000);
        }
    }

    /**
     * Counts elapsed seconds by reposting itself on the title view every second. The view is held
     * weakly, so the runnable alone does not keep it alive, and the chain stops once the view is
     * gone. time counts completed ticks; about 90 seconds of viewing gives roughly 90.
     */
    private static class CountDownRunnable implements Runnable {
        private WeakReference<TitleView> titleViewWeakReference;
        private int time = 0;

        CountDownRunnable(TitleView titleView) {
            titleViewWeakReference = new WeakReference<>(titleView);
        }

        @Override
        public void run() {
            time++;
            if (titleViewWeakReference != null && titleViewWeakReference.get() != null) {
                titleViewWeakReference.get().postDelayed(this, 1000);
            }
        }

        public int getTime() {
            return time;
        }
    }

    public void openFile(Context context, String filePath) {
        // Anything not ending in .pdf, .ppt or .pptx keeps the Word type; for example "x.doc" and
        // "x.docx" both get application/msword.
        String type = "application/msword";
        if (filePath.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (filePath.endsWith(".ppt")) {
            type = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith(".pptx")) {
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        File file = new File(filePath);
        Uri uri;
        // From Android N, file URIs cannot be handed to other apps, so a FileProvider content URI
        // is used. Its authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.syvanex.huanzhistudy" + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the viewing app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, "没有可以打开此文件的应用");
        }
    }

    public void onEventMainThread(PaySuccessEvent event) {
        new OneSelectDialog(mContext, "购买成功").show();
        if (buyDialog != null)
            buyDialog.dismissDialog();
        // Hides the purchase controls and clears needBuy so later catalog taps open lessons.
        buyLine.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        // Marks the course bought locally so the buy controls stay hidden and the lessons open.
        courseDetailBean.setBuy(1);
        needBuy = false;
    }

    @Override
    protected void onDestroy() {
        // Reports only if the timer started and ticked at least once; removeCallbacks stops
        // further reposting before unregistering and super.onDestroy.
        if (countDownRunnable != null) {
            studyDuration = countDownRunnable.getTime();
            titleView.removeCallbacks(countDownRunnable);
            if (studyDuration != 0)
                study();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void study() {
        // On success a RefreshStudyEvent is posted for any subscriber; on failure nothing else
        // happens here.
        Api.getService(CourseApi.class).studyCourse(courseId, currentCategoryId, playStartTime, studyDuration)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(new RefreshStudyEvent());
                    }
                });
    }
}
