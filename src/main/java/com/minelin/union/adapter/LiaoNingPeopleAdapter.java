/*
 * Shows a people list from a LiaoNingPeopleData body in a RecyclerView, where each entry's status
 * of 1 or 0 picks a top row layout or a down row layout. getItemViewType stores the status of the
 * entry it is asked about in the type field, and onCreateViewHolder and onBindViewHolder branch on
 * that field rather than on their own arguments, so they follow whichever position getItemViewType
 * saw last. A tap on a row calls the ItemOnClickListener and then opens a detail activity, one per
 * row kind, with extras read from the entry at the holder's current position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.LiaoNingPeopleData;
import com.minelin.union.interfaces.ItemOnClickListener;
import com.minelin.union.ui.LiaoNingPeopleDetaies2Activity;
import com.minelin.union.ui.LiaoNingPeopleDetaiesActivity;
import com.minelin.union.view.CircleImageView;

import java.util.List;

public class LiaoNingPeopleAdapter extends RecyclerView.Adapter {
    private Context context;
    private LiaoNingPeopleData.BodyBean data;
    /**
     * Both are set in getItemViewType to the whole data list, not a filtered part, so indexing
     * either by position reads the same entry as data.getList().
     */
    private List<LiaoNingPeopleData.BodyBean.ListBean> topData, downData;
    // status of the item last passed to getItemViewType
    private String type;
    private ItemOnClickListener recyclerItemOnClick;

    public LiaoNingPeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Overwrites the shared type on every call; data must be set before the first call.
        type = data.getList().get(position).getStatus();
        if (type.equals("1")) {
            topData = data.getList();
        } else if (type.equals("0")) {
            downData = data.getList();
        }
        // The status string doubles as the view type, so 1 maps to 1 and 0 to 0; a non-numeric
        // status makes parseInt throw.
        return Integer.parseInt(data.getList().get(position).getStatus());
    }

    /**
     * Must run before the RecyclerView asks for a count, since getItemCount reads data without a
     * null check.
     */
    public void setData(LiaoNingPeopleData.BodyBean data) {
        this.data = data;

        notifyDataSetChanged();
    }

    public void setRecyclerItemOnClick(ItemOnClickListener recyclerItemOnClick) {
        this.recyclerItemOnClick = recyclerItemOnClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If type is neither 1 nor 0, no branch runs and null is returned.
        View headView;
        RecyclerView.ViewHolder holder = null;
        if (type.equals("1")) {
            headView = LayoutInflater.from(context).inflate(R.layout.adapter_liaoning_people_head, parent, false);
            holder = new TopViewHolder(headView);
        } else if (type.equals("0")) {
            View footView = LayoutInflater.from(context).inflate(R.layout.adapter_liaoning_people_foot, parent, false);
            holder = new DownViewHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on type still holding the status the holder was created for.
        if (type.equals("1")) {
            final TopViewHolder topHolder = (TopViewHolder) holder;
            Glide.with(context).load(topData.get(position).getHeadUrl()).into(topHolder.topImage);
            topHolder.topName.setText(topData.get(position).getName());
            topHolder.topTitle.setText(topData.get(position).getIntroduce());
            topHolder.topCheckIn.setText(topData.get(position).getAdmireNum());
            topHolder.topProblem.setText(topData.get(position).getAskNum());
            // A new listener replaces the old one on every bind.
            topHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, shadowing the bound one, so the extras
                    // follow where the row sits now.
                    int position = topHolder.getLayoutPosition();
                    // Called with no null check, so setRecyclerItemOnClick must be called before a
                    // row can be tapped.
                    recyclerItemOnClick.onItemClick(position);
                    Intent intent = new Intent(context, LiaoNingPeopleDetaiesActivity.class);
                    // The id and tranftsManId extras carry the same value.
                    intent.putExtra("id", data.getList().get(position).getTranftsManId());
                    intent.putExtra("url", data.getList().get(position).getShowUrl());
                    intent.putExtra("head", data.getList().get(position).getHeadUrl());
                    intent.putExtra("name", data.getList().get(position).getName());
                    // Only top rows send the admire extra.
                    intent.putExtra("admire",data.getList().get(position).getHasAdmire());
                    intent.putExtra("intrduce",data.getList().get(position).getIntroduce());
                    intent.putExtra("shareUrl", data.getList().get(position).getShareUrl());
                    intent.putExtra("tranftsManId",data.getList().get(position).getTranftsManId());
                    Log.i("log","---saetgg---"+data.getList().get(position).getTranftsManId());
                    context.startActivity(intent);
                }
            });
        } else if (type.equals("0")) {
            final DownViewHolder downHolder = (DownViewHolder) holder;
            Glide.with(context).load(downData.get(position).getHeadUrl()).into(downHolder.downHead);
            downHolder.downName.setText(downData.get(position).getName());
            downHolder.downTitle.setText(downData.get(position).getIntroduce());
            downHolder.downLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = downHolder.getLayoutPosition();
                    recyclerItemOnClick.onItemClick(position);
                    // Down rows open the second detail activity with the same extras as top rows
                    // apart from admire.
                    Intent intent = new Intent(context, LiaoNingPeopleDetaies2Activity.class);
                    intent.putExtra("id", data.getList().get(position).getTranftsManId());
                    intent.putExtra("url", data.getList().get(position).getShowUrl());
                    intent.putExtra("head", data.getList().get(position).getHeadUrl());
                    intent.putExtra("name", data.getList().get(position).getName());
                    intent.putExtra("intrduce",data.getList().get(position).getIntroduce());
                    intent.putExtra("shareUrl", data.getList().get(position).getShareUrl());
                    intent.putExtra("tranftsManId",data.getList().get(position).getTranftsManId());
                    Log.i("log","---saetggsfsf---"+data.getList().get(position).getTranftsManId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Equal to the list size in every case; data must already be set.
        return data.getList().size() == 0 ? 0 : data.getList().size();
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        ImageView topImage;
        TextView topName, topTitle,topCheckIn,topProblem;

        /**
         * Views are looked up once, when the holder is created.
         */
        public TopViewHolder(View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.liao_top_layout);
            topImage = (ImageView) itemView.findViewById(R.id.liao_ning_top_head_image);
            topName = (TextView) itemView.findViewById(R.id.liao_ning_top_head_name_tv);
            topTitle = (TextView) itemView.findViewById(R.id.liao_ning_top_head_title_tv);
            topCheckIn = (TextView) itemView.findViewById(R.id.liao_ning_top_checkIn_tv);
            topProblem = (TextView) itemView.findViewById(R.id.liao_ning_top_problem_tv);
        }
    }

    class DownViewHolder extends RecyclerView.ViewHolder {
        CircleImageView downHead;
        TextView downName, downTitle;
        LinearLayout downLayout;
        public DownViewHolder(View itemView) {
            super(itemView);
            downTitle = (TextView) itemView.findViewById(R.id.liao_down_title);
            downName = (TextView) itemView.findViewById(R.id.liao_down_name);
            downHead = (CircleImageView) itemView.findViewById(R.id.liao_down_head_iamge);
            downLayout = (LinearLayout) itemView.findViewById(R.id.liao_down_layout);
        }
    }
}
