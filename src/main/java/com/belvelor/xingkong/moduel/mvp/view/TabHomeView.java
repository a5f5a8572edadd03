package com.belvelor.xingkong.moduel.mvp.view;

/**
 * 主页视图：presenter 目前不回调它
 */
public interface TabHomeView {
}
