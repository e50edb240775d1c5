/*
 * Collects the app's shared static helpers and state: server time text turned into display
 * strings, direction names and car online status, Baidu map markers, layout params and dialogs,
 * and settings kept in one private SharedPreferences file named by APP_Name. The time helpers work
 * as a chain: jsonDateFormat brings each server time form to "yyyy-MM-dd HH:mm:ss", and
 * isNeedUpdateAddress and getCarStatusByGpsTime parse that text back with getDateTimeByString. The
 * public static fields are set at startup or login and can be read from anywhere, so each holds
 * one value for the whole process. SyncCookie combines the stored root URL with the access token
 * from the application component's DataStore.
 */
package com.cyvetro.zgtgps.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyvetro.zgtgps.BaseApplication;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.entity.CarListsChildItem;
import com.cyvetro.zgtgps.entity.LocalizationBaseData;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 公共常量、全局状态与工具方法
 *  1.应用名称、请求头名称、地图初始位置等常量
 *  2.登录后设定的全局状态
 *  3.界面文字(本地化)、时间格式、车辆状态、地图标注等工具
 *  4.系统配置(保存在SharedPreferences中)
 */
public class PublicClass {

    //region 常量
    //SharedPreferences 文件名与数据库文件名前缀
    public static final String APP_Name = "zgtgps";
    //界面与通知的标题
    public static final String APP_TitleName = "车辆GPS";

    /**
     * The same name is the cookie name that SyncCookie writes for WebView pages.
     */
    public static final String APP_Header_Authorization = "Authorization";
    public static final String APP_Header_ApiId = "ApiId";

    //百度逆地址解析的AK
    public static final String baiduak = "YOUR_BAIDU_AK";

    //地图初始中心点(北京)
    public static final double map_init_latitude = 39.915;
    public static final double map_init_longitude = 116.404;

    /**
     * A car counts as online while its last GPS time is at most this old.
     */
    private static final long car_online_timespan = 10 * 60 * 1000;

    private static final String default_headercolor = "#FF1E88E5";
    //endregion

    //region 全局状态
    //当前微信支付的AppId, 发起支付前设定
    public static String curwxpayappid = "";

    //车辆列表显示方式, 登录时由服务器返回; 1 = 只监控选中的车辆
    public static int g_carlistshowtype = 0;

    //逆地址解析方式: 0 = 百度, 1 = 服务器
    public static int getaddressmodel = 0;

    public static boolean mainactivity_showed = false;

    public static boolean updatedialog_firstshowed = false;

    //BaseApplication.onCreate 中设定
    public static BaseApplication baseApplication;
    //endregion

    //region 界面文字
    private static final ConcurrentHashMap<String, String> localizationDic = LocalizationBaseData.getInitLocalizationDic();

    /**
     * Text for a Constants.LocalizationDic key from the built-in table; an unknown key is returned
     * as is.
     */
    public static String GetLocalizationWithKey(String key) {
        // ConcurrentHashMap rejects a null key, so get(null) throws NullPointerException instead
        // of returning the key; the table itself is built once, when the class is first loaded.
        String value = localizationDic.get(key);
        return value == null ? key : value;
    }
    //endregion

