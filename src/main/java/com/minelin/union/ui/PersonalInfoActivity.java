/*
 * Shows one contact's details, fetched from the server by the userId extra, and offers either a
 * delete action or a private chat. onCreate reads the extras, initView binds the views and labels
 * the bottom button from isDelete, and getUserDetailInfo posts the request. The reply reaches
 * handleSuccessResponse, which stores the body in userData and calls initData to fill the views.
 * Tapping the office or mobile phone row opens a call dialog only once that row holds text.
 */
package com.minelin.union.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.GetImUserDetailRequest;
import com.minelin.union.network.GetImUserDetailResponse;
import com.minelin.union.network.UserDetailBody;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView userName,belongUnion,belongDepartment,
					 position,partTimePosition,officePhone,
					 phone,email;
	private SimpleDraweeView headIcon;
	private Button sendMessage;
	//传入的联系人userId
	private String userId;
	//是否是删除好友，则为true，反之为false
	private boolean isDelete;
	//用来保存详细信息body
	private UserDetailBody userData;
	
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_info);
		
		userId = getIntent().getStringExtra("userId");
		// A missing isDelete extra defaults to true, so the screen opens in delete mode unless the
		// caller passes false.
		isDelete = getIntent().getBooleanExtra("isDelete", true);
		
		// initView must come after the extras are read, because it picks the button label from
		// isDelete; it also runs before the request so the views exist when initData fills them.
		initView();
		getUserDetailInfo();
	}
	
	private void initView() {
		
		headIcon = (SimpleDraweeView) findViewById(R.id.headIcon);
		userName = (TextView) findViewById(R.id.userName);
		belongUnion = (TextView) findViewById(R.id.belongUnion);
		belongDepartment = (TextView) findViewById(R.id.belongDepartment);
		position = (TextView) findViewById(R.id.position);
		partTimePosition = (TextView) findViewById(R.id.partTimePosition);
		officePhone = (TextView) findViewById(R.id.officePhone);
		phone = (TextView) findViewById(R.id.phone);
		email = (TextView) findViewById(R.id.email);
		sendMessage = (Button) findViewById(R.id.sendMessage);
		if (isDelete) {
			sendMessage.setText("删除");
		}else{
			sendMessage.setText("发消息");
		}
		sendMessage.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.officePhoneLayout).setOnClickListener(this);
        findViewById(R.id.phoneLayout).setOnClickListener(this);
	}
	
	//初始化详情信息
	private void initData() {
		
		// Runs only after a status "200" reply has set userData; the photo string is parsed into a
		// Uri for the image view and every other getter goes straight to its TextView.
		Uri uri = Uri.parse(userData.getUserPhoto());
		headIcon.setImageURI(uri);
		userName.setText(userData.getUserName());
		belongUnion.setText(userData.getUserWunit());
		belongDepartment.setText(userData.getUserDept());
		position.setText(userData.getUserPostMain());
		partTimePosition.setText(userData.getUserPostOther());
		officePhone.setText(userData.getUserFixPhone());
		phone.setText(userData.getUserPhone());
		email.setText(userData.getUserMail());
		
	}
	
	//与服务器交互获取联系人详细信息
	private void getUserDetailInfo() {
		
		// The progress dialog opened here is closed at the start of handleSuccessResponse,
		// whatever the action or status.
		showProgressDialog(R.string.loading);
		GetImUserDetailRequest request = new GetImUserDetailRequest();
		request.setUserId(userId);
		makeJSONRequest(request, Request.Method.POST);
	}

	@Override
	public void handleSuccessResponse(String actionName, BaseResponseEntity response_entity) {
		closeProgressDialog();
		// Only the detail action is handled; any other status shows the server message as a toast
		// and leaves the views untouched, so userData stays null if the first request fails.
		if (actionName.equals("app/getImUserDetail")) {
			final GetImUserDetailResponse response = (GetImUserDetailResponse) response_entity;
			if (response.getHead().getStatus().equals("200")) {
				
				this.userData = response.getBody();
				initData();
			} else {
				Util.showToast(this, response.getHead().getMessage());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.officePhoneLayout:
            // The trimmed text is both the emptiness test and the number dialled, so a row that is
            // blank, or not yet filled by initData, ignores taps.
            if (!TextUtils.isEmpty(officePhone.getText().toString().trim())) {
            	dialog(officePhone.getText().toString().trim());
            }
			break;
		case R.id.phoneLayout:
            if (!TextUtils.isEmpty(phone.getText().toString().trim())) {
            	dialog(phone.getText().toString().trim());
            }
			break;
		case R.id.sendMessage:
			// Delete mode returns the userId with RESULT_OK and finishes, so the
			// caller does the removal. Chat mode needs userData, so a tap before the detail
			// request succeeds does nothing.
			if (isDelete) {
				Intent intent = new Intent();
				intent.putExtra("userId", userId);
				setResult(RESULT_OK, intent);
				finish();
			}else if (userData != null) {
				// 跳转到会话界面
				RongIM.getInstance().startConversation(this,Conversation.ConversationType.PRIVATE,userData.getUserId(),userData.getUserName());
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Shows the number with a call and a cancel button, and the back key closes it like cancel.
	 * Call builds a tel: URI from the number and starts ACTION_CALL, which on Android places the
	 * call at once rather than opening the dialer and needs the CALL_PHONE permission.
	 */
	protected void dialog(final String phone) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(phone);

		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(intent);
					}

				});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
