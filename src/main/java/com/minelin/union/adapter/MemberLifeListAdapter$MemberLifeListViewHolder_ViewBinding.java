/*
 * Fills and clears the four view fields of a MemberLifeListViewHolder. The constructor finds each
 * view in the given row by id and casts it. Utils.findRequiredViewAsType throws if a view is
 * missing or of another type, so the row layout must contain all four ids with matching types.
 * unbind nulls the fields and the stored target, and a second call to unbind throws
 * IllegalStateException.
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

public class MemberLifeListAdapter$MemberLifeListViewHolder_ViewBinding<T extends MemberLifeListAdapter.MemberLifeListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MemberLifeListAdapter$MemberLifeListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemMemberLifelistImage = Utils.findRequiredViewAsType(source, R.id.item_member_lifelist_image, "field 'itemMemberLifelistImage'", ImageView.class);
        target.itemMemberLifelistTitle = Utils.findRequiredViewAsType(source, R.id.item_member_lifelist_title, "field 'itemMemberLifelistTitle'", TextView.class);
        target.itemMemberLifelistMessage = Utils.findRequiredViewAsType(source, R.id.item_member_lifelist_message, "field 'itemMemberLifelistMessage'", TextView.class);
        target.itemMemberLifelistCreateTime = Utils.findRequiredViewAsType(source, R.id.item_member_lifelist_createTime, "field 'itemMemberLifelistCreateTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so this check fails on any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemMemberLifelistImage = null;
        target.itemMemberLifelistTitle = null;
        target.itemMemberLifelistMessage = null;
        target.itemMemberLifelistCreateTime = null;

        this.target = null;
    }
}
