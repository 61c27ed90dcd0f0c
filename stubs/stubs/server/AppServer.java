/*
 * Answers the app's HTTP calls from memory. handle reads each form body and answer dispatches on
 * the endpoint name; user endpoints first look up the form's token among the users. Data loaded
 * once from the data file is changed in place by later requests and is never written back, so a
 * restart brings back the file's data. Each answer is computed under the handler's lock, and
 * nextId supplies the numbers in new list ids, bearer tokens and upload paths.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The replacement for the app's server, which cannot be had: a small HTTP server on 127.0.0.1
 * (port 8765 by default) that answers each endpoint the app calls, POST /api/name with a form
 * body, in the JSON shape the app's listeners read, and answers every /images/path with one
 * placeholder PNG. Its data lives in memory, loaded from one file (stubs/server-data.json), and
 * each answer is computed from the request: tokens checked and issued, pages cut by currentPage,
 * search filtered, messages and conversations added and removed, balances, driver and partner data,
 * lists, complaints, reviews, locations and push tokens stored.
 * The premium tier answers unpaid unless a test sets it with setPremiumTier after the server started.
 * Tests call start(port, data file) in their JVM. On its own, from the project root, with no build:
 * java stubs/stubs/server/AppServer.java [port] [data file]
 * (or after a build: java -cp target/classes stubs.server.AppServer [port] [data file]).
 */
public class AppServer implements HttpHandler {
    private static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/server-data.json";
    /** Rows per page of lists, search results and balance transactions. */
    static final int PAGE_SIZE = 4;
    // System properties, so that every class loader of the JVM (Robolectric has its own) sees them
    private static final String RUNNING = "stubs.server.running";
    private static final String TIER = "stubs.server.tier";
    private static final String[] TIER_FLAGS = {"premium_flag", "silver_flag", "gold_flag", "platinum_flag"};
    /** Endpoints that act for a user and answer an error without a valid token. */
    private static final Set<String> USER_ENDPOINTS = Set.of("check_review", "update_account_driver_location",
            "load_account_profile", "update_account_partner", "refresh_token", "view_my_list", "view_account_sales",
            "open_order", "view_my_app_balance_report", "view_my_app_balance_report_transaction", "get_messages",
            "upload_image", "remove_message", "upload_broadcast_image", "balance_topup", "balance_withdraw",
            "load_account_driver", "update_account_driver", "load_account_partner", "get_conversations",
            "remove_conversation", "update_broadcast", "give_complain", "give_review", "create_my_list", "update_my_list",
            "view_account_balance");
    /** Endpoints whose answer is status (false on success) with error text. */
    private static final Set<String> STATUS_ANSWERS = Set.of("view_my_app_balance_report",
            "view_my_app_balance_report_transaction", "get_messages", "upload_image", "remove_message",
            "upload_broadcast_image", "update_broadcast");

    private final String baseUrl;
    private final byte[] placeholder;
    private final Map<String, Object> app;
    private final List<Object> items;
    private final List<Object> myLists;
    private final List<Object> users;
    private final List<Object> orders;
    private final List<Object> messages;
    private final List<Object> transactions;
    private final List<Object> conversations;
    private final Map<String, Map<String, Object>> bearers = new HashMap<>();
    private int nextId = 100;

    @SuppressWarnings("unchecked")
    AppServer(int port, Path dataFile) throws IOException {
        baseUrl = "http://127.0.0.1:" + port + "/";
        placeholder = Files.readAllBytes(dataFile.resolveSibling("placeholder.png"));
        Map<String, Object> data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        app = map(data.get("app"));
        items = list(data, "items");
        myLists = list(data, "my_lists");
        users = list(data, "users");
        orders = list(data, "orders");
        messages = list(data, "messages");
        transactions = list(data, "transactions");
        conversations = list(data, "conversations");
    }

    /** Starts the server unless one already runs in this JVM. */
    public static synchronized void start(int port, String dataFile) {
        // The running flag is a system property, so a second call returns without binding a port,
        // even from another class loader. A later call's port and data file are ignored.
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", new AppServer(port, Paths.get(dataFile)));
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty(RUNNING, String.valueOf(port));
        // The tier is cleared here, so a setPremiumTier call made before the first start is
        // undone, and the new server answers unpaid.
        System.clearProperty(TIER);
    }

