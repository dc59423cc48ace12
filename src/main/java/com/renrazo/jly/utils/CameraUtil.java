/*
 * Launches the camera, the image picker and a crop screen, each reporting back to the calling
 * activity. Camera and album requests first pass through C.j(activity).d(permission).e(callback).
 * When the callback reports every permission granted, the intent starts; otherwise a ConfirmDialog
 * prompt is shown whose confirm action hands the permission list to C.f. Camera and crop output
 * goes to a Uri chosen by SDK level, which is also kept in the static photoUri for the result
 * handler.
 */
package com.renrazo.jly.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.g;
import com.hjq.permissions.C;
import com.hjq.permissions.OnPermissionCallback;
import com.renrazo.jly.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraUtil {


    /**
     * Written by openCamera and cropImage just before each launch and shared by all callers, so it
     * only holds the output of the latest launch; it is null until one of them runs.
     */
    public static Uri photoUri;

    public enum PhotoType {
        CAMERA, ALBUM
    }


    /**
     * Inserts an empty MediaStore image row, on external storage when mounted and internal
     * otherwise, and returns its content Uri for another app to write into; ContentResolver.insert
     * gives null if the row cannot be created.
     */
    private static Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    public static File createImageFile(Context context) {
        // The name is the current time as yyyyMMdd_HHmmss with no extension, so two calls within
        // the same second give the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File tempFile;
        File temp_field = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!temp_field.exists()) {
            temp_field.mkdir();
        }
        tempFile = new File(temp_field, timeStamp);
        // Returns null when the storage holding the file is not mounted; callers show a toast and
        // stop on null.
        String state = EnvironmentCompat.getStorageState(tempFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return tempFile;
    }

    /**
     * Uses the application instance, so it needs no activity; true when at least one activity
     * handles the action in the default category.
     */
    public static boolean isIntentAvailable(String action) {
        Context context = MyApplication.getInstance();
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfo.isEmpty();
    }


    /**
     * 打开相册
     */
    public static void openAlbum(final Activity activity, final int requestCode) {
        // Built for this activity, so its dialog never outlives or lands on another screen.
        final com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog permissionHelper = new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(activity);
        // READ_MEDIA_IMAGES is the Android 13 image read permission and the only permission
        // requested before the picker opens.
        String readMediaImagesPermission = "android.permission.READ_MEDIA_IMAGES";
        C.j(activity)
                .d(readMediaImagesPermission)
                .e(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granteds, boolean allGranted) {
                        // allGranted false means only part of the list was granted; confirming the
                        // dialog hands the granted list to C.f.
                        if (allGranted) {
                            //有权限,开始操作
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, granteds);
                            }, "取消", null);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> denieds, boolean quicklyDenied) {
                        // Whether or not quicklyDenied is set, the same prompt is shown and
                        // confirming hands the denied list to C.f.
                        if (quicklyDenied) {
                            //有权限被永久拒绝授权，直接前往应用设置页
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, denieds);
                            }, "取消", null);
                        } else {
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, denieds);
                            }, "取消", null);
                        }
                    }
                });
    }


    /**
     * Same permission flow as openAlbum, but for CAMERA; on grant it checks for a camera app,
     * builds an output Uri and launches capture.
     */
    public static void openCamera(final Activity activity, final int requestCode) {
        final com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog permissionHelper = new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(activity);
        String cameraPermission = "android.permission.CAMERA";
        C.j(activity)
                .d(cameraPermission)
                .e(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granteds, boolean allGranted) {
                        if (allGranted) {
                            // Checked first because startActivityForResult with no matching
                            // activity throws ActivityNotFoundException.
                            if (!isIntentAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
                                Toast.makeText(activity, "该手机没有安装相机", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                uri = createImageUri(activity);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                File file = createImageFile(activity);
                                if (file == null) {
                                    Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String path = file.getAbsolutePath();
                                // The authority must name a FileProvider declared for the app
                                // whose paths include the pictures directory.
                                uri = FileProvider.getUriForFile(activity, "com.renrazo.jly.provider", file);
                            } else {
                                File file = createImageFile(activity);
                                if (file == null) {
                                    Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String path = file.getAbsolutePath();
                                uri = Uri.fromFile(file);
                            }
                            // Stored before launch because with EXTRA_OUTPUT the camera writes the
                            // image to this Uri and the result intent need not carry it, so the
                            // result handler reads photoUri instead.
                            photoUri = uri;
                            // Lets the camera app write to the content Uri it was given.
                            intentCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            activity.startActivityForResult(intentCapture, requestCode);
                        } else {
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, granteds);
                            }, "取消", null);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> denieds, boolean quicklyDenied) {
                        if (quicklyDenied) {
                            //有权限被永久拒绝授权，直接前往应用设置页
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, denieds);
                            }, "取消", null);
                        } else {
                            permissionHelper.show("访问相册", "星河阅读需要访问您的相册选择照片,您是否同意", "确定", () -> {
                                C.f(activity, denieds);
                            }, "取消", null);
                        }
                    }
                });
    }

    /**
     * Checks cropBean, fills the crop extras from its fields and launches the crop action for
     * requestCode; each failed check shows a toast and returns without launching.
     */
    private static void cropImage(Activity activity, g cropBean, int requestCode) {
        if (cropBean == null) {
            Toast.makeText(activity, "cropBean不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cropBean.inputUri == null) {
            Toast.makeText(activity, "裁剪图片inputUri不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intentCropPicture = new Intent("com.android.camera.action.CROP");
        intentCropPicture.putExtra("outputX", cropBean.outputX);// 裁剪图片宽
        intentCropPicture.putExtra("outputY", cropBean.outputY);// 裁剪图片高
        intentCropPicture.putExtra("scale", cropBean.scale);
        intentCropPicture.putExtra("aspectX", cropBean.aspectX);// 裁剪比例
        intentCropPicture.putExtra("aspectY", cropBean.aspectY);// 裁剪比例
        intentCropPicture.putExtra("outputFormat", cropBean.outputFormat); // 输出格式
        intentCropPicture.putExtra("return-data", cropBean.isReturnData);   //是否返回裁剪数据

        intentCropPicture.setDataAndType(cropBean.inputUri, "image/*");
        // Runs after the extras are filled and only blocks the launch when no data is to be
        // returned and no outputUri is set; startCrop sets isReturnData, so its calls always pass
        // here.
        if (!cropBean.isReturnData && cropBean.outputUri == null) {
            Toast.makeText(activity, "请指定保存裁剪图片地址：outputUri", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri outUri;
        // The output Uri is chosen by SDK level just as in openCamera and is recorded in photoUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outUri = createImageUri(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = createImageFile(activity);
            if (file == null) {
                Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            String path = file.getAbsolutePath();
            outUri = FileProvider.getUriForFile(activity, "com.renrazo.jly.provider", file);
        } else {
            File file = createImageFile(activity);
            if (file == null) {
                Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            String path = file.getAbsolutePath();
            outUri = Uri.fromFile(file);
        }
        photoUri = outUri;
        intentCropPicture.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The read grant covers the data Uri set by setDataAndType, which is inputUri; the output
        // goes in the clip data too, so that the write grant reaches it.
        intentCropPicture.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intentCropPicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intentCropPicture, requestCode);
    }

    /**
     * Crops the image at fileUri to a 300 by 300 output with isReturnData set, under the fixed
     * request code 103, which the activity's result handler has to match.
     */
    public static void startCrop(Activity activity, Uri fileUri) {
        g cropBean = new g();
        cropBean.inputUri = fileUri;
        cropBean.outputX = 300;
        cropBean.outputY = 300;
        cropBean.caculateAspect();
        cropBean.isReturnData = true;
        CameraUtil.cropImage(activity, cropBean, 103);//裁剪uri指向的图片
    }


}
