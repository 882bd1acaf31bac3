/*
 * Binds SendTopicActivity's title field, label view, content field and photo grid under a root
 * view. Clicks on topic_label_tv go to onViewClicked, which opens the tag picker, and clicks on
 * add_topic_btn go to addTopic. unbind nulls the fields and detaches both listeners, and it throws
 * if it runs again.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class SendTopicActivity_ViewBinding implements Unbinder {
  private SendTopicActivity target;

  private View view2131231404;

  private View view2131230764;

  /**
   * The activity window's decor view is the lookup root, so the content view must be set before
   * this constructor runs.
   */
  public SendTopicActivity_ViewBinding(SendTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendTopicActivity_ViewBinding(final SendTopicActivity target, View source) {
    this.target = target;

    View view;
    target.topicTitleEt = Utils.findRequiredViewAsType(source, R.id.topic_title_et, "field 'topicTitleEt'", EditText.class);
    // The label view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.topic_label_tv, "field 'topicLabelTv' and method 'onViewClicked'");
    target.topicLabelTv = Utils.castView(view, R.id.topic_label_tv, "field 'topicLabelTv'", TextView.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topicContentEt = Utils.findRequiredViewAsType(source, R.id.topic_content_et, "field 'topicContentEt'", EditText.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    // The publish button has no field on the activity; this class holds it only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.add_topic_btn, "method 'addTopic'");
    view2131230764 = view;
    // Publishing goes through the debouncing listener, as does every other click bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTopic();
      }
    });
  }

  @Override
  public void unbind() {
    SendTopicActivity target = this.target;
    // A repeat unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitleEt = null;
    target.topicLabelTv = null;
    target.topicContentEt = null;
    target.photoRv = null;

    // Detaching before dropping the references stops the views from calling a torn-down activity.
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
