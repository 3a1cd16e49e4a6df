// Stand-in for the taxi backend: the Dispatcher that serves the booking API's paths from the in-memory Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Backend extends Dispatcher {
    // Session headers as the app's HiveAuthInterceptor sends them.
    static final String HEADER_CLIENT_ID = "X-Client-Id";
    static final String HEADER_SECRET_KEY = "X-Secret-Key";
    static final String HEADER_LOCATION = "X-Location";

    // Error codes the app reads.
    static final int WRONG_CODE = -10008, UNKNOWN_REFERRAL = -60009, NO_SERVICE = -41308;
    static final int PRICE_CHANGED = -10070, NOT_EDITABLE = -10015;
    // Error codes of this server alone.
    static final int BAD_REQUEST = -10400, NO_SESSION = -10401, NOT_FOUND = -10404;
    static final int UNKNOWN_PROMO = -60010, PROMO_USED = -60011, NOT_ENOUGH_BONUSES = -60012;

    private static final Gson GSON = new Gson();
    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() { }.getType();

    final Store store;
    final ChatRoom chat;
    private final List<Route> routes = new ArrayList<>();

    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{id}", "(\\d+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    /** One request: its path ids, query, JSON body, the session's client and the location it sent. */
    private static final class Call {
        Matcher match; HttpUrl url; String host; Map<String, Object> body; Store.Client client; double lat; double lon;

        long id(int group) {
            return Long.parseLong(match.group(group));
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        Long queryLong(String name) {
            String v = query(name);
            return v == null || v.isEmpty() ? null : Long.valueOf(v);
        }

        Map<String, Object> body() {
            if (body == null) throw bad("A JSON body is required");
            return body;
        }
    }

    Backend(Store store) {
        this.store = store;
        this.chat = new ChatRoom(store);
        // start-up and service
        open("GET", "/client/time", c -> OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
        open("GET", "/client/first-screen", c -> obj("firstScreenShown", store.firstScreenShown));
        // A guest asks too (before signing in): it has no orders.
        open("GET", "/client/orders", this::shortOrders);
        open("GET", "/client/payment-methods", this::paymentMethods);
        open("POST", "/client/service", this::service);
        // registration
        open("GET", "/client/countries", this::countries);
        open("POST", "/client/registration", this::register);
        open("POST", "/client/registration/{id}/confirm", this::confirm);
        open("POST", "/client/registration/{id}/resubmit", this::resubmit);
        // map
        open("GET", "/client/geocode", this::geocode);
        open("GET", "/client/addresses", this::searchAddresses);
        on("GET", "/client/history/addresses", this::historyAddresses);
        open("GET", "/client/pickup-points", this::pickupPoints);
        open("POST", "/client/drivers/nearest", this::nearestDrivers);
        open("POST", "/client/estimations", this::estimations);
        // orders
        on("POST", "/client/orders", this::createOrder);
        on("GET", "/client/orders/{id}", c -> activeOrder(order(c)));
        on("GET", "/client/orders/{id}/path", this::orderPath);
        on("POST", "/client/orders/{id}/cancel", this::cancelOrder);
        on("POST", "/client/orders/{id}/prolongation", this::prolong);
        on("POST", "/client/orders/{id}/fixed-price", this::fixedPrice);
        on("POST", "/client/orders/{id}/coming", this::coming);
        on("POST", "/client/orders/{id}/driver-call", this::driverCall);
        on("POST", "/client/dispatcher-call", this::dispatcherCall);
        on("PUT", "/client/orders/{id}/comment", this::editComment);
        on("PUT", "/client/orders/{id}/options", this::editOptions);
        on("PUT", "/client/orders/{id}/payment-method", this::editPayment);
        on("PUT", "/client/orders/{id}/submission-details", this::editSubmission);
        on("PUT", "/client/orders/{id}/route", this::editRoute);
        on("POST", "/client/orders/{id}/location", this::orderLocation);
        on("GET", "/client/orders/{id}/chat", this::chatPath);
        on("GET", "/client/orders/{id}/receipt", this::receipt);
        on("GET", "/client/feedback/questions", this::questions);
        on("POST", "/client/orders/{id}/feedback", this::feedback);
        on("GET", "/client/history", this::history);
        // payments
        on("POST", "/client/cards", this::addCard);
        on("DELETE", "/client/cards/{id}", this::deleteCard);
        on("GET", "/client/account", c -> obj("balance", c.client.account.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "currency", 981));
        on("POST", "/client/debts/{id}/pay", this::payDebt);
        open("GET", "/cards/bind/(\\w+)", this::bindCardPage);
        // loyalty and promo codes
        on("GET", "/client/loyalty", this::loyalty);
        on("GET", "/client/loyalty/bonuses", this::bonuses);
        on("GET", "/client/loyalty/days", this::loyaltyDays);
        on("GET", "/client/loyalty/transactions", this::transactions);
        on("POST", "/client/loyalty/registration", this::joinLoyalty);
        on("POST", "/client/promo-codes", this::promo);
        on("PUT", "/client/push-token", this::pushToken);
        // hitchhiking
        on("GET", "/client/hitchhike/status", c -> obj("available", store.hitchhikeAvailable));
        on("GET", "/client/hitchhike/tickets", this::clientTickets);
        on("GET", "/client/hitchhike/history", this::ticketHistory);
        on("GET", "/client/hitchhike/addresses", this::hitchPlaces);
        on("GET", "/client/hitchhike/driver-tickets", this::driverTickets);
        on("GET", "/client/hitchhike/drivers/{id}/tickets/{id}", this::driverTicket);
        on("POST", "/client/hitchhike/tickets", this::createTicket);
        on("PUT", "/client/hitchhike/tickets/{id}", this::editTicket);
        on("DELETE", "/client/hitchhike/tickets/{id}", this::deleteTicket);
        on("DELETE", "/client/hitchhike/history/{id}", this::deleteHistoryTicket);
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (store) {
            try {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath();
                if (path.startsWith("/chat/")) return chat.upgrade(path);
                for (Route route : routes) {
                    Matcher m = route.path.matcher(path);
                    if (!route.method.equals(request.getMethod()) || !m.matches()) continue;
                    Call call = new Call();
                    call.match = m;
                    call.url = url;
                    call.host = request.getHeader("Host");
                    String text = request.getBody().readUtf8();
                    if (!text.trim().isEmpty() && text.trim().startsWith("{")) call.body = GSON.fromJson(text, MAP);
                    call.client = session(request);
                    if (!route.open && call.client == null) throw new ApiError(401, NO_SESSION, "Please log in first");
                    double[] at = location(request.getHeader(HEADER_LOCATION));
                    call.lat = at[0];
                    call.lon = at[1];
                    Object result = route.handler.handle(call);
                    if (result == null) return new MockResponse().setResponseCode(204);
                    if (result instanceof Html) {
                        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                                .setBody(((Html) result).text);
                    }
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody(GSON.toJson(result));
                }
                throw new ApiError(404, NOT_FOUND, "No such path: " + request.getMethod() + " " + path);
            } catch (ApiError e) {
                return error(e.status, e.code, e.getMessage());
            } catch (RuntimeException e) {
                return error(400, BAD_REQUEST, "Bad request: " + e);
            }
        }
    }

    static MockResponse error(int status, int code, String message) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(obj("code", code, "message", message)));
    }

    private Store.Client session(RecordedRequest request) {
        String id = request.getHeader(HEADER_CLIENT_ID);
        String key = request.getHeader(HEADER_SECRET_KEY);
        if (id == null || key == null) return null;
        try {
            Store.Client client = store.clients.get(Long.parseLong(id.trim()));
            return client != null && key.equals(client.key) ? client : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "lat,lon" from the header; the zone's centre when the app sent none. */
    private static double[] location(String header) {
        if (header != null) {
            String[] parts = header.split(",");
            try {
                if (parts.length == 2) return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException ignored) {
                // falls back to the zone's centre
            }
        }
        return new double[]{Store.ZONE_LAT, Store.ZONE_LON};
    }

    private static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    // JSON helpers

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static ApiError bad(String message) {
        return new ApiError(400, BAD_REQUEST, message);
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())
                ? String.valueOf(((Number) v).longValue()) : v.toString();
    }

    private static Long lng(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString());
    }

    private static BigDecimal dec(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : new BigDecimal(v.toString()).setScale(2, RoundingMode.HALF_UP);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof List ? (List<Object>) v : null;
    }

    private static List<Long> ids(List<Object> values) {
        List<Long> ids = new ArrayList<>();
        if (values != null) for (Object v : values) ids.add(((Number) v).longValue());
        return ids;
    }

    private static String phone(String raw) {
        return raw == null ? "" : raw.replaceAll("[^+0-9]", "");
    }

    static Map<String, Object> position(double lat, double lon) {
        return obj("lat", lat, "lon", lon);
    }

    private static Map<String, Object> address(Store.Place p) {
        List<Object> components = new ArrayList<>();
        components.add(obj("level", 0, "name", "Georgia"));
        components.add(obj("level", 1, "name", p.city));
        components.add(obj("level", 7, "name", p.street));
        components.add(obj("level", 8, "name", p.house));
        return obj("name", p.name, "components", components, "position", position(p.lat, p.lon));
    }

    private static Map<String, Object> lineString(List<double[]> points) {
        List<Object> coordinates = new ArrayList<>();
        for (double[] p : points) coordinates.add(Arrays.asList(p[1], p[0]));
        return obj("type", "LineString", "coordinates", coordinates);
    }

    // Start-up and service

    private Object paymentMethods(Call c) {
        List<Object> methods = new ArrayList<>();
        methods.add(obj("kind", "cash", "name", "Cash"));
        if (c.client != null) {
            for (Store.Card card : c.client.cards) {
                methods.add(obj("kind", "credit_card", "id", card.id, "name", card.number, "enoughMoney", true));
            }
            // In debt the app lists the account itself, as its debt row (from /client/account).
            if (c.client.account.signum() >= 0) {
                methods.add(obj("kind", "personalAccount", "name", "Personal account",
                        "enoughMoney", c.client.account.signum() > 0));
            }
        }
        return methods;
    }

    private Object service(Call c) {
        if (!Store.inZone(c.lat, c.lon)) {
            return obj("kind", "stub", "message", "Sorry, there is no taxi service at this place yet.");
        }
        if (Store.SERVICE_ID.equals(str(c.body, "prevServiceId"))) return obj("kind", "same", "serviceId", Store.SERVICE_ID);
        List<Object> tariffs = new ArrayList<>();
        for (Store.Tariff t : store.tariffs) tariffs.add(tariff(t));
        Map<String, Object> settings = obj(
                "cardPaymentAllowed", true,
                "dispatcherCall", obj("allow", "via server", "number", "+995322000000"),
                "mainInterface", store.mainInterface,
                "geocoding", Collections.singletonList("google"),
                "currency", obj("code", "GEL", "sign", "\u20be"),
                "maps", Collections.singletonList("osm"),
                "averageSpeed", Store.AVERAGE_SPEED_KMH,
                "destinationRequired", false);
        String lptype = c.client == null ? "none" : !c.client.inLoyalty ? "unregistered"
                : c.client.vip ? "ext-bonus-referral-vip" : "basic-bonus";
        return obj("kind", "service", "serviceId", Store.SERVICE_ID, "settings", settings,
                "location", position(Store.ZONE_LAT, Store.ZONE_LON), "tariffs", tariffs, "lptype", lptype);
    }

    private static Map<String, Object> tariff(Store.Tariff t) {
        List<Object> options = new ArrayList<>();
        for (Store.Option o : t.options) {
            options.add(obj("id", o.id, "name", o.name, "type", o.type, "value", o.value, "mandatory", o.mandatory));
        }
        return obj("id", t.id, "name", t.name, "icon", t.icon, "description", t.description, "options", options,
                "minCost", t.minCost, "costChangeAllowed", t.step != null, "costChangeStep", t.step,
                "showEstimation", true);
    }

    // Registration

    private Object countries(Call c) {
        List<Object> list = new ArrayList<>();
        for (String[] country : store.countries) {
            list.add(obj("name", country[0], "isoCode", country[1], "phoneCode", country[2], "phoneMask", country[3]));
        }
        return list;
    }

    private Object register(Call c) {
        String phone = phone(str(c.body(), "phone"));
        if (!phone.matches("\\+?[0-9]{9,15}")) throw bad("Invalid phone number");
        String type = str(c.body, "confirmationType");
        if (type == null) type = "sms";
        if (!type.equals("sms") && !type.equals("voice")) throw bad("Unknown confirmation type");
        Store.Registration r = new Store.Registration();
        r.id = store.newId();
        r.phone = phone;
        r.confirmationType = type;
        r.referralCode = str(c.body, "referralCode");
        r.code = store.newCode(phone);
        store.registrations.put(r.id, r);
        return obj("id", r.id);
    }

    private Store.Registration registration(Call c) {
        Store.Registration r = store.registrations.get(c.id(1));
        if (r == null) throw new ApiError(404, NOT_FOUND, "Registration not found, request a new code");
        return r;
    }

    private Object confirm(Call c) {
        Store.Registration r = registration(c);
        if (!r.code.equals(c.query("code"))) throw new ApiError(400, WRONG_CODE, "Wrong confirmation code");
        String referral = r.referralCode;
        if (referral != null && !referral.isEmpty() && !store.knownReferral(referral)) {
            r.referralCode = null;
            throw new ApiError(400, UNKNOWN_REFERRAL, "The referral code " + referral + " is unknown");
        }
        store.registrations.remove(r.id);
        Store.Client client = store.clientByPhone(r.phone);
        if (client == null) {
            client = new Store.Client();
            client.id = store.newId();
            client.phone = r.phone;
            client.referralCode = "GB" + client.id;
            store.clients.put(client.id, client);
            if (referral != null && !referral.isEmpty()) store.joinLoyalty(client, referral);
        }
        client.key = Long.toHexString(store.random.nextLong()) + Long.toHexString(store.random.nextLong());
        return obj("id", client.id, "key", client.key);
    }

    private Object resubmit(Call c) {
        Store.Registration r = registration(c);
        String type = c.query("confirmationType");
        if (!"sms".equals(type) && !"voice".equals(type)) throw bad("Unknown confirmation type");
        r.confirmationType = type;
        r.code = store.newCode(r.phone);
        return null;
    }

    // Map

    private Object geocode(Call c) {
        if (!Store.inZone(c.lat, c.lon)) throw new ApiError(400, NO_SERVICE, "There is no taxi service at this place");
        List<Store.Place> sorted = new ArrayList<>(store.places);
        sorted.sort((a, b) -> Double.compare(Store.haversineKm(c.lat, c.lon, a.lat, a.lon),
                Store.haversineKm(c.lat, c.lon, b.lat, b.lon)));
        List<Object> list = new ArrayList<>();
        for (Store.Place p : sorted.subList(0, Math.min(3, sorted.size()))) list.add(address(p));
        return list;
    }

    private Object searchAddresses(Call c) {
        String q = c.query("query");
        q = q == null ? "" : q.trim().toLowerCase();
        List<Object> list = new ArrayList<>();
        for (Store.Place p : store.places) {
            String text = (p.name + " " + p.street + " " + p.city).toLowerCase();
            if (!q.isEmpty() && text.contains(q) && list.size() < 10) list.add(address(p));
        }
        return list;
    }

    private Object historyAddresses(Call c) {
        List<Object> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Store.Order> mine = new ArrayList<>(store.orders.values());
        Collections.reverse(mine);
        for (Store.Order o : mine) {
            if (o.clientId != c.client.id) continue;
            for (Map<String, Object> details : o.route) {
                String name = str(map(details, "address"), "name");
                if (name != null && !seen.contains(name)) {
                    seen.add(name);
                    list.add(details);
                }
            }
        }
        return list;
    }

    private Object pickupPoints(Call c) {
        double ltLat = Double.parseDouble(c.query("ltLat")), ltLon = Double.parseDouble(c.query("ltLon"));
        double rbLat = Double.parseDouble(c.query("rbLat")), rbLon = Double.parseDouble(c.query("rbLon"));
        List<Object> list = new ArrayList<>();
        for (Store.PickupPoint p : store.pickupPoints) {
            boolean inside = p.place.lat <= Math.max(ltLat, rbLat) && p.place.lat >= Math.min(ltLat, rbLat)
                    && p.place.lon >= Math.min(ltLon, rbLon) && p.place.lon <= Math.max(ltLon, rbLon);
            if (!inside) continue;
            list.add(obj("point", obj("address", address(p.place), "pickupPointId", p.id),
                    "discount", obj("amount", p.discount, "color", p.color), "description", p.description));
        }
        return list;
    }

    private Object nearestDrivers(Call c) {
        Long tariffId = lng(c.body(), "tariff");
        List<Store.Driver> found = new ArrayList<>();
        for (Store.Driver d : store.drivers) {
            if (!d.busy && (tariffId == null || d.tariffId == tariffId) && Store.haversineKm(c.lat, c.lon, d.lat, d.lon) <= 5) {
                found.add(d);
            }
        }
        found.sort((a, b) -> Double.compare(Store.haversineKm(c.lat, c.lon, a.lat, a.lon),
                Store.haversineKm(c.lat, c.lon, b.lat, b.lon)));
        List<Object> list = new ArrayList<>();
        for (Store.Driver d : found) list.add(obj("id", d.id, "location", position(d.lat, d.lon)));
        return list;
    }

    private Object estimations(Call c) {
        List<double[]> points = new ArrayList<>();
        List<Object> route = list(c.body(), "route");
        if (route == null || route.isEmpty()) throw bad("The route is empty");
        for (Object p : route) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = (Map<String, Object>) p;
            points.add(new double[]{((Number) point.get("lat")).doubleValue(), ((Number) point.get("lon")).doubleValue()});
        }
        if (!Store.inZone(points.get(0)[0], points.get(0)[1])) throw new ApiError(400, NO_SERVICE, "No taxi service here");
        Long pickupPointId = lng(c.body, "pickupPointId");
        List<Object> estimations = new ArrayList<>();
        List<Object> wanted = list(c.body, "tariffs");
        for (Object w : wanted == null ? Collections.emptyList() : wanted) {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = (Map<String, Object>) w;
            Store.Tariff t = store.tariff(lng(request, "tariffId"));
            if (t == null) continue;
            Store.Price price = store.price(t, points, ids(list(request, "options")), pickupPointId);
            Store.Estimate e = store.estimate(t.id, price.amount);
            estimations.add(obj("tariff", t.id, "cost", cost(price.amount, price.details),
                    "distance", (int) Math.round(price.km * 1000),
                    "submissionTime", store.submissionSeconds(t.id, points.get(0)[0], points.get(0)[1]),
                    "estimationToken", e.token, "tokenTTLSeconds", Store.TOKEN_TTL_SECONDS));
        }
        return obj("estimations", estimations, "path", points.size() > 1 ? lineString(points) : null,
                "distance", (int) Math.round(Store.routeKm(points) * 1000));
    }

    private static Map<String, Object> cost(BigDecimal amount, List<Object[]> details) {
        List<Object> items = new ArrayList<>();
        for (Object[] d : details) items.add(obj("title", d[0], "cost", d[1]));
        return obj("type", "total", "amount", amount.floatValue(), "details", items);
    }

    // Orders

    private Store.Order order(Call c) {
        Store.Order o = store.orders.get(c.id(1));
        if (o == null || o.clientId != c.client.id) throw new ApiError(404, NOT_FOUND, "Order not found");
        store.checkSearch(o);
        return o;
    }

    private Store.Order editable(Call c, Integer... states) {
        Store.Order o = order(c);
        if (!Arrays.asList(states).contains(o.state)) throw new ApiError(400, NOT_EDITABLE, "The order can no longer be changed");
        return o;
    }

    private List<double[]> points(List<Map<String, Object>> route) {
        List<double[]> points = new ArrayList<>();
        for (Map<String, Object> details : route) points.add(Store.point(details));
        return points;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> route(List<Object> raw) {
        List<Map<String, Object>> route = new ArrayList<>();
        for (Object o : raw) route.add((Map<String, Object>) o);
        return route;
    }

    private void checkPayment(Store.Client client, Map<String, Object> payment) {
        String kind = str(payment, "kind");
        if ("credit_card".equals(kind)) {
            Long id = lng(payment, "id");
            boolean known = false;
            for (Store.Card card : client.cards) known |= id != null && card.id == id;
            if (!known) throw bad("Unknown card");
        } else if (!"cash".equals(kind) && !"personalAccount".equals(kind)) {
            throw bad("This payment method is not accepted");
        }
    }

    private Object createOrder(Call c) {
        Map<String, Object> body = c.body();
        List<Object> rawRoute = list(body, "route");
        if (rawRoute == null || rawRoute.isEmpty()) throw bad("The route is empty");
        Store.Tariff t = store.tariff(lng(body, "tariff") == null ? store.tariffs.get(0).id : lng(body, "tariff"));
        if (t == null) throw bad("Unknown tariff");
        Map<String, Object> payment = map(body, "paymentMethod");
        checkPayment(c.client, payment);
        Store.Order o = new Store.Order();
        o.route = route(rawRoute);
        double[] pickup = Store.point(o.route.get(0));
        if (!Store.inZone(pickup[0], pickup[1])) throw new ApiError(400, NO_SERVICE, "No taxi service here");
        o.options = ids(list(body, "options"));
        o.pickupPointId = lng(o.route.get(0), "pickupPointId");
        Store.Price price = store.price(t, points(o.route), o.options, o.pickupPointId);
        String token = str(body, "estimationToken");
        if (token != null) {
            Store.Estimate e = store.estimates.get(token);
            if (e == null || e.expiresAt < System.currentTimeMillis() || e.tariffId != t.id
                    || e.price.compareTo(price.amount) != 0) {
                throw new ApiError(400, PRICE_CHANGED, "The price has changed, please check it again");
            }
            store.estimates.remove(token);
        }
        BigDecimal useBonuses = dec(body, "useBonuses");
        if (useBonuses != null && useBonuses.signum() > 0) {
            if (!c.client.inLoyalty || useBonuses.compareTo(c.client.bonus) > 0) {
                throw new ApiError(400, NOT_ENOUGH_BONUSES, "Not enough bonuses");
            }
            useBonuses = useBonuses.min(price.amount);
            store.addBonus(c.client, useBonuses.negate(), 23);
            o.usedBonuses = useBonuses;
        }
        o.id = store.newId();
        o.clientId = c.client.id;
        o.state = Store.CREATED;
        o.tariffId = t.id;
        o.payment = payment;
        o.comment = str(body, "comment");
        o.time = preorderTime(map(body, "time"));
        o.price = price.amount;
        o.check = price.details;
        o.km = price.km;
        o.searchDeadline = System.currentTimeMillis() + store.searchSeconds * 1000;
        o.chatToken = Long.toHexString(store.random.nextLong());
        o.clientLat = c.lat;
        o.clientLon = c.lon;
        store.orders.put(o.id, o);
        return obj("id", o.id);
    }

    /** The order's time as local ISO text: an absolute time as sent, a relative one (ISO duration) from now. */
    private static String preorderTime(Map<String, Object> time) {
        if (time == null) return null;
        String value = str(time, "value");
        if (value == null || value.isEmpty()) return null;
        if ("relative".equals(str(time, "type"))) {
            return Store.LOCAL.format(LocalDateTime.now().plus(java.time.Duration.parse(value)).truncatedTo(ChronoUnit.SECONDS));
        }
        return Store.LOCAL.format(LocalDateTime.parse(value));
    }

    private Map<String, Object> assignee(Store.Order o) {
        Store.Driver d = o.driver;
        if (d == null || !store.active(o)) return null;
        Map<String, Object> car = obj("brand", d.brand, "model", d.model, "manufacturer", d.brand,
                "regNum", d.plate, "plateNumber", d.plate, "color", d.color, "year", d.year,
                "driverName", d.firstName + " " + d.lastName, "phone", d.privateNumber ? null : d.phone, "callSign", d.callSign);
        return obj("car", car, "location", position(d.lat, d.lon),
                "call", d.privateNumber ? obj("allow", "via server") : obj("allow", "direct", "numbers", Collections.singletonList(d.phone)));
    }

    private Object activeOrder(Store.Order o) {
        Store.Tariff t = store.tariff(o.tariffId);
        List<Object> options = new ArrayList<>();
        for (Store.Option option : t.options) {
            options.add(obj("id", option.id, "name", option.name, "type", option.type, "value", option.value,
                    "selected", option.mandatory || o.options.contains(option.id)));
        }
        return obj("state", o.state, "route", o.route, "assignee", assignee(o), "options", options, "time", o.time,
                "needsProlongation", o.needsProlongation, "comment", o.comment, "distance", o.km,
                "cost", cost(o.price, o.check), "executionTime", o.executionTime, "usedBonuses", o.usedBonuses,
                "paymentMethod", o.payment, "costChangeAllowed", t.step != null && o.state == Store.CREATED,
                "costChangeStep", t.step, "isComing", o.coming);
    }

    private Object shortOrder(Store.Order o) {
        List<Object> addresses = new ArrayList<>();
        for (Map<String, Object> details : o.route) addresses.add(details.get("address"));
        return obj("id", o.id, "state", o.state, "route", addresses, "assignee", assignee(o), "time", o.time,
                "needsProlongation", o.needsProlongation);
    }

    private Object shortOrders(Call c) {
        List<Object> list = new ArrayList<>();
        if (c.client == null) return list;
        for (Store.Order o : store.orders.values()) {
            if (o.clientId != c.client.id || !store.active(o)) continue;
            store.checkSearch(o);
            list.add(shortOrder(o));
        }
        return list;
    }

    private Object orderPath(Call c) {
        Store.Order o = order(c);
        List<double[]> points = points(o.route);
        if (o.driver != null && store.active(o) && o.state != Store.CREATED) points.add(0, new double[]{o.driver.lat, o.driver.lon});
        return obj("distance", Store.routeKm(points), "path", lineString(points));
    }

    private Object cancelOrder(Call c) {
        Store.Order o = order(c);
        if (!store.active(o)) throw new ApiError(400, NOT_EDITABLE, "The order is already finished");
        store.cancel(o);
        return null;
    }

    private Object prolong(Call c) {
        Store.Order o = editable(c, Store.CREATED);
        Long minutes = lng(c.body(), "minutes");
        if (minutes == null || minutes <= 0) throw bad("Minutes must be positive");
        o.searchDeadline = System.currentTimeMillis() + minutes * 60_000;
        o.needsProlongation = false;
        return null;
    }

    private Object fixedPrice(Call c) {
        Store.Order o = editable(c, Store.CREATED);
        Store.Tariff t = store.tariff(o.tariffId);
        BigDecimal amount = new BigDecimal(c.query("amount")).setScale(2, RoundingMode.HALF_UP);
        if (t.step == null) throw new ApiError(400, NOT_EDITABLE, "This tariff has a fixed price");
        if (amount.compareTo(t.minCost) < 0) throw bad("The price is below the tariff's minimum");
        o.check.add(new Object[]{"Price set by the client", amount.subtract(o.price)});
        o.price = amount;
        return null;
    }

    private Object coming(Call c) {
        editable(c, Store.ARRIVED).coming = true;
        return null;
    }

    private Object driverCall(Call c) {
        Store.Order o = editable(c, Store.ASSIGNED, Store.DRIVER_COMING, Store.ARRIVED, Store.BOARDING, Store.ON_THE_WAY);
        o.driverCalls.add(System.currentTimeMillis());
        return null;
    }

    private Object dispatcherCall(Call c) {
        String phone = phone(c.query("phone"));
        if (phone.isEmpty()) throw bad("A phone number is required");
        store.dispatcherCalls.add(phone);
        return null;
    }

    private Object editComment(Call c) {
        editable(c, Store.CREATED, Store.ASSIGNED, Store.DRIVER_COMING).comment = str(c.body(), "comment");
        return null;
    }

    private Object editOptions(Call c) {
        Store.Order o = editable(c, Store.CREATED);
        o.options = ids(list(c.body(), "options"));
        reprice(o);
        return null;
    }

    private void reprice(Store.Order o) {
        Store.Price price = store.price(store.tariff(o.tariffId), points(o.route), o.options, o.pickupPointId);
        o.price = price.amount;
        o.check = price.details;
        o.km = price.km;
    }

    private Object editPayment(Call c) {
        Store.Order o = editable(c, Store.CREATED, Store.ASSIGNED, Store.DRIVER_COMING, Store.ARRIVED, Store.BOARDING,
                Store.ON_THE_WAY);
        Map<String, Object> payment = map(c.body(), "paymentMethod");
        checkPayment(c.client, payment);
        o.payment = payment;
        return null;
    }

    private Object editSubmission(Call c) {
        Store.Order o = editable(c, Store.CREATED, Store.ASSIGNED, Store.DRIVER_COMING);
        Map<String, Object> pickup = new LinkedHashMap<>(o.route.get(0));
        for (String key : new String[]{"entrance", "flat", "comment"}) {
            String value = str(c.body(), key);
            if (value == null || value.trim().isEmpty()) pickup.remove(key);
            else pickup.put(key, value);
        }
        o.route.set(0, pickup);
        return null;
    }

    private Object editRoute(Call c) {
        Store.Order o = editable(c, Store.CREATED, Store.ASSIGNED, Store.DRIVER_COMING, Store.ARRIVED, Store.BOARDING,
                Store.ON_THE_WAY);
        List<Object> destinations = list(c.body(), "route");
        if (destinations == null) throw bad("The route is missing");
        List<Map<String, Object>> route = new ArrayList<>();
        route.add(o.route.get(0));
        route.addAll(route(destinations));
        o.route = route;
        reprice(o);
        return null;
    }

    private Object orderLocation(Call c) {
        Store.Order o = order(c);
        o.clientLat = c.lat;
        o.clientLon = c.lon;
        return null;
    }

    private Object chatPath(Call c) {
        Store.Order o = order(c);
        return obj("connectionPath", "/chat/" + o.id + "/" + o.chatToken);
    }

    private Object receipt(Call c) {
        Store.Order o = order(c);
        if (store.active(o)) throw new ApiError(400, NOT_EDITABLE, "The order is not finished yet");
        List<Object> check = new ArrayList<>();
        for (Object[] item : o.check) check.add(obj("title", item[0], "cost", item[1]));
        return obj("completionDate", o.completionDate, "route", o.route, "comment", o.comment, "check", check,
                "total", o.price, "usedBonuses", o.usedBonuses, "toPay", o.price.subtract(o.usedBonuses));
    }

    private Object questions(Call c) {
        String rateText = c.query("rate");
        String[] q = rateText == null ? null : store.questions.get(Integer.parseInt(rateText));
        if (q == null) throw bad("The rate must be 1 to 5");
        return Collections.singletonList(obj("rate", Integer.parseInt(rateText), "question", q[0],
                "suggestions", Arrays.asList(q).subList(1, q.length)));
    }

    private Object feedback(Call c) {
        Store.Order o = editable(c, Store.COMPLETED);
        if (o.rate != null) throw new ApiError(400, NOT_EDITABLE, "The ride is already rated");
        Long rate = lng(c.body(), "rate");
        String[] q = rate == null ? null : store.questions.get(rate.intValue());
        if (q == null) throw bad("The rate must be 1 to 5");
        List<String> suggestions = new ArrayList<>();
        List<Object> chosen = list(c.body, "suggestions");
        for (Object s : chosen == null ? Collections.emptyList() : chosen) {
            if (!Arrays.asList(q).subList(1, q.length).contains(s.toString())) throw bad("Unknown suggestion: " + s);
            suggestions.add(s.toString());
        }
        o.rate = rate.intValue();
        o.suggestions = suggestions;
        o.feedbackComment = str(c.body, "comment");
        return null;
    }

    private Object history(Call c) {
        int limit = c.query("limit") == null ? 10 : Integer.parseInt(c.query("limit"));
        int offset = c.query("offset") == null ? 0 : Integer.parseInt(c.query("offset"));
        List<Store.Order> done = new ArrayList<>();
        for (Store.Order o : store.orders.values()) if (o.clientId == c.client.id && !store.active(o)) done.add(o);
        Collections.reverse(done);
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(done.size(), offset + limit); i++) page.add(shortOrder(done.get(i)));
        return page;
    }

    // Payments

    private Object addCard(Call c) {
        Store.Card card = new Store.Card();
        card.clientId = c.client.id;
        String token = Long.toHexString(store.random.nextLong() & Long.MAX_VALUE);
        store.pendingCards.put(token, card);
        String base = c.host == null ? c.url.scheme() + "://" + c.url.host() + ":" + c.url.port() : c.url.scheme() + "://" + c.host;
        return obj("redirectUrl", base + "/cards/bind/" + token,
                "vendor", "stand-in acquirer");
    }

    /** The acquirer's page the app opens in a WebView: visiting it binds the card. */
    private Object bindCardPage(Call c) {
        Store.Card card = store.pendingCards.remove(c.match.group(1));
        if (card == null) return new Html("<html><body><h1>This link has expired</h1></body></html>");
        card.id = store.newId();
        StringBuilder number = new StringBuilder("4");
        for (int i = 0; i < 15; i++) number.append(store.random.nextInt(10));
        card.number = number.toString();
        store.clients.get(card.clientId).cards.add(card);
        return new Html("<html><body><h1>Card **** " + card.number.substring(12) + " added</h1></body></html>");
    }

    private Store.Card card(Call c) {
        for (Store.Card card : c.client.cards) if (card.id == c.id(1)) return card;
        throw new ApiError(404, NOT_FOUND, "Card not found");
    }

    private Object deleteCard(Call c) {
        c.client.cards.remove(card(c));
        return null;
    }

    /** Pays off a negative personal account from the given card. */
    private Object payDebt(Call c) {
        card(c);
        if (c.client.account.signum() >= 0) throw bad("There is no debt to pay");
        c.client.account = BigDecimal.ZERO;
        return null;
    }

    // Loyalty programme

    private Store.Client member(Call c) {
        if (!Store.inZone(c.lat, c.lon)) throw new ApiError(400, NO_SERVICE, "The loyalty programme does not work here");
        if (!c.client.inLoyalty) throw new ApiError(400, UNKNOWN_REFERRAL, "You are not in the loyalty programme yet");
        return c.client;
    }

    private Object loyalty(Call c) {
        Store.Client m = member(c);
        return obj("balance", m.bonus, "friends", m.friends, "referralCode", m.referralCode,
                "shareMessage", "Ride with my code " + m.referralCode + " and we both get bonuses: https://"
                        + c.host + "/invite/" + m.referralCode,
                "lptype", m.vip ? "ext-bonus-referral-vip" : "basic-bonus");
    }

    private Object bonuses(Call c) {
        Store.Client m = member(c);
        BigDecimal max = m.bonus.min(new BigDecimal("50.00"));
        return obj("balance", m.bonus, "capabilities", obj("type", "min-max", "min", BigDecimal.ONE.setScale(2), "max", max));
    }

    private Object loyaltyDays(Call c) {
        Store.Client m = member(c);
        Map<LocalDate, BigDecimal[]> days = new TreeMap<>(Collections.reverseOrder());
        Map<LocalDate, Integer> friends = new LinkedHashMap<>();
        for (Store.Txn t : m.txns) {
            LocalDate day = t.date.toLocalDate();
            BigDecimal[] sums = days.computeIfAbsent(day, d -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            if (t.typ == 13 || t.typ == 14) {
                sums[1] = sums[1].add(t.amount);
                friends.merge(day, 1, Integer::sum);
            } else if (t.amount.signum() >= 0) {
                sums[0] = sums[0].add(t.amount);
            } else {
                sums[2] = sums[2].add(t.amount.negate());
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, BigDecimal[]> e : days.entrySet()) {
            list.add(obj("date", e.getKey().toString(), "plusBalance", e.getValue()[0], "plusBalanceRef", e.getValue()[1],
                    "minusBalance", e.getValue()[2], "plusFriends", friends.getOrDefault(e.getKey(), 0)));
        }
        return list;
    }

    private Object transactions(Call c) {
        Store.Client m = member(c);
        Long before = c.queryLong("period");
        List<Object> page = new ArrayList<>();
        for (Store.Txn t : m.txns) {
            if (before != null && t.oft >= before) continue;
            if (page.size() == 20) break;
            page.add(obj("date", Store.LOCAL.format(t.date), "amount", t.amount, "balance", t.balance, "typ", t.typ,
                    "oft", t.oft));
        }
        return page;
    }

    private Object joinLoyalty(Call c) {
        String code = str(c.body(), "referralCode");
        if (code != null && !code.isEmpty() && (!store.knownReferral(code) || code.equalsIgnoreCase(c.client.referralCode))) {
            throw new ApiError(400, UNKNOWN_REFERRAL, "The referral code " + code + " is unknown");
        }
        if (c.client.inLoyalty) throw bad("You are already in the loyalty programme");
        store.joinLoyalty(c.client, code);
        return null;
    }

    private Object promo(Call c) {
        String code = str(c.body(), "value");
        code = code == null ? "" : code.trim().toUpperCase();
        Store.Client m = c.client;
        if (!Store.inZone(c.lat, c.lon)) throw new ApiError(400, NO_SERVICE, "The loyalty programme does not work here");
        BigDecimal amount = store.promoCodes.get(code);
        if (amount == null) throw new ApiError(400, UNKNOWN_PROMO, "Unknown promo code");
        if (!m.usedPromos.add(code)) throw new ApiError(400, PROMO_USED, "This promo code is already used");
        // A rider not yet in the programme gets the bonus on joining it.
        if (m.inLoyalty) store.addBonus(m, amount, 24);
        else m.heldBonus = m.heldBonus.add(amount);
        return obj("amount", amount);
    }

    private Object pushToken(Call c) {
        String token = str(c.body(), "token");
        if (token == null || token.isEmpty()) throw bad("The token is empty");
        c.client.pushToken = token;
        return null;
    }

    // Hitchhiking

    private Map<String, Object> ticket(Store.ClientTicket t, boolean history) {
        return obj("id", t.id, "ticketId", history ? t.ticketId : null, "originId", t.originId, "origin", t.origin,
                "destinationId", t.destinationId, "destination", t.destination, "desiredDateTime", t.dateTime,
                "cost", t.cost, "comment", t.comment);
    }

    private Object clientTickets(Call c) {
        store.expireTickets();
        List<Object> list = new ArrayList<>();
        for (Store.ClientTicket t : store.clientTickets.values()) if (t.clientId == c.client.id) list.add(ticket(t, false));
        return list;
    }

    private Object ticketHistory(Call c) {
        store.expireTickets();
        Long next = c.queryLong("next");
        Long limit = c.queryLong("limit");
        List<Store.ClientTicket> rows = new ArrayList<>(store.ticketHistory.values());
        Collections.reverse(rows);
        List<Object> page = new ArrayList<>();
        for (Store.ClientTicket t : rows) {
            if (t.clientId != c.client.id || (next != null && t.id >= next)) continue;
            if (page.size() == (limit == null ? 10 : limit)) break;
            page.add(ticket(t, true));
        }
        return page;
    }

    private Object hitchPlaces(Call c) {
        String q = c.query("query");
        q = q == null ? "" : q.trim().toLowerCase();
        long offset = c.queryLong("offset") == null ? 0 : c.queryLong("offset");
        long limit = c.queryLong("limit") == null ? 10 : c.queryLong("limit");
        List<Object> found = new ArrayList<>();
        for (Map.Entry<Long, String[]> e : store.hitchPlaces.entrySet()) {
            if (e.getValue()[0].toLowerCase().contains(q)) {
                found.add(obj("id", e.getKey(), "name", e.getValue()[0], "parentName", e.getValue()[1]));
            }
        }
        return new ArrayList<>(found.subList((int) Math.min(offset, found.size()), (int) Math.min(offset + limit, found.size())));
    }

    private String placeName(long id) {
        String[] place = store.hitchPlaces.get(id);
        if (place == null) throw bad("Unknown place " + id);
        return place[0];
    }

    private Store.Driver driver(long id) {
        for (Store.Driver d : store.drivers) if (d.id == id) return d;
        return null;
    }

    /** Driver tickets on the route, on the given day and not before its time; the offset is the first id of the page
     * before (the app's cursor), so a page starts past that page's limit of tickets. */
    private Object driverTickets(Call c) {
        Long originId = c.queryLong("originId"), destinationId = c.queryLong("destinationId");
        Long offset = c.queryLong("offset");
        long limit = c.queryLong("limit") == null ? 10 : c.queryLong("limit"), skip = offset == null ? 0 : limit - 1;
        String when = c.query("desiredDateTime");
        String now = Store.LOCAL.format(LocalDateTime.now());
        List<Store.DriverTicket> tickets = new ArrayList<>(store.driverTickets);
        tickets.sort((a, b) -> Long.compare(b.id, a.id));
        List<Object> page = new ArrayList<>();
        for (Store.DriverTicket t : tickets) {
            if (originId != null && t.originId != originId) continue;
            if (destinationId != null && t.destinationId != destinationId) continue;
            if (t.dateTime.compareTo(now) < 0) continue;
            if (when != null && (!t.dateTime.startsWith(when.substring(0, 10)) || t.dateTime.compareTo(when) < 0)) continue;
            if (offset != null && t.id >= offset || skip-- > 0) continue;
            if (page.size() == limit) break;
            Store.Driver d = driver(t.driverId);
            page.add(obj("id", t.id, "driverId", t.driverId, "originId", t.originId, "origin", placeName(t.originId),
                    "destinationId", t.destinationId, "destination", placeName(t.destinationId),
                    "desiredDateTime", t.dateTime, "cost", t.cost, "comment", t.comment,
                    "carInfo", obj("brand", d.brand, "model", d.model)));
        }
        return page;
    }

    private Object driverTicket(Call c) {
        long driverId = c.id(1), ticketId = c.id(2);
        for (Store.DriverTicket t : store.driverTickets) {
            if (t.id != ticketId || t.driverId != driverId) continue;
            Store.Driver d = driver(driverId);
            return obj("id", t.id, "driver", obj("id", d.id, "firstName", d.firstName, "lastName", d.lastName, "phone", d.phone),
                    "origin", placeName(t.originId), "destination", placeName(t.destinationId),
                    "desiredDateTime", t.dateTime, "cost", t.cost, "comment", t.comment,
                    "car", obj("brand", d.brand, "model", d.model));
        }
        throw new ApiError(404, NOT_FOUND, "Ticket not found");
    }

    private Store.ClientTicket fill(Store.ClientTicket t, Map<String, Object> body) {
        t.originId = lng(body, "originId");
        t.destinationId = lng(body, "destinationId");
        if (t.originId == t.destinationId) throw bad("Origin and destination are the same");
        t.origin = placeName(t.originId);
        t.destination = placeName(t.destinationId);
        t.dateTime = Store.LOCAL.format(LocalDateTime.parse(str(body, "desiredDateTime")));
        if (t.dateTime.compareTo(Store.LOCAL.format(LocalDateTime.now())) < 0) throw bad("The time has already passed");
        t.cost = dec(body, "cost");
        if (t.cost == null || t.cost.signum() <= 0) throw bad("The price must be positive");
        t.comment = str(body, "comment");
        return t;
    }

    private Object createTicket(Call c) {
        Store.ClientTicket t = fill(new Store.ClientTicket(), c.body());
        t.id = store.newId();
        t.clientId = c.client.id;
        store.clientTickets.put(t.id, t);
        return obj("id", t.id);
    }

    private Store.ClientTicket myTicket(Map<Long, Store.ClientTicket> tickets, Call c) {
        Store.ClientTicket t = tickets.get(c.id(1));
        if (t == null || t.clientId != c.client.id) throw new ApiError(404, NOT_FOUND, "Ticket not found");
        return t;
    }

    private Object editTicket(Call c) {
        fill(myTicket(store.clientTickets, c), c.body());
        return null;
    }

    private Object deleteTicket(Call c) {
        store.clientTickets.remove(myTicket(store.clientTickets, c).id);
        return null;
    }

    private Object deleteHistoryTicket(Call c) {
        store.ticketHistory.remove(myTicket(store.ticketHistory, c).ticketId);
        return null;
    }
}
