/*
 * Names four ways a click is opened, each with the int code from 1 to 4 that jumpByType matches.
 */
package com.belvelor.xingkong.utils;

/**
 * @Description: 跳转类型
 */
public enum JumpType {

    // 深链
    JUMP_DEEP_LINK(1),
    // 外部浏览器
    JUMP_OUT_H5(2),
    // 无title内部h5
    JUMP_INNER_H5_NO_TITLE(3),
    // 有title内部h5
    JUMP_INNER_H5_WITH_TITLE(4);

    private int value = 0;

    JumpType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
