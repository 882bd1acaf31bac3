/*
 * Builds a live-session schedule in which date label rows and session rows share one list. Label
 * rows are LiveLabelBean and session rows are LiveItemBean, and the casts rely on each bean
 * reporting the matching type code. Session rows show a cover, title, time span and speaker. Their
 * status button changes with the session status: status 0 sends a follow request, status 1 shows a
 * playing badge and enters the live activity, and any other status opens the activity in replay
 * mode.
 */
package com.syvanex.environment.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveLabelBean;
import com.syvanex.environment.ui.activity.LiveActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import java.util.List;

public class LiveItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match the beans' getItemType results, because convert casts by them.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ITEM = 1;

    public LiveItemAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LABEL, R.layout.item_live_label);
        addItemType(TYPE_ITEM, R.layout.item_live_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LABEL:
                LiveLabelBean liveLabelBean = (LiveLabelBean) item;
                // The label's date field is shown as it is, with no formatting here.
                helper.setText(R.id.live_time, liveLabelBean.date);

                break;
            case TYPE_ITEM:
                LiveItemBean liveItemBean = (LiveItemBean) item;
                GlideUtil.loadRoundImage5(helper.getView(R.id.live_thumb), liveItemBean.getPic());
                helper.setText(R.id.live_title, liveItemBean.getName());
                // Start and end are joined with a hyphen, so "09:00" and "10:30" give
                // "09:00-10:30".
                helper.setText(R.id.live_start_end_time, liveItemBean.getStartTime() + "-" + liveItemBean.getEndTime());
                helper.setText(R.id.live_speaker, liveItemBean.getTeacherName());

                TextView statusTv = helper.getView(R.id.live_status_tv);
                TextView livePlaying = helper.getView(R.id.live_playing);
                // Every branch sets the badge visibility, the text, the colour, the background and
                // the click listener. A recycled row therefore never keeps another session's state
                // or listener.
                switch (liveItemBean.getStatus()) {
                    case 0:
                        livePlaying.setVisibility(View.GONE);

                        // A fav value of 1 shows one fixed label and any other value shows the
                        // reminder label. The button stays clickable in both cases.
                        statusTv.setText(liveItemBean.getFav() == 1 ? "已关注" : "开播提醒");
                        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                        statusTv.setBackgroundResource(R.drawable.live_remind_bg);

                        // The toast and label change wait for the server's answer, and the bean keeps
                        // the follow for later binds.
                        statusTv.setOnClickListener(v -> {
                            Api.getService(LiveApi.class).subscribeLive(liveItemBean.getLiveId(), 4)
                                    .startSub(new XYObserver<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            liveItemBean.setFav(1);
                                            ToastUtil.showToast(mContext, "已关注");
                                            statusTv.setText("已关注");
                                        }
                                    });
                        });
                        break;
                    case 1:
                        // Only status 1 makes the playing badge visible.
                        livePlaying.setVisibility(View.VISIBLE);

                        statusTv.setText("立即加入");
                        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        statusTv.setBackgroundResource(R.drawable.live_entry_bg);

                        statusTv.setOnClickListener(v -> {
                            // The two entry paths differ only in this last flag, which is true
                            // here and false in the branch for other statuses.
                            LiveActivity.start(mContext, liveItemBean, true);
                        });

                        break;
                    // Every status other than 0 or 1 lands here, negative or unexpected values
                    // included.
                    default:
                        livePlaying.setVisibility(View.GONE);

                        statusTv.setText("回放");
                        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        statusTv.setBackgroundResource(R.drawable.live_entry_bg);

                        statusTv.setOnClickListener(v -> {
                            LiveActivity.start(mContext, liveItemBean, false);
                        });
                        break;
                }
                break;
        }
    }
}
