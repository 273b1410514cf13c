/*
 * Shows JobData.BodyBean entries in a ListView with creation time, title, the introduction wrapped
 * in doubled single quotes, and a cover image loaded by Glide. setJobData replaces the body and
 * redraws. It must be called before the list is laid out, because getCount reads the body
 * directly. Row views are cached per position in lmap rather than recycled through convertView.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.JobData;

import java.util.HashMap;

public class JobAdapter extends BaseAdapter {
    private JobData.BodyBean jobData;
    private Context context;

    public JobAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Cached rows in lmap are kept and refilled, so switching bodies does not inflate the layouts
     * again.
     */
    public void setJobData(JobData.BodyBean bodyBean) {
        this.jobData = bodyBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jobData.getList().size() != 0 ? jobData.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; code that handles clicks must look up the entry by
        // position in the body.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The convertView from the ListView is replaced by the view cached for this position, or
        // by a new one that is inflated and stored on first use.
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.timeTv.setText(jobData.getList().get(position).getCreateTime());
        holder.titleTv.setText(jobData.getList().get(position).getTitle());
        // Wraps the introduction in two pairs of single quotes, so abc becomes ''abc'' and a null
        // introduction shows as ''null''.
        holder.contentTv.setText("''"+jobData.getList().get(position).getIntroduce()+"''");
        // back_stage_ is shown when the cover image fails to load.
        Glide.with(context).load(jobData.getList().get(position).getImageUrl()).error(R.drawable.back_stage_).into(holder.coverImage);
        return convertView;
    }

    /**
     * Position-to-view cache that keeps every row view created so far.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    class ViewHolder {
        TextView timeTv, titleTv, contentTv;
        ImageView coverImage;

        public ViewHolder(View view) {
            coverImage = (ImageView) view.findViewById(R.id.item_job_cover_iv);
            titleTv = (TextView) view.findViewById(R.id.job_title_tv);
            contentTv = (TextView) view.findViewById(R.id.job_content_tv);
            timeTv = (TextView) view.findViewById(R.id.job_time_tv);
        }
    }
}
