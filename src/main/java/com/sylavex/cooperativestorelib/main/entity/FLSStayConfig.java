/*
 * Only public fields and no logic: whatever builds the dialog fills them, and adConfig supplies
 * its ad sources.
 */
package com.sylavex.cooperativestorelib.main.entity;

import com.sylavex.cooperativestorelib.main.AdConfig;

/** What the "stay" dialog shows when a user leaves a task early, and its ad setup. */
public class FLSStayConfig {
    public AdConfig adConfig;
    public String detainTaskImgTopTu;
    public String detainTaskImgBtnContinue;
    public String detainTaskMsgMiddleOne;
    public String detainTaskMsgMiddleTwo;
    public String detainTaskMsgMiddleThree;
}
