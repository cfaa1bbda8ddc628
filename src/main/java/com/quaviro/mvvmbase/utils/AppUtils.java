/*
 * Static helpers for an Android app. They check connectivity and installed packages, launch a
 * route-planning deep link, validate email and phone text, build multipart upload parts, prompt
 * the user to open app settings, and read version and device info. The analytics helpers keep
 * parallel comma-separated lists in SPUtils, and each call adds one entry to each list of a pair.
 * saveAppEndTime feeds the page lists from a start time stored under "AppUsing_Start". getDeviceId
 * computes its value once and then returns the copy cached in SPUtils, and getUserAgent builds on
 * getVersionName and the Build fields.
 */
package com.quaviro.mvvmbase.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.base.BaseApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Uses the application context's ConnectivityManager and treats any non-null active
        // network info as connected; the info object's own state is not read.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null;
    }

    /**
     * 检查手机上是否安装了指定的软件
     * app包
     * @return
     */
    public static  boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            // Copies every installed package name into a list, then contains does an exact,
            // case-sensitive match; a null package list leaves the list empty, so the result is
            // false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    //查询手机内已安装的地图应用
    public static List<String> getInstalledMap(Context context){
        // Three fixed package names are checked in this order, so the result keeps that order and
        // is empty when none is installed; each check queries the full installed-package list
        // again.
        String[] mapList = {"com.baidu.BaiduMap","com.autonavi.minimap","com.google.android.apps.maps"};
        List<String> appList = new ArrayList<String>(); //用来存储获取的应用信息数据
        for(int i= 0 ; i<mapList.length;i++){
            if(isAvilible(context,mapList[i])){
                appList.add(mapList[i]);
            }
        }
        return appList;
    }

    public static boolean isHaveTencentMap() {
        boolean app_installed = false;
        try {
            // Detection rests on whether this data directory path exists, not on PackageManager;
            // any exception thrown while checking falls through to false.
            File file = new File("/data/data/com.tencent.map");
            app_installed = file.exists();
            if (!app_installed) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
    public static void invokeNavi(Context context, @NonNull String type,
                                  String coordType, String from,
                                  String fromCoord, @NonNull String to,
                                  @NonNull String toCoord, String policy,
                                  @NonNull String referer) {
        StringBuffer buffer = new StringBuffer("qqmap://map/");
            buffer.append("routeplan?");//路线规划
        buffer.append("type=");
        buffer.append(type);

        buffer.append("&to=");//终点
        buffer.append(to);

        buffer.append("&tocoord=");
         buffer.append(toCoord);

        buffer.append("&referer=");
        buffer.append(referer);
        if (!TextUtils.isEmpty(from)) {//起点
            buffer.append("&from=");
            buffer.append(from);
        }

        if (!TextUtils.isEmpty(fromCoord)) {
            buffer.append("&fromcoord=");
            buffer.append(fromCoord);
        }

        if (!TextUtils.isEmpty(policy)) {
            buffer.append("&policy=");
            buffer.append(policy);
        }

        if (!TextUtils.isEmpty(coordType)) {
            buffer.append("&coord_type=");
            buffer.append(coordType);
        }

        // The intent carries only a data URI and no action, so resolution depends on an installed
        // app handling this scheme; startActivity throws ActivityNotFoundException if none does.
        Intent intent = new Intent();
        intent.setData(Uri.parse(buffer.toString()));
        context.startActivity(intent);

    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email
     * @return
     */
    public static boolean CheckEmail(String email) {
        String check = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+(\\.[A-Za-z]{2,4})";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    // 验证手机号是否是数字
    public static boolean CheckPhone(String phone){
        boolean flag = false;
        // 手机号码位数至少7位，且只能由数字组成
        if (TextUtils.isEmpty(phone) || phone.length()<7 ) {
            return flag;
        }else {
            // With matches(), the alternation accepts either digits starting with 1-9 or the
            // single string "0"; since length is already at least 7, "1234567" passes and
            // "0123456" fails.
            String check = "^[1-9]\\d*|0$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(phone);
            flag = matcher.matches();
            return flag;
        }
    }



    /**
     * 构造带文件流的请求实体
     * @param file 操作的文件
     * @param map 请求参数
     * @return 请求实体的各个 Part
     */
    public static  List<MultipartBody.Part> getUploadImgRequestBody(File file, Map<String,String> map, String type) {
        // Text fields are added in the map's iteration order, and the file part always comes last.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : map.keySet()) {
            requestBody.addFormDataPart(key, map.get(key));
        }

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The file part uses type as its form field name and the file's own name as the filename.
        requestBody.addFormDataPart(type, file.getName(), body);

        // Returns the built parts, not the body, so the caller sends them as a list.
        return requestBody.build().parts();
    }

    /**
     * 弹窗提示前往设置开启权限
     */
    public static void showSetWindow(final Context mcontext ,String messsge){
        LogUtils.e("","showSetWindow==mcontext:"+mcontext);
        // mcontext must be an Activity, because the positive button casts it to call
        // startActivityForResult with request code 3.
        new AlertDialog.Builder(mcontext)
                .setTitle(mcontext.getResources().getString(R.string.permision_title))
                .setMessage(messsge)
                .setPositiveButton(mcontext.getResources().getString(R.string.common_update_goto_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app's own details
                        // page.
                        Uri uri = Uri.fromParts("package",
                                mcontext.getPackageName(), null);
                        intent.setData(uri);
                        ((Activity) mcontext).startActivityForResult(intent, 3);
                    }
                }).setNegativeButton(mcontext.getResources().getString(R.string.common_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        }).show();
    }

    // 获取应用版本号
    public static int getVersionCode(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        int code = 0;
        try {
            // Returns 0 when the package lookup throws.
            code = manager.getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    //拼接BtnID
    public static void saveBtnID(String btnName){
        // btnNames and btnTimes are parallel lists: each call appends one name and the current
        // time in milliseconds, so clicks "a" then "b" give "a,b" and "t1,t2".
        String btnNames = SPUtils.getString("btnNames","");
        String btnTimes = SPUtils.getString("btnTimes","");
        if(!TextUtils.isEmpty(btnNames)){
            btnNames =  String.format("%s%s%s",btnNames,",",btnName);
        }else {
            btnNames =  btnName;
        }
        // The time list's emptiness is checked on its own, separately from the name list.
        if(TextUtils.isEmpty(btnTimes)){
            btnTimes =  "" + System.currentTimeMillis();
        }else {
            btnTimes =  String.format("%s%s%s",btnTimes,",",System.currentTimeMillis()+"");
        }
        SPUtils.saveString("btnNames",btnNames);
        SPUtils.saveString("btnTimes",btnTimes);
    }

    //拼接停留页面时间
    public static void savePageInfo(String pageId,long stayTime){
        // Same parallel-list scheme as saveBtnID, pairing each page id with the stayTime the
        // caller passes; saveAppEndTime passes seconds.
        String pageIds = SPUtils.getString("pageIds","");
        String pageTimes = SPUtils.getString("pageTimes","");
        if(!TextUtils.isEmpty(pageIds)){
            pageIds =  String.format("%s%s%s",pageIds,",",pageId);
        }else {
            pageIds =  pageId;
        }
        if(TextUtils.isEmpty(pageTimes)){
            pageTimes =  "" + stayTime;
        }else {
            pageTimes =  String.format("%s%s%s",pageTimes,",",stayTime+"");
        }
        SPUtils.saveString("pageIds",pageIds);
        SPUtils.saveString("pageTimes",pageTimes);
    }


    protected static final String PREFS_FILE = "gank_device_id.xml";
    /**
     * Key under which getDeviceId caches its result in SPUtils.
     */
    protected static final String PREFS_DEVICE_ID = "gank_device_id";

    //获取deviceId
    public static String getDeviceId(Context context) {
        // A stored id is returned at once, so every later call gets the same value, including a
        // random one.
        String deviceId = SPUtils.getString(PREFS_DEVICE_ID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = "";
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // For any other ANDROID_ID, a name-based UUID of its UTF-8 bytes gives the same id
            // every time for the same input.
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                String devId = "";
                //6.0以后需要动态申请READ_PHONE_STATE权限
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    devId = "";
                } else {
                    devId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
                // A random UUID is used only when the telephony call returns null; saving it below
                // keeps it stable afterwards.
                deviceId = devId != null ? UUID.nameUUIDFromBytes(devId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SPUtils.saveString(PREFS_DEVICE_ID, deviceId);
        return deviceId;
    }
    //计算应用使用时长
    public static void saveAppEndTime() {
        // A stored start of 0 means no session is being timed; elapsed milliseconds are divided by
        // 1000, so 125400 ms is recorded as 125.
        long startTime = SPUtils.getLong("AppUsing_Start", 0);
        if (startTime > 0) {
            long useTime = System.currentTimeMillis() - startTime;
            savePageInfo("AppUsingLength", useTime / 1000);
        }
        // Resetting to 0 after recording means a second call without a new start adds nothing.
        SPUtils.saveLong("AppUsing_Start", 0);
    }
    /**
     * 获取系统版本
     *
     * @return ,系统版本（如：5.0.0）
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return ,手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * 获取当前版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo;
        // Stays empty when the package lookup fails.
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取请求通用头，格式参考
     *
     * @return BingoBox/1.0.0.123 (Android;HUWEI HUWEI;6.0.0)
     */
    public static String getUserAgent() {
        String version = getVersionName(BaseApplication.getContext());
        String model = getSystemModel();
        String systemVersion = getSystemVersion();
        // Brand and model are joined with no space between them; brand "Foo", model "X1", version
        // "1.2" and release "9" give "(Android; FooX1; 9)" after the fixed prefix and version.
        String userAgent = "BingoBox/" + version + " (Android; " + getDeviceBrand() + model + "; " + systemVersion + ")";
        LogUtils.e("userAgent: " + userAgent);
        return userAgent;
    }
}
