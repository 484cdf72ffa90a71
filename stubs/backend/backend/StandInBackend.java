// Stand-in for the taxi backend (mbapi v2.0) that api.ApiService and api.AccountApiService call: a plain HTTP server
// on 127.0.0.1 (free port) that keeps in memory what the app sends (accounts and tokens, orders, bookmarks, favourite
// drivers, payment methods, payment processes, settings, dialog answers, events, error logs) and answers from it;
// products, branding, help texts, dialogs etc. are what the caller hands it at start. Start: StandInBackend.start(),
// then point the app's base-URL setting (SharedPreferenceStore, key pref_base_url) at baseUrl().
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInBackend implements AutoCloseable {

    /** One request as the app sent it. */
    public static final class Recorded {
        public final String method, path, query, body;
        public final Map<String, String> headers;

        Recorded(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** What the backend keeps for one account. */
    static final class Account {
        final String id;
        String token;
        boolean tokenSent;
        Map<String, Object> user;
        String verificationCode;
        String messagingToken;
        Map<String, Object> paymentSettings = new LinkedHashMap<>();
        Map<String, Object> orderSettings = new LinkedHashMap<>();
        final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

        Account(String id, Map<String, Object> user) {
            this.id = id;
            this.user = user;
        }

        Map<String, Map<String, Object>> collection(String name) {
            return collections.computeIfAbsent(name, n -> new LinkedHashMap<>());
        }
    }

    private static final class Reply {
        final int code;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** A web page the app shows in a web view (the card form), answered as HTML. */
    private static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, Object> given = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> dialogs = new LinkedHashMap<>();
    private final List<Object> appEvents = new ArrayList<>();
    private final List<Object> errorLogs = new ArrayList<>();
    private Double offeredAmount;
    private boolean confirmPayments;
    private String blockedMessage;
    private final Map<String, Account> cardForms = new LinkedHashMap<>();

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.server.start();
        return backend;
    }

    /** The base URL the app is pointed at, with the trailing slash Retrofit wants. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---- what the caller hands it ----

    /** GET init answers 403 with this text as its backend error until unblockRegion(). */
    public synchronized void blockRegion(String message) {
        blockedMessage = message;
    }

    public synchronized void unblockRegion() {
        blockedMessage = null;
    }

    /** A product as the server lists it (JSON object with at least "id"); its orders ask to be paid first with "zeige_prepay": true. */
    public synchronized void addProduct(Map<String, Object> product) {
        products.put(String.valueOf(product.get("id")), new LinkedHashMap<>(product));
    }

    /**
     * Lists the server gives out as they are: "config" (branding), "dialingCodes", "bookmarkCategories", "helps",
     * "addresses", "pois", "paymentMethodTypes", "vehicles", "stations", "schedules", "distance", "settlementTypes" (the
     * settlement types a method can be charged by: a list of {id, titel}).
     */
    public synchronized void give(String name, Object value) {
        given.put(name, value);
    }

    /** A dialog the server wants the app to show (JSON object with at least "id"). */
    public synchronized void addDialog(Map<String, Object> dialog) {
        dialogs.put(String.valueOf(dialog.get("id")), new LinkedHashMap<>(dialog));
    }

    /**
     * Moves an order on, as the dispatch centre would (IN_ANFAHRT, BEI_ABFAHRTADRESSE, UNTERWEGS, ERLEDIGT …). Orders
     * take the options their product was given under "auftrag_optionen" (e.g. Kontakt, Storno).
     */
    public synchronized void setOrderState(String orderId, String state) {
        for (Account account : accounts.values()) {
            Map<String, Object> order = account.collection("orders").get(orderId);
            if (order != null) {
                if (state.equals("IN_ANFAHRT") || state.equals("BEI_ABFAHRTADRESSE") || state.equals("UNTERWEGS")) {
                    assignDriver(order);
                }
                if (state.equals("ERLEDIGT")) {
                    finish(order);
                }
                setState(order, state);
            }
        }
    }

    // ---- what it keeps, for tests ----

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized int accountCount() {
        return accounts.size();
    }

    /** The account signs in on another device: it gets a new token, the old one is no longer accepted. */
    public synchronized void signInElsewhere(String accountId) {
        signIn(accounts.get(accountId));
        accounts.get(accountId).tokenSent = true;
    }

    public synchronized String tokenOf(String accountId) {
        Account account = accounts.get(accountId);
        return account == null ? null : account.token;
    }

    public synchronized String verificationCodeOf(String accountId) {
        Account account = accounts.get(accountId);
        return account == null ? null : account.verificationCode;
    }

    public synchronized List<Map<String, Object>> stored(String accountId, String collection) {
        Account account = accounts.get(accountId);
        return account == null ? Collections.emptyList() : new ArrayList<>(account.collection(collection).values());
    }

    // ---- the server ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Recorded request = new Recorded(method, path, query, headers, body);
        requests.add(request);

        Reply reply;
        try {
            synchronized (this) {
                reply = route(request, body.isEmpty() ? null : json.fromJson(body), parseQuery(query));
            }
        } catch (RuntimeException | IOException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        boolean page = reply.body instanceof Page;
        byte[] out = reply.body == null ? new byte[0] : (page ? ((Page) reply.body).html : json.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        if (out.length > 0) {
            exchange.getResponseHeaders().add("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Reply error(int code, String text) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_text", text);
        return new Reply(code, error);
    }

    private static Reply ok(Object body) {
        return new Reply(body == null ? 204 : 200, body);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object body) {
        return body instanceof Map ? new LinkedHashMap<>((Map<String, Object>) body) : new LinkedHashMap<>();
    }

    private Object givenOr(String name, Object fallback) {
        Object value = given.get(name);
        return value != null ? value : fallback;
    }

    private Reply withUser(Account account) {
        Map<String, Object> user = new LinkedHashMap<>(account.user);
        user.put("id", account.id);
        // what the server itself keeps about the account: whether it has a password, and its protection flags
        user.put("passwort_vorhanden", account.user.get("passwort") != null);
        user.putIfAbsent("passwort_erforderlich", map("zahlung", false, "fahrten", false));
        // and whether its phone is verified and it belongs to a business
        user.putIfAbsent("telefonnummer_verifiziert", false);
        user.putIfAbsent("has_business", false);
        user.remove("passwort");
        Reply reply = ok(map("user", user));
        reply.headers.put("MBAPPTOKEN", account.token);
        reply.headers.put("MBACCOUNT", account.id);
        return reply;
    }

    private Account signIn(Account account) {
        account.token = UUID.randomUUID().toString();
        account.tokenSent = false;
        return account;
    }

    /**
     * The account a call is made for: the one whose token it carries; without a token, the account it names
     * (MBACCOUNT) as long as the app has not yet sent that account's token (it gets it with the answer).
     */
    private Account caller(Recorded request) {
        String token = request.header("MBAPPTOKEN");
        if (token == null) {
            Account named = request.header("MBACCOUNT") == null ? null : accounts.get(request.header("MBACCOUNT"));
            return named != null && named.token != null && !named.tokenSent ? named : null;
        }
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                account.tokenSent = true;
                return account;
            }
        }
        return null;
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private Reply route(Recorded request, Object body, Map<String, String> query) {
        String m = request.method;
        String[] p = request.path.split("/");
        String first = p[0];

        // calls without an account
        switch (m + " " + request.path) {
            case "GET maps/api/directions/json":
                return directions(query);
            case "GET maps/api/geocode/json":
                return geocode(query.get("latlng"));
            case "GET init":
                return blockedMessage != null ? error(403, blockedMessage) : ok(null);
            case "GET config":
                return ok(givenOr("config", map()));
            case "GET dialingCodes":
                return ok(givenOr("dialingCodes", new ArrayList<>()));
            case "POST logs":
                errorLogs.add(body);
                return ok(null);
            case "POST users": {
                Map<String, Object> user = asMap(asMap(body).get("user"));
                Object email = user.get("email");
                if (email != null && findByEmail(String.valueOf(email)) != null) {
                    return error(409, "An account with this email exists already");
                }
                Account account = new Account(newId(), user);
                accounts.put(account.id, signIn(account));
                Reply reply = withUser(account);
                Reply created = new Reply(201, reply.body);
                created.headers.putAll(reply.headers);
                return created;
            }
            case "POST auth/fms": {
                Map<String, Object> auth = asMap(body);
                Account account = findByEmail(String.valueOf(auth.get("email")));
                boolean wrong = account == null || !String.valueOf(auth.get("passwort")).equals(String.valueOf(account.user.get("passwort")));
                if ("false".equals(query.get("user"))) {
                    // a signed-in user's password check (user=false): no new session, and a refusal that is not the session's 401
                    return wrong ? error(403, "Password is wrong") : ok(null);
                }
                if (wrong) {
                    return error(401, "Email or password is wrong");
                }
                return withUser(signIn(account));
            }
            case "POST auth/facebook":
            case "POST auth/google":
            case "POST auth/amazon":
                return error(401, "This sign-in is not available");
            case "GET wirecard/form":
                return cardForm(request, query);
            case "POST password/requestReset":
                return findByEmail(String.valueOf(asMap(body).get("email"))) == null
                        ? error(404, "No account with this email")
                        : ok(map("titel", "Password reset", "text", "We sent you an e-mail to reset your password."));
            default:
                break;
        }

        Account account = caller(request);
        if (account == null) {
            return error(401, "Not signed in");
        }
        Reply reply = accountRoute(account, request, body, query);
        // every answer to an account call hands the account's token on, as the app's token interceptor expects
        if (account.token != null) {
            reply.headers.put("MBAPPTOKEN", account.token);
        }
        return reply;
    }

    private Reply accountRoute(Account account, Recorded request, Object body, Map<String, String> query) {
        String m = request.method;
        String[] p = request.path.split("/");
        String first = p[0];
        switch (first) {
            case "auth":
                account.token = null;
                return ok(null);
            case "users":
                return users(account, m, p, body);
            case "products":
                return products(m, p, query);
            case "producthash":
                return ok(map("producthash", String.valueOf(json.toJson(new ArrayList<>(products.values())).hashCode()), "productids", new ArrayList<>(products.keySet())));
            case "addresses":
                return ok(filter(givenOr("addresses", new ArrayList<>()), query.get("eingabe")));
            case "pois":
                return ok(givenOr("pois", new ArrayList<>()));
            case "helps": {
                // a help filter keeps the topics given with that "filter"
                List<Object> helps = new ArrayList<>();
                for (Object help : (List<Object>) givenOr("helps", new ArrayList<>())) {
                    String filter = query.get("filter");
                    if (filter == null || filter.isEmpty() || filter.equals(asMap(help).get("filter"))) {
                        helps.add(help);
                    }
                }
                return ok(helps);
            }
            case "bookmarkCategories":
                return ok(givenOr("bookmarkCategories", new ArrayList<>()));
            case "paymentMethodTypes": {
                Map<String, Object> types = asMap(givenOr("paymentMethodTypes", map("zahlungsmittelartliste", new ArrayList<>())));
                types.putIfAbsent("abrechnungsart_auswahl", givenOr("settlementTypes", new ArrayList<>()));
                return ok(types);
            }
            case "appEvents":
                appEvents.add(body != null ? body : query);
                return ok(null);
            case "dialogs":
                return dialogs(m, p, body);
            case "orders":
                return orders(account, m, p, body, query);
            case "paymentMethods":
                return paymentMethods(account, m, p, body, query);
            case "paymentProcesses":
                return paymentProcesses(account, m, p, body, query);
            case "payments":
                return payments(account, m, p, body);
            case "businesses":
                if (m.equals("POST")) {
                    return ok(crud(account, "costCenters", "POST", null, body));
                }
                return ok(map("cost_centers", filter(new ArrayList<>(account.collection("costCenters").values()), query.get("filter"))));
            case "bookmarks":
            case "drivers":
                return plain(account, first, m, p.length > 1 ? p[1] : null, body);
            default:
                return error(404, "Unknown resource " + request.path);
        }
    }

    /** Google's directions answer: a straight line from origin through the waypoints to destination. */
    private Reply directions(Map<String, String> query) {
        // Google's Directions API routes along roads and returns legs with distance and duration.
        // This stub returns only one straight overview_polyline and ignores the API key and travel
        // mode. It takes origin, destination and waypoints only as "lat,lng", where Google also
        // takes addresses. Any other text, or a missing origin, fails here as a 400 with
        // error_text rather than as a Directions status such as NOT_FOUND or INVALID_REQUEST.
        List<String> points = new ArrayList<>();
        points.add(query.get("origin"));
        if (query.get("waypoints") != null && !query.get("waypoints").isEmpty()) {
            points.addAll(java.util.Arrays.asList(query.get("waypoints").split("\\|")));
        }
        points.add(query.get("destination"));
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (String point : points) {
            String[] latLng = point.split(",");
            long lat = Math.round(Double.parseDouble(latLng[0]) * 1e5), lng = Math.round(Double.parseDouble(latLng[1]) * 1e5);
            encodeSigned(lat - lastLat, encoded);
            encodeSigned(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        Map<String, Object> route = map("overview_polyline", map("points", encoded.toString()));
        return ok(map("status", "OK", "routes", Collections.singletonList(route)));
    }

    /** One value of Google's encoded polyline format. */
    private static void encodeSigned(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** Google's reverse geocoding answer: the given address (give("addresses")) nearest to latlng. */
    @SuppressWarnings("unchecked")
    private Reply geocode(String latLng) {
        // Google's reverse geocoding looks the point up in its own map data and can return several
        // results of many types. This stub picks the single nearest entry of give("addresses") by
        // squared degree difference and skips entries without x or y. It always labels the result
        // street_address and answers ZERO_RESULTS when no entry has coordinates. A request without
        // latlng fails here as a 400, not as Google's INVALID_REQUEST status.
        String[] parts = latLng.split(",");
        double lat = Double.parseDouble(parts[0]), lng = Double.parseDouble(parts[1]);
        Map<String, Object> nearest = null;
        double best = Double.MAX_VALUE;
        for (Object item : (List<Object>) givenOr("addresses", new ArrayList<>())) {
            Map<String, Object> address = asMap(item);
            Object y = address.get("y"), x = address.get("x");
            if (y == null || x == null) {
                continue;
            }
            double d = Math.pow(((Number) y).doubleValue() - lat, 2) + Math.pow(((Number) x).doubleValue() - lng, 2);
            if (d < best) {
                best = d;
                nearest = address;
            }
        }
        if (nearest == null) {
            return ok(map("status", "ZERO_RESULTS", "results", new ArrayList<>()));
        }
        List<Object> components = new ArrayList<>();
        String[][] fields = {{"hausnummer_ecke", "street_number"}, {"strasse_name", "route"}, {"ort_ortname", "locality"}, {"ort_plz", "postal_code"}};
        for (String[] field : fields) {
            if (nearest.get(field[0]) != null) {
                // Each component gets the same text as long_name and short_name and a single type,
                // whereas Google may abbreviate short_name and adds further types such as
                // political.
                components.add(map("long_name", nearest.get(field[0]), "short_name", nearest.get(field[0]), "types", Collections.singletonList(field[1])));
            }
        }
        if (nearest.get("ort_staat") != null) {
            // Google puts the country's two-letter ISO code in short_name. Without
            // ort_staat_isoalpha2, this stub repeats the country name there.
            components.add(map("long_name", nearest.get("ort_staat"), "short_name", nearest.getOrDefault("ort_staat_isoalpha2", nearest.get("ort_staat")), "types", Collections.singletonList("country")));
        }
        Map<String, Object> result = map("address_components", components, "formatted_address", nearest.getOrDefault("text", ""),
                "geometry", map("location", map("lat", nearest.get("y"), "lng", nearest.get("x"))), "types", Collections.singletonList("street_address"));
        return ok(map("status", "OK", "results", Collections.singletonList(result)));
    }

    private Account findByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email.equals(String.valueOf(account.user.get("email")))) {
                return account;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> filter(Object list, String text) {
        List<Object> out = new ArrayList<>();
        for (Object item : (List<Object>) list) {
            if (text == null || text.isEmpty() || String.valueOf(item).toLowerCase().contains(text.toLowerCase())) {
                out.add(item);
            }
        }
        return out;
    }

    /** Create, replace or delete one entry of an account collection; returns the entry. */
    private Map<String, Object> crud(Account account, String name, String method, String id, Object body) {
        Map<String, Map<String, Object>> collection = account.collection(name);
        switch (method) {
            case "POST": {
                Map<String, Object> entry = asMap(body);
                String newId = newId();
                entry.put("id", newId);
                collection.put(newId, entry);
                return entry;
            }
            case "PUT": {
                Map<String, Object> entry = asMap(body);
                entry.put("id", id);
                collection.put(id, entry);
                return entry;
            }
            case "DELETE":
                return collection.remove(id);
            default:
                return collection.get(id);
        }
    }

    private Reply plain(Account account, String name, String method, String id, Object body) {
        if (method.equals("GET") && id == null) {
            return ok(new ArrayList<>(account.collection(name).values()));
        }
        if (id != null && !method.equals("PUT") && !account.collection(name).containsKey(id)) {
            return error(404, "No such entry");
        }
        Map<String, Object> entry = crud(account, name, method, id, body);
        return method.equals("POST") || method.equals("GET") ? ok(entry) : ok(null);
    }

    private Reply users(Account account, String m, String[] p, Object body) {
        String sub = p.length > 2 ? p[2] : "";
        switch (m + " " + sub) {
            case "GET ":
                return withUser(account);
            case "PUT ": {
                // a new password of an account that has one is taken only with the current one (altes_passwort)
                Map<String, Object> changes = asMap(asMap(body).get("user"));
                Object password = account.user.get("passwort");
                if (changes.get("passwort") != null && password != null && !password.equals(changes.get("passwort"))
                        && !password.equals(changes.get("altes_passwort"))) {
                    return error(403, "Password is wrong");
                }
                account.user.putAll(changes);
                account.user.remove("altes_passwort");
                return withUser(account);
            }
            case "POST delete": {
                Object password = body == null ? null : asMap(body).get("password");
                if (password != null && account.user.get("passwort") != null && !password.equals(account.user.get("passwort"))) {
                    return error(403, "Password is wrong");
                }
                accounts.remove(account.id);
                return ok(null);
            }
            case "POST send":
                account.verificationCode = String.valueOf(1000 + Math.abs(UUID.randomUUID().hashCode() % 9000));
                return ok(null);
            case "POST verify":
                if (account.verificationCode == null || !account.verificationCode.equals(String.valueOf(asMap(body).get("eingabe")))) {
                    return error(400, "The code is wrong");
                }
                account.user.put("telefonnummer_verifiziert", true);
                return ok(null);
            case "PUT password":
                account.user.put("passwort", asMap(body).get("password"));
                account.user.put("passwort_vorhanden", true);
                return ok(null);
            case "DELETE password":
                account.user.remove("passwort");
                account.user.put("passwort_vorhanden", false);
                return ok(null);
            case "POST cloudMessagingToken":
                account.messagingToken = String.valueOf(asMap(body).get("new_token"));
                return ok(null);
            case "GET paymentSettings":
                return ok(paymentSettings(account));
            case "PUT paymentSettings":
                account.paymentSettings = asMap(body);
                return ok(null);
            case "PUT orderSettings":
                account.orderSettings = asMap(body);
                return ok(null);
            default:
                return error(404, "Unknown resource users/me/" + sub);
        }
    }

    private Reply products(String m, String[] p, Map<String, String> query) {
        if (p.length == 1) {
            return ok(query.get("deeplink_data") == null ? new ArrayList<>(products.values()) : withPickup(query));
        }
        Map<String, Object> product = products.get(p[1]);
        if (product == null) {
            return error(404, "No such product");
        }
        if (p.length == 2 && query.get("eingaben") != null) {
            return ok(withValues(product, query.get("eingaben")));
        }
        if (p.length == 2) {
            return ok(product);
        }
        switch (p[2]) {
            case "vehicles":
                return ok(givenOr("vehicles", map("anfahrtszeit", product.get("anfahrtszeit"), "symbolliste", new ArrayList<>())));
            case "stations":
                return ok(filter(givenOr("stations", new ArrayList<>()), query.get("eingabe")));
            case "schedules":
                return ok(givenOr("schedules", new ArrayList<>()));
            case "estimates":
                return given.containsKey("distance") ? ok(given.get("distance")) : error(404, "No estimate for this route");
            default:
                return error(404, "Unknown resource");
        }
    }

    /** A link's products (deeplink_data): each "A-ADR" option holds the place asked for (lat/long), the link's pickup. */
    @SuppressWarnings("unchecked")
    private List<Object> withPickup(Map<String, String> query) {
        Map<String, Object> pickup = map("y", Double.valueOf(query.get("lat")), "x", Double.valueOf(query.get("long")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> product : products.values()) {
            List<Object> options = new ArrayList<>();
            for (Object option : (List<Object>) product.getOrDefault("optionen_startseite", new ArrayList<>())) {
                Map<String, Object> copy = asMap(option);
                if ("A-ADR".equals(copy.get("id"))) {
                    copy.put("wert", pickup);
                }
                options.add(copy);
            }
            Map<String, Object> copy = asMap(product);
            copy.put("optionen_startseite", options);
            out.add(copy);
        }
        return out;
    }

    /**
     * A product asked for with option values (eingaben): each option they name holds the value asked for as its "wert"
     * (a payment option's as its paymentmethod_id), as the server works the product out for them.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> withValues(Map<String, Object> product, String eingaben) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            for (Object value : (List<Object>) json.fromJson(eingaben)) {
                if (asMap(value).containsKey("wert")) {
                    values.put(String.valueOf(asMap(value).get("id")), asMap(value).get("wert"));
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Map<String, Object> copy = asMap(product);
        for (String list : List.of("optionen_startseite", "optionen_weitere")) {
            List<Object> options = new ArrayList<>();
            for (Object option : (List<Object>) product.getOrDefault(list, new ArrayList<>())) {
                Map<String, Object> changed = asMap(option);
                String id = String.valueOf(changed.get("id"));
                if (values.containsKey(id)) {
                    changed.put("wert", "Payment".equals(changed.get("typ")) ? map("paymentmethod_id", values.get(id)) : values.get(id));
                }
                options.add(changed);
            }
            copy.put(list, options);
        }
        return copy;
    }

    private Reply dialogs(String m, String[] p, Object body) {
        if (p.length == 1) {
            return ok(new ArrayList<>(dialogs.values()));
        }
        Map<String, Object> dialog = dialogs.get(p[1]);
        if (p.length == 2) {
            return dialog == null ? ok(null) : ok(dialog);
        }
        if (dialog == null) {
            return error(404, "No such dialog");
        }
        dialog.put("answer", asMap(body).get("answer"));
        dialogs.remove(p[1]);
        return ok(null);
    }

    private Reply orders(Account account, String m, String[] p, Object body, Map<String, String> query) {
        Map<String, Map<String, Object>> orders = account.collection("orders");
        if (p.length == 1 && m.equals("GET")) {
            // state is a list of groups like "AKTUELL|VORBESTELLUNG"
            List<String> groups = query.get("state") == null ? null : List.of(query.get("state").split("\\|"));
            List<Object> out = new ArrayList<>();
            // the history asks month by month backwards: that month and older, newest first
            java.time.LocalDateTime before = query.get("year") == null || query.get("month") == null ? null
                    : java.time.LocalDate.of(Integer.parseInt(query.get("year")), Integer.parseInt(query.get("month")), 1).plusMonths(1).atStartOfDay();
            // it starts at the current month, which holds what is still to come as well (pre-orders of later months)
            if (before != null && before.isAfter(java.time.LocalDateTime.now())) {
                before = java.time.LocalDateTime.MAX;
            }
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> order : orders.values()) {
                if ((groups == null || groups.contains(stateGroup(String.valueOf(order.get("status_nummer")))))
                        && (before == null || (when(order) != null && when(order).isBefore(before)))) {
                    kept.add(order);
                }
            }
            if (before != null) {
                kept.sort((a, b) -> when(b).compareTo(when(a)));
            }
            out.addAll(kept);
            return ok(out);
        }
        if (p.length == 1) {
            Map<String, Object> newOrder = asMap(body);
            Map<String, Object> product = products.get(String.valueOf(newOrder.get("product_id")));
            if (product == null) {
                return error(422, "This product can't be ordered here");
            }
            Map<String, Object> order = dispatch(product, newOrder);
            orders.put(String.valueOf(order.get("id")), order);
            return ok(order);
        }
        Map<String, Object> order = orders.get(p[1]);
        if (order == null) {
            return error(404, "No such order");
        }
        switch (m) {
            case "GET":
                return ok(order);
            case "PUT":
                order.put("aenderungen", body);
                changeOptions(account, order, body);
                return ok(null);
            default:
                // a past order is deleted from the history, an active one is cancelled
                if (stateGroup(String.valueOf(order.get("status_nummer"))).equals("ERLEDIGT")) {
                    orders.remove(p[1]);
                } else {
                    setState(order, "STORNO");
                }
                return ok(null);
        }
    }

    /** The order as the dispatch centre takes it on: from the product and the values the app sent. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> dispatch(Map<String, Object> product, Map<String, Object> newOrder) {
        List<Object> values = newOrder.get("eingaben") instanceof List ? (List<Object>) newOrder.get("eingaben") : new ArrayList<>();
        List<Object> addresses = new ArrayList<>();
        Object appointment = null;
        for (Object value : values) {
            Object wert = asMap(value).get("wert");
            if (wert instanceof Map && ((Map<String, Object>) wert).containsKey("y")) {
                addresses.add(wert);
            } else if (wert instanceof String && ((String) wert).matches("\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}(:\\d{2})?")) {
                appointment = ((String) wert).substring(0, 16);
            }
        }
        if (addresses.isEmpty()) {
            throw new IllegalArgumentException("no pickup address");
        }
        Map<String, Object> config = asMap(given.get("config"));
        String id = newId();
        Map<String, Object> order = map("id", id, "abfahrt_adresse", addresses.get(0),
                "ziel_adresse", addresses.size() > 1 ? addresses.get(1) : null,
                "auftragsart_name", product.getOrDefault("titel", ""), "termin", appointment != null ? appointment
                        : java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")),
                "terminart", appointment == null ? "SOFORT_BESTELLUNG" : "ABFAHRT_TERMIN",
                "support_id", product.getOrDefault("support_id", id), "fahrtdauer", 0, "gefahrene_kilometer", 0.0,
                "zentrale_name", config.getOrDefault("dispatch_center", ""),
                "telefon_kundenservice", product.get("servicetelefonnummer"), "produkt_farbe", product.get("produkt_farbe"),
                "produkt_textfarbe", product.getOrDefault("produkt_textfarbe", textColorOn(product.get("produkt_farbe"))),
                "optionen", orderOptions(product), "produkt_icon", product.getOrDefault("produkt_icon", ""),
                "zeige_prepay", product.getOrDefault("zeige_prepay", false), "intervall", 5, "intervall_restfahrzeit", "60",
                "anfahrtszeit", product.getOrDefault("anfahrtszeit", 0), "map_icon", product.getOrDefault("map_icon", map()),
                "eingaben", values);
        setState(order, appointment == null ? "IN_BEARBEITUNG" : "VORGEMERKT");
        return order;
    }

    /** The options the dispatch centre puts on an order of this product: its "auftrag_optionen" as given, each its own copy. */
    @SuppressWarnings("unchecked")
    private static List<Object> orderOptions(Map<String, Object> product) {
        List<Object> options = new ArrayList<>();
        Object given = product.get("auftrag_optionen");
        for (Object option : given instanceof List ? (List<Object>) given : new ArrayList<>()) {
            options.add(asMap(option));
        }
        return options;
    }

    /** A finished ride: when it ended, its driver, and the options the app offers on it (rating, favourite driver). */
    @SuppressWarnings("unchecked")
    private void finish(Map<String, Object> order) {
        order.put("abgeschlossen", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        assignDriver(order);
        Object criteria = givenOr("ratingCriteria", Collections.singletonList(map("id", "c1", "titel", "Driver", "icon", "", "wert", 0,
                "wert_negativ_grund", null, "negativ_gruende", java.util.Arrays.asList(map("id", "r1", "titel", "Late", "freitext_eingabe", false),
                        map("id", "r2", "titel", "Other", "freitext_eingabe", true)))));
        // the order keeps its options (a ride done can't be cancelled any more) and asks for its rating
        List<Object> options = new ArrayList<>();
        for (Object option : order.get("optionen") instanceof List ? (List<Object>) order.get("optionen") : new ArrayList<>()) {
            if (!"Storno".equals(asMap(option).get("typ"))) {
                options.add(option);
            }
        }
        options.add(map("typ", "Bewerten", "id", "rating", "titel", "Rate your ride", "text", "How was your ride?", "kriterien", criteria));
        options.add(map("typ", "Stammfahrer", "id", "favorite", "titel", "Favourite driver", "wert", map("label", "", "aktiv", false)));
        order.put("optionen", options);
        order.put("zeige_bewerten", true);
    }

    /** The driver on the order: give("driver", name), or give("driver", map of the order's driver fields: fahrer_name, kennzeichen, …). */
    private void assignDriver(Map<String, Object> order) {
        Object driver = givenOr("driver", "Driver");
        if (driver instanceof Map) {
            order.putAll(asMap(driver));
        } else {
            order.put("fahrer_name", driver);
        }
    }

    /** Marks or unmarks the order's driver as a favourite of the account, as the app asks through the order's option. */
    @SuppressWarnings("unchecked")
    private void changeOptions(Account account, Map<String, Object> order, Object body) {
        Object values = asMap(body).get("eingaben");
        for (Object value : values instanceof List ? (List<Object>) values : new ArrayList<>()) {
            Map<String, Object> entry = asMap(value);
            // a value for the order's Storno option cancels it, with the reason the app sends
            if ("Storno".equals(optionType(order, entry.get("id")))) {
                setState(order, "STORNO");
                order.put("storno", entry.get("wert"));
                continue;
            }
            // the rating sent, the order no longer asks for it
            if ("Bewerten".equals(optionType(order, entry.get("id")))) {
                order.put("zeige_bewerten", false);
            }
            if (!"favorite".equals(entry.get("id")) || !(entry.get("wert") instanceof Map)) {
                continue;
            }
            Map<String, Object> wert = asMap(entry.get("wert"));
            String driverId = "driver-" + order.get("id");
            if (Boolean.TRUE.equals(wert.get("aktiv"))) {
                account.collection("drivers").put(driverId, map("id", driverId, "name", order.get("fahrer_name"), "label", wert.get("label"),
                        "stadt", asMap(order.get("abfahrt_adresse")).get("ort_ortname")));
            } else {
                account.collection("drivers").remove(driverId);
            }
            for (Object option : order.get("optionen") instanceof List ? (List<Object>) order.get("optionen") : new ArrayList<>()) {
                if ("favorite".equals(asMap(option).get("id"))) {
                    ((Map<String, Object>) option).put("wert", wert);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object optionType(Map<String, Object> order, Object optionId) {
        for (Object option : order.get("optionen") instanceof List ? (List<Object>) order.get("optionen") : new ArrayList<>()) {
            if (asMap(option).get("id") != null && asMap(option).get("id").equals(optionId)) {
                return asMap(option).get("typ");
            }
        }
        return null;
    }

    /** When the order took place: its appointment, else when it ended; null if neither. */
    private static java.time.LocalDateTime when(Map<String, Object> order) {
        if (order.get("termin") != null) {
            return java.time.LocalDateTime.parse(String.valueOf(order.get("termin")), java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        }
        return order.get("abgeschlossen") == null ? null : java.time.LocalDateTime.parse(String.valueOf(order.get("abgeschlossen")), java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    }

    /** The state code, the words the app shows for it, and the line its driver notice ends with (the car to look out for). */
    private static void setState(Map<String, Object> order, String state) {
        order.put("status_nummer", state);
        order.put("status", STATE_TEXTS.getOrDefault(state, state));
        boolean driverComing = state.equals("IN_ANFAHRT") || state.equals("BEI_ABFAHRTADRESSE");
        List<String> car = new ArrayList<>();
        for (String key : new String[]{"farbe", "marketype"}) {
            if (order.get(key) != null) car.add(String.valueOf(order.get(key)));
        }
        String vehicle = car.isEmpty() ? String.valueOf(order.get("auftragsart_name")) : String.join(" ", car);
        order.put("anzeigetext", !driverComing ? order.get("status") + "."
                : "Look out for your " + vehicle + (order.get("kennzeichen") != null ? ", " + order.get("kennzeichen") : "") + ".");
    }

    private static final Map<String, String> STATE_TEXTS = Map.of("VORGEMERKT", "Booked for later",
            "WARTET_AUF_FREIGABE", "Waiting for approval", "IN_BEARBEITUNG", "Looking for a driver",
            "IN_ANFAHRT", "Your driver is on the way", "BEI_ABFAHRTADRESSE", "Your driver is waiting",
            "UNTERWEGS", "On the way to your destination", "ERLEDIGT", "Ride completed", "STORNO", "Your order was cancelled");

    /** Black or white, whichever reads better on the product's colour ("#RRGGBB"; none reads as white). */
    private static String textColorOn(Object color) {
        String hex = color == null ? "FFFFFF" : String.valueOf(color).replace("#", "");
        int rgb = Integer.parseInt(hex.substring(hex.length() - 6), 16);
        int brightness = ((rgb >> 16 & 0xFF) * 299 + (rgb >> 8 & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
        return brightness >= 128 ? "#000000" : "#FFFFFF";
    }

    /** The groups GET orders filters by. */
    private static String stateGroup(String state) {
        switch (state) {
            case "VORGEMERKT":
                return "VORBESTELLUNG";
            case "ERLEDIGT":
            case "STORNO":
                return "ERLEDIGT";
            default:
                return "AKTUELL";
        }
    }

    /** The type given with give("paymentMethodTypes") that has this id, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> paymentMethodType(Object id) {
        Object types = asMap(givenOr("paymentMethodTypes", map())).get("zahlungsmittelartliste");
        for (Object type : types instanceof List ? (List<Object>) types : new ArrayList<>()) {
            if (String.valueOf(asMap(type).get("id")).equals(String.valueOf(id))) {
                return asMap(type);
            }
        }
        return null;
    }

    /** The first value the app entered (eingabe.feldliste[0].wert), or null. */
    @SuppressWarnings("unchecked")
    private static Object firstInput(Map<String, Object> request) {
        Object fields = asMap(request.get("eingabe")).get("feldliste");
        return fields instanceof List && !((List<Object>) fields).isEmpty() ? asMap(((List<Object>) fields).get(0)).get("wert") : null;
    }

    private Reply paymentMethods(Account account, String m, String[] p, Object body, Map<String, String> query) {
        if (p.length == 1 && m.equals("GET")) {
            return ok(map("zahlungsmittel", new ArrayList<>(account.collection("paymentMethods").values()),
                    "gutscheine", new ArrayList<>(account.collection("vouchers").values()), "abrechnungsart_auswahl", givenOr("settlementTypes", new ArrayList<>())));
        }
        if (p.length == 2 && "REQUEST_ID".equals(query.get("type"))) {
            // the method added through the web card form of this request
            for (Map<String, Object> method : account.collection("paymentMethods").values()) {
                if (p[1].equals(method.get("request_id"))) {
                    return ok(method);
                }
            }
            return error(404, "No payment method for this request");
        }
        if (p.length == 3) {
            Map<String, Object> method = account.collection("paymentMethods").get(p[1]);
            return method == null ? error(404, "No such payment method")
                    : ok(map("balance_info", String.valueOf(method.getOrDefault("guthaben", "0.00"))));
        }
        Map<String, Object> request = asMap(body);
        if (p.length == 1) {
            // a new method is built from the type the app picked; a voucher only from a code given to the backend
            Map<String, Object> type = paymentMethodType(request.get("paymentmethodtype_id"));
            if (type == null) {
                return error(400, "Unknown payment method type");
            }
            Map<String, Object> method = map("id", newId(), "titel", type.get("titel"), "typ", type.get("typ"),
                    "icon", type.get("icon"), "aktiv", true, "fixbetrag", 0, "waehrung", "EUR",
                    "abrechnungsart", request.get("abrechnungsart"), "abrechnungsart_anzeigen", type.getOrDefault("abrechnungsart_anzeigen", false),
                    "guthabenabfrage_moeglich", type.getOrDefault("guthabenabfrage_moeglich", false),
                    "eingabe", type.getOrDefault("zahlung_eingabe", map("feldliste", new ArrayList<>())));
            if ("GUTSCHEIN".equalsIgnoreCase(String.valueOf(type.get("typ")))) {
                Object amount = asMap(givenOr("coupons", map())).get(String.valueOf(firstInput(request)));
                if (amount == null) {
                    return error(400, "Unknown voucher code");
                }
                method.put("fixbetrag", amount);
                account.collection("vouchers").put(String.valueOf(method.get("id")), method);
            } else {
                account.collection("paymentMethods").put(String.valueOf(method.get("id")), method);
            }
            return ok(map("anzeigetext", type.get("titel") + " added", "zahlungsmittel", method));
        }
        Map<String, Object> method = account.collection("paymentMethods").get(p[1]);
        if (method == null) {
            return error(404, "No such payment method");
        }
        switch (m) {
            case "DELETE":
                account.collection("paymentMethods").remove(p[1]);
                return ok(null);
            case "PUT":
                // a settlement change keeps the method and takes only the new settlement
                method.put("abrechnungsart", request.get("abrechnungsart"));
                return ok(map("anzeigetext", method.get("titel") + " changed", "zahlungsmittel", method));
            default:
                return ok(method);
        }
    }

    /**
     * The web card form the app opens (wirecard/form?request_id=..&payment_method_type_id=..) with the account's headers.
     * Sent back with the card number (a plain form, without the app's headers), it adds the card to that account under
     * the form's request id and hands the result to the page's bridge, app.submitWirecardResult.
     */
    private Reply cardForm(Recorded request, Map<String, String> query) {
        String requestId = query.get("request_id");
        String typeId = query.get("payment_method_type_id");
        if (query.get("number") == null) {
            Account account = caller(request);
            if (account == null || requestId == null || paymentMethodType(typeId) == null) {
                return error(400, "No card form for this request");
            }
            cardForms.put(requestId, account);
            return ok(new Page("<html><body><form method=\"get\" action=\"form\">"
                    + "<input type=\"hidden\" name=\"request_id\" value=\"" + requestId + "\">"
                    + "<input type=\"hidden\" name=\"payment_method_type_id\" value=\"" + typeId + "\">"
                    + "<input name=\"number\"><button type=\"submit\">Add card</button></form></body></html>"));
        }
        Account account = cardForms.get(requestId);
        String result;
        if (account == null || query.get("number").isEmpty()) {
            result = "{\"success\":false,\"message\":\"The card could not be added\"}";
        } else {
            cardForms.remove(requestId);
            Map<String, Object> added = asMap(paymentMethods(account, "POST", new String[]{"paymentMethods"}, map("paymentmethodtype_id", typeId,
                    "eingabe", map("feldliste", Collections.singletonList(map("id", "number", "wert", query.get("number"))))), query).body);
            account.collection("paymentMethods").get(String.valueOf(asMap(added.get("zahlungsmittel")).get("id"))).put("request_id", requestId);
            result = "{\"success\":true,\"message\":\"\"}";
        }
        return ok(new Page("<html><body><script>app.submitWirecardResult('" + result + "')</script></body></html>"));
    }

    /** The driver's side offers a payment of this amount to every payment process still looking for one. */
    public synchronized void offerPayment(double amount) {
        offeredAmount = amount;
        for (Account account : accounts.values()) {
            for (Map<String, Object> process : account.collection("paymentProcesses").values()) {
                if ("SUCHE_ZAHLUNG".equals(process.get("status"))) {
                    found(process, amount);
                }
            }
        }
    }

    /** Whether a payment the app sends is confirmed (as a payment provider would); by default it is not. */
    public synchronized void confirmPayments(boolean confirm) {
        confirmPayments = confirm;
    }

    private static void found(Map<String, Object> process, double amount) {
        process.put("status", "ZAHLUNG_GEFUNDEN");
        process.put("titel", "Payment found");
        process.put("gesamtbetrag", amount);
    }

    private Reply paymentProcesses(Account account, String m, String[] p, Object body, Map<String, String> query) {
        Map<String, Map<String, Object>> processes = account.collection("paymentProcesses");
        if (p.length == 1) {
            Map<String, Object> process = crud(account, "paymentProcesses", "POST", null,
                    map("status", "SUCHE_ZAHLUNG", "titel", "Looking for your payment", "text", "Waiting for the driver", "gesamtbetrag", 0.0));
            if (offeredAmount != null) {
                found(process, offeredAmount);
            }
            return ok(map("id", process.get("id")));
        }
        Map<String, Object> process = processes.get(p[1]);
        if (process == null) {
            return error(404, "No such payment process");
        }
        if (p.length == 3 && p[2].equals("state")) {
            return ok(map("status", process.get("status"), "titel", process.get("titel"), "text", process.get("text"), "refresh_intervall", 1));
        }
        if (p.length == 3) {
            // the vouchers are chosen (ausgewaehlt) in turn until they cover the amount asked for
            double open = Double.parseDouble(query.getOrDefault("amount", "0"));
            List<Object> vouchers = new ArrayList<>();
            for (Map<String, Object> voucher : account.collection("vouchers").values()) {
                Map<String, Object> offered = new LinkedHashMap<>(voucher);
                offered.put("ausgewaehlt", open > 0);
                open -= ((Number) voucher.getOrDefault("fixbetrag", 0)).doubleValue();
                vouchers.add(offered);
            }
            return ok(map("zahlungsmittel", new ArrayList<>(account.collection("paymentMethods").values()), "gutscheine", vouchers));
        }
        switch (m) {
            case "PUT":
                // pairing with the code the driver shows finds the payment the driver offers
                process.putAll(asMap(body));
                found(process, offeredAmount != null ? offeredAmount : 0.0);
                return ok(paymentProcess(account, process));
            case "DELETE":
                processes.remove(p[1]);
                return ok(null);
            default:
                return ok(paymentProcess(account, process));
        }
    }

    private Map<String, Object> paymentProcess(Account account, Map<String, Object> process) {
        Map<String, Object> settings = paymentSettings(account);
        return map("id", process.get("id"), "titel", process.get("titel"), "text", process.get("text"),
                "produktbeschreibung", "Taxi ride", "gesamtbetrag", process.get("gesamtbetrag"), "waehrung", "EUR",
                "trinkgeld_moeglich", true, "settings", settings, "zahlung_sofort_starten", false);
    }

    /** The account's payment settings: the defaults until it sets its own. */
    private static Map<String, Object> paymentSettings(Account account) {
        return account.paymentSettings.isEmpty()
                ? map("trinkgeldprozentliste", java.util.Arrays.asList(5, 10, 15), "trinkgeldprozent", 10, "zahlungsmittel_id", "", "aufrunden", false)
                : account.paymentSettings;
    }

    private Reply payments(Account account, String m, String[] p, Object body) {
        if (m.equals("POST")) {
            Map<String, Object> payment = asMap(body);
            Object processId = payment.get("payment_process_id");
            Map<String, Object> process = processId == null ? null : account.collection("paymentProcesses").get(String.valueOf(processId));
            if (process == null) {
                return error(404, "No such payment process");
            }
            // nothing is charged here: without a confirming provider the payment fails
            if (confirmPayments) {
                process.put("status", "ZAHLUNG_DURCHGEFUEHRT");
                process.put("titel", "Payment done");
                account.collection("payments").put(String.valueOf(processId), map("id", processId, "order_id", process.get("order_id"),
                        "gesamtbetrag", payment.getOrDefault("gesamt_betrag", process.get("gesamtbetrag")), "waehrung", "EUR"));
            } else {
                process.put("status", "ZAHLUNG_FEHLGESCHLAGEN");
                process.put("titel", "Payment failed");
                process.put("text", "No payment provider confirmed the payment");
            }
            return ok(null);
        }
        Map<String, Object> payment = account.collection("payments").get(p.length > 1 ? p[1] : "");
        return payment == null ? error(404, "No such payment") : ok(payment);
    }
}
