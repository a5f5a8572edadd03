/*
 * Package-private class that declares no fields or methods.
 */
package cn.lannenia.wlweather.imageloader;

class Constants {
}
