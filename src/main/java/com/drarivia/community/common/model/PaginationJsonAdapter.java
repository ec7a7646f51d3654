/*
 * Converts Pagination objects to and from JSON objects through Moshi. The constructor builds one
 * key table and two shared primitive adapters: one for every int property and one for both boolean
 * properties. fromJson reads the object's keys and records each property it reads in a bitmask. It
 * then passes the values and the mask to a Pagination constructor that it finds by reflection on
 * first use and caches in constructorRef, so properties missing from the JSON take that
 * constructor's defaults. toJson writes all eight properties in a fixed order with the same two
 * adapters.
 */
package com.drarivia.community.common.model;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.android.tools.r8.GeneratedOutlineSupport;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
public final class PaginationJsonAdapter extends JsonAdapter<Pagination> {
    /**
     * The index of each key in this table is the case number that selectName returns in fromJson,
     * so this table and the switch must change together; -1 means the key is not in the table.
     */
    public final JsonReader.Options options;
    /**
     * Shared by all six int properties, paginationCategoryType included; the "numOfPages" label
     * passed when it is created only serves Moshi's error reporting.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by nextPage and previousPage.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Lazily cached constructor. It is volatile so a reference stored by one thread is seen by
     * others; two threads racing on the first parse at worst both look it up and store an equal
     * constructor.
     */
    public volatile Constructor<Pagination> constructorRef;

