// Stand-in for the zxing support library (not served by any registry): decodes a QR code in a
// picture, for real, through zxing core. decode answers the code's text, or null when the
// picture holds none.
package com.zxing.support.library.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class QRCodeDecode {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private QRCodeDecode(String charset) {
        hints.put(DecodeHintType.CHARACTER_SET, charset);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
    }

    public String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public static class Builder {

        private String charset = "UTF-8";

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public QRCodeDecode build() {
            return new QRCodeDecode(charset);
        }
    }
}
