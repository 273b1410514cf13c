/*
 * Shows replies to an article, each with a Fresco avatar from a url, the user name, the publish
 * time and the content. Tapping a row forwards its position to the LCallBack given to the
 * constructor. setList swaps the list and refreshes, and rows are recycled through convertView
 * with a ViewHolder.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.ArticleReplyList;

import java.util.List;

public class ArticleReplyAdapter extends BaseAdapter {
    /**
     * Set only by the two-argument constructor; every row tap calls it.
     */
    protected LCallBack lCallBack;

    public interface LCallBack {
        /**
         * This adapter always passes false for isCheck.
         */
        void selectItem(int position, boolean isCheck);
    }

    private List<ArticleReplyList> list;
    private Context context;

    public ArticleReplyAdapter(Context context, LCallBack cb) {
        this.context = context;
        this.lCallBack = cb;
    }

    public ArticleReplyAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ArticleReplyList> l) {
        this.list = l;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Null or empty lists both give 0 rows.
        return list != null && list.size() > 0 ? list.size() : 0;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the XML root layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.activity_article_reply_item, null);
            holder.headIcon = (SimpleDraweeView) view.findViewById(R.id.headIcon);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
            holder.replayContentTv = (TextView) view.findViewById(R.id.replayContentTv);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ArticleReplyList bean = list.get(i);
        // The photo string is parsed into a Uri and handed to the Fresco view to load.
        Uri uri = Uri.parse(bean.getUserPhoto());
        holder.headIcon.setImageURI(uri);
        holder.name.setText(bean.getUserName());
        // The time shown is the publish time field.
        holder.timeTv.setText(bean.getPblTime());
        // The reply content goes into replayContentTv.
        holder.replayContentTv.setText(bean.getContent());

        // Replaced on every bind; the final position i is captured, so the tap reports the
        // position this view was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lCallBack.selectItem(i, false);
            }
        });

        return view;
    }

    /**
     * Caches the row's views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        SimpleDraweeView headIcon;
        TextView name;
        TextView replayContentTv;
        TextView contentTv;
        TextView timeTv;
    }
}
