package com.android.tools.r8;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

/**
 * Code the shrinker moved out of the generated JSON adapters and toString methods: each helper does
 * what the call site used to do inline.
 */
public final class GeneratedOutlineSupport {

    private GeneratedOutlineSupport() {
    }

    /** Writes an Int value through its adapter, then the name of the next property. */
    public static void l1(Integer value, JsonAdapter<Integer> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    /** Writes a Boolean value through its adapter, then the name of the next property. */
    public static void v(Boolean value, JsonAdapter<Boolean> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    /** A StringBuilder started with the given text. */
    public static StringBuilder U0(String start) {
        return new StringBuilder(start);
    }
}
