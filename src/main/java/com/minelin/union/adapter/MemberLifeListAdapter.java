/*
 * Shows member life entries, each row with one image, a title, a message and a creation time.
 * setDatas replaces the list and redraws, and a null list counts as zero rows. getView reuses the
 * recycled row the list passes in and keeps its ViewHolder in the row's tag. Because rows are
 * recycled, each bind sets or clears every view so that no earlier item's content is left showing.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.MemberLifeListBean;

import java.util.ArrayList;

public class MemberLifeListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MemberLifeListBean> datas;

    public MemberLifeListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<MemberLifeListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list has been set. Out-of-range positions still throw from the
        // list.
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberLifeListViewHolder viewHolder;
        // A null convertView means the list has no row to recycle, so one is inflated and its
        // views are bound once through the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_lifelist, parent, false);
            viewHolder = new MemberLifeListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberLifeListViewHolder) convertView.getTag();
        }

        // Only the first image is loaded. getImgs must not return null. Failed loads show
        // default_error. With no image, a recycled row's picture is cleared.
        if (datas.get(position).getImgs().size() > 0) {
            Glide.with(context)
                    .load(datas.get(position).getImgs().get(0))
                    .error(R.drawable.default_error)
                    .centerCrop()
                    .into(viewHolder.itemMemberLifelistImage);
        } else {
            Glide.clear(viewHolder.itemMemberLifelistImage);
        }
        viewHolder.itemMemberLifelistTitle.setText(datas.get(position).getTitle());
        // Null or empty text shows the fallback 暂时没有介绍. A message made only of spaces is not empty
        // and is shown as is.
        if (datas.get(position).getMessage() == null || datas.get(position).getMessage().isEmpty() || datas.get(position).getMessage().equals("")) {
            viewHolder.itemMemberLifelistMessage.setText("暂时没有介绍");
        } else {
            viewHolder.itemMemberLifelistMessage.setText(datas.get(position).getMessage());
        }
        viewHolder.itemMemberLifelistCreateTime.setText(datas.get(position).getCreateTime());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are filled by ButterKnife.bind
     * in the constructor.
     */
    static class MemberLifeListViewHolder {

        @BindView(R.id.item_member_lifelist_image)
        ImageView itemMemberLifelistImage;
        @BindView(R.id.item_member_lifelist_title)
        TextView itemMemberLifelistTitle;
        @BindView(R.id.item_member_lifelist_message)
        TextView itemMemberLifelistMessage;
        @BindView(R.id.item_member_lifelist_createTime)
        TextView itemMemberLifelistCreateTime;

        MemberLifeListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
