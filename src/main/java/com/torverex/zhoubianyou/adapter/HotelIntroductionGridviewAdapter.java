/*
 * Fills a grid with hotel facility or service items, each drawn as an icon glyph taken by position
 * from a string-array resource plus a name, greyed with its check mark hidden when the item's
 * state is 0. At most 15 facilities or 11 services are shown. With paging on, the constructor
 * shows the first 4 items, and each time the last shown cell is bound a Handler runnable posted
 * 200 ms later appends the next 4 from countList. Each position's view is inflated once and
 * cached, and the icon size is shrunk once so a glyph fits a fifth of the usable screen width. The
 * measured heights feed getHeight.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.HotelServiceBean;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelIntroductionGridviewAdapter extends BaseAdapter {
    /**
     * 设施
     */
    public static final int FACILITIES = 1;

    /**
     * 服务
     */
    public static final int SERIVICE = 2;

    /**
     * 设施数量
     */
    public final int FACILITIESSIZE = 15;

    /**
     * 服务数量
     */
    public final int SERIVICESIZE = 11;

    /**
     * 每页显示个数
     */
    private static final int handlerCount = 4;

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Selects both the item cap and the icon array used, and any unknown type given to the
     * constructor falls back to FACILITIES.
     */
    private int gridType = FACILITIES;
    /**
     * Indexed by item position in getView, so each array needs at least as many entries as the
     * shown count.
     */
    private String[] hotelFacilities;
    private String[] hotelService;

    /**
     * The items currently shown; in paging mode it grows page by page from countList.
     */
    private List<HotelServiceBean> mList;

    /**
     * -1 means not measured yet, 0 means the glyph already fits, and a positive value is the
     * reduced size in pixels.
     */
    private float iconSize = -1;

    private App app = App.getInstance();

    /**
     * 图标与文字高度  -1未计算
     */
    private int iconHeight = -1, textHeight = -1;

    /**
     * 是否分页
     */
    private boolean isHandler = false;

    /**
     * 分页完成/结束
     */
    private boolean handlerFinish = false;

    /**
     * The full list used as the paging source, filled only by the constructor, so refreshData and
     * addData leave it unchanged.
     */
    private List<HotelServiceBean> countList;

    /**
     * The number of 4-item pages shown so far, starting at 1 because the constructor already adds
     * the first page.
     */
    private int handlerTime = 1;

    private DataLoadComplete dataLoadComplete;

    /**
     * 第一次加载完成
     */
    private boolean isFirstComplete = true;

    /**
     * 存储已经加载成功过的item位置
     */
    private List<Integer> cachePosition = new ArrayList<Integer>();
    /**
     * Kept in step with cachePosition: the view at index i belongs to the position at index i.
     * Each position is inflated once until refreshData clears the cache; convertView is ignored.
     */
    private List<View> cacheView = new ArrayList<View>();

    /**
     * @param context
     * @param list
     * @param type
     * @param isHandler 是否分页
     */
    public HotelIntroductionGridviewAdapter(Context context, List<HotelServiceBean> list, int type, boolean isHandler) {
        switch (type) {
            case FACILITIES:
                gridType = FACILITIES;
                break;
            case SERIVICE:
                gridType = SERIVICE;
                break;
            default:
                gridType = FACILITIES;
                break;
        }
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        hotelFacilities = mContext.getResources().getStringArray(R.array.hotel_facilities);
        hotelService = mContext.getResources().getStringArray(R.array.hotel_service);

        mList = new ArrayList<HotelServiceBean>();
        countList = new ArrayList<>();
        this.isHandler = isHandler;
        // A null list leaves both lists empty, and Math.min covers short lists, so 3 items give
        // subList(0, 3).
        if (list != null) {
            countList.addAll(list);
            if (isHandler) {
                mList.addAll(countList.subList(0, Math.min(handlerCount, countList.size())));
            } else {
                mList.addAll(list);
            }
        }
    }

    public DataLoadComplete getDataLoadComplete() {
        return dataLoadComplete;
    }

    public void setDataLoadComplete(DataLoadComplete dataLoadComplete) {
        this.dataLoadComplete = dataLoadComplete;
    }

    /**
     * 刷新设施数据,注意：会清除所有数据
     *
     * @param list
     */
    public void refreshData(List<HotelServiceBean> list) {
        if (mList == null) {
            mList = new ArrayList<HotelServiceBean>();
        }
        // The view cache is cleared with the items so each position is inflated again with the new
        // data, but the paging counters and countList are not reset.
        mList.clear();
        cachePosition.clear();
        cacheView.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加设施数据
     *
     * @param list
     */
    public void addData(List<HotelServiceBean> list) {
        if (mList == null) {
            mList = new ArrayList<HotelServiceBean>();
        }
        // The cache is not cleared, so positions already cached keep their earlier views and only
        // new positions are inflated.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (gridType == SERIVICE) {
            // The shown count is the list size capped by type, so 20 facilities give 15.
            return mList == null ? 0 : mList.size() > SERIVICESIZE ? SERIVICESIZE : mList.size();
        } else {
            return mList == null ? 0 : mList.size() > FACILITIESSIZE ? FACILITIESSIZE : mList.size();

        }
    }

    public int getHandlerCount() {
        if (gridType == SERIVICE) {
            // Applies the same cap to the full paging list, giving the count expected once paging
            // ends.
            return countList == null ? 0 : countList.size() > SERIVICESIZE ? SERIVICESIZE : countList.size();
        } else {
            return countList == null ? 0 : countList.size() > FACILITIESSIZE ? FACILITIESSIZE : countList.size();

        }
    }

    public boolean isHandler() {
        return isHandler;
    }

    public void setIsHandler(boolean isHandler) {
        this.isHandler = isHandler;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is ignored; the cache lists are searched by position and the matching view
        // is returned as is.
        if (!cachePosition.contains(position)) {
            view = layoutInflater.inflate(R.layout.griditem_hotelintroductionitem, parent, false);
            IntroductionViewHolder viewHolder = new IntroductionViewHolder(view);
            HotelServiceBean hotelServiceBean = mList.get(position);
            // A null item leaves the inflated layout unfilled but still caches it.
            if (hotelServiceBean != null) {
                viewHolder.itemText.setText(hotelServiceBean.getName());
                if (gridType == SERIVICE) {
                    viewHolder.itemIcon.setText(hotelService[position]);
                } else {
                    viewHolder.itemIcon.setText(hotelFacilities[position]);
                }
                // State 0 shows grey text with no check mark, and any other state shows darker
                // text with the check mark.
                if (hotelServiceBean.getState() == 0) {
                    viewHolder.itemIcon.setTextColor(ContextCompat.getColor(mContext, R.color.my_text_light_gray));
                    viewHolder.itemText.setTextColor(ContextCompat.getColor(mContext, R.color.my_text_light_gray));
                    viewHolder.itemSelect.setVisibility(View.GONE);
                } else {
                    viewHolder.itemIcon.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
                    viewHolder.itemText.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
                    viewHolder.itemSelect.setVisibility(View.VISIBLE);
                }
            }
            // Both adds happen together so the two cache lists stay index-aligned.
            cachePosition.add(position);
            cacheView.add(view);
        } else {
            view = cacheView.get(cachePosition.indexOf(position));
        }

        if (isHandler) {
            // With 10 items, binding position 3 (of 4 shown) posts a page, and removeCallbacks
            // keeps repeated binds of that cell to one pending run.
            if (position == getCount() - 1 && position < getHandlerCount() - 1 && !handlerFinish) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 200);
            }
            // Fires whenever the last expected position is bound, so it can repeat; only the first
            // call over the adapter's life passes true.
            if (position == getHandlerCount() - 1 && dataLoadComplete != null) {
                if (isFirstComplete) {
                    dataLoadComplete.onLoadComplete(true);
                    isFirstComplete = false;
                } else {
                    dataLoadComplete.onLoadComplete(false);
                }
            }
        } else {
            // Without paging the last expected position is simply the last shown one.
            if (position == getCount() - 1 && dataLoadComplete != null) {
                if (isFirstComplete) {
                    dataLoadComplete.onLoadComplete(true);
                    isFirstComplete = false;
                } else {
                    dataLoadComplete.onLoadComplete(false);
                }
            }
        }
        return view;
    }

    class IntroductionViewHolder {
        IconTextView itemIcon;
        TextView itemText;
        IconTextView itemSelect;

        /**
         * Measurement needs an inflated IconTextView's paint, so the first holder built triggers
         * changeIconSize.
         */
        public IntroductionViewHolder(View rootView) {
            itemIcon = (IconTextView) rootView.findViewById(R.id.hotelintroductionitem_icon);
            itemText = (TextView) rootView.findViewById(R.id.hotelintroductionitem_text);
            itemSelect = (IconTextView) rootView.findViewById(R.id.hotelintroductionitem_select);

            if (iconSize == -1) {
                changeIconSize(itemIcon);
            }

            // A shrunk size is applied in pixels and used for the icon height, and otherwise the
            // height comes from 60sp; the <= 0 guards compute each height once.
            if (iconSize != 0 && iconSize != -1) {
                itemIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
                if (iconHeight <= 0)
                    iconHeight = DisplayUtil.getFontHeight(iconSize);
            } else {
                if (iconHeight <= 0)
                    iconHeight = DisplayUtil.getFontHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, mContext.getResources().getDisplayMetrics()));
            }
            // The label height comes from 11sp.
            if (textHeight <= 0)
                textHeight = DisplayUtil.getFontHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, mContext.getResources().getDisplayMetrics()));
        }
    }

    /**
     * 根据文字内容动态修改图标大小
     */
    private void changeIconSize(TextView textView) {
        // With a 1080 px screen and dp2px(72) = 216, the width is (int)(864 / 5F) - 10 = 162 px.
        // Only hotelFacilities[0] is measured, even for the service grid.
        if (null != textView.getPaint()) {
            // 获得屏幕内可用宽度
            int availableWidth = (int) ((app.screenWidth - DisplayUtil.dp2px(72)) / 5F) - 10;
            // 存储画笔的副本
            Paint textPaint = new Paint();

            // 通过textView的当前画笔复制它的字体，大小等属性
            textPaint.set(textView.getPaint());
            textPaint.setTextSize(textView.getTextSize());


            // 循环缩小字号，直到文字宽度不超过可用宽度
            while (textPaint.measureText(hotelFacilities[0]) > availableWidth) {
                // The size drops by 1 px per pass, starting from the view's current text size.
                if (iconSize == -1)
                    iconSize = textView.getTextSize();
                iconSize--;
                textPaint.setTextSize(iconSize);
            }
            // A glyph that already fits leaves iconSize at 0, so later holders skip measuring.
            if (iconSize == -1)
                iconSize = 0;
        }
    }

    public interface DataLoadComplete {
        void onLoadComplete(boolean isFirst);
    }

    /**
     * 分页加载，每次间隔200毫秒
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handlerTime++;
            // Each run appends the next 4-item slice of countList, and the last slice is clipped
            // to getHandlerCount and marks paging finished: with 10 items, runs add 4..8, then
            // 8..10.
            if (handlerTime * handlerCount > getHandlerCount()) {
                handlerFinish = true;
                mList.addAll(countList.subList((handlerTime - 1) * handlerCount, getHandlerCount()));
            } else {
                mList.addAll(countList.subList((handlerTime - 1) * handlerCount, handlerTime * handlerCount));
            }
            notifyDataSetChanged();
        }
    };


    /**
     * 计算静态高度
     *
     * @return
     */
    public int getHeight() {
        // Returns 0 until a holder has measured both heights; otherwise it adds icon height,
        // 8.5dp, text height and 68dp for services or 85dp for facilities.
        return (iconHeight > 0 && textHeight > 0) ? (gridType == SERIVICE ? (iconHeight + DisplayUtil.dp2px(8.5f) + textHeight + DisplayUtil.dp2px(68)) : (iconHeight + DisplayUtil.dp2px(8.5f) + textHeight + DisplayUtil.dp2px(85))) : 0;

    }
}
