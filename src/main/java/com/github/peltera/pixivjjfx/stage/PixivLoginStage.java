/*
 * Shows a JavaFX WebView that loads the pixiv login page with a PKCE challenge, then watches the
 * page location for the callback URL and hands the authorization code in it to a listener. Build
 * the stage through the Builder, because construction must run on the FX thread; login also does
 * its work there and returns before the user finishes.
 */
package com.github.peltera.pixivjjfx.stage;

import com.github.peltera.pixivjjfx.pkce.CodeChallenge;

import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;
import org.checkerframework.checker.nullness.qual.NonNull;

public class PixivLoginStage extends Stage {
    /**
     * Read once when the class loads, so the property must be set before the class is first used.
     */
    private static final String WEB_URL = System.getProperty("pixiv.web.url", "https://app-api.pixiv.net/web/v1");

    private final WebView webView = new WebView();

    private PixivLoginStage() {
        setScene(new Scene(webView));
    }

    public void login(@NonNull CodeChallenge codeChallenge, @NonNull String codeVerifier,
            @NonNull LoginStageListener listener) {
        Platform.runLater(() -> {
            WebEngine engine = webView.getEngine();
            engine.setOnError(listener::onWebError);
            engine.locationProperty().addListener((observable, oldLocation, location) -> {
                if (location.startsWith(WEB_URL + "/users/auth/pixiv/callback")) {
                    hide();
                    // The code is the text after the first "code=" up to the next "&", so
                    // "...callback?code=abc&via=login" gives "abc".
                    listener.onAuthCode(StringUtils.substringBefore(StringUtils.substringAfter(location, "code="), "&"));
                }
            });
            engine.load(WEB_URL + "/login?code_challenge=" + codeChallenge.generate(codeVerifier)
                    + "&code_challenge_method=" + codeChallenge.getMethod());
            show();
        });
    }

    public static class Builder {
        public @NonNull PixivLoginStage buildInFxThread() throws Exception {
            // FutureTask runs the constructor on the FX thread, and get blocks the caller until it
            // finishes, so this must not be called from the FX thread itself.
            FutureTask<PixivLoginStage> task = new FutureTask<>(PixivLoginStage::new);
            Platform.runLater(task);
            return task.get();
        }
    }
}
