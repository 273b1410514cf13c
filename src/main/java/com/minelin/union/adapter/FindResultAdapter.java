/*
 * Renders the members of a WeddingPlaData.BodyBean as ListView rows, showing name, age with a 岁
 * suffix, a sex icon and a greeting button whose look depends on greetStatus. Education,
 * profession and residence are not shown directly. Each of those values is used as a key into the
 * userInfo SharedPreferences, and the stored string is displayed, or 无 when there is none. Taps on
 * the greeting area go to the onItemClickLis set through setOnItemClickLis, along with the row's
 * greeting text and icon views so the listener can change them. Row views are cached per position
 * in lmap.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.WeddingPlaData;

import java.util.HashMap;

public class FindResultAdapter extends BaseAdapter {
    /**
     * Fixed at construction, with no setter, so showing new data takes a new adapter.
     */
    private WeddingPlaData.BodyBean data;
    private Context context;

    public FindResultAdapter( WeddingPlaData.BodyBean data, Context context) {
        this.data = data;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data and its list must be non-null when the ListView first asks for a count.
        return data.getList().size() != 0 ? data.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        // holder is assigned in two branches, so the anonymous listener cannot capture it;
        // finalHolder gives the listener a single-assignment reference.
        final ViewHolder finalHolder = holder;
        holder.hiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's own greeting views, so the listener can update this row
                // directly.
                onItemClickLis.onItemClick(finalHolder.hiTv, finalHolder.hiIv, position);
            }
        });
        //获取本地存储的信息
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        holder.nameTv.setText(data.getList().get(position).getName());
        holder.ageTv.setText(data.getList().get(position).getAge() + "岁");
        Log.i("log","--hidghsdig---"+data.getList().get(position).getHeadUrl());
        //解析本地存储的内容
        holder.studeyTv.setText(sharedPreferences.getString(data.getList().get(position).getEducation(), "无"));
        holder.workTv.setText(sharedPreferences.getString(data.getList().get(position).getProfession(), "无"));
        holder.homeTv.setText(sharedPreferences.getString(data.getList().get(position).getResidence(), "无"));
        // equals is called on getSex(), so it must be non-null; values other than "1" and "0"
        // leave the sex image as inflated, or as last set on this position's cached row.
        if ((data.getList().get(position).getSex()).equals("1")) {
            holder.sexImage.setImageResource(R.drawable.head_sex);
        } else if ((data.getList().get(position).getSex()).equals("0")) {
            holder.sexImage.setImageResource(R.drawable.love_icon_weman);
        }

        // Status "1" shows 待回应 in gray, hides the icon and disables the greeting area, so further
        // taps do not reach the listener; status "2" shows 和TA聊天 with the chat icon visible.
        if (data.getList().get(position).getGreetStatus().equals("1")) {
            finalHolder.hiTv.setText("待回应");
            finalHolder.hiIv.setImageResource(R.drawable.white_hi);
            finalHolder.hiTv.setTextColor(Color.GRAY);
            finalHolder.hiIv.setVisibility(View.GONE);
            holder.hiLayout.setEnabled(false);
        } else if (data.getList().get(position).getGreetStatus().equals("2")) {
            finalHolder.hiTv.setText("和TA聊天");
            finalHolder.hiIv.setImageResource(R.drawable.love_icon_chat);
            finalHolder.hiIv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private HashMap<Integer, View> lmap = new HashMap<>();

    /**
     * Caches the views of item_find_result; hiLayout is the tap target, and hiTv and hiIv are the
     * views it passes to the listener.
     */
    class ViewHolder {
        TextView nameTv,ageTv,studeyTv,workTv,homeTv,hiTv;
        ImageView headImage,sexImage,hiIv;
        RelativeLayout hiLayout;
        public ViewHolder(View view) {
            hiIv= (ImageView) view.findViewById(R.id.item_find_hi_Iv);
            hiTv= (TextView) view.findViewById(R.id.item_find_hi_tv);
            nameTv=(TextView)view.findViewById(R.id.item_result_name);
            hiLayout=(RelativeLayout)view.findViewById(R.id.item_find_hi);
            ageTv=(TextView)view.findViewById(R.id.item_find_age_Tv);
            studeyTv=(TextView)view.findViewById(R.id.item_find_studey_tv);
            workTv=(TextView)view.findViewById(R.id.item_find_work);
            homeTv=(TextView)view.findViewById(R.id.item_find_home);
            sexImage=(ImageView)view.findViewById(R.id.sex_image);
            headImage = (ImageView) view.findViewById(R.id.item_find_headImage);
        }
    }

    /**
     * Receives the greeting text view, the icon view and the list position of the tapped row.
     */
    public interface onItemClickLis {
        void onItemClick(TextView textView, ImageView imageView, int position);
    }

    /**
     * Must be set before the first greeting tap, since the click handler reads it only when the
     * tap happens.
     */
    private onItemClickLis onItemClickLis;

    public void setOnItemClickLis(FindResultAdapter.onItemClickLis onItemClickLis1) {
        onItemClickLis = onItemClickLis1;
    }
}
