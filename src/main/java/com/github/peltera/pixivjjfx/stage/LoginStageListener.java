/*
 * Two callbacks for a login stage: one takes an auth code string, the other a web error event.
 */
package com.github.peltera.pixivjjfx.stage;

import javafx.scene.web.WebErrorEvent;

import org.checkerframework.checker.nullness.qual.NonNull;

public interface LoginStageListener {
    void onAuthCode(@NonNull String authCode);
    void onWebError(@NonNull WebErrorEvent event);
}
