/*
 * Bundles unrelated helpers: the kind field picks what computeScale, readDouble, fromJson and
 * toJson do on each call, while the static methods use no instance state. fromJson and toJson pair
 * up per kind, and fromJson hands number and decimal reads to readDouble. The static methods
 * binary-search newline-separated byte rules, build typefaces, parse HTTP status lines and snap a
 * selection offset to a word end, with resolveOffset deciding when to call selectOffset.
 */
package app.lazy;

import android.graphics.Typeface;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers chosen by kind. Kind 8 is the Apollo adapter for the schema's Decimal scalar
 * (AppContainer.cache, registered in SwitchingProvider); kinds 0 and 1 are the typeface loaders.
 *
 * The roles merged here from library internals (Sentry's serializer factory, Compose's selection
 * adjustments, an OkHttp interceptor payload pass-through and a Kotlin reflection type) are built
 * only by those libraries' own code, which the real libraries run, so they are not kept here.
 */
public final class MultiKindHelper implements font.FontResolver, com.apollographql.apollo3.api.Adapter {
    /**
     * Read on every dispatching call, so changing it later changes behaviour; only the two-int
     * constructor limits its range.
     */
    public int kind;

    public MultiKindHelper(int kind) {
        this.kind = kind;
    }

    /**
     * A kind outside 1 to 13 becomes 0 and the second argument is ignored, so (20, x) gives kind 0
     * and (5, x) gives kind 5.
     */
    public MultiKindHelper(int kind, int unused) {
        this(kind >= 1 && kind <= 13 ? kind : 0);
    }

    public MultiKindHelper(DefaultConstructorMarker unused, int kind) {
        this.kind = kind;
    }

