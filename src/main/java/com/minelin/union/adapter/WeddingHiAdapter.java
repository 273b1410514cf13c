/*
 * Shows candidate profiles: avatar, name, age, education, profession, residence and a sex icon,
 * with a message area that opens the chat screen for that person. setData stores the response body
 * and triggers a redraw, after which getCount and getView read its list. Education, profession and
 * residence values are used as keys into the userInfo shared preferences, and the string stored
 * there is shown, with 无 as the fallback. Row views are cached per position in a map and reused on
 * later binds instead of convertView.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.WeddingHiData;
import com.minelin.union.ui.ChatActivity;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;

public class WeddingHiAdapter extends BaseAdapter {


    /**
     * Must hold a non-null list before the widget draws, since getCount calls data.getList()
     * directly.
     */
    private WeddingHiData.BodyBean data;
    private Context context;

    public WeddingHiAdapter(Context context) {
        this.context = context;
    }


    public void setData(WeddingHiData.BodyBean data) {
        this.data = data;

        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return data.getList().size() != 0 ? data.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the profile entry.
        return position ;
    }

    @Override
    public long getItemId(int position) {

        return  0;
    }

    /**
     * Cache from position to row view; each position is inflated once and rebound on every later
     * call.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        if (lmap.get(position)== null){
            //填充布局
            view = LayoutInflater.from(context).inflate(R.layout.adapter_wedding_hi,parent,false);
            //绑定控件
            viewHolder = new ViewHolder(view);
            //储存控件
            view.setTag(viewHolder);
            lmap.put(position,view);

        }else{
            view =  lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        // Read again on each bind, so a label stored under a profile code shows up the next time
        // the row is drawn; a code with no stored entry shows 无.
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

            Glide.with(context).load(data.getList().get(position).getHeadUrl()).into(viewHolder.imageView);
            viewHolder.name.setText(data.getList().get(position).getName());
            // For example, an age of 25 is shown as 25岁.
            viewHolder.ege.setText(data.getList().get(position).getAge() + "岁");
            viewHolder.study.setText(preferences.getString(data.getList().get(position).getEducation(),"无"));
            viewHolder.job.setText(preferences.getString(data.getList().get(position).getProfession(),"无"));
            viewHolder.city.setText(preferences.getString(data.getList().get(position).getResidence(),"无"));

            String sex = data.getList().get(position).getSex();
            // sex must not be null. "1" and "0" choose the two icons; any other value leaves the
            // icon from the layout or from the last bind of this cached view.
            if (sex.equals("1")) {
                viewHolder.sex.setImageResource(R.drawable.head_sex);
            } else if (sex.equals("0")) {
                viewHolder.sex.setImageResource(R.drawable.love_icon_weman);
            }
            // The listener reads data and position when clicked, so after setData it sends the
            // current list's name for that position.
            viewHolder.message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat screen receives only the person's name, under the extra key "name".
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("name",data.getList().get(position).getName());
                    context.startActivity(intent);
                }
            });


        return view;
    }

    //每一个条目的控件
    class ViewHolder{
        CircleImageView imageView;
        TextView name,ege,study,job,city;
        ImageView sex;
        RelativeLayout message;

        public ViewHolder(View view) {
            imageView =  view.findViewById(R.id.head);
            name =  view.findViewById(R.id.name);
            sex =  view.findViewById(R.id.sex);
            ege =  view.findViewById(R.id.ege);
            study = view.findViewById(R.id.study);
            job =  view.findViewById(R.id.job);
            city =  view.findViewById(R.id.city);
            message = view.findViewById(R.id.message);
        }
    }
}
