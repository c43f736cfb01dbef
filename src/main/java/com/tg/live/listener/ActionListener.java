/*
 * Two-outcome callback: the action either completes or is cancelled.
 */
package com.tg.live.listener;

public interface ActionListener {

    void onComplete();

    void onCancel();
}
