/*
 * Lets the user pick one of three certificate types (identity card, passport, Hong Kong and Macau
 * pass, per the code's own comments) and returns the chosen PassengerCardBean to the caller.
 * Intent extras supply the initial row and up to three existing beans, whose card numbers fill the
 * rows. selectItem highlights one row. A tap highlights that row, reuses or creates its bean, puts
 * it under "selectbean" with RESULT_OK and finishes at once.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.PassengerCardBean;

/**
 * 证件类型
 */
public class CertificateTypeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.actionbar_title) TextView mActionbarTitle;

    @BindView(R.id.ll_type_01) LinearLayout mLlType01;
    @BindView(R.id.tv_type_01) TextView mTvType01;
    @BindView(R.id.itv_type_01) IconTextView mItvType01;
    @BindView(R.id.tv_type_cardid_01) TextView mTvTypeCardid01;

    @BindView(R.id.ll_type_02) LinearLayout mLlType02;
    @BindView(R.id.tv_type_02) TextView mTvType02;
    @BindView(R.id.itv_type_02) IconTextView mItvType02;
    @BindView(R.id.tv_type_cardid_02) TextView mTvTypeCardid02;

    @BindView(R.id.ll_type_03) LinearLayout mLlType03;
    @BindView(R.id.tv_type_03) TextView mTvType03;
    @BindView(R.id.itv_type_03) IconTextView mItvType03;
    @BindView(R.id.tv_type_cardid_03) TextView mTvTypeCardid03;

    /**
     * Row number 1, 2 or 3; any other value matches no case in selectItem and leaves every row as
     * the layout defines it.
     */
    private int selected;
    private PassengerCardBean idCardBean,passportCardBean,hkCardBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certificate_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        mActionbarTitle.setText("证件类型");
        // Falls back to the first row when the caller passes no "selected" extra.
        selected = getIntent().getIntExtra("selected", 1);

        // Each bean may be absent; a null bean is created only when its row is tapped.
        idCardBean = getIntent().getParcelableExtra("idCardBean");
        passportCardBean = getIntent().getParcelableExtra("passportCardBean");
        hkCardBean = getIntent().getParcelableExtra("hkCardBean");

        //setOnClick使用到的子控件处理方式
        mLlType01.setOnClickListener(this);
        mLlType02.setOnClickListener(this);
        mLlType03.setOnClickListener(this);

        // Only a non-empty card number replaces the row's text; otherwise the layout's own text
        // stays.
        if (idCardBean!= null
                &&!TextUtils.isEmpty(idCardBean.getCardNumber()))
            mTvTypeCardid01.setText(idCardBean.getCardNumber());

        if (passportCardBean!= null
                &&!TextUtils.isEmpty(passportCardBean.getCardNumber()))
            mTvTypeCardid02.setText(passportCardBean.getCardNumber());

        if (hkCardBean!= null
                &&!TextUtils.isEmpty(hkCardBean.getCardNumber()))
            mTvTypeCardid03.setText(hkCardBean.getCardNumber());
        selectItem(selected);
    }

    @Override
    public void onClick(View v) {
        // The result intent is built before the switch, so an id outside the three cases still
        // returns RESULT_OK, but with no "selectbean" extra.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_type_01 : //身份证
                selectItem(1);
                if(idCardBean == null)
                    idCardBean = new PassengerCardBean("1", "");
                intent.putExtra("selectbean",idCardBean);
                break;
            case R.id.ll_type_02 : //护照
                selectItem(2);
                if(passportCardBean == null)
                    passportCardBean = new PassengerCardBean("2", "");
                intent.putExtra("selectbean",passportCardBean);
                break;
            case R.id.ll_type_03 : //港澳通行证
                selectItem(3);
                if(hkCardBean == null)
                    hkCardBean = new PassengerCardBean("3", "");
                intent.putExtra("selectbean",hkCardBean);
                break;
        }
        // The result is set before finish so the caller receives it when this activity closes.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Every case restyles all three rows: the chosen title and number use black_text with its icon
     * visible, and the others use gray_text with icons INVISIBLE, which keeps their space so rows
     * do not shift.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                mTvType01.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mTvType02.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvType03.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid01.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mTvTypeCardid02.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid03.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mItvType01.setVisibility(View.VISIBLE);
                mItvType02.setVisibility(View.INVISIBLE);
                mItvType03.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvType01.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvType02.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mTvType03.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid01.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid02.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mTvTypeCardid03.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mItvType01.setVisibility(View.INVISIBLE);
                mItvType02.setVisibility(View.VISIBLE);
                mItvType03.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mTvType01.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvType02.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvType03.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mTvTypeCardid01.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid02.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                mTvTypeCardid03.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                mItvType01.setVisibility(View.INVISIBLE);
                mItvType02.setVisibility(View.INVISIBLE);
                mItvType03.setVisibility(View.VISIBLE);
                break;
        }
    }

}
