// Stand-in for the KF5 customer service SDK (not served by any registry): its chat screen.
// There is no KF5 server to chat with, so it only greets the visitor set in KF5SDKConfig.
package com.kf5sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.kf5sdk.init.KF5SDKConfig;

public class KF5ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        String name = KF5SDKConfig.getUserName();
        StringBuilder text = new StringBuilder("在线客服\n您好，").append(TextUtils.isEmpty(name) ? "访客" : name);
        if (!TextUtils.isEmpty(KF5SDKConfig.getPhone())) {
            text.append("\n电话：").append(KF5SDKConfig.getPhone());
        }
        if (!TextUtils.isEmpty(KF5SDKConfig.getEmail())) {
            text.append("\n邮箱：").append(KF5SDKConfig.getEmail());
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
