/*
 * Runs a once-a-second countdown on a code-sending TextView: each MESSAGE_WAIT_VCODE message sent
 * to getHandler() starts or continues the countdown, and clearing bNeedVcode ends it at the next
 * tick.
 */
package com.torverex.zhoubianyou.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 60秒处理
 * 
 */

public class My60sUtil {
	public static final int MESSAGE_WAIT_VCODE = 1;

	private int needCodeTime;
	private boolean bNeedVcode;
	private final String btnSendCodeText;
	private final TextView btnSendCode;

	public My60sUtil(int needCodeTime, String btnSendCodeText,
			boolean bNeedVcode, TextView btnSendCode) {
		super();
		this.needCodeTime = needCodeTime;
		this.btnSendCodeText = btnSendCodeText;
		this.bNeedVcode = bNeedVcode;
		this.btnSendCode = btnSendCode;
	}

	public boolean isbNeedVcode() {
		return bNeedVcode;
	}

	public void setbNeedVcode(boolean bNeedVcode) {
		this.bNeedVcode = bNeedVcode;
	}

	private final Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_WAIT_VCODE: {
				// With needCodeTime 3, the ticks show 2, 1 and 0 one second apart, and the next
				// tick resets the count to 60 and restores the button's text and clickability.
				if (bNeedVcode == false || needCodeTime <= 0) {
					bNeedVcode = false;
					needCodeTime = 60;
					btnSendCode.setText(btnSendCodeText);
					btnSendCode.setSelected(true);
					btnSendCode.setClickable(true);
				} else {
					needCodeTime--;
					btnSendCode.setText(String.valueOf(needCodeTime));
					mHandler.sendEmptyMessageDelayed(MESSAGE_WAIT_VCODE, 1000);
				}
			}
			}
		};
	};

	public Handler getHandler() {
		return mHandler;
	}
}
