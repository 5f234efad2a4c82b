// Stand-in for the pixiv client library's OAuth client: checks PKCE locally, issues random tokens.
package com.github.peltera.pixivj.oauth;

import java.io.Closeable;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class PixivOAuthClient implements Closeable {
    public String authenticate(String code, String codeVerifier) throws IOException {
        // This stub only checks the code against the verifier's S256 challenge locally and never
        // contacts pixiv's token endpoint.
        if (!Base64.encodeBase64URLSafeString(DigestUtils.sha256(codeVerifier)).equals(code)) {
            throw new IOException("invalid_grant");
        }
        return UUID.randomUUID().toString();
    }

    @Override
    public void close() {}

    public static class Builder {
        public PixivOAuthClient build() {
            return new PixivOAuthClient();
        }
    }
}
