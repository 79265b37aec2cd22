/*
 * Opens the camera once the preview surface exists, streams its frames to onPreviewFrame, and
 * hands each newly decoded QR text to OrderDetailActivity.requestCodeGet. The surface callbacks
 * own the camera: surfaceCreated opens it, or first asks for the camera permission, in which case
 * onRequestPermissionsResult retries with the saved holder; surfaceDestroyed stops and releases
 * it. size must be read from the open camera before any frame arrives, and lastCode keeps a code
 * that stays in view from being sent again frame after frame.
 */
package com.obmetro.waimaibiz.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obmetro.waimaibiz.R;

import java.io.IOException;

/**
 * The pick-up code scanner: the camera's preview, each frame decoded with zxing; a decoded code
 * is verified as a typed one (OrderDetailActivity.requestCodeGet). A code the server refuses is
 * toasted and scanning goes on; the same code is sent only once in a row.
 */
public class ScanOrderActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null until surfaceCreated runs with the permission granted, and null again after
     * surfaceDestroyed releases it.
     */
    Camera camera;
    /**
     * Preview dimensions that onPreviewFrame uses to wrap the raw bytes, so they are read before
     * setPreviewCallback starts frames flowing.
     */
    private Camera.Size size;
    /**
     * Kept so a permission grant arriving after surfaceCreated can start the preview on the same
     * surface; cleared when the surface goes away.
     */
    private SurfaceHolder holder;
    /**
     * The last text sent; a code in view is decoded in many frames, but it is sent only when it
     * differs from this.
     */
    private String lastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.扫码核销);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.扫码说明));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // Without the permission this asks for it and returns; onRequestPermissionsResult calls
        // back into this method with the saved holder once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        camera = Camera.open();
        size = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Turns only the on-screen preview a quarter turn for portrait; the bytes passed to
        // onPreviewFrame keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, and holder is null if the surface
        // was destroyed in the meantime.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && holder != null) {
            surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (camera != null) {
            // The callback is unhooked before release so that no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Decodes the frame's luminance (the Y plane of NV21); a frame without a code is passed over. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // The crop is the whole frame, from (0,0) to width by height, so only the first
            // width*height bytes, the luminance plane, are read.
            String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            if (!code.equals(lastCode)) {
                lastCode = code;
                // This is the same path as a typed code: the text is posted to biz/quan/get.
                OrderDetailActivity.requestCodeGet(this, "biz/quan/get", code);
            }
        } catch (ReaderException e) {
            // no code in this frame
        }
    }
}
