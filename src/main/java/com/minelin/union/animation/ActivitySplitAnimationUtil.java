package com.minelin.union.animation;

import android.app.Activity;
import android.content.Intent;

import com.minelin.union.R;

/**
 * 分裂式打开界面: the new screen opens outwards from the middle line while the current one
 * fades behind it.
 */
public class ActivitySplitAnimationUtil {

    /**
     * requestCode -1 starts the screen plainly, any other value starts it for a result.
     */
    public static void startActivity(Activity currActivity, Intent intent, int requestCode) {
        if (requestCode == -1) {
            currActivity.startActivity(intent);
        } else {
            currActivity.startActivityForResult(intent, requestCode);
        }
        currActivity.overridePendingTransition(R.anim.split_open_enter, R.anim.split_open_exit);
    }
}
