/*
 * Lets the user write a review for an order: a star rank, text of at least 15 characters, one
 * travel type picked from six tags, and up to nine photos. init reads and checks the intent
 * extras, wires the listeners and builds a four-column photo grid whose adapter always ends with
 * an add tile that opens the image picker. On submit, photos are compressed on a background thread
 * and uploaded one at a time in list order. Each success appends the returned name to
 * uploadedImgUrls, and the comment is posted once every photo has a name. Pressing back asks for
 * confirmation once any text or a travel type has been entered.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.asynctask.UploadPhoto;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.comment;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.BitmapUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.PicassoImagePickerLoader;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Serves as click listener for the submit button and all six tag views, and as the rating bar
 * listener; the UI callbacks share state through the fields below.
 */
public class AddCommentActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * These request codes let onActivityResult tell a picker result apart from a preview result.
     */
    private static final int REQUEST_CODE_SELECT = 10001;
    private static final int REQUEST_CODE_PREVIEW = 10002;

    /*http 接口数据 begin*/
    private int zoneType;  // 1景点评论 2酒店评论 4旅游产品评论
    private int orderId;  // 订单id
    /**
     * Stays 0 until a tag is clicked. Submit is refused while it is 0, and back leaves without the
     * prompt only when it is 0 and the text is empty.
     */
    private int travelType;  // 出游类型
    /*http 接口数据 end*/

    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.tv_comment_zone_type)
    TextView mTvCommentZoneType;
    @BindView(R.id.ratingbar_rank)
    AppCompatRatingBar mRatingbarRank;
    @BindView(R.id.tv_comment_level_text)
    TextView mTvCommentLevelText;
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;
    @BindView(R.id.tv_comment_content_maxlength)
    TextView mTvCommentContentMaxlength;
    @BindView(R.id.tv_travel_tag_1)
    TextView mTvTravelTag1;
    @BindView(R.id.tv_travel_tag_2)
    TextView mTvTravelTag2;
    @BindView(R.id.tv_travel_tag_3)
    TextView mTvTravelTag3;
    @BindView(R.id.tv_travel_tag_4)
    TextView mTvTravelTag4;
    @BindView(R.id.tv_travel_tag_5)
    TextView mTvTravelTag5;
    @BindView(R.id.tv_travel_tag_6)
    TextView mTvTravelTag6;
    @BindView(R.id.rv_selected_imgs)
    RecyclerView mRvSelectedImgs;
    @BindView(R.id.tv_comment_input_tips)
    TextView mTvInputTips;

    /**
     * Upper bound on selected photos; the add tile subtracts the current count from it to get the
     * picker's limit.
     */
    private final int maxImgCount = 9;

    private TipsDialog tipsDialog;

    /**
     * Names returned by the server for the photos uploaded so far, kept in adapter-list order. Its
     * size is the index of the next photo to upload, so after a failed upload the next submit
     * resumes at that photo instead of starting over.
     */
    private List<String> uploadedImgUrls;

    private SeletedImgsAdapter mSelectedImgsAdapter;

    /**
     * init reads only these two extras. zoneType must be 1, 2 or 4 and orderId must be positive,
     * or the screen closes at once.
     */
    public static void startAddComment(Context ctx, int zoneType, int orderId) {
        Intent intent = new Intent(ctx, AddCommentActivity.class);
        intent.putExtra("ZONE_TYPE", zoneType);
        intent.putExtra("order_id", orderId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initStatusView(true);
        initActionBar();

        // A missing extra reads as 0, which the check below rejects.
        zoneType = getIntent().getIntExtra("ZONE_TYPE", 0);
        orderId = getIntent().getIntExtra("order_id", 0);

        // && binds tighter than ||, so this finishes when the type is not one of 1, 2, 4, or when
        // orderId is 0 or negative, whatever the type.
        if (zoneType != 1 && zoneType != 2 && zoneType != 4 || orderId <= 0) {
            toast("缺少必要参数");
            finish();
            return;
        }

        switch (zoneType) {
            case 1:
                mTvCommentZoneType.setText("点击星星为景点打分");
                break;
            case 2:
                mTvCommentZoneType.setText("点击星星为酒店打分");
                break;
            case 4:
                mTvCommentZoneType.setText("点击星星为旅程打分");
                break;
        }

        mRatingbarRank.setOnRatingBarChangeListener(this);

        mEtCommentContent.addTextChangedListener(contentTextWatcher);

        mTvTravelTag1.setOnClickListener(this);
        mTvTravelTag2.setOnClickListener(this);
        mTvTravelTag3.setOnClickListener(this);
        mTvTravelTag4.setOnClickListener(this);
        mTvTravelTag5.setOnClickListener(this);
        mTvTravelTag6.setOnClickListener(this);

        // Four columns; ImageViewHoder computes each tile's width to fit four across.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvSelectedImgs.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, so only the add tile is shown at first.
        mSelectedImgsAdapter = new SeletedImgsAdapter(this, new ArrayList<ImageItem>());
        mRvSelectedImgs.setAdapter(mSelectedImgsAdapter);
        mRvSelectedImgs.setItemAnimator(new DefaultItemAnimator());
        // This configures the shared picker singleton; its select limit is set again each time the
        // add tile is tapped.
        initImagePicker();

        uploadedImgUrls = new ArrayList<>();

        tipsDialog = new TipsDialog(this);
        tipsDialog.setLayoutGravity(Gravity.CENTER);
        // Confirming closes the screen and drops the unsent draft.
        tipsDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipsDialog.setContentStr("点评还没提交，确定返回？");
        tipsDialog.setCancelStr("否");
        tipsDialog.setOkStr("是");
    }

    private void initActionBar() {
        setActionbarTitle("写点评");
        mActionbarRight.setVisibility(View.VISIBLE);
        mActionbarRight.setText("提交");
        mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mActionbarRight.setOnClickListener(this);
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImagePickerLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        // This limit is replaced by the remaining count (maxImgCount minus the photos already
        // chosen) whenever the add tile opens the picker.
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // Compares exact whole values. So 1, 0 and any value between whole steps all fall through
        // to the last branch.
        if (v == 5) {
            mTvCommentLevelText.setText("非常棒");
        } else if (v == 4) {
            mTvCommentLevelText.setText("很满意");
        } else if (v == 3) {
            mTvCommentLevelText.setText("满意");
        } else if (v == 2) {
            mTvCommentLevelText.setText("一般");
        } else {
            mTvCommentLevelText.setText("无力吐槽");
        }
    }

    @Override
    public void onClick(View view) {
        // Each tag first moves the highlight, then stores its number, 1 to 6, in travelType.
        switch (view.getId()) {
            case R.id.actionbar_right:
                clickSubmitAction();
                break;
            case R.id.tv_travel_tag_1:
                selectTravelTag(view);
                travelType = 1;
                break;
            case R.id.tv_travel_tag_2:
                selectTravelTag(view);
                travelType = 2;
                break;
            case R.id.tv_travel_tag_3:
                selectTravelTag(view);
                travelType = 3;
                break;
            case R.id.tv_travel_tag_4:
                selectTravelTag(view);
                travelType = 4;
                break;
            case R.id.tv_travel_tag_5:
                selectTravelTag(view);
                travelType = 5;
                break;
            case R.id.tv_travel_tag_6:
                selectTravelTag(view);
                travelType = 6;
                break;
        }
    }

    private void clickSubmitAction() {
        // The checks run in order: text length first, then travel type. The rating is not checked.
        // The progress dialog is shown only after both checks pass.
        if (mEtCommentContent.getText().toString().length() < 15) {
            toast("评价要写满15字哦");
        } else if (travelType == 0) {
            toast("请选择出游类型");
        } else {
            AnalysisUtil.getInstance().onEvent(this, "order_comment_submit");
            showProgressDialog();
            // Three cases: no photos; every photo already uploaded by an earlier attempt; or some
            // still pending, which starts the upload chain at the first pending one.
            if (mSelectedImgsAdapter.getDatas().size() == 0) {
                requestSaveComment(null);
            } else if (uploadedImgUrls.size() == mSelectedImgsAdapter.getDatas().size()) {
                requestSaveComment(uploadedImgUrls);
            } else {
                // Example: with 3 photos chosen and 1 name already stored, the photo at index 1 is
                // compressed next.
                File imgFile = new File(mSelectedImgsAdapter.getDatas().get(uploadedImgUrls.size()).path);
                if (imgFile.exists()) {
                    getImgAndCompress(imgFile);
                } else {
                    toast("找不到照片");
                    // The dialog was shown above, so each branch that stops the chain must hide
                    // it.
                    hideProgressDialog();
                }
            }
        }
    }

    /*-------------------------------- 用户评论操作 --------------------------------*/
    private void requestSaveComment(List<String> photos) {
        // The photos key is left out when photos is null, which happens only when no photos were
        // chosen.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("content", mEtCommentContent.getText().toString());
        // The rating is cast to int, so 3.5 stars is sent as 3.
        params.put("rank", (int) mRatingbarRank.getRating());
        params.put("travelType", travelType);
        if (photos != null) {
            params.put("photos", photos);
        }
        post(comment.Write, params, new HttpResponse.Listener() {
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                // Head code 0 counts as success. Any other code shows the server's message and
                // leaves the form as it is, so it can be submitted again.
                if (response.getHead().getCode() == 0) {
                    AnalysisUtil.getInstance().onEvent(AddCommentActivity.this, "order_comment_posted");
                    // Posts the value 0 under this tag so that EventBus subscribers registered for
                    // the tag can react to the new comment.
                    EventBus.getDefault().post(0, "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS");
                    CommentSuccessActivity.startCommentSuccess(AddCommentActivity.this, orderId);
                    finish();
                } else {
                    toast(response.getHead().getMessage());
                }
            }
        }, new HttpResponse.ErrorListener() {
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                toast("保存评论失败,请稍后重试");
            }
        });
    }

    /*-------------------------------- 获取图片并压缩 --------------------------------*/
    private void getImgAndCompress(final File imgFile) {
        // Decoding and saving the bitmap run off the UI thread. The result is handed back through
        // runOnUiThread because the toast, the dialog and the next upload step must run there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("获取并压缩图片 --> " + imgFile.getPath());
                Bitmap bmp = BitmapUtil.getBitmapFromPath(imgFile.getPath());
                // The saved copy goes to the path that BitmapUtil returns. An empty or null path
                // is treated as failure below.
                final String tempFilePath = BitmapUtil.saveBitmap2File(bmp, imgFile.getName());
                AddCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(tempFilePath)) {
                            toast("获取图片失败");
                            hideProgressDialog();
                        } else {
                            File tempFile = new File(tempFilePath);
                            if (tempFile.exists()) {
                                uploadImgFile(tempFile);
                            } else {
                                toast("临时图片不存在");
                                hideProgressDialog();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /*-------------------------------- 上传图片 --------------------------------*/
    private void uploadImgFile(final File picFile) {
        LogUtil.d("上传图片 --> " + picFile.getPath());
        // The listener either continues the chain or ends it. So exactly one photo is in flight at
        // a time.
        UploadPhoto.startUpload(UrlUtil.upload(), picFile, new UploadPhoto.OnUploadFinishedListener() {
            @Override
            public void onUploadSuccess(String photoName) {
                // The list update and the choice of the next photo happen together under the
                // activity's lock.
                synchronized (AddCommentActivity.this) {
                    uploadedImgUrls.add(photoName);
                    // The last photo is done, so the comment is posted with all names in order.
                    if (uploadedImgUrls.size() == mSelectedImgsAdapter.getDatas().size()) {
                        requestSaveComment(uploadedImgUrls);
                    } else {
                        // The temporary compressed copy of this photo is deleted before the chain
                        // moves on. The next index equals the new list size.
                        deleteFile(picFile);
                        File file = new File(mSelectedImgsAdapter.getDatas().get(uploadedImgUrls.size()).path);
                        if (file.exists()) {
                            getImgAndCompress(file);
                        } else {
                            toast("找不到照片");
                            hideProgressDialog();
                        }
                    }
                }
            }

            @Override
            public void onUploadFail(String msg) {
                // On failure the earlier names stay in uploadedImgUrls, so a later submit
                // continues from this photo.
                deleteFile(picFile);
                toast(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * Deletes on a separate thread. Whether the file was deleted is only logged, never reported to
     * the user.
     */
    private void deleteFile(final File targetFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (targetFile != null && targetFile.exists()) {
                    boolean isDel = targetFile.delete();
                    if (isDel) {
                        LogUtil.d("删除图片成功 --> " + targetFile.getPath());
                    } else {
                        LogUtil.d("删除图片失败 --> " + targetFile.getPath());
                    }
                }
            }
        }).start();
    }

    /*-------------------------------- 选择出游类型 --------------------------------*/
    private View selectedTravelTag;

    /**
     * Keeps a single tag selected: the clicked view gets the selected state and white text, and
     * the previous one goes back to orange. Tapping the current tag again changes nothing.
     */
    private void selectTravelTag(View view) {
        if (selectedTravelTag == null || selectedTravelTag.getId() != view.getId()) {
            view.setSelected(true);
            ((TextView) view).setTextColor(ContextCompat.getColor(this, R.color.white));
            if (selectedTravelTag != null) {
                selectedTravelTag.setSelected(false);
                ((TextView) selectedTravelTag).setTextColor(ContextCompat.getColor(this, R.color.giftcard_orange));
            }
            selectedTravelTag = view;
        }
    }

    /*-------------------------------- 获取选中的图片以及删除 --------------------------------*/
    class SeletedImgsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * imageDatas is the list the activity reads through getDatas. setDatas replaces it, and
         * appendDatas and the delete button change it in place.
         */
        private Context ctx;
        private List<ImageItem> imageDatas;

        public SeletedImgsAdapter(Context ctx, List<ImageItem> imageDatas) {
            this.ctx = ctx;
            this.imageDatas = imageDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ctx).inflate(R.layout.recycleitem_selected_img, parent, false);
            return new ImageViewHoder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ImageViewHoder viewHolder = (ImageViewHoder) holder;
            // The last position is always the add tile, so it never has a delete button and never
            // reads imageDatas.
            if (position == getItemCount() - 1) {
                viewHolder.mIvItemCover.setImageResource(R.drawable.img_add_camera);
                viewHolder.mIvItemDelete.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: with 6 photos chosen, the picker is limited to 3. With 9
                        // chosen, it only shows a toast.
                        int maxSelect = maxImgCount - imageDatas.size();
                        if (maxSelect == 0) {
                            toast("最多只能上传" + maxImgCount + "张图片哦");
                        } else {
                            ImagePicker.getInstance().setSelectLimit(maxSelect);
                            Intent intent = new Intent(ctx, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }
                    }
                });
            } else {
                // Photo tiles use the same index in imageDatas, because the add tile sits after
                // them.
                ImageItem imageItem = imageDatas.get(position);
                Picasso.with(ctx).load(new File(imageItem.path))
                        .placeholder(R.drawable.loading_square_middle)
                        .error(R.drawable.loading_square_middle)
                        .resize(300, 300).centerCrop()
                        .into(viewHolder.mIvItemCover);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentPreview = new Intent(ctx, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageDatas);
                        // The position is read when the click happens, not when the view was
                        // bound, so it stays right after earlier removals.
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, viewHolder.getAdapterPosition());
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                    }
                });
                viewHolder.mIvItemDelete.setVisibility(View.VISIBLE);
                viewHolder.mIvItemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is removed from the shared list right away, so the submit flow
                        // sees the shorter list.
                        imageDatas.remove(viewHolder.getAdapterPosition());
                        notifyItemRemoved(viewHolder.getAdapterPosition());
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The extra slot is the trailing add tile.
            return imageDatas.size() + 1;
        }

        public void setDatas(List<ImageItem> imageDatas) {
            this.imageDatas = imageDatas;
            notifyDataSetChanged();
        }

        /**
         * The parameter hides the field, so the range size is the count of new items. New picks go
         * to the end, after older ones.
         */
        public void appendDatas(List<ImageItem> imageDatas) {
            int start = this.imageDatas.size();
            this.imageDatas.addAll(imageDatas);
            notifyItemRangeInserted(start, imageDatas.size());
        }

        public List<ImageItem> getDatas() {
            return imageDatas;
        }

    }

    /**
     * ButterKnife.bind fills the two image fields through the generated binding. The constructor
     * then makes the cover square.
     */
    static class ImageViewHoder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_cover)
        ImageView mIvItemCover;
        @BindView(R.id.iv_item_delete)
        ImageView mIvItemDelete;

        public ImageViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, itemView.getContext().getResources().getDisplayMetrics());
            // A 16dp margin on each side and three half-margin gaps are taken from the screen
            // width, then split four ways. Example: at 3 px per dp on a 1080 px screen, margin is
            // 48, so (1080 − 96 − 72) / 4 = 228 px.
            int itemWidth = (DisplayUtil.getScreenWidth() - margin * 2 - (margin / 2) * 3) / 4;
            // The cast needs the cover's layout params to be FrameLayout params, as set by the
            // item layout.
            FrameLayout.LayoutParams lllp = (FrameLayout.LayoutParams) mIvItemCover.getLayoutParams();
            lllp.width = itemWidth;
            lllp.height = itemWidth;
            mIvItemCover.setLayoutParams(lllp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: images picked, 1005: returned from preview
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are added after the photos already chosen.
                mSelectedImgsAdapter.appendDatas(images);
            } else {
                // Shown when the data is null or the request code is not the picker's.
                toast("没有数据");
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview screen returns the full list after its own deletions, so it replaces
                // the adapter's list.
                mSelectedImgsAdapter.setDatas(images);
            }
        }
    }

    private TextWatcher contentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter shows the length out of 1000. Nothing here enforces that maximum.
            int contentLength = mEtCommentContent.getText().length();
            mTvCommentContentMaxlength.setText(String.format(Locale.getDefault(), "%d/1000", contentLength));

            // Uses the same 15-character threshold as clickSubmitAction, so the hint disappears
            // once the text would pass that check.
            if (contentLength >= 15) {
                mTvInputTips.setVisibility(View.INVISIBLE);
            } else {
                mTvInputTips.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    public void onBackPressed() {
        // While the prompt is showing, back only closes it.
        if (tipsDialog.isShowing()) {
            ContextUtil.safeDismissDialog(tipsDialog, this);
        } else if (TextUtils.isEmpty(mEtCommentContent.getText().toString()) && travelType == 0) {
            super.onBackPressed();
        } else {
            ContextUtil.safeShowDialog(tipsDialog, this);
        }
    }
}
