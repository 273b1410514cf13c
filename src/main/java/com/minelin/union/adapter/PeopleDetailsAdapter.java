/*
 * Feeds a ListView with question-and-answer rows built from a list of PeopleDetailsData, each row
 * showing a name, a question and an answer. Rows are cached by position in a map instead of coming
 * from convertView, so each position keeps its own inflated view and ViewHolder for as long as the
 * adapter lives. Tapping the share or like area only shows a fixed short toast.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minelin.union.R;
import com.minelin.union.entity.PeopleDetailsData;

import java.util.HashMap;
import java.util.List;

public class PeopleDetailsAdapter extends BaseAdapter {
	private List<PeopleDetailsData> datas;
	private Context context;
	/**
	 * Maps each position to the row inflated the first time that position was asked for. Entries
	 * are never removed, so a list of 50 items ends up holding 50 rows.
	 */
	private HashMap<Integer, View> lmap = new HashMap<>();

	public PeopleDetailsAdapter(Context context, List<PeopleDetailsData> datas){
		this.context = context;
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so getView is never called for a row in
		// either case.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view ;
		ViewHolder holder;
		// The first request for a position inflates a new row and tags it with its holder. Later
		// requests for that position get the same row back and ignore convertView.
		if (lmap.get(position) == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_people_details, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
			lmap.put(position, view);
		}else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}

		holder.name.setText(datas.get(position).getName());
		holder.ask_text.setText(datas.get(position).getAsk());
		holder.answer_text.setText(datas.get(position).getAnswer());
		// Both listeners are set again on every bind and replace the ones set before.
		holder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
		});
		holder.good.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
			}
		});
		return view;
	}

	class ViewHolder{
		TextView name;
		TextView ask_text;
		TextView answer_text;
		LinearLayout share;
		LinearLayout good;
		ImageView good_image;
		public ViewHolder(View view){
			name = (TextView) view.findViewById(R.id.name);
			ask_text = (TextView) view.findViewById(R.id.ask_text);
			answer_text = (TextView) view.findViewById(R.id.answer_text);
			share = (LinearLayout) view.findViewById(R.id.share);
			good = (LinearLayout) view.findViewById(R.id.good);
			good_image = (ImageView) view.findViewById(R.id.good_image);
		}
	}
}
