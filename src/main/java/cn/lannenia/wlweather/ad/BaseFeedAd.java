/*
 * An abstract, serializable view model of a loaded feed ad. Each subclass supplies the title,
 * description, main image, icon and image list, and adId is a plain public field.
 */
package cn.lannenia.wlweather.ad;

import java.io.Serializable;
import java.util.List;

/**
 * A loaded feed ad of any SDK, as the feed views show it.
 */
public abstract class BaseFeedAd implements Serializable {

    /** The SDK's ad slot id the ad was loaded for. */
    public String adId;

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getImgUrl();

    public abstract String getIconUrl();

    public abstract List<String> getImageArray();
}
