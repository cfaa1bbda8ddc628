/*
 * Shows one shared update dialog whose texts and buttons change as an APK download moves through
 * stages, and mirrors the progress in a notification. showUpdatedialog builds the views and enters
 * stage 1. The update button goes through startDownLoad, which asks for storage permission on
 * Android 6.0 and later, then through downloadAPK, which starts DownLoadService. updateDialog is
 * then fed progress maps that redraw the bar and the notification, moving to stage 3 at 100
 * percent or to stage 4 or 5 when the map is null. dialogflag is the shared state that decides
 * what btnClose does.
 */
package com.quaviro.mvvmbase.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.VariablesController;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class DownLoadDialog {

    private String TAG = DownLoadDialog.class.getSimpleName();
    /**
     * Single instance, created on the first getinstance call.
     */
    private static DownLoadDialog downLoadDialog;
    /**
     * Static and overwritten on every getinstance call, so view inflation, toasts and resource
     * lookups all use whichever context was passed last.
     */
    private static Context mcontext;
    /**
     * Null while no dialog is showing; updateDialog returns at once in that case, so neither the
     * views nor the notification are updated after a dismiss.
     */
    public Dialog dialog;
    public TextView tv_title = null;
    public ProgressBar loading_progress = null;
    public Button btnClose = null;
    public TextView tv_percent = null;
    public TextView tv_size = null;
    public RelativeLayout rl_downloadview = null;
    public TextView tv_updatemsg = null;
    public Button btnCloseUpdate = null;
    public int dialogflag = 1;//当前dialog属于哪个阶段 1、升级dialog  2、下载dialog  3、下载完成dialog  4、下载失败并且是强制升级  5、下载失败但不是强制升级
    /**
     * Used by DownLoadCompileReciever as the activity that asks for the install-unknown-apps
     * permission.
     */
    public Activity mactivity;

    public DownLoadDialog() {

    }

    public static DownLoadDialog getinstance(Context context) {
        // The context is replaced even when the instance already exists.
        mcontext = context;
        if (downLoadDialog == null) {
            downLoadDialog = new DownLoadDialog();
        }
        return downLoadDialog;
    }

    //显示升级dialog
    public void showUpdatedialog(final VersionBean versionBean, Activity activity) {
        mactivity = activity;
        dialogflag = 1;
        DecimalFormat df = new DecimalFormat("0.0");

        // Dismisses any earlier dialog first, so repeated calls never stack two dialogs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(mcontext, R.style.version_dialog);
        View view = View.inflate(mcontext, R.layout.version_update_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        loading_progress = view.findViewById(R.id.loading_progress);
        btnClose = view.findViewById(R.id.btn_cancle);
        btnCloseUpdate = view.findViewById(R.id.btn_cancleupdate);
        tv_percent = view.findViewById(R.id.tv_percent);
        tv_size = view.findViewById(R.id.tv_size);
        rl_downloadview = view.findViewById(R.id.rl_download);
        tv_updatemsg = view.findViewById(R.id.tv_updatemsg);
        rl_downloadview.setVisibility(View.GONE);
        tv_updatemsg.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(versionBean.getMessage())) {
            tv_updatemsg.setText(versionBean.getMessage());
        }
        dialog.show();
        Window window = dialog.getWindow();
        // The window fills the screen with no decor padding, and the content view is set on the
        // window rather than on the dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setContentView(view);
        // A mandatory update hides the second button, which leaves updating as the only way out of
        // the dialog.
        if (versionBean.isMandatory()) {
            btnCloseUpdate.setVisibility(View.GONE);
        } else {
            btnCloseUpdate.setVisibility(View.VISIBLE);
        }
        // Back and outside taps are ignored, so the dialog only closes through its buttons.
        dialog.setCancelable(false);
        tv_title.setText(BaseApplication.getContext().getResources().getString(R.string.common_update_title2));
        btnClose.setText(BaseApplication.getContext().getResources().getString(R.string.common_update_rightnow));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button does something different in each stage, read from dialogflag at
                // click time.
                if (dialogflag == 1) {
                    // Without a network only a toast is shown, and the dialog stays in stage 1.
                    if (NetUtils.isNetWorkAvalible(mcontext)) {
                        startDownLoad(mcontext, versionBean);
                    } else {
                        Toast.makeText(mcontext, mcontext.getResources().getString(R.string.common_update_nonet), Toast.LENGTH_SHORT).show();
                    }
                } else if (dialogflag == 2) {//取消下载
                    LogUtils.e(TAG,"取消下载-----");
                    VariablesController.STOP_UPDATESERVICE = true;
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }else if (dialogflag == 3) {//下载完成，点击安装
                    // Sends the same local completion broadcast as DownLoadService, so installing
                    // goes through DownLoadCompileReciever, and only while one is registered.
                    NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
                    notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                    Intent intent = new Intent(DownloadUtil.getinstance().ACTION_DOWNLOAD_COMPLETE);
                    LocalBroadcastManager.getInstance(mcontext).sendBroadcast(intent);
                } else if(dialogflag == 4) {//下载失败，但是强制升级，点击确定退出应用
                    NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
                    notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                    // A failed mandatory update leaves no way to go on, so the button exits the
                    // app.
                    BaseApplication.exit();
                }else if (dialogflag == 5) {//下载失败，但是非强制升级，点击取消dialog
                    NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
                    notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        // Cancels and closes in every stage; in stage 3 it also clears the finished-download
        // notification.
        btnCloseUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG,"取消下载222222-----");
                VariablesController.STOP_UPDATESERVICE = true;
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if(dialogflag == 3) {
                    NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
                    notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                }
            }
        });
    }


    /**
     * 更新dialog显示内容
     *
     * @param progressmap map
     */
    public void updateDialog(Map<String, Object> progressmap, VersionBean versionBean) {
        if (dialog == null) {
            return;
        }
        // Optional update: btnClose becomes a cancel button, and the second button only shows once
        // the download is done. Mandatory update: the second button is always hidden, and btnClose
        // is hidden during stage 2, so the download cannot be cancelled.
        if (!versionBean.isMandatory()) {
            btnClose.setText(mcontext.getResources().getString(R.string.common_cancle_download));
            btnClose.setVisibility(View.VISIBLE);
            if (dialogflag == 3) {
                btnCloseUpdate.setVisibility(View.VISIBLE);
            } else {
                btnCloseUpdate.setVisibility(View.GONE);
            }
        } else {
            btnCloseUpdate.setVisibility(View.GONE);
            if (dialogflag == 2) {
                btnClose.setVisibility(View.GONE);
            } else {
                btnClose.setVisibility(View.VISIBLE);
            }
        }
        if (null != progressmap) {
            tv_title.setText(mcontext.getResources().getString(R.string.common_update_title));
            rl_downloadview.setVisibility(View.VISIBLE);
            tv_updatemsg.setVisibility(View.GONE);
            // Example: sumsize 5242880 and totalsize 10485760 give 0.5 × 100 = 50. The int cast
            // truncates, so 99.9 shows as 99. Both values go through Integer.parseInt and must fit
            // in an int.
            int percent = (int) (Integer.parseInt(String.valueOf(progressmap.get("sumsize"))) * 1.0f / (Integer.parseInt(String.valueOf(progressmap.get("totalsize")))) * 100);
            LogUtils.e(TAG, "下载百分比percent4444==" + percent);
            // The casts require both map values to be Long. Dividing twice by 1024 gives
            // megabytes, so the example above shows "5.0M/10.0M".
            float sumSize = ((long) progressmap.get("sumsize") / 1024.0f / 1024.0f);
            float totalSize = ((long) progressmap.get("totalsize") / 1024.0f / 1024.0f);
            DecimalFormat df = new DecimalFormat("0.0");
            tv_percent.setText(percent + "%");
            tv_size.setText(df.format(sumSize) + "M/" + df.format(totalSize) + "M");
            loading_progress.setProgress(percent);
            // 100 is reached only once sumsize equals totalsize. The button label then changes to
            // install and stage 3 begins.
            if (percent == 100) {
                dialogflag = 3;
                tv_title.setText(mcontext.getResources().getString(R.string.common_update_downover));
                btnClose.setText(mcontext.getResources().getString(R.string.common_update_install));
            }
            if (percent == 100) {
                // Only at completion does tapping the notification fire pendingIntentClick.
                NotifacationUtils.getinstance().builder.setContentText(mcontext.getResources().getString(R.string.common_update_install_tishi));
                NotifacationUtils.getinstance().builder.setContentIntent(NotifacationUtils.getinstance().pendingIntentClick);
            } else {
                NotifacationUtils.getinstance().builder.setContentText(mcontext.getResources().getString(R.string.common_update_downloading) + mcontext.getResources().getString(R.string.common_update_haddown) + percent + "%");
            }
            // The notification bar uses the raw byte counts as its maximum and position, not the
            // percentage.
            NotifacationUtils.getinstance().builder.setProgress(Integer.parseInt(String.valueOf(progressmap.get("totalsize"))), Integer.parseInt(String.valueOf(progressmap.get("sumsize"))), false);
            NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
            notificationManager.notify(NotifacationUtils.getinstance().notifactionId, NotifacationUtils.getinstance().builder.build());
        } else {
            // A null map is the failure signal, and it turns the progress view back into a message
            // view.
            LogUtils.e(TAG, "=====下载失败=====");
            NotifacationUtils.getinstance().builder.setContentText(mcontext.getResources().getString(R.string.common_update_down_fail));
            NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;
            notificationManager.notify(NotifacationUtils.getinstance().notifactionId, NotifacationUtils.getinstance().builder.build());
            rl_downloadview.setVisibility(View.GONE);
            tv_updatemsg.setVisibility(View.VISIBLE);
            tv_title.setText(mcontext.getResources().getString(R.string.common_update_down_fail));
            // Mandatory failure becomes stage 4, where the button exits the app; optional failure
            // becomes stage 5, where the button only dismisses.
            if (versionBean.isMandatory()) {
                dialogflag = 4;
                tv_updatemsg.setText(mcontext.getResources().getString(R.string.common_update_downfail_tishi));
                btnClose.setVisibility(View.VISIBLE);//可能隐藏掉了，强制升级下需要把按钮再显示出来
            } else {
                dialogflag = 5;
                tv_updatemsg.setText(mcontext.getResources().getString(R.string.common_update_downfail_tishi2));
                btnClose.setVisibility(View.VISIBLE);//可能隐藏掉了，需要把按钮再显示出来
            }
            btnClose.setText(mcontext.getResources().getString(R.string.common_update_ok));
        }
    }

    //开始下载apk
    public void startDownLoad(final Context mcontext, final VersionBean versionBean) {
        // Below Android 6.0 storage permission is granted at install time, so the download starts
        // at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 获取读写存储权限
             */
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // A grant starts the download. A denial, or the rationale callback, shows the settings
            // prompt, and the download does not start from there.
            AndPermission.with(mcontext).runtime()
                    .permission(permissions)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //  权限申请成功
                            downloadAPK(mcontext, versionBean);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //  权限申请失败
                            AppUtils.showSetWindow(mcontext, mcontext.getResources().getString(R.string.common_update_nopermission));
                        }
                    })
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                            // 拒绝权限后提示框
                            AppUtils.showSetWindow(mcontext, mcontext.getResources().getString(R.string.common_update_nopermission));
                        }
                    }).start();
        } else {
            downloadAPK(mcontext, versionBean);
        }
    }

    public void downloadAPK(Context mcontext, VersionBean versionBean) {
        // Does nothing when versionBean is null or has no URL, so the stage stays as it was.
        if (null != versionBean && !TextUtils.isEmpty(versionBean.getUrl())) {
            // The cancel buttons set this flag to true; a new download clears it and moves the
            // dialog to stage 2.
            VariablesController.STOP_UPDATESERVICE = false;
            dialogflag = 2;
            String apkdownLoadUrl = versionBean.getUrl();
            UpdateManger.SaveDownloadPath(mcontext, "/download");
            // The file name is fixed, so any earlier download in the same folder is deleted and
            // replaced.
            String filename2 = "bingopower_v1.0.0.apk";
            File file = new File(UpdateManger.savedpath, filename2);
            if (file.exists()) {
                file.delete();
            }
            // These extra keys must match the ones DownLoadService.onHandleIntent reads.
            Intent intent = new Intent(mcontext, DownLoadService.class);
            intent.putExtra("download_url", apkdownLoadUrl);
            intent.putExtra("filename", filename2);
            intent.putExtra("destdir", "/download");
            mcontext.startService(intent);
        }
    }

}
