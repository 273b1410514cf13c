/*
 * Either shows a location taken from a chat message or offers the device's current city for
 * sending. With a "location" extra the send button is hidden and the screen only displays.
 * Otherwise a location is built from the app's located city, and the send button hands it once to
 * Tool.mLastLocationCallback, then closes.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.utils.Tool;

import io.rong.message.LocationMessage;

/**
 * 位置：带 "location" 时显示消息中的位置；否则显示当前定位的位置，发送后交给聊天等待的 Tool.mLastLocationCallback。
 */
public class MapLocationActivity extends BaseActivity {
    private LocationMessage location;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_map_location);
        location = getIntent().getParcelableExtra("location");
        Button sendBtn = (Button) findViewById(R.id.sendBtn);
        // A passed location means viewing, so sending is hidden.
        if (location != null) {
            sendBtn.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(ManagerApplication.getInstance().getLocationCity())) {
            location = new LocationMessage(ManagerApplication.getInstance().getLocationCity());
        }
        ((TextView) findViewById(R.id.locationTv)).setText(location == null ? "暂无定位信息" : location.getPoi());
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no callback is waiting, tapping send only closes the screen.
                if (Tool.mLastLocationCallback != null) {
                    if (location != null) {
                        Tool.mLastLocationCallback.onSuccess(location);
                    } else {
                        Tool.mLastLocationCallback.onFailure("暂无定位信息");
                    }
                    // The callback is cleared after a single use, so the result is delivered at
                    // most once even if the screen is opened again.
                    Tool.mLastLocationCallback = null;
                }
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Left empty because this screen sends no network requests of its own.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
    }
}
