/*
 * Binds MemberLifeAddActivity's annotated fields to views found in a source view tree. It also
 * routes clicks on the choose-images and submit views to target.onViewClicked, which tells them
 * apart by view id. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor rather than later. unbind undoes this: it clears the target's fields, detaches both
 * click listeners and drops the target.
 */
package com.minelin.union.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minelin.union.R;

public class MemberLifeAddActivity_ViewBinding<T extends MemberLifeAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the choose-images view.
   */
  private View view2131624300;

  /**
   * Kept only so unbind can remove the click listener from the submit view.
   */
  private View view2131624301;

  @UiThread
  public MemberLifeAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityMemberLifeAddTitle = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_title, "field 'activityMemberLifeAddTitle'", EditText.class);
    target.activityMemberLifeAddMessage = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_message, "field 'activityMemberLifeAddMessage'", EditText.class);
    target.activityMemberLifeAddTypespinner = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_typespinner, "field 'activityMemberLifeAddTypespinner'", Spinner.class);
    target.activityMemberLifeAddName = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_name, "field 'activityMemberLifeAddName'", EditText.class);
    target.activityMemberLifeAddMobile = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_mobile, "field 'activityMemberLifeAddMobile'", EditText.class);
    target.activityMemberLifeAddImage1 = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_image1, "field 'activityMemberLifeAddImage1'", ImageView.class);
    target.activityMemberLifeAddImage2 = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_image2, "field 'activityMemberLifeAddImage2'", ImageView.class);
    target.activityMemberLifeAddImage3 = Utils.findRequiredViewAsType(source, R.id.activity_member_life_add_image3, "field 'activityMemberLifeAddImage3'", ImageView.class);
    // Looked up once as a plain View so it can serve both the field and the click listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_member_life_add_choose_images, "field 'activityMemberLifeAddChooseImages' and method 'onViewClicked'");
    target.activityMemberLifeAddChooseImages = Utils.castView(view, R.id.activity_member_life_add_choose_images, "field 'activityMemberLifeAddChooseImages'", ImageView.class);
    view2131624300 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.activity_member_life_add_submit, "method 'onViewClicked'");
    view2131624301 = view;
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
    T target = this.target;
    // The first call nulls target at its end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMemberLifeAddTitle = null;
    target.activityMemberLifeAddMessage = null;
    target.activityMemberLifeAddTypespinner = null;
    target.activityMemberLifeAddName = null;
    target.activityMemberLifeAddMobile = null;
    target.activityMemberLifeAddImage1 = null;
    target.activityMemberLifeAddImage2 = null;
    target.activityMemberLifeAddImage3 = null;
    target.activityMemberLifeAddChooseImages = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;

    this.target = null;
  }
}