    public PaginationJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the case numbers in fromJson: num_pages is 0 and
        // paginationCategoryType is 7.
        JsonReader.Options jsonOptions = JsonReader.Options.of("num_pages", "count", "page", "start_index", "end_index", "next_page", "previous_page", "paginationCategoryType");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "JsonReader.Options.of(\"n\u2026\"paginationCategoryType\")");
        this.options = jsonOptions;
        // Integer.TYPE asks Moshi for the primitive int adapter, and EmptySet means no qualifier
        // annotations apply.
        JsonAdapter numOfPagesAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "numOfPages");
        Intrinsics.checkNotNullExpressionValue(numOfPagesAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"numOfPages\")");
        this.intAdapter = numOfPagesAdapter;
        JsonAdapter nextPageAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "nextPage");
        Intrinsics.checkNotNullExpressionValue(nextPageAdapter, "moshi.adapter(Boolean::c\u2026ySet(),\n      \"nextPage\")");
        this.booleanAdapter = nextPageAdapter;
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Pagination)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Pagination)";
    }

    /**
     * Reads one JSON object into a Pagination. Unknown keys are skipped together with their
     * values. A JSON null for any known key throws JsonDataException naming both the property and
     * the key. A key that appears twice keeps its last value. Example:
     * {"num_pages":3,"page":2,"extra":1} clears bits 0 and 2, leaving mask -6, so the constructor
     * receives 3 and 2 and uses its own defaults for the other six properties.
     */
    @Override
    public Pagination fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These placeholders are still passed to the constructor for unread properties, and
            // the constructor ignores them wherever the mask bit is set; the chained assignments
            // below give every int local the same boxed 0 and both booleans FALSE.
            Integer numOfPages = 0;
            Boolean nextPage = Boolean.FALSE;
            reader.beginObject();
            Integer pageNo = numOfPages;
            Integer startIndex = pageNo;
            Integer endIndex = startIndex;
            Integer paginationCategoryType = endIndex;
            Boolean previousPage = nextPage;
            // Each bit cleared in mask marks a property read from JSON; set bits use the constructor's default.
            int mask = -1;
            Integer count = paginationCategoryType;
            // Loops over key/value pairs until the end of the object. Each case consumes exactly
            // one value, so the reader stays positioned on the next key.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The key is not in options, so both the name and its value are discarded
                        // and extra fields do not fail the parse.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        numOfPages = this.intAdapter.fromJson(reader);
                        if (numOfPages != null) {
                            // -2 is ~1, which clears bit 0. Each later case clears bit n with ~(1
                            // << n); for example, -129 is ~128 for paginationCategoryType at index
                            // 7.
                            mask &= -2;
                            break;
                        } else {
                            // The exception carries the property name, the JSON key and the
                            // reader's path. It is thrown rather than defaulted, so an explicit
                            // null is treated differently from a missing key.
                            JsonDataException numOfPagesError = Util.unexpectedNull("numOfPages", "num_pages", reader);
                            Intrinsics.checkNotNullExpressionValue(numOfPagesError, "Util.unexpectedNull(\"num\u2026     \"num_pages\", reader)");
                            throw numOfPagesError;
                        }
                    case 1:
                        count = this.intAdapter.fromJson(reader);
                        if (count != null) {
                            mask &= -3;
                            break;
                        } else {
                            JsonDataException countError = Util.unexpectedNull("count", "count", reader);
                            Intrinsics.checkNotNullExpressionValue(countError, "Util.unexpectedNull(\"count\", \"count\", reader)");
                            throw countError;
                        }
                    case 2:
                        pageNo = this.intAdapter.fromJson(reader);
                        if (pageNo != null) {
                            mask &= -5;
                            break;
                        } else {
                            JsonDataException pageNoError = Util.unexpectedNull("pageNo", "page", reader);
                            Intrinsics.checkNotNullExpressionValue(pageNoError, "Util.unexpectedNull(\"pag\u2026e\",\n              reader)");
                            throw pageNoError;
                        }
                    case 3:
                        startIndex = this.intAdapter.fromJson(reader);
                        if (startIndex != null) {
                            mask &= -9;
                            break;
                        } else {
                            JsonDataException startIndexError = Util.unexpectedNull("startIndex", "start_index", reader);
                            Intrinsics.checkNotNullExpressionValue(startIndexError, "Util.unexpectedNull(\"sta\u2026   \"start_index\", reader)");
                            throw startIndexError;
                        }
                    case 4:
                        endIndex = this.intAdapter.fromJson(reader);
                        if (endIndex != null) {
                            mask &= -17;
                            break;
                        } else {
                            JsonDataException endIndexError = Util.unexpectedNull("endIndex", "end_index", reader);
                            Intrinsics.checkNotNullExpressionValue(endIndexError, "Util.unexpectedNull(\"end\u2026     \"end_index\", reader)");
                            throw endIndexError;
                        }
                    case 5:
                        nextPage = this.booleanAdapter.fromJson(reader);
                        if (nextPage != null) {
                            mask &= -33;
                            break;
                        } else {
                            JsonDataException nextPageError = Util.unexpectedNull("nextPage", "next_page", reader);
                            Intrinsics.checkNotNullExpressionValue(nextPageError, "Util.unexpectedNull(\"nex\u2026     \"next_page\", reader)");
                            throw nextPageError;
                        }
                    case 6:
                        previousPage = this.booleanAdapter.fromJson(reader);
                        if (previousPage != null) {
                            mask &= -65;
                            break;
                        } else {
                            JsonDataException previousPageError = Util.unexpectedNull("previousPage", "previous_page", reader);
                            Intrinsics.checkNotNullExpressionValue(previousPageError, "Util.unexpectedNull(\"pre\u2026 \"previous_page\", reader)");
                            throw previousPageError;
                        }
                    case 7:
                        paginationCategoryType = this.intAdapter.fromJson(reader);
                        if (paginationCategoryType != null) {
                            mask &= -129;
                            break;
                        } else {
                            JsonDataException categoryTypeError = Util.unexpectedNull("paginationCategoryType", "paginationCategoryType", reader);
                            Intrinsics.checkNotNullExpressionValue(categoryTypeError, "Util.unexpectedNull(\"pag\u2026ionCategoryType\", reader)");
                            throw categoryTypeError;
                        }
                }
            }
            // Consumes the closing brace so the reader sits just past this object for any
            // enclosing adapter.
            reader.endObject();
            Constructor<Pagination> constructor = this.constructorRef;
            if (constructor == null) {
                // Looks up the constructor that takes the eight property values, an int mask and
                // the DEFAULT_CONSTRUCTOR_MARKER class. That is the shape of a Kotlin constructor
                // that fills in default arguments. The lookup runs only while constructorRef is
                // null.
                constructor = Pagination.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Pagination::class.java.g\u2026tructorRef =\n        it }");
            }
            // The mask is boxed for the reflective call, and the final null fills the marker
            // parameter.
            Pagination instance = constructor.newInstance(numOfPages, count, pageNo, startIndex, endIndex, nextPage, previousPage, paginationCategoryType, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return instance;
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged instead of wrapped. This includes checked
            // reflection exceptions and the InvocationTargetException that newInstance raises when
            // the constructor itself throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes a non-null Pagination as one JSON object, with keys in the same order as options. A
     * null value throws NullPointerException, so callers that must write null need the adapter's
     * nullSafe() wrapper.
     */
    @Override
    public void toJson(JsonWriter writer, Pagination pagination) throws IOException {
        Pagination pagination2 = pagination;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (pagination2 == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("num_pages");
        JsonAdapter<Integer> intAdapter = this.intAdapter;
        GeneratedOutlineSupport.l1(pagination2.getNumOfPages(), intAdapter, writer, "count");
        JsonAdapter<Integer> intAdapter1 = this.intAdapter;
        GeneratedOutlineSupport.l1(pagination2.getCount(), intAdapter1, writer, "page");
        JsonAdapter<Integer> intAdapter2 = this.intAdapter;
        GeneratedOutlineSupport.l1(pagination2.getPageNo(), intAdapter2, writer, "start_index");
        JsonAdapter<Integer> intAdapter3 = this.intAdapter;
        GeneratedOutlineSupport.l1(pagination2.getStartIndex(), intAdapter3, writer, "end_index");
        JsonAdapter<Integer> intAdapter4 = this.intAdapter;
        GeneratedOutlineSupport.l1(pagination2.getEndIndex(), intAdapter4, writer, "next_page");
        JsonAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
        GeneratedOutlineSupport.v(pagination2.getNextPage(), booleanAdapter2, writer, "previous_page");
        JsonAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
        GeneratedOutlineSupport.v(pagination2.getPreviousPage(), booleanAdapter3, writer, "paginationCategoryType");
        // The last property is written through the same int adapter that reads it in fromJson, so
        // reading and writing agree on the primitive int form.
        this.intAdapter.toJson(writer, Integer.valueOf(pagination2.getPaginationCategoryType()));
        writer.endObject();
    }

    // Rethrows the checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the declared RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
