/*
 * Represents a drawable resource in one of two modes chosen by kind: 0 for any drawable, and other
 * values for an s6.c_2 drawable read through its loader and decoder. The methods prepare the
 * bitmap for drawing, estimate the size in bytes, report the class, and on release return the held
 * bitmaps and arrays to their pools. Each method switches on kind separately, so the kind must
 * match the drawable's actual type.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.s_2;

import io.sentry.d3_2;

import s6.h_2;

public final class BitmapOrGifDrawableResource extends DrawableResource {
    /**
     * 0 accepts any drawable. Other values make b, c and e cast the drawable to s6.c_2, which
     * throws ClassCastException for other types.
     */
    public final int kind;

    public BitmapOrGifDrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public final void a() {
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            // This default branch also covers kind 0. It prepares whichever bitmap the drawable
            // type exposes, and leaves any other drawable type alone.
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof s6.c_2) {
                        ((s6.c_2) drawable).z.a.l.prepareToDraw();
                        return;
                    }
                    return;
                }
            case 1:
                ((s6.c_2) drawable).z.a.l.prepareToDraw();
                return;
        }
    }

    @Override
    public final int b() {
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                // Estimates 4 bytes per pixel from the intrinsic size, with a minimum of 1. A
                // 100x50 drawable gives 20000. With no intrinsic size (-1 by -1) the result is 4,
                // and a zero dimension gives 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                h_2 loader = ((s6.c_2) drawable).z.a;
                f6.e_2 decoder = (f6.e_2) loader.a;
                // Adds the decoder's buffer limit, its byte-array length and 4 bytes per int, then
                // the loader's n. Limit 1000 with 256 bytes and 64 ints gives 1000+256+256=1512
                // plus n.
                int size = decoder.d.limit() + decoder.i.length + (decoder.j.length * 4);
                return size + loader.n;
        }
    }

    @Override
    public final Class c() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the drawable's runtime class, while other kinds always report
                // s6.c_2.
                return this.drawable.getClass();
            default:
                return s6.c_2.class;
        }
    }

    @Override
    public final void e() {
        switch (this.kind) {
            case 0:
                // Kind 0 holds nothing that needs releasing.
                return;
            default:
                s6.c_2 animatedDrawable = (s6.c_2) this.drawable;
                animatedDrawable.stop();
                animatedDrawable.C = true;
                h_2 loader = animatedDrawable.z.a;
                loader.c.clear();
                Bitmap bitmap = loader.l;
                // Each null check skips a part that is absent, and each released bitmap or frame
                // reference is cleared afterwards.
                if (bitmap != null) {
                    loader.e.b(bitmap);
                    loader.l = null;
                }
                loader.f = false;
                s6.e_2 frame = loader.i;
                s_2 requestManager = loader.d;
                if (frame != null) {
                    requestManager.b(frame);
                    loader.i = null;
                }
                s6.e_2 nextFrame = loader.k;
                if (nextFrame != null) {
                    requestManager.b(nextFrame);
                    loader.k = null;
                }
                s6.e_2 pendingFrame = loader.m;
                if (pendingFrame != null) {
                    requestManager.b(pendingFrame);
                    loader.m = null;
                }
                f6.e_2 decoder = (f6.e_2) loader.a;
                decoder.l = null;
                byte[] bytes = decoder.i;
                d3_2 pools = decoder.c;
                // Arrays go back to the pool only when pools.B is present. Otherwise they are
                // dropped.
                if (bytes != null) {
                    k6.h_2 arrayPool = (k6.h_2) pools.B;
                    if (arrayPool != null) {
                        arrayPool.g(bytes);
                    }
                }
                int[] ints = decoder.j;
                if (ints != null) {
                    k6.h_2 arrayPool = (k6.h_2) pools.B;
                    if (arrayPool != null) {
                        arrayPool.g(ints);
                    }
                }
                Bitmap previousBitmap = decoder.m;
                if (previousBitmap != null) {
                    ((k6.d_2) pools.A).b(previousBitmap);
                }
                decoder.m = null;
                decoder.d = null;
                decoder.s = null;
                byte[] blockBytes = decoder.e;
                if (blockBytes != null) {
                    k6.h_2 arrayPool = (k6.h_2) pools.B;
                    if (arrayPool != null) {
                        arrayPool.g(blockBytes);
                    }
                }
                loader.j = true;
                return;
        }
    }
}