    /**
     * Sets the premium tier that view_app answers, for the tests of premium-only pages. The tier is
     * the app owner's purchase: nothing over HTTP can set it, and without this call it is unpaid.
     */
    public static void setPremiumTier(boolean premium, boolean silver, boolean gold, boolean platinum) {
        System.setProperty(TIER, (premium ? 1 : 0) + "," + (silver ? 1 : 0) + "," + (gold ? 1 : 0) + ","
                + (platinum ? 1 : 0));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Replacement server on http://127.0.0.1:" + port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = placeholder;
        String type = "image/png";
        int code = 200;
        // The HTTP method is never checked. Every /images/ path gets the same placeholder bytes,
        // whatever file it names, including paths handed out by the upload endpoints.
        if (!path.startsWith("/images/")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = readForm(form);
            Object answer;
            synchronized (this) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                // Paths outside /api/ give null here, which becomes the 404 JSON error below.
                answer = path.startsWith("/api/") ? answer(path.substring(5), params, authorization) : null;
            }
            if (answer == null) {
                code = 404;
                answer = fail("", "Unknown endpoint " + path);
            }
            body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer of an endpoint, or null for an unknown one. */
    private Object answer(String name, Map<String, String> form, String authorization) {
        switch (name) {
            case "view_app":
                return viewApp(form);
            case "load_list":
                return loadList(form);
            case "view_item":
                return viewItem(form);
            case "load_search_product":
                return search(form);
            case "access_token":
                return accessToken(form);
            case "check_notification":
                return checkNotification(authorization);
            default:
                if (!USER_ENDPOINTS.contains(name)) {
                    return null;
                }
                // User endpoints take the token from the form body, not from the Authorization
                // header. Only check_notification reads that header, and it expects a bearer
                // issued by access_token.
                Map<String, Object> user = find(users, "token", form.get("token"));
                return user == null ? fail(name, "Invalid or missing token") : userAnswer(name, form, user);
        }
    }

    private Object userAnswer(String name, Map<String, String> form, Map<String, Object> user) {
        Map<String, Object> profile = map(user.get("profile"));
        switch (name) {
            case "check_review": {
                List<Object> ids = new ArrayList<>();
                for (Object order : userOrders(user)) {
                    if (num(map(order).get("status")) == 3 && num(map(order).get("reviewed")) == 0) {
                        ids.add(map(order).get("unique_id"));
                    }
                }
                return result("error", false, "orders", ids);
            }
            case "update_account_driver_location": {
                Double lat = decimal(form.get("driver_lat"));
                Double lng = decimal(form.get("driver_lng"));
                if (lat == null || lng == null) {
                    return fail(name, "No location");
                }
                user.put("driver_lat", lat);
                user.put("driver_lng", lng);
                return result("error", false, "message", "Location saved", "driver_lat", lat, "driver_lng", lng);
            }
            case "load_account_profile":
                return result("error", false, "profile", profile);
            case "update_account_partner": {
                Integer status = integer(form.get("partner_status"));
                if (status == null || status < 0 || status > 2) {
                    return fail(name, "Unknown partner status");
                }
                profile.put("partner_status", (long) status);
                return result("error", false, "success_message", "Partner status saved");
            }
            case "refresh_token": {
                String token = form.get("firebase_token");
                if (token == null || token.isEmpty()) {
                    return fail(name, "No push token");
                }
                user.put("push_token", token);
                return result("error", false, "message", "Push token saved");
            }
            case "view_my_list": {
                Map<String, Object> list = find(myLists, "view_uid", form.get("view_uid"));
                if (list == null || !list.get("user_id").equals(user.get("id"))
                        || !list.get("component_view_uid").equals(form.getOrDefault("component_view_uid", ""))) {
                    return fail(name, "List not found");
                }
                return result("error", false, "list", list);
            }
            case "view_account_sales":
                return otherUser(form, user) ? fail(name, "Wrong user") : result("error", false, "order", userOrders(user));
            case "open_order": {
                Map<String, Object> order = find(userOrders(user), "unique_id", form.get("order_no"));
                if (order == null || otherUser(form, user)) {
                    return fail(name, "Order not found");
                }
                return result("error", false, "order", order);
            }
            case "view_my_app_balance_report":
            case "view_my_app_balance_report_transaction":
                return balance(name, form);
            case "get_messages": {
                List<Object> found = new ArrayList<>();
                String from = form.get("from_view_uid");
                String to = form.get("to_view_uid");
                if (!user.get("view_uid").equals(from) && !user.get("view_uid").equals(to)) {
                    return fail(name, "Not your conversation");
                }
                String other = user.get("view_uid").equals(from) ? to : from;
                for (Object conversation : rows(conversations, "user_id", user.get("view_uid"))) {
                    if (str(map(conversation).get("sender_id")).equals(other)) {
                        map(conversation).put("unread_count", 0L);
                    }
                }
                for (Object message : messages) {
                    String sender = str(map(message).get("from_view_uid"));
                    String receiver = str(map(message).get("to_view_uid"));
                    if ((sender.equals(from) && receiver.equals(to)) || (sender.equals(to) && receiver.equals(from))) {
                        found.add(message);
                    }
                }
                return result("status", false, "message", found);
            }
            case "upload_image":
            case "upload_broadcast_image": {
                String path = saveImage(form);
                if (path == null) {
                    return fail(name, "No image");
                }
                if (name.equals("upload_broadcast_image")) {
                    return result("status", false, "message", result("image", path, "type", integer(form.get("type"))));
                }
                if (!user.get("view_uid").equals(form.get("from_view_uid"))) {
                    return fail(name, "Not your conversation");
                }
                Map<String, Object> message = result("id", path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')),
                        "from_view_uid", form.get("from_view_uid"), "to_view_uid", form.get("to_view_uid"), "type", 1,
                        "content", baseUrl + "images/" + path, "time", now("yyyy-MM-dd HH:mm:ss"));
                messages.add(message);
                return result("status", false, "message", message);
            }
            case "remove_message": {
                Map<String, Object> message = find(messages, "id", form.get("message_id"));
                if (message == null || !user.get("view_uid").equals(message.get("from_view_uid"))) {
                    return fail(name, "Message not found");
                }
                messages.remove(message);
                Map<String, Object> removed = new LinkedHashMap<>(message);
                removed.put("removed", 1);
                return result("status", false, "message", removed);
            }
            case "balance_topup":
            case "balance_withdraw": {
                Integer amount = integer(form.get("amount"));
                long balance = num(profile.get("balance_total"));
                // For example, a balance of 50 and a withdraw of 80 gives 50 + (-80) = -30, which
                // is refused. The check also keeps a top-up from pushing the total past
                // Integer.MAX_VALUE.
                long change = amount == null ? 0 : name.equals("balance_topup") ? amount : -amount;
                if (amount == null || amount <= 0 || balance + change < 0 || balance + change > Integer.MAX_VALUE) {
                    return fail(name, "Invalid amount");
                }
                profile.put("balance_total", balance + change);
                transactions.add(result("creation_date", now("yyyy-MM-dd HH:mm:ss"), "note", change > 0 ? "Top up" : "Withdraw",
                        "category", 0L, "amount", change, "currency", profile.get("currency"), "username", profile.get("username")));
                return result("error", false, "message", change > 0 ? "Balance topped up" : "Balance withdrawn");
            }
            case "load_account_driver":
                // the order on its way (status 2) is the driver's current one
                return result("error", false, "driver", result("driver_status", profile.get("driver_status"),
                        "driver_license_plate", profile.get("driver_license_plate"), "driver_model", profile.get("driver_model"),
                        "driver_type", profile.get("driver_type"), "driver_order", userOrders(user).size(),
                        "order", find(userOrders(user), "status", "2")));
            case "update_account_driver": {
                String plate = form.getOrDefault("driver_license_plate", "").trim();
                String model = form.getOrDefault("driver_model", "").trim();
                if (plate.isEmpty() || model.isEmpty()) {
                    return fail(name, "Licence plate and model are needed");
                }
                profile.put("driver_license_plate", plate);
                profile.put("driver_model", model);
                profile.put("driver_status", 1L);
                return result("error", false, "message", "Driver registration sent");
            }
            case "load_account_partner":
                return result("error", false, "partner", result("partner_status", profile.get("partner_status"),
                        "partner_order", userOrders(user).size()));
            case "get_conversations":
            case "remove_conversation": {
                Object id = user.get("view_uid");
                if (name.equals("remove_conversation")
                        && !conversations.remove(find(rows(conversations, "user_id", id), "id", form.get("conversation_id")))) {
                    return fail(name, "Conversation not found");
                }
                return result("error", false, "conversations", rows(conversations, "user_id", id));
            }
            case "update_broadcast": {
                Integer type = integer(form.get("type"));
                String text = form.getOrDefault("message", "").trim();
                if (!str(app.get("view_uid")).equals(form.get("view_uid")) || type == null || type < 0 || type > 2
                        || text.isEmpty()) {
                    return fail(name, "Unknown app or type, or no message");
                }
                // A broadcast is neither stored nor sent anywhere. Only the checks above decide
                // the answer.
                return result("status", false, "message", "Broadcast sent");
            }
            case "give_complain":
            case "give_review": {
                boolean review = name.equals("give_review");
                Map<String, Object> order = find(userOrders(user), "unique_id", form.get("order_no"));
                String text = form.getOrDefault(review ? "comment" : "text", "").trim();
                Integer rating = integer(form.get("rating"));
                List<Object> images = images(form);
                String problem = order == null ? "Order not found" : images == null ? "Bad image"
                        : !review ? (text.isEmpty() ? "Say what went wrong" : null)
                        : num(order.get("status")) != 3 || num(order.get("reviewed")) != 0 ? "Order cannot be reviewed"
                        : rating == null || rating < 1 || rating > 5 ? "Rating must be 1 to 5" : null;
                if (problem != null) {
                    return fail(name, problem);
                }
                order.put(review ? "review" : "complaint", result("text", text, "rating", rating, "images", images));
                order.put(review ? "reviewed" : "complained", 1L);
                if (!review) {
                    list(order, "history").add(result("description", "Complaint: " + text, "date", now("yyyy-MM-dd"),
                            "time", now("HH:mm:ss")));
                }
                return result("error", false, "message", review ? "Thank you for your review" : "Complaint sent");
            }
            case "create_my_list":
            case "update_my_list": {
                String uid = form.getOrDefault("component_view_uid", "");
                Map<String, Object> component = find(list(app, "components"), "view_uid", uid);
                Map<String, Object> list = name.equals("update_my_list") ? find(myLists, "view_uid", form.get("view_uid"))
                        : result("view_uid", "lst-" + (++nextId), "component_view_uid", uid, "user_id", user.get("id"));
                String listName = form.getOrDefault("list_name", "").trim();
                if (component == null || num(component.get("type")) != 1 || list == null
                        || !list.get("user_id").equals(user.get("id")) || !uid.equals(list.get("component_view_uid"))) {
                    return fail(name, "List not found");
                } else if (listName.isEmpty()) {
                    return fail(name, "The list needs a name");
                }
                list.put("list_name", listName);
                list.put("list_description", form.getOrDefault("list_description", "").trim());
                if (name.equals("create_my_list")) {
                    myLists.add(list);
                }
                return result("error", false, "message", "List saved", "view_uid", list.get("view_uid"));
            }
            case "view_account_balance":
                return result("error", false, "balance", profile.get("balance_total"), "currency", profile.get("currency"),
                        "transactions", rows(transactions, "username", profile.get("username")));
            default:
                return null;
        }
    }

    /** True when the form names a user (not the app's "-" before the id is known) other than the token's. */
    private static boolean otherUser(Map<String, String> form, Map<String, Object> user) {
        String id = form.getOrDefault("user_id", "-");
        return !id.isEmpty() && !id.equals("-") && !id.equals(user.get("id"));
    }

    /** The app configuration (App type 7), with the tier, the user's figures and each list's first page. */
    private Object viewApp(Map<String, String> form) {
        String uid = str(app.get("view_uid"));
        if (!uid.equals(form.get("app_view_uid"))) {
            return fail("view_app", "Unknown app");
        }
        Map<String, Object> config = new LinkedHashMap<>(app);
        String[] tier = System.getProperty(TIER, "0,0,0,0").split(",");
        for (int i = 0; i < TIER_FLAGS.length; i++) {
            config.put(TIER_FLAGS[i], Long.valueOf(tier[i]));
        }
        Map<String, Object> user = find(users, "token", form.get("token"));
        if (user != null) {
            Map<String, Object> profile = map(user.get("profile"));
            for (String key : new String[] {"balance_total", "driver_status", "partner_status"}) {
                config.put(key, profile.get(key));
            }
            config.put("admin_status", user.get("admin_status"));
        }
        List<Object> components = new ArrayList<>();
        for (Object component : list(app, "components")) {
            Map<String, Object> copy = new LinkedHashMap<>(map(component));
            if (num(copy.get("type")) == 1) {
                copy.putAll(page(listItems(str(copy.get("view_uid"))), 0, "items"));
            }
            components.add(copy);
        }
        config.put("components", components);
        return config;
    }

    private Object loadList(Map<String, String> form) {
        String uid = form.get("component_view_uid");
        Map<String, Object> component = find(list(app, "components"), "view_uid", uid);
        Integer current = integer(form.get("currentPage"));
        if (component == null || num(component.get("type")) != 1 || current == null) {
            return fail("load_list", "Unknown list or page");
        }
        return result("error", false, "lists", page(listItems(uid), current, "list"));
    }

    /** An item by view_uid, or by codename and list_id. */
    private Object viewItem(Map<String, String> form) {
        Map<String, Object> item = find(items, "id", form.get("view_uid"));
        if (form.get("view_uid") == null && str(app.get("codename")).equals(form.get("codename"))) {
            item = find(items, "list_id", form.get("list_id"));
        }
        return item == null ? fail("view_item", "Item not found") : result("error", false, "item", item);
    }

    /** Items whose title holds searchQuery, of the searchCode (0 = every code), one page; an error past the last. */
    private Object search(Map<String, String> form) {
        String query = form.getOrDefault("searchQuery", "").toLowerCase(Locale.ROOT);
        Integer code = integer(form.get("searchCode"));
        Integer current = integer(form.get("currentPage"));
        if (code == null || current == null) {
            return fail("load_search_product", "Bad search");
        }
        List<Object> found = new ArrayList<>();
        for (Object item : items) {
            if (str(map(item).get("title")).toLowerCase(Locale.ROOT).contains(query)
                    && (code == 0 || num(map(item).get("search_code")) == code)) {
                found.add(item);
            }
        }
        // The page asked for is past numPage (an empty search has one empty page)
        if (current < 0 || current > (found.size() - 1) / PAGE_SIZE) {
            // Reached for a negative page or one past the last. With 9 results the last page index
            // is (9-1)/4 = 2. With none, (0-1)/4 truncates to 0 in Java, so page 0 of an empty
            // search still answers.
            return fail("load_search_product", "No such page");
        }
        return result("error", false, "products", page(found, current, "item"));
    }

    /** Issues a bearer token for a valid user token. */
    private Object accessToken(Map<String, String> form) {
        Map<String, Object> user = find(users, "token", form.get("access_token"));
        if (user == null) {
            return fail("access_token", "Invalid token");
        }
        String bearer = "bearer-" + user.get("id") + "-" + (++nextId);
        bearers.put(bearer, user);
        return result("token", bearer);
    }

    /** The user's first pending order (status 0), found by the bearer token. */
    private Object checkNotification(String authorization) {
        // The header is accepted with or without the "Bearer " prefix. Bearers live only in this
        // map, so they stop working when the server restarts.
        Map<String, Object> user = authorization == null ? null : bearers.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            return fail("check_notification", "Unauthenticated");
        }
        Object pending = null;
        for (Object order : userOrders(user)) {
            if (pending == null && num(map(order).get("status")) == 0) {
                pending = result("unique_id", map(order).get("unique_id"));
            }
        }
        return result("success", true, "data", result("pending_order", pending));
    }

