/*
 * Turns text into a square black-and-white QR code bitmap using zxing's MultiFormatWriter.
 */
package com.galdelio.eight.module.communication.QR.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * QR codes as bitmaps (zxing).
 */
public class BitmapUtils {

    /** Side of the QR bitmap in pixels. */
    private static final int SIZE = 400;

    /** The text as a black-on-white QR code bitmap. */
    public static Bitmap create2DCode(String content) throws WriterException {
        // Requests a 400x400 matrix; throws WriterException if the content cannot be encoded.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major ARGB pixels; at 400x400 that is 160000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become black and the others white; pixel (x, y) sits at y*width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
