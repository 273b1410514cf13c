/*
 * Feeds a RecyclerView with the list inside an AskData.BodyBean, choosing one of two row layouts
 * for each item from its status string. setData replaces the body and calls notifyDataSetChanged.
 * getItemViewType parses each item's status as an int, onCreateViewHolder inflates the top layout
 * for 1 and the down layout for 0, and onBindViewHolder fills the holder according to its class.
 * Both row kinds load a topic image and a head image with Glide. Both pass taps on the background
 * image to the listener set through setRecyclerItemOnClick, which must be set before the first
 * tap.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.AskData;
import com.minelin.union.interfaces.ItemOnClickListener;
import com.minelin.union.view.CircleImageView;

public class AskAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Current body; setData must run before the RecyclerView asks for a count, because
     * getItemCount reads this field directly.
     */
    private AskData.BodyBean datas;
    private String type;

    public void setRecyclerItemOnClick(ItemOnClickListener recyclerItemOnClick) {
        this.recyclerItemOnClick = recyclerItemOnClick;
    }

    private ItemOnClickListener recyclerItemOnClick;

    public AskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole body rather than appending to it, then asks the RecyclerView to rebind
     * every row.
     */
    public void setData(AskData.BodyBean bodyBean) {
        this.datas = bodyBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Stores the status string in a field for the log below. onCreateViewHolder branches on
        // its viewType and onBindViewHolder on its holder's class, not on this field.
        type = datas.getList().get(position).getStatus();
        Log.d("AskAdapter", "" + type);
        // A status of "1" gives the top layout and "0" the down layout; Integer.parseInt throws
        // NumberFormatException for a status that is not a number.
        return Integer.parseInt(datas.getList().get(position).getStatus());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only view types 1 and 0 are handled; for any other parsed status, viewHolder stays null
        // and null is returned.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ask_top, parent, false);
            viewHolder = new TopViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ask_down, parent, false);
            viewHolder = new DownViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds by holder class rather than by the stored type field, so a recycled holder is
        // always filled to match the layout it was inflated with.
        if (holder instanceof TopViewHolder) {
            TopViewHolder holder1 = (TopViewHolder) holder;
            holder1.topName.setText(datas.getList().get(position).getName());
            //加载背景图片
            Glide.with(context).load(datas.getList().get(position).getTopicImageUrl()).into(holder1.topBg);
            //加载头像
            Glide.with(context).load(datas.getList().get(position).getHeadUrl()).into(holder1.topHead);
            holder1.topTitle.setText(datas.getList().get(position).getTitle());
            holder1.topGoodNumber.setText(datas.getList().get(position).getAdmireNum());
            // The listener is attached on every bind; setOnClickListener replaces the previous
            // one, so a recycled view keeps a single listener.
            holder1.topBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's layout position when the click happens rather than the
                    // position it was bound at, so the index given to the listener follows the row
                    // if it moves.
                    int position = holder1.getLayoutPosition();
                    recyclerItemOnClick.onItemClick(position);
                }
            });
        } else if (holder instanceof DownViewHolder) {
            DownViewHolder holder2 = (DownViewHolder) holder;
            holder2.downName.setText(datas.getList().get(position).getName());
            holder2.downTitle.setText(datas.getList().get(position).getTitle());
            holder2.downGoodNumber.setText(datas.getList().get(position).getAdmireNum());
            //加载背景图片
            Glide.with(context).load(datas.getList().get(position).getTopicImageUrl()).error(R.drawable.test_background).into(holder2.downBg);
            //加载头像
            Glide.with(context).load(datas.getList().get(position).getHeadUrl()).error(R.drawable.head).into(holder2.downHead);
            holder2.downBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder2.getLayoutPosition();
                    recyclerItemOnClick.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows; datas and its list must both be non-null.
        return datas.getList().size() != 0 ? datas.getList().size() : 0;
    }

    /**
     * Holds the views of the item_ask_top layout, looked up once by id when the holder is created.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        TextView topTitle, topName, topGoodNumber;
        ImageView topBg;
        CircleImageView topHead;

        public TopViewHolder(View itemView) {
            super(itemView);
            topTitle = (TextView) itemView.findViewById(R.id.title);
            topName = (TextView) itemView.findViewById(R.id.name);
            topGoodNumber = (TextView) itemView.findViewById(R.id.goodNumber);
            topBg = (ImageView) itemView.findViewById(R.id.bg);
            topHead = (CircleImageView) itemView.findViewById(R.id.head_image);
        }
    }

    /**
     * Uses the same ids as TopViewHolder, but looks them up in the item_ask_down layout, so both
     * layouts need title, name, goodNumber, bg and head_image.
     */
    class DownViewHolder extends RecyclerView.ViewHolder {
        TextView downTitle, downName, downGoodNumber;
        ImageView downBg;
        CircleImageView downHead;

        public DownViewHolder(View itemView) {
            super(itemView);
            downTitle = (TextView) itemView.findViewById(R.id.title);
            downName = (TextView) itemView.findViewById(R.id.name);
            downGoodNumber = (TextView) itemView.findViewById(R.id.goodNumber);
            downBg = (ImageView) itemView.findViewById(R.id.bg);
            downHead = (CircleImageView) itemView.findViewById(R.id.head_image);
        }
    }
}
