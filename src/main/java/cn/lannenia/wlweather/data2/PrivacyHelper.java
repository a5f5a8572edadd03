/*
 * Wraps Prefs reads and writes for a privacy-agreement flag and several timestamps, each kept
 * under its own key. setUserPrivacyAgree sets the flag that isPrivacyAgreed reads, and
 * isNewInstallInRestrictedChannel measures time from the value saved by saveLaunchTime, not from
 * the first-install time.
 */
package cn.lannenia.wlweather.data2;

import cn.lannenia.weather.AppManager;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;

public class PrivacyHelper {

    public static boolean isPrivacyAgreed() {
        return Prefs.getBoolean2("0x0019", false);
    }

    /**
     * 渠道在列表内且距 0x0040 记录的时间不足两天时返回 false，否则返回 true
     */
    public static boolean isNewInstallInRestrictedChannel() {
        // Channels outside the list skip the time check entirely. Inside it, a missing saved time
        // reads as 0, so the elapsed time is huge and the method returns true.
        if (!StringUtils.contains("own,tencent,samsung,vivo,360,huawei,oppo,taobao,baidu,xiaomi,meizu,sogou,yyh,lenovo,chuizi,yybcpd", AppManager.getInstance().getChannel())) {
            return true;
        } else {
            long firstInstallTime = Prefs.getLong2("0x0040", 0);
            // 172800000 ms is 48 hours; with a time saved 10 hours ago the difference is
            // 36,000,000, below the limit, so the result is false.
            return !(System.currentTimeMillis() - firstInstallTime < 172800000);
        }
    }

    public static void saveLaunchTime() {
        Prefs.putLong("0x0040", System.currentTimeMillis());
    }

    public static void saveUpdateTime() {
        Prefs.putLong("0x0043", System.currentTimeMillis());
    }

    /**
     * Unlike the other savers, this stores a time passed in by the caller rather than the clock;
     * getFirstInstallTime returns 0 until it has run.
     */
    public static void saveFirstInstallTime(long time) {
        Prefs.putLong("0x0034", time);
    }

    public static long getFirstInstallTime() {
        return Prefs.getLong2("0x0034", 0);
    }

    public static void setUserPrivacyAgree() {
        Prefs.putBoolean("0x0019", true);
    }
}
