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
import com.minelin.union.network.VideoListItem;

import java.util.List;

/**
 * 视频列表：封面、标题和时间，点击用系统播放器播放
 */
public class PlayVideoAdapter extends BaseAdapter {

    private List<VideoListItem> list;
    private Context context;

    public PlayVideoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<VideoListItem> list) {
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
            // This is the same layout as the picture-style news list. Its guidance text view is
            // left unbound here.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_job_publish_item, null);
            holder.pic = (SimpleDraweeView) convertView.findViewById(R.id.pic);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoListItem item = list.get(i);
        // Uri.parse is applied directly, so each item needs a non-null picture string.
        holder.pic.setImageURI(Uri.parse(item.getPic()));
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPrlTime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data and type are set in one call because setting them separately makes each
                // call clear the other.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getVideoUrl()), "video/*");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView pic;
        TextView title;
        TextView time;
    }
}