    // Binary search over the newline-separated rules for the labels starting at labelIndex.
    public static final String lookupSuffix(byte[] rules, byte[][] labels, int labelIndex) {
        byte[] bytes = new byte[]{(byte) '*'};
        // Rules must be sorted and each one, the last included, followed by a newline byte (10),
        // since the scan reads forward until it meets one.
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back to the newline before the midpoint, or to -1 at the array start, so start
            // lands on the first byte of a rule.
            for (mid = (low + high) / 2; mid > -1 && rules[mid] != (byte) 10; mid--) {}
            int start = mid + 1;
            int len = 1;
            int end;
            while (true) {
                end = start + len;
                if (rules[end] == (byte) 10) {
                    break;
                }
                len++;
            }
            int size = end - start;
            int labelNo = labelIndex;
            int pendingDot = 0;
            int labelPos = 0;
            int matched = 0;
            int cmp;
            // Compares the labels from labelIndex onward, joined by dots (46), with the rule as
            // unsigned bytes; labelPos is set to -1 so the increment after the dot makes it 0.
            while (true) {
                int expected;
                if (pendingDot != 0) {
                    expected = 46;
                    pendingDot = 0;
                } else {
                    byte labelByte = labels[labelNo][labelPos];
                    byte[] ascii = netutil.ByteUtil.BYTES;
                    expected = labelByte & 0xff;
                }
                byte ruleByte = rules[start + matched];
                byte[] ascii = netutil.ByteUtil.BYTES;
                cmp = expected - (ruleByte & 0xff);
                if (cmp != 0) {
                    break;
                }
                matched++;
                labelPos++;
                if (matched == size) {
                    break;
                }
                if (labels[labelNo].length != labelPos) {
                    continue;
                }
                if (labelNo == labels.length - 1) {
                    break;
                }
                labelNo++;
                labelPos = -1;
                pendingDot = 1;
            }
            // A positive cmp means the labels sort after this rule, so the search moves past its
            // newline; a negative one keeps the lower half.
            if (cmp >= 0) {
                if (cmp > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix, unread rule bytes are weighed against unread label bytes,
                // counted without dots; fewer label bytes search lower, more search higher.
                int remaining = size - matched;
                int remainingLen = labels[labelNo].length - labelPos;
                labelNo++;
                int labelCount = labels.length;
                for (; labelNo < labelCount; labelNo++) {
                    remainingLen += labels[labelNo].length;
                }
                if (remainingLen >= remaining) {
                    // Equal counts return the rule: labels {co, uk} against rule co.uk match all
                    // five bytes, leaving remaining 0 and remainingLen 2 - 2 = 0.
                    if (remainingLen <= remaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        return new String(rules, start, size, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    public static Typeface createTypeface(String familyName, FontWeight style, int flags) {
        // With no flags, normal weight and no family name, the platform default is returned at
        // once.
        if (flags == 0 && Intrinsics.areEqual(style, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            Typeface typeface = Typeface.DEFAULT;
            Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
            return typeface;
        }
        // A null family uses the default typeface; the result is re-created at the numeric weight,
        // italic only when flags is 1.
        Typeface typeface = familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0);
        boolean italic = flags == 1;
        Typeface result = Typeface.create(typeface, style.getWeight(), italic);
        Intrinsics.checkNotNullExpressionValue(result, "create(\n            fami\u2026ontStyle.Italic\n        )");
        return result;
    }

    public static Typeface createTypefaceForStyle(String familyName, FontWeight style, int flags) {
        if (flags == 0 && Intrinsics.areEqual(style, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            Typeface typeface = Typeface.DEFAULT;
            Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
            return typeface;
        }
        // The platform style comes from FontUtils.resolveSynthesis on the weight and flags; a null
        // or empty name falls back to defaultFromStyle.
        int resolvedStyle = app.core.FontUtils.resolveSynthesis(style, flags);
        Typeface typeface;
        if (familyName != null && familyName.length() != 0) {
            typeface = Typeface.create(familyName, resolvedStyle);
            Intrinsics.checkNotNullExpressionValue(typeface, "{\n            Typeface.c\u2026y, targetStyle)\n        }");
        } else {
            typeface = Typeface.defaultFromStyle(resolvedStyle);
            Intrinsics.checkNotNullExpressionValue(typeface, "{\n            Typeface.d\u2026le(targetStyle)\n        }");
        }
        return typeface;
    }

    public static okhttp3.internal.http.StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Intrinsics.checkNotNullParameter(statusLine, "statusLine");
        int offset;
        okhttp3.Protocol version;
        // HTTP/1.x needs at least nine characters, a space at index 8 and minor digit 0 or 1 at
        // index 7; otherwise only an ICY prefix is accepted, read as HTTP/1.0 with the code at
        // offset 4.
        if (kotlin.text.StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            int length = statusLine.length();
            offset = 9;
            if (length < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int minor = statusLine.charAt(7) - 48;
            if (minor == 0) {
                version = okhttp3.Protocol.HTTP_1_0;
            } else {
                if (minor != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                version = okhttp3.Protocol.HTTP_1_1;
            }
        } else {
            if (!kotlin.text.StringsKt.startsWith(statusLine, "ICY ", false)) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            version = okhttp3.Protocol.HTTP_1_0;
            offset = 4;
        }
        int length = statusLine.length();
        int codeEnd = offset + 3;
        // A non-numeric three-character code is reported as ProtocolException, not
        // NumberFormatException.
        if (length < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int code;
        try {
            String codeText = statusLine.substring(offset, codeEnd);
            Intrinsics.checkNotNullExpressionValue(codeText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            code = Integer.parseInt(codeText);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String reason;
        // HTTP/1.1 200 OK gives code 200, a space at index 12 and reason OK from index 13;
        // HTTP/1.1 200 gives an empty reason.
        if (statusLine.length() > codeEnd) {
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            reason = statusLine.substring(offset + 4);
            Intrinsics.checkNotNullExpressionValue(reason, "(this as java.lang.String).substring(startIndex)");
        } else {
            reason = "";
        }
        return new okhttp3.internal.http.StatusLine(version, code, reason);
    }

    public static int selectOffset(textlayout.TextLayout layout, int pos, int target, int other, boolean upper, boolean inclusive) {
        // The word's start sits in the high 32 bits and its end in the low 32 bits.
        long packed = layout.wordBoundary(pos);
        int unusedCount = textlayout.TextRange.DEFAULT;
        int first = (int) (packed >> 32);
        // A word end on another line is clamped to the target line's start or end.
        if (layout.lineForOffset(first) != target) {
            first = layout.lineStart(target);
        }
        int second = (int) (packed & 0xffffffffL);
        if (layout.lineForOffset(second) != target) {
            second = layout.lineEnd(target, false);
        }
        if (first == other) {
            return second;
        }
        if (second == other) {
            return first;
        }
        // Otherwise pos picks the nearer end, with ties set by upper XOR inclusive: for a word 10
        // to 20, mid is 15, and pos 15 returns 20 when both flags are equal but 10 when exactly
        // one is true.
        int mid = (first + second) / 2;
        return (upper ^ inclusive ? pos > mid : pos >= mid) ? second : first;
    }

    public static int resolveOffset(textlayout.TextLayout layout, int pos, int target, int other, boolean upper, boolean inclusive) {
        if (pos == -1) {
            return target;
        }
        int posFamily = layout.lineForOffset(pos);
        // If pos is on a different line from target, snapping happens on pos's line.
        if (posFamily != layout.lineForOffset(target)) {
            return selectOffset(layout, pos, posFamily, other, upper, inclusive);
        }
        long packed = layout.wordBoundary(target);
        int unusedCount = textlayout.TextRange.DEFAULT;
        // On the same line, pos is kept while target sits strictly inside its word and snapped
        // when target is at a word boundary.
        if (target != (int) (packed >> 32) && target != (int) (packed & 0xffffffffL)) {
            return pos;
        }
        return selectOffset(layout, pos, posFamily, other, upper, inclusive);
    }

    public final long computeScale(long source, long target) {
        // Kind 4 always fits uniformly, enlarging or shrinking; other kinds only shrink, using 1
        // when the source fits. A 200 by 100 source into 100 by 100 gives min(0.5, 1.0) = 0.5
        // either way.
        switch (kind) {
            case 4:
                {
                    float ratio = Math.min(geometry.SizeMath.width(target) / geometry.SizeMath.width(source), geometry.SizeMath.height(target) / geometry.SizeMath.height(source));
                    return app.reflect.BitMath.pack(ratio, ratio);
                }
            default:
                {
                    long scale;
                    if (geometry.SizeMath.width(source) <= geometry.SizeMath.width(target) && geometry.SizeMath.height(source) <= geometry.SizeMath.height(target)) {
                        scale = app.reflect.BitMath.pack(1.0F, 1.0F);
                    } else {
                        float ratio = Math.min(geometry.SizeMath.width(target) / geometry.SizeMath.width(source), geometry.SizeMath.height(target) / geometry.SizeMath.height(source));
                        scale = app.reflect.BitMath.pack(ratio, ratio);
                    }
                    return scale;
                }
        }
    }

    public final Double readDouble(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // Kind 2 reads a JSON number; other kinds parse a string, with null giving 0.0 and any
        // exception from reading or parsing becoming a RuntimeException.
        switch (kind) {
            case 2:
                Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                return reader.nextDouble();
            default:
                {
                    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                    double value;
                    try {
                        String text = reader.nextString();
                        value = text != null ? Double.parseDouble(text) : 0.0;
                    } catch (Exception e) {
                        throw new RuntimeException("Cannot parse the decimal");
                    }
                    return value;
                }
        }
    }

    public final Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // Kind 0 reads any non-null value, 1 a boolean, 2 a number, 4 an int and 6 a non-null
        // string; any other kind takes readDouble's string path.
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                    Object value = com.apollographql.apollo3.api.Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    Intrinsics.checkNotNull(value);
                    return value;
                }
            case 1:
                Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                return reader.nextBoolean();
            case 2:
                return readDouble(reader, customScalarAdapters);
            case 4:
                Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                return reader.nextInt();
            case 6:
                {
                    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
                    String text = reader.nextString();
                    Intrinsics.checkNotNull(text);
                    return text;
                }
            default:
                return readDouble(reader, customScalarAdapters);
        }
    }

    /**
     * Writes a value back in the form fromJson reads for the same kind; the decimal kinds write its
     * text.
     */
    @Override
    public final void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Each case casts to the type its fromJson case returns, so a value of another type throws
        // ClassCastException; the default writes a Double 1.5 as the string 1.5, and null as the
        // text null.
        switch (kind) {
            case 0:
                com.apollographql.apollo3.api.Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value);
                return;
            case 1:
                writer.value((Boolean) value);
                return;
            case 2:
                writer.value((Double) value);
                return;
            case 4:
                writer.value((Integer) value);
                return;
            case 6:
                writer.value((String) value);
                return;
            default:
                writer.value(String.valueOf(value));
        }
    }
}
