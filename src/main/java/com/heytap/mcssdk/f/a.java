/*
 * Byte and string helpers; b(String) builds a key from the class constant by swapping adjacent
 * UTF-8 bytes and passes it, with the input, to b.a.
 */
package com.heytap.mcssdk.f;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class a {
    public static final String a = "com.nearme.mcs";

    // 由常量的UTF-8字节两两交换得到DES密钥
    private static String a() {
        byte[] utf8Bytes = a(a);
        a(utf8Bytes);
        if (utf8Bytes != null) {
            return new String(utf8Bytes, Charset.forName("UTF-8"));
        }
        return "";
    }

    public static byte[] a(String str) {
        if (str != null) {
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException unused) {
            }
        }
        // Null input or a missing UTF-8 charset gives an empty array.
        return new byte[0];
    }

    /**
     * Swaps each pair of bytes in place and returns the same array; with an odd length the last
     * byte stays, so {1,2,3} becomes {2,1,3}.
     */
    public static byte[] a(byte[] bArr) {
        int length = bArr.length;
        int i = length % 2;
        for (int i2 = 0; i2 < (i == 0 ? bArr.length : bArr.length - 1); i2 += 2) {
            byte b = bArr[i2];
            bArr[i2] = bArr[i2 + 1];
            bArr[i2 + 1] = b;
        }
        return bArr;
    }

    public static String b(String str) {
        // Empty input, or any exception from b.a, yields an empty string; the exception message
        // goes to c.e with a prefix.
        if (!TextUtils.isEmpty(str)) {
            try {
                return b.a(str, a());
            } catch (Exception e) {
                c.e("desDecrypt-" + e.getMessage());
            }
        }
        return "";
    }
}
