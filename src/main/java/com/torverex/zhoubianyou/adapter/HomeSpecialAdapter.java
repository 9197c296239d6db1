/*
 * Builds one ViewPager page per ObjectBean showing its picture and name. The bean is the page's
 * tag, and the Context, which must implement View.OnClickListener, handles its clicks.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.commons.adapter.BasePagerAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ObjectBean;

import java.util.List;

public class HomeSpecialAdapter extends BasePagerAdapter<ObjectBean> {

    public HomeSpecialAdapter(Context ctx, List<ObjectBean> list) {
        super(ctx, list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflate(R.layout.item_home_special_detail);
        ObjectBean ob = getItem(position);
        // Stores the page index on the bean itself, so the click handler can read the position
        // from the tagged bean.
        ob.setPos(position);
        ImageView iv = ButterKnife.findById(v, R.id.iv_special);
        ImageUtil.display(ob.getFdPicURL(), iv, R.drawable.loading_wide_big);
        TextView tv = ButterKnife.findById(v, R.id.tv_special_title);
        tv.setText(ob.getFdName());
        v.setTag(ob);
        v.setOnClickListener((View.OnClickListener) ctx);
        // The page is added to the container here, and the returned view serves as this page's
        // key.
        container.addView(v);
        return v;
    }
}
