/*
 * Renders news items as rows with a cover picture, title and publish time. Row views are reused
 * through a ViewHolder stored in each row's tag. setList swaps in the data and refreshes. Tapping
 * a row opens WebViewActivity with the item's id and title as extras. getCount tolerates a null
 * list, but getItem needs setList to have been called first.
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
import com.minelin.union.network.CityListInfoItem;
import com.minelin.union.ui.WebViewActivity;

import java.util.List;

/**
 * 城工会图文资讯列表适配器，点击打开资讯详情
 */
public class CityDetailAdapter extends BaseAdapter {

    private Context context;
    private List<CityListInfoItem> list;

    public CityDetailAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CityListInfoItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and stored in its tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_detail, null);
            holder.pic = (SimpleDraweeView) convertView.findViewById(R.id.pic);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures the item bound to this position.
        final CityListInfoItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPrlTime());
        // Only a non-null picture string is parsed and loaded. Otherwise the image view keeps its
        // current content.
        if (item.getPic() != null) {
            holder.pic.setImageURI(Uri.parse(item.getPic()));
        }
        // A new listener is set on every bind. It replaces the one from the row's previous
        // position, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is reached only through the extras "id" and "title", so those
                // keys must match what WebViewActivity reads.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("id", item.getInfoId());
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of one news row, looked up once when the row is inflated.
     */
    class ViewHolder {
        SimpleDraweeView pic;
        TextView title;
        TextView time;
    }
}
