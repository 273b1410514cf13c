/*
 * Shows a toast with the given text and duration in one static call, needing only a Context.
 */
package com.minelin.union.utils;

import android.content.Context;
import android.widget.Toast;

public class Util {

    /**
     * 显示提示信息, duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void toastMessage(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
