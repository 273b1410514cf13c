/*
 * Feeds a list widget with topic rows, each showing the poster's name, avatar, creation time and
 * content, plus the first answer's author, time, admire count and content when the topic has
 * answers. setDatas replaces the list and asks the widget to redraw, and the widget then calls
 * getCount and getView for each row. Row views are cached in a map keyed by position, so each
 * position is inflated once and later calls rebind that same view and holder.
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
import com.minelin.union.entity.TopicData;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class TopicAdapter extends BaseAdapter {


    /**
     * Set only through setDatas; getCount and getView read it with no null check, so it must be
     * set before the widget asks for rows.
     */
    private List<TopicData.BodyBean.ListBean> datas;
    private Context context;

    public TopicAdapter(Context context) {
        this.context = context;
    }


    public void setDatas(List<TopicData.BodyBean.ListBean> datas) {
        this.datas = datas;

        // Makes the attached list widget call getCount and getView again, so the rows show the new
        // list.
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than item identity.
        return  position;
    }

    /**
     * Cache from position to row view, filled by getView and never cleared here; a position keeps
     * the view first inflated for it even after setDatas swaps the list, and that view is rebound
     * with current data on each call.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        // The recycled convertView is not used; reuse depends only on whether this position
        // already has a cached view.
        if (lmap.get(position)== null){
            //填充布局
            view = LayoutInflater.from(context).inflate(R.layout.adapter_topic,parent,false);
            //绑定控件
            viewHolder = new ViewHolder(view);
            //储存控件
            view.setTag(viewHolder);
            lmap.put(position,view);

        }else{
            view =  lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        //获取数据
        //渲染控件

        viewHolder.speakNameTv.setText(datas.get(position).getCreateUserName());
        // Glide loads the avatar URL into the circular image view without blocking this call.
        Glide.with(context).load(datas.get(position).getCreateUserHeadUrl()).into(viewHolder.otherHead);
        viewHolder.createTime.setText(datas.get(position).getCreateTime());
        viewHolder.createTitle.setText(datas.get(position).getContent());

        // getAnswers must not be null. Only the first answer is shown. Visibility is set on every
        // bind in one branch or the other, because a cached view keeps whatever visibility an
        // earlier bind gave it.
        if (datas.get(position).getAnswers().size() != 0){
            viewHolder. hostName.setVisibility(View.VISIBLE);
            viewHolder.hostTime.setVisibility(View.VISIBLE);
            viewHolder.hostLoveImage.setVisibility(View.VISIBLE);
            viewHolder.hostLove.setVisibility(View.VISIBLE);
            viewHolder.hostContent.setVisibility(View.VISIBLE);
            viewHolder.hostName.setText(datas.get(position).getAnswers().get(0).getAnswerUserName());
            viewHolder.hostTime.setText(datas.get(position).getAnswers().get(0).getAnswerTime());
            viewHolder.hostLove.setText(String.valueOf(datas.get(position).getAnswers().get(0).getAdmireNum()));
            viewHolder.hostContent.setText(datas.get(position).getAnswers().get(0).getContent());
        }
        else if (datas.get(position).getAnswers().size() == 0){
            viewHolder.hostName.setVisibility(View.GONE);
            viewHolder.hostTime.setVisibility(View.GONE);
            viewHolder.hostTime.setVisibility(View.GONE);
            viewHolder.hostLoveImage.setVisibility(View.GONE);
            viewHolder.hostLove.setVisibility(View.GONE);
            viewHolder.hostContent.setVisibility(View.GONE);
        }

        return view;
    }

    //每一个条目的控件
    class ViewHolder{
        TextView hostContent,speakNameTv,hostName,hostTime,hostLove,createTitle,createTime;
        ImageView hostLoveImage;
        CircleImageView otherHead;

        /**
         * Looks up the row widgets once at inflation; the holder is stored as the view's tag so
         * later binds skip findViewById.
         */
        public ViewHolder(View view) {
            hostLove = (TextView) view.findViewById(R.id.top_host_love);
            hostLoveImage = view.findViewById(R.id.host_love_image);
            otherHead = view.findViewById(R.id.topic_head_image);
            speakNameTv = view.findViewById(R.id.speak_name_tv);
            createTime = view.findViewById(R.id.topic_create_time);
            createTitle = view.findViewById(R.id.topic_create_title);
            hostContent = (TextView) view.findViewById(R.id.host_content_Tv);
            hostName = (TextView) view.findViewById(R.id.top_host_name);
            hostTime = (TextView) view.findViewById(R.id.top_host_time);
            hostLove = (TextView) view.findViewById(R.id.top_host_love);

        }
    }
}
