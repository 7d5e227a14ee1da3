/*
 * Stand-in for the data recovery service's sign-up server, which can't be had here.
 * It keeps each sign-up that the app posts (form fields "email" and "type"), prints a line for
 * each, and answers with a confirmation built from what it stored. A request with an empty
 * address is refused with status 400 and the reason.
 *
 * Start: java stubs/SignUpServer.java [port]   (port 8089 by default, as in the app's sign_up_url)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpServer {
    record SignUp(String email, String type) {}

    private static final List<SignUp> signUps = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/signup", SignUpServer::handle);
        server.start();
        System.out.println("Sign-up server listening on http://localhost:" + port + "/signup");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "Sign-ups are sent with POST");
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String email = form.getOrDefault("email", "").trim();
        if (email.isEmpty()) {
            answer(exchange, 400, "No email address was given");
            return;
        }
        SignUp stored = new SignUp(email, form.getOrDefault("type", ""));
        int number;
        synchronized (signUps) {
            signUps.add(stored);
            number = signUps.size();
        }
        System.out.println("sign-up " + number + ": " + stored.email() + " type " + stored.type());
        answer(exchange, 200, "Thank you! " + stored.email() + " is signed up (sign-up no. " + number
                + ", type " + stored.type() + "). Our data recovery service team will be in touch.");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
