/*
 * Shows four menu rows. The wedding row opens WeddingMsgActivity when a user id is stored, and
 * otherwise shows a toast and opens LoginActivity through ActivitySplitAnimationUtil. The other
 * three rows only show a toast saying there are no messages. No requests are made, so
 * handleSuccessResponse is left empty.
 */
package com.minelin.union.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.animation.ActivitySplitAnimationUtil;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.WeddingMsgActivity;
import com.minelin.union.utils.MyPreferences;

public class MessageFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	private RelativeLayout wedding,ask,news,law_classroom;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_message, null);
		inite();
		initeListner();
		return view;
	}
	/**
	 * Finds the four rows in the inflated view. This must run before initeListner, which uses
	 * them.
	 */
	private void inite() {
		wedding= (RelativeLayout) view.findViewById(R.id.wedding);
		ask= (RelativeLayout) view.findViewById(R.id.ask);
		news= (RelativeLayout) view.findViewById(R.id.news);
		law_classroom= (RelativeLayout) view.findViewById(R.id.law_classroom);
		
	}
	private void initeListner(){
		wedding.setOnClickListener(this);
		ask.setOnClickListener(this);
		ask.setOnClickListener(this);
		news.setOnClickListener(this);
		law_classroom.setOnClickListener(this);
	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wedding:
			// A null or empty stored id both count as not logged in.
			if(TextUtils.isEmpty(MyPreferences.getUserId())){
				Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				ActivitySplitAnimationUtil.startActivity(getActivity(), intent, -1);
				// Returning here keeps WeddingMsgActivity from opening for a user who is not
				// logged in.
				return;
			}
			startActivity(new Intent(getActivity(), WeddingMsgActivity.class));
			break;
		case R.id.ask:
			Toast.makeText(getActivity(), "暂无消息", Toast.LENGTH_SHORT).show();
			break;
		case R.id.news:
			Toast.makeText(getActivity(), "暂无消息", Toast.LENGTH_SHORT).show();
			break;
		case R.id.law_classroom:
			Toast.makeText(getActivity(), "暂无消息", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}


}
