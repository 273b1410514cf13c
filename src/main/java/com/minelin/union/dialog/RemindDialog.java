/*
 * Shows a styled dialog with a message and two buttons, and sends every click on either button to
 * one listener given by the caller. The constructor stores the message text and the listener, and
 * onCreate applies them after inflating the layout. The listener must not be null, because each
 * click calls it directly. It receives the clicked view, so it must tell the two buttons apart
 * itself. The dialog never dismisses itself, so the listener must also close it.
 */
package com.minelin.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minelin.union.R;

public class RemindDialog extends Dialog implements android.view.View.OnClickListener {
	
	private Context context;
	private Button cancelBtn;
	private Button sendMessageBtn;
	private TextView message;
	private String messageStr;
	private RemindDialogListener listener;
	
	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	public RemindDialog(Context context,String messageStr,RemindDialogListener listener) {
		super(context,R.style.MyAlertDialog);
		this.context = context;
		this.messageStr = messageStr;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_remind);
		message = findViewById(R.id.message);
		cancelBtn = findViewById(R.id.cancelBtn);
		sendMessageBtn = findViewById(R.id.sendMessageBtn);
		
		message.setText(messageStr);
		
		cancelBtn.setOnClickListener(this);
		sendMessageBtn.setOnClickListener(this);
	}
	
	public interface RemindDialogListener{
		void onClick(View v);
	}
}
