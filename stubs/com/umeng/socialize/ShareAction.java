// Stand-in for the Umeng share SDK's ShareAction: hands the share on to the platform's app with a
// plain ACTION_SEND intent and reports start, then result or error, to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage[] images;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.images = images;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        StringBuilder body = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) body.append(web.getTitle()).append('\n');
            if (web.getDescription() != null) body.append(web.getDescription()).append('\n');
            if (web.toUrl() != null) body.append(web.toUrl());
        } else if (text != null) {
            body.append(text);
        }
        // Only text is sent: images from withMedias and the web card's thumbnail are never
        // attached.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (platform != null) {
            intent.setPackage(platform.getPackageName());
        }
        try {
            activity.startActivity(intent);
            if (callback != null) {
                // The result is reported as soon as the app opens, not when the share is done, and
                // onCancel is never called, unlike the Umeng SDK.
                callback.onResult(platform);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
