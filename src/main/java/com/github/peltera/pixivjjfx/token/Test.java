/*
 * Manual runner that launches JavaFX and, on a worker thread, wires an OAuth client, a threaded
 * token refresher and a login stage into a WebView token provider. It prints the access token
 * returned and always closes the client and refresher, even after a failure.
 */
package com.github.peltera.pixivjjfx.token;

import com.github.peltera.pixivj.oauth.PixivOAuthClient;
import com.github.peltera.pixivj.token.ThreadedTokenRefresher;
import com.github.peltera.pixivj.token.TokenRefresher;
import com.github.peltera.pixivjjfx.stage.PixivLoginStage;

import java.io.Closeable;

import javafx.application.Application;
import javafx.stage.Stage;

public class Test extends Application {
    @Override
    public void start(Stage primaryStage) {
        // The work runs on a new thread, so start returns without waiting for the token.
        new Thread(() -> {
            // Both start as null outside the try, so finally can close whichever was built before
            // a failure.
            PixivOAuthClient authClient = null;
            TokenRefresher tokenRefresher = null;
            try {
                authClient = new PixivOAuthClient.Builder()
                        .build();
                tokenRefresher = new ThreadedTokenRefresher.Builder()
                        .setAuthClient(authClient)
                        .build();
                PixivLoginStage loginStage = new PixivLoginStage.Builder()
                        .buildInFxThread();
                WebViewTokenProvider tokenProvider = new WebViewTokenProvider.Builder()
                        .setAuthClient(authClient)
                        .setTokenRefresher(tokenRefresher)
                        .setLoginStage(loginStage)
                        .build();
                String accessToken = tokenProvider.getAccessToken();
                System.out.printf("Access token: %s", accessToken);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeQuietly(authClient);
                closeQuietly(tokenRefresher);
            }
        }).start();
    }

    /**
     * Null means the builder failed before assignment. Close errors are swallowed, so the second
     * resource is still closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {}
    }

    public static void main(String[] args) {
        launch();
    }
}
