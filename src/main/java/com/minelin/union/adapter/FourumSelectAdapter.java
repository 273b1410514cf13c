/*
 * Fills a grid with one text cell per forum category, showing its forum name. setList replaces the
 * categories and refreshes. getCount treats null as empty, and getItem returns the category at a
 * position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.CategoryList;

import java.util.ArrayList;

/**
 * 论坛分类格子：每格一个分类名
 */
public class FourumSelectAdapter extends BaseAdapter {

    private ArrayList<CategoryList> list;
    private Context context;

    public FourumSelectAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<CategoryList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the cell the grid's
            // layout params. The layout's root must itself be a TextView, because the bind casts
            // convertView directly.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_select, parent, false);
        }
        ((TextView) convertView).setText(list.get(i).getForumName());
        return convertView;
    }
}
