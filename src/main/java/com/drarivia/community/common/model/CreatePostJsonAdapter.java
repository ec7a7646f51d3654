/*
 * Converts CreatePost to and from JSON using per-field adapters from the Moshi instance, with
 * indexes from the options list driving the read loop. It calls the public constructor directly,
 * so every value has to be settled here. content and is_anonymous must be present and non-null,
 * while category, title and topics may be absent or null and then stay null. Writing emits all
 * five keys in one fixed order.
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
import java.util.Collections;
import java.util.List;

public final class CreatePostJsonAdapter extends JsonAdapter<CreatePost> {
    /**
     * The nullable adapters' results are stored as they are; the results of stringAdapter and
     * booleanAdapter are checked for null in fromJson.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonReader.Options options;

    public CreatePostJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("category", "content", "is_anonymous", "title", "topics");
        this.options = options;

        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "category");
        this.nullableIntAdapter = nullableIntAdapter;
        // Looked up with the same String type as nullableStringAdapter; the two differ only in how
        // fromJson treats a null result.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "content");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, Collections.emptySet(), "isAnonymous");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "title");
        this.nullableStringAdapter = nullableStringAdapter;
        // Types.newParameterizedType builds the List<String> type so that Moshi returns a list
        // adapter with String elements.
        JsonAdapter<List<String>> nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "topics");
        this.nullableListOfStringAdapter = nullableListOfStringAdapter;
    }

    @Override
    public CreatePost fromJson(JsonReader jsonReader) throws IOException {
        CreatePost createPost;
        jsonReader.beginObject();
        Integer category = null;

        String content = null;
        String title = null;
        List<String> topics = null;
        // Boxed so that a missing key (still null after the loop) can be told apart from false.
        Boolean isAnonymous = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A JSON null or a missing key both leave category null, and the same holds
                    // for title and topics.
                    category = this.nullableIntAdapter.fromJson(jsonReader);
                } else if (selectName == 1) {
                    content = this.stringAdapter.fromJson(jsonReader);
                    // An explicit null fails here with unexpectedNull, while a missing key is
                    // caught after the loop with missingProperty. For example, {"content":null}
                    // fails inside the loop, whereas {"is_anonymous":true} fails after it on
                    // content.
                    if (content == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("content", "content", jsonReader);
                        throw unexpectedNull;
                    }
                } else if (selectName == 2) {
                    isAnonymous = this.booleanAdapter.fromJson(jsonReader);
                    if (isAnonymous == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("isAnonymous", "is_anonymous", jsonReader);
                        throw unexpectedNull;
                    }
                } else if (selectName == 3) {
                    title = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 4) {
                    topics = this.nullableListOfStringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // content is checked before isAnonymous, so a payload lacking both reports content.
        if (content == null) {
            JsonDataException missingProperty = Util.missingProperty("content", "content", jsonReader);
            throw missingProperty;
        } else if (isAnonymous != null) {
            boolean booleanValue = isAnonymous.booleanValue();
            createPost = new CreatePost(category, content, booleanValue, title, topics);
            return createPost;
        } else {
            JsonDataException missingProperty = Util.missingProperty("isAnonymous", "is_anonymous", jsonReader);
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CreatePost createPost) throws IOException {
        // A null createPost throws NullPointerException instead of writing JSON null.
        if (createPost != null) {
            jsonWriter.beginObject();
            jsonWriter.name("category");
            this.nullableIntAdapter.toJson(jsonWriter, createPost.category);
            jsonWriter.name("content");
            this.stringAdapter.toJson(jsonWriter, createPost.content);
            jsonWriter.name("is_anonymous");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(createPost.isAnonymous));
            jsonWriter.name("title");
            this.nullableStringAdapter.toJson(jsonWriter, createPost.title);
            jsonWriter.name("topics");
            this.nullableListOfStringAdapter.toJson(jsonWriter, createPost.topics);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(31);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CreatePost");
        sb.append(')');
        return sb.toString();
    }
}
