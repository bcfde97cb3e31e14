/*
 * Stand-in for the app store, which can't be reached here: an HTTP server on 127.0.0.1 that
 * serves a details page (/details?id=PACKAGE) and an icon (/icon?id=PACKAGE) for each app it
 * holds, from the files PACKAGE.html and PACKAGE.png in its folder. A page's {icon} mark becomes
 * an element <TAG ATTR="icon address">, with the tag and attribute given at the start.
 * Point AppFetcher.storeUrl at detailsUrl(); run alone: java store.StoreServer PORT TAG ATTR.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StoreServer {
    private final HttpServer server;
    private final File folder;
    private final String iconTag;
    private final String iconAttribute;

    public StoreServer(File folder, int port, String iconTag, String iconAttribute) throws IOException {
        this.folder = folder;
        this.iconTag = iconTag;
        this.iconAttribute = iconAttribute;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/details", exchange -> serve(exchange, ".html"));
        server.createContext("/icon", exchange -> serve(exchange, ".png"));
        server.start();
    }

    public String detailsUrl() {
        return address() + "/details?id=";
    }

    public void stop() {
        server.stop(0);
    }

    private String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange, String suffix) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String packageName = query != null && query.startsWith("id=") ? query.substring(3) : "";
        File file = new File(folder, packageName + suffix);
        if (packageName.isEmpty() || packageName.contains("/") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (suffix.equals(".html")) {
            String icon = "<" + iconTag + " " + iconAttribute + "=\"" + address() + "/icon?id=" + packageName + "\">";
            body = new String(body, StandardCharsets.UTF_8).replace("{icon}", icon).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", suffix.equals(".html") ? "text/html; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StoreServer store = new StoreServer(new File("stubs/store/apps"), Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("store at " + store.detailsUrl());
    }
}
