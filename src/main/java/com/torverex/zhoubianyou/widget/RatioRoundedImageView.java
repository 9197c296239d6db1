/*
 * A rounded image view whose height is always its measured width scaled by a height-to-width
 * ratio, 16:9 unless XML attributes or setRatio change it, drawn with center-crop scaling.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

public class RatioRoundedImageView extends RoundedImageView {
	private float width_ratio = 16;
	private float height_ratio = 9;

	public RatioRoundedImageView(Context ctx) {
		this(ctx, null);
	}

	public RatioRoundedImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		if (null != attrs) {
			TypedArray a = ctx.obtainStyledAttributes(attrs,
					R.styleable.Ratio);
			// The integer attributes are stored as floats, so the division in onMeasure is not
			// integer division.
			width_ratio = a.getInteger(R.styleable.Ratio_ratioWidth, 16);
			height_ratio = a.getInteger(R.styleable.Ratio_ratioHeight, 9);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is width * height_ratio / width_ratio, truncated: a 320 px width at 16:9 gives
		// 180 px.
		setMeasuredDimension(getMeasuredWidth(),
				(int) (getMeasuredWidth() * height_ratio / width_ratio));
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	public void setRatio(float ratio){
		// The argument is width over height: setRatio(2) stores 100 and 50, so the height becomes
		// half the width.
		width_ratio = 100;
		height_ratio = width_ratio/ratio;
	}
}
