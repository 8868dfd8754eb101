import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the text recognition service, on loopback: java stubs/OcrServer.java [port]
 * (8089 when none is given). /oauth/2.0/token issues a token to any caller (the sign-in is not
 * rebuilt); /rest/2.0/ocr/v1/accurate_basic takes the form fields access_token and image (base64),
 * hands the picture to tesseract and answers with its lines as words_result.
 */
public class OcrServer {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                args.length > 0 ? Integer.parseInt(args[0]) : 8089), 0);
        server.createContext("/oauth/2.0/token", exchange -> {
            String token = UUID.randomUUID().toString();
            TOKENS.add(token);
            // The advertised expires_in is a fixed value, but nothing here ever removes a token
            // from TOKENS, so every issued token stays accepted until the process stops rather
            // than lapsing after that many seconds as an issued access token would.
            reply(exchange, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
        });
        server.createContext("/rest/2.0/ocr/v1/accurate_basic", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!TOKENS.contains(form.get("access_token"))) {
                reply(exchange, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
                return;
            }
            try {
                reply(exchange, recognize(Base64.getDecoder().decode(form.getOrDefault("image", ""))));
            } catch (Exception e) {
                reply(exchange, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
            }
        });
        server.start();
        System.out.println("OcrServer listening on " + server.getAddress());
    }

    private static String recognize(byte[] image) throws Exception {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, image);
            Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "eng+chi_sim")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            StringBuilder words = new StringBuilder();
            int count = 0;
            for (String line : text.split("\n")) {
                if (!line.isBlank()) {
                    words.append(count++ == 0 ? "" : ",").append("{\"words\":\"")
                            .append(line.trim().replace("\t", " ").replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
                }
            }
            return "{\"words_result\":[" + words + "],\"words_result_num\":" + count + "}";
        } finally {
            Files.delete(file);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
