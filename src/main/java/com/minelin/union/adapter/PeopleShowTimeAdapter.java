/*
 * Feeds a RecyclerView with image cards from a PeopleShowTimeData body and gives each card a
 * random height, so a staggered grid gets uneven rows. setDatas must be called before the
 * RecyclerView asks for a count or binds, because getItemCount and onBindViewHolder both read the
 * body and the height list that setDatas builds. Taps are passed by adapter position to the
 * listener set through setRecyclerItemOnClick.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.PeopleShowTimeData;
import com.minelin.union.interfaces.ItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class PeopleShowTimeAdapter extends RecyclerView.Adapter<PeopleShowTimeAdapter.MyViewHolder> {
	private PeopleShowTimeData.BodyBean datas;
	private Context context;
	/**
	 * Holds one height per item, chosen when the data is set, so a card keeps the same height each
	 * time it is rebound while scrolling.
	 */
	private List<Integer> mheight;
	private ItemOnClickListener recyclerItemOnClick;

	public void setRecyclerItemOnClick(ItemOnClickListener recyclerItemOnClick) {
		this.recyclerItemOnClick = recyclerItemOnClick;
	}

	public void setDatas(PeopleShowTimeData.BodyBean datas) {
		this.datas = datas;
		mheight = new ArrayList<>();
		// Math.random() returns a value in [0, 1), so each height falls between 550 and 849
		// pixels. For example, 0.5 gives 550 + 150 = 700.
		for (int i=0;i<datas.getList().size();i++){
			mheight.add((int) (550+Math.random() * 300));
		}
	}

	public PeopleShowTimeAdapter(Context context){
		this.context = context;

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_people_show_time,parent,false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		ViewGroup.LayoutParams lp=holder.layout.getLayoutParams();
		//设置布局高度
		lp.height=mheight.get(position);
		// Heights are looked up by position, so the height list must be as long as the item list.
		// setDatas keeps the two lengths equal.
		holder.layout.setLayoutParams(lp);
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the holder's position when the tap happens rather than the position it was
				// bound with. The forwarding needs setRecyclerItemOnClick to have been called
				// first.
				int position = holder.getLayoutPosition();
				recyclerItemOnClick.onItemClick(position);
			}
		});

		Glide.with(context).load(datas.getList().get(position).getImageurl()).into(holder.imageView);
		holder.loveTv.setText(datas.getList().get(position).getClicknum());
		holder.commentTv.setText(datas.getList().get(position).getAdmirenum());
	}

	@Override
	public int getItemCount() {
		return datas.getList().size();
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder{
		ImageView imageView;
		RelativeLayout layout;
		TextView loveTv;
		TextView commentTv;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.item_people_show_time_cover);
			layout = (RelativeLayout) itemView.findViewById(R.id.item_people_show_time_layout);
			loveTv = (TextView) itemView.findViewById(R.id.people_show_time_love_tv);
			commentTv = (TextView) itemView.findViewById(R.id.people_show_time_comment_tv);
		}
	}

}
