/*
 * Stand-in for the guide's web server (guides.example), which can't be had here. It serves the
 * files of a folder over http (news.json among them) and takes the sign-up POST to /new_user.php
 * over https, appending each JSON body it receives to new_user.json in that folder, one a line.
 * See README.md.
 */
package guides;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GuideServer {
    private final File folder;
    private final HttpServer http;
    private final HttpsServer https;

    /** Starts both sides on 127.0.0.1; keyStore is the PKCS12 file with guides.example's key. */
    public GuideServer(File folder, int httpPort, int httpsPort, File keyStore, char[] password) throws Exception {
        this.folder = folder;
        folder.mkdirs();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serveFile);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/new_user.php", this::signUp);
        http.start();
        https.start();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
            answer(exchange, 404, "not found");
        } else {
            answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    private void signUp(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            Files.write(new File(folder, "new_user.json").toPath(), (body + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        answer(exchange, 200, "{\"status\":\"ok\"}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** GuideServer FOLDER KEYSTORE: serves FOLDER on ports 80 and 443 until stopped. */
    public static void main(String[] args) throws Exception {
        new GuideServer(new File(args[0]), 80, 443, new File(args[1]), "changeit".toCharArray());
        System.out.println("Guide server stand-in serving " + args[0] + " on 127.0.0.1:80 and :443");
    }
}
