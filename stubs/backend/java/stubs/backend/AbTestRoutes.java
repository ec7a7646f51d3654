// Stand-in for the app's backend, which cannot be had here: the A/B tests the app reads (GET tests).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The A/B tests the server runs, each in a category (the app asks for NATIVEAPP) with its cells; a device is put in
 * a test's first cell. Tests are set up through {@link #define}, as a server's tests are configured on its side.
 */
public final class AbTestRoutes {
    private final List<JsonObject> tests = new CopyOnWriteArrayList<>();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("tests", this::list);
    }

    /** Runs a test with the given cells in the category. */
    public void define(String category, String id, String... cells) {
        JsonObject test = new JsonObject();
        test.addProperty("category", category);
        test.addProperty("id", id);
        JsonArray cellIds = new JsonArray();
        for (String cell : cells) {
            cellIds.add(cell);
        }
        test.add("cells", cellIds);
        tests.add(test);
    }

    private JsonObject list(ApiHandlers.Call call) {
        String category = call.str("category");
        JsonArray answer = new JsonArray();
        for (JsonObject test : tests) {
            if (test.get("category").getAsString().equals(category)) {
                JsonObject copy = test.deepCopy();
                JsonArray cells = test.getAsJsonArray("cells");
                if (cells.size() > 0) {
                    copy.add("cell", cells.get(0));
                }
                answer.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tests", answer);
        return ApiHandlers.ok(data);
    }
}
