/*
 * Single-method callback that receives one string result.
 */
package com.tg.live.listener;

public interface StringCallback {
    void onResult(String newName);
}
