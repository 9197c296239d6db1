/*
 * Base for main-screen fragments that binds the shared action-bar views into public fields, so
 * subclasses can show, hide or retitle them, and paints the bar green. init calls super.init
 * before initActionbar; a subclass that overrides initActionbar keeps these lookups and the city
 * label only by calling super.
 */
package com.torverex.zhoubianyou.util;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.R;

public abstract class AbsMainFragment extends BaseFragment {

    public RelativeLayout rl_action_bar;

    public FrameLayout fl_bg;
    public TextView tv_actiontitle;
    public TextView tv_search;
    public TextView tv_recommon;
    public TextView tv_arouns;
    public TextView tv_cityname;
    public TextView tv_cityname_arrow;
    public TextView tv_singletitle;

    public LinearLayout linear_action_title;
    public LinearLayout linear_Switch;
    public RelativeLayout rl_SingleTitle;
    public RelativeLayout rl_Action_Search;

    public ImageView iv_bottom_line;

    public LinearLayout ll_near;
    public RelativeLayout rl_search;

    @Override
    protected void init() {
        super.init();
        initActionbar();
    }


    /**
     * Looks every view up through v, so each field stays null until this runs. It ends by filling
     * the city label from the stored "city_name" value.
     */
    protected void initActionbar()
    {
        /** 公共控件 */
        rl_action_bar = (RelativeLayout) v.findViewById(R.id.rl_main_activity_actionbar);
        // The colour is fixed here, so a subclass that wants another bar colour must set it after
        // calling super.
        rl_action_bar.setBackgroundColor(getResources().getColor(R.color.green));

        /*****************公共Views********************/
        tv_actiontitle = (TextView) v.findViewById(R.id.text_actiontitle);
        tv_cityname = (TextView) v.findViewById(R.id.tv_actionbar_city);
        tv_cityname_arrow = (TextView) v.findViewById(R.id.tv_actionbar_city_arrow);
        tv_search = (TextView) v.findViewById(R.id.tv_actionbar_search);
        tv_recommon = (TextView) v.findViewById(R.id.text_recommon);
        tv_arouns = (TextView) v.findViewById(R.id.text_around);
        tv_singletitle = (TextView) v.findViewById(R.id.tv_actionbar_singletitle);

        linear_Switch = (LinearLayout) v.findViewById(R.id.linear_switch);
        rl_SingleTitle = (RelativeLayout) v.findViewById(R.id.rl_actionbar_singletitle);
        rl_Action_Search = (RelativeLayout) v.findViewById(R.id.rl_actionbar_search);

        linear_action_title = (LinearLayout) v.findViewById(R.id.linear_title);

        ll_near = (LinearLayout) v.findViewById(R.id.ll_near);
        // This uses the same id as rl_Action_Search, so both fields point to one view.
        rl_search = (RelativeLayout) v.findViewById(R.id.rl_actionbar_search);

        fl_bg = (FrameLayout) v.findViewById(R.id.fl_bg);
        iv_bottom_line = (ImageView) v.findViewById(R.id.iv_bottom_line);

        /** PS:其他控件根据需求添加 */

        String cityName = sp.getString("city_name", null);
        // TextUtils.isEmpty treats null and "" alike, so with no saved city (the default is null)
        // the label keeps the text from the layout.
        if (!TextUtils.isEmpty(cityName)) {
            tv_cityname.setText(cityName);
        }
    }
}
