/*
 * Logging helpers that tag each message with the calling class, method and line. Each level can be
 * switched off through its public flag.
 */
package com.belvelor.xingkong.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    private static int LOG_MAXLENGTH = 2000;


    // 获取调用者资料
    private static String getCallerTag() {
        // Depth 4 assumes this method is reached directly from d, e, i or w; an extra wrapper
        // frame would tag the wrong caller.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        String callerClazzName = ste.getClassName(); // 取得类名
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String methodName = ste.getMethodName(); // 取得方法名
        int lineNum = ste.getLineNumber();// 取得行号
        String tag = String.format("%s.%s(L:%d)", callerClazzName, methodName, lineNum);
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }

    public static String tagPrefix = "--------";
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;


    // 以下是使用默认tag的函数
    public static void d(String msg) {
        if (debugEnabled) {
            Log.d(getCallerTag(), msg);

        }
    }

    public static void e(String msg) {
        if (errorEnabled) {
            Log.e(getCallerTag(), msg);
        }
    }

    public static void i(String msg) {
        if (!infoEnabled) {
            return;
        }

        String tag = getCallerTag();
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // Messages are split into 2000-character pieces, so a 4500-character message logs 0–2000,
        // 2000–4000 and 4000–4500. The cap of 100 passes drops anything past 200,000 characters.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.i(tag, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.i(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

    public static void w(String msg) {
        if (warnEnabled) {
            Log.w(getCallerTag(), msg);
        }
    }


}
