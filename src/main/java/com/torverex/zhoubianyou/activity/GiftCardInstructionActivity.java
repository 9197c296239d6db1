/*
 * Shows a gift card instructions screen whose content comes from the layout; init only sets up the
 * status view and title.
 */
package com.torverex.zhoubianyou.activity;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

public class GiftCardInstructionActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_card_instruction;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_gift_card_instructions);
    }
}
