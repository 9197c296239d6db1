/*
 * Bottom-sheet dialog that lists sort or filter options as a single-choice list, with the option
 * set chosen by dialogType. updateInfo builds the list from paired name and id resource arrays (or
 * from caller data for CUSTOMTYPE), marks the default row and wires the clicks. The hasUpdateInfo
 * flag limits it to one run until setDefaultOrderBy clears the flag. Tapping a different row moves
 * the selection flag, reports that row's id to FliterOrderByChangedListener and dismisses. Type,
 * default order and data should be set before show, since show triggers the rebuild.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliterCustom;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;

public class DiscoverRecommendFliterCustomDialog extends Dialog {

    /**
     * Selects which resource arrays feed the list; it takes the values 1 to 8 below and is set by
     * the constructor or setDialogType.
     */
    private int dialogType = SPOTTYPE;
    /**热门景点*/
    public static final int SPOTTYPE = 1;
    /**热门宾馆*/
    public static final int HOTELTYPE = 2;
    /**热门团购*/
    public static final int TUANTYPE = 3;
    /**热门客栈*/
    public static final int INNTYPE = 4;
    /**城市活动*/
    public static final int CITYACITIVITYTYPE = 5;
    /**热门门票*/
    public static final int TICKETTYPE = 6;
    /**自定义*/
    public static final int CUSTOMTYPE = 7;
    /**搜索*/
    public static final int SEARCHTYPE = 8;

    private ListView listView;
    private LinearLayout layout;

    /**
     * Used for inflation and resources, and cast to Activity when dismissing, so it must be an
     * Activity.
     */
    private Context context;

    private ArrayList<DiscoverRecommendFliterCustom> customArrayList;
    private CustomListAdapter customAdapter;
    /**
     * True once updateInfo has built the list; setDefaultOrderBy clears it so the next show
     * rebuilds with the new default.
     */
    private boolean hasUpdateInfo = false;
    private FliterOrderByChangedListener fliterOrderByChangedListener;
    /**
     * Index in customArrayList of the row flagged as selected; onItemClick relies on it being a
     * valid index.
     */
    private int selectPosition;

    /**
     * -1 means unset: updateInfo then falls back to id 0 for the SPOTTYPE, HOTELTYPE, TUANTYPE,
     * INNTYPE and TICKETTYPE lists and to id 5 for CITYACITIVITYTYPE.
     */
    private int defaultOrderBy = -1;


    public DiscoverRecommendFliterCustomDialog(Context context, int themeResourceId,int dialogType) {
        super(context, themeResourceId);
        this.context = context;
        this.dialogType = dialogType;

    }
    public DiscoverRecommendFliterCustomDialog(Context context) {
        this(context, R.style.TipsDialog, SPOTTYPE);
    }
    public DiscoverRecommendFliterCustomDialog(Context context,int dialogType) {
        this(context, R.style.TipsDialog,dialogType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_discoverrecommend_flitercustom, null);
        setContentView(v);

        listView = (ListView) v.findViewById(R.id.flitercustom_listview);
        layout = (LinearLayout) v.findViewById(R.id.flitercustom_layout);

        // The first real build happens here: the show override calls updateInfo before super.show,
        // while listView is still null, so that earlier call does nothing.
        updateInfo();

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth();
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
    }

    public FliterOrderByChangedListener getFliterOrderByChangedListener() {
        return fliterOrderByChangedListener;
    }

    public void setFliterOrderByChangedListener(FliterOrderByChangedListener fliterOrderByChangedListener) {
        this.fliterOrderByChangedListener = fliterOrderByChangedListener;
    }

    @Override
    public void show() {
        // On later shows this rebuilds the list only if setDefaultOrderBy has cleared
        // hasUpdateInfo.
        updateInfo();
        super.show();
    }

    private void updateInfo(){
        // listView is null until onCreate, and the flag blocks repeat builds, so a second call
        // without setDefaultOrderBy changes nothing.
        if (listView!=null && !hasUpdateInfo){
            int defaultSelectPosition = 0;

            switch (dialogType){
                case SPOTTYPE:
                case HOTELTYPE:
                case TUANTYPE:
                case INNTYPE:
                case TICKETTYPE:
                    String[] customArray = context.getResources().getStringArray(R.array.discover_recommend_fliterorderby_custom);
                    int[] customArrayId = context.getResources().getIntArray(R.array.discover_recommend_fliterorderby_customid);
                    customArrayList = new ArrayList<>();
                    // Names and ids are paired by index; the shorter array bounds the loop, so
                    // extra entries in the longer one are ignored.
                    int customLength = Math.min(customArrayId.length, customArray.length);
                    DiscoverRecommendFliterCustom fliterCustom;
                    // Example: ids {0,1,2} with defaultOrderBy 2 flags row 2, which becomes
                    // selectPosition. If several ids match, the last one wins. If none matches,
                    // selectPosition stays 0 although no row is flagged.
                    int customOrderBy = defaultOrderBy == -1?0:defaultOrderBy;
                    boolean isSelectPosition = false;
                    for (int i = 0; i < customLength; i++) {
                        isSelectPosition = customArrayId[i] == customOrderBy;
                        if (isSelectPosition)
                            defaultSelectPosition = i;
                        fliterCustom = new DiscoverRecommendFliterCustom(customArrayId[i], customArray[i], isSelectPosition);
                        customArrayList.add(fliterCustom);
                    }
                    customAdapter = new CustomListAdapter(customArrayList);
                    break;
                case CITYACITIVITYTYPE:
                    String[] cityActivityArray = context.getResources().getStringArray(R.array.discover_recommend_fliterorderby_cityactivity);
                    int[] cityActivityId = context.getResources().getIntArray(R.array.discover_recommend_fliterorderby_cityactivityid);
                    customArrayList = new ArrayList<>();
                    int activityLength = Math.min(cityActivityId.length, cityActivityArray.length);
                    DiscoverRecommendFliterCustom cityActivity;
                    // Same matching as above, with id 5 as the fallback when no default was given.
                    int cityActivityOrderBy = defaultOrderBy == -1?5:defaultOrderBy;
                    for (int i = 0; i < activityLength; i++) {
                        boolean isDefault = cityActivityId[i] == cityActivityOrderBy;
                        if (isDefault)
                            defaultSelectPosition = i;
                        cityActivity = new DiscoverRecommendFliterCustom(cityActivityId[i], cityActivityArray[i],isDefault);
                        customArrayList.add(cityActivity);
                    }
                    customAdapter = new CustomListAdapter(customArrayList);
                    break;
                case CUSTOMTYPE:
                    // An adapter built earlier by setDataArrayList is kept, so caller data is not
                    // replaced by the lone 不限 entry.
                    if (customAdapter==null){
                        if (customArrayList==null)
                            customArrayList = new ArrayList<>();
                        customArrayList.clear();
                        customArrayList.add(new DiscoverRecommendFliterCustom(0, "不限", true));
                        customAdapter = new CustomListAdapter(customArrayList);
                    }
                    break;
                case SEARCHTYPE:
                    String[] searchKeyWordArray = context.getResources().getStringArray(R.array.discover_recommend_fliterorderby_searchkeyword);
                    int[] searchKeyWordId = context.getResources().getIntArray(R.array.discover_recommend_fliterorderby_searchkeywordid);
                    customArrayList = new ArrayList<>();
                    int searchLength = Math.min(searchKeyWordArray.length,searchKeyWordId.length);
                    for (int i = 0; i < searchLength; i++) {
                        // The first keyword is the pre-selected row, matching selectPosition 0.
                        if (i==0)
                            customArrayList.add(new DiscoverRecommendFliterCustom(searchKeyWordId[i] ,searchKeyWordArray[i] ,true));
                        else
                            customArrayList.add(new DiscoverRecommendFliterCustom(searchKeyWordId[i] ,searchKeyWordArray[i]));
                    }
                    customAdapter = new CustomListAdapter(customArrayList);
                    break;
            }
            // For a dialogType outside 1 to 8 no case runs, so customAdapter keeps its previous
            // value, which is null on a first build.
            selectPosition = defaultSelectPosition;

            listView.setAdapter(customAdapter);
            listView.setOnItemClickListener(new CustomOnItemClickListener());

            // Clicking this layout view dismisses the dialog without reporting any choice.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContextUtil.safeDismissDialog(DiscoverRecommendFliterCustomDialog.this, (Activity) context);
                }
            });

            hasUpdateInfo = true;
        }
    }

   /**
    * Only CUSTOMTYPE uses caller data; other types ignore the call. The list becomes 不限 followed
    * by the items of dataArrayList, and the selection resets to row 0. The adapter wraps this same
    * list object, so notifyDataSetChanged is enough to show the change. If no adapter exists yet,
    * the one created here is reused later by updateInfo.
    */
   public void setDataArrayList(ArrayList<DiscoverRecommendFliterCustom> dataArrayList){
       switch (dialogType){
           case CUSTOMTYPE:
               if (customArrayList==null)
                   customArrayList = new ArrayList<>();
               customArrayList.clear();
               customArrayList.add(new DiscoverRecommendFliterCustom(0, "不限", true));
               selectPosition = 0;
               if (dataArrayList!=null)
                   customArrayList.addAll(dataArrayList);
               if (customAdapter==null)
                   customAdapter = new CustomListAdapter(customArrayList);
               else customAdapter.notifyDataSetChanged();
               break;
       }

   }

    private class CustomOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already selected does nothing and leaves the dialog open.
            if (selectPosition != position){
                customArrayList.get(selectPosition).setIsSelect(false);
                selectPosition = position;
                customArrayList.get(selectPosition).setIsSelect(true);
                customAdapter.notifyDataSetChanged();

                // The listener receives the row's id from the resource array or caller data, not
                // its position.
                if (fliterOrderByChangedListener!=null)
                    fliterOrderByChangedListener.onOrderByChanged(customArrayList.get(selectPosition).getId());
                ContextUtil.safeDismissDialog(DiscoverRecommendFliterCustomDialog.this, (Activity) context);
            }
        }
    }

    /**
     * 提供底部弹出dialog可供选择的自定义排序、筛选接口
     */
    public interface FliterOrderByChangedListener{
        void onOrderByChanged(int id);
    }


    /**
     * Stores the requested id and returns whether it appears in the id array for the current type.
     * For the array-backed types a missing id is replaced by the fallback, 0 or 5. For CUSTOMTYPE
     * and SEARCHTYPE there is no array, so the value is kept and false is returned. Clearing
     * hasUpdateInfo makes the next show rebuild the list with this default.
     */
    public boolean setDefaultOrderBy(int defaultOrderBy) {
        this.defaultOrderBy = defaultOrderBy;
        boolean isContains = false;

        int[] arrayId = null;

        switch (dialogType){
            case SPOTTYPE:
            case HOTELTYPE:
            case TUANTYPE:
            case INNTYPE:
            case TICKETTYPE:
                arrayId = context.getResources().getIntArray(R.array.discover_recommend_fliterorderby_customid);
                break;
            case CITYACITIVITYTYPE:
                arrayId = context.getResources().getIntArray(R.array.discover_recommend_fliterorderby_cityactivityid);
                break;
        }

        if (arrayId!=null){
            for (int id: arrayId) {
                if (id==defaultOrderBy)
                    isContains = true;
            }
            if (!isContains){
                switch (dialogType){
                    case SPOTTYPE:
                    case HOTELTYPE:
                    case TUANTYPE:
                    case INNTYPE:
                    case TICKETTYPE:
                        this.defaultOrderBy = 0;
                        break;
                    case CITYACITIVITYTYPE:
                        this.defaultOrderBy = 5;
                        break;
                }
            }
        }
        hasUpdateInfo = false;
        return isContains;
    }

    public int getDialogType() {
        return dialogType;
    }

    /**
     * Accepts 1 to 7; any other value, SEARCHTYPE included, becomes SPOTTYPE. hasUpdateInfo is not
     * cleared, so a list that is already built keeps its rows until setDefaultOrderBy is called.
     */
    public void setDialogType(int dialogType) {
        switch (dialogType){
            case SPOTTYPE:
            case HOTELTYPE:
            case TUANTYPE:
            case INNTYPE:
            case CITYACITIVITYTYPE:
            case TICKETTYPE:
            case CUSTOMTYPE:
                this.dialogType = dialogType;
                break;
            default:
                this.dialogType = SPOTTYPE;
                break;
        }
    }

    /**
     * Adapter over the list it is given; every use here passes customArrayList itself, so changes
     * to that list appear after notifyDataSetChanged.
     */
    private class CustomListAdapter extends BaseAdapter{
        private ArrayList<DiscoverRecommendFliterCustom> mList;

        public CustomListAdapter(ArrayList<DiscoverRecommendFliterCustom> pList) {
            this.mList = pList;
        }

        @Override
        public int getCount() {
            return mList==null?0:mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position; the option id is read from the item itself.
            return position;
        }

        /**
         * Empties mList in place and then copies pList, so a shared customArrayList changes as
         * well.
         */
        public void refreshData(ArrayList<DiscoverRecommendFliterCustom> pList) {
            if (mList == null)
                mList = new ArrayList<>();
            mList.clear();
            if (pList != null)
                mList.addAll(pList);

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            if (convertView == null){
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_discoverrecommend_fliterplace_city, parent, false);
                convertView.setTag(holder);
            }else {
                holder = (CityViewHolder) convertView.getTag();
            }

            // Looked up on every call, whether the holder is new or reused.
            holder.showText = (TextView) convertView.findViewById(R.id.fliterplace_cityshowtext);
            holder.selectedText = (IconTextView) convertView.findViewById(R.id.fliterplace_cityselecttext);

            DiscoverRecommendFliterCustom fliterCustom = mList.get(position);
            // A null entry leaves the recycled row's text and colours unchanged.
            if (fliterCustom != null){
                holder.showText.setText(fliterCustom.getName());
                if (fliterCustom.isSelect()) {
                    holder.showText.setTextColor(ContextCompat.getColor(context,R.color.app_main_color));
                    holder.selectedText.setTextColor(ContextCompat.getColor(context,R.color.app_main_color));
                } else {
                    holder.showText.setTextColor(ContextCompat.getColor(context,R.color.black_text));
                    // The mark is made transparent rather than hidden, so it disappears while the
                    // row keeps its space.
                    holder.selectedText.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                }
            }

            return convertView;
        }

        class CityViewHolder{
            TextView showText;
            IconTextView selectedText;
        }
    }
}
