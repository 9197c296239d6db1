/*
 * Confirmation screen shown after a comment is submitted for an order. init reads the order id,
 * and a missing or nonpositive id closes the screen. Otherwise the action bar's right button is
 * shown as a small gray "done" label that simply finishes the activity. onStartMyComment, which
 * takes a View as a click handler does, opens the comment detail for the same order and then
 * closes this screen.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class CommentSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The id travels as the "order_id" extra that init reads back.
     */
    public static void startCommentSuccess(Context context, int orderId) {
        Intent starter = new Intent(context, CommentSuccessActivity.class);
        starter.putExtra("order_id", orderId);
        context.startActivity(starter);
    }

    private int orderId;

    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        setActionbarTitle("点评成功");
        orderId = getIntent().getIntExtra("order_id", 0);
        // getIntExtra returns 0 when the extra is absent, so a missing id also ends the screen
        // before the right button is set up.
        if (orderId <= 0) {
            toast("缺少必要参数");
            finish();
        } else {
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setText("完成");
            mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mActionbarRight.setOnClickListener(this);
        }
    }

    public void onStartMyComment(View view) {
        MyCommentActivity.startMyCommentDetail(this, orderId);
        // Finishing after the start removes this screen from the back stack, so going back skips
        // it.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the right action-bar button is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.actionbar_right:
                finish();
                break;
            default:
                break;
        }
    }
}
