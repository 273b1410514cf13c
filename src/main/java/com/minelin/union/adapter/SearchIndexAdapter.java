/*
 * Shows a grid of unit names and reports a tapped one back to the hosting screen. The context must
 * be a SearchIndexActivity, because each click casts it and calls setCityText with the tapped
 * string.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.ui.SearchIndexActivity;

import java.util.List;

/**
 * 机关单位选择表格，点击后把单位交给 SearchIndexActivity。
 */
public class SearchIndexAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public SearchIndexAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Only the name text and the click listener change per bind, and recycled cells get both
        // replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_second_list_item, null);
        }
        ((TextView) view.findViewById(R.id.name)).setText(list.get(i));
        // The listener captures position i and reads the list when clicked, so it uses whatever
        // list setList last supplied.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchIndexActivity) context).setCityText(list.get(i));
            }
        });
        return view;
    }
}
