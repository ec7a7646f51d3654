// Stand-in for the image-filter library's Gaussian blur that the log-in screen uses where RenderScript
// is not: no registry here serves it. Own code, written from the callers: set the radius (b), then run
// the one-dimensional pass (a) twice, each pass writing its result transposed.
package g.n.a.a.a;

public class a {
    /** The blur radius; 0 blurs nothing. */
    public float c;
    /** The kernel made for the radius. */
    public b d;
    /** Whether the alpha channel is blurred too. */
    public boolean a_5 = true;
    /** Whether colours are weighted by their alpha while they are blurred. */
    public boolean b = true;

    public void b(float radius) {
        this.c = radius;
        this.d = kernel(radius);
    }

    /** A normalised Gaussian row of 2 * ceil(radius) + 1 weights, with sigma = radius / 3. */
    static b kernel(float radius) {
        int r = (int) Math.ceil(radius);
        int size = r * 2 + 1;
        float[] weights = new float[size];
        double sigma = Math.max(radius / 3.0, 0.5);
        float total = 0;
        for (int i = -r; i <= r; i++) {
            weights[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            total += weights[i + r];
        }
        for (int i = 0; i < size; i++) {
            weights[i] /= total;
        }
        return new b(size, 1, weights);
    }

    /**
     * Blurs each row of in (width by height pixels) with the kernel and writes it as a column of out, so
     * out is height by width. edgeAction 1 repeats the edge pixels, 2 wraps around, else outside is clear.
     */
    public static void a(b kernel, int[] in, int[] out, int width, int height, boolean alpha,
                         boolean premultiply, boolean unpremultiply, int edgeAction) {
        float[] weights = kernel.data;
        int half = weights.length / 2;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                float sa = 0, sr = 0, sg = 0, sb = 0;
                for (int k = -half; k <= half; k++) {
                    int ix = x + k;
                    if (ix < 0 || ix >= width) {
                        if (edgeAction == 1) {
                            ix = ix < 0 ? 0 : width - 1;
                        } else if (edgeAction == 2) {
                            ix = (ix + width) % width;
                        } else {
                            continue;
                        }
                    }
                    int argb = in[row + ix];
                    float w = weights[k + half];
                    float pa = (argb >>> 24) & 0xff;
                    float m = premultiply ? pa / 255f : 1f;
                    sa += w * pa;
                    sr += w * ((argb >> 16) & 0xff) * m;
                    sg += w * ((argb >> 8) & 0xff) * m;
                    sb += w * (argb & 0xff) * m;
                }
                if (unpremultiply && sa > 0 && sa < 255) {
                    float m = 255f / sa;
                    sr *= m;
                    sg *= m;
                    sb *= m;
                }
                int oa = alpha ? clamp(sa) : 0xff;
                out[x * height + y] = (oa << 24) | (clamp(sr) << 16) | (clamp(sg) << 8) | clamp(sb);
            }
        }
    }

    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : Math.min(i, 255);
    }
}
