/*
 * Lists labor style entries from a LaborStylelaborlistBean, each row showing an avatar, name,
 * creation time and title. setDatas replaces the bean and redraws; every read goes through
 * getBody().getList(), and rows reuse recycled views with a ButterKnife-bound holder.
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
import com.minelin.union.entity.LaborStylelaborlistBean;

public class LaborStylelaborlistAdapter extends BaseAdapter {
    private Context context;
    private LaborStylelaborlistBean datas;

    public LaborStylelaborlistAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(LaborStylelaborlistBean datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null bean counts as empty; a non-null bean must have a body and list, as they are read
        // without checks.
        return datas != null ? datas.getBody().getList().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas != null ? datas.getBody().getList().get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LavorListViewHolder holder;
        if (view == null) {
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it.
            view = LayoutInflater.from(context).inflate(R.layout.item_laborstyle_list, viewGroup, false);
            holder = new LavorListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LavorListViewHolder) view.getTag();
        }

        // Glide loads the head URL center-cropped into the avatar and shows default_error if
        // loading fails.
        Glide.with(context).load(datas.getBody().getList().get(i).getHeadUrl()).error(R.drawable.default_error).centerCrop().into(holder.itemLabstylistIconImage);
        holder.itemLabstylistNameTxt.setText(datas.getBody().getList().get(i).getName());
        holder.itemLabstylistTimeText.setText(datas.getBody().getList().get(i).getCreateTime());
        // String concatenation turns the title into a String for setText, so a null title shows as
        // the text null.
        holder.itemLabstylistContentText.setText(datas.getBody().getList().get(i).getTitle()+"");

        return view;
    }

    static class LavorListViewHolder {
        @BindView(R.id.item_labstylist_icon_image)
        ImageView itemLabstylistIconImage;
        @BindView(R.id.item_labstylist_name_txt)
        TextView itemLabstylistNameTxt;
        @BindView(R.id.item_labstylist_time_text)
        TextView itemLabstylistTimeText;
        @BindView(R.id.item_labstylist_content_text)
        TextView itemLabstylistContentText;

        LavorListViewHolder(View view) {
            // Fills the four @BindView fields through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
