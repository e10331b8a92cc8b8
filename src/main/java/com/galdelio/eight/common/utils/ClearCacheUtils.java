/*
 * Reports and clears the app's internal cache directory, plus its external cache directory when
 * external storage is mounted. Both public methods walk the directory trees with the same
 * recursive helpers. Sizes are summed as raw bytes and only turned into a "K", "M" or "G" label at
 * the end.
 */
package com.galdelio.eight.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：应用的缓存目录（内部的和外部存储上的，图片缓存也在其中）的大小和清除
 */
public class ClearCacheUtils {

    /** The size of the caches, e.g. "0K", "12.50K", "3.20M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is only counted while storage is mounted; a null directory would
        // still give 0 through getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file, so the recursion stops at files and leaves
        // their deletion to the caller's loop.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
                // The child is deleted only after its contents, because File.delete fails on a
                // directory that is not empty.
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size == 0) {
            return "0K";
        }
        // For example, 1536 bytes gives 1.5 and prints "1.50K"; any positive size under 1024 bytes
        // prints below "1.00K".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            return String.format(Locale.US, "%.2fK", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.2fM", megaByte);
        }
        return String.format(Locale.US, "%.2fG", megaByte / 1024);
    }
}
