/*
 * Lists the entries of an ExampleSearchResultData.BodyBean in a ListView. Each row shows the
 * entry's type as its title, its name as its text, and its image loaded by Glide with a local
 * fallback. setData swaps the body and redraws, and getItem returns the list element itself. Row
 * views are cached by position in lmap and reused for that position on later calls.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.ExampleSearchResultData;

import java.util.HashMap;

public class ExampleSearchResultAdapter extends BaseAdapter {
    private Context context;
    private ExampleSearchResultData.BodyBean data;

    public ExampleSearchResultAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * lmap survives the swap, so cached row views are refilled with the new body's values at the
     * same positions.
     */
    public void setData(ExampleSearchResultData.BodyBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data and its list must be set and non-null before the first layout pass asks for a
        // count.
        return data.getList().size() != 0 ? data.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry object itself, while getItemId only echoes the position.
        return data.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The convertView passed in is ignored; the view cached for this position is used, or a
        // new one is inflated and stored.
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_example_search_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(data.getList().get(position).getType());
        holder.text.setText(data.getList().get(position).getName());
        // Glide shows back_stage_ if the image URL fails to load.
        Glide.with(context).load(data.getList().get(position).getImageurl()).error(R.drawable.back_stage_).into(holder.image);
        return convertView;
    }

    /**
     * Holds one cached row for each position seen so far, and is never cleared.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    class ViewHolder {
        TextView title, text;
        ImageView image;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            text = (TextView) view.findViewById(R.id.text);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
