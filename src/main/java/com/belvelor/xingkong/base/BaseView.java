package com.belvelor.xingkong.base;

/**
 * Presenter实现的标记接口
 */

public interface BaseView<V> {
}
