/*
 * Bottom popup that shows an item's title, payment type, description and price, with a book button
 * and a close control. setContent fills the texts and keeps the bundle that booking later
 * forwards. Booking checks for a stored user_id in the hosting activity's preferences: a logged-in
 * user goes to the web view or ticket order screen depending on ZONE_TYPE and the popup closes,
 * and anyone else is sent to login while the popup stays open.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;

public class DetailPopupWindow extends PopupWindow {

    private Activity act;
    private View PopVIew;
    private TextView tv_Title;
    private TextView tv_Content;
    private TextView tv_price;
    /**
     * Public so a caller can reset or move the scroll position of the content.
     */
    public  ScrollView sl;
    private Button btn_Book; // 预定按钮
    private Bundle bunder;
    private TextView tv_payType; //是在线支付还是代金券
    public DetailPopupWindow(Activity act) {
        super(act);
        this.act = act;
        LayoutInflater mLayoutInflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PopVIew = mLayoutInflater.inflate(R.layout.dlg_hoteldescript, null);
        setContentView(PopVIew);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events such as back.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB backdrop; alpha 0x7d is 125 of 255, about 49 percent opaque black.
        ColorDrawable dw = new ColorDrawable(0x7d000000);
        setBackgroundDrawable(dw);
        PopVIew.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // A release above the top of the content layout counts as a tap on the dimmed area
                // and closes the popup. If the layout top is 600 px, lifting at y 300 dismisses
                // and lifting at y 700 does not; every touch is consumed.
                int height = PopVIew.findViewById(R.id.linear_rootlayout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        tv_Title = (TextView)PopVIew.findViewById(R.id.text_title);
        tv_Content = (TextView)PopVIew.findViewById(R.id.comment_itemusercontent);
        tv_price = (TextView)PopVIew.findViewById(R.id.text_price);
        sl = (ScrollView)PopVIew.findViewById(R.id.sl_content);
        btn_Book = (Button)PopVIew.findViewById(R.id.btn_book);
        tv_payType = (TextView)PopVIew.findViewById(R.id.lb_pay);

        btn_Book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A non-empty user_id means logged in; the cast requires the popup to be built
                // with a BaseActivity.
                if (!TextUtils.isEmpty(((BaseActivity)(DetailPopupWindow.this.act)).sp.getString("user_id", null))) {
                    Intent intent = null;
                    // getInt returns 0 for a missing key, so an absent ZONE_TYPE leaves the intent
                    // null like any other unknown value.
                    if (bunder.getInt("ZONE_TYPE") == 2) {
                        intent = new Intent(DetailPopupWindow.this.act, WebViewActivity.class);
                    } else if (bunder.getInt("ZONE_TYPE") == 1) {
                        intent = new Intent(DetailPopupWindow.this.act, TicketOrderActivity.class);
                    }
                    // unknown zone type: nothing to open
                    if (intent == null) {
                        return;
                    }
                    // The whole bundle from setContent goes along as extras for the target screen.
                    intent.putExtras(bunder);
                    DetailPopupWindow.this.act.startActivity(intent);
                    DetailPopupWindow.this.dismiss();
                } else {
                    Intent intent = new Intent(DetailPopupWindow.this.act, LoginActivity.class);
                    DetailPopupWindow.this.act.startActivity(intent);
                }
            }
        });
        PopVIew.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
    }
    /**
     * Keeps the bundle reference as given; it is read only when the book button is pressed.
     */
    public void setContent(String title, String type, String content, String price, Bundle bundle) {
        tv_price.setText(price);
        tv_Title.setText(title);
        tv_Content.setText(content);
        tv_payType.setText(type);
        this.bunder = bundle;

    }



}
