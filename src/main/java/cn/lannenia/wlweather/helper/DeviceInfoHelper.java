/*
 * Keeps a small key-value store as one JSON object in a file named dev_info under a system folder
 * on external storage. getDeviceInfo reads the file's first line, and getInfoValue parses that
 * line and looks up one key. putInfoValue reads the object, adds one key and rewrites the whole
 * file. Failures are printed and swallowed, so callers get an empty string or an unchanged file
 * rather than an exception.
 */
package cn.lannenia.wlweather.helper;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    /**
     * Computed once when the class loads, from the external storage path at that moment.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/system/";
    private static String temp = "dev_info";

    public static String getInfoValue(String key) {
        String value = "";
        try {
            String deviceInfo = getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                // optString returns an empty string when the key is missing.
                value = new JSONObject(deviceInfo).optString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putInfoValue(String key, String value) {
        try {
            // Null or empty values are dropped, so this method cannot clear a key.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String rawObj = getDeviceInfo();
            JSONObject obj = null;
            try {
                if (TextUtils.isEmpty(rawObj)) {
                    obj = new JSONObject();
                } else {
                    obj = new JSONObject(rawObj);
                }
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (obj == null) {
                return;
            }

            File baseDirFile = new File(baseDir);
            if (!baseDirFile.exists()) {
                baseDirFile.mkdirs();
            }
            File tempFile = new File(baseDir + temp);
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            // FileOutputStream truncates the file, so it holds only the latest full object.
            // JSONObject.toString emits no line breaks, which keeps the object readable by the
            // single readLine in getDeviceInfo.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bos.write(obj.toString().getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
    }

    public static String getDeviceInfo() {
        String rawObj = "";
        try {
            File tempFile = new File(baseDir + temp);
            if (tempFile.exists()) {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tempFile)));
                // On an empty file readLine returns null, which is turned into an empty string
                // below.
                rawObj = br.readLine();
                br.close();
                if (TextUtils.isEmpty(rawObj)) {
                    rawObj = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawObj;
    }
}
