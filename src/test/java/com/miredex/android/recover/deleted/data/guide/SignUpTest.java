/*
 * Checks a guide's sign-up from the button click to the Toast. It launches a local HTTP server as
 * a child JVM on the port taken from sign_up_url. The server's first output line confirms it is
 * up, and each later line records one stored sign-up. The tests read those lines back through the
 * shared static reader.
 */
package com.miredex.android.recover.deleted.data.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.miredex.android.recover.deleted.data.guide.activities.ContentActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

/** A guide's email sign-up, against the sign-up server's stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static Process server;
    private static BufferedReader serverOutput;

    /** Started once, on the port of the app's sign_up_url. */
    @Before
    public void startServer() throws Exception {
        // RuntimeEnvironment's application is set up per test, so this runs in @Before, and the
        // static check starts the server only for the first test.
        if (server != null) {
            return;
        }
        String port = String.valueOf(new URL(RuntimeEnvironment.getApplication().getString(R.string.sign_up_url)).getPort());
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs stubs/SignUpServer.java as a single source file with the current JDK's java
        // launcher, relative to the working directory. stderr is merged into stdout so that
        // startup errors appear in serverOutput.
        server = new ProcessBuilder(java, "stubs/SignUpServer.java", port).redirectErrorStream(true).start();
        serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        // If the server fails, for example because the port is in use, its first line is the error
        // text, which assertTrue shows as the failure message. null means the process ended with
        // no output.
        String line = serverOutput.readLine();
        assertNotNull("the sign-up server did not start", line);
        assertTrue(line, line.startsWith("Sign-up server listening"));
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static String signUpFromGuide(String email) throws InterruptedException {
        ContentActivity guide = Robolectric.buildActivity(ContentActivity.class,
                new Intent().putExtra("menuPosition", 0)).setup().get();
        ((EditText) guide.findViewById(R.id.email)).setText(email);
        guide.findViewById(R.id.send_button).performClick();
        // Polls up to 200 times at 50 ms, about 10 s in all, draining the main looper each time so
        // the background result can post its Toast. The result is null if no Toast appeared.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpIsStoredAndConfirmed() throws Exception {
        String toast = signUpFromGuide("ann@example.com");
        // Reads the line the server printed for this sign-up. The process stays up across tests,
        // so the number keeps counting and is parsed rather than fixed.
        String stored = serverOutput.readLine();
        assertTrue(stored, stored.matches("sign-up \\d+: ann@example.com type 1"));
        String number = stored.substring("sign-up ".length(), stored.indexOf(':'));
        assertTrue(toast, toast.startsWith("Thank you! ann@example.com is signed up (sign-up no. " + number + ", type 1)"));
    }

    @Test
    public void emptyAddressShowsTheRefusal() throws Exception {
        // The server refuses an empty address with status 400, and the app wraps the reason in its
        // failure text.
        assertEquals("Sign-up failed: No email address was given", signUpFromGuide(""));
    }
}
