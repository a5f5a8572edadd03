/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.lannenia.weather.module.main.ui;

class MainUiPlaceholder {
}
