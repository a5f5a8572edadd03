package cn.lannenia.wlweather.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.File;

/**
 * Shares one image to WeChat: hands the image file to WeChat's app with a send intent. Share type
 * 0 = a friend, 1 = moments.
 */
public class WeChatShareAction {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private String description;
    private int shareType;
    private WXImageObject mediaObject;
    private Bitmap thumbBitmap;

    public WeChatShareAction(Activity activity) {
        this.activity = activity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setMediaObject(WXImageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public void share() {
        if (activity == null || mediaObject == null || mediaObject.imagePath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(WECHAT_PACKAGE);
        // WeChat reads the image through the app's FileProvider, since a file:// address handed to
        // another app throws from Android 7 on.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".HHFileProvider", new File(mediaObject.imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        intent.putExtra("share_scene", shareType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
