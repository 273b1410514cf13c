/*
 * Binds PeopleInfoIconToViewActivity's peopleIconToviewImage field to its ImageView, and a
 * debounced click on back to onViewClicked with no arguments. unbind undoes both and throws if
 * called twice.
 */
package com.minelin.union.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minelin.union.R;

public class PeopleInfoIconToViewActivity_ViewBinding<T extends PeopleInfoIconToViewActivity> implements Unbinder {
  protected T target;

  private View view2131624209;

  @UiThread
  public PeopleInfoIconToViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Also casts the view to ImageView, and fails if the layout holds another type under that id.
    target.peopleIconToviewImage = Utils.findRequiredViewAsType(source, R.id.people_icon_toview_image, "field 'peopleIconToviewImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's field is cleared too, so it no longer refers to the view.
    target.peopleIconToviewImage = null;

    view2131624209.setOnClickListener(null);
    view2131624209 = null;

    this.target = null;
  }
}
