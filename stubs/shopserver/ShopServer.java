// Stand-in for the shop's backend server: a small local HTTP server answering the app's index.php requests.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {

    /** One area of the shop's interface; answers null for a c/a (or file path) it does not serve. */
    public interface Api {
        String answer(String ca, Map<String, String> params) throws Exception;
    }

    /** Side in pixels of the square that stands in for every picture. */
    private static final int PICTURE_SIDE = 160;

    private final HttpServer server;
    private final ShopData data;
    private final List<Api> apis = new ArrayList<>();

    private ShopServer(ShopData data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public static ShopServer start() {
        try {
            ShopServer shop = new ShopServer(ShopData.load());
            shop.apis.add(new CatalogApi(shop.data));
            shop.apis.add(new AddressApi(shop.data));
            shop.apis.add(new UserApi(shop.data));
            shop.apis.add(new WalletApi(shop.data));
            shop.apis.add(new GroupApi(shop.data));
            shop.apis.add(new CommentApi(shop.data));
            shop.apis.add(new GiftApi(shop.data));
            shop.apis.add(new PersonalApi(shop.data, shop.url()));
            shop.apis.add(new CartApi(shop.data));
            shop.apis.add(new OrderApi(shop.data, shop.url()));
            shop.server.start();
            return shop;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public ShopData data() {
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        String file = path.contains("!") ? path.substring(0, path.indexOf('!')) : path;
        try {
            if (file.matches("(?i).*\\.(png|jpe?g|gif)$")) {
                send(exchange, 200, "image/png", picture(file));
            } else if (path.equals("index.php")) {
                Map<String, String> params = new HashMap<>();
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    parseForm(query.replace('?', '&'), params);
                }
                parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
                String ca = lower(params.get("c")) + "/" + lower(params.get("a"));
                String json = answer(ca, params);
                if (json == null) {
                    System.err.println("ShopServer: 未知接口 " + ca);
                    json = error(1, "未知接口 " + ca);
                }
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes("UTF-8"));
            } else {
                String page = answer(path, new HashMap<String, String>());
                if (page == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    error(1, "服务器错误：" + e).getBytes("UTF-8"));
        }
    }

    private String answer(String ca, Map<String, String> params) throws Exception {
        for (Api api : apis) {
            String json = api.answer(ca, params);
            if (json != null) {
                return json;
            }
        }
        return null;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A solid square in a colour of the picture's own, taken from its path, so that pictures tell apart. */
    private static byte[] picture(String file) throws IOException {
        int[] pixels = new int[PICTURE_SIDE * PICTURE_SIDE];
        Arrays.fill(pixels, Color.HSBtoRGB((file.hashCode() & 0xff) / 256f, 0.45f, 0.85f));
        BufferedImage image = new BufferedImage(PICTURE_SIDE, PICTURE_SIDE, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, PICTURE_SIDE, PICTURE_SIDE, pixels, 0, PICTURE_SIDE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // Envelopes: CachedApiRequest reads status 0 as OK, StatusApiRequest status 1; `data` is read with getString.

    public static String ok(Object data) {
        return envelope(0, "success", data);
    }

    public static String okStatus1(Object data) {
        return envelope(1, "success", data);
    }

    /** A refusal for a status-0 request: the app shows msg. */
    public static String fail(String msg) {
        return envelope(1, msg, "");
    }

    /** A refusal for a status-1 request: the app shows msg. */
    public static String failStatus0(String msg) {
        return envelope(0, msg, "");
    }

    public static String error(int status, String msg) {
        try {
            return new JSONObject().put("status", status).put("msg", msg).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String envelope(int status, String msg, Object data) {
        try {
            return new JSONObject().put("status", status).put("msg", msg).put("data", data).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }
}