    //region 通用
    /**
     * null或长度为0; 空白字符不算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 当前版本号(versionName)
     */
    public static String getCurVersion(Context context) {
        try {
            // versionName is the version text from the app's manifest; flag 0 requests no extra
            // package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 本机安装的唯一标识, 第一次调用时生成并保存
     */
    public static String getUUID(Context context) {
        // The id is stored in the shared settings file under "System.UUID", so it changes only
        // when that file is cleared; an empty stored value counts as missing and is replaced.
        String uuid = getStringValue(context, "System.UUID", "");
        if (isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            setStringValue(context, "System.UUID", uuid);
        }
        return uuid;
    }

    /**
     * CPU核数, 读取 /sys/devices/system/cpu/ 下的 cpu0、cpu1 …; 读取失败时为1
     */
    public static int getCpuNumCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Matches whole names only: cpu0 and cpu12 count, while entries such as cpufreq or
            // cpuidle do not; with cpu0 to cpu7 present the result is 8.
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            });
            // listFiles gives null when the directory cannot be read; the resulting
            // NullPointerException falls into the catch and yields 1.
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }
    //endregion

    //region 时间
    /**
     * 时间 -> 字符串, 例如 (now, "HH:mm:ss") 得到 "14:05:09"
     */
    public static String getDateTimebyString(Date date, String format) {
        // A new formatter per call means callers on different threads never share one
        // SimpleDateFormat; the default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 字符串 -> 时间; 格式不符时为null
     */
    public static Date getDateTimeByString(String str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            // parse(String) needs a match only at the start, so trailing text such as fractional
            // seconds is ignored; the formatter is lenient, so a month field of 13 rolls into the
            // next year instead of failing.
            return sdf.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 把服务器JSON中的时间转成显示文字; formattype 0 为 "yyyy-MM-dd HH:mm:ss".
     * Reads "/Date(1452000000000)/" (with or without a "+0800" suffix), "2016-01-05T14:30:00"
     * (fractions and zone suffix are dropped, the time is taken as local) and
     * "2016-01-05 14:30:00". Blank gives "", unreadable text is returned unchanged.
     */
    public static String jsonDateFormat(String jsondate, int formattype) {
        if (Strings.isBlank(jsondate)) {
            return "";
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        String str = jsondate.trim();
        Date date;
        if (str.startsWith("/Date(")) {
            // Index 6 is just past "/Date(". The loop takes digits, and a minus sign only as the
            // first character, so "/Date(1000+0800)/" stops at '+' and reads 1000 ms with the
            // offset ignored; the result is shown in the device's time zone.
            int end = 6;
            while (end < str.length() && (Character.isDigit(str.charAt(end)) || (end == 6 && str.charAt(end) == '-'))) {
                end++;
            }
            try {
                // With no digits the substring is empty and parseLong throws, so "/Date()/" comes
                // back unchanged; a number too large for a long does the same.
                date = new Date(Long.parseLong(str.substring(6, end)));
            } catch (NumberFormatException e) {
                return jsondate;
            }
        } else {
            // Every 'T' becomes a space, and 19 is the length of "yyyy-MM-dd HH:mm:ss", so
            // anything after the seconds, such as ".5+08:00", is cut.
            str = str.replace('T', ' ');
            if (str.length() > 19) {
                str = str.substring(0, 19);
            }
            date = getDateTimeByString(str, "yyyy-MM-dd HH:mm:ss");
        }
        // Only the second branch can reach here with null, when its text does not parse.
        if (date == null) {
            return jsondate;
        }
        return getDateTimebyString(date, format);
    }

    /**
     * 方向角 -> 方向文字, 例如 0 为 "正北", 90 为 "正东", 225 为 "西南"
     */
    public static String jsonHeadFormat(int head) {
        String[] names = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        // Brings any int, negatives included, into 0..359 before multiplying, so -90 becomes 270
        // and the arithmetic below cannot overflow.
        int angle = ((head % 360) + 360) % 360;
        // Doubling and adding 45 before dividing by 90 rounds to the nearest 45-degree sector: 22
        // gives 89/90 = 0 (north), 23 gives 91/90 = 1 (northeast), and 338 gives 721/90 = 8, which
        // % 8 wraps back to north.
        return names[((angle * 2 + 45) / 90) % 8];
    }
    //endregion

    //region 车辆
    /**
     * An address is kept as "HH:mm:ss -> text", the time being the GPS time it was looked up for.
     * A new lookup is needed when the address is blank or "ERROR", or when its time differs from
     * the current GPS time.
     */
    public static boolean isNeedUpdateAddress(String address, String gpstime) {
        if (Strings.isBlank(address) || address.equalsIgnoreCase("ERROR")) {
            return true;
        }
        // Passing through jsonDateFormat first lets any server time form be compared; an empty or
        // unreadable GPS time gives null below and forces a lookup.
        Date date = getDateTimeByString(jsonDateFormat(gpstime, 0), "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return true;
        }
        // Only the time of day is compared: for a GPS time of 14:30:00 the address must start with
        // "14:30:00 -> ", so the same clock time on another day also counts as current.
        return !address.startsWith(getDateTimebyString(date, "HH:mm:ss") + " -> ");
    }

    /**
     * destinations 为逗号分隔的类名, 例如 "Main_CarLists_Fragment,Main_Map_Fragment"
     */
    public static boolean isHaveDestination(String destinations, String name) {
        if (isEmpty(destinations)) {
            return false;
        }
        // Items are trimmed but name is not, so "a, b" matches "b" while a name of " b" never
        // matches; empty items from ",," match only an empty name.
        for (String item : destinations.split(",")) {
            if (item.trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 = 在线(GPS时间距今不超过10分钟), 0 = 离线(包括没有GPS时间)
     */
    public static int getCarStatusByGpsTime(String gpstime) {
        Date date = getDateTimeByString(jsonDateFormat(gpstime, 0), "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return 0;
        }
        // The limit is inclusive, so a time exactly 10 minutes old still counts as online; a GPS
        // time ahead of the device clock gives a negative age, which also counts as online.
        return (System.currentTimeMillis() - date.getTime()) <= car_online_timespan ? 1 : 0;
    }

    /**
     * 车辆列表中的车辆图标: 在线或离线
     */
    public static int getCarlistImageResourceId(CarListsChildItem item) {
        return getCarStatusByGpsTime(item.getGpsTime()) == 1 ? R.drawable.car_online : R.drawable.car_offline;
    }
    //endregion

    //region 地图
    /**
     * GPS(WGS84)坐标 -> 百度坐标
     */
    public static LatLng coordinate_Converter_GPS(LatLng latlng) {
        // A new converter is set up on each call with GPS as the source type, so the input must be
        // raw WGS84 rather than coordinates that were already converted.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(latlng).convert();
    }

    /**
     * 轨迹上的车辆标注. kind 1 = 起点, 2 = 终点, 0 = 中间点. Every one is a track marker
     * (marker_type "3"), so a tap opens its info window; the history takes types "1" and "2" for
     * normal and group markers, which it never makes. marker_recno is the index of the point's
     * data, car_id the car's id.
     */
    public static OverlayOptions generateActiveCarMarker(Context context, String carid, LatLng latlng, float rotate, int recno, int kind) {
        Bundle bundle = new Bundle();
        bundle.putString("marker_type", "3");
        bundle.putInt("marker_recno", recno);
        bundle.putString("car_id", carid);

        // Any kind other than 0, not only 1 and 2, gets the car icon and z-index 9, so start and
        // end markers draw above middle points at z-index 5.
        int resid = (kind == 0) ? R.drawable.my_location_30x30 : R.drawable.car_online;
        return new MarkerOptions()
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromResource(resid))
                .rotate(rotate)
                .anchor(0.5f, 0.5f)
                .zIndex(kind == 0 ? 5 : 9)
                .extraInfo(bundle);
    }
    //endregion

    //region 界面
    /**
     * 导航栏左侧项的布局参数, 宽、高与左边距为dp
     */
    public static RelativeLayout.LayoutParams getCustomLeftItemLayoutParams(Context context, int width, int height, int margin) {
        ScreenTools screenTools = ScreenTools.instance(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenTools.dip2px(width), screenTools.dip2px(height));
        // Both rules pin the item to the parent's left edge and centre it vertically, so only
        // leftMargin moves it.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = screenTools.dip2px(margin);
        return layoutParams;
    }

    /**
     * 导航栏右侧项的布局参数, 宽、高与右边距为dp
     */
    public static RelativeLayout.LayoutParams getCustomRightItemLayoutParams(Context context, int width, int height, int margin) {
        ScreenTools screenTools = ScreenTools.instance(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenTools.dip2px(width), screenTools.dip2px(height));
        // Mirror of the left version: only rightMargin applies, measured from the parent's right
        // edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = screenTools.dip2px(margin);
        return layoutParams;
    }

    /**
     * 载入中对话框(圆形进度与文字), 未显示. duration > 0 时在duration毫秒后自动关闭
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int duration) {
        int padding = ScreenTools.instance(context).dip2px(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);

        // The dialog is returned unshown, so callers must call show(); the auto-close timer below
        // starts now, at creation, not at show().
        final Dialog dialog = new Dialog(context, R.style.customchoice_dialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        if (duration > 0) {
            // Posting to the main Looper runs the dismissal on the UI thread, whichever thread
            // built the dialog, and isShowing skips a dialog that is already closed. With duration
            // 3000 and show() called 1000 ms later, the dialog stays up about 2000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, duration);
        }
        return dialog;
    }

    /**
     * 读取图片并按比例缩小到 width x height 之内; 不是图片时为null
     */
    public static Bitmap getresizeimagebysize(InputStream is, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps the aspect ratio and fits both bounds: 800x600 into 400x400
        // gives min(0.5, 0.667) = 0.5, so 400x300. Smaller images are enlarged the same way:
        // 200x100 into 400x400 gives scale 2, so 400x200.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A bound of 0 yields a 0 dimension, which createScaledBitmap rejects with
        // IllegalArgumentException.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 把访问令牌写入WebView的Cookie("Authorization=令牌"), 作用于服务器根地址(System RootUrl);
     * 根地址未设定时不写
     */
    public static void SyncCookie(Context context) {
        String rooturl = getSystemRootUrl(context);
        if (isEmpty(rooturl)) {
            return;
        }
        // The application context must be a BaseApplication, or the cast throws; a missing token
        // still writes the cookie, with an empty value.
        String accesstoken = ((BaseApplication) context.getApplicationContext()).applicationComponent().dataStore().getAccessToken();
        CookieManager cookieManager = CookieManager.getInstance();
        // Turns on cookie acceptance for the app's WebViews; flush() below persists the store so
        // the value survives a restart.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(rooturl, APP_Header_Authorization + "=" + (accesstoken == null ? "" : accesstoken));
        cookieManager.flush();
    }

    /**
     * 按pattern震动(停, 震, 停, 震 … 毫秒); isRepeat 为true时从pattern[1]起循环
     */
    @SuppressWarnings("deprecation")
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 1 restarts each cycle at pattern[1], skipping the first delay, and -1 plays
        // the pattern once; a repeating pattern runs until cancel() is called on the Vibrator.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }
    //endregion

    //region 系统配置(SharedPreferences)
    private static SharedPreferences getSharedPreferences(Context context) {
        // Every setting here, and the install UUID, lives in this single private file, and all
        // their keys start with "System.".
        return context.getSharedPreferences(APP_Name, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that holds another type, such as an int, throws ClassCastException.
     */
    private static String getStringValue(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    /**
     * A null value removes the key, so the getter gives its default again.
     */
    private static void setStringValue(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following get sees the new value.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setUSERID(Context context, String userid) {
        setStringValue(context, "System.UserId", userid);
    }

    public static String getPUSHALIAS(Context context) {
        return getStringValue(context, "System.PushAlias", "");
    }

    public static void setPUSHALIAS(Context context, String alias) {
        setStringValue(context, "System.PushAlias", alias);
    }

    /**
     * 逗号分隔的Tag
     */
    public static String getPUSHTAGS(Context context) {
        return getStringValue(context, "System.PushTags", "");
    }

    public static void setPUSHTAGS(Context context, String tags) {
        setStringValue(context, "System.PushTags", tags);
    }

    /**
     * "" until a configuration was stored.
     */
    public static String getSystemConfigVersion(Context context) {
        return getStringValue(context, "System.ConfigVersion", "");
    }

    public static void setSystemConfigVersion(Context context, String configversion) {
        setStringValue(context, "System.ConfigVersion", configversion);
    }

    /**
     * An empty root URL makes SyncCookie skip writing the cookie.
     */
    public static String getSystemRootUrl(Context context) {
        return getStringValue(context, "System.RootUrl", "");
    }

    public static void setSystemRootUrl(Context context, String rooturl) {
        setStringValue(context, "System.RootUrl", rooturl);
    }

    public static String getSystemRootPathUrl(Context context) {
        return getStringValue(context, "System.RootPathUrl", "");
    }

    public static void setSystemRootPathUrl(Context context, String rootpathurl) {
        setStringValue(context, "System.RootPathUrl", rootpathurl);
    }

    public static String getSystemMyDataPathUrl(Context context) {
        return getStringValue(context, "System.MyDataPathUrl", "");
    }

    public static void setSystemMyDataPathUrl(Context context, String mydatapathurl) {
        setStringValue(context, "System.MyDataPathUrl", mydatapathurl);
    }

    public static String getSystemMorePathUrl(Context context) {
        return getStringValue(context, "System.MorePathUrl", "");
    }

    public static void setSystemMorePathUrl(Context context, String morepathurl) {
        setStringValue(context, "System.MorePathUrl", morepathurl);
    }

    /**
     * 导航栏背景色, 例如 "#FF1E88E5"(未设定时)
     */
    public static String getSystemHeaderColor(Context context) {
        return getStringValue(context, "System.HeaderColor", default_headercolor);
    }

    public static void setSystemHeaderColor(Context context, String headercolor) {
        setStringValue(context, "System.HeaderColor", headercolor);
    }

    /**
     * 推送注册状态, 服务器下发的原文; 未设定时为""
     */
    public static String getSystemPushRegStatus(Context context) {
        return getStringValue(context, "System.PushRegStatus", "");
    }

    public static void setSystemPushRegStatus(Context context, String pushregstatus) {
        setStringValue(context, "System.PushRegStatus", pushregstatus);
    }

    /**
     * 数据刷新间隔, 服务器下发的原文; 未设定时为""
     */
    public static String getSystemPullDataInterval(Context context) {
        return getStringValue(context, "System.PullDataInterval", "");
    }

    public static void setSystemPullDataInterval(Context context, String pulldatainterval) {
        setStringValue(context, "System.PullDataInterval", pulldatainterval);
    }

    /**
     * 页面(1 首页, 2 车辆列表, 4 我的 …)的状态; 1 = 隐藏底部栏, 未设定时为0
     */
    public static int getSystemHomePageStatus(Context context, int index) {
        // Each page has its own key, so index 2 reads "System.HomePageStatus.2"; this value is
        // stored as an int, unlike the string settings.
        return getSharedPreferences(context).getInt("System.HomePageStatus." + index, 0);
    }

    public static void setSystemHomePageStatus(Context context, int index, int status) {
        getSharedPreferences(context).edit().putInt("System.HomePageStatus." + index, status).apply();
    }
    //endregion
}
