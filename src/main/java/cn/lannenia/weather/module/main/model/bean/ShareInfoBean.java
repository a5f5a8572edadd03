/*
 * Plain share payload; Serializable, so it can be passed in an Intent.
 */
package cn.lannenia.weather.module.main.model.bean;

import java.io.Serializable;

/**
 * What a share shows: title, sub title (description), link and thumbnail URL.
 */
public class ShareInfoBean implements Serializable {
    public String title;
    public String subTitle;
    public String linkUrl;
    public String imgUrl;
}
