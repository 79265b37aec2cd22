/*
 * A Robolectric test of the pickup-code scanner. Once the camera permission is granted and the
 * preview surface is reported as created, the screen's camera starts previewing. Frames are then
 * pushed through the shadow camera's preview callback, each holding a QR image of a code. An
 * unknown code only toasts; a known one starts the resume screen, which shows the verified order.
 */
package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The scanner: camera preview frames holding a QR code go to the verify request. */
@RunWith(RobolectricTestRunner.class)
public class ScanOrderActivityTest {

    @Test
    public void scannedCodeIsVerifiedAndAnUnknownOneToasted() throws Exception {
        TestStub.start();
        TestStub.login();
        // The permission is granted before the screen is built, so the screen can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanOrderActivity scan = Robolectric.buildActivity(ScanOrderActivity.class).setup().get();
        SurfaceView preview = scan.findViewById(R.id.sv_preview);
        // The fake surface holder does not create a surface by itself, so each registered callback
        // is told it was created; this is what starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(shadowOf(scan.camera).isPreviewing());

        // 135790 is no pickup code in the store, so the screen toasts and starts nothing.
        frame(scan, "135790");
        assertEquals("核销码不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // 246810 is order 1006's pickup code; the resume screen started with the result shows 核销成功
        // and the order id.
        frame(scan, "246810");
        Intent result = shadowOf(scan).getNextStartedActivity();
        WaimaiResumeActivity done = Robolectric.buildActivity(WaimaiResumeActivity.class, result).setup().get();
        assertEquals("核销成功", ((TextView) done.findViewById(R.id.title_name)).getText().toString());
        assertTrue(((TextView) done.findViewById(R.id.tv_content)).getText().toString().contains("1006"));
    }

    /** The code's QR image as the Y plane of an NV21 preview frame, handed to the preview callback. */
    private static void frame(ScanOrderActivity scan, String code) throws Exception {
        // The QR is drawn at the preview's own size, so a single pixel of the code maps onto a
        // single luminance byte.
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 takes width*height luminance bytes plus half as many chroma bytes, e.g. 640x480
        // gives 307200 + 153600 = 460800. Only the luminance plane is filled.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A dark module becomes luminance 0 and a light one 255, so the decoder sees a
                // black-on-white code.
                nv21[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the screen's preview callback; settle then lets the verify request
        // finish.
        shadowOf(scan.camera).invokePreviewCallback(nv21);
        TestStub.settle();
    }
}
