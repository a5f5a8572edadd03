/*
 * Plain holder with two public fields and no logic; nothing here checks them, so pic_url may be
 * null.
 */
package cn.lannenia.weather.module.picture.model.bean;

/**
 * One beauty picture of the picture list: its id and the URL of the full picture.
 */
public class PictureBean {
    public long pic_id;
    public String pic_url;
}
