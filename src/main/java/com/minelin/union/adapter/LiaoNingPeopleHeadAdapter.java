/*
 * Builds header rows that show a name, a title, a good count and an ask count for each entry of a
 * list passed to the constructor. getCount treats a null or empty list as zero rows. getView keeps
 * one inflated row per position in lmap, ignoring the recycled view argument, and rebinds its four
 * text fields from the entry at that position on every call.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.LiaoNingPeopleHeadData;

import java.util.HashMap;
import java.util.List;

public class LiaoNingPeopleHeadAdapter extends BaseAdapter {

    private Context context;
    private List<LiaoNingPeopleHeadData> datas;
    /**
     * Holds one row per position, inflated on first request and returned again for that position
     * afterwards. Entries are never removed.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    /**
     * The list is kept by reference, so later changes to it show only after notifyDataSetChanged
     * is called on this adapter.
     */
    public LiaoNingPeopleHeadAdapter(Context context,List<LiaoNingPeopleHeadData> datas) {
        this.context = context;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null && datas.size() != 0 ?  datas.size() : 0;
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
            item = LayoutInflater.from(context).inflate(R.layout.adapter_liaoning_people_head, parent, false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi, item);
        } else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        viewHolder.name.setText(datas.get(position).getName());
        viewHolder.title.setText(datas.get(position).getTitle());
        viewHolder.gooNumber.setText(datas.get(position).getGoodNumber());
        viewHolder.askNumber.setText(datas.get(position).getAskNumber());
        return item;
    }

    class ViewHolder {

        TextView name,title,gooNumber,askNumber;

        public ViewHolder(View item) {
            name = item.findViewById(R.id.name);
            title = item.findViewById(R.id.title);
            gooNumber = item.findViewById(R.id.goodNumber);
            askNumber = item.findViewById(R.id.askNumber);
        }
    }
}
