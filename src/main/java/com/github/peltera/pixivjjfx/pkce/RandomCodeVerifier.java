/*
 * Builds PKCE code verifiers by drawing each character independently and uniformly from the
 * verifier alphabet, using either an injected random source or a default SecureRandom.
 */
package com.github.peltera.pixivjjfx.pkce;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang3.Validate;
import org.checkerframework.checker.nullness.qual.NonNull;

public class RandomCodeVerifier implements CodeVerifier {
    private final Random rand;

    public RandomCodeVerifier(@NonNull Random rand) {
        this.rand = rand;
    }

    public RandomCodeVerifier() {
        this(new SecureRandom());
    }

    @Override
    public @NonNull String generate(int length) {
        // Lengths outside 43 to 128 make Validate throw before any randomness is consumed.
        Validate.inclusiveBetween(CodeVerifier.MIN_LENGTH, CodeVerifier.MAX_LENGTH, length);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            builder.append(ALPHABET.charAt(rand.nextInt(ALPHABET.length())));
        }

        return builder.toString();
    }
}
