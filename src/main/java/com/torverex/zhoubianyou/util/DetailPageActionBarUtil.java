/*
 * Fades a detail page's action bar in as the content scrolls. An init overload installs white
 * backgrounds (black for the top strip when black status text failed), computes the fade distance
 * and calls onScroll(0). After that, each scroll position sets background and title alpha and
 * picks white or main-colour button text. The bookmark state and the see-through flag are kept
 * between calls so onScroll can hand them to updateTopBtnColor. An init overload must run before
 * onScroll, since onScroll changes the alpha of the backgrounds that init installs.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;

public class DetailPageActionBarUtil {
    private Context mContext;
    private App app;

    // 是否处于白色状态
    private boolean isShowWhiteColor;
    /**
     * Last bookmark state; onScroll reapplies it on every call so the collected or uncollected
     * icon survives scrolling.
     */
    private boolean isMarked;
    /**
     * Fade distance basis in pixels; the bar is drawn at full strength once the scroll reaches
     * twice this value.
     */
    private float actionbarHeight;

    private View actionbarLayout, actionbarTopView, actionbarBottomLine;
    private TextView backText, shareText, markText, titleText;

    public DetailPageActionBarUtil(Context context, View view_actionbar_layout,
                                   View view_actionbar_topView, View view_actionbar_bottomLine) {
        this.mContext = context;
        this.app = App.getInstance();
        this.isShowWhiteColor = false;
        this.isMarked = false;
        this.actionbarLayout = view_actionbar_layout;
        this.actionbarTopView = view_actionbar_topView;
        this.actionbarBottomLine = view_actionbar_bottomLine;
    }

    /**
     * 使用默认的变透明的actionbar颜色
     */
    public void init(
            boolean isSetBlackText, boolean isBlackTextSuccess,
            TextView text_back, TextView text_mark, TextView text_share,
            TextView text_title) {
        // The title view is stored before delegating because the delegate's onScroll(0) hides it.
        this.titleText = text_title;
        init(isSetBlackText, isBlackTextSuccess, text_back, text_mark, text_share);
    }

    public void init(
            boolean isSetBlackText, boolean isBlackTextSuccess,
            TextView text_back, TextView text_mark, TextView text_share) {
        this.backText = text_back;
        this.markText = text_mark;
        this.shareText = text_share;
        // 背景颜色
        Drawable drawable_layout = new ColorDrawable(ContextCompat.getColor(mContext, R.color.white));
        Drawable drawable_topView = new ColorDrawable(ContextCompat.getColor(mContext, R.color.white));
        Drawable drawable_bottomLine = new ColorDrawable(ContextCompat.getColor(mContext, R.color.my_line_bg));

        // 如果设置了黑色文字颜色, 但是设置不成功, 则背景颜色需要换成黑色
        if (isSetBlackText && !isBlackTextSuccess) {
            drawable_topView = ContextCompat.getDrawable(mContext, R.color.black);
        }

        BackgroundCompat.setBackground(actionbarLayout, drawable_layout);
        BackgroundCompat.setBackground(actionbarTopView, drawable_topView);
        BackgroundCompat.setBackground(actionbarBottomLine, drawable_bottomLine);
        // From KitKat on, the status-bar height kept on App is added to the bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbarHeight = mContext.getResources().getDimension(R.dimen.actionbar_height) + app.statusHeight;
        } else {
            actionbarHeight = mContext.getResources().getDimension(R.dimen.actionbar_height);
        }
        // Starts fully transparent with white buttons.
        onScroll(0);
    }

    // 根据透明变化修改顶部操作按钮颜色
    public void updateTopBtnColor(boolean isMarked) {
        // The colour depends on isShowWhiteColor, which onScroll sets before calling here, while
        // the mark icon follows isMarked in both branches.
        this.isMarked = isMarked;
        // 根据不同的透明度设置顶部三个按钮的颜色
        if (isShowWhiteColor) {
            if (backText != null) {
                backText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            if (shareText != null) {
                shareText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            if (markText != null) {
                markText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            if (isMarked) {
                if (markText != null) {
                    markText.setText(R.string.ic_detail_page_collect);
                }
            } else {
                if (markText != null) {
                    markText.setText(R.string.ic_detail_page_uncollect);
                }
            }
        } else {
            if (backText != null) {
                backText.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
            }
            if (shareText != null) {
                shareText.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
            }
            if (markText != null) {
                markText.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
            }
            if (isMarked) {
                if (markText != null) {
                    markText.setText(R.string.ic_detail_page_collect);
                }
            } else {
                if (markText != null) {
                    markText.setText(R.string.ic_detail_page_uncollect);
                }
            }
        }
    }

    // 根据scrollView Y的变化修改顶部操作条透明及按钮颜色
    public void onScroll(int topY) {
        // At or above the top of the page, the backgrounds and title are invisible.
        if (topY <= 0) {
            isShowWhiteColor = true;
            // 背景颜色
            if (actionbarLayout != null) {
                actionbarLayout.getBackground().setAlpha(0);
            }
            if (actionbarTopView != null) {
                actionbarTopView.getBackground().setAlpha(0);
            }
            if (actionbarBottomLine != null) {
                actionbarBottomLine.getBackground().setAlpha(0);
            }
            // 标题的透明
            if (titleText != null) {
                titleText.setAlpha(0);
            }
        } else if (topY >= actionbarHeight * 2) {
            isShowWhiteColor = false;
            if (actionbarLayout != null) {
                actionbarLayout.getBackground().setAlpha(0xf0);// 透明度, 从0到255
            }
            if (actionbarTopView != null) {
                actionbarTopView.getBackground().setAlpha(0xf0);// 透明度, 从0到255
            }
            if (actionbarBottomLine != null) {
                actionbarBottomLine.getBackground().setAlpha(0xf0);// 透明度, 从0到255
            }
            // 标题的透明
            if (titleText != null) {
                titleText.setAlpha(1);
            }
        } else {
            isShowWhiteColor = true;
            // For example, with a bar height of 100 and topY 50, alpha = 50 / 200 × 255 = 63, and
            // the title alpha is 63 / 240 ≈ 0.26.
            int alpha = (int) (topY / (actionbarHeight * 2) * 0xff);
            int w = (int) ((actionbarHeight * 2 - topY) / (actionbarHeight * 2) * 0xff);
            if (actionbarLayout != null) {
                // Capped at 0xf0 to match the scrolled-past branch; with a bar height of 100, topY
                // 190 gives 242, which is drawn as 240.
                actionbarLayout.getBackground().setAlpha(alpha > 0xf0 ? 0xf0 : alpha);// 透明度, 从0到255
            }
            if (actionbarTopView != null) {
                actionbarTopView.getBackground().setAlpha(alpha > 0xf0 ? 0xf0 : alpha);// 透明度, 从0到255
            }
            if (actionbarBottomLine != null) {
                actionbarBottomLine.getBackground().setAlpha(alpha > 0xf0 ? 0xf0 : alpha);// 透明度, 从0到255
            }
            // 标题的透明
            if (titleText != null) {
                // Maps background alpha 0..240 onto title alpha 0..1, reaching 1 where the
                // background cap starts.
                float x = alpha > 0xf0 ? 1 : Math.abs(alpha) / 240f;
                titleText.setAlpha(x);
            }
        }
        // Buttons are recoloured on every scroll with the stored bookmark state.
        updateTopBtnColor(isMarked);
    }
}
