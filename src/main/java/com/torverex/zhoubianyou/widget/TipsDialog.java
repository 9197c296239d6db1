/*
 * A confirm/cancel tip dialog that keeps its texts, visibility flags and gravities in fields, set
 * by the setters or the show overloads, and writes them onto its views in updateInfo. onCreate
 * inflates the layout, finds the views and wires both buttons to dismiss the dialog and then run
 * their registered listeners in order. It then calls updateInfo once the views exist. Because
 * updateInfo skips any view that is still null, settings made before the first show are held and
 * applied in onCreate, and each later show applies them again. The context is cast to Activity for
 * showing and dismissing, so it must be an Activity or those casts throw ClassCastException.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TipsDialog extends Dialog{

    private TextView btnOk;
    private TextView btnCancel;

    private View rootContent;
    private TextView title;

    private TextView content;
    private TextView subContent;

    private LinearLayout layoutContent;

    private View        btnCenterLine;

    private String okStr;
    private String cancelStr;
    private String titleStr;
    private String contentStr;
    private String subContentStr;

    /**
     * -1 means unset. Both gravities are applied only when they differ from -1, so the layout's
     * own gravity stays otherwise.
     */
    private int layoutGravity =-1;
    private int contentGravity =-1;

    /**
     * Both flags default to true, so a dialog with no configuration shows the title, the cancel
     * button and the divider.
     */
    private boolean isShowCancel =true;
    private boolean isShowTitle =true;

    private Context context;
    /**
     * Created lazily by the add and clean methods. While a list is null, its button runs no
     * listeners, which the click handlers check before looping.
     */
    private List<View.OnClickListener> confirmClickListeners;
    private List<View.OnClickListener> cancelClickListeners;

    /**
     * theme is the style resource handed to Dialog. The context is kept for inflation, asset
     * loading and the Activity casts.
     */
    public TipsDialog(Context context,int theme) {
        super(context, theme);
        this.context = context;
    }

    public TipsDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content frame is passed only as the parent for resolving the inflated root's layout
        // params. attachToRoot is false, so setContentView does the attaching.
        ViewGroup windows = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View    view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, windows, false);

        setContentView(view);

        btnOk = (TextView) view.findViewById(R.id.tips_btnok);
        btnCancel = (TextView) view.findViewById(R.id.tips_btncancel);

        // createFromAsset throws if iconfont.ttf is missing from assets. Both button texts are
        // drawn with this typeface.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"iconfont.ttf");
        btnOk.setTypeface(typeface);
        btnCancel.setTypeface(typeface);

        title = (TextView) view.findViewById(R.id.tips_title);
        content = (TextView) view.findViewById(R.id.tips_content);
        subContent = (TextView) view.findViewById(R.id.tips_subcontent);
        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);

        btnCenterLine = view.findViewById(R.id.btn_center_line);
        rootContent = view.findViewById(R.id.rootcontent);

        // contentGravity is read only here, not in updateInfo, so setContentGravity takes effect
        // only if called before onCreate runs.
        if(contentGravity !=-1) {
            content.setGravity(contentGravity);
            subContent.setGravity(contentGravity);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so listeners run with the dialog already dismissed.
                // Null entries, which addConfirmClickListener accepts once, are skipped.
                ContextUtil.safeDismissDialog(TipsDialog.this, (Activity) context);
                if(confirmClickListeners != null) {
                    // The size is read once, so a listener added during this loop is not called on
                    // this click.
                    int size = confirmClickListeners.size();
                    for(int i=0; i<size; i++) {
                        View.OnClickListener listener = confirmClickListeners.get(i);
                        if(listener != null) {
                            listener.onClick(v);
                        }

                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the confirm handler, using the separate cancel listener list.
                ContextUtil.safeDismissDialog(TipsDialog.this, (Activity) context);

                if(cancelClickListeners != null) {
                    int size = cancelClickListeners.size();
                    for(int i=0; i<size; i++) {
                        View.OnClickListener listener = cancelClickListeners.get(i);
                        if(listener != null) {
                            listener.onClick(v);
                        }

                    }
                }
            }
        });

        // The first call that reaches the views, since updateInfo found them all null before this
        // point.
        updateInfo();

        // Done after setContentView, widening the dialog window to the value returned by
        // DisplayUtil.getScreenWidth().
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DisplayUtil.getScreenWidth();
        getWindow().setAttributes(attributes);
    }

    /**
     * Each setter below only stores its value. The value reaches the views on the next updateInfo,
     * which runs in onCreate and on every show.
     */
    public void setOkStr(String okStr) {
        this.okStr = okStr;
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setSubContentStr(String subContentStr) {
        this.subContentStr = subContentStr;
    }

    public void setLayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    public void setIsShowCancel(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * Refreshes the views before the base show, so setter changes made while the dialog was hidden
     * appear. On the first show the views are still null; the base show then runs onCreate, which
     * applies the stored values.
     */
    @Override
    public void show() {
        updateInfo();
        super.show();
    }

    /**
     * A null or empty string leaves that view's current text in place (the layout default or an
     * earlier text). The exception is the sub-content, which is hidden when its string is empty.
     */
    private void updateInfo(){
        if(rootContent != null) {
            if(isShowTitle) {
                rootContent.setBackgroundResource(R.drawable.bg_tipsdialog_content_normal);
            }
            else {
                rootContent.setBackgroundResource(R.drawable.bg_tipsdialog_content_notitle);
            }
        }

        // The OK background depends on whether cancel is shown: the normal drawable when paired
        // with cancel, the nocancel drawable when it stands alone.
        if(btnOk != null) {
            if(!TextUtils.isEmpty(okStr)) {
                btnOk.setText(okStr);
            }
            if(isShowCancel) {
                btnOk.setBackgroundResource(R.drawable.btn_bg_tipsdialog_ok_normal);
            }
            else {
                btnOk.setBackgroundResource(R.drawable.btn_bg_tipsdialog_ok_nocancel);
            }
        }
        if(btnCancel != null) {
            if(!TextUtils.isEmpty(cancelStr)) {
                btnCancel.setText(cancelStr);
            }
            if(isShowCancel) {
                btnCancel.setVisibility(View.VISIBLE);
            }
            else {
                btnCancel.setVisibility(View.GONE);
            }
        }
        // titleStr is applied only if non-empty, but visibility follows isShowTitle alone, so a
        // shown title with no string keeps its previous text.
        if(title != null) {
            if(!TextUtils.isEmpty(titleStr)) {
                title.setText(titleStr);
            }
            if(isShowTitle) {
                title.setVisibility(View.VISIBLE);
            }
            else {
                title.setVisibility(View.GONE);
            }
        }
        if(content != null) {
            if(!TextUtils.isEmpty(contentStr)) {
                content.setText(contentStr);
            }
        }
        if(subContent != null) {
            if(!TextUtils.isEmpty(subContentStr)) {
                subContent.setText(subContentStr);
                subContent.setVisibility(View.VISIBLE);
            }
            else {
                subContent.setVisibility(View.GONE);
            }
        }
        // With a title, padding is dp2px(20) on all four sides. Without one, left and right use
        // dp2px(20) and top and bottom use dp2px(40).
        if(layoutContent != null){
            if(layoutGravity !=-1){
                layoutContent.setGravity(layoutGravity);
            }
            if(isShowTitle) {
                int p = DisplayUtil.dp2px(20);
                layoutContent.setPadding(p,p,p,p);
            }
            else {
                int p1 = DisplayUtil.dp2px(20);
                int p2 = DisplayUtil.dp2px(40);
                layoutContent.setPadding(p1,p2,p1,p2);
            }
        }

        // The divider between the buttons is shown only when both buttons are.
        if(btnCenterLine != null) {
            if(isShowCancel) {
                btnCenterLine.setVisibility(View.VISIBLE);
            }
            else {
                btnCenterLine.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Each show overload overwrites only the fields it takes. Other fields, such as cancelStr,
     * isShowCancel and the gravities, keep their earlier values. If the Activity is finishing, the
     * fields are still updated but nothing is shown.
     */
    public void show(String okStr, String titleStr, String content, String subContentStr) {
        this.okStr = okStr;
        this.titleStr = titleStr;
        this.contentStr = content;
        this.subContentStr = subContentStr;

        if(context != null && !((Activity)context).isFinishing()) {
            updateInfo();
            ContextUtil.safeShowDialog(this, (Activity) context);
        }
    }

    /**
     * Same as the four-string form, but also replaces the cancel button text.
     */
    public void show(String okStr, String cancelStr, String titleStr, String content, String subContentStr) {
        this.okStr = okStr;
        this.cancelStr = cancelStr;
        this.titleStr = titleStr;
        this.contentStr = content;
        this.subContentStr = subContentStr;

        if(context != null && !((Activity)context).isFinishing()) {
            updateInfo();
            ContextUtil.safeShowDialog(this, (Activity) context);
        }
    }

    /**
     * The isShowCancel passed here persists into later shows that don't pass it.
     */
    public void show(String okStr, String titleStr, String content, String subContentStr, boolean isShowCancel) {
        this.okStr = okStr;
        this.titleStr = titleStr;
        this.contentStr = content;
        this.subContentStr = subContentStr;
        this.isShowCancel = isShowCancel;

        if(context != null && !((Activity)context).isFinishing()) {
            updateInfo();
            ContextUtil.safeShowDialog(this, (Activity) context);
        }
    }

    /**
     * Passing -1 as layoutGravity leaves the gravity already applied to layoutContent, because
     * updateInfo skips -1.
     */
    public void show(String okStr, String titleStr, String content, String subContentStr, boolean isShowCancel, int layoutGravity) {
        this.okStr = okStr;
        this.titleStr = titleStr;
        this.contentStr = content;
        this.subContentStr = subContentStr;
        this.isShowCancel = isShowCancel;
        this.layoutGravity = layoutGravity;

        if(context != null && !((Activity)context).isFinishing()) {
            updateInfo();
            ContextUtil.safeShowDialog(this, (Activity) context);
        }
    }

    /**
     * Sets layoutGravity but keeps the current isShowCancel.
     */
    public void show(String okStr, String titleStr, String content, String subContentStr, int layoutGravity) {
        this.okStr = okStr;
        this.titleStr = titleStr;
        this.contentStr = content;
        this.subContentStr = subContentStr;
        this.layoutGravity = layoutGravity;

        if(context != null && !((Activity)context).isFinishing()) {
            updateInfo();
            ContextUtil.safeShowDialog(this, (Activity) context);
        }
    }


    /**
     * A listener already in the list, by equals, is not added again, so one listener runs once per
     * click. The list is created on the first add.
     */
    public void addConfirmClickListener(View.OnClickListener confirmClickListener) {
        if(confirmClickListeners == null) {
            confirmClickListeners = new ArrayList<View.OnClickListener>();
        }

        if(!confirmClickListeners.contains(confirmClickListener)) {
            confirmClickListeners.add(confirmClickListener);
        }
    }

    /**
     * With isClean true, this listener replaces all existing confirm listeners. With false, it is
     * simply added.
     */
    public void addConfirmClickListener(boolean isClean, View.OnClickListener confirmClickListener) {
        if(isClean) {
            cleanConfirmClickListener();
        }

        addConfirmClickListener(confirmClickListener);
    }

    /**
     * Same duplicate rule and lazy creation as the confirm list.
     */
    public void addCancelClickListener(View.OnClickListener cancelClickListener) {
        if(cancelClickListeners == null) {
            cancelClickListeners = new ArrayList<View.OnClickListener>();
        }

        if(!cancelClickListeners.contains(cancelClickListener)) {
            cancelClickListeners.add(cancelClickListener);
        }
    }

    public void addCancelClickListener(boolean isClean, View.OnClickListener cancelClickListener) {
        if(isClean) {
            cleanCancelItemClickListener();
        }

        addCancelClickListener(cancelClickListener);
    }

    /**
     * Leaves the list non-null and empty, even if nothing was ever added.
     */
    public void cleanConfirmClickListener() {
        if(confirmClickListeners == null) {
            confirmClickListeners = new ArrayList<View.OnClickListener>();
        }

        confirmClickListeners.clear();
    }

    public void cleanCancelItemClickListener() {
        if(cancelClickListeners == null) {
            cancelClickListeners = new ArrayList<View.OnClickListener>();
        }

        cancelClickListeners.clear();
    }
}
