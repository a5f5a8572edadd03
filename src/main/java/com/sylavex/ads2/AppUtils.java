/*
 * Static helpers for the ad pages: screen width and px-to-dp conversion, a blocking download, APK
 * install intents, media scanning, opening URIs and package-presence checks. downloadFile is the
 * centre of the file. It streams a URL into a folder under external storage on the calling thread.
 * Every result goes back to the WebView as a task posted to the activity's main looper, so callers
 * run it off the main thread. The progress mark lastReportedBytes is a static shared by all calls,
 * and each download resets it on entry.
 */
package com.sylavex.ads2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sylavex.cooperativestorelib.main.FLSManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AppUtils {

    /**
     * Reads the raw pixel width of the default display through WindowManager metrics, with no
     * density conversion.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Divides by the density factor and adds 0.5 before truncating, which rounds to nearest. For
     * example, 300 px at density 2.0 gives 150.5, truncated to 150, while 301 px gives 151.0,
     * which is 151.
     */
    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Byte count at which the last progress task was posted. downloadFile zeroes it on entry and
     * moves it forward inside its read loop.
     */
    public static long lastReportedBytes = 0;

    public static long setLastReportedBytes(long lastReportedBytes) {
        AppUtils.lastReportedBytes = lastReportedBytes;
        return lastReportedBytes;
    }

    /**
     * Returns the directory part up to and including the last separator, so /a/b/c gives /a/b/. A
     * trailing separator is stepped over first, so /a/b/c/ also gives /a/b/.
     */
    public static final String getParentPath(String strPath) {

        // This value is returned for empty input, for a path with no separator or only one at
        // index 0, and when an exception is caught.
        String parPath = File.separator;

        try {
            if (!TextUtils.isEmpty(strPath)) {
                int lastPos = strPath.lastIndexOf(File.separator);
                if (lastPos > 0) {
                    if (lastPos == strPath.length() - 1) {
                        String subPath = strPath.substring(0, strPath.length() - 2);
                        int Pos = subPath.lastIndexOf(File.separator);
                        parPath = strPath.substring(0, Pos + 1);
                    } else {
                        parPath = strPath.substring(0, lastPos + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parPath;

    }

    /**
     * The order on the main thread is: progress tasks during the loop, then the completion task,
     * then, for APKs only, the install task 500 ms later. Any exception replaces all of these with
     * a single failure task.
     */
    public static void downloadFile(final Activity activity, String downloadUrl, final String eventName, final WebView webView) {
        if (lastReportedBytes != 0) {
            lastReportedBytes = 0;
        }

        try {
            final String myUpdateDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cooperative";
            long downloadTime = System.currentTimeMillis();
            // The name is everything after the last slash, including any query string.
            final String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in = conn.getInputStream();
            int fileSize = conn.getContentLength();
            // getContentLength returns -1 when the server sends no length, so such downloads
            // always end in the failure task. The size is passed to every progress task.
            if (fileSize <= 0) {
                throw new RuntimeException("无法获知文件大小 ");
            }
            if (in == null) {
                throw new RuntimeException("stream is null");
            }
            File file = new File(myUpdateDir);
            // Creates the parent of the target folder and then the folder itself when they are
            // absent. A failed mkdirs shows up later as a FileOutputStream exception, which goes
            // to the catch.
            File parpath = new File(getParentPath(myUpdateDir));
            if (!parpath.exists()) {
                parpath.mkdirs();
            }
            if (!file.exists()) {
                file.mkdirs();
            }

            File manifestFile = new File(myUpdateDir, fileName);
            // Deletes an earlier file with the same name so the new body is written from scratch.
            if (manifestFile.exists()) {
                manifestFile.delete();
            }
            FileOutputStream out = new FileOutputStream(myUpdateDir + "/" + fileName);

            byte[] tmpByte = new byte[1024];
            int len = 0;
            int total = 0;
            while ((len = in.read(tmpByte)) != -1) {
                out.write(tmpByte, 0, len);
                total += len;
                // Fires once more than 1,000,000 bytes have arrived since the mark. If every read
                // fills the 1024-byte buffer, the first post comes at 977 reads, which is
                // 1,000,448 bytes.
                if (total - lastReportedBytes > 1000000L) {
                    // 更新进度; the mark moves here, so each further MB posts one report.
                    lastReportedBytes = total;
                    Handler mainHandler = new Handler(activity.getMainLooper());
                    mainHandler.post(new DownloadProgressJsTask(total, webView, fileSize, eventName));
                }
            }

            in.close();
            out.close();
            // The completion task posted just below has no delay, so it runs before this install
            // task.
            if (fileName.endsWith("apk")) {
                Handler mainHandler = new Handler(activity.getMainLooper());
                mainHandler.postDelayed(new InstallApkTask(webView, myUpdateDir, fileName), 500);
            }
            Handler mainHandler = new Handler(activity.getMainLooper());
            mainHandler.post(new InstallCompleteJsTask(myUpdateDir, fileName, webView, eventName));
        } catch (Exception e) {
            // This catches everything, including the size and null-stream checks above. The
            // exception is handed to the failure task.
            Handler mainHandler = new Handler(activity.getMainLooper());
            mainHandler.post(new DownloadFailJsTask(webView, e, eventName));
            return;
        }
    }


    /**
     * 安装 apk
     *
     * @param context 上下文
     * @param file    文件
     */
    public static void installApk(@NonNull Context context, @NonNull File file) {
        // Does nothing unless the file exists. From Android N on, file URIs can't leave the app,
        // so the file is shared as a content URI from the package's .HHFileProvider authority,
        // read access is granted, and the MIME type comes from the content resolver. Older
        // versions use a file URI with the APK MIME type set explicitly. NEW_TASK lets a
        // non-Activity context start the installer.
        if (context != null && file != null && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String type = null;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(FLSManager.getInstance().application, FLSManager.getInstance().application.getPackageName() + ".HHFileProvider", file);
                context.grantUriPermission(FLSManager.getInstance().application.getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                type = context.getContentResolver().getType(data);
            } else {
                data = Uri.fromFile(file);
                type = "application/vnd.android.package-archive";
            }
            intent.setDataAndType(data, type);
            context.startActivity(intent);
        }
    }

    /**
     * Sends the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast so the media scanner indexes the file.
     */
    public static void scanMediaFile(File file, Context context) {
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri localUri = Uri.fromFile(file);
        scanIntent.setData(localUri);
        context.sendBroadcast(scanIntent);
    }

    public static void openUri(String url, Activity activity, WebView webView) {
        try {
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(url));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(myIntent);
        } catch (Exception e) {
        }
        if (url.startsWith("androidamap://route") && isAppInstalled(activity.getApplicationContext(), "com.autonavi.minimap")) {
            webView.goBack();
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without asking PackageManager. Otherwise a
        // NameNotFoundException leaves packageInfo null, which also gives false.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Logs and returns when com.tencent.mm is absent. Otherwise it starts that package's
     * LauncherUI as a launcher MAIN intent with request code 1000. The context is cast to
     * Activity, so callers must pass an Activity.
     */
    public static final void openWeChat(Context context) {
        if (!hasPackage(context, "com.tencent.mm")) {
            Log.d("Share", "openWeiXinAPP = " + "未安装微信");
            return;
        }
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    /**
     * Same presence test as isAppInstalled, but it queries with GET_GIDS and logs each outcome
     * under the Share tag. A null context or null name yields false.
     */
    public static boolean hasPackage(Context context, String name) {
        if (context == null || name == null) {
            Log.d("Share", "openWeiXinAPP = " + "未安装微信");
            return false;
        }
        boolean retval = false;
        try {
            context.getPackageManager().getPackageInfo(name, PackageManager.GET_GIDS);
            retval = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Share", "openWeiXinAPP = " + "未安装微信");
        }
        Log.d("Share", "openWeiXinAPP = " + "是否安装微信 = " + retval);
        return retval;
    }
}
