/*
 * Lists the user's own questions, each row showing the question text, its answer count and its
 * creation time. setDatas replaces the list and redraws, and a null or empty list gives zero rows.
 * getView keeps one inflated row per position in lmap, ignores the recycled view argument, and
 * rebinds the three texts on every call.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.MyAskData;

import java.util.HashMap;
import java.util.List;

public class MyAskAdapter extends BaseAdapter{

    private Context context;
    private List<MyAskData.BodyBean.ListBean> datas;
    /**
     * Holds one row per position, kept for the adapter's lifetime and returned again whenever that
     * position is requested.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public MyAskAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MyAskData.BodyBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null && datas.size() !=0 ? datas.size() : 0;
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

        if (lmap.get(posi) == null){
            item = LayoutInflater.from(context).inflate(R.layout.adapter_my_ask,parent,false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi,item);
        }else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        viewHolder.title.setText(datas.get(position).getContent());
        // TextUtils.isEmpty is true for both null and "", so a missing count shows 0 while "3"
        // shows 3.
        if (!TextUtils.isEmpty(datas.get(position).getAnswerNum())){
            viewHolder.anwer.setText(datas.get(position).getAnswerNum());
        }else {
            viewHolder.anwer.setText("0");
        }

        viewHolder.time.setText(datas.get(position).getCreateTime());

        return item;
    }

    class ViewHolder {

        TextView title,anwer,time;

        public ViewHolder(View item) {
            title = item.findViewById(R.id.title);
            // The answer-count text view has the id state_text in the layout.
            anwer = item.findViewById(R.id.state_text);
            time = item.findViewById(R.id.time);
        }
    }
}
