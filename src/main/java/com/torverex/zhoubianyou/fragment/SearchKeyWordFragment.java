/*
 * Drives the keyword panel of the search screen. It shows a saved keyword history and a grid of
 * hot keywords fetched from the server, and runs a search whenever a hot key, a history entry or a
 * type radio button is picked. Both requests go through post with this fragment as listener, and
 * onResponse tells them apart by response.getMethod(). History lives in hislist, which init loads
 * from shared preferences and addHistroty writes back, so init must run before addHistroty or
 * cleanHistory touch the list.
 */
package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.SearchActivity;
import com.torverex.zhoubianyou.adapter.HotKeyAdapter;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.url.destination;

import java.util.HashMap;
import java.util.Map;

/**
 * 描　　述：搜索 关键字 Fragment
 */
public class SearchKeyWordFragment  extends AbsSearchFragment implements Response.Listener<ResponseBean> {


    /** 全部 、景点、酒店、 活动、 到栏、  只看地图 */
    public static final int ALL=0,SPOT=1,HOTEL=2,ACTIVITY=3,DAOLAN=1,NODAOLAN=0;

    @BindView(R.id.linear_hiskeyword)LinearLayout linear_hiskeyword;
    @BindView(R.id.grid_hotkey)GridView grid_hotkey;
    @BindView(R.id.text_clean)TextView tv_clean;
    @BindView(R.id.linear_hothis)LinearLayout linear_hothis;

    private RadioGroup rg;



    /**
     * History keywords with the newest first, stored as a JSON string under "history_keyword".
     */
    JSONArray hislist;
    /**
     * Rows from GetSearchCodeList whose "name" is read on a grid click; null until that response
     * arrives.
     */
    JSONArray hotlist;

    @Override
    public void onResponse(ResponseBean response) {
        hideprogressDialog();
        if (response.getMethod() == destination.HybridSearch20150909) {
            refreshList(response);
            // Once results show, the hot/history panel is hidden, and nothing in this class shows
            // it again.
            linear_hothis.setVisibility(View.GONE);
        }else if(response.getMethod()==destination.GetSearchCodeList){
            refreshHotKey(response);
        }
    }
    private void refreshHotKey(ResponseBean response) {
        hotlist=JSON.parseArray(response.getBody());
        // A new adapter is built for each response, so the grid always reflects the latest list.
        grid_hotkey.setAdapter(new HotKeyAdapter(getActivity(),hotlist));
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_classify;
    }

    @Override
    protected void init() {
        // The list and the radio group are looked up in the activity's view, not in this
        // fragment's layout.
        lv = (ListView) getActivity().findViewById(R.id.lv_search);
        lv.setOnItemClickListener(this);
        rg = (RadioGroup) getActivity().findViewById(R.id.rg_type);
        // Every type change searches again at once, without a progress dialog.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    goSearch(false);
            }
        });
        // In discover mode the type buttons are hidden, and goSearch reads the type from
        // preferences instead.
        if(((SearchActivity) getActivity()).isDiscover){
            rg.setVisibility(View.GONE);
        }else {
            rg.setVisibility(View.VISIBLE);
        }
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanHistory();
            }
        });
        grid_hotkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EditText) getActivity().findViewById(R.id.et_search)).setText(hotlist.getJSONObject(position).getString("name"));
                goSearch(false);
            }
        });
        initHistory();
        // Requests 12 hot keywords; the reply reaches onResponse and then refreshHotKey.
        Map<String,Object> params=new HashMap<>();
        params.put("size",12);
        post(destination.GetSearchCodeList,params,this);
    }
    private void initHistory(){
        // The default "[]" gives an empty history on first run.
        hislist=JSONArray.parseArray(sp.getString("history_keyword","[]"));
        refreshHistory();
    }
    private void refreshHistory(){
        // The row views are rebuilt from scratch on every call.
        linear_hiskeyword.removeAllViews();
        for(int i=0;i<hislist.size();i++){
            String keyword=hislist.getString(i);
            // Empty strings stay stored but are not shown.
            if(keyword.length()<1)continue;
            View v = inflate(R.layout.item_keyword);
            TextView tv = (TextView) v.findViewById(R.id.text_keyword);
            tv.setText(keyword);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EditText) getActivity().findViewById(R.id.et_search)).setText(((TextView)v).getText().toString());
                    goSearch(false);
                }
            });
            linear_hiskeyword.addView(v);
        }
    }
    private void cleanHistory(){
        hislist.clear();
        // Passing null skips the insertion but still saves the now empty list.
        addHistroty(null);
        refreshHistory();
    }
    /**
     * Moves the keyword to the front without duplicates. For example, [a,b,c] plus b gives [a,c]
     * and then [b,a,c]. With ten entries and a new keyword, index 9 is dropped before the
     * insertion, so the size stays ten.
     */
    public void addHistroty(String keyword){
        if(keyword!=null) {
            int pos=-1;
            for(int i=0;i<hislist.size();i++){
                if(hislist.getString(i).equals(keyword)){
                    pos=i;
                    break;
                }
            }
            if(pos!=-1)hislist.remove(pos);
            if(hislist.size()>=10)hislist.remove(9);
            hislist.add(0,keyword);
        }
        sp.edit().putString("history_keyword", hislist.toJSONString()).commit();
        refreshHistory();
    }

    /**
     * 从搜索类别选项 中获取 搜索的类别参数
     * @return
     * 格式为:  int[]{type,ismap}
     */
    private int[] getSelectType(){
        int[] selectType;
        switch (rg.getCheckedRadioButtonId()){
            case R.id.rb_spot: selectType= new int[]{SPOT,NODAOLAN};break;
            case R.id.rb_hotel: selectType= new int[]{HOTEL,NODAOLAN};break;
            case R.id.rb_activity: selectType= new int[]{ACTIVITY,NODAOLAN};break;
            case R.id.rb_daolan: selectType= new int[]{SPOT,DAOLAN};break;
            // This also covers the case where no button is checked.
            default:selectType= new int[]{ALL,NODAOLAN};  ;break;
        }
        return selectType;
    }
    /**
     * 网络请求 搜索结果
     *
     * @param isshow 是否现实 进度对话框
     */
    public void goSearch(final boolean isshow) {
        int[] types=getSelectType();
        Map<String, Object> params = new HashMap<>();
        String keyword=((EditText) getActivity().findViewById(R.id.et_search)).getText().toString();
        params.put("keyword",keyword);
        params.put("status", 1);
        params.put("local",3);
        // Discover mode takes the saved searchtype and searchismap, each defaulting to 0.
        params.put("type",((SearchActivity) getActivity()).isDiscover?sp.getInt("searchtype",0):types[0]);
        params.put("zoneMap", ((SearchActivity) getActivity()).isDiscover?sp.getInt("searchismap",0):types[1]);
        params.put("limit", 50);
        post(destination.HybridSearch20150909, params, this);
        if(isshow) {
            // The dialog is shown after the request is posted, and onResponse hides it for either
            // request.
            showprogressDialog();
        }
        // Logs the search under code 700 with the chosen type. The type is always an Integer here,
        // so parsing its string cannot fail.
        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getSearchData(700, Integer.parseInt(""+params.get("type")), keyword));
    }
}
