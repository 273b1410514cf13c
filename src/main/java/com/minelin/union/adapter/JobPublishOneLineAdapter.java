/*
 * Binds news entries as single-line rows of title and publish time, reusing rows through a tagged
 * ViewHolder. Entries whose isQuery is "0" get bold titles. Taps go to the LCallBack given at
 * construction as the position plus a query flag of true.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.CommonInfoList;

import java.util.List;

/**
 * 一行样式（列表样式"1"和"4"）：标题和时间，未读的加粗
 */
public class JobPublishOneLineAdapter extends BaseAdapter {

    private List<CommonInfoList> list;
    private Context context;
    /**
     * Called on every tap without a null check, so the constructor must receive a callback.
     */
    protected LCallBack lCallBack;

    public interface LCallBack {
        void selectItem(int position, boolean query);
    }

    public JobPublishOneLineAdapter(Context context, LCallBack cb) {
        this.context = context;
        this.lCallBack = cb;
    }

    public void setList(List<CommonInfoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_train_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.titleTv);
            holder.time = (TextView) convertView.findViewById(R.id.timeTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonInfoList info = list.get(i);
        holder.title.setText(info.getTitle());
        holder.time.setText(info.getPrlTime());
        // Fake bold is applied to the title's paint and reset on each bind. "0" gives bold, and
        // any other value, null included, gives normal weight, so recycled rows never keep a stale
        // style.
        TextPaint tp = holder.title.getPaint();
        tp.setFakeBoldText("0".equals(info.getIsQuery()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position i is captured per bind, so the callback receives the row's
                // current index, for example 4 for the fifth row.
                lCallBack.selectItem(i, true);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
