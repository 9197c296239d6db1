/*
 * Clips the ImageView's normal drawing to a rounded rectangle, or to the ellipse filling the view
 * when oval is set, then strokes an optional border along the same shape. The constructor reads
 * the shape from layout attributes. onDraw rebuilds the clip path from the current size on every
 * pass, reusing one Path, RectF and Paint.
 */
package com.torverex.zhoubianyou.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;

/**
 * 圆角（或圆形）图片：按圆角矩形/椭圆裁剪后绘制图片，可带描边。
 * 布局属性 riv_corner_radius、riv_border_width、riv_border_color、riv_oval
 */
public class RoundedImageView extends ImageView {

    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean isOval;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Its style is set once in the constructor. Its colour and width are set again on each draw,
     * so it always follows the current fields.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
            borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
            borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
            isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            a.recycle();
        }
        // The style is set outside the attrs branch, so a view created from code also gets an
        // outlined border rather than a filled shape.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // Invalidating is enough because only the path changes, not the view's size. The next
        // onDraw rebuilds the path with the new radius.
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public boolean isOval() {
        return isOval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (isOval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The clip is saved and restored around super.onDraw, so it applies only to the image.
        // Without the restore, the clip would stay on the caller's canvas after this view draws.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // stroke inside the view. For example, a 4 px border on a 100×100 view gives a rect
            // from 2 to 98, and the stroke covers 0 to 100. Changing rect here is harmless because
            // the next pass resets it.
            float inset = borderWidth / 2;
            rect.inset(inset, inset);
            if (isOval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
