// Stand-in for the pixiv client library's threaded token refresher: refreshes none.
package com.github.peltera.pixivj.token;

import com.github.peltera.pixivj.oauth.PixivOAuthClient;

public class ThreadedTokenRefresher extends TokenRefresher {
    public static class Builder {
        /**
         * Client ignored; nothing refreshes.
         */
        public Builder setAuthClient(PixivOAuthClient authClient) {
            return this;
        }

        public ThreadedTokenRefresher build() {
            return new ThreadedTokenRefresher();
        }
    }
}
