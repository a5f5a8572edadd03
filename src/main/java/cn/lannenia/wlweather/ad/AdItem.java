/*
 * A serializable value object for one ad request whose only logic is the constructor. It copies
 * the id and the SDK name into their alias fields. Each alias is a separate public, non-final
 * field, so writing one later does not change the others.
 */
package cn.lannenia.wlweather.ad;

import cn.lannenia.weather.advert.model.bean.AdDexBean;

import java.io.Serializable;

/**
 * One ad to load: the request id, the ad SDK ("toutiao", "gdt", "ks", "screen", ...) and the
 * SDK's ad slot id. The callers read the id and the SDK under several names; those are set once,
 * here, from the two values and never written elsewhere.
 */
public class AdItem implements Serializable {

    /**
     * The request id, which the constructor copies into adSource and priority.
     */
    public long id;
    /** Same as id: the request id the splash listeners report. */
    public long adSource;
    /** Same as id: the queue order of the feed loader. */
    public long priority;

    public String sdkName;
    /** Same as sdkName. */
    public String platform;
    /** Same as sdkName. */
    public String sdk;
    /** Same as sdkName. */
    public String sdkType;
    /** Same as sdkName: the source the splash listeners report. */
    public String adPosition;

    /**
     * The SDK's ad slot id, stored unchanged.
     */
    public String adId;

    /** The server's ad this item was taken from, when there is one. */
    public AdDexBean adDexBean;

    /**
     * adDexBean is not set here and stays null until assigned.
     */
    public AdItem(long id, String sdkName, String adId) {
        this.id = id;
        this.adSource = id;
        this.priority = id;
        this.sdkName = sdkName;
        this.platform = sdkName;
        this.sdk = sdkName;
        this.sdkType = sdkName;
        this.adPosition = sdkName;
        this.adId = adId;
    }
}
