package app.attributes2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeStringEditor;
import app.attribute2.AttributeValueListRenderer;
import attributeitems.AttributeViewFactory;
import app.attribute2.BooleanAttributeViewFactory;
import app.attribute2.ButtonAttributeRenderer;
import app.attribute2.CloneAttributeItem;
import attributeitems.DateAttributeItem;
import attributeitems.DateTimeAttributeHandler;
import app.attribute2.HtmlBlockRenderer;
import app.attribute2.IntegerAttributeRow;
import app.attribute2.PlaceHolderController;
import app.attribute2.ProgressBarFragment;
import app.attribute2.RangeBarAttributeRenderer;
import app.attribute2.SegmentedSectionsRenderer;
import app.attribute2.WeeklyCalendarAttribute;
import app.attribute2.ZipCodeRenderer;
import app.base.Config;
import bitmaps.BitmapPool;
import chain.ChainEnd;
import client.ListenerKey;
import client.api.Logger2;
import com.bumptech.glide.Ranges;
import concat.StringConcat;
import app.dispatch.PositionChangedListener;
import errors.NotImplementedException;
import flow.StateCell;
import flowsymbols.Symbols;
import hex.HexDigit;
import http.UrlParts;
import immutable.ElementSet;
import location.ClientOperation;
import location.internal.GeofencingClientProxy;
import location.internal.LocationServices2;
import ordered.LinkPair;
import ordered.OrderedSet;
import ranges.Progression;
import app.attributes2.RequestSender;
import app.ui.resources.DimenResources;
import runtime.Intrinsics;
import state.RunningRegistry;
import symbol.Symbol;
import tasks.CompletionSource;
import tasks.TaskContinuation;
import text.Charsets;
import text.StringUtils;
import trie.TrieMap;
import trie.TrieNode;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.Divider;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributePage;
import com.drarivia.sdk.models.AttributeType;
import com.drarivia.sdk.models.IconType;
import com.google.android.gms.tasks.Task;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAttributeViewFactory implements AttributeLayoutFactory, BitmapPool, RequestSender, TaskContinuation, ClientOperation, AttributeViewFactory {


    public static final DefaultAttributeViewFactory INSTANCE = new DefaultAttributeViewFactory();

    public static final DefaultAttributeViewFactory DEFAULT_INSTANCE = new DefaultAttributeViewFactory();

    // Splits a query string into alternating names and values; a missing value is stored as null.
    public static ArrayList toQueryNamesAndValues(String str) {
        int i;
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        // Using <= rather than < means an empty string gives ["", null] and a trailing '&' adds an
        // empty name with a null value.
        while (i2 <= str.length()) {
            int W0 = StringUtils.indexOf(str, '&', i2, false, 4);
            if (W0 == -1) {
                W0 = str.length();
            }
            int W02 = StringUtils.indexOf(str, '=', i2, false, 4);
            if (W02 != -1 && W02 <= W0) {
                String substring = str.substring(i2, W02);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList.add(substring);
                String substring2 = str.substring(W02 + 1, W0);
                Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList.add(substring2);
                i = W0 + 1;
            } else {
                String substring3 = str.substring(i2, W0);
                Intrinsics.checkNotNullExpressionValue(substring3, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList.add(substring3);
                arrayList.add(null);
                i = W0 + 1;
            }
            i2 = i;
        }
        return arrayList;
    }

    /**
     * Writes the pairs from toQueryNamesAndValues back out, so ["a", "1", "b", null] becomes
     * "a=1&b". Names and values are appended as they are, with no encoding. The list must have an
     * even length, or get(first + 1) throws on the last name.
     */
    public static void toQueryString(StringBuilder sb2, List list) {
        Intrinsics.checkNotNullParameter(list, "$this$toQueryString");
        // Steps over the name indexes 0, 2, 4 and so on. An empty list gives an empty progression,
        // so nothing is appended.
        Progression progression = Ranges.step(Ranges.until(0, list.size()), 2);
        int first = progression.first;
        int last = progression.last;
        int step = progression.step;
        if (step >= 0 ? first <= last : first >= last) {
            while (true) {
                String str = (String) list.get(first);
                String str2 = (String) list.get(first + 1);
                // The separator goes before every pair except the first, so there is no leading or
                // trailing '&'.
                if (first > 0) {
                    sb2.append('&');
                }
                sb2.append(str);
                // A null value writes the bare name with no '=', which keeps "b" and "b="
                // distinct.
                if (str2 != null) {
                    sb2.append('=');
                    sb2.append(str2);
                }
                if (first == last) {
                    return;
                }
                first += step;
            }
        }
    }

    // Removes the listener from the ordered set in the running state, retrying until the update succeeds.
    public static final void unregister(PositionChangedListener positionChangedListener) {
        StateCell stateCell = RunningRegistry.running;
        StateCell stateCell2;
        Object value;
        OrderedSet orderedSet;
        // Compare-and-set loop. If another thread changes the cell between getValue and
        // updateState, the update fails and the removal is redone on the fresh set.
        do {
            stateCell2 = RunningRegistry.running;
            value = (ElementSet) stateCell2.getValue();
            orderedSet = (OrderedSet) value;
            TrieMap trieMap = orderedSet.map;
            LinkPair links = (LinkPair) trieMap.get(positionChangedListener);
            if (links != null) {
                int hashCode = positionChangedListener != null ? positionChangedListener.hashCode() : 0;
                TrieNode node = trieMap.node;
                // A null listener is hashed as 0 here, so the lookup agrees with
                // trieMap.get(null).
                TrieNode newNode = node.remove(hashCode, 0, positionChangedListener);
                if (node != newNode) {
                    // The size drops by one only when the node really changed. A map that becomes
                    // empty is replaced by the shared EMPTY map.
                    trieMap = newNode == null ? TrieMap.EMPTY : new TrieMap(newNode, trieMap.size - 1);
                }
                ChainEnd end = ChainEnd.INSTANCE;
                Object previous = links.previous;
                Object next = links.next;
                // Neighbours are relinked in the map that already lacks the removed key. Every
                // link must point either to a present key or to ChainEnd, which is what the
                // non-null checks rely on.
                if (previous != end) {
                    Object obj = trieMap.get(previous);
                    Intrinsics.checkNotNull(obj);
                    LinkPair previousLinks = (LinkPair) obj;
                    trieMap = trieMap.put(previous, new LinkPair(previousLinks.previous, next));
                }
                if (next != end) {
                    Object obj = trieMap.get(next);
                    Intrinsics.checkNotNull(obj);
                    LinkPair nextLinks = (LinkPair) obj;
                    trieMap = trieMap.put(next, new LinkPair(previous, nextLinks.next));
                }
                // If the removed entry was first, its next entry becomes first. If it was last,
                // its previous entry becomes last. Removing the only entry leaves both ends at
                // ChainEnd.
                Object newFirst = previous != end ? orderedSet.first : next;
                Object newLast = next != end ? orderedSet.last : previous;
                orderedSet = new OrderedSet(newFirst, newLast, trieMap);
            }
            // A listener that is not in the set leaves orderedSet as the same object, so nothing
            // is written.
            if (value == orderedSet) {
                return;
            }
            Symbol nullSymbol = Symbols.NULL;
            if (value == null) {
                value = nullSymbol;
            }
        } while (!stateCell2.updateState(value, orderedSet));
    }

    public static void addCreatedAt(JSONObject jSONObject) {
        try {
            // Seconds since the epoch, with the milliseconds truncated by the integer division. A
            // failure is only logged, and the caller goes on to send the request without the
            // field.
            jSONObject.put("createdAt", new Date().getTime() / 1000);
        } catch (JSONException unused) {
            Logger2.w("OnlineRequestProcessor", "Could not add createdAt timestamp to json object");
        }
    }

    // Percent-encodes every code point that is not allowed unescaped.
    public static String canonicalize(String str, int i, int i2, String str2, boolean z, boolean z2, boolean z3, boolean z4, Charset charset, int i3) {
        int i4;
        if ((i3 & 1) != 0) {
            i4 = 0;
        } else {
            i4 = i;
        }
        if ((i3 & 2) != 0) {
            i2 = str.length();
        }
        if ((i3 & 8) != 0) {
            z = false;
        }
        if ((i3 & 16) != 0) {
            z2 = false;
        }
        if ((i3 & 32) != 0) {
            z3 = false;
        }
        if ((i3 & 64) != 0) {
            z4 = false;
        }
        if ((i3 & 128) != 0) {
            charset = null;
        }
        Intrinsics.checkNotNullParameter(str, "$this$canonicalize");
        int i5 = i4;
        // Fast path: when no code point in the range needs escaping, the plain substring is
        // returned and no Buffer is allocated.
        while (true) {
            if (i5 >= i2) {
                String substring = str.substring(i4, i2);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                return substring;
            }
            int codePointAt = str.codePointAt(i5);
            if (codePointAt < 32 || codePointAt == 127 || (codePointAt >= 128 && !z4) || StringUtils.contains(str2, (char) codePointAt) || (codePointAt == 37 && (!z || (z2 && !isPercentEncoded(i5, i2, str)))) || (codePointAt == 43 && z3)) {
                Buffer buffer = new Buffer();
                // The prefix that already passed the scan is copied unchanged, and encoding
                // restarts at the first code point that needs it.
                buffer.writeUtf8(i4, i5, str);
                Buffer buffer2 = null;
                while (i5 < i2) {
                    int codePointAt2 = str.codePointAt(i5);
                    // When z is set, tab, LF, FF and CR are skipped entirely rather than escaped.
                    if (!z || (codePointAt2 != 9 && codePointAt2 != 10 && codePointAt2 != 12 && codePointAt2 != 13)) {
                        if (codePointAt2 == 43 && z3) {
                            // With z set, '+' stays literal. Otherwise it becomes "%2B" so it is
                            // not read back as a space.
                            buffer.writeUtf8(z ? "+" : "%2B");
                        } else if (codePointAt2 < 32 || codePointAt2 == 127 || (codePointAt2 >= 128 && !z4) || StringUtils.contains(str2, (char) codePointAt2) || (codePointAt2 == 37 && (!z || (z2 && !isPercentEncoded(i5, i2, str))))) {
                            if (buffer2 == null) {
                                buffer2 = new Buffer();
                            }
                            // With no charset, or UTF-8, the code point is written as UTF-8 bytes.
                            // Any other charset goes through String.getBytes, which writes that
                            // charset's replacement bytes for characters it cannot map.
                            if (charset != null && !Intrinsics.areEqual(charset, StandardCharsets.UTF_8)) {
                                int end = Character.charCount(codePointAt2) + i5;
                                if (i5 < 0) {
                                    String message = StringConcat.join("beginIndex < 0: ", i5);
                                    throw new IllegalArgumentException(message.toString());
                                }
                                if (end < i5) {
                                    String message = StringConcat.join("endIndex < beginIndex: ", end, " < ", i5);
                                    throw new IllegalArgumentException(message.toString());
                                }
                                if (end > str.length()) {
                                    String message = StringConcat.builder("endIndex > string.length: ", end, " > ").append(str.length())
                                            .toString();
                                    throw new IllegalArgumentException(message.toString());
                                }
                                if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
                                    buffer2.writeUtf8(i5, end, str);
                                } else {
                                    String part = str.substring(i5, end);
                                    byte[] bytes = part.getBytes(charset);
                                    buffer2.write(bytes, 0, bytes.length);
                                }
                            } else {
                                buffer2.writeUtf8CodePoint(codePointAt2);
                            }
                            // Each encoded byte becomes '%' plus two hex digits. For example, the
                            // byte 0xC3 is -61 as a signed byte. Masking with 255 gives 195, the
                            // high nibble indexes 12, and the low nibble indexes 3.
                            while (!buffer2.exhausted()) {
                                byte readByte = buffer2.readByte();
                                buffer.writeByte('%');
                                char[] cArr = UrlParts.HEX_DIGITS;
                                buffer.writeByte(cArr[((readByte & 255) >> 4) & 15]);
                                buffer.writeByte(cArr[readByte & 15]);
                            }
                        } else {
                            buffer.writeUtf8CodePoint(codePointAt2);
                        }
                    }
                    // charCount steps over both halves of a surrogate pair, so a supplementary
                    // code point is handled once.
                    i5 += Character.charCount(codePointAt2);
                }
                return buffer.readUtf8();
            }
            i5 += Character.charCount(codePointAt);
        }
    }

    /**
     * Exact, case-sensitive match. "HTTP" or any other scheme gives -1.
     */
    public static int defaultPort(String str) {
        Intrinsics.checkNotNullParameter(str, "scheme");
        if (str.equals("http")) {
            return 80;
        }
        if (str.equals("https")) {
            return 443;
        }
        return -1;
    }

    /**
     * True only when position i holds '%' followed by two hex digits that both lie before i2. For
     * example, "%2F" with i2 = i + 3 is true, while "%2" or "%G1" is false.
     */
    public static boolean isPercentEncoded(int i, int i2, String str) {
        if (i + 2 >= i2 || str.charAt(i) != '%' || HexDigit.parse(str.charAt(i + 1)) == -1 || HexDigit.parse(str.charAt(i + 2)) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Bits of i3 select defaults. 1 means start 0, 2 means end = length, and 4 clears z. When z is
     * set, '+' decodes to a space.
     */
    public static String percentDecode(String str, int i, int i2, boolean z, int i3) {
        int i4;
        if ((i3 & 1) != 0) {
            i4 = 0;
        } else {
            i4 = i;
        }
        if ((i3 & 2) != 0) {
            i2 = str.length();
        }
        if ((i3 & 4) != 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(str, "$this$percentDecode");
        int i5 = i4;
        // Fast path: with no '%' (and no '+' when z is set), the substring is returned as it is.
        while (i5 < i2) {
            char charAt = str.charAt(i5);
            if (charAt == '%' || (charAt == '+' && z)) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(i4, i5, str);
                while (i5 < i2) {
                    int codePointAt = str.codePointAt(i5);
                    // A '%' without two following hex digits inside the range, such as a trailing
                    // "%" or "%zz", is copied literally.
                    if (codePointAt == 37 && i5 + 2 < i2) {
                        int r = HexDigit.parse(str.charAt(i5 + 1));
                        int r2 = HexDigit.parse(str.charAt(i5 + 2));
                        if (!(r == -1 || r2 == -1)) {
                            // For example, "%4A" gives 4 * 16 + 10 = 74. The decoded bytes are
                            // collected and read back as UTF-8 at the end, so a multi-byte
                            // character split across triples, such as "%C3%A9", decodes as one
                            // character.
                            buffer.writeByte((r << 4) + r2);
                            i5 += Character.charCount(codePointAt) + 2;
                            continue;
                        }
                    } else if (codePointAt == 43 && z) {
                        buffer.writeByte(32);
                        i5++;
                        continue;
                    }
                    buffer.writeUtf8CodePoint(codePointAt);
                    i5 += Character.charCount(codePointAt);
                }
                return buffer.readUtf8();
            }
            i5++;
        }
        String substring = str.substring(i4, i2);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return substring;
    }

    @Override
    public Bitmap get(int i, int i2, Bitmap.Config config) {
        // Nothing is pooled, so every request allocates a new bitmap.
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycles immediately. The caller must not touch the bitmap after handing it back.
        bitmap.recycle();
    }

    @Override
    public View inflateView(ViewGroup viewGroup, boolean z) {
        int i;
        String str;
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Visible dividers get vertical margins and a dark grey colour. Otherwise the divider has
        // zero alpha and no margins, but it still takes its 1 px of height.
        if (z) {
            i = viewGroup.getResources().getDimensionPixelSize(DimenResources.padding_twenty_five);
            str = "#FF444444";
        } else {
            i = 0;
            str = "#00000000";
        }
        Context context = viewGroup.getContext();
        int color = Color.parseColor(str);
        Divider divider = new Divider(context);
        divider.dividerHeight = 4.0F;
        divider.insetStart = 0;
        divider.insetEnd = 0;
        divider.secondaryColor = -12303292;
        divider.gravity = 0;
        divider.orientation = 0;
        divider.cornerRadius = 0.0F;
        divider.offsetX = 0.0F;
        divider.offsetY = 0.0F;
        divider.shadowRadius = 0.0F;
        divider.shadowDx = 0.0F;
        divider.shadowDy = 0.0F;
        divider.color = color;
        // Flag 1 is ANTI_ALIAS_FLAG. The paint takes its colour from divider.color, so color must
        // be set first.
        divider.paint = new Paint(1);
        divider.paint.setStyle(Paint.Style.FILL);
        divider.paint.setColor(divider.color);
        // Full width and a fixed height of 1 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.topMargin = i;
        layoutParams.bottomMargin = i;
        viewGroup.addView(divider, layoutParams);
        return divider;
    }

    @Override
    public Bitmap getDirty(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CustomTextView addSubTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "subTitle");
        Intrinsics.checkNotNullParameter(str2, "tag");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Gravity 17 centres the text on both axes. The tag gets a "-sub-title" suffix so it can
        // be found later. With a null context or resources, every margin is 0.
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4_light), null, 0);
        customTextView.setText(str);
        customTextView.setGravity(17);
        customTextView.setTag(str2 + "-sub-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int i2 = 0;
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_five) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        // Inserted at index i, so the caller controls where it sits among the existing children.
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public CustomTextView addTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "tag");
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4), null, 0);
        if (attributePage.getMUpperCaseTitles()) {
            // Locale.ROOT keeps the upper-casing the same whatever the device language is.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            str = str.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(locale)");
        }
        customTextView.setText(str);
        customTextView.setGravity(17);
        customTextView.setTag(str2 + "-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int i2 = 0;
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        // Titles get a larger top margin than sub-titles. The bottom margin and the side margins
        // are the same.
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_ten) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public CustomTextView addHeaderTitle(AttributePage attributePage, Context context, String str, String str2, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "tag");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CustomTextView customTextView = new CustomTextView(new ContextThemeWrapper(context, StyleResources.pl_header_4), null, 0);
        if (attributePage.getMUpperCaseTitles()) {
            // Unlike addTitle, this upper-cases with the device's default locale.
            str = str.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase()");
        }
        customTextView.setText(str);
        customTextView.setGravity(17);
        customTextView.setTag(str2 + "-title");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int i2 = 0;
        int horizontalMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding) : 0 : 0;
        layoutParams.topMargin = context != null ? context.getResources() != null ? context.getResources().getDimensionPixelSize(DimenIds.padding_ten) : 0 : 0;
        if (context != null) {
            if (context.getResources() != null) {
                i2 = context.getResources().getDimensionPixelSize(DimenIds.padding_five);
            }
        }
        layoutParams.bottomMargin = i2;
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        viewGroup.addView(customTextView, i, layoutParams);
        return customTextView;
    }

    @Override
    public void sendGet(String str, String str2, JSONObject jSONObject, String str3, SuccessCallback successCallback, ErrorCallback errorCallback) {
        // The caller's JSONObject gains a createdAt key before it goes into the request.
        addCreatedAt(jSONObject);
        new SiftTracker().execute(new OnlineRequest(str, str2, jSONObject, "GET", str3, successCallback, errorCallback));
    }

    @Override
    public int getContentPadding(Context context) {
        // Returns 0 when there is no context or no resources.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getDimensionPixelSize(DimenIds.padding_twenty);
            }
        }
        return 0;
    }

    @Override
    public ConstraintLayout createIconLayout(String str, String str2, String str3, androidx.fragment.app.FragmentManager fragmentManager, IconType iconType, AttributePage attributePage, Context context, String str4, String str5, LinearLayout linearLayout) {
        throw new NotImplementedException("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public void sendPost(String str, String str2, JSONObject jSONObject, String str3, PostCallback postCallback, ErrorCallback errorCallback) {
        addCreatedAt(jSONObject);
        new SiftTracker().execute(new OnlineRequest(str, str2, jSONObject, "POST", str3, postCallback, errorCallback));
    }

    @Override
    public void post(GeofencingClientProxy geofencingClientProxy, ListenerKey listenerKey, boolean z, CompletionSource completionSource) {
        geofencingClientProxy.execute(listenerKey, z, completionSource);
    }

    @Override
    public void trimMemory(int i) {
    }

    @Override
    public void sendGetWithCallback(String str, String str2, JSONObject jSONObject, String str3, Callback callback) {
        addCreatedAt(jSONObject);
        new SiftTracker().execute(new OnlineRequest(str, str2, jSONObject, "GET", str3, callback));
    }

    @Override
    public AttributeItem createItem(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // A null type throws NullPointerException at the switch. Both weekly calendar types share
        // one renderer, and any type not listed falls back to the base AttributeItem.
        AttributeType type = attribute.getMType();
        switch (type) {
            case BOOLEAN:
                return new BooleanAttributeViewFactory(attribute);
            case DATE:
                return new DateAttributeItem(attribute);
            case HTML_BLOCK:
                return new HtmlBlockRenderer(attribute);
            case INTEGER:
                return new IntegerAttributeRow(attribute);
            case RANGE:
                return new RangeBarAttributeRenderer(attribute);
            case STRING:
                return new AttributeStringEditor(attribute);
            case LIST:
                return new AttributeValueListRenderer(attribute);
            case SEGMENTED_SECTIONS:
                return new SegmentedSectionsRenderer(attribute);
            case WEEKLY_SLOTS_CALENDAR:
                return new WeeklyCalendarAttribute(attribute);
            case WEEKLY_CALENDAR:
                return new WeeklyCalendarAttribute(attribute);
            case ZIP_CODE:
                return new ZipCodeRenderer(attribute);
            case CLONE:
                return new CloneAttributeItem(attribute);
            case DATE_TIME_RANGE:
                return new DateTimeAttributeHandler(attribute);
            case PLACE_HOLDER:
                return new PlaceHolderController(attribute);
            case ACTION:
                return new ButtonAttributeRenderer(attribute);
            case PROGRESS_BAR:
                return new ProgressBarFragment(attribute);
            default:
                return new AttributeItem(attribute);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public Object then(Task task) {
        Config config = LocationServices2.config;
        return null;
    }

    @Override
    public void finishLayout(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    }

}
