/*
 * Bottom-anchored dialog that offers up to three map entries (online map, panorama and aerial
 * video), a close icon and an optional title. Callers set the title and the three click listeners
 * first. Dialog runs onCreate once, on the first show; it reads those values, attaches each
 * non-null listener to its entry and hides any entry whose listener is null. The window is sized
 * to the full display width and height and uses the down-up animation style. The close icon goes
 * through onClick, which dismisses through ContextUtil.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.util.ContextUtil;

/**
 * 地图展示弹框
 */
public class DetailMapShowDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.layout_online_map)
    FrameLayout layoutOnlineMap;
    @BindView(R.id.layout_panorama_map)
    FrameLayout layoutPanoramaMap;
    @BindView(R.id.layout_aerial_video)
    FrameLayout layoutAerialVideo;
    @BindView(R.id.itv_dialog_close)
    IconTextView itvDialogClose;
    private String titleStr;
    /**
     * Read only in onCreate, so a listener set after the dialog has first been shown is never
     * attached; a null listener hides its entry instead.
     */
    private View.OnClickListener onlineMapBtnClickListener,panoramaMapBtnClickListener,aerinalVideoBtnClickListener;
    /**
     * Kept so onClick can cast it to Activity; building this dialog with a non-Activity context
     * makes the close click throw ClassCastException.
     */
    private Context context;

    public DetailMapShowDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    public DetailMapShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating against the content frame with attachToRoot false lets the layout's root
        // parameters be resolved without adding the view before setContentView does.
        ViewGroup rootGroup = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail_mapshow, rootGroup, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
         // Full display width and height in pixels, for example 1080 by 1920, so the window covers
         // the screen while its content sits at the bottom.
         layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
        if (onlineMapBtnClickListener!=null){
            layoutOnlineMap.setOnClickListener(onlineMapBtnClickListener);
        }else
            layoutOnlineMap.setVisibility(View.GONE);
        if (panoramaMapBtnClickListener!=null){
            layoutPanoramaMap.setOnClickListener(panoramaMapBtnClickListener);
        }else
            layoutPanoramaMap.setVisibility(View.GONE);
        if (aerinalVideoBtnClickListener!=null){
            layoutAerialVideo.setOnClickListener(aerinalVideoBtnClickListener);
        }else
            layoutAerialVideo.setVisibility(View.GONE);
        itvDialogClose.setOnClickListener(this);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(titleStr))
            tvDialogTitle.setText(titleStr);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener; the three map entries use the
        // caller's listeners.
        switch (v.getId()) {
            case R.id.itv_dialog_close:
                ContextUtil.safeDismissDialog(this, (Activity) context);
                break;
        }
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setOnlineMapBtnClickListener(View.OnClickListener onlineMapBtnClickListener) {
        this.onlineMapBtnClickListener = onlineMapBtnClickListener;
    }

    public void setPanoramaMapBtnClickListener(View.OnClickListener panoramaMapBtnClickListener) {
        this.panoramaMapBtnClickListener = panoramaMapBtnClickListener;
    }

    public void setAerinalVideoBtnClickListener(View.OnClickListener aerinalVideoBtnClickListener) {
        this.aerinalVideoBtnClickListener = aerinalVideoBtnClickListener;
    }
}
