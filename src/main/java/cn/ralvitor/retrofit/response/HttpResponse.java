/*
 * Generic envelope filled by Gson; isSuccess compares code with CODE_SUCCESS.
 */
package cn.ralvitor.retrofit.response;

/**
 * The servers' answer envelope: {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class HttpResponse<T> {
    public static final int CODE_SUCCESS = 0;

    /**
     * Starts at -1, so a body without a code field reads as a failure.
     */
    public int code = -1;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
