/*
 * Plain public-field message content; every field may be null when the payload omits it.
 */
package cn.lannenia.weather.module.main.model.bean;

/**
 * A push message's content, the object under "c" of the payload: what the notification shows
 * (title, content, optional image) and what its tap opens (type, protocol link).
 */
public class PushBean {
    public String title;
    public String content;
    public String img;
    public String type;
    public String protocol;
}
