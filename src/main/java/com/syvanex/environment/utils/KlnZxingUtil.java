/*
 * Renders barcodes to bitmaps with ZXing. createQRCode builds a square QR code of the requested
 * pixel size with UTF-8 text encoding. createOneDCode builds a Code 128 barcode, requesting 400 by
 * 100 pixels. Both copy the BitMatrix into an int array, opaque black for set modules and opaque
 * white otherwise, then load it into a new ARGB_8888 bitmap.
 */
package com.syvanex.environment.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class KlnZxingUtil {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static Bitmap createQRCode(String content, int heightPix) {

        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // The UTF-8 hint lets non-ASCII content, such as Chinese text, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //图像数据转换，使用了矩阵转换
        BitMatrix bitMatrix = null;
        try {

            // Width and height are both heightPix. Bitmap size is taken from the returned matrix
            // rather than from the request.
            bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        //下面这里按照二维码的算法，逐个生成二维码的图片，
        //两个for循环是图片横列扫描的结果

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is row-major and matches the stride of width passed to setPixels.
                // Example: width 200, x 5, y 2 gives 405.
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                } else {
                    pixels[y * width + x] = WHITE;
                }
            }

        }
        //生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap createOneDCode(String content) {

        BitMatrix bitMatrix = null;
        try {
            // No hints are passed here, so the encoder's default character handling applies.
            bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.CODE_128, 400, 100);
        } catch (WriterException e) {
            // On failure, bitMatrix stays null and getWidth below throws.
            e.printStackTrace();
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                } else {
                    pixels[y * width + x] = WHITE;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
