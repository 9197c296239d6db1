/*
 * Shows one activity zone. init titles the screen from ZONE_NAME and posts a GetZoneDetail request
 * keyed by ZONE_ID, with this fragment as listener. onResponse parses the body into
 * ActivityZoneBean and fills the list with an adapter over the whole bean.
 */
package com.torverex.zhoubianyou.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivityZoneAdapter;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ActivityZoneBean;
import com.torverex.zhoubianyou.url.Zone;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动专区：按 ZONE_ID 取专区信息，列出专区与其中的活动；标题为 ZONE_NAME
 */
public class ActivityZoneFragment extends BaseFragment implements Response.Listener<ResponseBean> {

    @BindView(R.id.lv_activity_zone)
    ListView lv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_zone;
    }

    @Override
    protected void init() {
        getActivity().setTitle(getArguments().getString("ZONE_NAME"));
        Map<String, Object> params = new HashMap<String, Object>();
        // getInt gives 0 when ZONE_ID is absent, so a request is still sent.
        params.put("zoneID", getArguments().getInt("ZONE_ID"));
        post(Zone.GetZoneDetail, params, this);
    }

    @Override
    public void onResponse(ResponseBean response) {
        ActivityZoneBean azb = JSON.parseObject(response.getBody(), ActivityZoneBean.class);
        // lv is null once the binding has been cleared, so a late response is dropped; a null bean
        // or missing activity list also leaves the list as it was.
        if (azb != null && azb.getActivityList() != null && lv != null) {
            lv.setAdapter(new ActivityZoneAdapter(getActivity(), azb));
        }
    }
}
