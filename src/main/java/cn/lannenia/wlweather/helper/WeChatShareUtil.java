/*
 * Shares an image file to WeChat and copies text to the clipboard. shareImage first checks the
 * target app through isAppInstalled. It then builds an image message pointing at the file's
 * absolute path and attaches a thumbnail decoded from that file through BitmapSaver. Finally it
 * hands both to WeChatShareAction, with the city name as description and the caller's share type.
 * Failures surface only as toasts or printed stack traces, and nothing is returned.
 */
package cn.lannenia.wlweather.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.share.WeChatShareAction;
import cn.lannenia.wlweather.toast.ToastManager;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.File;

public class WeChatShareUtil {

    /**
     * The checks run in order: WeChat installed, then the image file exists. Each failed check
     * shows a toast and stops. Any exception, including a null imgFile, is printed and swallowed,
     * so the user sees nothing.
     */
    public static void shareImage(Activity activity, File imgFile, String cityName, int type) {
        try {
            // "com.tencent.mm" is WeChat's package name.
            boolean isAppInstalled = isAppInstalled(activity, "com.tencent.mm");
            if (!isAppInstalled) {
                ToastManager.getInstance().showToast(activity, R.string.install_wx);
                return;
            }
            if (!imgFile.exists()) {
                ToastManager.getInstance().showToast(activity, R.string.pic_save_error);
                return;
            }
            WXImageObject imageObject = new WXImageObject();
            // The message refers to the file by its path rather than carrying the image bytes.
            imageObject.setImagePath(imgFile.getAbsolutePath());
            WeChatShareAction action = new WeChatShareAction(activity);
            action.setDescription(cityName);
            // type is passed through unchanged; its meaning belongs to WeChatShareAction.
            action.setShareType(type);
            action.setMediaObject(imageObject);
            // The thumbnail is decoded from the same file that is shared.
            Bitmap shareBmp = BitmapSaver.decodeFile(imgFile);
            // If the file cannot be decoded, decodeFile yields null and a null thumbnail is passed
            // on.
            action.setThumbBitmap(shareBmp);
            action.share();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Flag 0 asks for no extra package details. NameNotFoundException leaves packageInfo null, so
     * the result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context throws NullPointerException here, which this method does not catch;
        // inside shareImage the surrounding catch absorbs it.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied and no error is raised. "share"
        // is only the clip's label.
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText("share", content);
            // This replaces whatever clip was there before.
            cm.setPrimaryClip(mClipData);
        }
    }
}
