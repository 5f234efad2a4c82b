package com.github.peltera.pixivjjfx.pkce;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * S256 transform: unpadded base64url of the SHA-256 of the code verifier.
 */
public class S256CodeChallenge implements CodeChallenge {
    @Override
    public @NonNull String getMethod() {
        return "S256";
    }

    @Override
    public @NonNull String generate(@NonNull String codeVerifier) {
        // SHA-256 yields 32 bytes, so the unpadded challenge is always 43 characters.
        return Base64.encodeBase64URLSafeString(DigestUtils.sha256(codeVerifier));
    }
}
