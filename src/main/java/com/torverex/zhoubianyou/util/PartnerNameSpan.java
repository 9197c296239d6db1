/*
 * Draws a run of text as a filled rectangular badge with the text centred inside it, as a
 * replacement span in styled text. getSize reserves the text width plus padding on both sides plus
 * a trailing gap. draw paints the rectangle at the given x, trimmed vertically toward textHeight,
 * then draws the text centred in it. Both methods set the paint's text size first, so the measured
 * width matches the drawn width.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.torverex.zhoubianyou.R;

public class PartnerNameSpan extends ReplacementSpan {

    private int bgColor;//背景色
    private int textColor = 0xFFFFFFFF;//字体颜色
    private int textSize;
    private int padding = DisplayUtil.dp2px(8);
    private int margin = DisplayUtil.dp2px(6);
    private int textHeight = DisplayUtil.dp2px(16);
    /**
     * Subtracted from both edges in draw, so the badge sits this far above the line's vertical
     * centre.
     */
    private static final float fontSpacing = DisplayUtil.sp2px(1.5f);

    public PartnerNameSpan(Context context) {
        this.bgColor = ContextCompat.getColor(context, R.color.giftcard_blue);
        this.textSize = DisplayUtil.sp2px(11);
    }

    public PartnerNameSpan(Context context, int bgColor, int textColor, int textSize) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        // margin counts only toward the reserved width and is never painted, so it leaves a blank
        // gap after the badge.
        return Math.round(MeasureText(paint, text, start, end)) + margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float height = bottom - top;
        // This local value shadows the margin field; if the line is 14 px taller than textHeight,
        // 7 px are trimmed from top and bottom, and a shorter line keeps its full height.
        float margin = (height - textHeight) / 2;

        float mtop, mbottom;
        if (margin > 0) {
            mtop = top + margin - fontSpacing;
            mbottom = bottom - margin - fontSpacing;
        } else {
            mtop = top - fontSpacing;
            mbottom = bottom - fontSpacing;
        }

        paint.setTextSize(textSize);

        RectF rect = new RectF(x, mtop, x + MeasureText(paint, text, start, end), mbottom);
        paint.setColor(bgColor);
        canvas.drawRect(rect, paint);

        paint.setColor(textColor);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float baseX = rect.centerX();
        // Puts the midpoint of the font's top and bottom extents at the rectangle's vertical
        // midpoint, centring the glyphs whatever the font's ascent and descent.
        float baseline = (rect.bottom + rect.top - fm.bottom - fm.top) / 2;
        // With centre alignment, the x passed to drawText is the horizontal midpoint of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        String textToDraw = text.subSequence(start, end).toString();
        canvas.drawText(textToDraw, baseX, baseline, paint);
    }

    /**
     * Text width plus padding on the left and right, shared by getSize and draw so the rectangle
     * fits the reserved space.
     */
    private float MeasureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end) + padding * 2;
    }
}
