/*
 * Lists the answers to one question, each row showing the answerer's head image, name, answer
 * time, admire count and answer text. setDatas replaces the list and redraws, and a null or empty
 * list gives zero rows. getView keeps one inflated row per position in lmap and ignores the
 * recycled view argument. It then rebinds every field from the BodyBean at that position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.MyAskNextData;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class MyAskNextAdapter extends BaseAdapter {

    private Context context;
    private List<MyAskNextData.BodyBean> datas;
    /**
     * Row cache keyed by position. A position's row is inflated on first request and never
     * removed.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public MyAskNextAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MyAskNextData.BodyBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null && datas.size() != 0 ? datas.size() : 0;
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
    public View getView(int posi, View view, ViewGroup parent) {

        final View item;
        final ViewHolder viewHolder;

        if (lmap.get(posi) == null) {
            item = LayoutInflater.from(context).inflate(R.layout.adapter_my_ask_next, parent, false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi, item);
        } else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        // Glide fills the circle head image asynchronously, while the text fields below are set
        // before getView returns.
        Glide.with(context).load(datas.get(position).getAnswerUserHeadUrl()).into(viewHolder.imageView);
        viewHolder.name.setText(datas.get(position).getAnswerUserName());
        viewHolder.time.setText(datas.get(position).getAnswerTime());
        // No fallback is applied here, so the admire count is shown exactly as the item gives it.
        viewHolder.good.setText(datas.get(position).getAdmireNum());

        viewHolder.title.setText(datas.get(position).getContent());

        return item;
    }

    class ViewHolder {

        CircleImageView imageView;
        TextView name, time, good, title;

        public ViewHolder(View item) {
            imageView = item.findViewById(R.id.head);
            name = item.findViewById(R.id.name);
            time = item.findViewById(R.id.time);
            good = item.findViewById(R.id.good);
            title = item.findViewById(R.id.title);
        }
    }
}
