/*
 * Builds a Picasso Transformation that paints a loaded bitmap through a BitmapShader into a new
 * ARGB_8888 bitmap of the same size. Only a rounded rectangle or ellipse is filled, so the corners
 * stay transparent, and an optional border is then stroked, inset by half its width. The setters
 * return the builder for chaining. build copies the current values into finals, so calling a
 * setter later never changes a transformation that was already built.
 */
package com.torverex.zhoubianyou.widget.roundedimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 生成Picasso的圆角/圆形变换（带描边），参数与RoundedImageView一致
 */
public class RoundedTransformationBuilder {

    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean oval;

    public RoundedTransformationBuilder cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public RoundedTransformationBuilder borderWidth(float width) {
        this.borderWidth = width;
        return this;
    }

    public RoundedTransformationBuilder borderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        final float radius = cornerRadius;
        final float border = borderWidth;
        final int color = borderColor;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // ARGB_8888 gives the output an alpha channel, so the pixels outside the shape
                // stay transparent instead of turning black.
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The shader bitmap and the output have the same size and origin, so pixels map
                // one to one. CLAMP only decides what lies beyond the edges, which the shape never
                // reaches.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                if (isOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
                if (border > 0) {
                    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    borderPaint.setStyle(Paint.Style.STROKE);
                    borderPaint.setStrokeWidth(border);
                    borderPaint.setColor(color);
                    rect.inset(border / 2, border / 2);
                    if (isOval) {
                        canvas.drawOval(rect, borderPaint);
                    } else {
                        canvas.drawRoundRect(rect, radius, radius, borderPaint);
                    }
                }
                // createBitmap always returns a new bitmap here, so this check always passes. The
                // source is recycled once its pixels have been drawn into the output.
                if (output != source) {
                    source.recycle();
                }
                return output;
            }

            @Override
            public String key() {
                // Picasso uses this string to tell transformations apart in its cache, so every
                // value that changes the output must appear in it. For example, radius 8, border
                // 2, Color.BLACK and not oval give "r:8.0b:2.0c:-16777216o:false".
                return "r:" + radius + "b:" + border + "c:" + color + "o:" + isOval;
            }
        };
    }
}
