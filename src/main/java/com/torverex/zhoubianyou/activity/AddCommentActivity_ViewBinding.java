/*
 * Binds the add-comment screen's views to the activity's fields and clears them again. The
 * constructor looks up each view by id in the source view and assigns it to the matching field of
 * the target, after the base binding has run. unbind() reverses this by nulling the same fields.
 * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
 * type under it, makes binding fail instead of leaving a field null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class AddCommentActivity_ViewBinding<T extends AddCommentActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AddCommentActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so the inherited fields are set before the screen-specific
        // ones.
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the
        // given class; the quoted field name is only used in that error message.
        target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
        target.mTvCommentZoneType = Utils.findRequiredViewAsType(source, R.id.tv_comment_zone_type, "field 'mTvCommentZoneType'", TextView.class);
        target.mRatingbarRank = Utils.findRequiredViewAsType(source, R.id.ratingbar_rank, "field 'mRatingbarRank'", AppCompatRatingBar.class);
        target.mTvCommentLevelText = Utils.findRequiredViewAsType(source, R.id.tv_comment_level_text, "field 'mTvCommentLevelText'", TextView.class);
        target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
        target.mTvCommentContentMaxlength = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_maxlength, "field 'mTvCommentContentMaxlength'", TextView.class);
        target.mRvSelectedImgs = Utils.findRequiredViewAsType(source, R.id.rv_selected_imgs, "field 'mRvSelectedImgs'", RecyclerView.class);
        // The six tag views get separate ids and fields, so adding or removing a tag needs a
        // matching change here, in unbind() and in the layout.
        target.mTvTravelTag1 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_1, "field 'mTvTravelTag1'", TextView.class);
        target.mTvTravelTag2 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_2, "field 'mTvTravelTag2'", TextView.class);
        target.mTvTravelTag3 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_3, "field 'mTvTravelTag3'", TextView.class);
        target.mTvTravelTag4 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_4, "field 'mTvTravelTag4'", TextView.class);
        target.mTvTravelTag5 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_5, "field 'mTvTravelTag5'", TextView.class);
        target.mTvTravelTag6 = Utils.findRequiredViewAsType(source, R.id.tv_travel_tag_6, "field 'mTvTravelTag6'", TextView.class);
        target.mTvInputTips = Utils.findRequiredViewAsType(source, R.id.tv_comment_input_tips, "field 'mTvInputTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() runs, so the clearing below does not
        // depend on the inherited field afterwards.
        T target = this.target;

        super.unbind();

        // Nulling every bound field drops the activity's references to the views; after this, code
        // touching these fields gets a NullPointerException.
        target.mActionbarRight = null;
        target.mTvCommentZoneType = null;
        target.mRatingbarRank = null;
        target.mTvCommentLevelText = null;
        target.mEtCommentContent = null;
        target.mTvCommentContentMaxlength = null;
        target.mRvSelectedImgs = null;
        target.mTvTravelTag1 = null;
        target.mTvTravelTag2 = null;
        target.mTvTravelTag3 = null;
        target.mTvTravelTag4 = null;
        target.mTvTravelTag5 = null;
        target.mTvTravelTag6 = null;
        target.mTvInputTips = null;
    }
}
