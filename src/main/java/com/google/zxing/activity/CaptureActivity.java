/*
 * Drives a camera-preview QR scanner. The camera opens once the preview surface exists and camera
 * permission is held, and every preview frame goes through a QR reader. The first decoded text
 * goes to the presenter. The handling flag then drops frames until a result callback either leaves
 * the screen or clears the flag to resume scanning. Destroying the surface releases the camera.
 */
package com.google.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.pay.view.ConfirmOrderActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.contract.ScanPageContract;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.present.ScanPagePresent;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.widget.BingoTitleView;

/**
 * 扫一扫：相机预览帧解出二维码后交给 ScanPagePresent 判断类型（开门、支付、其他）
 */
public class CaptureActivity extends BaseActivity<ScanPageContract.present> implements ScanPageContract.view,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder holder;
    private Camera camera;
    private boolean handling;//已解出一个码，等待服务器结果

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        BingoTitleView title = findViewById(R.id.capture_title);
        title.setTitle(R.string.scan_title);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public ScanPageContract.present initPresenter() {
        return new ScanPagePresent(this);
    }

    @Override
    public void initData() {
    }

    private void openCamera() {
        // Opening needs the surface for setPreviewDisplay, and a camera already held is not opened
        // a second time.
        if (holder == null || camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without permission this returns early. The grant callback calls openCamera again,
            // and the holder set in surfaceCreated is still there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            showToast(getResources().getString(R.string.scan_cameraFailed));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code reopens the camera; a denial leaves the preview
        // empty.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        if (camera != null) {
            // The preview callback is cleared before release, so no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera's parameters on every frame, so the luminance
        // plane is cut at the current width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /**
     * 解一帧预览图（NV21，前 width*height 字节为亮度）；解出后暂停解码直到有结果
     */
    public void decodeFrame(byte[] data, int width, int height) {
        if (handling) {
            return;
        }
        try {
            // The crop covers the whole frame, not mirrored. decode throws a ReaderException
            // subclass when no code is found or the code fails its checks.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
            // Set before the presenter call, so frames arriving during the request are dropped by
            // the check above.
            handling = true;
            presenter.getCodeType(this, text);
        } catch (ReaderException e) {
            //本帧没有二维码，等下一帧
        } finally {
            // The reader is reset after every attempt, success or not, so the next frame starts
            // fresh.
            reader.reset();
        }
    }

    @Override
    public void scanOpenDoorResult(int code, String msg) {
        // On 200, the door result screen gets status 100 and this screen closes. Any other code
        // shows the message and resumes decoding.
        if (code == 200) {
            startActivity(new Intent(this, ScanPayExceptionActivity.class).putExtra("PayStatus", 100));
            finish();
        } else {
            showToast(msg);
            handling = false;
        }
    }

    @Override
    public void scanCodeResult(int code, String msg) {
        // Every other code type, whatever the result code, goes to the other-content screen and
        // closes this one, so decoding never resumes from here.
        startActivity(new Intent(this, ScanOtherPayExceptionActivity.class).putExtra("ExceptionContent", msg));
        finish();
    }

    @Override
    public void scanPayResult(ScanPayEntity scanPayEntity, int code) {
        // A failed pay lookup shows a toast and resumes decoding.
        if (code != 200) {
            showToast(getResources().getString(R.string.scanFailed));
            handling = false;
            return;
        }
        //已支付(2)、已取消(4)的订单只提示
        if (scanPayEntity.getPayStatus() == 2 || scanPayEntity.getPayStatus() == 4) {
            startActivity(new Intent(this, ScanPayExceptionActivity.class).putExtra("PayStatus", scanPayEntity.getPayStatus()));
        } else {
            // Any other pay status opens order confirmation with the scan entity.
            startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("ScanPayEntity", scanPayEntity));
        }
        finish();
    }
}
