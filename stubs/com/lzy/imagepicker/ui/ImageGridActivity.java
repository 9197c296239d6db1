// Stand-in for the ImagePicker library (not served by any registry): the gallery grid. The
// phone's gallery is a device, so it shows nothing and closes at once: with the image paths it
// was handed in EXTRA_PATHS (a test's or a caller's own list) it returns them as picked
// (result 1004, "extra_result_items", at most the select limit); otherwise RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    public static final String EXTRA_PATHS = "extra_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<ImageItem> items = new ArrayList<>();
            int limit = ImagePicker.getInstance().getSelectLimit();
            for (int i = 0; i < paths.size() && i < limit; i++) {
                ImageItem item = new ImageItem();
                item.path = paths.get(i);
                items.add(item);
            }
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
