/*
 * Stand-in for the app's zxing "EncodingHandler" helper, which no package registry serves:
 * written here from its callers, it encodes with the real zxing core library.
 */
package com.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class EncodingHandler {

    /**
     * A widthPix-square QR code of content with logo drawn in its centre (a fifth of its width),
     * margin being the quiet zone in modules; null when content cannot be encoded (as when it is empty).
     */
    public static Bitmap createQRImage(String content, int widthPix, Bitmap logo, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[widthPix * widthPix];
        for (int y = 0; y < widthPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
        if (logo != null) {
            int half = widthPix / 10;
            int center = widthPix / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(center - half, center - half, center + half, center + half), null);
        }
        return bitmap;
    }
}
