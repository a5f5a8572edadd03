/*
 * Turns a request object into an OkHttp JSON body. The object is first serialized with Gson. When
 * a saved token exists, a "token" field is spliced in before the last closing brace. Any exception
 * while building the body is caught, and null is returned.
 */
package com.belvelor.xingkong.net;

import cn.lannenia.wlweather.adinit.AdInitializer;

import com.belvelor.xingkong.utils.GsonUtils;
import com.belvelor.xingkong.utils.LogUtils;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.belvelor.xingkong.utils.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    /**
     * 创建请求对象
     */
    public static RequestBody creatRequest(Object jsonString) {
        RequestBody body = null;
        try {
            String param = "";
            param = GsonUtils.toJsonOrThrow(jsonString);
            // 新增token
            if (StringUtils.isNotEmpty(param) && param.contains("}") && StringUtils.isNotEmpty(SharedPrefUtils.getToken(AdInitializer.getApplication()))) {
                // Cuts at the last "}" and appends the field, so {"cityId":"101"} with token abc
                // becomes {"cityId":"101","token":"abc"}.
                param = param.substring(0, param.lastIndexOf("}")) + ",\"token\":\"" + SharedPrefUtils.getToken(AdInitializer.getApplication()) + "\"}";
            } else {
                LogUtils.e("参数出错，加token失败");
            }

            LogUtils.d("请求参数：" + param);
            // OkHttp 3 encodes the string with the charset named in the media type, here UTF-8.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if serialization or body creation threw, so callers must handle a null body.
        return body;
    }
}
