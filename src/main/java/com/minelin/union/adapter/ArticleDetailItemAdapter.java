/*
 * Renders each reply in the nested list as one styled text: the replier's name in a highlight
 * colour, an optional reply marker with the replied-to name, the content, then the time in grey.
 * The text is built as an HTML string and parsed with Html.fromHtml; names and content go through
 * TextUtils.htmlEncode so their characters show literally instead of acting as markup.
 * setRepliesList swaps the list and refreshes, which is how the parent adapter expands and
 * collapses replies.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.ArticleDetailReplies;

import java.util.List;

public class ArticleDetailItemAdapter extends BaseAdapter {
    private List<ArticleDetailReplies> repliesList;
    private Context context;
    private boolean isAll;

    public ArticleDetailItemAdapter(Context context) {
        this.context = context;
    }

    public void setRepliesList(List<ArticleDetailReplies> l) {
        this.repliesList = l;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty lists both give 0 rows.
        return repliesList != null && repliesList.size() > 0 ? repliesList.size() : 0;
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
            // Inflated without a parent, so root layout params from the XML are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.activity_article_detail_item_item, null);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For userName "A", replyUserName "B" and content "hi", the visible text is "A：回复B：hi",
        // followed by the gap and the time.
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#e06127'>");
        sb.append(TextUtils.htmlEncode(repliesList.get(i).getUserName()));
        sb.append("：");
        sb.append("</font>");
        String repName = repliesList.get(i).getReplyUserName();
        // A null or empty reply-to name leaves out the reply marker and name, showing just
        // "name：content".
        if (!TextUtils.isEmpty(repName)) {
            sb.append("回复");
            sb.append(TextUtils.htmlEncode(repName));
            sb.append("：");
        }
        sb.append(TextUtils.htmlEncode(repliesList.get(i).getContent()));

        // Four &nbsp; entities keep the gap before the time, because plain spaces collapse when
        // parsed as HTML.
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        sb.append("<font color='#a8a7a7' size='12'>");
        sb.append(repliesList.get(i).getReplyTime());
        sb.append("</font>");
        // Parsing turns the font tags into coloured spans over the name and time segments.
        holder.contentTv.setText(Html.fromHtml(sb.toString()));

        return view;
    }

    class ViewHolder {
        TextView contentTv;
    }

}
