package com.tg.live.entity;

/**
 * The reply of a phone bind or captcha request.
 */
public class PhoneBindResponse {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
