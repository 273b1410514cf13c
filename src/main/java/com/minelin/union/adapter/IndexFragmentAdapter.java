/*
 * Lists general news entries with title, publisher and publish time, reusing row views through a
 * tagged ViewHolder. Taps are not resolved here. Each row reports its position to the LCallBack
 * given at construction, and the host maps it back to its own list. With the one-argument
 * constructor no callback is set, so taps do nothing.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.CommonInfoList;

import java.util.List;

/**
 * 首页资讯列表适配器，点击通过 LCallBack 交给宿主
 */
public class IndexFragmentAdapter extends BaseAdapter {

    private Context context;
    private List<CommonInfoList> list;
    /**
     * Protected so subclasses can supply or replace it. Null disables row taps.
     */
    protected LCallBack lCallBack;

    public IndexFragmentAdapter(Context context) {
        this.context = context;
    }

    public IndexFragmentAdapter(Context context, LCallBack lCallBack) {
        this.context = context;
        this.lCallBack = lCallBack;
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_info, null);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.publisher = (TextView) convertView.findViewById(R.id.publisher_tv);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonInfoList info = list.get(position);
        holder.title.setText(info.getTitle());
        holder.publisher.setText(info.getPublisher());
        holder.time.setText(info.getPrlTime());
        // Rebound on every call so a recycled row reports its current position, not the one it was
        // first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lCallBack != null) {
                    lCallBack.selectItem(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView publisher;
        TextView time;
    }

    /**
     * Implemented by the host to react to a tapped row, by its position in the list last passed to
     * setList.
     */
    public interface LCallBack {
        void selectItem(int position);
    }
}
