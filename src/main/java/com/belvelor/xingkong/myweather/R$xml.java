/*
 * Holds integer IDs that code passes to Android to load two XML resources.
 */
package com.belvelor.xingkong.myweather;

public final class R$xml {
    private R$xml() {
    }

    public static final int hfsdk_file_paths = 2131886082;

    public static final int ksad_file_paths = 2131886085;
}
