package com.android.tools.r8;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Shared tails of the hand-kept JSON adapters: write one value, then the name of the next field.
 */
public final class GeneratedOutlineSupport {
    private GeneratedOutlineSupport() {
    }

    public static void l1(int value, JsonAdapter adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, Integer.valueOf(value));
        writer.name(nextName);
    }

    public static void v(boolean value, JsonAdapter adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, Boolean.valueOf(value));
        writer.name(nextName);
    }

    public static StringBuilder U0(String start) {
        return new StringBuilder(start);
    }
}
