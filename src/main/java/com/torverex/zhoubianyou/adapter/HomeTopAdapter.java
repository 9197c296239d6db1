/*
 * Builds one banner page per ObjectBean by inflating a layout, loading the bean's picture into it,
 * hiding the two activity-mark views and attaching the bean as the view's tag. Clicks go to the
 * context, which reads the tag to learn which bean was chosen.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BasePagerAdapter;
import com.torverex.zhoubianyou.entity.ObjectBean;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;

public class HomeTopAdapter extends BasePagerAdapter<ObjectBean>
{
    private App app;
    public HomeTopAdapter(Context ctx, List<ObjectBean> list)
    {
        super(ctx, list);
        app = App.getInstance();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ObjectBean ob = list.get(position);
        View v = inflate(R.layout.item_home_top_detail);
        ImageView iv = ButterKnife.findById(v, R.id.iv_top);
        // The image is sized to the app's stored screen width by 135dp, so the loaded bitmap
        // matches the banner's full-width strip.
        PicassoImageUtil.loadImage(ctx, getItem(position).getFdPicURL(), R.drawable.loading_wide_big, app.screenWidth, DisplayUtil.dp2px(ctx, 135), iv);
        View tvMark = ButterKnife.findById(v, R.id.itv_activity_mark);
        View tvMarkBg = ButterKnife.findById(v, R.id.itv_activity_mark_bg);
        tvMark.setVisibility(View.INVISIBLE);
        tvMarkBg.setVisibility(View.INVISIBLE);
        // The context must implement View.OnClickListener, or this cast throws ClassCastException
        // when the page is created.
        v.setOnClickListener((View.OnClickListener) ctx);
        // The tag is the only link from the clicked view back to its bean, because one shared
        // listener serves every page.
        v.setTag(ob);
        container.addView(v);
        return v;
    }
}
