/*
 * Shows a short toast centred on screen, built from a custom layout holding one message and one
 * image.
 */
package com.minelin.union.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;

public class MyToast {
	/**自定义的Toast
	 * @param text
	 */
	public static void makeShow(Context context,String text,Integer image) {
		Toast toast = new Toast(context);//获取Toast实例
		//自定义一个布局给Toast
		LayoutInflater inflater= LayoutInflater.from(context);
		// Inflated with no parent because the toast itself holds the view.
		View view = inflater.inflate(R.layout.activity_my_toast, null);
		TextView toastText = (TextView) view.findViewById(R.id.toastText);
		SimpleDraweeView toastImage = (SimpleDraweeView) view.findViewById(R.id.toastImage);
		toastText.setText(text);
		// image is unboxed to an int resource id, so passing null throws NullPointerException.
		toastImage.setImageResource(image);
		toast.setDuration(Toast.LENGTH_SHORT);//设置显示的时长
		toast.setGravity(Gravity.CENTER,0,0);//设置显示的位置
		toast.setView(view);//为Toast设置布局
		toast.show();
	}

}
