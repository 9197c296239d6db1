/*
 * Shows the user's orders as one ViewPager page per order status, with a popup filter by order
 * type and per-tab counts, and runs the list's pay, cancel, delete and comment actions. init
 * builds the filter pairs and the pages from parallel resource arrays, and it applies the type and
 * status passed in the intent. OrderEvent fetches the order detail for the order's product type
 * and converts it into payOrderBean, the one piece of state it shares with continuePay and
 * ZeroPay. It then checks the pay status and the time left, and either continues to payment, pays
 * a zero amount directly, opens the cancel dialog or shows an expiry notice. Other objects can
 * join through addTypeChangedListener and onUpdateTabText.
 */
package com.torverex.zhoubianyou.activity;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.FragmentWithTitleAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.HotelOrderDetail;
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
import com.torverex.zhoubianyou.entity.OrderBean;
import com.torverex.zhoubianyou.entity.OrderStatusBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.fragment.MyOrderListFragment;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.OrderUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FliterPopupWindow;
import com.torverex.zhoubianyou.widget.LoadingDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MyOrderListActivity extends BaseActivity {

    /**
     * ButterKnife binding fields are assigned directly by MyOrderListActivity_ViewBinding, so they
     * must stay non-private.
     */
    @BindView(R.id.actionbar_rootview)
    View actionbarRootView;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.myorderlist_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.myorderlist_viewpager)
    ViewPager viewPager;

    /**
     * Parallel arrays from resources: index i is both the tab position and that tab's status
     * value.
     */
    private String[] tabNames;
    private int[] tabStatus;

    private FliterPopupWindow fliterPopupWindow;

    /**
     * Overwritten by each successful detail response in OrderEvent, then read by continuePay and
     * ZeroPay, which depend on the order id set on it just before.
     */
    private PayOrderBean payOrderBean;

    private FragmentWithTitleAdapter fragmentPagerAdapter;

    private TipsDialog tipsDialog;
    /**
     * Created lazily by addTypeChangedListener, so it stays null until the first listener is
     * added.
     */
    private List<OrderTypeChangedListener> orderTypeChangedListeners;

    /**
     * Both dialogs are handed to OrderUtil unchanged.
     */
    private TipsDialog cancelDialog = null;
    private TipsDialog deleteDialog = null;

    /**
     * Receives the type id of the filter entry that was picked, not its position in the popup.
     */
    public interface OrderTypeChangedListener {
        void onChanged(int type);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_orderlist;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.orderlist_title);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        fliterPopupWindow = new FliterPopupWindow(this);
        List<Pair<Integer, String>> pairs = new ArrayList<>();
        String[] typeName = getResources().getStringArray(R.array.myorderlist_ordertypename);
        int[] typeIndex = getResources().getIntArray(R.array.myorderlist_ordertype);
        // Pairs stop at the shorter of the two arrays, so names and ids never misalign; for
        // example, 4 names and 4 ids give 4 pairs.
        for (int i = 0, length = Math.min(typeName.length, typeIndex.length); i < length; i++) {
            pairs.add(Pair.create(typeIndex[i], typeName[i]));
        }
        fliterPopupWindow.setData(pairs);
        fliterPopupWindow.setOnFliterItemClickListener(new OrderlistFliterItemClickListener());

        // Extras default to 0, meaning all types and the first tab.
        int chooseType = getIntent().getIntExtra("order_choose_type", 0);
        int chooseStatus = getIntent().getIntExtra("order_choose_status", 0);

        // Out-of-range values fall back to 0; for example, chooseType 5 becomes 0, so the list is
        // unfiltered.
        if (chooseType < 0 || chooseType > 3)
            chooseType = 0;
        if (chooseStatus < 0 || chooseStatus > 2)
            chooseStatus = 0;

        // chooseType is used as an index into typeName and typeIndex, so both arrays need at least
        // 4 entries.
        if (chooseType != 0) {
            fliterPopupWindow.updateChoosePosition(chooseType);
            setActionbarTitle(typeName[chooseType]);
        }

        tabNames = getResources().getStringArray(R.array.myorderlist_tabname);
        tabStatus = getResources().getIntArray(R.array.myorderlist_tabstatus);
        List<Fragment> fragmentList = new ArrayList<>();

        // Each status gets one fragment; a filtered list passes typeIndex[chooseType], the type
        // id, and not the position.
        for (int status : tabStatus) {
            if (chooseType == 0) {
                fragmentList.add(MyOrderListFragment.getInstance(status));
            } else {
                fragmentList.add(MyOrderListFragment.getInstance(status, typeIndex[chooseType]));
            }
        }
        fragmentPagerAdapter = new FragmentWithTitleAdapter(getSupportFragmentManager(), fragmentList, tabNames);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the tab count keeps every page created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(tabStatus.length);
        tabLayout.setupWithViewPager(viewPager);

        // chooseStatus is taken as a page position directly and is not looked up in tabStatus.
        if (chooseStatus != 0) {
            viewPager.setCurrentItem(chooseStatus);
        }
    }

    public void addTypeChangedListener(OrderTypeChangedListener listener) {
        if (orderTypeChangedListeners == null) {
            orderTypeChangedListeners = new ArrayList<>();
        }
        if (listener != null)
            orderTypeChangedListeners.add(listener);
    }

    /**
     * Finds the last tab whose status matches and sets its title to the name plus the count,
     * capped at 99+; for example, a count of 150 gives "name(99+)" and a count of 0 restores the
     * bare name. Position 0 is both the default and the first tab, so an unknown status and the
     * first tab are both left unchanged.
     */
    public void onUpdateTabText(int status, int count) {
        if (tabLayout == null)
            return;
        int position = 0;
        for (int i = 0; i < tabStatus.length; i++) {
            if (tabStatus[i] == status) {
                position = i;
            }
        }
        if (position != 0 && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab == null)
                return;
            if (count <= 0) {
                tab.setText(tabNames[position]);
            } else {
                String text = String.valueOf(count);
                if (count > 99) {
                    text = "99+";
                }
                tab.setText(tabNames[position] + "(" + text + ")");
            }
        }
    }

    /**
     * Refuses to open the filter while the current page is refreshing from the top; the cast
     * requires every page to be a MyOrderListFragment.
     */
    public void onFliter(View view) {
        if (((MyOrderListFragment) fragmentPagerAdapter.getItem(viewPager.getCurrentItem())).isTopRefreshing()) {
            toast("正在获取数据中……");
        } else {
            fliterPopupWindow.showPopupWindow(actionbarRootView);
        }
    }

    @Override
    protected void userSessionError(boolean isShow) {
        // When asked to show the error, it toasts and closes the screen; otherwise it does
        // nothing.
        if (isShow) {
            toast("用户信息错误，请重新登录");
            finish();
        }
    }

    private class OrderlistFliterItemClickListener implements FliterPopupWindow.OnFliterItemClickListener {

        /**
         * Notifies the listeners in the order they were added, then sets the title; type id 0
         * restores the default title.
         */
        @Override
        public void onFliterItemClick(Pair<Integer, String> pair) {
            if (orderTypeChangedListeners != null) {
                for (int i = 0, size = orderTypeChangedListeners.size(); i < size; i++) {
                    OrderTypeChangedListener listener = orderTypeChangedListeners.get(i);
                    if (listener != null)
                        listener.onChanged(pair.first);
                }
            }
            if (pair.first == 0) {
                setActionbarTitle(getString(R.string.orderlist_title));
            } else {
                setActionbarTitle(pair.second);
            }
        }
    }

    /**
     * type 1 leads to payment through continuePay, and type 2 leads to the cancel dialog; both
     * paths first refresh the order detail. The whole method holds the activity monitor.
     */
    public void OrderEvent(final OrderBean orderBean, final int type) {
        synchronized (this) {
            switch (type) {
                case 1:
                    break;
                case 2:
                    // For type 2, product type 5 and package orders skip the detail fetch and use
                    // order type 3. Elapsed milliseconds since getCurrentSystetime are divided by
                    // 1000 and compared with the residual payment time. For example, a residual of
                    // 900 with 300,000 ms elapsed gives 300, which is at most 900, so the cancel
                    // dialog opens; otherwise the expiry notice is shown.
                    if (orderBean.getProduct_type() == 5 || orderBean.getIsPackageOrder() == 1) {
                        if (orderBean.getResidual_payment_time() > 0 && (SystemClock.elapsedRealtime() - orderBean.getCurrentSystetime()) / 1000 <= orderBean.getResidual_payment_time()) {
                            cancelDialog(orderBean.getOrder_id(), 3);
                            return;
                        }else {
                            showTipsDialog(type,3);
                            return;
                        }
                    }
                    break;
            }

            showProgressDialog("正在获取订单信息");

            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("order_id", orderBean.getOrder_id());

            // Only product types 1, 2 and 4 have a detail endpoint; any other type hides the
            // progress dialog and stops without a message.
            order method = null;
            switch (orderBean.getProduct_type()) {
                case 1://门票
                    method = order.TicketOrderDetail;
                    break;
                case 2://酒店
                    method = order.HotelOrderDetail;
                    break;
                case 4://酒店团购
                    method = order.GrouponOrderDetail;
                    break;
            }
            if (method == null) {
                hideProgressDialog();
                return;
            }

            post(method, reqParams, new HttpResponse.Listener() {

                @Override
                public void onResponse(ResponseBean response) {
                    // Code 0 means success, and the response's method tells which detail class to
                    // parse and which PayOrderBean factory to use.
                    if (response.getHead().getCode() == 0) {
                        if (response.getMethod() == order.TicketOrderDetail) {
                            SpotOrderDetail mOrderDetail = JSON.parseObject(response.getBody(), SpotOrderDetail.class);
                            payOrderBean = PayOrderBean.createBySpotOrderDetail(mOrderDetail);
                        } else if (response.getMethod() == order.HotelOrderDetail) {
                            HotelOrderDetail mOrderDetail = JSON.parseObject(response.getBody(), HotelOrderDetail.class);
                            payOrderBean = PayOrderBean.createByHotelOrderDetail(mOrderDetail);
                        } else if (response.getMethod() == order.GrouponOrderDetail) {
                            HotelTuanOrderDetail mOrderDetail = JSON.parseObject(response.getBody(), HotelTuanOrderDetail.class);
                            payOrderBean = PayOrderBean.createByHotelTuanOrderDetail(mOrderDetail);
                        }
                        if (payOrderBean == null) {
                            hideProgressDialog();
                            toast("无法获取订单信息");
                            return;
                        }
                        // An order that is no longer payable gets a toast, and its product type is
                        // posted under the "order_finish_event" tag.
                        if (!isOrderCanPay(payOrderBean)) {
                            hideProgressDialog();
                            toast("订单状态已更新");
                            EventBus.getDefault().post(payOrderBean.getProductType(), "order_finish_event");
                            return;
                        }
                        // No time left to pay shows the expiry notice for this action type instead
                        // of continuing.
                        if (payOrderBean.getOrderPayLeftTime() <= 0) {
                            hideProgressDialog();
                            showTipsDialog(type, payOrderBean.getProductType());
                            return;
                        }
                        // The id comes from the list item and must be set before continuePay,
                        // because ZeroPay reads it from payOrderBean.
                        payOrderBean.setOrderId(orderBean.getOrder_id());
                        switch (type) {
                            case 1:
                                continuePay();
                                break;
                            case 2:
                                hideProgressDialog();
                                cancelDialog(orderBean.getOrder_id(), payOrderBean.getProductType());
                                break;
                        }
                    } else {
                        hideProgressDialog();
                        toast(response.getHead().getMessage() + " 无法获取订单信息");
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();
                    toast("无法获取订单信息");
                }
            });
        }
    }

    /**
     * A negative amount is an error, zero pays through ZeroPay and keeps the progress dialog until
     * ZeroPay's response, and a positive amount opens the payment page.
     */
    private void continuePay() {
        double totalPay = payOrderBean.getOrderAmount();
        if (totalPay < 0) {
            hideProgressDialog();
            toast("无法获取订单信息");
        } else if (totalPay == 0) {
            ZeroPay();
        } else {
            hideProgressDialog();
            AppPageDispatch.startGoOnPayment(MyOrderListActivity.this, payOrderBean);
        }
    }

    /**
     * 判断订单状态是否可以支付
     */
    private boolean isOrderCanPay(PayOrderBean payOrderBean) {
        // A status of -1 is never payable. The PayOrderBean type constants are mapped back to the
        // numeric product types 1, 2 and 4 that OrderUtil expects, and unmatched types default to
        // 1.
        boolean isCanPay;
        // 订单状态有问题时，不给支付
        if (payOrderBean.getOrderStatus() == -1) {
            isCanPay = false;
        } else {
            int productType = 1;
            switch (payOrderBean.getProductType()) {
                case PayOrderBean.TICKETTYPE:
                    productType = 1;
                    break;
                case PayOrderBean.HOTELTYPE:
                    productType = 2;
                    break;
                case PayOrderBean.HOTELTUANTYPE:
                    productType = 4;
                    break;
            }
            OrderStatusBean orderStatusBean = OrderUtil.getOrderStatus(productType, 0, payOrderBean.getOrderStatus(), payOrderBean.getOrderRefundStatus(), payOrderBean.getOrderGrouponStatus());
            isCanPay = orderStatusBean.isPayStatus();
        }
        return isCanPay;
    }

    /**
     * The dialog is built once and reused; only action types 1 and 2 set its text, so any other
     * value keeps the previous text. Confirming posts the order type under "order_finish_event".
     */
    private void showTipsDialog(int type, final int ordertype) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this);
            tipsDialog.setShowTitle(false);
            tipsDialog.setContentGravity(Gravity.CENTER);
            tipsDialog.setOkStr("知道了");
            tipsDialog.setLayoutGravity(Gravity.CENTER);
            tipsDialog.setCancelable(false);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setIsShowCancel(false);
        }
        switch (type) {
            case 1:
                tipsDialog.setContentStr("未在限定时间内支付，订单已取消。请重新下单。");
                break;
            case 2:
                tipsDialog.setContentStr("未在限定时间内支付，订单已自动取消。");
                break;
        }
        tipsDialog.addConfirmClickListener(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(ordertype, "order_finish_event");
            }
        });
        ContextUtil.safeShowDialog(tipsDialog, this);
    }

    private void ZeroPay() {
        // The session and the order id fill the %1$s and %2$s slots appended to the zero-pay base
        // URL, together with fixed source and pid values.
        String urlStr = String.format(Locale.getDefault(), UrlUtil.getZeroPayUrl() + "&session=%1$s&orderId=%2$s&source=65&pid=android",
                sp.getString("session", ""), payOrderBean.getOrderId());
        HttpUtils.getData(urlStr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyOrderListActivity.this.onErrorResponse(e);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressDialog();
                JSONObject jsonObject = null;
                // An empty body or a parse failure leaves jsonObject null and shows the failure
                // toast; a parse failure is also reported to AnalysisUtil.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        AnalysisUtil.getInstance().onError(MyOrderListActivity.this, "0元支付返回数据格式错误");
                    }
                }
                if (jsonObject == null) {
                    toast("0元支付失败");
                    return;
                }
                // A code of 200 counts as paid and opens the success page with fields copied from
                // payOrderBean.
                if (jsonObject.getInteger("code") == 200) {
                    PaySuccessBean paySuccessBean = new PaySuccessBean();
                    paySuccessBean.setZoneId(payOrderBean.getZoneId());
                    paySuccessBean.setProductType(payOrderBean.getProductType());
                    paySuccessBean.setProductCommons("在线支付");
                    paySuccessBean.setProductTitle(payOrderBean.getProductName());
                    paySuccessBean.setProductSuccess("在线支付");
                    paySuccessBean.setLatitude(payOrderBean.getLatitude());
                    paySuccessBean.setLongitude(payOrderBean.getLongitude());
                    paySuccessBean.setOrderId(payOrderBean.getOrderId());
                    paySuccessBean.setOrderNumber(payOrderBean.getOrderNumber());
                    AppPageDispatch.startPaySuccess(MyOrderListActivity.this, paySuccessBean);
                } else {
                    toast("0元支付失败");
                }
            }
        }, httpTag);
    }

    /**
     * 取消订单弹窗
     *
     * @param orderid   订单id
     * @param ordertype 订单类型
     */
    private void cancelDialog(final String orderid, final int ordertype) {
        // Delegates to OrderUtil with the cancelDialog field, under the activity monitor like
        // OrderEvent.
        synchronized (this) {
            OrderUtil.cancelOrder(MyOrderListActivity.this, cancelDialog, ordertype, orderid);
        }
    }

    /**
     * Maps product types 1, 2, 4 and 5 to delete types 0 to 3, and package orders of any other
     * product type to 3; for example, product type 4 gives 2. An unmapped order is not deleted.
     */
    public void DeleteEvent(OrderBean orderBean) {
        synchronized (this) {
            int orderType = -1;
            switch (orderBean.getProduct_type()) {
                case 1:
                    orderType = 0;
                    break;
                case 2:
                    orderType = 1;
                    break;
                case 4:
                    orderType = 2;
                    break;
                case 5:
                    orderType = 3;
                    break;
                default:
                    if (orderBean.getIsPackageOrder() == 1)
                        orderType = 3;
                    break;
            }
            if (orderType != -1)
                OrderUtil.deleteOrder(MyOrderListActivity.this, deleteDialog, orderType, orderBean.getOrder_id(), null);
        }
    }

    /**
     * Logs an order_comment event tagged with the list page, then opens the comment page. The
     * order id must be a decimal integer string, because Integer.valueOf parses it.
     */
    public void commentEvent(OrderBean orderBean) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "订单列表页");
        AnalysisUtil.getInstance().onEvent(MyOrderListActivity.this, "order_comment", param);
        AddCommentActivity.startAddComment(MyOrderListActivity.this, orderBean.getProduct_type(), Integer.valueOf(orderBean.getOrder_id()));
    }

    /**
     * After the base handling, it scrolls the page of the selected tab, found by tab position,
     * back to its top.
     */
    @Override
    public void onClickScrollToTop(View view) {
        super.onClickScrollToTop(view);
        if (fragmentPagerAdapter != null) {
            ((MyOrderListFragment)fragmentPagerAdapter.getItem(tabLayout.getSelectedTabPosition())).scrollToTop();
        }
    }
}
