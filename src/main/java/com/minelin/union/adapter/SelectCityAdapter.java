/*
 * Feeds a list of city names, one text row per string. setList replaces the names and refreshes.
 * getCount treats null as empty, and getItem returns the name at a position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;

import java.util.List;

/**
 * 城市选择适配器
 */
public class SelectCityAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public SelectCityAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are refilled, not reinflated. The text is overwritten with the name at the
        // new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
        }
        TextView cityName = (TextView) convertView.findViewById(R.id.cityName);
        cityName.setText(list.get(position));
        return convertView;
    }
}
