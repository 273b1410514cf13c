/*
 * Shows a list of people, each row with a head image, name, age, education, profession, residence,
 * a sex icon and a greeting area. setDatas replaces the list and redraws, and a null or empty list
 * gives zero rows. getView keeps one inflated row per position in lmap and rebinds all fields on
 * each call. It resolves education, profession and residence through the "userInfo" shared
 * preferences. A tap on the greeting layout hands that row's greeting text, icon, layout and
 * position to onItemClickLis, which must be set before the tap.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.LocaleData;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class LocaleAdapter extends BaseAdapter {

    private Context context;
    private List<LocaleData.BodyBean.ListBean> datas;
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    /**
     * Passes the row's greeting views along with the position, so the handler can change them in
     * place.
     */
    public interface onItemClickLis {
        void onItemClick(TextView hiTv, ImageView hiIv, RelativeLayout hiLayout, int position);
    }

    public void setOnItemClickLis(onItemClickLis onItemClickLis) {
        this.onItemClickLis = onItemClickLis;
    }

    private onItemClickLis onItemClickLis;

    public LocaleAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    public void setDatas(List<LocaleData.BodyBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int posi, View view, ViewGroup parent) {

        final View item;
        final ViewHolder viewHolder;

        if (lmap.get(posi) == null) {
            item = LayoutInflater.from(context).inflate(R.layout.item_locale, parent, false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi, item);
        } else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        // Set again on every bind, replacing the listener held by the cached row. The captured
        // position is the row's own index.
        viewHolder.hiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLis.onItemClick(viewHolder.hiTv,viewHolder.hiIv,viewHolder.hiLayout,position);
            }
        });

        // Opened on each bind. Android returns the same SharedPreferences instance for the same
        // name within a process.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Glide.with(context).load(datas.get(position).getHeadUrl()).into(viewHolder.imageView);
        viewHolder.name.setText(datas.get(position).getName());
        Log.i("log", "---name---" + datas.get(position).getName());
        // The age is shown with the suffix 岁, so an age of 25 reads 25岁.
        viewHolder.ege.setText(datas.get(position).getAge() + "岁");
        // The item's education value is used as a key into the preferences, and the stored string
        // is shown. A key with no stored entry shows 无. The next two lines do the same for
        // profession and residence.
        viewHolder.study.setText(sharedPreferences.getString(datas.get(position).getEducation(), "无"));
        viewHolder.job.setText(sharedPreferences.getString(datas.get(position).getProfession(), "无"));
        viewHolder.city.setText(sharedPreferences.getString(datas.get(position).getResidence(), "无"));




        // getSex must not be null. "1" and "0" pick one of two icons, and any other value leaves
        // whatever icon the row showed before.
        if (datas.get(position).getSex().equals("1")) {
            viewHolder.sex.setImageResource(R.drawable.head_sex);
        } else if (datas.get(position).getSex().equals("0")){
            viewHolder.sex.setImageResource(R.drawable.love_icon_weman);
        }

        return item;
    }

    class ViewHolder {

        CircleImageView imageView;
        TextView name,ege,study,job,city,nameTv,hiTv;
        ImageView sex,hiIv;
        CheckBox xin;
        RelativeLayout hiLayout;

        public ViewHolder(View item) {
            imageView = item.findViewById(R.id.head);
            name = item.findViewById(R.id.item_result_name);
            sex = item.findViewById(R.id.sex);
            xin = item.findViewById(R.id.xin);
            ege = item.findViewById(R.id.ege);
            study = item.findViewById(R.id.study);
            job = item.findViewById(R.id.job);
            city = item.findViewById(R.id.city);
            hiIv = item.findViewById(R.id.item_find_hi_Iv);
            hiTv = item.findViewById(R.id.item_find_hi_tv);
            nameTv = item.findViewById(R.id.item_result_name);
            hiLayout = item.findViewById(R.id.item_find_hi);
        }
    }
}
