/*
 * Shows a list of question-and-answer rows, each with the asker's text, the reply, a head image
 * loaded by Glide, a name, and a like control driven by the item's hasAdmire flag. setDatas
 * replaces the list and redraws. getCount reads that list without a null check, so setDatas must
 * run before the list asks for rows. getView keeps one inflated row per position in lmap and
 * ignores the recycled view argument, so each position's row and its ViewHolder live as long as
 * the adapter. Taps on the like area go to onItemClickLis and taps on the share area go to
 * onItemClickLis1, and both listeners must be set before a tap.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.LiaoNingPeopleDetailesData;
import com.minelin.union.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class LiaoNingPeopleDetaies2Adapter extends BaseAdapter{

    private Context context;
    private List<LiaoNingPeopleDetailesData.BodyBean.ListBean> datas;
    /**
     * Maps a position to the row View built for it. A row is inflated once per position and reused
     * on every later getView call for that position, even after setDatas swaps in a new list.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();
    private boolean isChecked = true;

    /**
     * Receives the row's good icon and zan layout along with the position, so the handler can
     * change that row's views directly without a full redraw.
     */
    public interface onItemClickLis {
        void onItemClick(ImageView good,LinearLayout zan, int position);
    }

    public void setOnItemClickLis(onItemClickLis onItemClickLis) {
        this.onItemClickLis = onItemClickLis;
    }

    private onItemClickLis onItemClickLis;

    /**
     * Share callback. It carries no position, so the handler cannot tell which row was tapped.
     */
    public interface onItemClickLis1 {
        void onItemClick();
    }

    public void setOnItemClickLis1(onItemClickLis1 onItemClickLis1) {
        this.onItemClickLis1 = onItemClickLis1;
    }

    private onItemClickLis1 onItemClickLis1;


    public LiaoNingPeopleDetaies2Adapter(Context context) {
        this.context = context;
    }


    public void setDatas(List<LiaoNingPeopleDetailesData.BodyBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For 3 items this returns 3, and an empty list returns 0.
        return datas.size() != 0 ? datas.size() : 0;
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
    public View getView(final int posi, View view, ViewGroup parent) {

        final View item;
        final ViewHolder viewHolder;

        // The tag holds the ViewHolder, so a cached row can be rebound without looking up its
        // child views again.
        if (lmap.get(posi) == null) {
            item = LayoutInflater.from(context).inflate(R.layout.adapter_liaoning_people_detaies2, parent, false);
            viewHolder = new ViewHolder(item);
            item.setTag(viewHolder);
            lmap.put(posi, item);
        } else {
            item = lmap.get(posi);
            viewHolder = (ViewHolder) item.getTag();
        }

        final int position = posi;

        Log.i("log","--点赞sdafdsf---"+datas.get(position).getHasAdmire());

        // hasAdmire must not be null. With "1" the row shows the pressed icon and its zan layout
        // is disabled. With "0" the row shows the normal icon, enabled, and a tap passes the row's
        // good icon, zan layout and position to the listener, so the caller can update that row
        // in place. Any other value leaves the row as it was.
        if (datas.get(position).getHasAdmire().equals("1")) {
            viewHolder.good.setImageResource(R.drawable.ask_icon_zan_pressed);
            viewHolder.zan.setEnabled(false);
        } else if (datas.get(position).getHasAdmire().equals("0")){
            viewHolder.good.setImageResource(R.drawable.ask_icon_zan_normal);
            viewHolder.zan.setEnabled(true);
            // The listener is attached only while the flag is "0". If the same cached row is later
            // bound with "1", zan is disabled, which keeps this earlier listener from firing.
            viewHolder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLis.onItemClick(viewHolder.good,viewHolder.zan,position);
                }
            });
        }

        // Set again on every getView call, replacing the previous listener on the same cached row.
        // onItemClickLis1 must be non-null when the tap happens.
        viewHolder.fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickLis1.onItemClick();
            }
        });

        if (datas.size() > 0) {

            viewHolder.ask.setText(datas.get(position).getAskcontent());
            viewHolder.answer.setText(datas.get(position).getReplyContent());
            // Glide loads the head URL asynchronously into the circle image, while the text fields
            // around it are set at once.
            Glide.with(context).load(datas.get(position).getHeadUrl()).into(viewHolder.imageView);
            viewHolder.name.setText(datas.get(position).getName());

        }else {
            viewHolder.l.setVisibility(View.GONE);
        }
        return item;
    }

    class ViewHolder {

        TextView ask;
        CircleImageView imageView;
        TextView answer;
        TextView name;
        ImageView good,share;
        LinearLayout zan,fenxiang,l;

        public ViewHolder(View item) {
            zan = item.findViewById(R.id.zan);
            fenxiang = item.findViewById(R.id.fenxiang);
            ask = item.findViewById(R.id.ask);
            answer = item.findViewById(R.id.answer);
            imageView = item.findViewById(R.id.head);
            name = item.findViewById(R.id.name);
            good = item.findViewById(R.id.good);
            share = item.findViewById(R.id.share);
            l = item.findViewById(R.id.l);
        }
    }
}
