/*
 * Binds SelectCoursePersonActivity's title bar and staff list from a root view, and sends clicks
 * on sure_distribute_tv to the no-argument onViewClicked. unbind nulls the bound fields, removes
 * that listener and throws on a second call.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;

public class SelectCoursePersonActivity_ViewBinding implements Unbinder {
  private SelectCoursePersonActivity target;

  private View view2131231350;

  public SelectCoursePersonActivity_ViewBinding(SelectCoursePersonActivity target) {
    // The lookups start from the activity window's decor view, so the layout must already be set
    // and must contain each required id.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCoursePersonActivity_ViewBinding(final SelectCoursePersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.staffRv = Utils.findRequiredViewAsType(source, R.id.person_rv, "field 'staffRv'", RecyclerView.class);
    // The confirm view has no field on the activity; this class holds it only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.sure_distribute_tv, "method 'onViewClicked'");
    view2131231350 = view;
    // The click is forwarded without the view, since the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCoursePersonActivity target = this.target;
    // After the first unbind target is null, so any repeat call fails here before it touches
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.staffRv = null;

    view2131231350.setOnClickListener(null);
    view2131231350 = null;
  }
}
