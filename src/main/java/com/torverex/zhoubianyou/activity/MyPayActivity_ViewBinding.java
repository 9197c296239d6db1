/*
 * Connects MyPayActivity's fields to its layout: after the base binding, the constructor looks up
 * each view by id in source and assigns it to the target, and unbind runs the base unbind and then
 * sets every one of those fields back to null. Three payment-method layouts are bound as plain
 * Views, the text fields as TextViews, and the contacts area as an uninflated ViewStub.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyPayActivity_ViewBinding<T extends MyPayActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyPayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // These layouts are bound as plain Views with no type check, so any view type at these ids
        // is accepted.
        target.wechatPayLayout = Utils.findRequiredView(source, R.id.wechatLayout, "field 'wechatPayLayout'");
        target.aliPayLayout = Utils.findRequiredView(source, R.id.alipayLayout, "field 'aliPayLayout'");
        target.upmpPayLayout = Utils.findRequiredView(source, R.id.upmpLayout, "field 'upmpPayLayout'");

        target.noLoginTipTv = Utils.findRequiredViewAsType(source, R.id.tv_nologin_tips, "field 'noLoginTipTv'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvcoment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'tvcoment'", TextView.class);
        target.useDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_date_title, "field 'useDateTitle'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'tvTitle1'", TextView.class);
        target.tvuseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tvuseDate'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'orderNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.moneypay, "field 'tvMoney'", TextView.class);

        // The stub itself is bound here; once inflated, a ViewStub removes itself from the
        // hierarchy, so this field then points at a detached view.
        target.otherContactsView = Utils.findRequiredViewAsType(source, R.id.viewstub_hotel_contacts_others, "field 'otherContactsView'", ViewStub.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to the layout after unbinding.
        target.wechatPayLayout = null;
        target.aliPayLayout = null;
        target.upmpPayLayout = null;

        target.noLoginTipTv = null;
        target.tvTime1 = null;
        target.tvcoment = null;
        target.useDateTitle = null;
        target.tvTitle1 = null;
        target.tvuseDate = null;
        target.orderNum = null;
        target.tvMoney = null;

        target.otherContactsView = null;
    }
}
