/*
 * Receives push SDK callbacks, and most of them are no-ops. A new client id is logged and stored,
 * push tags are resynced, and a registration event is reported. A transmitted payload is decoded,
 * logged and parsed as JSON. It reaches PushMessageHandler only when it holds an object under "c",
 * and a receive event is reported after that.
 */
package cn.lannenia.weather.push;

import android.content.Context;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.helper.ClientIdHelper;
import cn.lannenia.wlweather.repository.WeatherRepository;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

public class WlWeatherIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gTNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gTNotificationMessage) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gTCmdMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        StringBuilder sb = new StringBuilder();
        sb.append("Receive push cid is [");
        sb.append(clientId);
        sb.append("]");
        Logger.d(sb.toString());
        // The id is stored before tag sync and reporting, which run in that order right after.
        ClientIdHelper.setCid(clientId);
        WeatherRepository.syncPushTags();
        AnalyticsReporter.reportEvent(context, "push_register", -1L, 9);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gTTransmitMessage) {
        // The task and message ids travel with the payload to the handler, alongside the JSON
        // text.
        String taskId = gTTransmitMessage.getTaskId();
        String messageId = gTTransmitMessage.getMessageId();
        byte[] payload = gTTransmitMessage.getPayload();
        // A null payload is ignored without any log.
        if (payload != null) {
            // Decoded with the platform default charset.
            String message = new String(payload);
            StringBuilder sb = new StringBuilder();
            sb.append("Receive push message \uff1a[");
            sb.append(message);
            sb.append("]");
            Logger.d(sb.toString());
            try {
                JSONObject jSONObject = new JSONObject(message);
                // Payloads without a JSON object under "c" are dropped silently and are not
                // reported.
                if (jSONObject.optJSONObject("c") != null) {
                    // The parsed object is re-serialized, so the handler gets normalized JSON
                    // rather than the raw payload text.
                    PushMessageHandler.handlePushMessage(context, jSONObject.toString(), messageId, taskId);
                    AnalyticsReporter.reportEvent(context, "push_msg_receive", -1L, 9);
                }
            } catch (Exception e) {
                // Malformed JSON, or an exception from the handler, is only logged. The message is
                // not retried, and no receive event is reported.
                Logger.e(e.getMessage());
            }
        }
    }
}
