/*
 * Reads a raw resource as text by opening its stream and joining its lines, and closes the stream
 * even when reading fails.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceUtils {

    /**
     * read inputStream as text
     *
     * @throws Exception
     */
    private static String readStream(InputStream is) throws Exception {

        // The reader uses the platform default charset.
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line;
        StringBuilder result = new StringBuilder("");

        while ((line = bufferedReader.readLine()) != null) {
            result.append(line);
            // A newline follows every line, the last one included, and "\r\n" endings become "\n";
            // an empty resource gives an empty string.
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * 读取raw资源中的文本，失败时返回null
     *
     * @param context     context
     * @param rawResource raw资源id
     */
    public static String readRawResource(Context context, int rawResource) {
        try {
            InputStream is = context.getResources().openRawResource(rawResource);
            try {
                return readStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as an unknown resource id, is printed and yields null.
        return null;

    }

}
