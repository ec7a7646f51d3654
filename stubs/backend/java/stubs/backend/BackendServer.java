// Stand-in for the app's backend, which cannot be had here: HTTP plumbing, routing, web pages and GraphQL.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 that answers what the app sends: the REST calls under
 * platform/spi/ (ApiHandlers), the web pages its WebViews load, and the GraphQL endpoint.
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API_PREFIX = "platform/spi/";
    private static final Pattern OPERATION = Pattern.compile("\\b(?:query|mutation|subscription)\\s+(\\w+)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state = new BackendState();
    private final ApiHandlers api = new ApiHandlers(state);

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on the given port of 127.0.0.1; 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer backend = new BackendServer(http, executor);
            http.createContext("/", backend::handle);
            http.setExecutor(executor);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The web host root, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The REST base the app's paths are relative to, ending in /platform/spi/. */
    public String apiBaseUrl() {
        return baseUrl() + API_PREFIX;
    }

    public String graphqlUrl() {
        return baseUrl() + "api/graphql";
    }

    /** What the server keeps, for tests that want to look at it. */
    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
        System.out.println("  REST:    " + backend.apiBaseUrl());
        System.out.println("  GraphQL: " + backend.graphqlUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String rel = path.startsWith("/") ? path.substring(1) : path;
            if (rel.equals("api/graphql")) {
                sendJson(ex, 200, graphql(ex, body));
            } else if (!rel.startsWith(API_PREFIX) && isWebPage(rel)) {
                webPage(ex, rel, body);
            } else {
                rel = rel.startsWith(API_PREFIX) ? rel.substring(API_PREFIX.length()) : rel;
                rel = rel.endsWith("/") ? rel.substring(0, rel.length() - 1) : rel;
                JsonObject reply;
                try {
                    reply = api.handle(rel, new ApiHandlers.Call(ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders()));
                } catch (RuntimeException badBody) {
                    reply = ApiHandlers.error(ApiHandlers.BAD_REQUEST, "body", "The request body is not a JSON object.");
                }
                int code = reply.get("statusCode").getAsInt();
                sendJson(ex, code >= 100 && code < 600 ? code : 200, reply);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, ApiHandlers.error(1801, "general", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    // ---- GraphQL: the tree has no operation classes, so every operation is unknown ----

    private static JsonObject graphql(HttpExchange ex, String body) {
        Map<String, String> params = new HashMap<>();
        ApiHandlers.Call.parseForm(ex.getRequestURI().getRawQuery(), params);
        String query = params.get("query");
        String name = params.get("operationName");
        try {
            JsonElement parsed = body.isBlank() ? null : JsonParser.parseString(body);
            if (parsed != null && parsed.isJsonObject()) {
                JsonObject request = parsed.getAsJsonObject();
                query = request.has("query") && !request.get("query").isJsonNull() ? request.get("query").getAsString() : query;
                name = request.has("operationName") && !request.get("operationName").isJsonNull()
                        ? request.get("operationName").getAsString() : name;
            }
        } catch (RuntimeException notJson) {
            query = null;
        }
        if (name == null) {
            name = ex.getRequestHeaders().getFirst("X-APOLLO-OPERATION-NAME");
        }
        Matcher m = OPERATION.matcher(query == null ? "" : query);
        if (name == null && m.find()) {
            name = m.group(1);
        }
        String message = query == null || query.isBlank() ? "Must provide query string."
                : "Unknown operation: " + (name == null ? "(anonymous)" : name);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject extensions = new JsonObject();
        extensions.addProperty("code", query == null || query.isBlank() ? "BAD_REQUEST" : "UNKNOWN_OPERATION");
        error.add("extensions", extensions);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("data", null);
        reply.add("errors", errors);
        return reply;
    }

    // ---- web pages the WebViews load (WebState subclasses in app/deeplink2) ----

    private static boolean isWebPage(String rel) {
        switch (rel) {
            case "": case "visitor/captureLogin.do": case "vis/visitor/login":
            case "ppr.do": case "app/mhp": case "app/vhp/care-kind":
                return true;
            default:
                return false;
        }
    }

    private void webPage(HttpExchange ex, String rel, String body) throws IOException {
        BackendState.Session session = webSession(ex);
        boolean loginPage = rel.equals("visitor/captureLogin.do") || rel.equals("vis/visitor/login");
        if (loginPage && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<>();
            ApiHandlers.Call.parseForm(body, form);
            BackendState.Member member = state.findMember(form.get("email"));
            if (member == null || !state.passwordMatches(member, form.get("password"))) {
                sendHtml(ex, 200, null, loginForm(rel, "The email or password is incorrect."));
                return;
            }
            setSessionCookies(ex, state.openSession(member));
            ex.getResponseHeaders().add("Location", "/ppr.do?justLoggedIn=true");
            sendHtml(ex, 302, null, "<p>Signed in.</p>");
        } else if (loginPage) {
            sendHtml(ex, 200, session, loginForm(rel, null));
        } else if (rel.equals("ppr.do") || rel.equals("app/mhp")) {
            if (session == null) {
                ex.getResponseHeaders().add("Location", "/visitor/captureLogin.do");
                sendHtml(ex, 302, null, "<p>Please log in.</p>");
            } else {
                sendHtml(ex, 200, session, "<h1>Member home</h1><p>Signed in as " + html(session.member.email) + ".</p>");
            }
        } else if (rel.equals("app/vhp/care-kind")) {
            sendHtml(ex, 200, session, "<h1>What kind of care?</h1><p>Sign-up is done in the app.</p>");
        } else {
            sendHtml(ex, 200, session, session == null
                    ? "<h1>Welcome</h1><p><a href=\"/visitor/captureLogin.do\">Log in</a></p>"
                    : "<h1>Welcome back</h1><p>Signed in as " + html(session.member.email) + ".</p>");
        }
    }

    private static String loginForm(String rel, String error) {
        return "<h1>Log in</h1>" + (error == null ? "" : "<p class=\"error\">" + html(error) + "</p>")
                + "<form method=\"post\" action=\"/" + rel + "\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form>";
    }

    /** The web session: the csc cookie, else the app's auth token header. */
    private BackendState.Session webSession(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("csc") && state.session(pair[1]) != null) {
                    return state.session(pair[1]);
                }
            }
        }
        return state.session(new ApiHandlers.Call(null, "", ex.getRequestHeaders()).authToken());
    }

    /** PageEventContinuation needs both csc and csc-session-ttl (a number) to see a web session. */
    private static void setSessionCookies(HttpExchange ex, BackendState.Session session) {
        long ttl = session.secondsLeft();
        ex.getResponseHeaders().add("Set-Cookie", "csc=" + session.token + "; Path=/; Max-Age=" + ttl);
        ex.getResponseHeaders().add("Set-Cookie", "csc-session-ttl=" + ttl + "; Path=/; Max-Age=" + ttl);
    }

    /** Cookies are set only when session is non-null, that is when the visitor is logged in. */
    private static void sendHtml(HttpExchange ex, int code, BackendState.Session session, String content) throws IOException {
        if (session != null) {
            setSessionCookies(ex, session);
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Backend stand-in</title></head><body>"
                + content + "</body></html>";
        send(ex, code, "text/html; charset=utf-8", page);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private static void send(HttpExchange ex, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The event logs the app uploaded, for tests that want to look at them. */
    public LogRoutes logs() {
        return api.logs;
    }

    /** The A/B tests the server runs, for tests that set them up. */
    public AbTestRoutes abTests() {
        return api.abTests;
    }
}
