/*
 * Shows search-result profiles with a greeting button on each row; the button's label, icon, text
 * color and enabled state follow each entry's greetStatus. setData stores the response body and
 * redraws. setOnItemClickLis registers a handler that receives the button's text view, icon and
 * layout along with the position, so the caller can restyle that row's button right after a tap.
 * Education, profession and residence codes become labels through the userInfo shared preferences,
 * falling back to 无, and the avatar falls back to a bundled image if loading fails. Each position
 * keeps its own cached row view.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.WeddingPlaData;

import java.util.HashMap;

public class WeddingPlatformAdapter extends BaseAdapter {

    public interface onItemClickLis{
        /**
         * Receives the row's own widget objects, so changes the handler makes stay on screen until
         * a later bind restyles them.
         */
        void onItemClick(TextView textView, ImageView imageView, RelativeLayout layout, int position);
    }
    /**
     * Called without a null check when the greeting button is tapped, so it must be set before any
     * tap.
     */
    private onItemClickLis onItemClickLis;
    private WeddingPlaData.BodyBean data;
    private Context context;

    public WeddingPlatformAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLis(WeddingPlatformAdapter.onItemClickLis onItemClickLis){
        this.onItemClickLis = onItemClickLis;
    }



    public void setData(WeddingPlaData.BodyBean data) {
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
        // Returns the position itself, not the profile entry.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return  0;
    }

    /**
     * Cache from position to row view; entries are never removed here.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        // convertView is ignored; a row is inflated once per position and then served from lmap.
        if (lmap.get(position)== null){
            //填充布局
            view = LayoutInflater.from(context).inflate(R.layout.item_find_result,parent,false);
            //绑定控件
            viewHolder = new ViewHolder(view);
            //储存控件
            view.setTag(viewHolder);
            lmap.put(position,view);

        }else{
            view =  lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }


        // viewHolder is assigned in two branches and so is not effectively final; this copy lets
        // the anonymous listener capture it.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.hiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's widgets, so the handler restyles the button the user tapped.
                onItemClickLis.onItemClick(finalViewHolder.hiTv, finalViewHolder.hiIv,finalViewHolder.hiLayout,position);
            }
        });
        viewHolder.nameTv.setText(data.getList().get(position).getName());
            viewHolder.ageTv.setText(data.getList().get(position).getAge() + "岁");

            // Codes are looked up as keys here; for example, a residence code with no stored entry
            // is shown as 无.
            SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            viewHolder.studeyTv.setText(preferences.getString(data.getList().get(position).getEducation(),"无"));
            viewHolder.workTv.setText(preferences.getString(data.getList().get(position).getProfession(),"无"));
            viewHolder.homeTv.setText(preferences.getString(data.getList().get(position).getResidence(),"无"));
            // error() shows test_head8 when the head URL fails to load.
            Glide.with(context).load(data.getList().get(position).getHeadUrl())
                    .error(R.drawable.test_head8)
                    .into(viewHolder.headImage);

            String sex = data.getList().get(position).getSex();
            // sex must not be null; any value other than "1" or "0" leaves the icon from the
            // layout or the last bind.
            if (sex.equals("1")) {
                viewHolder.sexImage.setImageResource(R.drawable.head_sex);
            } else if (sex.equals("0")) {
                viewHolder.sexImage.setImageResource(R.drawable.love_icon_weman);
            }


            // greetStatus must not be null. "1" means waiting for a reply: gray text, hidden icon
            // and a disabled button. "2" offers chat with the chat icon, in white text on an
            // enabled button. Any other value leaves the button as it was last drawn.
            String greetStatus = data.getList().get(position).getGreetStatus();
            if (greetStatus.equals("1")){
                finalViewHolder.hiTv.setText("待回应");
                finalViewHolder.hiIv.setImageResource(R.drawable.white_hi);
                finalViewHolder.hiTv.setTextColor(Color.GRAY);
                finalViewHolder.hiIv.setVisibility(View.GONE);
                // A disabled layout does not fire its click listener, so the handler cannot run
                // while the greeting awaits a reply.
                viewHolder.hiLayout.setEnabled(false);
            }else if (greetStatus.equals("2")){
                finalViewHolder.hiTv.setText("和TA聊天");
                finalViewHolder.hiIv.setImageResource(R.drawable.love_icon_chat);
                finalViewHolder.hiTv.setTextColor(Color.WHITE);
                finalViewHolder.hiIv.setVisibility(View.VISIBLE);
                // Enabling again is needed because a cached view may have been disabled by an
                // earlier status "1" bind.
                viewHolder.hiLayout.setEnabled(true);
            }

        return view;
    }

    //每一个条目的控件
    class ViewHolder{
        TextView nameTv,ageTv,studeyTv,workTv,homeTv,hiTv;
        ImageView headImage,hiIv,sexImage;
        RelativeLayout hiLayout;

        public ViewHolder(View view) {
            hiIv =  view.findViewById(R.id.item_find_hi_Iv);
            hiTv = (TextView) view.findViewById(R.id.item_find_hi_tv);
            nameTv = (TextView) view.findViewById(R.id.item_result_name);
            hiLayout = view.findViewById(R.id.item_find_hi);
            ageTv = (TextView) view.findViewById(R.id.item_find_age_Tv);
            studeyTv = (TextView) view.findViewById(R.id.item_find_studey_tv);
            workTv = (TextView) view.findViewById(R.id.item_find_work);
            homeTv = (TextView) view.findViewById(R.id.item_find_home);
            sexImage = (ImageView) view.findViewById(R.id.sex_image);
            headImage = (ImageView) view.findViewById(R.id.item_find_headImage);
        }
    }
}
