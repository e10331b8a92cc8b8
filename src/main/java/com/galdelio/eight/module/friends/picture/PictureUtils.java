/*
 * Builds output file paths for the camera.
 */
package com.galdelio.eight.module.friends.picture;

import android.content.Context;

import java.io.File;

/**
 * 拍照用的工具
 */
public class PictureUtils {

    /**
     * 新建一个拍照保存的文件（在应用的 files 目录下，FileProvider 可以分享给相机）
     */
    public static File createCameraFile(Context context) {
        File dir = new File(context.getFilesDir(), "camera");
        dir.mkdirs();
        // Only the folder is created here; the named file is left for the camera to write.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
