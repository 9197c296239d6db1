// Stand-in for the ImagePicker library (not served by any registry): preview of the picked
// images with a delete button. Back returns the list it was handed ("extra_image_items") minus
// the deleted ones, with result 1005; deleting the last image returns at once.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> items;
    private int position;
    private TextView titleView;
    private ImageView imageView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        imageView = new ImageView(this);
        Button deleteButton = new Button(this);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes at once, unlike ImagePicker, which first asks for confirmation in a
                // dialog.
                deleteCurrent();
            }
        });
        layout.addView(titleView);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(deleteButton);
        setContentView(layout);
        showCurrent();
    }

    private void showCurrent() {
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        position = Math.max(0, Math.min(position, items.size() - 1));
        titleView.setText((position + 1) + "/" + items.size());
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, items.get(position).path, imageView, 0, 0);
        }
    }

    private void deleteCurrent() {
        if (!items.isEmpty()) {
            items.remove(position);
        }
        showCurrent();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
