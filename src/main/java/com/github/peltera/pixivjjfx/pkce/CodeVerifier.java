package com.github.peltera.pixivjjfx.pkce;

import org.checkerframework.checker.nullness.qual.NonNull;

/**
 * PKCE code verifier.
 */
public interface CodeVerifier {
    int MIN_LENGTH = 43;

    int MAX_LENGTH = 128;

    /**
     * 66 characters: ASCII letters, digits and the symbols '-', '.', '_' and '~'.
     */
    String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";

    /**
     * Generate a random code verifier. The code verifier length must be between
     * {@link #MIN_LENGTH} and {@link #MAX_LENGTH}, inclusively.
     */
    @NonNull
    String generate(int length);
}
