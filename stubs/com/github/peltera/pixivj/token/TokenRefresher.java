// Stand-in for the pixiv client library's token refresher: keeps the access token it is given.
package com.github.peltera.pixivj.token;

import java.io.Closeable;

public abstract class TokenRefresher implements Closeable {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void close() {}
}
