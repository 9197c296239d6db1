/*
 * Shows a hotel's introduction screen from a HotelDetailBean passed in the launching Intent.
 * init() reads the bean and either closes the screen or fills in the title, coloured tag chips,
 * opening year, phone and HTML description. Each row is hidden together with its divider when its
 * data is missing or too short. The two grids are filled later and in sequence: the first onResume
 * schedules the facilities grid, and that adapter's load-complete callback schedules the services
 * grid. Tapping the phone number opens the dialer.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.HotelIntroductionGridviewAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.HotelDetailBean;

public class HotelIntroductionActivity extends BaseActivity{

    @BindView(R.id.actionbar_title)TextView actionbarTitle;

    @BindView(R.id.hotelintroduction_scrollview) ScrollView mainScrollView;
    @BindView(R.id.hotelintroduction_hoteltitle) TextView hotelTitle;

                                          /**
                                           * Divider hidden together with hotelTagLayout when the
                                           * bean has no tags.
                                           */
                                          @BindView(R.id.hotelintroduction_hoteltagline) View hotelTagLine;
    @BindView(R.id.hotelintroduction_hoteltaglayout) LinearLayout hotelTagLayout;

                                          /**
                                           * Divider hidden together with hotelTimeLayout when the
                                           * opening year is rejected.
                                           */
                                          @BindView(R.id.hotelintroduction_hoteltimeline) View hotelTimeLine;
    @BindView(R.id.hotelintroduction_hoteltimelayout) LinearLayout hotelTimeLayout;
    @BindView(R.id.hotelintroduction_hoteltime) TextView hotelTime;

                                          /**
                                           * Divider hidden together with hotelPhoneLayout when the
                                           * phone string is rejected.
                                           */
                                          @BindView(R.id.hotelintroduction_hotelphoneline) View hotelPhoneLine;
    @BindView(R.id.hotelintroduction_hotelphonelayout) LinearLayout hotelPhoneLayout;
    @BindView(R.id.hotelintroduction_hotelphone) TextView hotelPhone;

    @BindView(R.id.hotelintroduction_hotelfacilities) GridView hotelFacilities;
    @BindView(R.id.hotelintroduction_hotelservice) GridView hotelService;
    @BindView(R.id.hotelintroduction_hoteldetail) TextView hotelDetail;

    private HotelDetailBean hotelDetailBean;
    /**
     * Makes onResume build the grids only on the first resume, not each time the activity returns
     * to the foreground.
     */
    private boolean isFirstIn = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotelintroduction;
    }

    @Override
    protected void init() {

        initStatusView(true);
        actionbarTitle.setText("酒店介绍");
        // The bean arrives as a Serializable extra under "hotelintroduction". A missing extra
        // yields null, which closes the screen with an error toast instead of filling views.
        hotelDetailBean = (HotelDetailBean) getIntent().getSerializableExtra("hotelintroduction");
        if(hotelDetailBean == null) {
            toast("数据错误");
            finish();
        }
        else
            initHotelIntroduction();
    }

    private void initHotelIntroduction() {

        // Only hotelPhone gets this listener, which is why the listener's switch has a single
        // case.
        hotelPhone.setOnClickListener(new HotelIntroductionClickListener());

        //酒店标题
        hotelTitle.setText(hotelDetailBean.getName());
        //酒店标签
        if(hotelDetailBean.getTags() != null && hotelDetailBean.getTags().size() > 0) {
            for(int i = 0; i < hotelDetailBean.getTags().size(); i++) {
                TextView tagView = new TextView(this);
                // The tag key picks the chip background. Keys 1 to 4 each map to a drawable, and
                // any other key falls back to the same drawable as key 3.
                int key = hotelDetailBean.getTags().get(i).getKey();
                switch (key) {
                    case 1:
                        tagView.setBackgroundResource(R.drawable.bg_bounder_blue);
                        break;
                    case 2:
                        tagView.setBackgroundResource(R.drawable.bg_bounder_pouple);
                        break;
                    case 3:
                        tagView.setBackgroundResource(R.drawable.bg_bounder_green_appmain);
                        break;
                    case 4:
                        tagView.setBackgroundResource(R.drawable.bg_bounder_orange);
                        break;
                    default:
                        tagView.setBackgroundResource(R.drawable.bg_bounder_green_appmain);
                        break;
                }
                // This is 4dp in pixels. At density 2.0 it is 8px, giving each chip an 8px right
                // margin and 8px horizontal by 4px vertical padding.
                int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lllp.setMargins(0, 0, marginSize, 0);
                tagView.setLayoutParams(lllp);
                tagView.setPadding(marginSize, marginSize / 2, marginSize, marginSize / 2);
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextColor(Color.WHITE);
                tagView.setText(hotelDetailBean.getTags().get(i).getValue());
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                hotelTagLayout.addView(tagView);
            }
        } else {
            hotelTagLayout.setVisibility(View.GONE);
            hotelTagLine.setVisibility(View.GONE);
        }
        //开业时间
        if(TextUtils.isEmpty(hotelDetailBean.getOpenYear()) || hotelDetailBean.getOpenYear().length() < 3) {
            // Reached when the opening year is empty or shorter than 3 characters. Otherwise the
            // year is shown through "%1$s年", so "2015" becomes "2015年".
            hotelTimeLayout.setVisibility(View.GONE);
            hotelTimeLine.setVisibility(View.GONE);
        } else
            hotelTime.setText(String.format("%1$s年", hotelDetailBean.getOpenYear()));
        //电话
        if(TextUtils.isEmpty(hotelDetailBean.getPhone()) || hotelDetailBean.getPhone().length() < 6){
            // Reached when the phone string is empty or shorter than 6 characters, so the dial
            // action can't be triggered for such values. Longer strings are shown as they are.
            hotelPhoneLayout.setVisibility(View.GONE);
            hotelPhoneLine.setVisibility(View.GONE);
        } else
            hotelPhone.setText(hotelDetailBean.getPhone());
        //描述
        if(TextUtils.isEmpty(hotelDetailBean.getDescription()))
            hotelDetail.setVisibility(View.GONE);
        else
            hotelDetail.setText(Html.fromHtml(hotelDetailBean.getDescription()));

        // Posted rather than run at once so the scroll happens after the chips added and rows
        // hidden above are laid out, leaving the page at its top.
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirstIn) {
            // A null facilities list skips both grids, because the services grid is started only
            // from the facilities adapter's callback.
            if(hotelDetailBean.getFacilities() != null)
                hotelFacilities.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initFacilities();
                    }
                }, 300);
            // Cleared even when facilities is null, so a later resume never retries the grids.
            isFirstIn = false;
        }
    }

    private void initFacilities() {
        // The facilities adapter is created with 1, where initService passes 2, and is switched to
        // handler mode before being attached.
        HotelIntroductionGridviewAdapter facilitiesAdapter = new HotelIntroductionGridviewAdapter(this, hotelDetailBean.getFacilities(), 1, true);
        facilitiesAdapter.setIsHandler(true);
        hotelFacilities.setAdapter(facilitiesAdapter);
        // The callback is registered after setAdapter. The services grid starts 100ms after it
        // reports isFirst true, and only if the bean has services.
        facilitiesAdapter.setDataLoadComplete(new HotelIntroductionGridviewAdapter.DataLoadComplete() {
            @Override
            public void onLoadComplete(boolean isFirst) {
                if(isFirst && hotelDetailBean.getService() != null)
                    hotelService.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initService();
                        }
                    }, 100);
            }
        });
    }

    private void initService() {
        // Last step of the chain: nothing is scheduled after the services adapter is attached.
        HotelIntroductionGridviewAdapter serviceAdapter = new HotelIntroductionGridviewAdapter(this, hotelDetailBean.getService(), 2, true);
        serviceAdapter.setIsHandler(true);
        hotelService.setAdapter(serviceAdapter);
    }

    private class HotelIntroductionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hotelintroduction_hotelphone:
                    // ACTION_DIAL opens the dialer with the shown number filled in and does not
                    // place the call, so no call permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotelPhone.getText().toString())));
                    break;
            }
        }
    }
}
