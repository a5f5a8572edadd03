/*
 * Lazily created singleton that reads a device identifier from a system content provider. Support
 * is decided once, in the constructor, from a system property read by reflection, and getOaid
 * queries the provider only when that flag is set.
 */
package cn.lannenia.wlweather.deviceid2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.ralvitor.logger.Logger;

public class DeviceIdentifier {
    private static volatile DeviceIdentifier sInstance = null;
    private Context mContext;
    /**
     * Set only in the constructor and never changed later.
     */
    private boolean mSupported = false;

    private DeviceIdentifier(Context context) {
        this.mContext = context;
        String supported = getSystemProperty("persist.sys.identifierid.supported", "0");
        // Only the exact value "1" turns support on; the reflective fallback and any other value
        // leave it off.
        if (supported == null || !"1".equals(supported)) {
            this.mSupported = false;
        } else {
            this.mSupported = true;
        }
    }

    /**
     * Double-checked locking on a volatile field creates one instance; the context from the first
     * call is kept and the contexts passed in later calls are ignored.
     */
    public static DeviceIdentifier getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceIdentifier.class) {
                if (sInstance == null) {
                    sInstance = new DeviceIdentifier(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Any Throwable from the query is logged and turned into null, so callers see "no id" instead
     * of an exception.
     */
    private String getId(int type, String packageName) {
        try {
            return queryProvider(this.mContext, type, null);
        } catch (Throwable th) {
            Logger.logError(th);
            return null;
        }
    }

    /** Reads the "value" column of the vivo identifier provider; failures are logged and yield the value read so far. */
    private static String queryProvider(Context context, int type, String packageName) {
        String value = null;
        Cursor cursor = null;
        try {
            Uri uri;
            // Type 0 asks for the OAID path, while types 1 and 2 add the package name to the path.
            switch (type) {
                case 0:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    break;
                case 1:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + packageName);
                    break;
                case 2:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + packageName);
                    break;
                default:
                    uri = null;
                    break;
            }
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row's "value" column is read; no row, or a null cursor, leaves the
            // result null.
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Throwable th) {
            Logger.logError(th);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden platform class, so it is reached through reflection; if
            // lookup or the call fails, the given default is returned.
            return (String) cls.getMethod("get", new Class[]{String.class, String.class}).invoke(cls, new Object[]{key, "unknown"});
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public final boolean isSupported() {
        return this.mSupported;
    }

    public final String getOaid() {
        if (!this.mSupported) {
            return null;
        }
        return getId(0, null);
    }
}
