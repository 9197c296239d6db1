/*
 * Feeds a ListView with order rows. The adapter keeps its own list, which refreshData, addData,
 * clearData and deleteOrder change before notifying the view. getView fills a recycled or newly
 * inflated row for each order: the product type picks the icon and type label, and
 * OrderUtil.getOrderStatus decides the pay, scan-code and gray styling. The order's cancel, del
 * and toComment flags show or hide the action buttons. Button clicks go through inner listener
 * classes that either open a web page for the QR code or call into MyOrderListActivity, so the
 * Context given to the constructor must be that activity for the order buttons to work.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.MyOrderListActivity;
import com.torverex.zhoubianyou.entity.OrderBean;
import com.torverex.zhoubianyou.entity.OrderStatusBean;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.OrderUtil;
import com.torverex.zhoubianyou.util.PartnerNameSpan;
import com.torverex.zhoubianyou.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyOrderListAdapter extends BaseAdapter {

    private List<OrderBean> orderList;
    private Context mContext;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private String[] typeIcon, typeName;
    private int iconColor, payColor, grayColor;// colors
    private int[] normalColor;
    private ListView adapterView;

    public MyOrderListAdapter(Context context, List<OrderBean> orderList, ListView adapterView) {
        super();

        // Both arrays are indexed by getPosition, which returns 0 to 3, so each resource array
        // needs at least four entries.
        this.typeIcon = context.getResources().getStringArray(R.array.orderlist_ordertypeicon);
        this.typeName = context.getResources().getStringArray(R.array.orderlist_ordertypename);

        this.iconColor = ContextCompat.getColor(context, R.color.app_main_color);
        this.payColor = ContextCompat.getColor(context, R.color.giftcard_orange);
        this.grayColor = ContextCompat.getColor(context, R.color.my_text_light_gray);
        // getView reads indices 0 to 3 of this array; index 3 holds the same value as payColor.
        this.normalColor = new int[] {
                ContextCompat.getColor(context, R.color.light_gray_text),// 0 low gray
                ContextCompat.getColor(context, R.color.black_text),// 1 black
                ContextCompat.getColor(context, R.color.gray_text),// 2 gray
                payColor// 3 orange
        };

        this.mContext = context;

        // refreshData copies the entries into the adapter's own list, so later changes to the
        // caller's list are not seen until it is passed in again.
        refreshData(orderList);

        // adapterView may be null; in that case getView never wires clicks on the top area of a
        // row.
        this.adapterView = adapterView;
    }

    /**
     * Replaces the contents with a copy of the given orders. A null argument leaves the list
     * empty. The list is created lazily because the constructor calls this method before any field
     * setup would create it.
     */
    public void refreshData(List<OrderBean> orderList) {
        if (this.orderList == null) {
            this.orderList = new ArrayList<OrderBean>();
        }
        this.orderList.clear();
        if (orderList != null) {
            this.orderList.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows instead of replacing them; a null argument only triggers a
     * redraw.
     */
    public void addData(List<OrderBean> orderList) {
        if (this.orderList == null) {
            this.orderList = new ArrayList<OrderBean>();
        }
        if (orderList != null) {
            this.orderList.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (this.orderList == null) {
            this.orderList = new ArrayList<OrderBean>();
        }
        this.orderList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除收藏列表中的数据
     * @param orderId
     */
    public void deleteOrder(String orderId){
        // The matching and removal are done by OrderUtil.deleteOrderList on this adapter's own
        // list; the row redraws after that.
        if (this.orderList == null){
            return;
        }
        OrderUtil.deleteOrderList(orderList, orderId);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public OrderBean getItem(int position) {
        // No bounds check, so a position outside 0 to getCount()-1 throws from the list.
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so the id of an order changes when rows before it are
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderListViewHolder holder;
        // A recycled row carries its holder in its tag. Each branch below sets visibility and
        // colors on both paths, so state from an earlier order does not stay on the row.
        if (convertView != null) {
            holder = (OrderListViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_my_orderlist, parent, false);
            holder = new OrderListViewHolder(convertView);
            convertView.setTag(holder);
        }
        OrderBean orderBean = getItem(position);
        if (orderBean != null) {

            // The listener needs a final copy of the holder to reach rootView.
            final OrderListViewHolder viewHolder = holder;
            if (null != adapterView) {
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ListView positions count header rows, so the header count is added. For
                        // example, with one header, order 0 is reported as list position 1, and a
                        // tap on the top area acts like a tap on the whole row.
                        adapterView.performItemClick(viewHolder.rootView,
                                position + adapterView.getHeaderViewsCount(), getItemId(position));
                    }
                });
            }

            final int type = orderBean.getProduct_type();
            int grouponstatus = orderBean.getGroupon_status();

            // type icon
            int typepos = getPosition(type, orderBean.getIsPackageOrder());
            holder.orderIcon.setText(typeIcon[typepos]);
            holder.orderType.setText(typeName[typepos]);

            // The status bean only drives button visibility and colors. The text shown comes from
            // app_status_name on the next line.
            OrderStatusBean orderstatusbean = OrderUtil.getOrderStatus(type, orderBean.getIsPackageOrder(),
                    orderBean.getStatus(), orderBean.getRefund_status(), String.valueOf(grouponstatus));

            holder.orderStatus.setText(orderBean.getApp_status_name());

            // name
            String name = getTitle(orderBean);

            if (orderBean.getIsPartner() == 1) {
                String prefixStr = orderBean.getPartnerAbName();
                // The span covers only the first prefixStr.length() characters. For example, a
                // prefix of length 2 before the name gets the partner style on characters 0 and 1,
                // and the name keeps the plain style.
                SpannableString spanString = new SpannableString(prefixStr + name);
                spanString.setSpan(new PartnerNameSpan(mContext), 0, prefixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.orderName.setText(spanString);
            } else {
                holder.orderName.setText(name);
            }

            holder.orderAddress.setText(orderBean.getAddress());// address

            setOrderTimeCount(orderBean, holder);// time and count

            // price
            holder.orderPrice.setText(getPrice(orderBean.getSum_price()));

            // continue pay or ScanCode
            if (orderstatusbean.isPayStatus()) {

                // Continue-pay is hidden for partner orders, package orders, and type 1 orders
                // with payway 1, even while the order is still waiting for payment.
                if (orderBean.getIsPartner() == 1 || orderBean.getIsPackageOrder() == 1
                        || (type == 1 && orderBean.getPayway() == 1)) {
                    holder.orderContinuePay.setVisibility(View.GONE);// partner order or package order or spot ticket order
                } else {
                    holder.orderContinuePay.setVisibility(View.VISIBLE);
                    holder.orderContinuePay.setOnClickListener(new OrderEventClickListener(orderBean,
                            OrderEventClickListener.ContinuePay));
                }

                holder.orderScanCode.setVisibility(View.GONE);

                // That same type 1, payway 1 case gets the low gray status color instead of the
                // orange used for unpaid orders.
                if (type == 1 && orderBean.getPayway() == 1) {
                    holder.orderStatus.setTextColor(normalColor[0]);
                } else {
                    holder.orderStatus.setTextColor(payColor);
                }

            } else {

                holder.orderContinuePay.setVisibility(View.GONE);

                // The scan button needs both the status flag and a non-empty QR code value,
                // because the listener opens that value as a URL.
                if (orderstatusbean.isShowTicketButton() && !TextUtils.isEmpty(orderBean.getQRcode())) {

                    if (orderBean.getIsDisneyOrder() == 1){
                        holder.orderScanCode.setText(R.string.orderlist_disney);
                    } else {
                        holder.orderScanCode.setText(R.string.orderlist_scancode);
                    }

                    holder.orderScanCode.setVisibility(View.VISIBLE);
                    holder.orderScanCode.setOnClickListener(new ScanCoderClickListener(orderBean));
                } else {
                    holder.orderScanCode.setVisibility(View.GONE);
                }

                if (orderstatusbean.isListShowGray()) {
                    holder.orderStatus.setTextColor(grayColor);
                } else {
                    holder.orderStatus.setTextColor(normalColor[0]);
                }

            }

            // Partner orders never show cancel, even when their cancel flag is 1.
            if (orderBean.getCancel() == 1 && orderBean.getIsPartner() != 1) {
                // can cancel and not partner order
                holder.orderCancel.setVisibility(View.VISIBLE);
                holder.orderCancel.setOnClickListener(new OrderEventClickListener(orderBean, OrderEventClickListener.CancelOrder));
            } else {
                holder.orderCancel.setVisibility(View.GONE);
            }

            // Delete is hidden while the order can be commented on, so delete and comment never
            // show together.
            if (orderBean.getDel() == 1 && orderBean.getToComment() != 1) {
                // can delete
                holder.orderDelete.setVisibility(View.VISIBLE);
                holder.orderDelete.setOnClickListener(new OrderEventClickListener(orderBean, OrderEventClickListener.DeleteOrder));
            } else {
                holder.orderDelete.setVisibility(View.GONE);
            }

            if (orderBean.getToComment() == 1) {
                // can comment
                holder.orderComment.setVisibility(View.VISIBLE);
                holder.orderComment.setOnClickListener(new OrderEventClickListener(orderBean, OrderEventClickListener.CommentOrder));
            } else {
                holder.orderComment.setVisibility(View.GONE);
            }

            // Gray styling overrides every text color. The else branch restores the normal colors,
            // which a recycled row needs after showing a gray order.
            if (orderstatusbean.isListShowGray()) {
                holder.orderIcon.setTextColor(grayColor);
                holder.orderType.setTextColor(grayColor);
                holder.orderName.setTextColor(grayColor);
                holder.orderAddress.setTextColor(grayColor);
                holder.orderTime.setTextColor(grayColor);
                holder.orderCount.setTextColor(grayColor);
                holder.orderPrice.setTextColor(grayColor);
            } else {
                holder.orderIcon.setTextColor(iconColor);
                holder.orderType.setTextColor(normalColor[1]);
                holder.orderName.setTextColor(normalColor[1]);
                holder.orderAddress.setTextColor(normalColor[2]);
                holder.orderTime.setTextColor(normalColor[2]);
                holder.orderCount.setTextColor(normalColor[2]);
                holder.orderPrice.setTextColor(normalColor[3]);
            }

        }
        return convertView;
    }

    /**
     * Types 1 and 2 show the zone name. Every other type, 4 and 5 included, falls through to the
     * product name.
     */
    public String getTitle(OrderBean orderBean) {
        String name = "";
        switch (orderBean.getProduct_type()) {
            case 1: // 门票
            case 2: // 酒店
                name = orderBean.getZone_name();
                break;
            case 4: // 旅游
            case 5: // 抢购
            default:
                name = orderBean.getProduct_name();
                break;
        }
        return name;
    }

    /**
     * make the process of get icon simpler
     *
     * @param producttype
     * @param ispackage
     * @return
     */
    private int getPosition(int producttype, int ispackage) {
        // The mapping is type 1 to index 0, type 2 to 1 and type 4 to 2. Any other type gets index
        // 3 if it is a package order, otherwise index 0, so a non-package type 5 shares the icon
        // of type 1. The package flag is ignored for types 1, 2 and 4.
        int position = 0;
        switch (producttype) {

            case 1:
                position = 0;
                break;
            case 2:
                position = 1;
                break;
            case 4:
                position = 2;
                break;
            default:
                position = 0;

                if (ispackage == 1) {
                    position = 3;
                }

                break;
        }
        return position;
    }

    /**
     * set the time and count depend on itemType
     * @param orderBean
     * @param viewHolder
     */
    private void setOrderTimeCount(OrderBean orderBean, OrderListViewHolder viewHolder) {

        // Reset to visible first, because type 4 hides this view and the row may be reused for
        // another type.
        viewHolder.orderTime.setVisibility(View.VISIBLE);
        switch (orderBean.getProduct_type()) {
            case 1: // 门票
                viewHolder.orderTime.setText(orderBean.getEnter_time());
                viewHolder.orderCount.setText(mContext.getString(R.string.orderlist_spotcount, orderBean.getCount()));
                break;
            case 2: // 酒店
                // Hotel rows show the stay as a date range built by getTime, plus the room count
                // and number of nights.
                viewHolder.orderTime.setText(getTime(orderBean.getEnter_time(), orderBean.getDays()));
                viewHolder.orderCount.setText(mContext.getString(R.string.orderlist_hotelcount,
                        orderBean.getRoom_count(), orderBean.getDays()));
                break;
            case 4: // 旅游
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.orderCount.setText(mContext.getString(R.string.orderlist_tuancount, orderBean.getCount()));
                break;
            case 5: // 抢购
                viewHolder.orderTime.setText(orderBean.getEnter_time());
                viewHolder.orderCount.setText(mContext.getString(R.string.orderlist_tuancount, orderBean.getCount()));
                break;
            default:
                // Unknown types blank both fields so that text from a recycled row does not
                // remain.
                viewHolder.orderTime.setText("");
                viewHolder.orderCount.setText("");
                break;
        }
    }

    /**
     * get the round trip date for hotel order
     *
     * @param enterTime
     * @param days
     * @return
     */
    private String getTime(String enterTime, String days) {
        // An empty enter time gives an empty string. If days is not a number or the date does not
        // match yyyy-MM-dd, the exception is logged and the enter time comes back unchanged.
        // Otherwise, with days "2" for example, two calendar days are added to the parsed date and
        // the result is appended after 至 in the same format.
        if (TextUtils.isEmpty(enterTime)) {
            return "";
        }
        StringBuilder sbuilder = new StringBuilder(enterTime);
        try {
            int dayi = Integer.valueOf(days);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(enterTime));
            calendar.add(Calendar.DATE, dayi);
            sbuilder.append("至").append(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            LogUtil.d("订单列表时间格式错误:" + e.getMessage());
        }
        return sbuilder.toString();
    }

    /**
     * get the price string
     *
     * @param price the price in cents
     * @return the string of it
     */
    private String getPrice(int price) {
        // The price is in cents, so 1250 becomes 12.5 before StringUtil formats it into
        // rmb_and_price. A value of zero or less gives an empty string, so the row shows no price.
        return price <= 0 ? "" : mContext.getString(R.string.rmb_and_price, StringUtil.getDecimalString(price / 100f));
    }

    /**
     * ButterKnife.bind fills the annotated fields. rootView is kept so that a tap on the top
     * layout can report the whole row to performItemClick.
     */
    public class OrderListViewHolder {
        View rootView;
        @BindView(R.id.item_layout_toplayout)
        View topLayout;
        @BindView(R.id.orderlist_icon)
        TextView orderIcon;
        @BindView(R.id.orderlist_type)
        TextView orderType;
        @BindView(R.id.orderlist_status)
        TextView orderStatus;
        @BindView(R.id.orderlist_name)
        TextView orderName;
        @BindView(R.id.orderlist_address)
        TextView orderAddress;
        @BindView(R.id.orderlist_time)
        TextView orderTime;
        @BindView(R.id.orderlist_count)
        TextView orderCount;
        @BindView(R.id.orderlist_price)
        TextView orderPrice;
        @BindView(R.id.orderlist_scancode)
        TextView orderScanCode;
        @BindView(R.id.orderlist_continuepay)
        TextView orderContinuePay;
        @BindView(R.id.orderlist_deleteorder)
        TextView orderDelete;
        @BindView(R.id.orderlist_cancelorder)
        TextView orderCancel;
        @BindView(R.id.orderlist_comment)
        TextView orderComment;

        public OrderListViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Opens the order's QR code value as a zoomable web page, titled with the same string the
     * button shows.
     */
    public class ScanCoderClickListener implements View.OnClickListener {

        private OrderBean orderBean;


        public ScanCoderClickListener(OrderBean orderBean) {
            this.orderBean = orderBean;
        }

        @Override
        public void onClick(View v) {

            String title;
            if(orderBean.getIsDisneyOrder() == 1) {
                title = mContext.getString(R.string.orderlist_disney);
            } else {
                title = mContext.getString(R.string.orderlist_scancode);
            }

            WebviewParameter parameter = new WebviewParameter();
            parameter.setCanZoom(true);
            parameter.setTitle(title);
            parameter.setUrl(orderBean.getQRcode());

            AppPageDispatch.startWebViewPage(mContext, parameter);

        }
    }

    /**
     * Forwards button taps to MyOrderListActivity. Continue-pay and cancel share OrderEvent, and
     * clickType tells them apart; delete and comment have their own methods. An unknown clickType
     * does nothing, and the cast throws ClassCastException if the Context is another class.
     */
    public class OrderEventClickListener implements View.OnClickListener {

        public final static int ContinuePay = 1;
        public final static int CancelOrder = 2;
        public final static int DeleteOrder = 3;
        public final static int CommentOrder = 4;

        private OrderBean orderBean;
        private int clickType;

        public OrderEventClickListener(OrderBean orderBean, int clickType) {
            this.orderBean = orderBean;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            switch (clickType) {
                case ContinuePay:
                case CancelOrder:
                    ((MyOrderListActivity) mContext).OrderEvent(orderBean, clickType);
                    break;
                case DeleteOrder:
                    ((MyOrderListActivity) mContext).DeleteEvent(orderBean);
                    break;
                case CommentOrder:
                    ((MyOrderListActivity) mContext).commentEvent(orderBean);
                    break;
                default:
                    break;
            }
        }
    }
}
