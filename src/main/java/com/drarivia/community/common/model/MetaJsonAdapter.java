/*
 * Converts Meta objects to and from JSON with the keys category, created_at, is_featured,
 * modified_at, slug, title and topics. A nested Category is delegated to whatever Category adapter
 * Moshi supplies, and the topic list to a List<Topic> adapter. As with Category, reading records
 * the keys that appeared in a bit mask and builds the object through a reflected constructor
 * cached in a volatile field, which lets absent keys take defaults. Only is_featured and topics
 * reject JSON null. Writing emits all seven keys in one fixed order.
 */
package com.drarivia.community.common.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

public final class MetaJsonAdapter extends JsonAdapter<Meta> {
    public final JsonReader.Options options;
    public final JsonAdapter<Category> nullableCategoryAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Types.newParameterizedType asks Moshi for an adapter of List with Topic elements.
     */
    public final JsonAdapter<List<Topic>> listOfTopicAdapter;
    public volatile Constructor<Meta> constructorRef;

    public MetaJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("category", "created_at", "is_featured", "modified_at", "slug", "title", "topics");
        this.options = options;
        JsonAdapter<Category> nullableCategoryAdapter = moshi.adapter(Category.class, Collections.emptySet(), "category");
        this.nullableCategoryAdapter = nullableCategoryAdapter;
        // Shared by created_at, modified_at, slug and title.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "createdAt");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, Collections.emptySet(), "isFeatured");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<List<Topic>> listOfTopicAdapter = moshi.adapter(Types.newParameterizedType(List.class, Topic.class), Collections.emptySet(), "topics");
        this.listOfTopicAdapter = listOfTopicAdapter;
    }

    @Override
    public Meta fromJson(JsonReader jsonReader) {
        try {
            Meta meta;
            jsonReader.beginObject();
            Category category = null;
            String createdAt = null;
            String modifiedAt = null;
            String slug = null;
            String title = null;
            List<Topic> topics = null;
            // A set bit tells the defaults constructor to use the default value of that parameter
            long mask0 = -1L;
            // Only a placeholder passed when is_featured is absent.
            boolean isFeatured = false;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // Nullable keys clear their bit even when the value is JSON null, so an
                        // explicit null reaches the constructor as null instead of falling back to
                        // the default.
                        category = this.nullableCategoryAdapter.fromJson(jsonReader);
                        mask0 &= (long) -2;
                        break;
                    case 1:
                        createdAt = this.nullableStringAdapter.fromJson(jsonReader);
                        mask0 &= (long) -3;
                        break;
                    case 2:
                        Boolean featured = this.booleanAdapter.fromJson(jsonReader);
                        // A JSON null here throws, whereas a missing is_featured keeps its bit set
                        // and takes the default.
                        if (featured != null) {
                            isFeatured = featured.booleanValue();
                            mask0 &= (long) -5;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("isFeatured", "is_featured", jsonReader);
                            throw unexpectedNull;
                        }
                    case 3:
                        modifiedAt = this.nullableStringAdapter.fromJson(jsonReader);
                        mask0 &= (long) -9;
                        break;
                    case 4:
                        slug = this.nullableStringAdapter.fromJson(jsonReader);
                        mask0 &= (long) -17;
                        break;
                    case 5:
                        title = this.nullableStringAdapter.fromJson(jsonReader);
                        mask0 &= (long) -33;
                        break;
                    case 6:
                        topics = this.listOfTopicAdapter.fromJson(jsonReader);
                        if (topics != null) {
                            mask0 &= (long) -65;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("topics", "topics", jsonReader);
                            throw unexpectedNull;
                        }
                }
            }
            jsonReader.endObject();
            Constructor<Meta> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter order must match the seven fields, followed by the int mask and
                // the marker type; the cast to int keeps bits 0 to 6.
                constructor = Meta.class.getDeclaredConstructor(Category.class, String.class, Boolean.TYPE, String.class, String.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            Object newInstance = constructor.newInstance(category, createdAt, Boolean.valueOf(isFeatured), modifiedAt, slug, title, topics, Integer.valueOf((int) mask0), null);
            meta = (Meta) newInstance;
            return meta;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Meta meta) throws IOException {
        // A null meta throws NullPointerException; a null category or string is handed to its
        // nullable adapter.
        if (meta != null) {
            jsonWriter.beginObject();
            jsonWriter.name("category");
            this.nullableCategoryAdapter.toJson(jsonWriter, meta.getCategory());
            jsonWriter.name("created_at");
            this.nullableStringAdapter.toJson(jsonWriter, meta.getCreatedAt());
            jsonWriter.name("is_featured");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(meta.isFeatured()));
            jsonWriter.name("modified_at");
            this.nullableStringAdapter.toJson(jsonWriter, meta.getModifiedAt());
            jsonWriter.name("slug");
            this.nullableStringAdapter.toJson(jsonWriter, meta.getSlug());
            jsonWriter.name("title");
            this.nullableStringAdapter.toJson(jsonWriter, meta.getTitle());
            jsonWriter.name("topics");
            this.listOfTopicAdapter.toJson(jsonWriter, meta.getTopics());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(25);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Meta");
        sb.append(')');
        return sb.toString();
    }

    // Rethrows any throwable, checked ones included, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
