/*
 * Lists forum posts with the author's photo and name, post time, title, content and a comment
 * count. Rows are reused through a tagged ViewHolder. setList swaps in the posts and refreshes. A
 * tap opens ArticleDetailActivity with the post's forumId extra. getItem and getItemId return
 * fixed placeholders, so lookups must go through the list the caller passed in.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.ForumInfoList;
import com.minelin.union.ui.ArticleDetailActivity;

import java.util.ArrayList;

/**
 * 论坛帖子列表，点击打开帖子详情
 */
public class JobOperationFourmAdapter extends BaseAdapter {

    private ArrayList<ForumInfoList> list;
    private Context context;

    public JobOperationFourmAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<ForumInfoList> list) {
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_operation_forum, null);
            holder.headIcon = (SimpleDraweeView) convertView.findViewById(R.id.headIcon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            holder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener opens the post bound at this position.
        final ForumInfoList bean = list.get(i);
        // Uri.parse is applied to the raw photo string, so each post needs a non-null user photo.
        holder.headIcon.setImageURI(Uri.parse(bean.getUserPhoto()));
        holder.name.setText(bean.getUserName());
        holder.timeTv.setText(bean.getPblTime());
        holder.titleTv.setText(bean.getTitle());
        holder.contentTv.setText(bean.getContent());
        // The label is the fixed prefix 评论 plus the count. For example, a value of 12 shows "评论
        // 12".
        holder.countTv.setText("评论 " + bean.getDiscussNum());
        // Replaced on each bind so a recycled row opens the post it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("forumId", bean.getForumId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the six child views of one post row, looked up once per inflation.
     */
    class ViewHolder {
        SimpleDraweeView headIcon;
        TextView name;
        TextView timeTv;
        TextView titleTv;
        TextView contentTv;
        TextView countTv;
    }
}
