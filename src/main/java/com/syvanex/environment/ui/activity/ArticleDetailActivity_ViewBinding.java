/*
 * Wires ArticleDetailActivity to its layout: each annotated field is filled with the view of the
 * matching id, and five views (like count, share, delete, collect and back) get click listeners
 * that all call onViewClicked. The fields are set in the constructor and cleared in unbind, which
 * also detaches the listeners. Each instance can unbind only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ArticleEmoticonsKeyBoard;
import com.syvanex.environment.ui.view.TopicDetailView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleDetailActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners it installed.
   */
  private View newsZanView;
  private View menuShareView;
  private View menuDeleteView;
  private View menuCollectView;
  private View backImgView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has another type, and the message
    // names the field involved.
    target.newsDetailView = Utils.findRequiredViewAsType(source, R.id.news_detail_view, "field 'newsDetailView'", LinearLayout.class);
    target.newsFileLayout = Utils.findRequiredView(source, R.id.news_file_layout, "field 'newsFileLayout'");
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.news_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTitleTv'", TextView.class);
    target.newsAuthorTv = Utils.findRequiredViewAsType(source, R.id.news_author_tv, "field 'newsAuthorTv'", TextView.class);
    target.newsCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.news_create_time_tv, "field 'newsCreateTimeTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_menu_layout, "field 'titleView'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.newsSeeTv = Utils.findRequiredViewAsType(source, R.id.news_see_tv, "field 'newsSeeTv'", TextView.class);
    // One lookup serves both the field and the click listener; castView checks the type before the
    // assignment.
    view = Utils.findRequiredView(source, R.id.news_zan_tv, "field 'newsZanTv' and method 'onViewClicked'");
    target.newsZanTv = Utils.castView(view, R.id.news_zan_tv, "field 'newsZanTv'", TextView.class);
    newsZanView = view;
    // The debouncing listener collapses a burst of taps into one call, so a quick double tap does
    // not toggle the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seeZanLayout = Utils.findRequiredView(source, R.id.see_zan_layout, "field 'seeZanLayout'");
    target.topicDetailView = Utils.findRequiredViewAsType(source, R.id.topic_detail_view, "field 'topicDetailView'", TopicDetailView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_share, "field 'menuShare' and method 'onViewClicked'");
    target.menuShare = Utils.castView(view, R.id.menu_share, "field 'menuShare'", ImageView.class);
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_delete, "field 'topicDelete' and method 'onViewClicked'");
    target.topicDelete = Utils.castView(view, R.id.menu_delete, "field 'topicDelete'", ImageView.class);
    menuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_collect, "field 'menuCollect' and method 'onViewClicked'");
    target.menuCollect = Utils.castView(view, R.id.menu_collect, "field 'menuCollect'", ImageView.class);
    menuCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.commentKeyBoard = Utils.findRequiredViewAsType(source, R.id.comment_keyBoard, "field 'commentKeyBoard'", ArticleEmoticonsKeyBoard.class);
    // The back button gets only a click listener and no field, since the activity declares none
    // for it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Calling unbind a second time throws instead of failing later on the null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.newsDetailView = null;
    target.newsFileLayout = null;
    target.fileRv = null;
    target.titleLayout = null;
    target.newsTitleTv = null;
    target.newsAuthorTv = null;
    target.newsCreateTimeTv = null;
    target.titleView = null;
    target.webView = null;
    target.newsSeeTv = null;
    target.newsZanTv = null;
    target.seeZanLayout = null;
    target.topicDetailView = null;
    target.commentRv = null;
    target.menuShare = null;
    target.topicDelete = null;
    target.menuCollect = null;
    target.scrollView = null;
    target.commentKeyBoard = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // callbacks.
    newsZanView.setOnClickListener(null);
    newsZanView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    menuDeleteView.setOnClickListener(null);
    menuDeleteView = null;
    menuCollectView.setOnClickListener(null);
    menuCollectView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
