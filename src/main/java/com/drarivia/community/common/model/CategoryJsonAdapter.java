/*
 * Converts Category objects to and from JSON objects with the keys created_at, id, modified_at,
 * slug and title, handing each value to a String or int adapter obtained from the Moshi instance
 * given at construction. Reading gathers the five values into locals, along with a bit mask that
 * records which keys appeared. It then builds the Category through a reflected constructor that
 * takes that mask, so keys that never appeared fall back to the constructor's defaults. Writing
 * emits all five keys in one fixed order. The reflected constructor is looked up once and cached
 * in a volatile field shared by later calls.
 */
package com.drarivia.community.common.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;

public final class CategoryJsonAdapter extends JsonAdapter<Category> {
    /**
     * The order of these names fixes the index that selectName returns (created_at 0 through title
     * 4), and the switch cases and mask bits in fromJson depend on that order.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Stays null until the first fromJson call fills it. Because it is volatile, other threads see
     * the cached constructor, and two threads racing on it only repeat the same lookup.
     */
    public volatile Constructor<Category> constructorRef;

    public CategoryJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("created_at", "id", "modified_at", "slug", "title");
        this.options = options;

        // One String adapter serves all four string fields; "createdAt" is only the field name
        // passed with the lookup.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "createdAt");
        this.stringAdapter = stringAdapter;

        // Integer.TYPE requests the adapter for primitive int, though values still pass through it
        // boxed.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, Collections.emptySet(), "id");
        this.intAdapter = intAdapter;
    }

    @Override
    public Category fromJson(JsonReader jsonReader) {
        try {
            Category category;
            jsonReader.beginObject();
            String createdAt = null;
            String modifiedAt = null;
            String slug = null;
            String title = null;
            // A set bit tells the defaults constructor to use the default value of that parameter
            long mask0 = -1;
            // Only a placeholder passed when id is absent, since its mask bit is then still set.
            int id = 0;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the payload are ignored.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        createdAt = this.stringAdapter.fromJson(jsonReader);
                        // A key that is present with an explicit JSON null fails here with
                        // JsonDataException, whereas a key that is missing entirely falls back to
                        // the default.
                        if (createdAt != null) {
                            mask0 &= (long) -2;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("createdAt", "created_at", jsonReader);
                            throw unexpectedNull;
                        }
                    case 1:
                        // Read boxed so that a JSON null can be detected before unboxing to int.
                        Integer idValue = this.intAdapter.fromJson(jsonReader);
                        if (idValue != null) {
                            id = idValue.intValue();
                            mask0 &= (long) -3;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", jsonReader);
                            throw unexpectedNull;
                        }
                    case 2:
                        modifiedAt = this.stringAdapter.fromJson(jsonReader);
                        if (modifiedAt != null) {
                            mask0 &= (long) -5;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("modifiedAt", "modified_at", jsonReader);
                            throw unexpectedNull;
                        }
                    case 3:
                        slug = this.stringAdapter.fromJson(jsonReader);
                        if (slug != null) {
                            mask0 &= (long) -9;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("slug", "slug", jsonReader);
                            throw unexpectedNull;
                        }
                    case 4:
                        title = this.stringAdapter.fromJson(jsonReader);
                        if (title != null) {
                            mask0 &= (long) -17;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", jsonReader);
                            throw unexpectedNull;
                        }
                }
            }
            jsonReader.endObject();
            Constructor<Category> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list must match the five fields in order, followed by the int mask
                // and the marker type; casting the long mask to int keeps the low 32 bits, which
                // is enough for five fields.
                constructor = Category.class.getDeclaredConstructor(String.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter.
            Object newInstance = constructor.newInstance(createdAt, Integer.valueOf(id), modifiedAt, slug, title, Integer.valueOf((int) mask0), null);
            category = (Category) newInstance;
            return category;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Category category) throws IOException {
        if (category != null) {
            jsonWriter.beginObject();
            jsonWriter.name("created_at");
            this.stringAdapter.toJson(jsonWriter, category.getCreatedAt());
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(category.getId()));
            jsonWriter.name("modified_at");
            this.stringAdapter.toJson(jsonWriter, category.getModifiedAt());
            jsonWriter.name("slug");
            this.stringAdapter.toJson(jsonWriter, category.getSlug());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, category.getTitle());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 31 is only the starting capacity; the result is "GeneratedJsonAdapter(Category)".
        StringBuilder sb = new StringBuilder(31);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Category");
        sb.append(')');
        return sb.toString();
    }

    // Rethrows any throwable, checked ones included, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
