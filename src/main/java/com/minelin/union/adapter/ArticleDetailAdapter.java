/*
 * Shows the discussion entries of an article: a Fresco avatar from a url, name, time, floor number
 * and content, with a nested list of replies under each. The nested list uses a fresh
 * ArticleDetailItemAdapter per bind, collapsed to the first reply, and a label that toggles
 * between that one reply and all of them. Taps on the content or on a nested reply go to the
 * LCallBack given to the constructor, carrying forum, user and discussion ids. setList swaps the
 * data and refreshes.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.ArticleDetailList;
import com.minelin.union.network.ArticleDetailReplies;
import com.minelin.union.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailAdapter extends BaseAdapter {
    /**
     * Set only by the two-argument constructor; every content tap and nested-reply tap calls it.
     */
    protected LCallBack lCallBack;

    public interface LCallBack {
        /**
         * Top-level taps pass an empty replyUserId; nested taps pass the reply's user id as both
         * replyUserId and userId.
         */
        void reply(String forumId, String replyUserId, String userId, String discussId);
    }

    private ArrayList<ArticleDetailList> list;
    private Context context;

    public ArticleDetailAdapter(Context context, LCallBack cb) {
        this.context = context;
        this.lCallBack = cb;
    }

    public void setList(ArrayList<ArticleDetailList> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public ArticleDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_article_detail_item, null);
            holder.headIcon = (SimpleDraweeView) view.findViewById(R.id.headIcon);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.replyLayout);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
            holder.floorTv = (TextView) view.findViewById(R.id.floorTv);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            holder.lookAll = (TextView) view.findViewById(R.id.lookAll);
            holder.listView = (ListViewForScrollView) view.findViewById(R.id.listView);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ArticleDetailList bean = list.get(i);
        // The photo string is parsed as a Uri for the Fresco view, which loads it.
        Uri uri = Uri.parse(bean.getUserPhoto());
        holder.headIcon.setImageURI(uri);
        holder.name.setText(bean.getUserName());
        holder.timeTv.setText(bean.getDiscussTime());
        // The floor number gets the suffix appended, e.g. floor 5 shows "5楼".
        holder.floorTv.setText(bean.getFloor() + "楼");
        holder.contentTv.setText(bean.getContent());

        //点击评论列表
        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the captured bean, so the tap reports the entry bound when the listener
                // was set; the listener is replaced on each bind.
                lCallBack.reply(bean.getForumId(), "", bean.getUserId(), bean.getDiscussId());
            }
        });

        // A null or empty reply list hides the whole reply area.
        final List<ArticleDetailReplies> repliesList = bean.getReplies();
        if (repliesList != null && repliesList.size() > 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A new adapter each bind means expand/collapse state never carries over into a
            // recycled row.
            final ArticleDetailItemAdapter adapter = new ArticleDetailItemAdapter(context);

            final List<ArticleDetailReplies> oneList = new ArrayList<>();
            oneList.add(repliesList.get(0));

            // The label is reset on every bind, so reused rows start collapsed.
            holder.lookAll.setText("查看全部评论");

            // Only the first reply is shown at first; oneList is kept to restore this state.
            adapter.setRepliesList(oneList);
            holder.listView.setAdapter(adapter);

            // With 3 replies: one is shown and the label is visible; a tap shows all three and
            // switches the label, and a second tap goes back to one. With exactly one reply the
            // label is hidden.
            if (repliesList.size() > 1) {
                holder.lookAll.setVisibility(View.VISIBLE);
                // A final copy of the holder for use inside the listener.
                final ViewHolder holder1 = holder;
                holder.lookAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Expanded state is kept only in the label's text, so the check compares
                        // it to the collapsed label.
                        String str = holder1.lookAll.getText().toString();
                        if ("查看全部评论".equals(str)) {
                            adapter.setRepliesList(repliesList);
                            holder1.lookAll.setText("收起评论");
                        } else {
                            adapter.setRepliesList(oneList);
                            holder1.lookAll.setText("查看全部评论");
                        }
                    }
                });
            } else {
                holder.lookAll.setVisibility(View.GONE);
            }

            // Collapsed, the nested list shows only row 0, which is repliesList.get(0); expanded,
            // rows match repliesList, so indexing the full list gives the tapped reply in both
            // states.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("mark", "点击了--->" + i);
                    lCallBack.reply(repliesList.get(i).getForumId(), repliesList.get(i).getUserId(),
                            repliesList.get(i).getUserId(), repliesList.get(i).getDiscussId());
                }
            });

        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the views of one inflated row so later binds skip the lookups.
     */
    class ViewHolder {
        SimpleDraweeView headIcon;
        TextView name;
        TextView floorTv;
        TextView contentTv;
        TextView timeTv;
        LinearLayout replyLayout;
        TextView lookAll;
        ListViewForScrollView listView;
    }
}
