/*
 * Shows the about screen: it inflates the layout that getLayoutResId names, then init fills five
 * bound text views from string resources parsed with Html.fromHtml, so any markup in those strings
 * shows as styled text.
 */
package com.torverex.zhoubianyou.fragment;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.R;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.tv_tencent)
    TextView tvTencent;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    protected void init() {
        // Each view reads its own string resource, and the fields must already be bound when init
        // runs, or these calls fail on a null field.
        tvEmail.setText(Html.fromHtml(getString(R.string.my_about_email)));
        tvNetwork.setText(Html.fromHtml(getString(R.string.my_about_network)));
        tvWeixin.setText(Html.fromHtml(getString(R.string.my_about_weixin)));
        tvSina.setText(Html.fromHtml(getString(R.string.my_about_sina)));
        tvTencent.setText(Html.fromHtml(getString(R.string.my_about_tencent)));
    }
}
