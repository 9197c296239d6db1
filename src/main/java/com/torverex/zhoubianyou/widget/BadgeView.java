/*
 * Shows a small red dot or count label over another view. The constructor styles the dot and at
 * once wraps the target, so the target must already be inside a parent ViewGroup and have layout
 * params. After that, the badge and the target are siblings inside a new FrameLayout. Position and
 * margin are fields read only by show, so setBadgePosition and setBadgeMargin take effect at the
 * next show call.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 小红点徽标：把目标View包进一个FrameLayout，徽标叠在目标的一角（或中间），show/hide控制显示
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        // dip truncates toward zero: 8dp is 12px at density 1.5 and 6px at density 0.75.
        int size = dip(8);
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.RED);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        setBackgroundDrawable(dot);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth(size);
        setMinHeight(size);
        badgeMargin = dip(5);
        // Starts hidden; nothing is drawn until show is called.
        setVisibility(View.GONE);
        applyTo(target);
    }

    private int dip(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The container takes the target's index and original layout params, so the parent places
        // it where the target was, and any margins or weights now apply to the container. Inside
        // the container the target keeps only its width and height. Adding the badge last draws it
        // above the target.
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
        container.addView(this);
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
    }

    public void setBadgeMargin(int margin) {
        this.badgeMargin = margin;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.START | Gravity.TOP;
                lp.setMargins(badgeMargin, badgeMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                lp.setMargins(badgeMargin, 0, 0, badgeMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMargin, badgeMargin);
                break;
            case POSITION_CENTER:
                // A centered badge gets no margin.
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            // Any unknown position value falls back to the top right corner.
            default:
                lp.gravity = Gravity.END | Gravity.TOP;
                lp.setMargins(0, badgeMargin, badgeMargin, 0);
                break;
        }
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
