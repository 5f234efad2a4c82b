/*
 * Runs a full login against a local page, and checks that an overlong verifier length is rejected.
 */
package com.github.peltera.pixivjjfx.token;

import static org.junit.Assert.assertTrue;

import com.github.peltera.pixivjjfx.pkce.RandomCodeVerifier;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import javafx.application.Platform;

import org.junit.Test;

public class LoginTest {
    @Test
    public void printsAccessTokenFromLogin() throws Exception {
        // Must be set before PixivLoginStage loads. The trailing # puts every appended path into
        // the fragment of the file URL.
        System.setProperty("pixiv.web.url", Paths.get("stubs/login.html").toUri() + "#");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Platform.startup(() -> new com.github.peltera.pixivjjfx.token.Test().start(null));
        // Polls for up to about 30 seconds and stops at 50 characters, the length of "Access
        // token: " plus a UUID.
        for (int i = 0; i < 300 && out.size() < 50; ++i) {
            Thread.sleep(100);
        }
        assertTrue(out.toString(), out.toString().matches("Access token: [0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsTooLongVerifier() {
        new RandomCodeVerifier().generate(129);
    }
}
