/*
 * Click handler that opens the album viewer for one comment's photos. On each click it wraps every
 * photo URL of the comment in a DetailAlbumBean. It then passes that list and the stored starting
 * position to AppPageDispatch.startDetailAlbum.
 */
package com.torverex.zhoubianyou.interfaces;

import android.content.Context;
import android.view.View;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class CommentImagesItemOnClickListener implements View.OnClickListener {

    private Context ctx;
    private CommentListNewBean.CommentsBean comment;
    /**
     * Index of the photo shown first; it is not checked against the photo count here.
     */
    private int position;

    public CommentImagesItemOnClickListener(Context ctx, CommentListNewBean.CommentsBean comment, int position) {
        this.ctx = ctx;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The list is rebuilt on every click from the comment's current photos, and each URL is
        // set only as waterUrl.
        List<DetailAlbumBean> imgBeans = new ArrayList<>();
        for (String url : comment.getPhotos()) {
            DetailAlbumBean bean = new DetailAlbumBean();
            bean.setWaterUrl(url);
            imgBeans.add(bean);
        }
        AppPageDispatch.startDetailAlbum(ctx, position, imgBeans);
    }
}
