/*
 * Shows the booking notice passed as an HTML string under "buy_notice", rendered into a TextView.
 * When the rendered text is very short, an empty-state view is shown as well.
 */
package com.torverex.zhoubianyou.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

public class BookNotesActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_notes;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();
        // A missing or empty extra leaves both views as the layout defines them.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("buy_notice"))) {
            CharSequence text = Html.fromHtml(getIntent().getStringExtra("buy_notice"));
            tv.setText(text);
            // The check uses the rendered length, not the raw HTML, so "<b>ab</b>" renders as "ab"
            // (length 2) and shows tvEmpty while the short text stays set in tv.
            if (text.length() < 4) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initActionBar() {
        setActionbarTitle("预订须知");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls to app.analysisUtil are paired with onPause, so each resume is matched by a pause.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
