/*
 * Butter Knife binding for PeopleInfoActivity. The constructor finds four required views in source
 * and sends a debounced click on each to target.onViewClicked with the clicked view. It keeps each
 * view in a field so that unbind can remove its listener. unbind clears the listeners, the view
 * fields and target, and a second call throws.
 */
package com.minelin.union.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minelin.union.R;

public class PeopleInfoActivity_ViewBinding<T extends PeopleInfoActivity> implements Unbinder {
  protected T target;

  private View view2131624205;

  private View view2131624206;

  private View view2131624207;

  private View view2131624208;

  @UiThread
  public PeopleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names this binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.peopleinfoCadre_iconToview, "method 'onViewClicked'");
    view2131624205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the four sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPhoto, "method 'onViewClicked'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peopleinfo_cadre_submit, "method 'onViewClicked'");
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a, "method 'onViewClicked'");
    view2131624208 = view;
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
    // Checked first, so a repeated unbind fails before it touches view fields that are already
    // null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;

    this.target = null;
  }
}
