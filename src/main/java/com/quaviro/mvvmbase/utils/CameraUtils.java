/*
 * Runs photo capture or gallery picking through static state. takePicture records the target file,
 * type, FileProvider authority and camera facing, then either requests camera permission or
 * launches the intent at once. The host Activity must forward its permission result to
 * onRequestPermisionRequestResult, which relaunches from the saved state. After the camera
 * returns, getImageFile compresses that file in place. Gallery results go through uriConvertPath
 * and can then be handed to compressImage. Only one request can be pending, because each new call
 * overwrites the static fields.
 */
package com.quaviro.mvvmbase.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照 / 相册选图。type 1 拍照，2 相册；照片存到 getExternalFilesDir(dirName)/fileName，
 * 由调用方给出的 FileProvider authority 交给相机。没有相机权限时先申请（请求码 1024），
 * 授权结果经 onRequestPermisionRequestResult 回来后继续。
 */
public class CameraUtils {
    public static final int REQUEST_PERMISSION = 1024;
    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * These fields are shared by takePicture, the permission callback and getImageFile, so those
     * calls must come in that order within one process.
     */
    private static File photoFile;
    private static int pendingType;
    private static String pendingAuthority;
    private static boolean pendingFront;

    public interface compressCallbackinterface {
        void compressCallback(File file);
    }

    public static void takePicture(Activity activity, int type, String fileName, String authority, String dirName, boolean isFront) {
        File dir = activity.getExternalFilesDir(dirName);
        // Falls back to internal storage when getExternalFilesDir returns null, for instance when
        // external storage is unavailable.
        if (dir == null) dir = new File(activity.getFilesDir(), dirName);
        dir.mkdirs();
        photoFile = new File(dir, fileName);
        pendingType = type;
        pendingAuthority = authority;
        pendingFront = isFront;
        if (type == 1 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        start(activity);
    }

    private static void start(Activity activity) {
        if (pendingType == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Gallery uses request code 2 and the camera uses 1, matching the type numbers, so the
            // host's onActivityResult can tell the two apart.
            activity.startActivityForResult(intent, 2);
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, pendingAuthority, photoFile)
                : Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (pendingFront) {
            // 前置摄像头（人脸照片）
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        activity.startActivityForResult(intent, 1);
    }

    public static void onRequestPermisionRequestResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && photoFile != null) {
            start(activity);
        }
    }

    /**
     * 拍照返回后压缩照片，照片不存在时回调 null
     */
    public static void getImageFile(Activity activity, compressCallbackinterface callback) {
        // A missing or zero-length file is treated as no photo, and the callback gets null.
        if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
            callback.compressCallback(null);
            return;
        }
        // Source and destination are the same path, so the original photo is replaced by the
        // compressed JPEG at quality 80.
        compressImage(activity, photoFile.getAbsolutePath(), photoFile.getAbsolutePath(), 80, callback);
    }

    /**
     * 把 srcPath 的图片缩到最长边不超过 MAX_SIDE，按 quality 存成 jpg 到 destPath，失败时回调 null
     */
    public static void compressImage(Activity activity, String srcPath, String destPath, int quality, compressCallbackinterface callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // inSampleSize doubles until the longest side fits. For a 4000-pixel side the loop tries
        // 4000/1, 4000/2 and 4000/4 = 1000, so it stops at 4 and the image is decoded 1000 pixels
        // long.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            callback.compressCallback(null);
            return;
        }
        File dest = new File(destPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            // On a write error, the callback gets null instead of the partly written file.
            dest = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        callback.compressCallback(dest);
    }

    /**
     * 相册返回的 Uri 转成文件路径
     */
    public static String uriConvertPath(Activity activity, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
