// Stand-in for the taxi backend: starts the booking API and the order chat on 127.0.0.1, with hooks for tests.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockWebServer;

public final class StubServer {
    private final Store store = new Store();
    private final Backend backend = new Backend(store);
    private final MockWebServer server = new MockWebServer();
    private ScheduledExecutorService timer;

    public StubServer() {
        server.setDispatcher(backend);
    }

    /** Serves HTTPS with the given certificate's socket factory; call before start. */
    public void useHttps(SSLSocketFactory sslSocketFactory) {
        server.useHttps(sslSocketFactory, false);
    }

    /**
     * Serves HTTPS with the certificate of the booking, chat and tile hosts, from the PKCS12 key
     * store that the system property stubserver.keystore names (password stubpass); the app's
     * JVM trusts it through javax.net.ssl.trustStore (stubs/stubserver/truststore.p12).
     */
    public void useStandInCertificate() throws java.security.GeneralSecurityException, IOException {
        char[] password = "stubpass".toCharArray();
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(System.getProperty("stubserver.keystore"))) {
            keys.load(in, password);
        }
        javax.net.ssl.KeyManagerFactory factory =
                javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        useHttps(context.getSocketFactory());
    }

    /**
     * Listens at the port (a free one for 0) on 127.0.0.1, or on the loopback address that the
     * system property stubserver.address names, so that builds side by side each have their own.
     */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName(System.getProperty("stubserver.address", "127.0.0.1")), port);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        if (timer != null) timer.shutdownNow();
        server.shutdown();
    }

    /** The confirmation code last "sent" to the phone (as the app sends it, digits and '+'), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone.replaceAll("[^+0-9]", ""));
        }
    }

    /** Moves the time of every client's hitchhiking ticket into the past, as time would. */
    public void passTicketTimes() {
        synchronized (store) {
            String past = Store.LOCAL.format(java.time.LocalDateTime.now().minusMinutes(1));
            for (Store.ClientTicket t : store.clientTickets.values()) t.dateTime = past;
        }
    }

    /** The push token the signed-in client with this phone last sent, or null. */
    public String pushToken(String phone) {
        synchronized (store) {
            Store.Client client = store.clientByPhone(phone.replaceAll("[^+0-9]", ""));
            return client == null ? null : client.pushToken;
        }
    }

    /** Moves the order one state on; false when it is finished, cancelled, unknown or no car is free. */
    public boolean advance(long orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            return order != null && store.active(order) && store.advance(order);
        }
    }

    /** The order's state id, or 0 for an unknown order. */
    public int orderState(long orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            return order == null ? 0 : order.state;
        }
    }

    /** The driver of the order writes in its chat. */
    public void driverSays(long orderId, String text) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            if (order != null) backend.chat.driverSays(order, text);
        }
    }

    /** The calls to the order's driver that the client asked the service to connect. */
    public int driverCalls(long orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            return order == null ? 0 : order.driverCalls.size();
        }
    }

    /** Ends the order's time in search, as time would: the client is then asked to prolong it. */
    public void endSearch(long orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            if (order != null) order.searchDeadline = System.currentTimeMillis() - 1;
        }
    }

    /** Advances every active order once each period, as drivers would. */
    public void startTimer(long periodMillis) {
        if (timer != null) timer.shutdownNow();
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleAtFixedRate(() -> {
            synchronized (store) {
                for (Store.Order order : new ArrayList<>(store.orders.values())) {
                    if (store.active(order)) store.advance(order);
                }
            }
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    /** Whether the app should open on the map first (the first-screen setting). */
    public void setFirstScreenShown(boolean shown) {
        synchronized (store) {
            store.firstScreenShown = shown;
        }
    }

    /** The order form the service asks for ("simple", "advanced", "advanced-simple", "simple-advanced"). */
    public void setMainInterface(String mainInterface) {
        synchronized (store) {
            store.mainInterface = mainInterface;
        }
    }

    /** Ends the lifetime of every estimation token handed out so far, as time would. */
    public void expireEstimates() {
        synchronized (store) {
            for (Store.Estimate e : store.estimates.values()) e.expiresAt = System.currentTimeMillis() - 1;
        }
    }
}
