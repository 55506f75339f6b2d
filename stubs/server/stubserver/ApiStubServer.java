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
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, JsonObject request) {
        if (method.equals("Login")) {
            return login(request);
        }
        JsonObject dthAnswer = dth(method, text(request, "oid"), text(request, "accountNo"));
        if (dthAnswer != null) {
            return dthAnswer;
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
                JsonArray assigned = (byRole.has(role) ? byRole.get(role) : byRole.get("default")).getAsJsonArray().deepCopy();
                // The full package holds every service of the role.
                if (user.has("isFullPackage")) {
                    for (JsonElement service : assigned) {
                        service.getAsJsonObject().addProperty("isActive", true);
                    }
                }
                services.add("assignedOpTypes", assigned);
                JsonObject answer = status(1, "Services");
                answer.add("data", services);
                return answer;
            }
            case "UpgradePackage":
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject member = element.getAsJsonObject();
                    if (text(member, "userID").equals(text(request, "uid"))) {
                        member.addProperty("isFullPackage", true);
                        return status(1, "Package of " + text(member, "name") + " upgraded.");
                    }
                }
                return status(0, "No user with ID " + text(request, "uid") + ".");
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
            case "MarkNotificationsRead": {
                int count = 0;
                for (JsonElement notification : data.getAsJsonArray("notifications")) {
                    JsonObject n = notification.getAsJsonObject();
                    if (text(n, "userID").equals(text(user, "userID")) && !n.get("isSeen").getAsBoolean()) {
                        n.addProperty("isSeen", true);
                        count++;
                    }
                }
                JsonObject answer = status(1, count + " notifications read");
                answer.addProperty("count", count);
                return answer;
            }
            case "CallMeUserReq": {
                JsonObject callBack = new JsonObject();
                callBack.addProperty("userID", text(user, "userID"));
                callBack.addProperty("mobileNo", text(request, "mobileNo"));
                data.getAsJsonArray("callBackRequests").add(callBack);
                return status(1, "We will call you back on " + text(request, "mobileNo") + " shortly.");
            }
            case "GetBankAndPaymentMode":
                return with(status(1, "Banks"), "banks", data.get("banks"));
            case "ChangePassword":
                if (!text(user, "password").equals(text(request, "oldPassword"))) {
                    return status(0, "Old password is not correct.");
                }
                user.addProperty("password", text(request, "newPassword"));
                return status(1, "Password changed successfully.");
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
            case "HLRLookup": {
                String number = text(request, "accountNo");
                for (JsonElement series : data.getAsJsonArray("numberSeries")) {
                    if (number.startsWith(text(series.getAsJsonObject(), "series"))) {
                        return with(status(1, "Operator found"), "data", series);
                    }
                }
                return status(0, "Operator not found for " + number);
            }
            case "ViewPlan": {
                JsonArray plans = new JsonArray();
                for (JsonElement plan : data.getAsJsonArray("plans")) {
                    JsonObject p = plan.getAsJsonObject();
                    if (text(p, "oid").equals(text(request, "oid")) && text(p, "circleID").equals(text(request, "circleID"))) {
                        plans.add(p);
                    }
                }
                return plans.size() == 0 ? status(0, "Plan not found") : with(status(1, "Plans"), "data", plans);
            }
            case "ROffer": {
                JsonObject offers = data.getAsJsonObject("rOffers");
                String number = text(request, "accountNo");
                return offers.has(number) ? with(status(1, "Offers"), "offers", offers.get(number)) : status(0, "No offer found for " + number);
            }
            case "Recharge":
                return recharge(user, request);
            case "GetOperatorOptionals": {
                JsonObject optionals = new JsonObject();
                JsonObject byOperator = data.getAsJsonObject("operatorOptionals");
                optionals.add("operatorOptionals", byOperator.has(text(request, "oid")) ? byOperator.get(text(request, "oid")) : new JsonArray());
                return operator(text(request, "oid")) == null ? status(0, "Operator not found.") : with(status(1, "Optionals"), "data", optionals);
            }
            case "FetchBill": {
                JsonObject bills = data.getAsJsonObject("bills");
                String key = text(request, "oid") + ":" + text(request, "accountNo");
                return bills.has(key) ? with(status(1, "Bill fetched"), "bBPSResponse", bills.get(key))
                        : status(0, "No bill found for " + text(request, "accountNo") + ".");
            }
            case "GetLapuRealComm": {
                JsonObject slabs = data.getAsJsonObject("lapuReal");
                return slabs.has(text(request, "oid")) ? with(status(1, "Commission"), "data", slabs.get(text(request, "oid")))
                        : status(0, "No commission slab.");
            }
            case "GetCalculateLapuRealComm": {
                JsonObject slab = data.getAsJsonObject("lapuReal").getAsJsonObject(text(request, "oid"));
                if (slab == null) {
                    return status(0, "No commission slab.");
                }
                double rComm = slab.get("rComm").getAsDouble();
                JsonObject commission = new JsonObject();
                commission.addProperty("commission", slab.get("rAmtType").getAsInt() == 0
                        ? Double.parseDouble(text(request, "amount")) * rComm / 100 : rComm);
                commission.addProperty("commType", slab.get("rCommType").getAsInt());
                return with(status(1, "Commission"), "data", commission);
            }
            case "RechargeReport": {
                JsonArray mine = new JsonArray();
                JsonArray transactions = data.getAsJsonArray("transactions");
                for (int i = transactions.size() - 1; i >= 0; i--) {
                    if (text(transactions.get(i).getAsJsonObject(), "userID").equals(text(user, "userID"))) {
                        mine.add(transactions.get(i));
                    }
                }
                return with(status(1, "Recharge report"), "rechargeReport", mine);
            }
            case "CallOnboarding": {
                JsonObject operator = operator(text(request, "oid"));
                if (operator == null || !operator.get("isActive").getAsBoolean()) {
                    return status(0, "Operator is not active.");
                }
                JsonObject onboarding = user.has("onboarding") ? user.getAsJsonObject("onboarding").deepCopy() : new JsonObject();
                onboarding.addProperty("statuscode", 1);
                onboarding.addProperty("msg", "Onboarded");
                return onboarding;
            }
            default:
                return status(0, "Unknown method " + method);
        }
    }

    /**
     * The DTH plan, subscriber and heavy refresh calls, which carry no session; null for any
     * other method.
     */
    private JsonObject dth(String method, String oid, String accountNo) {
        switch (method) {
            case "DTHSimplePlanInfo": {
                JsonObject plans = data.getAsJsonObject("dthPlans");
                if (!plans.has(oid)) {
                    return status(0, "Plan not found");
                }
                JsonObject records = new JsonObject();
                records.add("records", plans.get(oid));
                return with(status(1, "Plans"), "data", records);
            }
            case "DTHCustomerInfo": {
                JsonObject subscribers = data.getAsJsonObject("dthInfo");
                JsonObject answer = status(1, "Customer info");
                answer.addProperty("statuscode", "" + (subscribers.has(oid + ":" + accountNo) ? 1 : 0));
                if (!subscribers.has(oid + ":" + accountNo)) {
                    answer.addProperty("msg", "No subscriber found for " + accountNo + ".");
                    return answer;
                }
                JsonArray records = new JsonArray();
                records.add(subscribers.get(oid + ":" + accountNo));
                JsonObject info = new JsonObject();
                info.add("records", records);
                return with(answer, "data", info);
            }
            case "DTHHeavyRefresh": {
                JsonObject subscribers = data.getAsJsonObject("dthInfo");
                if (!subscribers.has(oid + ":" + accountNo)) {
                    return status(0, "No subscriber found for " + accountNo + ".");
                }
                JsonObject refresh = new JsonObject();
                JsonObject records = new JsonObject();
                records.addProperty("desc", "Heavy refresh sent for " + accountNo + ". Channels return within 15 minutes.");
                refresh.add("records", records);
                return with(status(1, "Heavy refresh"), "dataRP", refresh);
            }
            default:
                return null;
        }
    }

    private JsonObject operator(String oid) {
        for (JsonElement operator : data.getAsJsonArray("operators")) {
            if (text(operator.getAsJsonObject(), "oid").equals(oid)) {
                return operator.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Checks the operator, the amount against its limits and the prepaid wallet, and the PIN
     * when the user's double factor setting is on; then deducts the amount and records it.
     */
    private JsonObject recharge(JsonObject user, JsonObject request) {
        JsonObject operator = operator(text(request, "oid"));
        if (operator == null || !operator.get("isActive").getAsBoolean()) {
            return status(0, "Operator is not active.");
        }
        double amount;
        try {
            amount = Double.parseDouble(text(request, "amount"));
        } catch (NumberFormatException e) {
            return status(0, "Invalid amount.");
        }
        double min = Double.parseDouble(text(operator, "min"));
        double max = Double.parseDouble(text(operator, "max"));
        if (amount <= 0 || (min != 0 && amount < min) || (max != 0 && amount > max)) {
            return status(0, "Amount should be between " + text(operator, "min") + " and " + text(operator, "max") + ".");
        }
        if (user.get("isDoubleFactor").getAsBoolean() && !text(user, "pin").equals(text(request, "securityKey"))) {
            return status(0, "Invalid PIN.");
        }
        JsonObject wallet = user.getAsJsonObject("balance");
        double balance = wallet.get("balance").getAsDouble();
        if (amount > balance) {
            return status(0, "Insufficient balance.");
        }
        wallet.addProperty("balance", balance - amount);
        JsonArray transactions = data.getAsJsonArray("transactions");
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionID", "TXN" + (1000 + transactions.size() + 1));
        transaction.addProperty("userID", text(user, "userID"));
        transaction.addProperty("oid", text(operator, "oid"));
        transaction.addProperty("operator", text(operator, "name"));
        transaction.addProperty("accountNo", text(request, "accountNo"));
        transaction.addProperty("amount", amount);
        transaction.addProperty("refID", text(request, "refID"));
        transaction.addProperty("status", "Success");
        transactions.add(transaction);
        JsonObject answer = status(1, "Recharge of " + amount + " for " + text(request, "accountNo") + " is successful. Txn ID "
                + text(transaction, "transactionID"));
        answer.addProperty("balance", balance - amount);
        return answer;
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
