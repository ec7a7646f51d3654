/*
 * Adapts Android's ImageDecoder to two input kinds chosen by mode: 0 takes a ByteBuffer, and any
 * other value takes an InputStream converted through a7.c_2.b. a() builds an ImageDecoder source
 * and passes it, with the target size and options, to x4_2.k. b() returns true only when parsing
 * the input's header yields ANIMATED_WEBP, using the parser list held in decoderHeaders.
 */
package app.image;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.internal.measurement.x4_2;

import h6.k_2;
import h6.m_2;

import j6.l0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import k6.h_2;

public final class ImageDecoderAdapter implements m_2 {
    public final x4_2 decoderHeaders;
    public final int mode;

    public ImageDecoderAdapter(x4_2 decoderHeaders, int mode) {
        this.mode = mode;
        this.decoderHeaders = decoderHeaders;
    }

    @Override
    public final l0_2 a(Object obj, int width, int height, k_2 options) throws IOException {
        switch (this.mode) {
            case 0:
                ImageDecoder.Source sourceCreateSource = ImageDecoder.createSource((ByteBuffer) obj);
                // getClass() acts only as a null check on decoderHeaders, since k is called
                // statically.
                this.decoderHeaders.getClass();
                return x4_2.k(sourceCreateSource, width, height, options);
            default:
                ImageDecoder.Source streamSource = ImageDecoder.createSource(a7.c_2.b((InputStream) obj));
                this.decoderHeaders.getClass();
                return x4_2.k(streamSource, width, height, options);
        }
    }

    @Override
    public final boolean b(Object obj, k_2 options) throws IOException {
        boolean notAnimatedWebp;
        x4_2 headers = this.decoderHeaders;
        int mode = this.mode;
        notAnimatedWebp = false;
        switch (mode) {
            case 0:
                if (ba.b_2.L((List) headers.A, (ByteBuffer) obj) != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    notAnimatedWebp = true;
                }
                // True only for ANIMATED_WEBP; a static WEBP or a PNG header gives false.
                return !notAnimatedWebp;
            default:
                InputStream inputStream = (InputStream) obj;
                List list = (List) headers.A;
                // The stream variant also passes headers.B, cast to k6.h_2, together with the
                // parser list.
                if (ba.b_2.M((h_2) headers.B, inputStream, list) != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    notAnimatedWebp = true;
                }
                return !notAnimatedWebp;
        }
    }
}
