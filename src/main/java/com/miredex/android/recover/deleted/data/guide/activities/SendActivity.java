/*
 * Runs a one-shot sign-up request off the main thread. The constructor reads the target URL from
 * resources. doInBackground posts a URL-encoded form and turns every outcome into a message
 * string: a success body, an HTTP error, or an IOException. onPostExecute then shows that string
 * on the main thread.
 */
package com.miredex.android.recover.deleted.data.guide.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miredex.android.recover.deleted.data.guide.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts an email address to the sign-up server in the background, then shows the server's answer,
 * or why the sign-up failed, in a Toast.
 */
public class SendActivity extends AsyncTask<String, Void, String> {
    private final Context context;
    private final int type;
    private final String signUpUrl;

    public SendActivity(Context context, int type) {
        this.context = context;
        this.type = type;
        this.signUpUrl = context.getString(R.string.sign_up_url);
    }

    @Override
    protected String doInBackground(String... emails) {
        HttpURLConnection connection = null;
        try {
            byte[] form = ("email=" + URLEncoder.encode(emails[0], "UTF-8") + "&type=" + type).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(signUpUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form);
            out.close();

            int status = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream for status 400 and above, so the error
            // stream is read for those instead. read turns a null stream into an empty string.
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            // 2xx bodies are shown as they are, and every other status is wrapped in
            // sign_up_failed. For example, a 400 with body "No email address was given" becomes
            // the "Sign-up failed: ..." text that SignUpTest checks.
            return status < 300 ? answer : context.getString(R.string.sign_up_failed, answer);
        } catch (IOException e) {
            // Refused connections and read or write errors end here. The exception message is
            // formatted into sign_up_unreachable instead of being thrown, so the screen still gets
            // a message.
            return context.getString(R.string.sign_up_unreachable, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the whole body into memory in 1 KB chunks, decodes it as UTF-8 and closes the stream
     * itself.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
