// Stand-in for the image-filter library (its convolution kernel) that the log-in screen's software blur
// uses; no registry here serves it. Own code, written from the callers.
package g.n.a.a.a;

/** A convolution kernel: width by height weights, row by row. */
public class b {
    public final int width;
    public final int height;
    public final float[] data;

    public b(int width, int height, float[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
