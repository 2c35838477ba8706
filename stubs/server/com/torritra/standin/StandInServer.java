// Stand-in for the servers the app talks to: the event backend (REST under /api/v1/app/, JSON
// bodies, multipart uploads and the form-encoded poll vote), the Socket.IO server (the 1.x
// protocol of io.socket:socket.io-client 1.0.0, spoken by netty-socketio) and S3 (the objects
// TransferUtility PUTs, path-style: /<bucket>/<key>). All three share one port on 127.0.0.1.
package com.torritra.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts in-process: {@code StandInServer server = StandInServer.start();} then point the app at
 * {@link #baseUrl()} (ApiClient.setBaseUrl) and call {@link #stop()} when done.
 */
public class StandInServer {

    /** Request headers that stand in for body fields (the poll vote sends its session this way). */
    private static final String[] SESSION_HEADERS = {"event_id", "organiser_id", "api_key", "access_token",
            "device_token", "device_type", "device_name", "app_version", "ip", "lat", "lng", "current_time_stamp"};

    private final SocketIOServer socketServer;
    private final int port;
    private final Backend backend;
    private final S3 s3 = new S3();
    /** Socket.IO session -> user id, set by the "community" event. */
    private final Map<UUID, String> socketUsers = new ConcurrentHashMap<>();
    /** Test hook: route name -> milliseconds its replies wait (e.g. to cancel an upload meanwhile). */
    public final Map<String, Long> slowReplies = new ConcurrentHashMap<>();
    /** Test hook: route names whose next request fails with HTTP 503, before the backend sees it. */
    public final java.util.Set<String> failOnce = ConcurrentHashMap.newKeySet();

    private StandInServer(int port) {
        this.port = port;
        this.backend = new Backend(this);
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setMaxHttpContentLength(256 * 1024 * 1024);
        config.setMaxFramePayloadLength(1024 * 1024);
        socketServer = new SocketIOServer(config);
        socketServer.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // After the aggregator, encoder and compressor, so it gets whole requests and its
                // replies are encoded; /socket.io requests go on to netty-socketio's handlers.
                pipeline.addBefore(PACKET_HANDLER, "standInHttp", new HttpRoutes());
            }
        });
        socketServer.addEventListener("community", Map.class, (client, data, ack) -> community(client, data));
        socketServer.addEventListener("disconnect_user", Map.class, (client, data, ack) -> leave(client));
        socketServer.addEventListener("is_typing", Map.class, (client, data, ack) -> typing(client, data));
        socketServer.addDisconnectListener(this::leave);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StandInServer server = new StandInServer(port);
        server.socketServer.start();
        return server;
    }

    public void stop() {
        socketServer.stop();
    }

    /** The backend's base URL, as ApiClient.setBaseUrl takes it. */
    public String baseUrl() {
        return root() + "api/v1/";
    }

    /** Server root: the Socket.IO URL and the S3 endpoint. */
    public String root() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The backend's state, for tests that look at what the app sent or act as the organiser. */
    public Backend backend() {
        return backend;
    }

    /** The object stored under bucket/key by an S3 PUT, or null. */
    public byte[] s3Object(String bucket, String key) {
        return s3.get(bucket, key);
    }

    /* ---------------- Socket.IO ---------------- */

    private void community(SocketIOClient client, Map<?, ?> data) {
        String userId = backend.userIdForToken(data == null ? null : (String) data.get("access_token"));
        if (userId == null) {
            return;
        }
        leave(client);
        socketUsers.put(client.getSessionId(), userId);
        client.joinRoom(userId);
        backend.online(userId, true);
    }

    private void leave(SocketIOClient client) {
        String userId = socketUsers.remove(client.getSessionId());
        if (userId != null) {
            client.leaveRoom(userId);
            if (!socketUsers.containsValue(userId)) {
                backend.online(userId, false);
            }
        }
    }

    /** Forwards typing to the other user, naming the typist as "target" as the receiver reads it. */
    private void typing(SocketIOClient client, Map<?, ?> data) {
        String from = socketUsers.get(client.getSessionId());
        if (from == null || data == null || data.get("target") == null) {
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", String.valueOf(data.get("status")));
        out.addProperty("chat_id", data.get("chat_id") == null ? "" : String.valueOf(data.get("chat_id")));
        out.addProperty("event_id", data.get("event_id") == null ? "" : String.valueOf(data.get("event_id")));
        out.addProperty("target", from);
        emitTo(String.valueOf(data.get("target")), "is_typing", out);
    }

    boolean isOnline(String userId) {
        return socketUsers.containsValue(userId);
    }

    /** Sends an event to every socket of one user. */
    void emitTo(String userId, String event, JsonObject payload) {
        socketServer.getRoomOperations(userId).sendEvent(event, plain(payload));
    }

    /** Sends an event to every connected socket. */
    void emitAll(String event, JsonObject payload) {
        socketServer.getBroadcastOperations().sendEvent(event, plain(payload));
    }

    /** Gson tree to maps, lists and strings, which netty-socketio's Jackson writes as the same JSON. */
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    /* ---------------- HTTP: REST and S3 ---------------- */

    @ChannelHandler.Sharable
    private class HttpRoutes extends SimpleChannelInboundHandler<FullHttpRequest> {
        HttpRoutes() {
            super(false);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
            QueryStringDecoder uri = new QueryStringDecoder(request.uri());
            String path = uri.path();
            if (path.startsWith("/socket.io")) {
                ctx.fireChannelRead(request);
                return;
            }
            FullHttpResponse response;
            try {
                if (failOnce.remove(path.substring(path.lastIndexOf('/') + 1))) {
                    response = reply(HttpResponseStatus.SERVICE_UNAVAILABLE, "text/plain", new byte[0]);
                } else if (path.startsWith("/api/v1/app/") && request.method() == HttpMethod.POST) {
                    Store.Req req = parse(request);
                    String body = backend.handle(path.substring("/api/v1/app/".length()), req).toString();
                    response = reply(HttpResponseStatus.OK, "application/json; charset=utf-8",
                            body.getBytes(StandardCharsets.UTF_8));
                } else {
                    S3.Reply r = s3.handle(request.method().name(), path, uri.parameters(), request);
                    response = reply(HttpResponseStatus.valueOf(r.status), r.contentType, r.body);
                    if (r.etag != null) {
                        response.headers().set(HttpHeaderNames.ETAG, "\"" + r.etag + "\"");
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = reply(HttpResponseStatus.INTERNAL_SERVER_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                request.release();
            }
            HttpUtil.setKeepAlive(response, HttpUtil.isKeepAlive(request));
            Long wait = slowReplies.get(path.substring(path.lastIndexOf('/') + 1));
            if (wait != null) {
                FullHttpResponse late = response;
                ctx.executor().schedule(() -> ctx.writeAndFlush(late), wait, java.util.concurrent.TimeUnit.MILLISECONDS);
                return;
            }
            ctx.writeAndFlush(response);
        }
    }

    private static FullHttpResponse reply(HttpResponseStatus status, String type, byte[] body) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(body));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, body.length);
        return response;
    }

    /** Body fields from JSON, multipart or a form, with session headers filling missing fields. */
    private static Store.Req parse(FullHttpRequest request) {
        Store.Req req = new Store.Req();
        String type = String.valueOf(request.headers().get(HttpHeaderNames.CONTENT_TYPE));
        if (type.startsWith("application/json")) {
            String text = request.content().toString(StandardCharsets.UTF_8);
            JsonElement json = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (!entry.getValue().isJsonNull()) {
                        JsonElement v = entry.getValue();
                        req.fields.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else if (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded")) {
            HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), request);
            try {
                for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                    if (data instanceof FileUpload) {
                        FileUpload file = (FileUpload) data;
                        req.files.put(file.getName(), new Store.Upload(file.getFilename(), file.get()));
                    } else if (data instanceof Attribute) {
                        req.fields.put(data.getName(), ((Attribute) data).getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                decoder.destroy();
            }
        }
        for (String name : SESSION_HEADERS) {
            String value = request.headers().get(name);
            if (value != null && !req.fields.containsKey(name)) {
                req.fields.put(name, value);
            }
        }
        return req;
    }

    /** S3 objects in memory: single PUTs and the multipart upload TransferUtility uses for big files. */
    static class S3 {
        static class Reply {
            int status = 200;
            String contentType = "application/xml";
            byte[] body = new byte[0];
            String etag;
        }

        private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
        private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();

        byte[] get(String bucket, String key) {
            return objects.get(bucket + "/" + key);
        }

        Reply handle(String method, String path, Map<String, List<String>> query, FullHttpRequest request) {
            Reply r = new Reply();
            String name = path.substring(1);
            String uploadId = query.containsKey("uploadId") ? query.get("uploadId").get(0) : null;
            if (method.equals("PUT") && uploadId != null) {
                byte[] bytes = payload(request);
                // An upload id this stub never issued leaves no map here, so the part PUT fails
                // with a NullPointerException and the caller gets a 500 with the exception text,
                // unlike S3, which answers 404 with the error code NoSuchUpload.
                uploads.get(uploadId).put(Integer.valueOf(query.get("partNumber").get(0)), bytes);
                r.etag = md5(bytes);
            } else if (method.equals("PUT")) {
                byte[] bytes = payload(request);
                // Unlike S3, this stub checks no request signature and does not check that the
                // bucket exists. It also keeps neither the Content-Type nor the x-amz-meta headers
                // of the PUT, so a later GET answers application/octet-stream whatever type was
                // sent.
                objects.put(name, bytes);
                r.etag = md5(bytes);
            } else if (method.equals("POST") && query.containsKey("uploads")) {
                String id = UUID.randomUUID().toString();
                uploads.put(id, new java.util.TreeMap<Integer, byte[]>());
                r.body = xml("InitiateMultipartUploadResult", "Bucket", name.split("/", 2)[0],
                        "Key", name.split("/", 2)[1], "UploadId", id);
            } else if (method.equals("POST") && uploadId != null) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                // The part list and ETags that the completion request carries in its body are
                // ignored here: every part stored for the upload is joined in part-number order.
                // S3 builds the object only from the parts listed, and rejects a list that does
                // not match.
                for (byte[] part : uploads.remove(uploadId).values()) {
                    all.write(part, 0, part.length);
                }
                objects.put(name, all.toByteArray());
                // Here the ETag of a multipart object is the MD5 of the whole joined object. S3
                // instead gives the MD5 of the parts' binary MD5 digests followed by a dash and
                // the part count, so the two values never match for the same bytes.
                r.etag = md5(all.toByteArray());
                r.body = xml("CompleteMultipartUploadResult", "Bucket", name.split("/", 2)[0],
                        "Key", name.split("/", 2)[1], "ETag", "\"" + r.etag + "\"");
            } else if (method.equals("DELETE") && uploadId != null) {
                uploads.remove(uploadId);
                r.status = 204;
            } else if ((method.equals("GET") || method.equals("HEAD")) && objects.containsKey(name)) {
                r.body = objects.get(name);
                r.contentType = "application/octet-stream";
                r.etag = md5(r.body);
            } else {
                r.status = 404;
                r.body = xml("Error", "Code", "NoSuchKey", "Message", "Not found: " + name);
            }
            return r;
        }

        /** The body, unwrapped from the aws-chunked framing the SDK's streaming signature uses. */
        private static byte[] payload(FullHttpRequest request) {
            byte[] raw = ByteBufUtil.getBytes(request.content());
            String sha = request.headers().get("x-amz-content-sha256");
            // Only the chunk framing is stripped: the chunk signature after each size is read past
            // and not checked, unlike S3, which rejects a chunk whose signature does not match.
            if (sha == null || !sha.startsWith("STREAMING-")) {
                return raw;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int pos = 0;
            while (pos < raw.length) {
                int lineEnd = pos;
                while (raw[lineEnd] != '\r') {
                    lineEnd++;
                }
                String header = new String(raw, pos, lineEnd - pos, StandardCharsets.US_ASCII);
                int size = Integer.parseInt(header.split(";", 2)[0], 16);
                if (size == 0) {
                    break;
                }
                out.write(raw, lineEnd + 2, size);
                pos = lineEnd + 2 + size + 2;
            }
            return out.toByteArray();
        }

        private static byte[] xml(String root, String... kv) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">");
            for (int i = 0; i < kv.length; i += 2) {
                sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
            }
            return sb.append("</").append(root).append('>').toString().getBytes(StandardCharsets.UTF_8);
        }

        private static String md5(byte[] bytes) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
