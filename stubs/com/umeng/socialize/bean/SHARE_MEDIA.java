// Stand-in for the Umeng share SDK's platform list (only the platforms the code names), with each
// platform's app package.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    /**
     * Same app as WEIXIN, so chat and moments look alike here.
     */
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
