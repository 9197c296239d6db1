/*
 * Base for search screens: refreshList takes a response whose body is a JSON array, stores it in
 * resultlist and shows it in lv through a new adapter. Tapping a row parses that row into a
 * SearchPoiResult, opens a detail screen chosen by its type and writes a count record. refreshList
 * and onItemClick share resultlist, so a click reads the list shown last; lv must be assigned
 * before refreshList runs.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.adapter.DIscoverContentAdapter;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.util.AbsMainFragment;

public abstract class AbsSearchFragment extends AbsMainFragment implements Response.Listener<ResponseBean>, AdapterView.OnItemClickListener {

    protected DIscoverContentAdapter adapter;
    protected ListView lv;
    /**
     * Starts empty so the field is never null before the first response, and each refresh replaces
     * it rather than appending.
     */
    protected JSONArray resultlist = new JSONArray();

    protected void refreshList(ResponseBean response) {
        hideprogressDialog();
        resultlist = JSON.parseArray(response.getBody());
        // Both branches install a new adapter, so an empty result still clears rows from an
        // earlier search, after a toast.
        if(resultlist.size() == 0){
            toast(R.string.search_no_data);
            resultlist.clear();
            adapter = new DIscoverContentAdapter(getActivity(), resultlist);
            lv.setAdapter(adapter);
        }else{
            adapter = new DIscoverContentAdapter(getActivity(), resultlist);
            lv.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes resultlist directly, and the row is turned back into text so its fields
        // map onto SearchPoiResult by name.
        ClickItemtoActivity(JSON.parseObject(resultlist.get(position).toString(), SearchPoiResult.class), position);
    }

    // Result types 1 and 2 open a spot detail, type 3 opens an activity detail
    public void ClickItemtoActivity(SearchPoiResult result, int position) {
        int type = result.getType();
        switch (type) {
            case 1:
                startActivity(new Intent(getActivity(), SpotDetailActivity.class).putExtra("zoneId", result.getId())
                .putExtra("zoneType", 1).putExtra("zoneName", result.getName()));
                // The record passes 200, 32 and the result id, with the type value last: 1 here
                // and 2 in the next case.
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(200,result.getId(),0,32,-1,1));
                break;
            case 2:
                startActivity(new Intent(getActivity(), SpotDetailActivity.class).putExtra("zoneId", result.getId())
                        .putExtra("zoneType", 2).putExtra("zoneName", result.getName()));
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(200,result.getId(),0,32,-1,2));
                break;
            case 3:
                Bundle data = new Bundle();
                ActivityBean ab = new ActivityBean(result.getId(), result.getName());
                data.putSerializable("ACTIVITY", ab);
                // Type 3 sends a serialized ActivityBean under the key ACTIVITY instead of intent
                // extras, and other type values match no case, so nothing opens and no record is
                // written.
                start(ActivityDetailActivity.class, data);
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(200,ab.getActivityID(),ab.getPosition(),32,ab.getCataID(),ab.getObjectType()));
                break;
        }
    }
}
