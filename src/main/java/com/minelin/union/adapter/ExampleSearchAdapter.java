/*
 * Shows a list of strings in ListView rows, each with an icon chosen from a parallel list of type
 * strings: "0" gives one drawable and anything else gives another. setData must pass two lists,
 * with typeList at least as long as data, because getView indexes both by the same position. Row
 * views are cached per position in lmap, so each position is inflated once. Later calls return
 * that same view instead of the recycled convertView.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelin.union.R;

import java.util.HashMap;
import java.util.List;

public class ExampleSearchAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private List<String> typeList;

    public ExampleSearchAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists and redraws; lmap is kept, so rows already cached are refilled with the
     * new values rather than inflated again.
     */
    public void setData(List<String> data, List<String> typeList) {
        this.data = data;
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must be set before the list asks for a count; an empty list gives 0.
        return data.size() != 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The cache is keyed by position, not by convertView: the convertView passed in is
        // discarded, and the cache grows by one view for each distinct position shown.
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_example_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        //判断展示的标志
        if (typeList.get(position).equals("0")) {
            holder.showTime_detaile_collect_check.setImageDrawable(context.getResources().getDrawable(R.drawable.law_icon_shengyang));
        } else {
            holder.showTime_detaile_collect_check.setImageDrawable(context.getResources().getDrawable(R.drawable.law_icon_form));
        }
        holder.addressTv.setText(data.get(position));
        return convertView;
    }

    /**
     * Maps a position to its inflated row; entries are never removed.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    class ViewHolder {
        TextView addressTv;
        ImageView showTime_detaile_collect_check;

        public ViewHolder(View view) {
            addressTv = (TextView) view.findViewById(R.id.example_address_tv);
            showTime_detaile_collect_check = (ImageView) view.findViewById(R.id.showTime_detaile_collect_check);
        }
    }
}
