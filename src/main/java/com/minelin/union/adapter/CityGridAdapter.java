/*
 * Supplies a grid with one cell per drawable resource id, and each cell shows only that icon.
 * setDatas replaces the id list and refreshes. getCount treats null as empty, while getItem
 * returns the boxed id at a position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minelin.union.R;

import java.util.List;

/**
 * 城工会服务宫格适配器，每格一个图标
 */
public class CityGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Drawable resource ids, one per cell, in display order.
     */
    private List<Integer> datas;

    public CityGridAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Integer> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        // The Integer unboxes to a resource id. On a recycled cell this replaces the previous
        // icon.
        icon.setImageResource(datas.get(position));
        return convertView;
    }
}
