/*
 * Fills the rows of a list of the user's comments from CommentListNewBean.CommentsBean items.
 * getView reuses a row when the list supplies one; otherwise it inflates listitem_my_comment and
 * stores a ViewHolder in the row's tag. It then writes the rating, time, zone and product names,
 * useful count, text, an essence badge and up to four photo thumbnails. Because rows are recycled,
 * every view that one comment changes is set again for the next. Each visible thumbnail gets a
 * click listener carrying the comment and that photo's index.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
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
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.interfaces.CommentImagesItemOnClickListener;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;
import java.util.Locale;

/**
 * Item storage, ctx and getItem come from BaseAdapter.
 */
public class MyCommentListAdapter extends BaseAdapter<CommentListNewBean.CommentsBean> {
    public MyCommentListAdapter(Context ctx, List<CommentListNewBean.CommentsBean> items) {
        super(ctx, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListNewBean.CommentsBean comment = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is available for reuse; the holder is bound once here
        // and found again through the tag, so later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_my_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The same rank drives both the stars and the text, e.g. rank 4 gives four stars and "4分".
        holder.mRbCommentUserstar.setRating(comment.getRank());
        holder.mTvCommentRank.setText(String.format(Locale.getDefault(), "%d分", comment.getRank()));
        holder.mTvCreateTime.setText(String.format(Locale.getDefault(), "发表于%s", comment.getTime()));
        holder.mTvZoneName.setText(comment.getZoneName());
        holder.mTvProductName.setText(comment.getOtherName());
        holder.mTvUsefulCount.setText(String.format(Locale.getDefault(), "%d人觉得有用", comment.getUsefulNum()));
        holder.mTvCommentContent.setText(comment.getText());
        // Only the value 1 shows the badge; INVISIBLE rather than GONE keeps its space, so the
        // header layout does not shift between rows.
        if (comment.getIsEssence() == 1) {
            holder.mTvCommentGood.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCommentGood.setVisibility(View.INVISIBLE);
        }

        // A comment with no photos hides the whole image row with GONE, so the row takes no space.
        if (comment.getPhotos().size() == 0) {
            holder.mLlCommentImgs.setVisibility(View.GONE);
        } else {
            holder.mLlCommentImgs.setVisibility(View.VISIBLE);
            // At most four slots are shown; with more photos the label reports the full total,
            // e.g. six photos fill all four slots and show "共6张".
            if (comment.getPhotos().size() > 4) {
                holder.mTvCommentImgCount.setVisibility(View.VISIBLE);
                holder.mTvCommentImgCount.setText(String.format(Locale.getDefault(), "共%d张",
                        comment.getPhotos().size()));
            } else {
                // The text is cleared as well, so a recycled row does not keep an earlier count.
                holder.mTvCommentImgCount.setVisibility(View.GONE);
                holder.mTvCommentImgCount.setText("");
            }
            //显示有照片的位置，其余位置隐藏
            for (int i = 0; i < 4; i++) {
                // Slots beyond the photo count are hidden, e.g. with two photos, slots 0 and 1
                // load images while 2 and 3 turn INVISIBLE and keep their space; without this, a
                // reused row would still show the previous comment's pictures.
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
                            // The fourth slot is shown, hidden and clicked through its
                            // FrameLayout, while the image itself loads into mIvCommentImg4.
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


        return convertView;
    }

    /**
     * Keeps the row's child views after binding so later getView calls skip lookups; the fields
     * are package-visible so the binding class can set them.
     */
    static class ViewHolder {
        @BindView(R.id.rb_comment_userstar)
        RatingBar mRbCommentUserstar;
        @BindView(R.id.tv_comment_rank)
        TextView mTvCommentRank;
        @BindView(R.id.tv_useful_count)
        TextView mTvUsefulCount;
        @BindView(R.id.tv_zone_name)
        TextView mTvZoneName;
        @BindView(R.id.tv_product_name)
        TextView mTvProductName;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.iv_comment_img1)
        ImageView mIvCommentImg1;
        @BindView(R.id.iv_comment_img2)
        ImageView mIvCommentImg2;
        @BindView(R.id.iv_comment_img3)
        ImageView mIvCommentImg3;
        @BindView(R.id.iv_comment_img4)
        ImageView mIvCommentImg4;
        @BindView(R.id.tv_comment_img_count)
        TextView mTvCommentImgCount;
        @BindView(R.id.fl_comment_img4)
        FrameLayout mFlCommentImg4;
        @BindView(R.id.ll_comment_imgs)
        LinearLayout mLlCommentImgs;
        @BindView(R.id.tv_comment_good)
        TextView mTvCommentGood;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;

        ViewHolder(View view) {
            // Fills every @BindView field from view; a missing id fails here, when the row is
            // first inflated.
            ButterKnife.bind(this, view);
        }
    }
}
