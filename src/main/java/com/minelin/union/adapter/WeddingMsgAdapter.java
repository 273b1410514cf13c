/*
 * Shows incoming profile requests. Each row has an avatar, name, age, education, profession and
 * residence, and two buttons, yes and no2, whose taps go to two separately registered listeners
 * along with the row position. setData stores the response body and redraws. Both listener setters
 * must be called before a button is tapped. Profile codes are looked up as keys in the userInfo
 * preferences with 无 as the fallback, and each position's row view is cached in a map rather than
 * recycled through convertView.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.WeddingMsgData;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;

public class WeddingMsgAdapter extends BaseAdapter {

    /**
     * Receives the position of the row whose yes button was tapped.
     */
    public interface onItemClickLis{
        void onItemClick(int position);
    }
    /**
     * Receives the position of the row whose no2 button was tapped.
     */
    public interface onItemClickLis2{
        void onItemClick2(int position);
    }
    /**
     * Both listeners are called without a null check, so each must be set before its button is
     * tapped.
     */
    private onItemClickLis onItemClickLis;
    private onItemClickLis2 onItemClickLis2;
    private WeddingMsgData.BodyBean data;
    private Context context;

    public WeddingMsgAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLis(WeddingMsgAdapter.onItemClickLis onItemClickLis){
        this.onItemClickLis = onItemClickLis;
    }
    public void setOnItemClickLis2(WeddingMsgAdapter.onItemClickLis2 onItemClickLis){
        this.onItemClickLis2 = onItemClickLis;
    }

    public void setData(WeddingMsgData.BodyBean data) {
        this.data = data;
        // Makes the list widget call getCount and getView again for the new body.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Equals the list size; data and its list must be set before the widget first draws.
        return data.getList().size() != 0 ? data.getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position ;
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0.
        return  0;
    }

    /**
     * Cache from position to row view; a position keeps its first inflated view and is rebound on
     * each call.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        if (lmap.get(position)== null){
            //填充布局
            view = LayoutInflater.from(context).inflate(R.layout.adapter_wedding_msg,parent,false);
            //绑定控件
            viewHolder = new ViewHolder(view);
            //储存控件
            view.setTag(viewHolder);
            lmap.put(position,view);

        }else{
            view =  lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        // Listeners are replaced on each bind; the final position is captured, so a tap reports
        // the row this view was last bound for.
        viewHolder.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLis.onItemClick(position);
            }
        });
        viewHolder.no2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLis2.onItemClick2(position);
            }
        });

        // Profile codes are keys into these preferences; a code with no stored entry shows 无.
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

            Glide.with(context).load(data.getList().get(position).getHeadUrl()).into(viewHolder.imageView);
            viewHolder.name.setText(data.getList().get(position).getName());
            viewHolder.ege.setText(data.getList().get(position).getAge() + "岁");
            viewHolder.study.setText(preferences.getString(data.getList().get(position).getEducation(),"无"));
            viewHolder.job.setText(preferences.getString(data.getList().get(position).getProfession(),"无"));
            viewHolder.city.setText(preferences.getString(data.getList().get(position).getResidence(),"无"));

        return view;
    }

    //每一个条目的控件
    class ViewHolder{
        CircleImageView imageView;
        TextView name,ege,study,job,city;
        /**
         * more and next are looked up but given no data or listeners here.
         */
        RelativeLayout more,next;
        Button yes,no2;

        public ViewHolder(View view) {
            imageView =  view.findViewById(R.id.head);
            name =  view.findViewById(R.id.name);
            ege =  view.findViewById(R.id.ege);
            study = view.findViewById(R.id.study);
            job =  view.findViewById(R.id.job);
            city =  view.findViewById(R.id.city);
            more = view.findViewById(R.id.more);
            next = view.findViewById(R.id.next);
            yes = view.findViewById(R.id.yes);
            no2 = view.findViewById(R.id.no2);
        }
    }
}
