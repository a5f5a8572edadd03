/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvelor.xingkong.ui.home;

public class EmptyHomeHolder {
}
