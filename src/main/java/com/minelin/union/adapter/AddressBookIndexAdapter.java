/*
 * Feeds a list view with one row per group, showing the group name, the member count in
 * parentheses and the logo. The owner supplies the groups through setList, which swaps the
 * reference and asks the view to redraw. getCount treats a null list as empty, so the adapter can
 * be attached before any data has arrived.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.GroupList;

import java.util.ArrayList;

/**
 * 我的群组列表：群头像、群名称和人数；点击由 AddressBookIndexFragment 处理。
 */
public class AddressBookIndexAdapter extends BaseAdapter {
    private ArrayList<GroupList> list;
    private Context context;

    public AddressBookIndexAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and triggers a redraw. Later changes to
     * that list show up on the next redraw.
     */
    public void setList(ArrayList<GroupList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered. A recycled row is simply
        // refilled by the lines below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_address_book_item, null);
        }
        GroupList entity = list.get(i);
        ((TextView) view.findViewById(R.id.groupName)).setText(entity.getGroupName());
        ((TextView) view.findViewById(R.id.userNum)).setText("(" + entity.getUserNum() + ")");
        // A null logo skips the load, so the image view keeps whatever it currently shows.
        if (entity.getLogo() != null) {
            ((SimpleDraweeView) view.findViewById(R.id.logo)).setImageURI(Uri.parse(entity.getLogo()));
        }
        return view;
    }
}
