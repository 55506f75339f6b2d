/*
 * Stand-in for the company's API server, which can't be had here. It answers the calls the app
 * makes (JSON posted to /App/<method>) from state it keeps in memory, loaded from stubs/data.json.
 * Start: java -cp <test class path> stubserver.ApiStubServer [port] [data file]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiStubServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    public ApiStubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/App/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's current state, for a test to look at. */
    public JsonObject getData() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8585;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        ApiStubServer stub = new ApiStubServer(port, dataFile);
        System.out.println("API stub server listening on http://localhost:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/App/".length());
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(method, request == null ? new JsonObject() : request);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, JsonObject request) {
        if (method.equals("Login")) {
            return login(request);
        }
        JsonObject user = sessions.get(text(request, "sessionID"));
        if (user == null || !text(user, "userID").equals(text(request, "userID"))) {
            return status(-1, "Session expired, please login again.");
        }
        switch (method) {
            case "GetBalance": {
                JsonObject answer = status(1, "Balance");
                answer.add("data", user.get("balance"));
                return answer;
            }
            case "GetNumberList": {
                JsonObject list = new JsonObject();
                list.add("operators", data.get("operators"));
                list.add("cirlces", data.get("circles"));
                JsonObject answer = status(1, "Operators");
                answer.add("data", list);
                return answer;
            }
            case "GetOpTypes": {
                JsonObject services = new JsonObject();
                JsonObject byRole = data.getAsJsonObject("roleServices");
                String role = text(user, "roleID");
                services.add("assignedOpTypes", byRole.has(role) ? byRole.get(role) : byRole.get("default"));
                JsonObject answer = status(1, "Services");
                answer.add("data", services);
                return answer;
            }
            case "GetCompanyProfile":
                return with(status(1, "Company profile"), "companyProfile", data.get("companyProfile"));
            case "GetNotifications": {
                JsonArray mine = new JsonArray();
                for (JsonElement notification : data.getAsJsonArray("notifications")) {
                    if (text(notification.getAsJsonObject(), "userID").equals(text(user, "userID"))) {
                        mine.add(notification);
                    }
                }
                return with(status(1, "Notifications"), "notifications", mine);
            }
            case "GetNews":
                return with(status(1, "News"), "news", data.get("news"));
            case "GetBanners":
                return with(status(1, "Banners"), "banners", data.get("banners"));
            case "GetWalletType":
                return with(status(1, "Wallet types"), "walletTypes", data.get("walletTypes"));
            case "MyCommission":
                return with(status(1, "Commission"), "slabDetails", data.get("commission"));
            case "GetAppPopup":
                return with(status(1, "Popup"), "popup", data.get("appPopup"));
            default:
                return status(0, "Unknown method " + method);
        }
    }

    private JsonObject login(JsonObject request) {
        String id = text(request, "userID");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "userID").equals(id) || text(user, "mobileNo").equals(id)) {
                if (!text(user, "password").equals(text(request, "password"))) {
                    break;
                }
                String sessionID = UUID.randomUUID().toString();
                sessions.put(sessionID, user);
                JsonObject profile = user.deepCopy();
                profile.remove("password");
                profile.remove("balance");
                profile.addProperty("sessionID", sessionID);
                profile.addProperty("session", sessionID);
                return with(status(1, "Login successful"), "data", profile);
            }
        }
        return status(0, "Invalid user id or password.");
    }

    private static JsonObject status(int statuscode, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", statuscode);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject with(JsonObject answer, String key, JsonElement value) {
        answer.add(key, value);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
