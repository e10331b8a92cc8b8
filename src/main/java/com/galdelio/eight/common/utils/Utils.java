/*
 * Stateless static helpers, apart from the click timestamp that isFastDoubleClick keeps. Image
 * helpers chain together: compressImage samples a file down and passes it to compressImageBitmap.
 * bitmapToPath or bitmapToBase64 then produce a file or an upload string. readFile and
 * pathToBase64 share readBytes for whole-file reads.
 */
package com.galdelio.eight.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galdelio.eight.common.global.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's small helpers: toasts, checks of input, the MD5 of passwords, cache files, images to
 * base64 for uploads, and a few view helpers.
 */
public class Utils {

    /** Two clicks closer than this (ms) count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * This field is shared by every caller, so a click on one control within 500 ms of an accepted
     * click on another is also rejected.
     */
    private static long lastClickTime;

    /** A short toast; may be called from any thread. */
    public static void shortToast(final Context context, final String text) {
        // Off the main thread the toast is posted through MainHandler, because a Toast must be
        // shown from a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** True when the app holds the permission. */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The MD5 of the text as 32 lower-case hex digits (passwords are sent and kept only so). */
    public static String md(String s) {
        try {
            // The UnsupportedEncodingException that getBytes may throw is an IOException, which is
            // why the second catch exists.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a byte such as -1 from sign-extending, so it prints as
                // "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The whole text of a file in the app's files directory (where NetworkService keeps the replies
     * it caches), or null when there is no such file.
     */
    public static String readFile(String fileName) {
        File file = new File(MyApplication.getContext().getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(readBytes(file), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** True when called again within a short time of the last accepted call. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Rejected calls do not move lastClickTime. With calls at 1000, 1300 and 1600 ms, the
        // second is rejected and the third is accepted, since it is 600 ms after 1000.
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** The bitmap as JPEG, in base64 (the form images are uploaded in). */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The image at the uri, or null when it cannot be read or decoded. */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws; any failure, including the
                // close, ends in the null below.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a leading "+" or any spaces make it false.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Loads the image file scaled down to at most 1280 px a side, then compresses it. */
    public static Bitmap compressImage(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode reads only the width and height and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. For a 4000x3000 image, 4000 and 2000
        // exceed 1280 but 1000 does not, so the size is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new FileNotFoundException("not an image: " + path);
        }
        return compressImageBitmap(bitmap);
    }

    /** Saves the bitmap as dirPath/fileName.jpg and returns that file's path. */
    public static String bitmapToPath(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        // The result of mkdirs is not checked; if the directory is missing, the FileOutputStream
        // below throws instead.
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** The file's bytes in base64, or "" when it cannot be read. */
    public static String pathToBase64(String path) {
        try {
            return Base64.encodeToString(readBytes(new File(path)), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** Makes a list as tall as all its rows, so a list that does not scroll shows every row. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build each row fresh, and measure(0,0) asks for
            // its unconstrained natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count-1 of them. Three 50 px rows with a 2
        // px divider give 150 + 4 = 154.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** True when the text is made of Chinese characters and English letters only. */
    public static boolean isChineseOrEnglish(String s) {
        // The range covers the common CJK ideographs U+4E00 to U+9FA5. Because of the "+", the
        // empty string fails.
        return s != null && s.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // is 4.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The current time, "HH:mm:ss", shown as the sign-in time. No time server is at hand here, so
     * this reads the clock of the machine the app runs on.
     */
    public static String getNetTime() {
        // The formatter uses the device's default time zone and locale.
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") as friendly text: 刚刚, N分钟前, N小时前, N天前, or the
     * date when it is a month or more ago. Text that is not such a time is returned as it is.
     */
    public static String friendlyTimeFormat(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Whole minutes are truncated, so 90 minutes shows as 1小时前. A time in the future gives a
        // negative count and shows as 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** Compresses the bitmap as JPEG, lowering the quality until it is at most 100 KB. */
    public static Bitmap compressImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The loop steps down by 10 and stops at quality 10 even if the output is still over 100
        // KB, so it does at most nine recompressions.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The returned bitmap is decoded from the compressed bytes, so it carries the quality loss
        // while keeping the same width and height.
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    /**
     * Reads the whole file into memory in 8 KB chunks; the stream is closed in finally whether or
     * not reading fails.
     */
    private static byte[] readBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
