/*
 * Shows lawyers in a ListView with each lawyer's head photo, name, company and a group of
 * expertise tags. setData must supply the body together with a list of tag lists aligned by
 * position, because getView reads tag list i for lawyer i. The tag views are created in code on
 * every bind and added to the holder's LinearLayout, with a fixed orange text colour and a themed
 * background.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.entity.SignLawyerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignLawyerAdapter extends BaseAdapter {
	/**
	 * Must be set through setData before the list asks for its count, because getCount reads it
	 * directly.
	 */
	private SignLawyerData.BodyBean data;
	private Context context;
	/**
	 * One row is cached per position and used instead of convertView; each bind replaces the tags
	 * on that row.
	 */
	private HashMap<Integer, View> lmap = new HashMap<>();
	/**
	 * The outer index matches the lawyer's position; for example, entry 2 holds the tags drawn
	 * under lawyer 2. An empty inner list draws no tags.
	 */
	private List<List<String>> expertiseArrayList;
	/**
	 * Holds only the tag view created last, because each pass of the loop overwrites it.
	 */
	private TextView t;

	public SignLawyerAdapter(Context context) {
		this.context = context;
		notifyDataSetChanged();
	}

	public void setData(SignLawyerData.BodyBean data,List<List<String>> expertiseArrayList) {
		this.data = data;
		this.expertiseArrayList = expertiseArrayList;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// An empty list gives 0 through either branch.
		return data.getList().size() != 0 ? data.getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (lmap.get(position) == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_sign_lawyer, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
			lmap.put(position, view);
		}else{
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}

		// The new empty list is replaced right away by this lawyer's own tag list.
		List<String> ex = new ArrayList<>();
		ex = expertiseArrayList.get(position);
		Log.i("log", "---ex=---112-"+ex.size());

		// Clears the tags from this cached row's earlier bind, of this lawyer or another, before
		// adding this lawyer's.
		holder.l.removeAllViews();
		if(ex.size() > 0){

			for (int i=0 ; i< ex.size() ; i++){
				t =new TextView(context);
				t.setTextColor(Color.rgb(224, 96, 39));
				t.setText(ex.get(i));

				// Each tag fills the container's width, with margins of 4 on the sides and 2 on
				// the top and bottom. setMargins takes these values in pixels.
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);;
				lp.setMargins(4, 2, 4, 2);
				t.setLayoutParams(lp);
				t.setGravity(Gravity.CENTER);
				t.setBackgroundResource(R.drawable.full_8_theme_color_bg);
				t.setPadding(1,1,1,1);
				holder.l.addView(t);
			}
		}

		holder.nameTv.setText(data.getList().get(position).getName());
		holder.addressTv.setText(data.getList().get(position).getCompany());
		// If the photo fails to load, Glide shows the back_stage_ drawable instead.
		Glide.with(context).load(data.getList().get(position).getPhotoUrl()).error(R.drawable.back_stage_).into(holder.headImage);
		return view;
	}

	class ViewHolder{
		ImageView headImage;
		TextView lawyer_tag1,nameTv,addressTv;
		LinearLayout l;

		public ViewHolder(View view){
			l = (LinearLayout) view.findViewById(R.id.l);
			lawyer_tag1 = (TextView) view.findViewById(R.id.lawyer_tag1);
			nameTv = (TextView) view.findViewById(R.id.lawyer_name);
			addressTv = (TextView) view.findViewById(R.id.lawyer_address);
			headImage = (ImageView) view.findViewById(R.id.lawyer_head_image);
		}
	}
}
