/*
 * Shows a purchase-window countdown for a sale that runs between two date strings. setBuyingDates
 * turns the dates into millisecond offsets from now and posts timeRunnable. Each time timeRunnable
 * runs, it picks a phase (before start, on sale, ended), tells the listener when the phase
 * changes, and renders the time left through setStartBuying or setBuyEnd. It then reposts itself
 * with a delay and subtracts that same delay from the stored offsets. RoundedBackgroundSpan draws
 * each two-character number as bold text on a rounded chip, and detaching the view stops the loop.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.DateUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class BuyingTimeView extends TextView {

    public static final int FORMATER_STYLE_1 = 0;    //天/小时/分样式，按分钟刷新
    public static final int FORMATER_STYLE_2 = 1;    //天 时:分:秒样式，按秒刷新

    /**
     * Active display style, style 1 by default. Only the four-argument setBuyingDates changes it,
     * and that overload ignores values other than the two constants.
     */
    private int FORMATER_STYLE = 0;

    /**
     * Set outside timeRunnable only by the failure paths of setBuyingDates, which do not notify
     * the listener. timeRunnable notifies only when the value actually changes, so calling
     * setBuyingDates again in the same phase does not notify again.
     */
    public int buyingState = 0; //购买状态：0初始 1未开售 2开售中 3已结束
    private Handler timeHandler = new Handler();
    /**
     * Milliseconds until the sale starts, measured when setBuyingDates runs and then reduced by
     * each scheduled delay rather than by reading the clock again. It is 0 once the sale has
     * started.
     */
    private long limitStartTime;
    /**
     * Milliseconds until the sale ends, kept the same way as limitStartTime. Both values at 0 mean
     * the sale has ended.
     */
    private long limitFinishTime;
    private BuySateChangeListener changeListener;

    public BuyingTimeView(Context context) {
        this(context, null);
    }

    public BuyingTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An unknown style value falls through without changing FORMATER_STYLE, so the previous style
     * stays in use.
     */
    public void setBuyingDates(String startBuyingDateStr, String endBuyingDateStr, int formater_style, BuySateChangeListener changeListener) {
        if (formater_style == FORMATER_STYLE_1 || formater_style == FORMATER_STYLE_2) {
            FORMATER_STYLE = formater_style;
        }
        setBuyingDates(startBuyingDateStr, endBuyingDateStr, changeListener);
    }

    public void setBuyingDates(String startBuyingDateStr, String endBuyingDateStr, BuySateChangeListener changeListener) {
        this.changeListener = changeListener;
        // A missing date is treated as an ended sale. The pending tick is cancelled and the greyed
        // zero display is shown at once.
        if (TextUtils.isEmpty(startBuyingDateStr) || TextUtils.isEmpty(endBuyingDateStr)) {
            LogUtil.d("抢购时间为空 start:" + startBuyingDateStr + " end:" + endBuyingDateStr);
            timeHandler.removeCallbacks(timeRunnable);
            buyingState = 3;
            setBuyEnd();
            return;
        }
        // Both strings go through DateUtil with a fixed +8 hour offset zone and the device default
        // zone. A null result from either call takes the else branch below.
        Calendar start = DateUtil.TransformByStringDate(startBuyingDateStr,
                new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault());
        Calendar end = DateUtil.TransformByStringDate(endBuyingDateStr,
                new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault());
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.setTime(new Date());
        if (start != null && end != null) {
            limitStartTime = start.getTimeInMillis() - now.getTimeInMillis();
            limitFinishTime = end.getTimeInMillis() - now.getTimeInMillis();
            // If the start has passed but the end has not, only the start offset is zeroed, giving
            // the on-sale phase. Any other case is zeroed entirely and shown as ended, including
            // an end that lies before the start.
            if (limitStartTime <= 0 || limitFinishTime <= 0) {
                if (limitStartTime <= 0 && limitFinishTime > 0) {
                    limitStartTime = 0;
                } else {
                    limitStartTime = 0;
                    limitFinishTime = 0;
                }
            }
            // Removing first keeps a single tick chain, even when dates are set again while a
            // countdown is running.
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.post(timeRunnable);
        } else {
            LogUtil.d("抢购时间解析错误");
            timeHandler.removeCallbacks(timeRunnable);
            buyingState = 3;
            setBuyEnd();
        }

    }

    /**
     * 开售前
     */
    public void setStartBuy(int month, int day, int hour, int minute, int second) {
        // Builds "MM月DD日HH:MM:SS", with every field clamped to two characters. The spans at 0–2,
        // 3–5, 6–8, 9–11 and 12–14 rely on that fixed width. Seconds reuse the minute formatter,
        // so they cap at 59.
        final String monthStr = getMonthString(month);
        final String dayStr = getDayString(day);
        String hourStr = getHourString(hour);
        String minuteStr = getMinuteString(minute);
        String secondStr = getMinuteString(second);
        String time = monthStr + "月" + dayStr + "日" + hourStr + ":" + minuteStr + ":" + secondStr;
        SpannableString ss = new SpannableString(time);
        ss.setSpan(new RoundedBackgroundSpan(), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(), 3, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(), 6, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(), 9, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(), 12, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
        setTextColor(ContextCompat.getColor(getContext(), R.color.red_mark));
    }

    /**
     * 倒计时显示
     */
    public void setStartBuying(long day, long hour, long minute, long second) {
        // Style 1 shows no seconds, so minutes are rounded up. For example, 1 h 2 min 5 s shows
        // 03分. Anything under a minute shows 01分, even with zero seconds left.
        if (FORMATER_STYLE == FORMATER_STYLE_1) {   // 购买时间样式 1：每分钟更新一次时间
            if (day == 0 && hour == 0 && minute == 0 && second <= 60) {
                minute = minute + 1;
            } else if (second > 0) {
                minute = minute + 1;
            }
        }
        //加入背景
        int bc = ContextCompat.getColor(getContext(), R.color.light_gray_text);
        int tc = ContextCompat.getColor(getContext(), R.color.white);
        String dayStr;
        // Days under 10 are zero-padded and days above 100 show "99". The span offsets below
        // assume a two-character day.
        if (day < 10) {
            dayStr = "0" + day;
        } else if (day > 100) {
            dayStr = "99";
        } else {
            dayStr = day + "";
        }
        final String hourStr = getHourString(hour);
        final String minuteStr = getMinuteString(minute);
        final String secondStr = getMinuteString(second);
        SpannableString ss = null;
        if (FORMATER_STYLE == FORMATER_STYLE_1) {
            // "DD天HH小时MM分": the chips cover the number pairs at 0–2, 3–5 and 7–9, and the 天, 小时
            // and 分 labels stay plain.
            String time = dayStr + "天" + hourStr + "小时" + minuteStr + "分";
            ss = new SpannableString(time);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (FORMATER_STYLE == FORMATER_STYLE_2) {
            // "DD天HH : MM : SS": the spaced colons put the number pairs at 0–2, 3–5, 8–10 and
            // 13–15.
            String time = dayStr + "天" + hourStr + " : " + minuteStr + " : " + secondStr;
            ss = new SpannableString(time);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RoundedBackgroundSpan(bc, tc), 13, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ss);
        setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
    }

    /**
     * 结束抢购
     */
    public void setBuyEnd() {
        int bc = Color.parseColor("#ebebeb");
        int tc = ContextCompat.getColor(getContext(), R.color.gray_text);
        // Uses the same layout and span offsets as style 1, with a fixed grey chip colour,
        // whatever FORMATER_STYLE is.
        String time = "00天00小时00分";
        SpannableString ss = new SpannableString(time);
        ss.setSpan(new RoundedBackgroundSpan(bc, tc), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(bc, tc), 3, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RoundedBackgroundSpan(bc, tc), 7, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
        setTextColor(tc);
    }

    /**
     * Only removeCallbacks/post/postDelayed on timeHandler schedule this. Each branch removes
     * pending callbacks before posting again, so at most one tick is queued.
     */
    private Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            //开售前
            if (limitStartTime > 0 && limitFinishTime > 0) {
                if (buyingState != 1) {
                    buyingState = 1;
                    if (changeListener != null)
                        changeListener.notifySateChange(buyingState);
                }
                // Integer division drops partial seconds. For example, 59 999 ms gives 59.
                long diff = limitStartTime / 1000;
                // For the last minute, style 1 waits once for the whole remainder and moves the
                // end offset by the same amount. With the start offset at 0, the next run goes to
                // the on-sale branch.
                if (diff <= 60) {
                    setStartBuying(0, 0, 0, diff);
                    if (FORMATER_STYLE == FORMATER_STYLE_1) {
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, limitStartTime);
                        limitFinishTime = limitFinishTime - limitStartTime;
                        limitStartTime = 0;
                    } else if (FORMATER_STYLE == FORMATER_STYLE_2) {
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        limitStartTime = limitStartTime - 1000;
                        limitFinishTime = limitFinishTime - 1000;
                    }
                    return;
                }
                // For example, 90061 s gives 1 day, 1 hour, 1 minute and 1 second.
                long day = diff / (24 * 60 * 60);
                long hour = diff % (24 * 60 * 60) / (60 * 60);
                long minute = diff % (60 * 60) / 60;
                diff = diff % 60;
                setStartBuying(day, hour, minute, diff);
                if (FORMATER_STYLE == FORMATER_STYLE_1) {
                    // Style 1 waits only the leftover seconds, or a full minute when there are
                    // none, so later ticks fall on minute boundaries. For example, 125 s waits 5 s
                    // and leaves 120 s.
                    if (diff == 0) diff = 60;
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.postDelayed(timeRunnable, diff * 1000);
                    limitStartTime = limitStartTime - diff * 1000;
                    limitFinishTime = limitFinishTime - diff * 1000;
                } else if (FORMATER_STYLE == FORMATER_STYLE_2) {
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.postDelayed(timeRunnable, 1000);
                    limitStartTime = limitStartTime - 1000;
                    limitFinishTime = limitFinishTime - 1000;
                }
            } else if (limitStartTime <= 0 && limitFinishTime > 0) {//开售中
                if (buyingState != 2) {
                    limitStartTime = 0;
                    buyingState = 2;
                    if (changeListener != null)
                        changeListener.notifySateChange(buyingState);
                }
                long diff = limitFinishTime / 1000;
                if (diff <= 60) {
                    setStartBuying(0, 0, 0, diff);
                    if (FORMATER_STYLE == FORMATER_STYLE_1) {
                        timeHandler.removeCallbacks(timeRunnable);
                        // After this single wait, limitFinishTime is 0, so the next run goes to
                        // the ended branch.
                        timeHandler.postDelayed(timeRunnable, limitFinishTime);
                        limitFinishTime = 0;
                    } else if (FORMATER_STYLE == FORMATER_STYLE_2) {
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        limitFinishTime = limitFinishTime - 1000;
                    }
                    return;
                }
                long day = diff / (24 * 60 * 60);
                long hour = diff % (24 * 60 * 60) / (60 * 60);
                long minute = diff % (60 * 60) / 60;
                diff = diff % 60;
                setStartBuying(day, hour, minute, diff);
                if (FORMATER_STYLE == FORMATER_STYLE_1) {
                    if (diff == 0) diff = 60;
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.postDelayed(timeRunnable, diff * 1000);
                    limitFinishTime = limitFinishTime - diff * 1000;
                } else if (FORMATER_STYLE == FORMATER_STYLE_2) {
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.postDelayed(timeRunnable, 1000);
                    limitFinishTime = limitFinishTime - 1000;
                }
            } else {//结束售卖
                // Terminal phase: no further post is made, so the countdown stops until
                // setBuyingDates is called again.
                if (buyingState != 3) {
                    buyingState = 3;
                    limitFinishTime = 0;
                    if (changeListener != null)
                        changeListener.notifySateChange(buyingState);
                }
                timeHandler.removeCallbacks(timeRunnable);
                setBuyEnd();
            }
        }
    };


    /**
     * Two-digit hour text: values under 10 are zero-padded and values over 23 are clamped to "23".
     */
    @NonNull
    private String getHourString(long hour) {
        final String hourStr;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else if (hour > 23) {
            hourStr = "23";
        } else {
            hourStr = hour + "";
        }
        return hourStr;
    }


    /**
     * Also used for seconds. Values over 59 are clamped, so a minute rounded up to 60 in style 1
     * shows "59".
     */
    @NonNull
    private String getMinuteString(long minute) {
        final String minuteStr;
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else if (minute > 59) {
            minuteStr = "59";
        } else {
            minuteStr = minute + "";
        }
        return minuteStr;
    }

    /**
     * Two-digit day-of-month text, clamped to "31".
     */
    @NonNull
    private String getDayString(long day) {
        final String dayStr;
        if (day < 10) {
            dayStr = "0" + day;
        } else if (day > 31) {
            dayStr = "31";
        } else {
            dayStr = day + "";
        }
        return dayStr;
    }

    /**
     * Two-digit month text, clamped to "12".
     */
    @NonNull
    private String getMonthString(long month) {
        final String monthStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else if (month > 12) {
            monthStr = "12";
        } else {
            monthStr = month + "";
        }
        return monthStr;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler loop when the view leaves the window. Nothing in this class posts it
        // again on reattach.
        timeHandler.removeCallbacks(timeRunnable);
    }

    /**
     * 自定义span格式化时间
     */
    public class RoundedBackgroundSpan extends ReplacementSpan {
        //圆角大小
        private int roundSize = DisplayUtil.dp2px(2);
        //背景颜色
        private int bgColor;
        //文字颜色
        private int textColor;
        //背景高度
        private int textHeight = DisplayUtil.dp2px(18);
        //左右padding
        private int padding = DisplayUtil.dp2px(2);
        //两个背景间距
        private int margin = DisplayUtil.dp2px(5);


        /**
         * Reads the colour through the enclosing view's getContext, which is why this span is a
         * non-static inner class. Used by setStartBuy.
         */
        public RoundedBackgroundSpan() {
            super();
            bgColor = Color.parseColor("#FFEBFB");
            textColor = ContextCompat.getColor(getContext(), R.color.red_mark);
        }

        public RoundedBackgroundSpan(int bc, int tc) {
            super();
            bgColor = bc;
            textColor = tc;
        }

        /**
         * Sets bold before measuring so the width matches the bold text drawn in draw. The width
         * is the text plus padding on both sides, plus one margin at either end of the text or two
         * margins in between.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                @Nullable Paint.FontMetricsInt fontMetricsInt) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            if (start == 0 || end == text.length())
                return Math.round(MeasureText(paint, text, start, end)) + margin;
            return Math.round(MeasureText(paint, text, start, end)) + margin * 2;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                Paint paint) {
            float trueTop = top;
            float trueBottom = bottom;

            float backHeight = (bottom - top);
            // When the line is taller than textHeight, the chip is inset equally top and bottom.
            // For example, a 24 px line with an 18 px chip loses 3 px on each side.
            if ((backHeight - textHeight) / 2 > 0) {
                trueTop = trueTop + (backHeight - textHeight) / 2;
                trueBottom = bottom - (backHeight - textHeight) / 2;
            } else {
                trueTop = trueTop - (backHeight - textHeight) / 2;
                trueBottom = bottom + (backHeight - textHeight) / 2;
            }
            float trueLeft = x;
            // Chips after the first are shifted by one margin, which matches the extra margin that
            // getSize adds for them.
            if (start != 0) {
                trueLeft = x + margin;
            }

            float trueRight = trueLeft + MeasureText(paint, text, start, end);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            RectF rectF = new RectF(trueLeft, trueTop, trueRight, trueBottom);

            // This changes the colour, typeface and alignment of the Paint the caller passes in.
            paint.setColor(bgColor);
            canvas.drawRoundRect(rectF, roundSize, roundSize, paint);
            //画文字
            paint.setColor(textColor);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the font's top-to-bottom box inside the chip, so the digits sit at its
            // vertical middle.
            float baseline = (rectF.bottom + rectF.top - fm.bottom - fm.top) / 2;
            paint.setTextAlign(Paint.Align.CENTER);

            final String drawStr = text.subSequence(start, end).toString();
            canvas.drawText(drawStr, rectF.centerX(), baseline, paint);
        }

        //左右留白
        private float MeasureText(Paint paint, CharSequence text, int start, int end) {
            // The text width plus padding on both sides. Both getSize and draw use this, so the
            // measured width and the drawn width agree.
            return paint.measureText(text, start, end) + padding * 2;
        }
    }


    /**
     * Receives 1, 2 or 3 from timeRunnable only on a phase change.
     */
    public interface BuySateChangeListener {

        void notifySateChange(int state);
    }
}
