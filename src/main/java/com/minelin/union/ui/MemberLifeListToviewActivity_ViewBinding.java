/*
 * Binds the seven display fields of MemberLifeListToviewActivity to views found in a source tree;
 * there are no click bindings. Every lookup is required and type-checked, so a missing id or a
 * view of the wrong class fails during construction. unbind nulls those fields and then the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.minelin.union.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minelin.union.R;

public class MemberLifeListToviewActivity_ViewBinding<T extends MemberLifeListToviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberLifeListToviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is used only in the error message if the lookup fails.
    target.activityMemberlifelistToviewTitle = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_title, "field 'activityMemberlifelistToviewTitle'", TextView.class);
    target.activityMemberlifelistToviewMessage = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_message, "field 'activityMemberlifelistToviewMessage'", TextView.class);
    target.activityMemberlifelistToviewName = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_name, "field 'activityMemberlifelistToviewName'", TextView.class);
    target.activityMemberlifelistToviewMobile = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_mobile, "field 'activityMemberlifelistToviewMobile'", TextView.class);
    target.activityMemberlifelistToviewImage1 = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_image1, "field 'activityMemberlifelistToviewImage1'", ImageView.class);
    target.activityMemberlifelistToviewImage2 = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_image2, "field 'activityMemberlifelistToviewImage2'", ImageView.class);
    target.activityMemberlifelistToviewImage3 = Utils.findRequiredViewAsType(source, R.id.activity_memberlifelist_toview_image3, "field 'activityMemberlifelistToviewImage3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMemberlifelistToviewTitle = null;
    target.activityMemberlifelistToviewMessage = null;
    target.activityMemberlifelistToviewName = null;
    target.activityMemberlifelistToviewMobile = null;
    target.activityMemberlifelistToviewImage1 = null;
    target.activityMemberlifelistToviewImage2 = null;
    target.activityMemberlifelistToviewImage3 = null;

    // Clearing target last ensures the fields above are nulled before the binding counts as spent.
    this.target = null;
  }
}
