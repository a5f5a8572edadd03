/*
 * Holds the text of one banner line, which ScrollTask reads for display.
 */
package com.belvelor.xingkong.ui.views;

/**
 * One line of ScrollTextView.
 */
public class ScrollItem {
    public String text;
}
