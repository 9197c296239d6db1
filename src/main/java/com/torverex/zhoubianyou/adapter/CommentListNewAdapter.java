/*
 * Renders each comment of a list as a row showing avatar, name, star rating, date, source,
 * product, up to four photo thumbnails, the first reply, a featured mark, a like control and body
 * text that folds to four lines. getView inflates a row or reuses one, keeps its views in a
 * ViewHolder stored as the row's tag, and then resets every view's visibility, text, colour and
 * listener from the current comment, so a recycled row keeps nothing from its last item. Like taps
 * are passed on by row position to a listener set through setItemLikeOnClickListener. Expanding
 * folded text is recorded on the comment itself, so the row stays expanded when it is rebuilt.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.interfaces.CommentImagesItemOnClickListener;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/**
 * Each item is a CommentsBean. The context field ctx and getItem come from BaseAdapter.
 */
public class CommentListNewAdapter extends BaseAdapter<CommentListNewBean.CommentsBean> {

    /**
     * May be null. Like taps are then dropped, because the click handler checks it when the tap
     * happens and not when the row is bound.
     */
    private CommentItemLikeOnClickListener mItemLikeOnClickListener;


    public CommentListNewAdapter(Context ctx, List<CommentListNewBean.CommentsBean> list) {
        super(ctx, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final CommentListNewBean.CommentsBean comment = getItem(position);
        // Creates a fresh row and holder only when none is recycled. Otherwise it reuses the
        // holder attached as the tag, so every view below must be set again for this comment.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_comment_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PicassoImageUtil.loadImage(ctx, comment.getUserIcon(), R.drawable.ic_default_avatar_comment, holder.mItemCommentUsericon);
        holder.mItemCommentUsername.setText(comment.getName());
        holder.mItemCommentUserstar.setRating(comment.getRank());
        // Shows at most the first ten characters of the time. A 19-character value is cut to its
        // first 10, and a value of 10 or fewer characters is shown whole. The time must not be
        // null.
        holder.mItemCommentUsertime.setText(comment.getTime().length() <= 10 ? comment.getTime() : comment.getTime().substring(0, 10));
        holder.mItemCommentSource.setText(comment.getFrom());

        holder.mItemProductName.setText(comment.getOtherName());

        // INVISIBLE rather than GONE keeps the type label's space, so the row layout does not
        // shift when a comment has no travel type.
        if (TextUtils.isEmpty(comment.getTravelType())) {
            holder.mItemProductType.setVisibility(View.INVISIBLE);
        } else {
            holder.mItemProductType.setVisibility(View.VISIBLE);
            holder.mItemProductType.setText(comment.getTravelType());
        }

        // The photo list is read without a null check, so it must not be null. An empty list hides
        // the whole thumbnail strip.
        if (comment.getPhotos().size() == 0) {
            holder.mLlCommentImgs.setVisibility(View.GONE);
        } else {
            holder.mLlCommentImgs.setVisibility(View.VISIBLE);
            // Beyond four photos, the count label shows the total. With 6 photos, four thumbnails
            // appear and the label carries 6. With 4 or fewer, the label is hidden and its text is
            // emptied so a recycled row shows no stale count.
            if (comment.getPhotos().size() > 4) {
                holder.mItemCommentImgCount.setVisibility(View.VISIBLE);
                holder.mItemCommentImgCount.setText(String.format(Locale.getDefault(), "共%d张", comment.getPhotos().size()));
            } else {
                holder.mItemCommentImgCount.setVisibility(View.GONE);
                holder.mItemCommentImgCount.setText("");
            }
            // Walks all four slots every time so each one is set. With 2 photos, slots 0 and 1 are
            // shown and open photo indices 0 and 1, while slots 2 and 3 are made invisible.
            for (int i = 0; i < 4; i++) {
                if (i < comment.getPhotos().size()) {
                    String imgUrl = comment.getPhotos().get(i);
                    switch (i) {
                        case 0:
                            holder.mIvCommentImg1.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(ctx, imgUrl, holder.mIvCommentImg1);
                            holder.mIvCommentImg1.setOnClickListener(new CommentImagesItemOnClickListener(ctx, comment, 0));
                            break;
                        case 1:
                            holder.mIvCommentImg2.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(ctx, imgUrl, holder.mIvCommentImg2);
                            holder.mIvCommentImg2.setOnClickListener(new CommentImagesItemOnClickListener(ctx, comment, 1));
                            break;
                        case 2:
                            holder.mIvCommentImg3.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(ctx, imgUrl, holder.mIvCommentImg3);
                            holder.mIvCommentImg3.setOnClickListener(new CommentImagesItemOnClickListener(ctx, comment, 2));
                            break;
                        case 3:
                            // For the fourth slot, visibility and clicks go on the wrapping frame
                            // rather than the image, so the frame's overlaid content moves with
                            // it.
                            holder.mFlCommentImg4.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(ctx, imgUrl, holder.mIvCommentImg4);
                            holder.mFlCommentImg4.setOnClickListener(new CommentImagesItemOnClickListener(ctx, comment, 3));
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            holder.mIvCommentImg1.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            holder.mIvCommentImg2.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            holder.mIvCommentImg3.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            holder.mFlCommentImg4.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }
        }

        // 只显示一条跟帖
        if (comment.getFeedback() != null && comment.getFeedback().size() > 0) {
            // Only the first reply is shown. The replier's name plus the reply label are wrapped
            // in a coloured font tag, and Html.fromHtml turns that into styled text.
            CommentListNewBean.CommentsBean.FeedBack feedBack = comment.getFeedback().get(0);
            holder.mItemCommentReply.setVisibility(View.VISIBLE);
            holder.mItemCommentReply.setText(Html.fromHtml("<font color=\"#ff9d00\">" + feedBack.getFeedbackName() + "回复：" + "</font>" + feedBack.getFeedbackText()));
        } else {
            holder.mItemCommentReply.setVisibility(View.GONE);
        }

        // Only the value 1 shows the featured mark; any other value hides it while keeping its
        // space.
        if (comment.getIsEssence() == 1) {
            holder.mItemCommentGood.setVisibility(View.VISIBLE);
        } else {
            holder.mItemCommentGood.setVisibility(View.INVISIBLE);
        }

        // 顶
        if (comment.getIsUseful() == 1) {
            // A value of 1 means the comment is already liked. The icon and count turn orange, and
            // the icon is disabled with no listener, which also stops the count's forwarding set
            // up in ViewHolder. Any other value restores grey, enables the icon and installs a new
            // listener.
            holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(ctx, R.color.orange));
            holder.mItvCommentGood.setTextColor(ContextCompat.getColor(ctx, R.color.orange));
            holder.mItvCommentGood.setEnabled(false);
            holder.mItvCommentGood.setOnClickListener(null);
        } else {
            holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(ctx, R.color.gray_text));
            holder.mItvCommentGood.setTextColor(ContextCompat.getColor(ctx, R.color.gray_text));
            holder.mItvCommentGood.setEnabled(true);
            // Captures this row's position, so the callback reports the item bound at the time of
            // binding even if the listener was set later.
            holder.mItvCommentGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemLikeOnClickListener != null) {
                        mItemLikeOnClickListener.onItemLikeClick(position);
                    }
                }
            });
        }

        // A positive count is shown in brackets, so 12 becomes "(12)". Zero or less hides the
        // count but keeps its space.
        if (comment.getUsefulNum() > 0) {
            holder.mItemCommentGoodCount.setVisibility(View.VISIBLE);
            holder.mItemCommentGoodCount.setText(String.format(Locale.getDefault(), "(%d)", comment.getUsefulNum()));
        } else {
            holder.mItemCommentGoodCount.setVisibility(View.INVISIBLE);
            holder.mItemCommentGoodCount.setText("");
        }

        // 先设置无限行，否则如果之前设置了4行，则现在无法完整显示
        holder.mItemCommentContent.setMaxLines(Integer.MAX_VALUE);
        // Folding starts hidden on every bind, together with the unlimited line count set just
        // before. This means a recycled row that was folded earlier shows long text again unless
        // the checks below fold it.
        holder.mItemCommentFolding.setVisibility(View.GONE);
        holder.mItemCommentContent.setText(comment.getText());
        // Estimates the text width as the screen width minus 32dp converted to pixels and
        // truncated. On a 1080px screen at density 3, that is 1080 − 96 = 984px.
        int textViewWidth = DisplayUtil.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 * 2, ctx.getResources().getDisplayMetrics());
        // The result of this call, with text size 14 and the limit 4, is treated as whether the
        // text needs folding.
        boolean hasMore = DisplayUtil.calTextViewLines(comment.getText(), 14, textViewWidth, 4);
        // Folds to four lines only if the text is long and the user has not already expanded this
        // comment, so an expanded comment stays open after scrolling.
        if (hasMore && !comment.isExp()) {
            holder.mItemCommentContent.setMaxLines(4);
            holder.mItemCommentFolding.setVisibility(View.VISIBLE);
            final ViewHolder foldingHolder = holder;
            holder.mItemCommentFolding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expands in place and records it on the comment. Later binds of this comment
                    // then skip folding, even in another recycled row.
                    foldingHolder.mItemCommentFolding.setVisibility(View.GONE);
                    foldingHolder.mItemCommentContent.setMaxLines(Integer.MAX_VALUE);
                    comment.setExp(true);
                }
            });
        }

        return convertView;
    }

    /**
     * Passing null turns off like forwarding for every row, including rows already bound.
     */
    public void setItemLikeOnClickListener(CommentItemLikeOnClickListener itemLikeOnClickListener) {
        mItemLikeOnClickListener = itemLikeOnClickListener;
    }

    /**
     * Receives the adapter position of the row whose like icon was tapped while the comment was
     * not yet liked.
     */
    public interface CommentItemLikeOnClickListener {
        void onItemLikeClick(int position);
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class, and stay set while the row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.item_comment_usericon)
        RoundedImageView mItemCommentUsericon;
        @BindView(R.id.item_comment_username)
        TextView mItemCommentUsername;
        @BindView(R.id.item_comment_userstar)
        RatingBar mItemCommentUserstar;
        @BindView(R.id.item_comment_usertime)
        TextView mItemCommentUsertime;
        @BindView(R.id.item_comment_good)
        ImageView mItemCommentGood;
        @BindView(R.id.item_comment_source)
        TextView mItemCommentSource;
        @BindView(R.id.item_comment_content)
        TextView mItemCommentContent;
        @BindView(R.id.item_comment_folding)
        IconTextView mItemCommentFolding;
        @BindView(R.id.iv_comment_img1)
        ImageView mIvCommentImg1;
        @BindView(R.id.iv_comment_img2)
        ImageView mIvCommentImg2;
        @BindView(R.id.iv_comment_img3)
        ImageView mIvCommentImg3;
        @BindView(R.id.iv_comment_img4)
        ImageView mIvCommentImg4;
        @BindView(R.id.item_comment_img_count)
        TextView mItemCommentImgCount;
        @BindView(R.id.fl_comment_img4)
        FrameLayout mFlCommentImg4;
        @BindView(R.id.ll_comment_imgs)
        LinearLayout mLlCommentImgs;
        @BindView(R.id.item_comment_reply)
        TextView mItemCommentReply;
        @BindView(R.id.item_product_name)
        TextView mItemProductName;
        @BindView(R.id.item_product_type)
        TextView mItemProductType;
        @BindView(R.id.item_comment_good_count)
        TextView mItemCommentGoodCount;
        @BindView(R.id.itv_comment_good)
        IconTextView mItvCommentGood;

        /**
         * Binds the views first, because the listener below uses them. Tapping the count then acts
         * like tapping the icon, but only while the icon is enabled, that is, while the comment is
         * not yet liked.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mItemCommentGoodCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItvCommentGood.isEnabled()) {
                        mItvCommentGood.performClick();
                    }
                }
            });
        }
    }
}
