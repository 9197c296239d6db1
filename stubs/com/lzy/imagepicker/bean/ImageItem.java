// Stand-in for the ImagePicker library (not served by any registry): one picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Only the path, unlike ImagePicker's ImageItem, which also holds the name, size, width,
     * height, mime type and time added.
     */
    public String path;
}
