// Stand-in for the taxi backend: the order chat over WebSocket, JSON-RPC 2.0 as the app's chat code speaks it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class ChatRoom {
    static final String PASSENGER = "Passenger", DRIVER = "Driver";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final Store store;
    private final Map<Long, List<WebSocket>> sockets = new LinkedHashMap<>();

    ChatRoom(Store store) {
        this.store = store;
    }

    /** "/chat/{orderId}/{token}" with the token getChatPath handed out opens the order's chat. */
    MockResponse upgrade(String path) {
        String[] parts = path.split("/");
        Store.Order order = parts.length == 4 && parts[2].matches("\\d+") ? store.orders.get(Long.parseLong(parts[2])) : null;
        if (order == null || !order.chatToken.equals(parts[3])) {
            return Backend.error(403, Backend.NOT_FOUND, "No such chat");
        }
        return new MockResponse().withWebSocketUpgrade(new Connection(order));
    }

    /** Stores a driver's message and hands it to the connected passenger. */
    void driverSays(Store.Order order, String text) {
        Map<String, Object> message = store(order, DRIVER, text);
        broadcast(order, null, notification("chat.messageReceived", Backend.obj("message", message)));
    }

    private Map<String, Object> store(Store.Order order, String source, String text) {
        Map<String, Object> sender;
        if (DRIVER.equals(source)) {
            Store.Driver d = order.driver;
            sender = d == null ? Backend.obj("id", 0L, "fullName", "Dispatcher")
                    : Backend.obj("id", d.id, "fullName", d.firstName + " " + d.lastName, "callSign", d.callSign);
        } else {
            Store.Client c = store.clients.get(order.clientId);
            sender = Backend.obj("id", c.id, "fullName", c.phone);
        }
        Map<String, Object> message = Backend.obj("id", (int) store.newId(), "sender", sender, "text", text,
                "source", source, "status", "Received", "createdAt", CREATED_AT.format(LocalDateTime.now()));
        order.messages.add(message);
        return message;
    }

    private static String notification(String method, Object params) {
        return GSON.toJson(Backend.obj("jsonrpc", "2.0", "method", method, "params", params));
    }

    private void broadcast(Store.Order order, WebSocket except, String text) {
        for (WebSocket socket : sockets.getOrDefault(order.id, new ArrayList<>())) {
            if (socket != except) socket.send(text);
        }
    }

    private final class Connection extends WebSocketListener {
        private final Store.Order order;

        Connection(Store.Order order) {
            this.order = order;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (store) {
                sockets.computeIfAbsent(order.id, id -> new ArrayList<>()).add(webSocket);
                webSocket.send(notification("chat.messagesFound", Backend.obj("messages", order.messages)));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (store) {
                JsonObject request;
                try {
                    request = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    webSocket.send(GSON.toJson(Backend.obj("jsonrpc", "2.0",
                            "error", Backend.obj("code", -32700, "message", "Parse error"))));
                    return;
                }
                JsonElement id = request.get("id");
                Object requestId = id == null || id.isJsonNull() ? null : id.getAsLong();
                String method = request.has("method") ? request.get("method").getAsString() : "";
                JsonObject params = request.has("params") && request.get("params").isJsonObject()
                        ? request.getAsJsonObject("params") : new JsonObject();
                if ("chat.sendMessage".equals(method) && params.has("text")) {
                    Map<String, Object> message = store(order, PASSENGER, params.get("text").getAsString());
                    webSocket.send(GSON.toJson(Backend.obj("jsonrpc", "2.0", "id", requestId, "method", "chat.messageSent",
                            "params", Backend.obj("messageId", message.get("id"), "source", PASSENGER))));
                    broadcast(order, webSocket, notification("chat.messageReceived", Backend.obj("message", message)));
                } else if ("chat.getAllMessages".equals(method)) {
                    webSocket.send(notification("chat.messagesFound", Backend.obj("messages", order.messages)));
                } else if ("chat.readMessages".equals(method)) {
                    List<Object> read = new ArrayList<>();
                    for (Map<String, Object> message : order.messages) {
                        if (DRIVER.equals(message.get("source"))) {
                            message.put("status", "Read");
                            read.add(message.get("id"));
                        }
                    }
                    broadcast(order, webSocket, notification("chat.messagesRead", Backend.obj("messageIds", read)));
                } else {
                    webSocket.send(GSON.toJson(Backend.obj("jsonrpc", "2.0", "id", requestId,
                            "error", Backend.obj("code", -32601, "message", "Method not found: " + method))));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            forget(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget(webSocket);
        }

        private void forget(WebSocket webSocket) {
            synchronized (store) {
                List<WebSocket> list = sockets.get(order.id);
                if (list != null) list.remove(webSocket);
            }
        }
    }
}
