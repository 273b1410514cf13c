// Replacement for the union client library's helpers (not served anywhere).
package com.base.common.volleywrapper;

import android.content.Context;
import android.widget.Toast;

public class Util {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
