/*
 * Shows one article in one of two modes, picked once in init from the "isNews" extra: a news item,
 * whose body loads in a WebView from the passed URL and whose title, counts and attachments come
 * from a detail request, or a topic, drawn by TopicDetailView. Under the article sits a paged
 * comment list driven by the page counter, whose load-more callback fetches the next page and
 * whose rows are replaced or appended by setComment. Every request keys on articleId, and isNews
 * chooses the API and endpoint path. EventBus registration in init delivers new local comments and
 * page-finished events until onDestroy unregisters. Like and collect flip local flags and icons at
 * once, then send a save or delete request.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CommentAdapter;
import com.syvanex.environment.adapter.NewsFileAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.NewsBeanDetail;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.LocalCommentEvent;
import com.syvanex.environment.event.WebPageFinishedEvent;
import com.syvanex.environment.ui.view.ArticleEmoticonsKeyBoard;
import com.syvanex.environment.ui.view.TopicDetailView;
import com.syvanex.environment.utils.ScreenDimenUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.comment_keyBoard)
    ArticleEmoticonsKeyBoard commentKeyBoard;
    /**
     * Read once in init, defaulting to false, so an intent from start() opens topic mode; it then
     * steers every request, parameter key and endpoint below.
     */
    private boolean isNews;
    /**
     * Shared by both modes, it is the path segment of the detail URL, the commentId or talkId
     * value of save requests, and the id used for deletion and sharing.
     */
    private String articleId;
    //分享链接类型：1 新闻，2 案例，3 展示
    int shareUrlType;
    @BindView(R.id.news_detail_view)
    LinearLayout newsDetailView;
    @BindView(R.id.news_file_layout)
    View newsFileLayout;
    @BindView(R.id.file_rv)
    RecyclerView fileRv;
    @BindView(R.id.news_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.news_title_tv)
    TextView newsTitleTv;
    @BindView(R.id.news_author_tv)
    TextView newsAuthorTv;
    @BindView(R.id.news_create_time_tv)
    TextView newsCreateTimeTv;
    @BindView(R.id.title_menu_layout)
    RelativeLayout titleView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.news_see_tv)
    TextView newsSeeTv;
    @BindView(R.id.news_zan_tv)
    TextView newsZanTv;
    @BindView(R.id.see_zan_layout)
    View seeZanLayout;
    @BindView(R.id.topic_detail_view)
    TopicDetailView topicDetailView;

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.menu_share)
    ImageView menuShare;
    @BindView(R.id.menu_delete)
    ImageView topicDelete;
    @BindView(R.id.menu_collect)
    ImageView menuCollect;
    /**
     * Stays null in topic mode and until the news detail arrives, which is why the like and
     * collect clicks return early while it is null.
     */
    private NewsBeanDetail newsBeanDetail;
    private String url;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it; each call to
     * deleteMyComment replaces it.
     */
    private TwoSelectDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Opens news mode without a share type, so init reads -1 for shareUrlType and the share dialog
     * gets no URL.
     */
    public static void startFromNews(Context context, String id, String url) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", id);
        intent.putExtra("isNews", true);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Omits "isNews", so the activity opens in topic mode.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", id);
        context.startActivity(intent);
    }

    public static void startFromNewsShareChange(Context context, String id, String url, int shareUrlType) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", id);
        intent.putExtra("isNews", true);
        intent.putExtra("url", url);
        intent.putExtra("shareUrlType", shareUrlType);

        context.startActivity(intent);
    }

    /**
     * One-based and raised before each load-more request; setComment reads it to decide between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * A page shorter than this ends load-more: with 10 requested and 7 returned, loadMoreEnd is
     * called.
     */
    private int pageSize = 10;
    private CommentAdapter mAdapter;

    @Override
    protected void init() {
        // Registered first so that comment and page-finished events posted while this screen lives
        // reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);
        isNews = getIntent().getBooleanExtra("isNews", false);
        int statusBarHeight = ScreenDimenUtil.getInstance().getStatusBarHeight();
        // The top padding is never below 19dp: a reported status bar height of 0 becomes
        // dip2px(19).
        statusBarHeight = Math.max(Utils.dip2px(mContext, 19), statusBarHeight);
        titleView.setPadding(0, statusBarHeight, 0, 0);
        if (isNews) {
            articleId = getIntent().getStringExtra("articleId");
            url = getIntent().getStringExtra("url");
            shareUrlType = getIntent().getIntExtra("shareUrlType", -1);
            // When the page finishes loading, a WebPageFinishedEvent makes this screen scroll back
            // to the top.
            webView.loadUrl(url);
        } else {
            // Topic mode hides the whole news block and shows the topic view in its place.
            newsDetailView.setVisibility(View.GONE);
            topicDetailView.setVisibility(View.VISIBLE);
            articleId = getIntent().getStringExtra("articleId");
        }
        commentRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommentAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(commentRv);

        mAdapter.setOnLoadMoreListener(() -> {
            page += 1;
            getComment();
        }, commentRv);

        // Only taps on a row's delete_tv child are handled; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete_tv) {
                deleteMyComment(position);
            }
        });
        // The comment page and the detail are requested one after the other without waiting, so
        // their responses may arrive in either order.
        getComment();

        getDetail();

    }


    /**
     * Asks for confirmation, then sends a delete for the row's optionId through the API of the
     * current mode and removes the row at once, without waiting for the response. The position is
     * the one captured when the dialog was built.
     */
    private void deleteMyComment(int position) {
        deleteDialog = new TwoSelectDialog(this, "确定删除该评论", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismissDialog();
                // Concatenating with an empty string turns the optionId into the String the delete
                // call takes.
                String id = mAdapter.getItem(position).getOptionId() + "";
                if(isNews){
                    Api.getService(NewsApi.class).deleteComment(id).startSub();
                }else {
                    Api.getService(TopicApi.class).deleteComment(id).startSub();
                }

                mAdapter.remove(position);
            }
        });
        deleteDialog.show();
    }

    /**
     * Fetches the page given by page and pageSize for articleId and passes non-null rows to
     * setComment.
     */
    private void getComment() {
        if (isNews) {
            Api.getService(TopicApi.class).getCommentList(articleId, page, pageSize).startSub(new XYObserver<CommentListBean>() {
                @Override
                public void onSuccess(CommentListBean commentListBean) {
                    // A page with null rows is ignored and ends load-more.
                    if (commentListBean.getRows() == null) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    setComment(commentListBean);
                }
            });

        } else {
            Api.getService(NewsApi.class).getCommentList(articleId, page, pageSize).startSub(new XYObserver<CommentListBean>() {
                @Override
                public void onSuccess(CommentListBean commentListBean) {
                    if (commentListBean.getRows() == null) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    setComment(commentListBean);
                }
            });
        }
    }

    /**
     * Page 1 replaces the adapter data and later pages append. For example, the first call sets
     * the list and the call after one load-more adds to it.
     */
    private void setComment(CommentListBean commentListBean) {
        if (page > 1) {
            mAdapter.addData(commentListBean.getRows());
        } else {
            mAdapter.setNewData(commentListBean.getRows());
        }
        if (commentListBean.getRows().size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void getDetail() {
        if (isNews) {
            // News details use the content path and topic details use the talk path, each followed
            // by articleId.
            String url = "/prod-api/api/article/content/" + articleId;
            Api.getService(NewsApi.class).getNewsDetail(url).startSub(new XYObserver<NewsBeanDetail>() {
                @Override
                public void onSuccess(NewsBeanDetail bean) {

                    newsBeanDetail = bean;
                    newsSeeTv.setText("阅读量" + bean.getInfo().getReadings());
                    newsZanTv.setText(bean.getInfo().getDzs());
                    // A dz value of 1 shows the selected like icon and any other value shows the
                    // plain one; fav works the same way for the collect icon below.
                    newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.getDz() == 1 ? R.mipmap.zan_select : R.mipmap.zan, 0);
                    menuCollect.setImageResource(bean.getFav() == 1 ? R.mipmap.collect_select_icon : R.mipmap.collect_icon);
                    newsTitleTv.setText(newsBeanDetail.getInfo().getTitle());
                    newsAuthorTv.setText(newsBeanDetail.getInfo().getAuthor());
                    newsCreateTimeTv.setText(newsBeanDetail.getInfo().getCreateTime());
                    // Files arrive as one comma-separated string, so "a.pdf,b.doc" gives two rows.
                    // When the string is empty or null the attachment block keeps the visibility
                    // set by the layout.
                    if (!TextUtils.isEmpty(newsBeanDetail.getInfo().getFiles())) {
                        newsFileLayout.setVisibility(View.VISIBLE);
                        fileRv.setLayoutManager(new LinearLayoutManager(mContext));
                        List<String> asList = Arrays.asList(newsBeanDetail.getInfo().getFiles().split(","));
                        fileRv.setAdapter(new NewsFileAdapter(asList));
                    }
                }
            });
        } else {
            String url = "/prod-api/api/article/talk/" + articleId;
            Api.getService(TopicApi.class).getTopicDetail(url).startSub(new XYObserver<TopicDetailBean>() {
                @Override
                public void onSuccess(TopicDetailBean bean) {
                    // The delete menu is shown only when the current user id equals the topic's
                    // creator id.
                    boolean isMy = App.get().getCurrentUserId().equals(bean.getInfo().getCreateById());
                    topicDelete.setVisibility(isMy ? View.VISIBLE : View.GONE);
                    topicDetailView.initData(bean);
                }
            });
        }
    }


    /**
     * Saves a comment typed locally as a type 2 option on the article. The server's reply is
     * stored as the comment's optionId so the row can later be deleted, and the comment is then
     * inserted at the top of the list.
     */
    public void onEventMainThread(LocalCommentEvent event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        String url;
        if (isNews) {
            params.put("commentId", articleId);
            // The news and topic save endpoints name the article with different keys, commentId
            // and talkId.
            url = "/prod-api/api/article/contentOption/save";
        } else {
            params.put("talkId", articleId);
            url = "/prod-api/api/article/talkOption/save";
        }

        params.put("content", event.commentBean.getContent());

        Api.getService(NewsApi.class).talkOption(url, params).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                event.commentBean.setOptionId(s);
                mAdapter.addData(0, event.commentBean);
            }
        });
    }


    /**
     * Scrolls the page back to the top once the WebView has finished loading.
     */
    public void onEventMainThread(WebPageFinishedEvent event) {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler serves the back button, the like count and the three menu icons, telling
     * them apart by view id.
     */
    @OnClick({R.id.back_img, R.id.news_zan_tv, R.id.menu_share, R.id.menu_delete, R.id.menu_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.news_zan_tv:
                // A like toggles dz between 0 and 1. The icon and the count shown change before
                // the request, and the count is read back from the TextView, so "12" becomes "13".
                // Liking posts a type 1 option and unliking deletes option type 1.
                if (newsBeanDetail == null) return;
                if (newsBeanDetail.getDz() == 0) {
                    newsBeanDetail.setDz(1);
                    newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zan_select, 0);
                    int zanCount = Integer.parseInt(newsZanTv.getText().toString()) + 1;
                    newsZanTv.setText(String.valueOf(zanCount));
                    postParams(1);
                } else {
                    newsBeanDetail.setDz(0);
                    newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zan, 0);
                    int zanCount = Integer.parseInt(newsZanTv.getText().toString()) - 1;
                    newsZanTv.setText(String.valueOf(zanCount));
                    Api.getService(NewsApi.class).talkOptionDelete(articleId, 1).startSub();
                }

                break;
            case R.id.menu_share:
                // Sharing needs a logged-in user. Types 1 to 3 build a page URL from articleId
                // with the trimmed title, any other value except -1 sets an empty URL, and -1 sets
                // no URL before the dialog is shown.
                if (!Utils.isLogin(mContext)) return;
                ShareDialog shareDialog = new ShareDialog(this);
                switch (shareUrlType) {
                    case 1:
                        shareDialog.setShareUrl("http://app.example/#/pages/news/view?id=" + articleId, newsTitleTv.getText().toString().trim());
                        break;
                    case 2:
                        shareDialog.setShareUrl("http://app.example/#/pages/case/view?id=" + articleId, newsTitleTv.getText().toString().trim());
                        break;
                    case 3:
                        shareDialog.setShareUrl("http://app.example/#/pages/show/view?id=" + articleId, newsTitleTv.getText().toString().trim());
                        break;
                    default:
                        if (shareUrlType != -1) {
                            shareDialog.setShareUrl("", newsTitleTv.getText().toString().trim());
                        }
                        break;
                }
                shareDialog.show();
                break;
            case R.id.menu_delete:
                // After confirmation the topic is deleted. Only on success is a DeleteTopicEvent
                // posted carrying the id and the screen closed.
                new TwoSelectDialog(mContext, "确定删除吗？", "确定", "取消", dialogView ->
                        Api.getService(TopicApi.class).deleteTopic(articleId).startSub(new XYObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                                EventBus.getDefault().post(new DeleteTopicEvent(articleId));
                                finish();
                            }
                        })).show();
                break;
            case R.id.menu_collect:
                // Collecting follows the same toggle as liking, with option type 4 and no count.
                if (newsBeanDetail == null) return;
                if (newsBeanDetail.getFav() == 0) {
                    newsBeanDetail.setFav(1);
                    menuCollect.setImageResource(R.mipmap.collect_select_icon);
                    postParams(4);
                } else {
                    newsBeanDetail.setFav(0);
                    menuCollect.setImageResource(R.mipmap.collect_icon);
                    Api.getService(NewsApi.class).talkOptionDelete(articleId, 4).startSub();
                }
                break;

        }
    }


    /**
     * Sends a save for one option type in the same form as a comment save, with no content, and
     * ignores the result.
     */
    private void postParams(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        String url;
        if (isNews) {
            params.put("commentId", articleId);
            url = "/prod-api/api/article/contentOption/save";
        } else {
            params.put("talkId", articleId);
            url = "/prod-api/api/article/talkOption/save";
        }
        Api.getService(NewsApi.class).talkOption(url, params).startSub();
    }


}
