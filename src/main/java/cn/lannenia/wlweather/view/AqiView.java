package cn.lannenia.wlweather.view;

/**
 * View side of the screens that show what they were given and ask no presenter for data.
 */
public interface AqiView {
}
