// Stand-in for the ImagePicker library (not served by any registry): only the crop frame styles
// are used; the stand-in never crops.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
