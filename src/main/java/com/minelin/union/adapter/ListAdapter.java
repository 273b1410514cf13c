/*
 * Shows a list where each row shows only the title of its ListBean item. setListDatas replaces the
 * list and redraws. A null list counts as zero rows, and before any call the list starts empty.
 * getView keeps one inflated row per position in lmap and ignores the recycled view argument.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.ListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before setListDatas is called.
     */
    private List<ListData.BodyBean.ListBean> listDatas = new ArrayList<>();
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public ListAdapter(Context context) {
        this.context = context;
    }

    public void setListDatas(List<ListData.BodyBean.ListBean> listData) {
        this.listDatas = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listDatas != null && listDatas.size() != 0 ? listDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed: getItem always returns null and getItemId always
        // returns 0. Callers must look items up in their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int posi, View view, ViewGroup parent) {
        final View item;
        final ViewHolder viewHolder;

        if (lmap.get(posi) == null){
            item = LayoutInflater.from(context).inflate(R.layout.item_list_,parent,false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi,item);
        }else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        viewHolder.title.setText(listDatas.get(position).getTitle());

        return item;
    }

    class ViewHolder{

        /**
         * Only title is filled by getView. The time, sizeA, sizeB and name views are looked up but
         * keep whatever the layout defines.
         */
        TextView title,time,sizeA,sizeB,name;

        public ViewHolder(View item) {

            title = (TextView) item.findViewById(R.id.title);
            time = (TextView) item.findViewById(R.id.time);
            sizeA = (TextView) item.findViewById(R.id.sizea);
            sizeB = (TextView) item.findViewById(R.id.sizeb);
            name = (TextView) item.findViewById(R.id.name);
        }
    }
}
