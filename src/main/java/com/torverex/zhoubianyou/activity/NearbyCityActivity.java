/*
 * Lists the cities around the current one and lets the user switch to a picked city. init requests
 * the list for the stored city_id. The response is kept in arlist and bound to CityAdapter. A tap
 * on row n reads arlist entry n, saves it through saveCity together with the previous city values
 * from preferences, posts it on the event bus and finishes.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.commons.adapter.BaseJsonArrayAdapter;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.AbsActionActivity;

import java.util.HashMap;
import java.util.Map;

public class NearbyCityActivity extends AbsActionActivity implements View.OnClickListener{
    @BindView(R.id.tv_back)
    IconTextView tv_back;
    @BindView(R.id.tv_add)
    IconTextView tv_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list)
    AutoLoadMoreListView list_City;
    /**
     * Holds the parsed response. It is set before the adapter is attached, so every row a user can
     * tap has a matching entry here.
     */
    private JSONArray arlist;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nearby_city;
    }

    @Override
    protected void init(){
        super.init();
        tv_back.setOnClickListener(this);
        tv_title.setText("周边城市");
        // INVISIBLE hides the add button but keeps its space in the title bar.
        tv_add.setVisibility(View.INVISIBLE);
        list_City.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject obj = arlist.getJSONObject(position);
                AllCityBean item = new AllCityBean(obj.getInteger("fdAroundCityID"),
                        obj.getString("fdName"), obj.getInteger("fdMain"));
                // The chosen city comes first, followed by the currently stored city's id, name
                // and main flag, which are read with the defaults -1, "" and -1 when absent.
                saveCity(item.getFdColumnID(), item.getFdName(), item.getFdMain(),
                        sp.getInt("city_ValidColumnID", -1),
                        sp.getString("city_ValidColumnName", ""),
                        sp.getInt("validcity_id_ismain", -1));
                toast("已切换到" + item.getFdName());
                // Bus subscribers receive the AllCityBean before the screen closes.
                BusProvider.getInstance().post(item);
                finish();
            }
        });
        getAroundCity();
    }

    private void getAroundCity(){
        //获取周边城市列表
        Map<String, Object> params = new HashMap<String, Object>();
        // Without a stored city_id, the request is sent with -1.
        params.put("columnID", sp.getInt("city_id", -1));
        post(destination.GetAroundCityList, params,
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        arlist = JSONArray.parseArray(response.getBody());
                        // Each response replaces the adapter with a new one over the new array.
                        list_City.setAdapter(new CityAdapter(NearbyCityActivity.this, arlist));
                    }});
    }

    @Override
    public void onClick(View v) {
        // Only tv_back is given this listener, so any call closes the screen.
        finish();
    }

    private class CityAdapter extends BaseJsonArrayAdapter{

        public CityAdapter(Context c, JSONArray data) {
            super(c, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only a null one is inflated. Its texts and image
            // are set on every call, so no data from an earlier row stays visible.
            if (convertView == null)
                convertView = inflate(R.layout.item_nearby_city);
            JSONObject obj = arr.getJSONObject(position);
            ((TextView)convertView.findViewById(R.id.text_cityname)).setText(obj.getString("fdName"));
            ((TextView)convertView.findViewById(R.id.text_oneword)).setText(obj.getString("fdOneWord"));
            ImageView img_city = (ImageView)convertView.findViewById(R.id.img_city);
            ImageUtil.displayRoundCorner(obj.getString("fdUrl"), img_city, 0,10);
            return convertView;
        }
    }
}
