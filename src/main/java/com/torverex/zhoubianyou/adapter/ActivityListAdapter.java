/*
 * Turns a JSON array of feed items into list rows of several kinds, choosing the kind from each
 * item's "type" string. getItemViewType maps that string to a view-type id, and getView hands the
 * row to one builder per kind. Each builder reuses convertView through a ButterKnife holder stored
 * as its tag, and parses the item again, often turning its nested "data" array into ObjectBean
 * lists for pagers, a horizontal RecyclerView or inline rows. Collect flags passed to mark() are
 * kept in collMap and applied on every later bind. Most clicks go to the hosting context, which
 * must implement View.OnClickListener; the button tiles are handled by this adapter's onClick,
 * which starts other screens.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.adapter.BaseJsonArrayAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.SearchClassifyActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.entity.ObjectBean;
import com.torverex.zhoubianyou.entity.PhoneConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListAdapter extends BaseJsonArrayAdapter implements View.OnClickListener {

	/**
	 * Dot views for the top pager, replaced on every top-row bind; the page listener reads this
	 * field when an event fires, so it always sees the array from the most recent bind.
	 */
	private ImageView[] indicator_imgs;
    /**
     * Integer resource value, read once for each adapter instance.
     */
    private int typeSize=ctx.getResources().getInteger(R.integer.activity_type_size_px);
    /**
     * Activity id to collect flag, filled by mark(); a later call for the same id overwrites the
     * earlier value, and entries win over the flag parsed from the row's JSON.
     */
    private Map<Integer, Integer> collMap = new HashMap<Integer, Integer>();
    //定义收藏状态标记的map
    private boolean showUpatetime=false;
    
    /**
     * View-type ids returned by getItemViewType; they must stay inside 0..9 because
     * getViewTypeCount reports 10.
     */
    private static final int TYPE_TOP = 1;
	private static final int TYPE_ACTIVITY = 2;
	private static final int TYPE_SPECIAL = 3;
	private static final int TYPE_RECOMMEND = 4;
	private static final int TYPE_NEAR = 5;
	private static final int TYPE_CITIES = 6;
	private static final int TYPE_NEWS = 7;
	private static final int TYPE_BUTTON1 = 8;//分类按钮
	private static final int TYPE_BUTTON2 = 9;//活动按钮
    /**
     * Optional pull-to-refresh container; may be null, and the top pager's touch handler checks
     * for that before toggling it.
     */
    private SwipeRefreshLayout sr_layout;

	/**
	 * showUpatetime stays false with this constructor, so activity rows never show the date
	 * header.
	 */
	public ActivityListAdapter(Context ctx, JSONArray arr, SwipeRefreshLayout sl) {
		super(ctx, arr);
        this.sr_layout =sl;
	}

    public ActivityListAdapter(Context ctx, JSONArray arr, SwipeRefreshLayout sl,boolean showUpatetime) {
        super(ctx, arr);
        this.sr_layout =sl;
        this.showUpatetime=showUpatetime;
    }

    /**
     * Stores the collect status of an activity and refreshes the list.
     * @param activityId
     * @param ifColl
     */
    public void mark(int activityId, int ifColl){
        // Entries are never removed, so a stored flag keeps overriding the parsed one for the
        // lifetime of this adapter.
        this.collMap.put(activityId, ifColl);
        // Rebinding the visible rows is what copies the new flag onto their ActivityBean and mark
        // colour.
        notifyDataSetChanged();
    }
	
	@Override
	public int getViewTypeCount() {
		// Ids 1 to 9 are used and 0 is not, so the count must be at least 10 for ListView's
		// recycler bins.
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Parses the whole item string each time; ListView calls this often, so the JSON cost is
		// paid on every call.
		String sType = JSON.parseObject(getItem(position)).getString("type");
		// Example: "zone" and "hotel" both give TYPE_ACTIVITY, and "figureChain" gives
		// TYPE_RECOMMEND.
		int type;
		if ("topadvert".equals(sType)) 
			type = TYPE_TOP;
		else if ("activity".equals(sType) || "zone".equals(sType) || "hotel".equals(sType)) 
			type = TYPE_ACTIVITY;
		else if ("special".equals(sType)) 
			type = TYPE_SPECIAL;
		else if ("digit".equals(sType)|| "figureChain".equals(sType))
			type = TYPE_RECOMMEND;
        else if ("nearbyactivity".equals(sType))
        	 type = TYPE_NEAR;
       else if ("nearby".equals(sType))
            type = TYPE_CITIES;
        else if ("news".equals(sType))
            type = TYPE_NEWS;
		else if ("typetab".equals(sType))
			type = TYPE_BUTTON1;
		else if ("activitytab".equals(sType))
			type = TYPE_BUTTON2;
		else type = -1;
		// -1 matches Adapter.IGNORE_ITEM_VIEW_TYPE, so rows of unknown type are never handed back
		// as convertView.
		return type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type ids and builders must stay paired: a recycled convertView is only passed to the
		// builder that created it, because each builder casts its tag to its own holder class.
		int type = getItemViewType(position);
		return 
				type == TYPE_TOP ? getViewTop(position, convertView) :
				type == TYPE_ACTIVITY ? getViewActivity(position, convertView) :
				type == TYPE_SPECIAL ? getViewSpecial(position, convertView) :
				type == TYPE_RECOMMEND ? getViewRecommend(position, convertView) :
				type == TYPE_NEAR ? getViewNear(position, convertView) :
				type == TYPE_CITIES ? new View(ctx) :
				type == TYPE_NEWS ? getViewNews(position, convertView) :
				type == TYPE_BUTTON1 ? getViewButtonCategory(position, convertView) :
				type == TYPE_BUTTON2 ? getViewButtonActivity(position, convertView) :
                new View(ctx);
	}

	/**
	 * Builds the banner row: a ViewPager of ObjectBeans from the item's "data" plus one dot per
	 * page; the first dot starts white and the others gray.
	 */
	private View getViewTop(int position, View convertView) {
		ViewHolderTop holder = null;
		
		if (null == convertView) {
			convertView = inflate(R.layout.item_home_top);
			holder = new ViewHolderTop(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolderTop) convertView.getTag();
			// Clears views left in the strip by an earlier bind of this recycled row.
			holder.llNarrow.removeAllViews();
		}
		final List<ObjectBean> data = getDataList(position);
		holder.vpTop.setAdapter(new HomeTopAdapter(ctx, data));
		
		//顶部广告栏 底部圆点
    	indicator_imgs = new ImageView[data.size()];	
		// Removes the dots of the previous bind, so the dot count always equals the current page
		// count.
		holder.llButtomPoint.removeAllViews();
		
		for (int i = 0; i < data.size(); i++) {
			ImageView imgView = new ImageView(ctx);
			// 10x10 pixels with 7px side margins, so each dot takes 24px of width.
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgs[i] = imgView;
			if (i == 0)
				indicator_imgs[i].setBackgroundResource(R.drawable.bg_circle_white);
			else
				indicator_imgs[i].setBackgroundResource(R.drawable.bg_circle_gray);
			holder.llButtomPoint.addView(indicator_imgs[i]);
		}
		// While a finger drags the banner, pull-to-refresh is turned off so a sideways swipe is
		// not read as a refresh; it is turned back on at ACTION_UP or ACTION_CANCEL.
		holder.vpTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ActivityListAdapter.this.sr_layout != null) {
                      switch (event.getAction()) {
                      case MotionEvent.ACTION_DOWN:
                          break;
                      case MotionEvent.ACTION_MOVE:
                    	  ActivityListAdapter.this.sr_layout.setEnabled(false);
                          break;
                      case MotionEvent.ACTION_UP:
                      case MotionEvent.ACTION_CANCEL:
                    	  ActivityListAdapter.this.sr_layout.setEnabled(true);
                          break;
                      default:
                          break;
                      }
                  }
                // Returning false leaves the event unconsumed, so the ViewPager still gets it and
                // pages normally.
                return false;  
            }  
          });  
		final ViewHolderTop top = holder;
		holder.vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Resets every dot to gray, then marks the selected page white; arg0 indexes the same
			// list the pager adapter shows, so it stays within the array.
			public void onPageSelected(int arg0) {
				for (int i = 0; i < indicator_imgs.length; i++) {
					indicator_imgs[i].setBackgroundResource(R.drawable.bg_circle_gray);
				}
					indicator_imgs[arg0].setBackgroundResource(R.drawable.bg_circle_white);
			}
			
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Stops the list from taking the drag while the pager scrolls, so horizontal
				// swipes stay with the banner.
				top.vpTop.getParent().requestDisallowInterceptTouchEvent(true);
			}
			
			public void onPageScrollStateChanged(int arg0) {
			}
		});		
		return convertView;
	}
	
	/**
	 * Builds one activity card from the item parsed as ActivityBean, with an optional date header,
	 * collect mark, price, operation tag, label chips and user-type text.
	 */
	private View getViewActivity(int position, View convertView) {
		ViewHolderActivity holder = null;
		if (null == convertView) {
			convertView = inflate(R.layout.item_home_activity);
			holder = 
					new ViewHolderActivity(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolderActivity) convertView.getTag();
			// Label chips from the earlier bind are removed before this item's chips are added.
			holder.llTags.removeAllViews();
		}
		final ActivityBean ab = JSON.parseObject(getItem(position), ActivityBean.class);
		// The header is hidden by default; because views are recycled, every bind must reset it.
		holder.ll_top.setVisibility(View.GONE);
		// The header appears only when showUpatetime is set, the row is not the first one, and the
		// previous item's updateTime is missing, empty or different from this one.
		if(position>0) {
			String last=JSON.parseObject(getItem(position-1)).getString("updateTime");
			String current=JSON.parseObject(getItem(position)).getString("updateTime");
			if(last==null||last.equals("")||!last.equals(current)){
				if(showUpatetime){
					try {
						holder.ll_top.setVisibility(View.VISIBLE);
						// Drops the first five characters (a "yyyy-" year prefix), turns the
						// remaining dash into 月 and appends 日, giving the same MM月dd日 form used
						// below for today's date; if they match, the header reads 今日推荐.
						current=current.substring(5).replace("-", "月")+"日";
						SimpleDateFormat fd=new SimpleDateFormat("MM月dd日");
						holder.text_updatetime.setText(fd.format(new Date()).equals(current)? "今日推荐":current);
					} catch (Exception e) {
						// A formatting failure, such as a null or short updateTime, is caught and
						// printed, so the list still renders.
						e.printStackTrace();
					}
				}
			}
		}
		
		// The bean and its position are kept on the row so the host's click handler can recover
		// which item was tapped.
		convertView.setTag(R.id.tag_activity, ab);
		ab.setPosition(position);
        // A flag stored through mark() replaces the one parsed from JSON, so a collect toggle
        // stays visible before the data is reloaded.
        if(collMap.containsKey(ab.getActivityID())){
            ab.setIfColl(collMap.get(ab.getActivityID()));
        }
		ImageUtil.display(ab.getImgUrl(), holder.iv, R.drawable.loading_wide_big);
		holder.tvTitle.setText(ab.getActivityName());
		holder.tvSubtitle.setText(ab.getZoneName());
		// The price line is shown only when the formatted price is non-empty.
		if (!TextUtils.isEmpty(ab.getPriceFormat(ctx))) {
			holder.tvPrice.setText(ab.getPriceFormat(ctx));
			holder.tvPrice.setVisibility(View.VISIBLE);
		}
		else
            holder.tvPrice.setVisibility(View.GONE);
		// The cast requires the context to implement View.OnClickListener; otherwise binding this
		// row throws ClassCastException.
		holder.tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
		holder.tvMarkIc.setTag(R.id.tag_activity, ab);
		if (ab.getIfColl() == 1) 
			holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.red_mark));
		else 
			holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.white_mark));

		//运营标签
		if(ab.getOperateLables()!=null&&ab.getOperateLables().size()>0){
			holder.tvTag.setVisibility(View.VISIBLE);
			// Only the first operation label is shown, even when the list holds more.
			holder.tvTag.setText(ab.getOperateLables().get(0).getValue());
		}else{
			holder.tvTag.setVisibility(View.GONE);
		}
		//类型标签
		if(ab.getLables()!=null&&ab.getLables().size()>0) {
			holder.view_space.setVisibility(View.VISIBLE);
            // Each label gets its own inflated chip with an 8px right margin, appended after the
            // chips already in llTags.
            for(int i=0;i<ab.getLables().size();i++){
                View view=inflate(R.layout.item_tag);
                TextView tvTag=(TextView)ButterKnife.findById(view, R.id.tv_activity_right_tag);
                tvTag.setText(ab.getLables().get(i).getValue());
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,0,8,0);
                tvTag.setLayoutParams(lp);
                holder.llTags.addView(view);
            }
            // Shows the number of chips now in llTags.
            holder.view_space.setText(""+holder.llTags.getChildCount());
		}
        else
			holder.view_space.setVisibility(View.GONE);
		//用户类型名称
		if(!TextUtils.isEmpty(ab.getUserType())&& ab.getUserType().startsWith("[")){
			List<ActivityTypeBean> typeList = JSON.parseArray(ab.getUserType(), ActivityTypeBean.class);
			if (typeList.size()>0) {
				String typeName="";
				for (ActivityTypeBean atp:typeList){
					typeName+=atp.getTypeName()+ctx.getResources().getString(R.string.dot);
				}
				// Each type name is followed by the dot string resource, and the last two
				// characters are then dropped from the joined text.
				holder.tv_type.setText(typeName.substring(0,typeName.length()-2));
			}
			else
				holder.tvRightTag.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Builds a recommend row from raw JSON fields; the whole JSONObject is tagged on the row for
	 * the host's click handling.
	 */
	private View getViewRecommend(int position, View convertView) {
		ViewHolderRecommend holder = null;
		if (null == convertView) {
			convertView = inflate(R.layout.item_home_recommend);
			holder = new ViewHolderRecommend(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolderRecommend) convertView.getTag();
			// Clears tag chips left from an earlier bind of this recycled row.
			holder.llTags.removeAllViews();
		}
		JSONObject ob = JSON.parseObject(getItem(position));
		holder.tvTitle.setText(ob.getString("activityName"));
		holder.tvAddr.setText(ob.getString("zoneName"));
		ImageUtil.display(ob.getString("imgUrl"), holder.iv, R.drawable.loading_wide_big);
		convertView.setTag(R.id.tag_activity_digit, ob);
		return convertView;
	}
	/**
	 * Builds the special row; a new HomeSpecialAdapter is created on every bind, so the pager
	 * always shows the current item's "data" list.
	 */
	private View getViewSpecial(int position, View convertView) {
		ViewHolderSpecial holder = null;
		if (null == convertView) {
			convertView = inflate(R.layout.item_home_special);
			holder = new ViewHolderSpecial(convertView);
			convertView.setTag(holder);
		}
		else 
			holder = (ViewHolderSpecial) convertView.getTag();
		holder.vpSpecial.setAdapter(new HomeSpecialAdapter(ctx, getDataList(position)));
		return convertView;
	}
    /**
     * Builds the nearby block: a title bar, inline rows from the item's "data", and a "more" bar;
     * clicks on both bars go to the context.
     */
    private View getViewNear(int position, View convertView) {
        ViewHolderNear holder = null;
        if(null == convertView) {
            convertView = inflate(R.layout.item_home_near);
            holder = new ViewHolderNear(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolderNear) convertView.getTag();
        }
        ButterKnife.findById(holder.ll, R.id.rl_home_near_title).setOnClickListener((View.OnClickListener) ctx);
        ButterKnife.findById(holder.ll, R.id.rl_home_near_more).setOnClickListener((View.OnClickListener) ctx);
        // Rows inserted by an earlier bind sit between ll's two layout children and are removed
        // before this item's rows are inserted.
        holder.ll.removeViews(1, holder.ll.getChildCount()-2);
        // For example, with four children after the previous bind, two old rows at indices 1 and 2
        // are removed, and fillData then adds each new row before the last child.
        fillData(position, convertView, holder.ll);
        return convertView;
    }

    /**
     * Builds the news strip: a horizontal RecyclerView given a new layout manager and adapter on
     * each bind.
     */
    private View getViewNews(int position, View convertView) {
        ViewHolderNews holder = null;
        if (null == convertView) {
            convertView = inflate(R.layout.item_home_news);
            holder = new ViewHolderNews(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolderNews) convertView.getTag();
        }
        RecyclerView rv = (RecyclerView) ButterKnife.findById(holder.ll, R.id.rv_home_news);
        rv.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new HomeNewsAdapter(ctx, getDataList(position)));
        ButterKnife.findById(holder.ll, R.id.rl_home_news_title).setOnClickListener((View.OnClickListener) ctx);
        return convertView;
    }
    /**
     * Builds the four-tile category row; the item's "data" must hold at least four objects,
     * because indices 0 to 3 are read directly.
     */
    private View getViewButtonCategory(int position, View convertView) {
        ViewHolderButtonCategory holder = null;
        if(null == convertView) {
            convertView=inflate(R.layout.item_main_4button);
            holder = new ViewHolderButtonCategory(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolderButtonCategory) convertView.getTag();
        }
        JSONArray typetab=JSON.parseObject(getItem(position)).getJSONArray("data");
        ImageUtil.display(typetab.getJSONObject(0).getString("fdPicURL"), holder.img_btn_41, R.drawable.loading_square_middle);
        holder.img_btn_41.setOnClickListener(this);
        // Each tile carries its JSONObject as its tag, and onClick reads that tag back to build
        // the search request.
        holder.img_btn_41.setTag(typetab.getJSONObject(0));
        ImageUtil.display(typetab.getJSONObject(1).getString("fdPicURL"), holder.img_btn_42, R.drawable.loading_square_middle);
        holder.img_btn_42.setOnClickListener(this);
        holder.img_btn_42.setTag(typetab.getJSONObject(1));
        ImageUtil.display(typetab.getJSONObject(2).getString("fdPicURL"), holder.img_btn_43, R.drawable.loading_square_middle);
        holder.img_btn_43.setOnClickListener(this);
        holder.img_btn_43.setTag(typetab.getJSONObject(2));
        ImageUtil.display(typetab.getJSONObject(3).getString("fdPicURL"), holder.img_btn_44, R.drawable.loading_square_middle);
        holder.img_btn_44.setOnClickListener(this);
        holder.img_btn_44.setTag(typetab.getJSONObject(3));
        return convertView;
    }

    /**
     * Builds the four-tile activity row, sizing each tile from the screen width; the context must
     * be a BaseActivity for the cast below.
     */
    private View getViewButtonActivity(int position, View convertView) {
        ViewHolderButtonActivity holder = null;
        if(null == convertView) {
            convertView=inflate(R.layout.item_main_3button);
            holder = new ViewHolderButtonActivity(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolderButtonActivity) convertView.getTag();
        }
        int screenwidth=((BaseActivity)ctx).getWindowManager().getDefaultDisplay().getWidth();
        // Example: on a 1080px-wide screen each tile is 540x180px, capped at 540px wide and 270px
        // high.
        int width = (screenwidth/2);
        int hight=width/3;
        JSONArray activitytab=JSON.parseObject(getItem(position)).getJSONArray("data");
        ImageUtil.display(activitytab.getJSONObject(0).getString("fdPicURL"), holder.img_btn_31, R.drawable.loading_wide_middle);
        holder.img_btn_31.setOnClickListener(this);
        holder.img_btn_31.setTag(activitytab.getJSONObject(0));
        // Changes the holder's existing LayoutParams and sets them back, so the new size is
        // applied on the next layout pass.
        ViewGroup.LayoutParams lp1 = holder.img_btn_31.getLayoutParams();
        lp1.width=width;
        lp1.height=hight;
        holder.img_btn_31.setLayoutParams(lp1);
        holder.img_btn_31.setMaxWidth(screenwidth/2);
        holder.img_btn_31.setMaxHeight(screenwidth/4);
        ImageUtil.display(activitytab.getJSONObject(1).getString("fdPicURL"), holder.img_btn_32, R.drawable.loading_wide_middle);
        holder.img_btn_32.setOnClickListener(this);
        holder.img_btn_32.setTag(activitytab.getJSONObject(1));
        ViewGroup.LayoutParams lp2 = holder.img_btn_32.getLayoutParams();
        lp2.width=width;
        lp2.height=hight;
        holder.img_btn_32.setLayoutParams(lp2);
        holder.img_btn_32.setMaxWidth(screenwidth/2);
        holder.img_btn_32.setMaxHeight(screenwidth/4);
        ImageUtil.display(activitytab.getJSONObject(2).getString("fdPicURL"), holder.img_btn_33, R.drawable.loading_wide_middle);
        holder.img_btn_33.setOnClickListener(this);
        holder.img_btn_33.setTag(activitytab.getJSONObject(2));
        ViewGroup.LayoutParams lp3 = holder.img_btn_33.getLayoutParams();
        lp3.width=width;
        lp3.height=hight;
        holder.img_btn_33.setLayoutParams(lp3);
        holder.img_btn_33.setMaxWidth(screenwidth/2);
        holder.img_btn_33.setMaxHeight(screenwidth/4);
        ImageUtil.display(activitytab.getJSONObject(3).getString("fdPicURL"), holder.img_btn_34, R.drawable.loading_wide_middle);
        holder.img_btn_34.setOnClickListener(this);
        holder.img_btn_34.setTag(activitytab.getJSONObject(3));
        ViewGroup.LayoutParams lp4 = holder.img_btn_34.getLayoutParams();
        lp4.width=width;
        lp4.height=hight;
        holder.img_btn_34.setLayoutParams(lp4);
        holder.img_btn_34.setMaxWidth(screenwidth/2);
        holder.img_btn_34.setMaxHeight(screenwidth/4);
        return convertView;
    }

	
	/**
	 * Inflates one child view per ObjectBean in the item's "data" and inserts it into ll; all
	 * children are tagged with their bean and send clicks to the context.
	 */
	private void fillData(int position, View convertView, LinearLayout ll) {
		for (ObjectBean ob : getDataList(position)) {
			View v;
			// Object types 1, 2, 3, 5 and 6 use the activity card, type 4 uses the special card,
			// and any other value adds an empty View.
			switch (ob.getFdObjectType()) {
			case 1:
			case 2:
			case 3:
                case 5:
                case 6://活动
                    v = inflate(R.layout.item_home_activity);
                    TextView tvTitle = (TextView) ButterKnife.findById(v, R.id.tv_activity_title);
                    tvTitle.setText(ob.getFdName());
                    TextView tvSubtitle = (TextView) ButterKnife.findById(v, R.id.tv_activity_subtitle);
                    tvSubtitle.setText(ob.getZoneName());
                    TextView tvPrice = (TextView) ButterKnife.findById(v, R.id.tv_price);
                    tvPrice.setVisibility(View.GONE);
                    ImageView iv = (ImageView) ButterKnife.findById(v, R.id.iv_activity);
                    ImageUtil.display(ob.getFdPicURL(), iv, R.drawable.loading_wide_big);
                    // Chips here use an 8px left margin, unlike the 8px right margin on top-level
                    // activity cards.
                    if(ob.getLables()!=null&&ob.getLables().size()>0){
                        LinearLayout llTags = (LinearLayout) ButterKnife.findById(v, R.id.ll_tags);
                        for(int i=0;i<ob.getLables().size();i++){
                            View view=inflate(R.layout.item_tag);
                            TextView tvTag=(TextView)ButterKnife.findById(view, R.id.tv_activity_right_tag);
                            tvTag.setText(ob.getLables().get(i).getValue());
                            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(8,0,0,0);
                            tvTag.setLayoutParams(lp);
                            llTags.addView(view);
                        }
                    }
                    // Types 5 and 6 hide the price, subtitle row and collect mark; INVISIBLE keeps
                    // the space the mark takes in the layout.
                    if(ob.getFdObjectType() ==5||ob.getFdObjectType() ==6){
                        ButterKnife.findById(v, R.id.tv_price).setVisibility(View.GONE);
                        ButterKnife.findById(v, R.id.rl_activity_subtitle).setVisibility(View.GONE);
                        ButterKnife.findById(v, R.id.itv_activity_mark).setVisibility(View.INVISIBLE);
                        ButterKnife.findById(v, R.id.itv_activity_mark_bg).setVisibility(View.INVISIBLE);
                    }
				// Only types 1 to 3 get a working collect mark, tagged with the object's int id
				// instead of a bean.
				if (ob.getFdObjectType() < 4){
					TextView tvMarkIc = (TextView) ButterKnife.findById(v, R.id.itv_activity_mark);
					tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
					tvMarkIc.setTag(R.id.tag_activity_id, ob.getIntId());
					if (ob.getIfColl() == 1)
						tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.red_mark));
					else
						tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.white_mark));
				}
				break;
			case 4://专题
				v = inflate(R.layout.item_home_special_detail); 
				TextView tvSpecial = (TextView) ButterKnife.findById(v, R.id.tv_special_title);
				tvSpecial.setText(ob.getFdName());
				ImageView ivSpecial = (ImageView) ButterKnife.findById(v, R.id.iv_special);
				ImageUtil.display(ob.getFdPicURL(), ivSpecial, R.drawable.loading_wide_big);
				break;
			default:
				v = new View(ctx);
				break;
			}
			v.setTag(ob);
			v.setOnClickListener((View.OnClickListener) ctx);
			// Inserting at getChildCount() - 1 keeps the last child of ll at the end and adds rows
			// in list order before it.
			ll.addView(v, ll.getChildCount() - 1);
		}
	}

	/**
	 * Reads the item's "data" field as a string and parses it into ObjectBeans, parsing the item
	 * JSON again on each call.
	 */
	private List<ObjectBean> getDataList(int position) {
		String data = JSON.parseObject(getItem(position)).getString("data");
		return JSON.parseArray(data, ObjectBean.class);
	}

	@Override
	public void onClick(View v) {
		// Only the tile views from the two button rows register this adapter as listener, and each
		// carries a JSONObject tag.
		JSONObject obj = (JSONObject)v.getTag();
        Bundle data = new Bundle();
        switch (v.getId()) {
            case R.id.img_btn_31:
            case R.id.img_btn_32:
            case R.id.img_btn_33:
            case R.id.img_btn_34:
                // Activity tiles open a web page, with the tile's fdName as the title and its URL
                // field as the address.
                data.putString("TITLE", obj.getString("fdName"));
                data.putString("URL", obj.getString("URL"));
                ctx.startActivity(new Intent(ctx, WebViewActivity.class).putExtras(data));
                break;

            case R.id.img_btn_41:
            case R.id.img_btn_42:
            case R.id.img_btn_43:
            case R.id.img_btn_44:
                Bundle dataNear = new Bundle();
                // Category tiles open the classify search with type 6, passing the tile's name, id
                // and type.
                dataNear.putInt("CLASSIFY_TYPE", 6);
                dataNear.putString("TYPE_NAME",obj.getString("fdName"));
                dataNear.putInt("TYPE_RECOMMEND_ID",obj.getIntValue("id"));
                dataNear.putString("TYPE_RECOMMEND_TYPE",obj.getString("type"));
                ctx.startActivity(new Intent(ctx, SearchClassifyActivity.class).putExtras(dataNear));
                break;
        }
	}

    private PhoneConfig getPhoneConfig(int fdTypeID) {
        // ActiveAndroid query that returns the first PhoneConfig row whose fdTypeID matches.
        return new Select().from(PhoneConfig.class).where("fdTypeID=?", fdTypeID).executeSingle();
    }

	/**
	 * Holder for the banner row: the pager, a strip that is cleared on reuse, and the dot
	 * container.
	 */
	static class ViewHolderTop {
		@BindView(R.id.vp_home_top)
		ViewPager vpTop;
		@BindView(R.id.ll_narrow_strip)
		LinearLayout llNarrow;
	    @BindView(R.id.ll_buttom_point)
	    LinearLayout llButtomPoint;	//定义小原点的容器
		
		ViewHolderTop(View v) {
			ButterKnife.bind(this, v);
		}
	}
	
	static class ViewHolderSpecial {
		@BindView(R.id.vp_home_special)
		ViewPager vpSpecial;
		
		ViewHolderSpecial(View v) {
			ButterKnife.bind(this, v);
		}
	}
	
	/**
	 * Holder for activity cards; the fields bind by id through ButterKnife, so the layout must
	 * contain each id.
	 */
	static class ViewHolderActivity {
		@BindView(R.id.iv_activity)
		ImageView iv;
		@BindView(R.id.tv_activity_title)
		TextView tvTitle;
		@BindView(R.id.tv_activity_subtitle)
		TextView tvSubtitle;
		@BindView(R.id.itv_activity_mark)
		TextView tvMarkIc;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.ll_tags)
		LinearLayout llTags;
		@BindView(R.id.tv_activity_right_tag)
		TextView tvRightTag;
		@BindView(R.id.tv_activity_left_tag)
		IconTextView tvLeftTag;
		@BindView(R.id.tv_tag)
		TextView tvTag;
		@BindView(R.id.iv_activity_type)
		ImageView ivType;
		@BindView(R.id.tv_type)
		TextView tv_type;
		@BindView(R.id.ll_top)
		LinearLayout ll_top;
		@BindView(R.id.view_space)
		TextView view_space;
		@BindView(R.id.text_updatetime)
		TextView text_updatetime;

		ViewHolderActivity(View v) {
			ButterKnife.bind(this, v);
		}
	}

    /**
     * Holder for recommend rows; llTags is cleared when the row is reused.
     */
    static class ViewHolderRecommend {
        @BindView(R.id.iv_recommend)
        ImageView iv;
        @BindView(R.id.tv_recommend_title)
        TextView tvTitle;
        @BindView(R.id.ll_tags)
        LinearLayout llTags;
        @BindView(R.id.tv_recommend_addr)
        TextView tvAddr;
        @BindView(R.id.iv_recommend_type)
        ImageView ivType;

        ViewHolderRecommend(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holder for the news row; the RecyclerView is looked up inside ll on every bind.
     */
    static class ViewHolderNews {
        @BindView(R.id.ll_home_news)
        LinearLayout ll;

        ViewHolderNews(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holder for the nearby block; ll holds the fixed first and last children with the inserted
     * rows between them.
     */
    static class ViewHolderNear {
        @BindView(R.id.ll_home_near)
        LinearLayout ll;

        ViewHolderNear(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holder for the four category tiles, each bound to one entry of the item's data array.
     */
    static class ViewHolderButtonCategory {
        @BindView(R.id.img_btn_41)
        ImageView img_btn_41;
        @BindView(R.id.img_btn_42)
        ImageView img_btn_42;
        @BindView(R.id.img_btn_43)
        ImageView img_btn_43;
        @BindView(R.id.img_btn_44)
        ImageView img_btn_44;

        ViewHolderButtonCategory(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Holder for the four activity tiles, whose size is set from the screen width on each bind.
     */
    static class ViewHolderButtonActivity {
        @BindView(R.id.img_btn_31)
        ImageView img_btn_31;
        @BindView(R.id.img_btn_32)
        ImageView img_btn_32;
        @BindView(R.id.img_btn_33)
        ImageView img_btn_33;
        @BindView(R.id.img_btn_34)
        ImageView img_btn_34;

        ViewHolderButtonActivity(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
