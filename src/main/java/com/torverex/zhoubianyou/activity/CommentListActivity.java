/*
 * Shows a paged list of comments for one zone, under a header with the overall rating, the share
 * of good ratings and five filter chips. init reads the zone id and type from the intent, installs
 * the adapter and header, then posts the first request. getCommentData sends the current filter
 * fields (hasPic, star) with the item offset pageIndex; its reply replaces the adapter data when
 * pageIndex is 0 and appends otherwise, then moves pageIndex on by pageSize. Tapping a chip resets
 * pageIndex and reloads, and scrolling to the end fetches the next offset with the same filter.
 * Liking a comment needs a login, and a like tapped while logged out is replayed once login
 * completes.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CommentListNewAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.url.comment;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.widget.LoadMoreListView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommentListActivity extends BaseActivity implements LoadMoreListView.LoadMoreListener, CommentListNewAdapter.CommentItemLikeOnClickListener {

    @BindView(R.id.lv_comment_main)
    LoadMoreListView mLvMain;
    @BindView(R.id.vs_comment_nodate)
    ViewStub mVsNoData;

    private View headerView;

    private TextView mTvTotalRank;
    private AppCompatRatingBar mRbTotalRank;
    private FlowLayout mFlCommentType;

    private CommentListNewAdapter mAdapter;

    /**
     * Item offset sent as "start", not a page number: after full pages it goes 0, 15, 30.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    /**
     * Increases with each list request so that only the latest reply is applied.
     */
    private int commentRequestSeq = 0;
    private int zoneType;
    private int zoneId;
    /**
     * hasPic and star are the filter sent with each request; isAll marks the unfiltered "all"
     * chip, whose replies also rebuild the header.
     */
    private boolean hasPic;
    private String star = "";
    private boolean isAll = true;

    /**
     * The chip currently drawn as selected, so the next tap can restore its colors.
     */
    private TextView selectedTypeTv;

    /**
     * Stays null until the empty-state stub is first inflated.
     */
    private View mNoDataLayout;

    /**
     * Both extras must be nonzero, or init closes the activity.
     */
    public static void startCommentList(Context context, int zoneId, int zoneType) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("ZONE_ID", zoneId);
        intent.putExtra("ZONE_TYPE", zoneType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initActionBar();
        zoneType = getIntent().getIntExtra("ZONE_TYPE", 0);
        zoneId = getIntent().getIntExtra("ZONE_ID", 0);
        // getIntExtra returns the default 0 when an extra is absent, so a missing or zero id
        // finishes the activity before any list setup or request.
        if (zoneType == 0 || zoneId == 0) {
            toast("缺少必要参数");
            finish();
            return;
        }

        mAdapter = new CommentListNewAdapter(CommentListActivity.this, Collections.emptyList());
        mAdapter.setItemLikeOnClickListener(this);
        mLvMain.setAdapter(mAdapter);
        mLvMain.addHeaderView(initHeaderView());
        mLvMain.setLoadSuccess();
        mLvMain.setLoadMoreListener(this);
        // Posted so the progress dialog and first request run from the UI thread's queue after
        // init has returned.
        mLvMain.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                getCommentData();
            }
        });
    }

    private void initActionBar() {
        setActionbarTitle("全部点评");
    }

    /**
     * Inflated with the list as parent for layout params but not attached; it stays invisible
     * until the first reply decides whether to show it.
     */
    private View initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.listheader_comment_rank, mLvMain, false);
        mTvTotalRank = ButterKnife.findById(headerView, R.id.tv_comment_rank);
        mRbTotalRank = ButterKnife.findById(headerView, R.id.ratingbar_rank);
        mFlCommentType = ButterKnife.findById(headerView, R.id.flowlayout_comment_type);
        headerView.setVisibility(View.INVISIBLE);
        return headerView;
    }

    /**
     * Called only for replies under the "all" filter, so the counts on the chips come from the
     * unfiltered result.
     */
    private void bindHeaderData(CommentListNewBean bean) {

        if (actionbarTitle != null) {
            SpannableString ss = new SpannableString(String.format(Locale.getDefault(), "全部点评 (%s)", bean.getFeedbacks()));
            // Index 4 is the length of the four-character title prefix, so the spans cover the
            // space and the bracketed count, drawn smaller and in orange.
            ss.setSpan(new RelativeSizeSpan(0.8f), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.giftcard_orange)), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionbarTitle.setText(ss);
        }

        mRbTotalRank.setRating(bean.getTotalStarFloat());
        // The cast truncates, so a goodPercent of 0.935 gives "93%"; only the final "%" character
        // gets the absolute 20dp size.
        SpannableString ss = new SpannableString((int) (bean.getGoodPercent() * 100) + "%");
        int percentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        ss.setSpan(new AbsoluteSizeSpan(percentSize), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTotalRank.setText(ss);

        // 评论筛选类型
        mFlCommentType.removeAllViews();

        TextView itemView;
        for (int i = 0; i < 5; i++) {
            itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_comment_type, mFlCommentType, false);
            switch (i) {
                case 0:  // 全部
                    itemView.setText("全部");
                    itemView.setSelected(true);
                    itemView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    // Rebuilding always makes chip 0 the selected one, which matches the state
                    // because this only runs while isAll is true.
                    selectedTypeTv = itemView;
                    break;
                case 1:  // 有图
                    itemView.setText(Html.fromHtml(String.format(Locale.getDefault(), "有图 <font color='#ff9d00'>%d</font>", bean.getHasPicNum())));
                    break;
                case 2:  // 好评
                    itemView.setText(Html.fromHtml(String.format(Locale.getDefault(), "好评 <font color='#ff9d00'>%d</font>", bean.getGoodNum())));
                    break;
                case 3:  // 中评
                    itemView.setText(Html.fromHtml(String.format(Locale.getDefault(), "中评 <font color='#ff9d00'>%d</font>", bean.getMediumNum())));
                    break;
                case 4:  // 差评
                    itemView.setText(Html.fromHtml(String.format(Locale.getDefault(), "差评 <font color='#ff9d00'>%d</font>", bean.getBadNum())));
                    break;
                default:
                    break;
            }
            itemView.setOnClickListener(headerTypeViewOnClickListener);
            // The index is stored offset by 1000 and the click listener subtracts 1000, so tag
            // 1003 maps back to chip 3.
            itemView.setTag(R.id.tag_index, i + 1000);
            mFlCommentType.addView(itemView);
        }
    }

    /**
     * Maps the tapped chip's index to the filter fields; the star strings are sent to the server
     * as given. Tapping the already-selected chip still reloads from offset 0.
     */
    private View.OnClickListener headerTypeViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView itemTv = (TextView) v;
            int position = (int) itemTv.getTag(R.id.tag_index) - 1000;
            switch (position) {
                case 0: // 全部
                    hasPic = false;
                    star = "";
                    isAll = true;
                    selectedTypeItem(itemTv);
                    break;
                case 1:  // 有图
                    hasPic = true;
                    star = "";
                    isAll = false;
                    selectedTypeItem(itemTv);
                    break;
                case 2:  // 好评
                    hasPic = false;
                    star = "4,5";
                    isAll = false;
                    selectedTypeItem(itemTv);
                    break;
                case 3:  // 中评
                    hasPic = false;
                    star = "2,3";
                    isAll = false;
                    selectedTypeItem(itemTv);
                    break;
                case 4:  //差评
                    hasPic = false;
                    star = "1";
                    isAll = false;
                    selectedTypeItem(itemTv);
                    break;
                default:
                    break;
            }
        }
    };

    private void getCommentData() {
        // A filter tap during an earlier request starts a new request; the older reply is then
        // dropped and leaves hiding the progress dialog to the newer request's callbacks.
        final int requestSeq = ++commentRequestSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("zoneID", zoneId);
        params.put("start", pageIndex);
        params.put("length", pageSize);
        params.put("hasPic", hasPic ? 1:0);
        params.put("star", star);
        // userID is always sent empty; session is sent empty only while logged out.
        params.put("userID", "");
        if (!isLogined()) {
            params.put("session", "");
        }
        post(comment.List, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (requestSeq != commentRequestSeq) {
                    return;
                }
                hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    CommentListNewBean tempBean = JSON.parseObject(response.getBody(), CommentListNewBean.class);
                    // Offset 0 is the first page for the current filter, so the list is replaced
                    // and the header and empty state are decided here.
                    if (pageIndex == 0) {
                        mAdapter.setDatas(tempBean.getComments());
                        if (tempBean.getComments().size() == 0) {
                            showNoDataLayout();
                            // An empty unfiltered result hides the header entirely; under a filter
                            // the header stays so the chips can still switch back.
                            if (isAll) {
                                headerView.setVisibility(View.GONE);
                            } else {
                                headerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            headerView.setVisibility(View.VISIBLE);
                            hiddenNoDataLayout();
                        }
                        // Filtered replies leave the header as built from the last unfiltered
                        // reply, keeping its counts and chip selection.
                        if (isAll) {
                            bindHeaderData(tempBean);
                        }
                    } else {
                        mAdapter.appendDatas(tempBean.getComments());
                    }

                    // Only a full page advances the offset. With 30 items in total: offsets 0 and
                    // 15 each return 15, the offset reaches 30, and a third request returns 0
                    // items, appends nothing and ends loading.
                    if (tempBean.getComments().size() == pageSize) {
                        mLvMain.setLoadSuccess();
                        pageIndex = pageIndex + pageSize;
                    } else {
                        mLvMain.setLoadFinish();
                    }
                } else {
                    toast("暂无评论");
                    mLvMain.setLoadFinish();
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                if (requestSeq != commentRequestSeq) {
                    return;
                }
                hideProgressDialog();
                // pageIndex is unchanged on failure, so the next load retries the same offset.
                mLvMain.setLoadFailed();
            }
        });
    }

    @Override
    public void onLoadingMore() {
        getCommentData();
    }

    private void showNoDataLayout() {
        // A ViewStub can be inflated only once, so the first call inflates and styles the layout
        // and later calls only make it visible again.
        if (mNoDataLayout == null) {
            mNoDataLayout = mVsNoData.inflate();
            mNoDataLayout.setBackgroundResource(R.color.transparent);
            ((ImageView) mNoDataLayout.findViewById(R.id.iv_nodata_icon)).setImageResource(R.drawable.ic_comment_nodata);
            ((TextView) mNoDataLayout.findViewById(R.id.tv_nodata_des)).setText("暂无评论");
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hiddenNoDataLayout() {
        if (mNoDataLayout != null) {
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Html font colors are spans that override setTextColor, so the new chip's text is rewrapped
     * in white. The old chip is split after its first two characters and the count is recolored
     * orange, e.g. a label of two characters followed by " 12"; a text of exactly two characters,
     * like the "all" chip, keeps its plain text.
     */
    private void selectedTypeItem(TextView itemTv) {
        itemTv.setSelected(true);
        itemTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        itemTv.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#ffffff'>%s</font>", itemTv.getText())));
        if (selectedTypeTv != null && selectedTypeTv != itemTv) {
            selectedTypeTv.setSelected(false);
            selectedTypeTv.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            if (selectedTypeTv.getText().length() > 2) {

                String title = selectedTypeTv.getText().toString();
                String typeStr = title.substring(0, 2);
                String numStr = title.substring(2, title.length());
                String newStr = typeStr + "<font color='#ff9d00'>" + numStr + "</font>";
                selectedTypeTv.setText(Html.fromHtml(newStr));
            }
        }
        selectedTypeTv = itemTv;
        // Resets the offset so the reply replaces the list rather than appending.
        pageIndex = 0;
        showProgressDialog();
        getCommentData();
    }

    @Override
    public void onItemLikeClick(int position) {
        // While logged out the position is kept and the login screen opened; onUserLogin replays
        // the tap.
        if (isLogined()) {
            requestLikeComment(position);
        } else {
            start(LoginActivity.class);
            goonPosition = position;
        }
    }

    /**
     * Blocks a second like while one is in flight; both callbacks clear it, so a failed like can
     * be tapped again.
     */
    private boolean isRequestingLike;
    /**
     * -1 means no like is waiting for login; the like callbacks reset it.
     */
    private int goonPosition = -1;

    // 用户对评论有用的点赞
    private void requestLikeComment(final int position) {

        if (isRequestingLike) {
            return;
        }

        isRequestingLike = true;

        Map<String, Object> params = new HashMap<>();

        params.put("commentID", mAdapter.getItem(position).getCommentID());

        post(ObjectComment.LikeComment, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                goonPosition = -1;
                isRequestingLike = false;

                if (response.getHead().getCode() == 0) {
                    int resCode = JSON.parseObject(response.getBody()).getIntValue("res");
                    // Only res 1 or 2 mark the comment useful; the count rises on 1, and on 2 only
                    // when it is still 0, so a marked comment never shows a zero count.
                    if (resCode == 1 || resCode == 2) {
                        CommentListNewBean.CommentsBean bean = mAdapter.getItem(position);
                        bean.setIsUseful(1);

                        if (resCode == 1 || bean.getUsefulNum() == 0) {
                            bean.setUsefulNum(bean.getUsefulNum() + 1);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                goonPosition = -1;
                isRequestingLike = false;
            }
        });
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);
        // onItemLikeClick checks the login again before sending the like.
        if (goonPosition > -1) {
            onItemLikeClick(goonPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
