/*
 * Supplies the app identity, version, channel, tags and extra key-value data that CrashState.setup
 * passes to CrashConfig when the SDK initializes.
 */
package cn.lannenia.wlweather.crash;

import java.util.List;
import java.util.Map;

public interface CrashParams {

    String getAppId();

    String getVersionName();

    String getChannel();

    List<String> getTags();

    Map<String, Object> getAttachments();

    Map<String, Object> getExtraParams();

    Map<String, Integer> getIntegerParams();
}
