/*
 * The server stand-in's SignalR chat hub (see StubServer), which the JDK's HTTP server can't serve:
 * a WebSocket on 127.0.0.1 at a port chosen at start, TLS with the stand-in's certificate, on the
 * served Java-WebSocket. It speaks the SignalR JSON hub protocol as the app's client does (it skips
 * negotiation): records are JSON ending in 0x1E; the handshake, invocations, pings and close.
 *
 * A connection joins the chat (message thread) its "messageId" header names, as the account its
 * "accessToken" header was handed out for; only the thread's two people may join. Each method the
 * app sends is handed to everyone in that chat with the sender's id in front of its argument:
 * BroadcastComment(text) -> getComment(sender, text); UploadCommentPicture(url) -> getPicture(sender,
 * url); CancelOffer() -> getCancelOffer(sender); ChangeOffer(changeId) -> getChangeOffer(sender,
 * changeId); MakeDeal(changeId) -> getMakeDeal(sender, changeId). The chat's history is the REST
 * calls' work, which the app makes beside each send (PUT api/Message stores the text,
 * api/UploadCommentPicture stores the picture, serves it and answers the URL the app then sends here).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

final class Hub extends WebSocketServer {
    private static final String RS = "\u001e";
    /** The hub methods the app sends, and the client methods they are handed on as. */
    private static final Map<String, String> METHODS = Map.of("BroadcastComment", "getComment", "UploadCommentPicture", "getPicture",
            "CancelOffer", "getCancelOffer", "ChangeOffer", "getChangeOffer", "MakeDeal", "getMakeDeal");

    /** One connection: its chat and account, and whether its handshake is done. */
    private static final class Member {
        final String chat; final Integer user; boolean joined;
        Member(String chat, Integer user) { this.chat = chat; this.user = user; }
    }

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "stubserver-hub"); t.setDaemon(true); return t; });

    private Hub(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
    }

    /** Starts a hub on a free port with the given server TLS context; returns once it listens. */
    static Hub start(SSLContext tls, Store store) throws InterruptedException {
        Hub hub = new Hub(store);
        hub.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        hub.setDaemon(true);
        hub.setReuseAddr(true);
        hub.start();
        hub.started.await(10, TimeUnit.SECONDS);
        // the client drops a connection that has been silent for 30 s: a ping each 15 s, as the protocol asks
        hub.pings.scheduleAtFixedRate(() -> hub.getConnections().forEach(c -> {
            Member m = c.getAttachment();
            if (m != null && m.joined && c.isOpen()) c.send("{\"type\":6}" + RS);
        }), 15, 15, TimeUnit.SECONDS);
        return hub;
    }

    /** The URL the app's client is given (it opens a WebSocket there at once). */
    String url() { return "https://127.0.0.1:" + getPort() + "/CommentsHub/"; }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake request) {
        conn.setAttachment(new Member(request.getFieldValue("messageId"), store.userOf(request.getFieldValue("accessToken"))));
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        onMessage(conn, StandardCharsets.UTF_8.decode(message).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Member m = conn.getAttachment();
        for (String record : message.split(RS)) {
            if (record.isBlank()) continue;
            JsonObject o = JsonParser.parseString(record).getAsJsonObject();
            if (!m.joined) { handshake(conn, m, o); continue; }
            int type = o.has("type") ? o.get("type").getAsInt() : 0;
            if (type == 7) conn.close(); // Close
            if (type != 1 || !METHODS.containsKey(Store.str(o, "target"))) continue; // pings need no answer
            JsonArray args = new JsonArray();
            args.add(m.user);
            if (o.has("arguments")) for (JsonElement a : o.getAsJsonArray("arguments")) args.add(a);
            JsonObject out = new JsonObject();
            out.addProperty("type", 1);
            out.addProperty("target", METHODS.get(Store.str(o, "target")));
            out.add("arguments", args);
            String text = out + RS;
            for (WebSocket c : getConnections()) {
                Member other = c.getAttachment();
                if (other != null && other.joined && m.chat.equals(other.chat) && c.isOpen()) c.send(text);
            }
        }
    }

    /** The first record: the JSON protocol, version 1, from one of the chat's two people; else an error and the socket closes. */
    private void handshake(WebSocket conn, Member m, JsonObject o) {
        String error = null;
        if (!"json".equals(Store.str(o, "protocol")) || o.get("version") == null || o.get("version").getAsInt() != 1)
            error = "The protocol '" + Store.str(o, "protocol") + "' is not supported.";
        else if (m.user == null || !inChat(m)) error = "Unauthorized";
        if (error == null) {
            m.joined = true;
            conn.send("{}" + RS);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", error);
            conn.send(answer + RS);
            conn.close();
        }
    }

    private boolean inChat(Member m) {
        synchronized (store) {
            return store.threads.values().stream().anyMatch(t -> Store.str(t, "ID").equals(m.chat)
                    && (Store.num(t, "OwnerID") == m.user || Store.num(t, "AskerID") == m.user));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) started.countDown(); // the server itself failed; start() does not wait on
        else e.printStackTrace();
    }
}
