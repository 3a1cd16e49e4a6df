// Stand-in for the taxi backend: the in-memory data it holds (accounts, zone, tariffs, drivers, orders, tickets) and its rules.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {
    // Order state ids as the app numbers them: 1 searching, 2 driver assigned, 7 driver on the way
    // to the client, 3 driver arrived (waiting), 4 client boarding, 6 ride in progress, 5 completed.
    static final int CREATED = 1, ASSIGNED = 2, DRIVER_COMING = 7, ARRIVED = 3, BOARDING = 4, ON_THE_WAY = 6;
    static final int COMPLETED = 5, CANCELLED = -1;
    static final int[] FLOW = {CREATED, ASSIGNED, DRIVER_COMING, ARRIVED, BOARDING, ON_THE_WAY, COMPLETED};

    static final double ZONE_LAT = 41.71667, ZONE_LON = 44.80, ZONE_RADIUS_KM = 25;
    static final String SERVICE_ID = "zone-1";
    static final int AVERAGE_SPEED_KMH = 30;
    static final int TOKEN_TTL_SECONDS = 60;
    static final BigDecimal BONUS_SHARE = new BigDecimal("0.05");
    static final BigDecimal REFERRAL_BONUS = new BigDecimal("2.00");
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final Random random = new Random();
    long nextId = 1000;
    boolean firstScreenShown = true;
    /** The order form the service asks for: simple, advanced (a destination is required), advanced-simple or simple-advanced. */
    String mainInterface = "simple";
    boolean hitchhikeAvailable = true;
    long searchSeconds = 180;

    final Map<Long, Registration> registrations = new LinkedHashMap<>();
    final Map<Long, Client> clients = new LinkedHashMap<>();
    final Map<String, String> lastCodes = new LinkedHashMap<>();
    final Set<String> partnerReferralCodes = new HashSet<>(Arrays.asList("PARTNER10", "WELCOME"));
    final Map<String, BigDecimal> promoCodes = new LinkedHashMap<>();
    final List<String[]> countries = new ArrayList<>();
    final List<Tariff> tariffs = new ArrayList<>();
    final List<Place> places = new ArrayList<>();
    final List<PickupPoint> pickupPoints = new ArrayList<>();
    final List<Driver> drivers = new ArrayList<>();
    final Map<String, Estimate> estimates = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<String> dispatcherCalls = new ArrayList<>();
    final Map<Long, String[]> hitchPlaces = new LinkedHashMap<>();
    final List<DriverTicket> driverTickets = new ArrayList<>();
    final Map<Long, ClientTicket> clientTickets = new LinkedHashMap<>();
    final Map<Long, ClientTicket> ticketHistory = new LinkedHashMap<>();
    final Map<String, Card> pendingCards = new LinkedHashMap<>();
    final Map<Integer, String[]> questions = new LinkedHashMap<>();

    static final class Registration {
        long id; String phone; String code; String referralCode; String confirmationType;
    }

    static final class Client {
        long id; String phone; String key; String referralCode; String pushToken;
        boolean inLoyalty; boolean vip; int friends;
        BigDecimal bonus = BigDecimal.ZERO;
        BigDecimal heldBonus = BigDecimal.ZERO;
        BigDecimal account = BigDecimal.ZERO;
        final List<Txn> txns = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final Set<String> usedPromos = new HashSet<>();
    }

    static final class Txn {
        long oft; LocalDateTime date; BigDecimal amount; BigDecimal balance; int typ;
    }

    static final class Card {
        long id; long clientId; String number;
    }

    static final class Tariff {
        long id; String name; String icon; String description;
        BigDecimal base; BigDecimal perKm; BigDecimal minCost; BigDecimal step;
        final List<Option> options = new ArrayList<>();
    }

    static final class Option {
        long id; String name; String type; float value; boolean mandatory;
    }

    static final class Place {
        String name; String city; String street; String house; double lat; double lon;
    }

    static final class PickupPoint {
        long id; Place place; double discount; String color; String description;
    }

    static final class Driver {
        long id; String firstName; String lastName; String phone; String callSign;
        String brand; String model; String plate; String color; int year;
        long tariffId; double lat; double lon; boolean busy;
        /** A driver who keeps the number private is called through the service, which connects the two. */
        boolean privateNumber;
    }

    static final class Estimate {
        String token; long tariffId; BigDecimal price; long expiresAt;
    }

    static final class Price {
        BigDecimal amount; double km; final List<Object[]> details = new ArrayList<>();
    }

    static final class Order {
        long id; long clientId; int state; long tariffId;
        List<Map<String, Object>> route; List<Long> options;
        String time; String comment; Map<String, Object> payment;
        BigDecimal price; BigDecimal usedBonuses = BigDecimal.ZERO; double km;
        List<Object[]> check; Long pickupPointId;
        Driver driver; String executionTime; String completionDate;
        boolean needsProlongation; boolean coming; long searchDeadline;
        Integer rate; List<String> suggestions; String feedbackComment;
        String chatToken; double clientLat; double clientLon;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Long> driverCalls = new ArrayList<>();
    }

    static final class DriverTicket {
        long id; long driverId; long originId; long destinationId; String dateTime; BigDecimal cost; String comment;
    }

    static final class ClientTicket {
        long id; long ticketId; long clientId; long originId; String origin; long destinationId; String destination;
        String dateTime; BigDecimal cost; String comment;
    }

    Store() {
        countries.add(new String[]{"Georgia", "GE", "995", "XXX XX XX XX"});
        countries.add(new String[]{"Armenia", "AM", "374", "XX XXX XXX"});
        countries.add(new String[]{"Azerbaijan", "AZ", "994", "XX XXX XX XX"});
        countries.add(new String[]{"Turkey", "TR", "90", "XXX XXX XX XX"});

        Tariff economy = tariff(1, "Economy", "carType_1", "Everyday rides", "2.00", "0.80", "4.00", "0.50");
        economy.options.add(option(11, "Child seat", "fixed", 2f, false));
        economy.options.add(option(12, "Luggage", "percent", 10f, false));
        Tariff comfort = tariff(2, "Comfort", "carType_2", "Newer cars, more room", "3.00", "1.10", "6.00", "1.00");
        comfort.options.add(option(21, "Child seat", "fixed", 2f, false));
        comfort.options.add(option(22, "Pet", "fixed", 3f, false));
        Tariff minivan = tariff(3, "Minivan", "carType_5", "Up to 7 passengers", "5.00", "1.40", "10.00", null);
        minivan.options.add(option(31, "Extra luggage space", "percent", 15f, true));

        place("Rustaveli Avenue 12", "Tbilisi", "Rustaveli Avenue", "12", 41.70110, 44.79810);
        place("Freedom Square 1", "Tbilisi", "Freedom Square", "1", 41.69330, 44.80150);
        place("Central Station", "Tbilisi", "Station Square", "2", 41.72150, 44.79460);
        place("Chavchavadze Avenue 37", "Tbilisi", "Chavchavadze Avenue", "37", 41.70990, 44.76400);
        place("Airport", "Tbilisi", "Airport Road", "1", 41.66930, 44.95470);
        place("Vake Park", "Tbilisi", "Chavchavadze Avenue", "90", 41.71000, 44.75000);
        place("Marjanishvili Square 5", "Tbilisi", "Marjanishvili Square", "5", 41.70900, 44.79900);
        place("Saburtalo Street 20", "Tbilisi", "Pekini Avenue", "20", 41.72500, 44.76800);

        pickup(places.get(2), 1.5, "#2E7D32", "Meet at the main entrance");
        pickup(places.get(4), 3.0, "#1565C0", "Arrivals, exit B");

        driver("Giorgi", "Beridze", "+995599100001", "G-01", "Toyota", "Prius", "AB123CD", "white", 2016, 1, 41.7195, 44.7990);
        driver("Nino", "Kapanadze", "+995599100002", "N-02", "Honda", "Fit", "TT555TT", "silver", 2015, 1, 41.7050, 44.7900);
        driver("Levan", "Maisuradze", "+995599100003", "L-03", "Mercedes-Benz", "E-Class", "LM777LM", "black", 2019, 2, 41.7100, 44.8100);
        driver("Ana", "Lomidze", "+995599100004", "A-04", "Volkswagen", "Touran", "VW404VW", "blue", 2017, 3, 41.7000, 44.7800);
        drivers.get(1).privateNumber = true;

        hitchPlaces.put(1L, new String[]{"Tbilisi", "Tbilisi region"});
        hitchPlaces.put(2L, new String[]{"Mtskheta", "Mtskheta-Mtianeti"});
        hitchPlaces.put(3L, new String[]{"Gori", "Shida Kartli"});
        hitchPlaces.put(4L, new String[]{"Kutaisi", "Imereti"});
        hitchPlaces.put(5L, new String[]{"Batumi", "Adjara"});
        hitchPlaces.put(6L, new String[]{"Telavi", "Kakheti"});

        LocalDate today = LocalDate.now();
        driverTicket(drivers.get(0).id, 1, 4, today.plusDays(1).atTime(9, 0), "25.00", "Two seats free");
        driverTicket(drivers.get(1).id, 1, 5, today.plusDays(1).atTime(7, 30), "40.00", null);
        driverTicket(drivers.get(2).id, 4, 1, today.plusDays(2).atTime(18, 0), "25.00", "No smoking");
        driverTicket(drivers.get(3).id, 1, 4, today.plusDays(1).atTime(15, 0), "22.00", "Minivan, big boot");
        driverTicket(drivers.get(0).id, 1, 6, today.plusDays(3).atTime(10, 0), "12.00", null);

        promoCodes.put("BONUS5", new BigDecimal("5.00"));
        promoCodes.put("RIDE10", new BigDecimal("10.00"));

        questions.put(1, new String[]{"What went wrong?", "Driver was late", "Rude driver", "Dirty car", "Dangerous driving"});
        questions.put(2, new String[]{"What went wrong?", "Driver was late", "Dirty car", "Long route", "Dangerous driving"});
        questions.put(3, new String[]{"What could be better?", "Long route", "Car condition", "Music too loud"});
        questions.put(4, new String[]{"What could be better?", "Car condition", "Pickup took long", "Music too loud"});
        questions.put(5, new String[]{"What did you like?", "Polite driver", "Clean car", "Smooth ride", "Quick pickup"});
    }

    long newId() {
        return ++nextId;
    }

    private Tariff tariff(long id, String name, String icon, String description, String base, String perKm,
                          String minCost, String step) {
        Tariff t = new Tariff();
        t.id = id; t.name = name; t.icon = icon; t.description = description;
        t.base = new BigDecimal(base); t.perKm = new BigDecimal(perKm); t.minCost = new BigDecimal(minCost);
        t.step = step == null ? null : new BigDecimal(step);
        tariffs.add(t);
        return t;
    }

    private static Option option(long id, String name, String type, float value, boolean mandatory) {
        Option o = new Option();
        o.id = id; o.name = name; o.type = type; o.value = value; o.mandatory = mandatory;
        return o;
    }

    private void place(String name, String city, String street, String house, double lat, double lon) {
        Place p = new Place();
        p.name = name; p.city = city; p.street = street; p.house = house; p.lat = lat; p.lon = lon;
        places.add(p);
    }

    private void pickup(Place place, double discount, String color, String description) {
        PickupPoint p = new PickupPoint();
        p.id = newId(); p.place = place; p.discount = discount; p.color = color; p.description = description;
        pickupPoints.add(p);
    }

    private void driver(String first, String last, String phone, String callSign, String brand, String model,
                        String plate, String color, int year, long tariffId, double lat, double lon) {
        Driver d = new Driver();
        d.id = newId(); d.firstName = first; d.lastName = last; d.phone = phone; d.callSign = callSign;
        d.brand = brand; d.model = model; d.plate = plate; d.color = color; d.year = year;
        d.tariffId = tariffId; d.lat = lat; d.lon = lon;
        drivers.add(d);
    }

    private void driverTicket(long driverId, long originId, long destinationId, LocalDateTime time, String cost,
                              String comment) {
        DriverTicket t = new DriverTicket();
        t.id = newId(); t.driverId = driverId; t.originId = originId; t.destinationId = destinationId;
        t.dateTime = LOCAL.format(time); t.cost = new BigDecimal(cost); t.comment = comment;
        driverTickets.add(t);
    }

    // Geography

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean inZone(double lat, double lon) {
        return haversineKm(lat, lon, ZONE_LAT, ZONE_LON) <= ZONE_RADIUS_KM;
    }

    static double routeKm(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += haversineKm(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return km;
    }

    Tariff tariff(long id) {
        for (Tariff t : tariffs) if (t.id == id) return t;
        return null;
    }

    PickupPoint pickupPoint(Long id) {
        if (id == null) return null;
        for (PickupPoint p : pickupPoints) if (p.id == id) return p;
        return null;
    }

    /** The nearest free driver of the tariff, or null. */
    Driver nearestDriver(long tariffId, double lat, double lon) {
        Driver best = null;
        for (Driver d : drivers) {
            if (d.busy || d.tariffId != tariffId) continue;
            if (best == null || haversineKm(lat, lon, d.lat, d.lon) < haversineKm(lat, lon, best.lat, best.lon)) best = d;
        }
        return best;
    }

    /** Seconds a car needs to reach the point at the zone's average speed, or null with no free car. */
    Long submissionSeconds(long tariffId, double lat, double lon) {
        Driver d = nearestDriver(tariffId, lat, lon);
        if (d == null) return null;
        return Math.round(haversineKm(lat, lon, d.lat, d.lon) / AVERAGE_SPEED_KMH * 3600);
    }

    /** The tariff's price for the route: base plus the rate per km, at least the minimum, plus options, less a pickup discount. */
    Price price(Tariff t, List<double[]> points, List<Long> optionIds, Long pickupPointId) {
        Price p = new Price();
        p.km = routeKm(points);
        BigDecimal ride = t.base.add(t.perKm.multiply(BigDecimal.valueOf(p.km)));
        if (ride.compareTo(t.minCost) < 0) ride = t.minCost;
        ride = ride.setScale(2, RoundingMode.HALF_UP);
        p.details.add(new Object[]{String.format("%s, %.1f km", t.name, p.km), ride});
        BigDecimal total = ride;
        for (Option o : t.options) {
            if (!o.mandatory && (optionIds == null || !optionIds.contains(o.id))) continue;
            BigDecimal add = "percent".equals(o.type)
                    ? ride.multiply(BigDecimal.valueOf(o.value)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : BigDecimal.valueOf(o.value).setScale(2, RoundingMode.HALF_UP);
            p.details.add(new Object[]{o.name, add});
            total = total.add(add);
        }
        PickupPoint point = pickupPoint(pickupPointId);
        if (point != null) {
            BigDecimal discount = BigDecimal.valueOf(point.discount).min(total).setScale(2, RoundingMode.HALF_UP);
            p.details.add(new Object[]{"Pickup point discount", discount.negate()});
            total = total.subtract(discount);
        }
        p.amount = total.setScale(2, RoundingMode.HALF_UP);
        return p;
    }

    Estimate estimate(long tariffId, BigDecimal price) {
        Estimate e = new Estimate();
        e.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        e.tariffId = tariffId; e.price = price;
        e.expiresAt = System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000L;
        estimates.put(e.token, e);
        return e;
    }

    // Accounts and bonuses

    String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(phone, code);
        return code;
    }

    Client clientByPhone(String phone) {
        for (Client c : clients.values()) if (c.phone.equals(phone)) return c;
        return null;
    }

    Client clientByReferral(String code) {
        for (Client c : clients.values()) if (code.equalsIgnoreCase(c.referralCode)) return c;
        return null;
    }

    boolean knownReferral(String code) {
        return partnerReferralCodes.contains(code.toUpperCase()) || clientByReferral(code) != null;
    }

    /** Joins the loyalty programme with the bonus of promo codes taken before; a friend's code makes it the referral (VIP) kind and credits the friend. */
    void joinLoyalty(Client client, String referralCode) {
        client.inLoyalty = true;
        if (client.heldBonus.signum() > 0) addBonus(client, client.heldBonus, 24);
        client.heldBonus = BigDecimal.ZERO;
        if (referralCode == null || referralCode.isEmpty()) return;
        client.vip = true;
        Client friend = clientByReferral(referralCode);
        if (friend != null && friend != client) {
            friend.friends++;
            if (friend.inLoyalty) addBonus(friend, REFERRAL_BONUS, 13);
        }
    }

    void addBonus(Client client, BigDecimal amount, int typ) {
        client.bonus = client.bonus.add(amount).setScale(2, RoundingMode.HALF_UP);
        Txn t = new Txn();
        t.oft = newId(); t.date = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        t.amount = amount; t.balance = client.bonus; t.typ = typ;
        client.txns.add(0, t);
    }

    // Orders

    boolean active(Order o) {
        return o.state != COMPLETED && o.state != CANCELLED;
    }

    /** An order left in search past its deadline asks the client to prolong it. */
    void checkSearch(Order o) {
        if (o.state == CREATED && System.currentTimeMillis() > o.searchDeadline) o.needsProlongation = true;
    }

    /** Moves the order one step on; false when it is finished or no car is free for it. */
    boolean advance(Order o) {
        int i = 0;
        while (i < FLOW.length && FLOW[i] != o.state) i++;
        if (i >= FLOW.length - 1) return false;
        int next = FLOW[i + 1];
        double[] pickup = point(o.route.get(0));
        if (next == ASSIGNED) {
            Driver d = nearestDriver(o.tariffId, pickup[0], pickup[1]);
            if (d == null) {
                for (Driver any : drivers) if (!any.busy) { d = any; break; }
            }
            if (d == null) {
                o.needsProlongation = true;
                return false;
            }
            d.busy = true;
            o.driver = d;
            o.needsProlongation = false;
            long eta = Math.round(haversineKm(pickup[0], pickup[1], d.lat, d.lon) / AVERAGE_SPEED_KMH * 3600);
            o.executionTime = LOCAL.format(LocalDateTime.now().plusSeconds(eta));
        } else if (next == DRIVER_COMING) {
            o.driver.lat = (o.driver.lat + pickup[0]) / 2;
            o.driver.lon = (o.driver.lon + pickup[1]) / 2;
        } else if (next == ARRIVED) {
            o.driver.lat = pickup[0];
            o.driver.lon = pickup[1];
        } else if (next == COMPLETED) {
            double[] end = point(o.route.get(o.route.size() - 1));
            o.driver.lat = end[0];
            o.driver.lon = end[1];
            o.driver.busy = false;
            o.completionDate = LOCAL.format(LocalDateTime.now());
            settle(o);
        }
        o.state = next;
        return true;
    }

    /** Charges a completed ride: the personal account pays what bonuses did not, and the ride earns bonuses. */
    private void settle(Order o) {
        Client client = clients.get(o.clientId);
        BigDecimal toPay = o.price.subtract(o.usedBonuses);
        if ("personalAccount".equals(o.payment.get("kind"))) client.account = client.account.subtract(toPay);
        if (client.inLoyalty) {
            BigDecimal earned = toPay.multiply(BONUS_SHARE).setScale(2, RoundingMode.HALF_UP);
            if (earned.signum() > 0) addBonus(client, earned, 11);
        }
    }

    void cancel(Order o) {
        if (o.driver != null) o.driver.busy = false;
        o.state = CANCELLED;
        o.completionDate = LOCAL.format(LocalDateTime.now());
        if (o.usedBonuses.signum() > 0) addBonus(clients.get(o.clientId), o.usedBonuses, 24);
        o.usedBonuses = BigDecimal.ZERO;
    }

    static double[] point(Map<String, Object> addressDetails) {
        @SuppressWarnings("unchecked")
        Map<String, Object> address = (Map<String, Object>) addressDetails.get("address");
        @SuppressWarnings("unchecked")
        Map<String, Object> position = address == null ? null : (Map<String, Object>) address.get("position");
        if (position == null) return new double[]{ZONE_LAT, ZONE_LON};
        return new double[]{((Number) position.get("lat")).doubleValue(), ((Number) position.get("lon")).doubleValue()};
    }

    // Hitchhiking: a client ticket whose time has passed moves to the history, as a row with an id of its own (the
    // paging cursor) kept under the ticket's id (which the app deletes it by).
    void expireTickets() {
        String now = LOCAL.format(LocalDateTime.now());
        for (ClientTicket t : new ArrayList<>(clientTickets.values())) {
            if (t.dateTime.compareTo(now) < 0) {
                clientTickets.remove(t.id);
                ClientTicket row = t;
                row.ticketId = t.id;
                row.id = newId();
                ticketHistory.put(row.ticketId, row);
            }
        }
    }
}
