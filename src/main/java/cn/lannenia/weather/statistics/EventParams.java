/*
 * Plain holder of six package-visible string fields, each defaulting to empty.
 */
package cn.lannenia.weather.statistics;

public class EventParams {
    String page = "";
    String source = "";
    String module = "";
    String content = "";
    String args = "";
    String position = "";
}