    /** The balance report of the app (view_uid): totals by category (1 admin, 0 users) and one page of rows. */
    private Object balance(String name, Map<String, String> form) {
        Integer current = name.endsWith("_transaction") ? integer(form.get("currentPage")) : Integer.valueOf(0);
        if (current == null || !str(app.get("view_uid")).equals(form.get("view_uid"))) {
            return fail(name, "Unknown app or page");
        }
        long adminTotal = 0;
        long userTotal = 0;
        for (Object row : transactions) {
            if (num(map(row).get("category")) == 1) {
                adminTotal += num(map(row).get("amount"));
            } else {
                userTotal += num(map(row).get("amount"));
            }
        }
        Map<String, Object> report = result("app_name", app.get("name"), "currency", app.get("currency"),
                "total", adminTotal + userTotal, "admin", adminTotal, "users", userTotal);
        report.putAll(page(transactions, current, "balance"));
        return result("status", false, "result", report);
    }

    /** Checks that the form's image is base64 and gives it a path under upload/. */
    private String saveImage(Map<String, String> form) {
        try {
            if (Base64.getMimeDecoder().decode(form.getOrDefault("image", "")).length == 0) {
                return null;
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The decoded bytes are dropped and only the extension from the form is used, so the path
        // names no stored file. It is served the placeholder like any other.
        String extension = form.getOrDefault("image_type", "");
        return "upload/m" + (++nextId) + "." + (extension.isEmpty() ? "png" : extension);
    }

    /** Paths under upload/ for the form's image_1..n (base64), or null when one is not an image. */
    private List<Object> images(Map<String, String> form) {
        List<Object> paths = new ArrayList<>();
        for (int i = 1; form.containsKey("image_" + i); i++) {
            String path = saveImage(Map.of("image", form.get("image_" + i), "image_type", "jpg"));
            if (path == null) {
                return null;
            }
            paths.add(path);
        }
        return paths;
    }

    /** The page after the one the app holds (current, 0 before the first), with currentPage and numPage. */
    private static Map<String, Object> page(List<Object> rows, int current, String key) {
        // For example, 9 rows give pages = (9+3)/4 = 3. Current 2 starts at row 8 and returns one
        // row with currentPage 3. Current 5 clamps its start to 9, which gives an empty list and
        // still currentPage 3.
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.max(0, Math.min(current * PAGE_SIZE, rows.size()));
        return result(key, new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))),
                "currentPage", Math.min(Math.max(current, 0) + 1, pages), "numPage", pages);
    }

    private List<Object> listItems(String componentUid) {
        return rows(items, "list", componentUid);
    }

    private List<Object> userOrders(Map<String, Object> user) {
        return rows(orders, "user_id", user.get("id"));
    }

    /** The rows whose key holds value. */
    private static List<Object> rows(List<Object> rows, String key, Object value) {
        List<Object> found = new ArrayList<>();
        for (Object row : rows) {
            if (str(map(row).get(key)).equals(str(value))) {
                found.add(row);
            }
        }
        return found;
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The error answer in the shape of the endpoint. */
    private static Map<String, Object> fail(String name, String message) {
        if (STATUS_ANSWERS.contains(name)) {
            return result("status", true, "error", message);
        } else if (name.equals("check_review")) {
            return result("error", true, "error_message", message);
        } else if (name.equals("check_notification")) {
            return result("success", false, "message", message);
        }
        return result("error", true, "message", message);
    }

    private static Map<String, Object> result(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> find(List<Object> rows, String key, String value) {
        for (Object row : rows) {
            // Values are compared as text, so a form string such as "2" matches a stored Long 2. A
            // null value matches nothing.
            if (value != null && value.equals(str(map(row).get(key)))) {
                return map(row);
            }
        }
        return null;
    }

    private static Map<String, String> readForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int split = pair.indexOf('=');
            String key = URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), StandardCharsets.UTF_8);
            form.put(key, split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> map, String key) {
        return map.get(key) == null ? new ArrayList<>() : (List<Object>) map.get(key);
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    private static long num(Object value) {
        // A missing or non-numeric value gives -1, so it never matches the status checks against
        // 0, 2 or 3, or the type check against 1.
        return value instanceof Number ? ((Number) value).longValue() : -1;
    }

    private static Integer integer(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double decimal(String value) {
        try {
            return Double.valueOf(value);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * A tiny JSON reader and writer for the replacement server, which runs where org.json is only a
     * stub: objects become LinkedHashMap, arrays ArrayList, whole numbers Long, other numbers Double.
     */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos < text.length()) {
                throw json.error();
            }
            return value;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw error();
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                if (!next('}')) {
                    do {
                        skipSpace();
                        String key = string();
                        if (!next(':')) {
                            throw error();
                        }
                        map.put(key, value());
                    } while (next(','));
                    if (!next('}')) {
                        throw error();
                    }
                }
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                if (!next(']')) {
                    do {
                        list.add(value());
                    } while (next(','));
                    if (!next(']')) {
                        throw error();
                    }
                }
                return list;
            } else if (c == '"') {
                return string();
            }
            for (Object word : new Object[] {true, false, null}) {
                if (text.startsWith(String.valueOf(word), pos)) {
                    pos += String.valueOf(word).length();
                    return word;
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            try {
                // Only an optional minus sign and digits become a Long, so "1.0" and "1e3" become
                // Double. A whole number too large for a long fails Long.valueOf and is reported
                // as bad JSON.
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            if (!next('"')) {
                throw error();
            }
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = text.charAt(pos++)) != '"') {
                if (c == '\\') {
                    c = text.charAt(pos++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                        pos += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        /** Skips spaces, then consumes c if it comes next. */
        private boolean next(char c) {
            skipSpace();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad JSON at " + pos);
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                String separator = "{";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(separator);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    separator = ",";
                }
                out.append(separator.equals("{") ? "{}" : "}");
            } else if (value instanceof Collection) {
                String separator = "[";
                for (Object element : (Collection<?>) value) {
                    out.append(separator);
                    write(element, out);
                    separator = ",";
                }
                out.append(separator.equals("[") ? "[]" : "]");
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                // numbers, booleans and null
                out.append(value);
            }
        }
    }
}
