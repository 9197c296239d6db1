/*
 * Supplies one ViewPager page per ImgBean, each a WideImageView loading that bean's image. The
 * Context, which must implement View.OnClickListener, handles taps on the image.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torverex.zhoubianyou.commons.adapter.BasePagerAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ImgBean;

import java.util.List;

public class ImgPagerAdapter extends BasePagerAdapter<ImgBean> {

    public ImgPagerAdapter(Context ctx, List<ImgBean> list) {
        super(ctx, list);
    }

    @Override
    public int getCount() {
        // The page count follows the list directly, one page per image.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflate(R.layout.item_img);
        WideImageView iv = (WideImageView) v.findViewById(R.id.iv_img);
        ImageUtil.display(getItem(position).getImgUrl(), iv, R.drawable.loading_wide_big);
        iv.setOnClickListener((View.OnClickListener) ctx);
        // The page is added to the container here, and the returned view is the pager's key for
        // it.
        container.addView(v);
        return v;
    }
}
