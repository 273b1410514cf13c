/*
 * Generated binding that, when constructed from a row view, looks up the four views of a labor
 * style list row and assigns them to the LavorListViewHolder's fields; unbind clears those fields
 * and the stored target.
 */
package com.minelin.union.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minelin.union.R;

public class LaborStylelaborlistAdapter$LavorListViewHolder_ViewBinding<T extends LaborStylelaborlistAdapter.LavorListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LaborStylelaborlistAdapter$LavorListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing or mistyped view fails here, with the quoted field name
    // in the error.
    target.itemLabstylistIconImage = Utils.findRequiredViewAsType(source, R.id.item_labstylist_icon_image, "field 'itemLabstylistIconImage'", ImageView.class);
    target.itemLabstylistNameTxt = Utils.findRequiredViewAsType(source, R.id.item_labstylist_name_txt, "field 'itemLabstylistNameTxt'", TextView.class);
    target.itemLabstylistTimeText = Utils.findRequiredViewAsType(source, R.id.item_labstylist_time_text, "field 'itemLabstylistTimeText'", TextView.class);
    target.itemLabstylistContentText = Utils.findRequiredViewAsType(source, R.id.item_labstylist_content_text, "field 'itemLabstylistContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemLabstylistIconImage = null;
    target.itemLabstylistNameTxt = null;
    target.itemLabstylistTimeText = null;
    target.itemLabstylistContentText = null;

    this.target = null;
  }
}
