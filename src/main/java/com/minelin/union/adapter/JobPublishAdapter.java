/*
 * Binds news entries in picture style: an optional first image, title, guidance text and publish
 * time. Rows are reused through a tagged ViewHolder. Titles are drawn bold while the entry's
 * isQuery flag is "0". A tap goes to the LCallBack supplied at construction as the position with
 * query true, and the host decides what to open.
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
import com.minelin.union.network.CommonInfoList;

import java.util.List;

/**
 * 图文样式（列表样式"3"）：首图、标题、导读和时间
 */
public class JobPublishAdapter extends BaseAdapter {

    private List<CommonInfoList> list;
    private Context context;
    /**
     * Every row click calls this without a null check, so the constructor must receive a callback.
     */
    protected LCallBack lCallBack;

    public interface LCallBack {
        /**
         * Receives the tapped position in the current list and a query flag. This adapter always
         * passes true.
         */
        void selectItem(int position, boolean query);
    }

    public JobPublishAdapter(Context context, LCallBack cb) {
        this.context = context;
        this.lCallBack = cb;
    }

    public void setList(List<CommonInfoList> list) {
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
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_job_publish_item, null);
            holder.pic = (SimpleDraweeView) convertView.findViewById(R.id.pic);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.content = (TextView) convertView.findViewById(R.id.content_tv);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonInfoList info = list.get(i);
        holder.title.setText(info.getTitle());
        // Set on every bind, because a recycled row's paint keeps the bold state of its previous
        // entry. "0" gives bold, and any other value, including null, gives normal weight.
        holder.title.getPaint().setFakeBoldText("0".equals(info.getIsQuery()));
        holder.content.setText(info.getGuidance());
        holder.time.setText(info.getPrlTime());
        // A null or empty image list hides the picture view so it takes no space. Otherwise only
        // the first image is shown, so an entry with three images shows just the first.
        if (info.getListInfoByPageImgView() != null && info.getListInfoByPageImgView().size() > 0) {
            // Made visible again because a recycled row may have been hidden for an entry with no
            // images.
            holder.pic.setVisibility(View.VISIBLE);
            // The first image's getImageId string is parsed as the URI to load.
            holder.pic.setImageURI(Uri.parse(info.getListInfoByPageImgView().get(0).getImageId()));
        } else {
            holder.pic.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lCallBack.selectItem(i, true);
            }
        });
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView pic;
        TextView title;
        TextView content;
        TextView time;
    }
}
