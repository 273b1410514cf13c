/*
 * Lists organisation members with name, post, department and photo. Tapping a row opens
 * PersonalInfoActivity for that user with isDelete set to false. setList replaces the members and
 * refreshes, and getCount treats null as empty.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.OrgsUserList;
import com.minelin.union.ui.PersonalInfoActivity;

import java.util.ArrayList;

/**
 * 机构人员列表，点击打开联系人详情。
 */
public class ThirdListAdapter extends BaseAdapter {
    private ArrayList<OrgsUserList> list;
    private Context context;

    public ThirdListAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<OrgsUserList> list) {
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
        // Inflated only without a recycled view. Every text, the photo and the listener are
        // overwritten below, and the photo string must be non-null for Uri.parse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_search_result_item, null);
        }
        // Declared final so the click listener opens the person bound at this position.
        final OrgsUserList entity = list.get(i);
        ((TextView) view.findViewById(R.id.memberName)).setText(entity.getUserName());
        ((TextView) view.findViewById(R.id.position)).setText(entity.getUserPostMain());
        ((TextView) view.findViewById(R.id.company)).setText(entity.getUserDept());
        ((SimpleDraweeView) view.findViewById(R.id.memberIcon)).setImageURI(Uri.parse(entity.getUserPhoto()));
        // Set on every bind so a recycled row opens the person it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", entity.getUserId());
                intent.putExtra("isDelete", false);
                // Started with startActivity, so unlike the group member grid no result comes back
                // to the host.
                context.startActivity(intent);
            }
        });
        return view;
    }
}
