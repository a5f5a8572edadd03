/*
 * Holds the integer resource IDs that code passes to the Android resource system to open the two
 * raw resources.
 */
package com.belvelor.xingkong.myweather;

public final class R$raw {
    private R$raw() {
    }

    public static final int area = 2131623936;

    public static final int ksad_detail_loading_amin_new = 2131623938;
}
