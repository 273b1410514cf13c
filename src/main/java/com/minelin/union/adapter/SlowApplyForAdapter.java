/*
 * Builds an application form as a list of labelled input rows, one per SlowApplyForData entry.
 * Each row view is created once, cached by position and never handed to another entry. Its
 * EditText therefore keeps its text and watcher for the adapter's lifetime. Typed text is written
 * straight back into its entry, so the list passed in always holds the current form values.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.SlowApplyForData;

import java.util.HashMap;
import java.util.List;

/**
 * 申请表: 每行一个名称和一个输入框, 输入的内容写回 SlowApplyForData
 */
public class SlowApplyForAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<SlowApplyForData> list;
    /**
     * Row views keyed by position. The offered convertView is ignored, so a row's watcher never
     * ends up bound to a different entry.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    public SlowApplyForAdapter(Context context, List<SlowApplyForData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        View view = lmap.get(position);
        if (view == null) {
            final SlowApplyForData data = list.get(position);
            view = LayoutInflater.from(context).inflate(R.layout.item_slow_apply_for, parent, false);
            ((TextView) view.findViewById(R.id.name)).setText(data.getName());
            EditText editText = (EditText) view.findViewById(R.id.value);
            editText.setHint(data.getHint());
            // Filled before the watcher is attached, so the initial value does not call back into
            // setValue.
            editText.setText(data.getValue());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so the entry mirrors the field at all times.
                    data.setValue(s.toString());
                }
            });
            // The cache grows to one view per position shown. For example, a 10-field form keeps
            // 10 rows alive.
            lmap.put(position, view);
        }
        return view;
    }
}
