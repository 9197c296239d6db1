/*
 * Toggle view made of a background, an icon and a name that flips its checked state on each tap of
 * the background. Both constructors inflate the same layout and attach the click listener; only
 * the XML one reads styled attributes and applies the initial look. onCheckedChanged is the one
 * place that styles the view: checked uses the bgres background, a white icon and selsectcolor for
 * the name, unchecked uses a transparent background and the gray color for both. Clicks then
 * notify the registered Callbacks.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class MyCheckBox extends LinearLayout implements View.OnClickListener {

    private int bgres = R.drawable.bg_discover_2circle_green;
    private boolean isCheck = false;
    private CharSequence iconText = "";
    private String nameText = "";
    /**
     * Field initializers run after the LinearLayout constructor, so resources are already
     * available here.
     */
    private int selsectcolor = getResources().getColor(R.color.green); //选中之后的颜色
    private int noselsectcolor = getResources().getColor(R.color.gray_text);
    private int enumvalue;

    private LinearLayout bg;
    private IconTextView itvIcon;
    private TextView tvName;

    public interface Callbacks {
        void onClick(MyCheckBox checkBox);
    }

    private Callbacks callbacks;

    private Context ctx;

    /**
     * Calls no onCheckedChanged, so the initial look comes from the layout until the first click
     * or setIsCheck.
     */
    public MyCheckBox(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.btn_discover_check, this);
        bg = (LinearLayout) findViewById(R.id.ll_bg);
        itvIcon = (IconTextView) findViewById(R.id.itv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);

        bg.setOnClickListener(this);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);


        ctx = context;
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.MyCheck);

        LayoutInflater.from(context).inflate(R.layout.btn_discover_check, this);
        bg = (LinearLayout) findViewById(R.id.ll_bg);
        itvIcon = (IconTextView) findViewById(R.id.itv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);

         bg.setOnClickListener(this);
         // Without a check_bg attribute the checked background is transparent.
         bgres     = a.getResourceId(R.styleable.MyCheck_check_bg, android.R.color.transparent);
         selsectcolor =  a.getColor(R.styleable.MyCheck_check_selectcolor,getResources().getColor(R.color.green));
         // getString gives null when the attribute is absent, which shows as empty text.
         iconText = a.getString(R.styleable.MyCheck_check_icon);
         isCheck = a.getBoolean(R.styleable.MyCheck_check_value_checked,false);
         nameText = a.getString(R.styleable.MyCheck_check_name);
         enumvalue  = a.getInteger(R.styleable.MyCheck_check_value_enum,0);
         bg.setBackgroundResource(bgres);
         itvIcon.setText(iconText);
         tvName.setText(nameText);
        // Runs after the attributes are read so an unchecked box replaces the bgres background set
        // just above with a transparent one.
        onCheckedChanged();
        a.recycle();
    }

    public int getBgres() {
        return bgres;
    }

    /**
     * Does not restyle; the new background appears at the next state change.
     */
    public void setBgres(int bgres) {
        this.bgres = bgres;
    }

    public int getSelsectcolor() {
        return selsectcolor;
    }

    /**
     * Like setBgres, the new color shows only after the next state change.
     */
    public void setSelsectcolor(int selsectcolor) {
        this.selsectcolor = selsectcolor;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
         tvName.setText(this.nameText);
    }

    public CharSequence getIconText() {
        return iconText;
    }

    public void setIconText(CharSequence iconText) {
        this.iconText = iconText;
          itvIcon.setText(this.iconText);
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Restyles immediately but does not call the callbacks; only a click does.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
        onCheckedChanged();
    }

    public int getEnumvalue() {
        return enumvalue;
    }

    /**
     * Plain value kept for callers and not used in styling.
     */
    public void setEnumvalue(int enumvalue) {
        this.enumvalue = enumvalue;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The state flips before the callback runs, so the callback's isCheck reads the new value.
        isCheck = !isCheck;
        onCheckedChanged();
        if (callbacks != null) callbacks.onClick(this);
    }

    private void onCheckedChanged() {
        if (isCheck) {
            bg.setBackgroundResource(bgres);
            itvIcon.setTextColor(getResources().getColor(android.R.color.white));
            tvName.setTextColor(selsectcolor);
        } else {
            bg.setBackgroundResource(android.R.color.transparent);
            itvIcon.setTextColor(noselsectcolor);
            tvName.setTextColor(noselsectcolor);
        }
    }


    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

}
