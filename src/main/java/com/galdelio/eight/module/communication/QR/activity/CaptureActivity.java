/*
 * Scans a QR code with the device camera and returns its text to the caller. onResume opens the
 * camera and starts preview frames; onPause always releases it, so mCamera is non-null only while
 * the activity is in front. surfaceCreated attaches the preview surface once it exists. Each frame
 * that reaches onPreviewFrame is decoded with one reused QRCodeReader, and the first success sets
 * RESULT_OK with "qrcode_result" and finishes.
 */
package com.galdelio.eight.module.communication.QR.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫: shows the camera's preview and decodes each preview frame as a QR code; the first code
 * read goes back to the caller as "qrcode_result".
 */
public class CaptureActivity extends BaseBlueActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null before onResume, after onPause, and when opening the camera failed.
     */
    private Camera mCamera;
    /**
     * Reused for every frame and reset after each failed decode.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        init();
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_center)).setText("扫一扫");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open takes the first back-facing camera; a denied permission or a busy camera
            // throws here. A null return makes the next line throw, so every case ends in the
            // catch.
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            // Any failure is reported as missing permissions, and the screen closes.
            Utils.shortToast(this, getString(R.string.deny_permissions));
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                // If the camera failed to open, the surface is left without a preview.
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * A frame in the camera's default NV21 format: its first width x height bytes are the
     * luminance the decoder reads. A frame without a readable code is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera again on every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop covers the whole frame from (0,0), unmirrored; for example, a 640x480
            // preview decodes all 307200 luminance bytes.
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            setResult(RESULT_OK, new Intent().putExtra("qrcode_result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // Clears the state left by the failed attempt before the next frame.
            mReader.reset();
        }
    }
}
