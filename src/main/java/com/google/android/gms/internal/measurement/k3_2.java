/*
 * c() serialises the message by hand: the number field first, then each parameter in list order as
 * its own length-delimited entry. E() gives a builder (j3_2) over a fresh message, and B() sets
 * the number directly.
 */
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A stored set of default event parameters, written in protocol buffer wire form: each parameter
 * as field 2 (name 1, string 2, integer 3, double 5 inside), the numeric field as field 1.
 */
public final class k3_2 {
    public final List<o3_2> params = new ArrayList<>();
    public long number;

    public static j3_2 E() {
        return new j3_2(new k3_2());
    }

    public static void B(long value, k3_2 message) {
        message.number = value;
    }

    public final byte[] c() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Zero is left out, the wire form's default, so a zero number and no number encode the
        // same.
        if (this.number != 0) {
            varint(out, 1 << 3);
            varint(out, this.number);
        }
        for (o3_2 param : this.params) {
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            if (param.name != null) {
                bytes(inner, 1, param.name.getBytes(StandardCharsets.UTF_8));
            }
            if (param.stringValue != null) {
                bytes(inner, 2, param.stringValue.getBytes(StandardCharsets.UTF_8));
            }
            if (param.longValue != null) {
                varint(inner, 3 << 3);
                varint(inner, param.longValue);
            }
            if (param.doubleValue != null) {
                // Wire type 1 is a fixed 64-bit field: the double's bits go out as eight bytes,
                // lowest byte first.
                varint(inner, (5 << 3) | 1);
                long bits = Double.doubleToLongBits(param.doubleValue);
                for (int i = 0; i < 8; i++) {
                    inner.write((int) (bits >>> (8 * i)) & 0xff);
                }
            }
            // Each parameter is built in its own buffer first because its length must precede it.
            bytes(out, 2, inner.toByteArray());
        }
        return out.toByteArray();
    }

    private static void bytes(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, (field << 3) | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        // Seven bits per byte, low group first, high bit meaning more follows: 300 gives 0xAC then
        // 0x02. A negative value takes ten bytes, as the unsigned shift brings it to zero.
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
