/*
 * Feeds a list of activities from an ActivityData.BodyBean given to setDatas, building one row
 * view per position and keeping it in a map rather than using the view the list passes back for
 * reuse. Only entries whose status is "1" get their title, a cover loaded by Glide, and a visible
 * status area; tapping that area starts PastActivitiesActivity with the entry's id and page url.
 * setDatas must run before the list asks for its count, because getCount reads the data set
 * directly.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.ActivityData;
import com.minelin.union.ui.PastActivitiesActivity;

import java.util.HashMap;

public class ActivityListAdapter extends BaseAdapter {
    private Context context;
    private ActivityData.BodyBean datas; //声明数据集
    /**
     * Position-to-view cache: an entry is added on the first getView for a position and never
     * removed, so a position rebinds the view first inflated for it, even after setDatas supplies
     * new data.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(ActivityData.BodyBean datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return datas.getList().size() != 0 ? datas.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list entry.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {

        RelativeLayout ongoing_image;//活动状态图片
        TextView titleTv;//活动标题
        ImageView coverTv;//活动封面

        public ViewHolder(View view) {
            ongoing_image = view.findViewById(R.id.ongoing_image);
            titleTv = (TextView) view.findViewById(R.id.list_title_tv);
            coverTv = (ImageView) view.findViewById(R.id.list_cover);

        }

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityListAdapter.ViewHolder holder;
        View view;
        // The passed-in convertView is not used; reuse comes only from lmap, keyed by position.
        if (lmap.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_activity_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            lmap.put(position, view);
        } else {
            view = lmap.get(position);
            holder = (ViewHolder) view.getTag();
        }

        // For any other status the status area is only hidden; title and cover are left as the
        // view already shows them.
        if (datas.getList().get(position).getStatus().equals("1")) {
            holder.ongoing_image.setVisibility(View.VISIBLE);
            holder.titleTv.setText(datas.getList().get(position).getTitle());
            Glide.with(context).load(datas.getList().get(position).getImageUrl()).into(holder.coverTv);

            // A fresh listener is set on every bind, and it reads the list when clicked, so it
            // uses whatever data set is current at that moment.
            holder.ongoing_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PastActivitiesActivity.class);
                    intent.putExtra("id", datas.getList().get(position).getId());
                    intent.putExtra("url", datas.getList().get(position).getPageUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.ongoing_image.setVisibility(View.GONE);
        }
        return view;
    }
}
