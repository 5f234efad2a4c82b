package com.github.peltera.pixivjjfx.pkce;

import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * PKCE code challenge.
 */
public interface CodeChallenge {
    /**
     * The code challenge transform method.
     * @return code challenge transform method.
     */
    @NonNull
    String getMethod();

    /**
     * Generate the code challenge from a given code verifier.
     * @param codeVerifier The code verifier to be transformed to the code challenge.
     * @return The generated code challenge.
     */
    @NonNull
    String generate(@NonNull String codeVerifier);
}
