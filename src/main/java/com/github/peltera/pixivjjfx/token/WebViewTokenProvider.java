/*
 * Supplies a pixiv access token and runs a browser login only when the token refresher holds none.
 * getAccessToken creates a PKCE verifier and opens the login stage with its S256 challenge. It
 * then blocks until the stage reports a code or a web error through the listener methods, and
 * exchanges the code and verifier for a token that it stores in the refresher. The Builder must
 * set all three collaborators before getAccessToken is called.
 */
package com.github.peltera.pixivjjfx.token;

import com.github.peltera.pixivj.oauth.PixivOAuthClient;
import com.github.peltera.pixivj.token.TokenRefresher;
import com.github.peltera.pixivjjfx.pkce.CodeVerifier;
import com.github.peltera.pixivjjfx.pkce.RandomCodeVerifier;
import com.github.peltera.pixivjjfx.pkce.S256CodeChallenge;
import com.github.peltera.pixivjjfx.stage.LoginStageListener;
import com.github.peltera.pixivjjfx.stage.PixivLoginStage;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import javafx.scene.web.WebErrorEvent;

import org.checkerframework.checker.nullness.qual.NonNull;

public class WebViewTokenProvider implements LoginStageListener {
    /**
     * A CompletableFuture completes only once, so later onAuthCode or onWebError calls leave the
     * first result in place.
     */
    private final CompletableFuture<String> authCode = new CompletableFuture<>();
    private PixivOAuthClient authClient;
    private TokenRefresher tokenRefresher;
    private PixivLoginStage loginStage;

    public @NonNull String getAccessToken() throws Exception {
        if (tokenRefresher.getAccessToken() == null) {
            String codeVerifier = new RandomCodeVerifier().generate(CodeVerifier.MAX_LENGTH);
            loginStage.login(new S256CodeChallenge(), codeVerifier, this);
            // get blocks until the FX thread completes the future, so this must not run on the FX
            // thread. A web error shows up here as an ExecutionException that wraps the
            // IOException.
            tokenRefresher.setAccessToken(authClient.authenticate(authCode.get(), codeVerifier));
        }
        return tokenRefresher.getAccessToken();
    }

    @Override
    public void onAuthCode(@NonNull String authCode) {
        this.authCode.complete(authCode);
    }

    @Override
    public void onWebError(@NonNull WebErrorEvent event) {
        authCode.completeExceptionally(new IOException(event.getMessage(), event.getException()));
    }

    public static class Builder {
        private final WebViewTokenProvider provider = new WebViewTokenProvider();

        public Builder setAuthClient(@NonNull PixivOAuthClient authClient) {
            provider.authClient = authClient;
            return this;
        }

        public Builder setTokenRefresher(@NonNull TokenRefresher tokenRefresher) {
            provider.tokenRefresher = tokenRefresher;
            return this;
        }

        public Builder setLoginStage(@NonNull PixivLoginStage loginStage) {
            provider.loginStage = loginStage;
            return this;
        }

        public @NonNull WebViewTokenProvider build() {
            return provider;
        }
    }
}
