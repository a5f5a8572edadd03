/*
 * Holds only public fields and no logic. Whatever builds the popup sets them directly, and the
 * popup reads them back unchanged.
 */
package com.sylavex.cooperativestorelib.main;

/**
 * What the reward popup shows: its images, amounts and texts, whether it has a button, and the
 * ad setup for its ad and for the rewarded video behind the button.
 */
public class CallbackEntity {
    public AdConfig adConfig;
    public String p2OneImgTop;
    public String p2OnebelowLeftImg;
    public String p2OneBelowRightImg;
    public String p2OneButtonImg;
    public String p2OneBelowMiddleMsg;
    public String twoMoneyLeft;
    public String money;
    public String twoMoneyTip;
    public String twoMoneyUnit;
    /** 1 shows the button. */
    public int hasButton;
    /** 1 closes the popup after a button click. */
    public int twoBtnPopCloseStatus;
    /** Delay before the close button shows, in ms. */
    public long twoCloseTime;
}
