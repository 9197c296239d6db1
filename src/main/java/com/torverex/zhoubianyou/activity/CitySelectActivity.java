/*
 * Lets the user pick a city from a list that is read from a Base64-encoded copy in shared
 * preferences or, when that copy is missing or incomplete, fetched from the server and saved. init
 * reads the launch mode and current city from the intent, builds the GPS-city and selected-city
 * beans, and then initViews either builds the CitySelectAdapter from the saved copy or calls
 * getNetData, which builds it when the response arrives. Typing in the filter box filters the
 * adapter, and the side bar jumps to the first row for a letter. A tapped item is handled by mode:
 * it is saved and announced over EventBus, handed to the recommendation page, or simply closes the
 * screen when it is already the selected city. The relocation flag in AppLifeCycleUtil is set on
 * entry in mode 1 and reset on back, on reselecting the current city in mode 1, or after a
 * successful save in mode 1.
 */
package com.torverex.zhoubianyou.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CitySelectAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.util.Base64Util;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.CityList;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.AppLifeCycleUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.widget.SideBar;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {

    @BindView(R.id.clear_edittext)
    TextView clearEditText;

    @BindView(R.id.filter_edit)
    EditText mEditText;

    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;



    private CityList cityList;
    private CitySelectAdapter adapter;

    /**
     * gpsCity carries the last saved valid city from preferences, which is id -1 and an empty name
     * when none is stored; selectCity carries the city passed in. Both go to the adapter so it can
     * mark them.
     */
    private AllCityBean gpsCity;
    private AllCityBean selectCity;

    //是否获取数据的方式，1=SYSTEM 2=Local 3=localManualCity
    private int getDataType = 1;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cityselect;
    }

    @Override
    protected void init() {
        initStatusView(true);
        // Without the extra, the mode falls back to 1.
        getDataType = getIntent().getIntExtra("cityselect_getdatatype", 1);
        CityParameter cityParameterInput = (CityParameter) getIntent().getSerializableExtra("global_cityparameter");


        gpsCity = new AllCityBean();
        gpsCity.setFdColumnID(sp.getInt("city_ValidColumnID", -1));
        gpsCity.setFdName(sp.getString("city_ValidColumnName",""));

        selectCity = new AllCityBean();

        // Mode 3 gets a plain title. Modes 1 and 2 show the current city name, which is empty
        // after the dash when there is no parameter or no name. Mode 1 also raises the relocation
        // flag, which is later cleared on back or by a city choice.
        if(getDataType == 3){
            setActionbarTitle("选择城市");
        }else{
            if(getDataType == 1){
                AppLifeCycleUtil.setNeedReLocation();
            }
            setActionbarTitle(String.format("当前城市-%1$s",(cityParameterInput != null && !TextUtils.isEmpty(cityParameterInput.getCityName())?cityParameterInput.getCityName():"")));
        }

        clearEditText.setOnClickListener(new CitySelectClickListener());
        mEditText.setOnEditorActionListener(new CitySelectEditorAction());

        // Without an input parameter, selectCity keeps its default id, and the same-city check in
        // onItemClick compares against that default.
        if(cityParameterInput != null){
            selectCity.setFdColumnID(cityParameterInput.getCityId());
            selectCity.setFdName(cityParameterInput.getCityName());
        }


        initViews();
    }

    private void initViews(){


        //设置右侧SideBar触摸监听
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        if(adapter != null && adapter.getPositionBySide(s) != -1) {
                            sortListView.setSelection(adapter.getPositionBySide(s));
                        }
                    }
                });




        // A missing key goes straight to the network. Otherwise the value is Base64-decoded and
        // parsed, and a null result or a missing hot or full list also falls back to the network.
        if(TextUtils.isEmpty(sp.getString("allcitylist", null))){
            getNetData();
        }else{
            cityList = JSON.parseObject(Base64Util.decode(sp.getString("allcitylist","{}")), CityList.class);
            if(cityList == null || cityList.getHotColumnList() == null ||cityList.getColumnList() == null){
                getNetData();
            }else{
                // The last argument is true for modes 1 and 2 and false for mode 3.
                adapter = new CitySelectAdapter(this, cityList,gpsCity,selectCity,getDataType != 3);
                adapter.setItemClickListener(new CitySelectItemClickListener());
                sortListView.setAdapter(adapter);
            }
        }

    }

    private void getNetData() {
        showProgressDialog("获取中……");
        // Posts with an empty parameter map. The progress dialog is hidden on both the success and
        // the error path.
        post(destination.GetCityList, new HashMap<String, Object>(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                // Code 0 means success. Any other code only shows the server message, and no
                // adapter is built.
                if (response.getHead().getCode() == 0) {
                    boolean success = true;
                    // commit writes synchronously so its result is known. The timestamp from
                    // elapsedRealtime (time since boot) is stored under the request name only when
                    // the write succeeded or there was no body to write.
                    if(!TextUtils.isEmpty(response.getBase64Body())){
                        success = sp.edit().putString("allcitylist", response.getBase64Body()).commit();
                    }
                    if(success){
                        sp.edit().putLong(destination.GetCityList.toString(),
                                SystemClock.elapsedRealtime()).apply();
                    }

                    // Builds the list from the decoded body of this response, not from the stored
                    // copy.
                    cityList = JSON.parseObject(response.getBody(), CityList.class);

                    adapter = new CitySelectAdapter(CitySelectActivity.this, cityList,gpsCity,selectCity,getDataType != 3);
                    adapter.setItemClickListener(new CitySelectItemClickListener());

                    sortListView.setAdapter(adapter);

                } else {
                    CitySelectActivity.this.toast(response.getHead().getMessage());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                onNetWorkErrorResponse(error);
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // A reload after a lost connection fetches the list again before the base class handling
        // runs.
        getNetData();
        super.onNoNetworkReloadData();
    }

    @OnTextChanged(R.id.filter_edit)
    void onFliterEditTextChanged(CharSequence s){
        // The clear button is shown only while there is text. Filtering waits until the adapter
        // exists, but the list is always moved to the top.
        if (s != null && s.length() > 0) {
            clearEditText.setVisibility(View.VISIBLE);
        } else {
            clearEditText.setVisibility(View.INVISIBLE);
        }
        //城市列表未加载时不过滤
        if (adapter != null) {
            if(s == null){
                adapter.fliterData("");
            }else{
                adapter.fliterData(s.toString());
            }
        }
        sortListView.setSelection(0);
    }

    /**
     * Saves the chosen city together with the previously valid city id and name and the stored
     * main-city flag read from preferences.
     */
    public void clickCityItem(AllCityBean city) {
        DataCountComposeUtil.setStationid(city.getFdColumnID());
        boolean success = DataCountComposeUtil.saveCity(sp,city.getFdColumnID(),city.getFdName(),city.getFdMain(),
                sp.getInt("city_ValidColumnID", -1),
                sp.getString("city_ValidColumnName", ""),
                //存入换出的地方，首次是-1
                sp.getInt("validcity_id_ismain", -1));

        // The EventBus tag depends on the mode, and mode 3 posts nothing. The screen closes
        // whether or not the save succeeded.
        if(success){
            switch (getDataType) {
                case 1:
                    //分站选择城市后发事件
                    EventBus.getDefault().post(city,"selectcity_changedevent");
                    AppLifeCycleUtil.resetNeedReLocation();
                    break;
                case 2:
                    //本地选择城市后发事件
                    EventBus.getDefault().post(city,"local_selectcity_changedevent");
                    break;
                default:
                    break;
            }
        }

        finish();
    }


    private class CitySelectClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_edittext:
                    // Clearing the text triggers onFliterEditTextChanged, which hides the button
                    // and shows the full list again.
                    mEditText.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    private class CitySelectEditorAction implements TextView.OnEditorActionListener{

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard is hidden only for the Done or unspecified actions. Returning true
            // consumes every editor action.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                ContextUtil.hideKeyboard(CitySelectActivity.this,CitySelectActivity.this);
            }
            return true;
        }
    }

    private class CitySelectItemClickListener implements CitySelectAdapter.CitySelectItemClickListener{
        @Override
        public void onItemClick(AllCityBean cityBean) {
            // An item named "@" does nothing.
            if(cityBean.getFdName().equals("@")){
            }else{
                switch (getDataType){
                    case 1:
                    case 2:
                        // Picking the city that is already selected closes the screen without
                        // saving or posting an event. In mode 1 it also clears the relocation
                        // flag.
                        if (cityBean.getFdColumnID() == selectCity.getFdColumnID()) {
                            if(getDataType == 1){
                                AppLifeCycleUtil.resetNeedReLocation();
                            }
                            finish();
                            return;
                        }
                        clickCityItem(cityBean);
                        break;
                    case 3:
                        // Mode 3 passes the city on to the recommendation page and closes without
                        // saving it.
                        AppPageDispatch.startSelectCityRecommendActivity(CitySelectActivity.this,new CityParameter(cityBean));
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //返回放弃重定位
        AppLifeCycleUtil.resetNeedReLocation();
        super.onBackPressed();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // After the base handling, the city list also scrolls smoothly to row 0. The null check
        // covers the case where the views are not bound.
        if (sortListView != null) {
            sortListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
