/*
 * Shows a six-character code as six boxes fed by an inner EditText that never keeps its text: each
 * typed or pasted character moves into a StringBuilder and its box, then the field is emptied. The
 * delete key, caught on key-up, removes the last character from both the builder and its box.
 * getText returns the builder's contents. On layout the boxes become squares that fit six across
 * with five gaps.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.BackgroundCompat;
import com.torverex.zhoubianyou.util.DisplayUtil;

/**
 * 邀请码输入框
 */
public class InvitationCodeEditText extends LinearLayout {

    private Context context;

    private int textColor = Color.BLACK;
    private Drawable textBg;
    private int textMargin;
    private int textHeight;
    /**
     * Read as a pixel dimension in init and applied with COMPLEX_UNIT_PX, so the default 12 means
     * 12 pixels. Without attributes, textBg stays null and textMargin and textHeight stay 0.
     */
    private int textSize = 12;

    private View contentView;
    private TextView[] textViews;
    private StringBuilder builder;

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            // Clearing the field at the end fires this callback again with empty text; this guard
            // ends that second pass.
            if (s.toString().length() == 0) return;
            // Characters past the sixth are dropped: pasting "ABCDEFGH" into an empty code fills
            // the boxes with A to F and discards G and H.
            for (int i = 0; i < s.length() && builder.length() < 6; i++) {
                builder.append(s.charAt(i));
                setTextValue(String.valueOf(s.charAt(i)));
            }
            // Keeping the field empty means each keystroke arrives alone, and the builder can only
            // shrink through keyListener.
            s.delete(0,s.length());
        }
    };

    private OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            // Acting only on ACTION_UP removes one character per press instead of two; only the
            // delete key is consumed.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                handled = true;
                delTextValue();
            }
            return handled;
        }
    };

    public InvitationCodeEditText(Context context) {
        this(context, null);
    }

    public InvitationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        builder = new StringBuilder();
        init(attrs);
        initView();
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InvitationCodeEditText);
            textColor = typedArray.getColor(R.styleable.InvitationCodeEditText_codeTextColor, Color.BLACK);
            textBg = typedArray.getDrawable(R.styleable.InvitationCodeEditText_codeTextBackground);
            if (textBg == null) {
                textBg = new ColorDrawable(Color.WHITE);
            }
            textMargin = typedArray.getDimensionPixelOffset(R.styleable.InvitationCodeEditText_codeTextMargin, DisplayUtil.dp2px(10));
            textHeight = typedArray.getDimensionPixelOffset(R.styleable.InvitationCodeEditText_codeTextHeight, DisplayUtil.dp2px(30));
            // Missing attributes fall back to a 10dp margin, 30dp height and 12px text size; a
            // missing background becomes white.
            textSize = typedArray.getDimensionPixelOffset(R.styleable.InvitationCodeEditText_codeTextSize, textSize);
            typedArray.recycle();
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_invitationcode_edittext, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.invitationcode_edittext);
        final TextView firstTxt = (TextView) contentView.findViewById(R.id.firstTxt);
        final TextView secondTxt = (TextView) contentView.findViewById(R.id.secondTxt);
        final TextView thirdTxt = (TextView) contentView.findViewById(R.id.thirdTxt);
        final TextView fourthTxt = (TextView) contentView.findViewById(R.id.fourthTxt);
        final TextView fifthTxt = (TextView) contentView.findViewById(R.id.fifthTxt);
        final TextView sixthTxt = (TextView) contentView.findViewById(R.id.sixthTxt);

        textViews = new TextView[]{firstTxt, secondTxt, thirdTxt, fourthTxt, fifthTxt, sixthTxt};
        for (TextView textView : textViews) {
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            BackgroundCompat.setBackground(textView, textBg);
        }
        final LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editText.addTextChangedListener(mTextWatcher);
        editText.setOnKeyListener(keyListener);
        addView(contentView, lParams);
    }

    /**
     * 设置值
     * @param value
     */
    private void setTextValue(String value) {
        // Called right after the append, so len is at least 1 and len - 1 is the new character's
        // slot; with builder "AB", "B" goes into textViews[1].
        String str = builder.toString();
        int len = str.length();
        if (len <= 6) {
            textViews[len - 1].setText(value);
        }
    }

    /**
     * 删除值
     */
    private void delTextValue() {
        // With builder "ABC", len is 3: "C" is deleted and textViews[2] cleared. An empty code
        // returns early, so delete then does nothing.
        String str = builder.toString();
        int len = str.length();
        if (len == 0) return;
        if (len > 0 && len <= 6) {
            builder.delete(len - 1, len);
        }
        textViews[len - 1].setText("");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The cast requires the parent to supply LinearLayout.LayoutParams.
            final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            int width = contentView.getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight();
            LayoutParams txtLp = (LayoutParams) textViews[0].getLayoutParams();
            // Box side is (width - 5 margins)/6 when that is under textHeight, else textHeight:
            // width 600px and margin 10px give (600 - 50)/6 = 91, so textHeight 100 shrinks boxes
            // to 91x91 while 80 keeps 80x80.
            if ((width-textMargin*5)/6 < textHeight) {
                int ruleHeight = (width - textMargin * 5) / 6;
                txtLp.width = ruleHeight;
                txtLp.height = ruleHeight;
            } else {
                txtLp.width = textHeight;
                txtLp.height = textHeight;
            }

            // One LayoutParams object, taken from the first box, is applied to all six, so they
            // share one size and one margin setting.
            for (int i = 0; i < textViews.length; i++) {
                if (i != 0) {
                    txtLp.leftMargin = textMargin;
                }
                textViews[i].setLayoutParams(txtLp);
            }
        }
    }

    /**
     * 获取文本
     */
    public String getText() {
        // Returns only the characters entered so far, from none up to six.
        return builder.toString();
    }

}
