/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.lannenia.weather.module.weather.component.widget;

class EmptyPlaceholder {
}
