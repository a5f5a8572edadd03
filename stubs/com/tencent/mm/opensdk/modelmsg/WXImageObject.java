// Stand-in for the WeChat open SDK's image message object: the path of the image to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject {
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
