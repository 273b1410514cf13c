/*
 * Shows one comment row in a ListView, filled from a list of comment entries passed in through
 * setData, with the commenter's name, time, text and head image. getCount always reports a single
 * row, so only position 0 is bound and only the first entry in the list is shown. When the list is
 * empty, the row's fields are hidden instead of filled. Rows are cached by position in a map
 * instead of coming from convertView.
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
import com.minelin.union.entity.PeopleShowTimeDetaileData;

import java.util.HashMap;
import java.util.List;

public class PeopleShowTimeDetaileAdapter extends BaseAdapter {
	private List<PeopleShowTimeDetaileData.BodyBean.ListBean> data;
	private Context context;
 	/**
 	 * Holds the row inflated for each position. Because the count is 1, it holds at most one row.
 	 */
 	private HashMap<Integer, View> lmap = new HashMap<>();

	public PeopleShowTimeDetaileAdapter(Context context){
		this.context = context;
		notifyDataSetChanged();
	}

	/**
	 * Must be called before the list asks for its row, because getView reads data directly.
	 */
	public void setData(List<PeopleShowTimeDetaileData.BodyBean.ListBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always one row, whatever the size of the list, so position is always 0.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (lmap.get(position) == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_people_show_time_detaile, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
			lmap.put(position, view);
		}else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}

		// With an empty list, name, time, content and head image are all set to GONE. With a
		// non-empty list they are shown and filled from entry 0.
		if (data.size()!=0){
			holder.nameTv.setVisibility(View.VISIBLE);
			holder.timeTv.setVisibility(View.VISIBLE);
			holder.contentTv.setVisibility(View.VISIBLE);
			holder.headImage.setVisibility(View.VISIBLE);
			holder.nameTv.setText(data.get(position).getCommentUserName());
			holder.timeTv.setText(data.get(position).getCommentTime());
			holder.contentTv.setText(data.get(position).getContent());
			// The floor label stays hidden in both branches.
			holder.floorTv.setVisibility(View.GONE);
			Glide.with(context).load(data.get(position).getCommentUserHeadUrl()).into(holder.headImage);
		} else {
			holder.nameTv.setVisibility(View.GONE);
			holder.timeTv.setVisibility(View.GONE);
			holder.contentTv.setVisibility(View.GONE);
			holder.headImage.setVisibility(View.GONE);
			holder.floorTv.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder{
		ImageView headImage;
		TextView nameTv;
		TextView timeTv;
		TextView contentTv;
		TextView floorTv;
		TextView replyName;
		TextView replyContnet;
		TextView replyTime;
		public ViewHolder(View view){
			headImage = (ImageView) view.findViewById(R.id.item_p_d_head_iv);
			nameTv = (TextView) view.findViewById(R.id.people_name_tv);
			timeTv = (TextView) view.findViewById(R.id.people_time_tv);
			contentTv = (TextView) view.findViewById(R.id.people_content_tv);
			floorTv = (TextView) view.findViewById(R.id.people_floor_tv);
		}
	}
}
