/*
 * Declares drawing operations on a receiver that also implements i2.b_2, and implements only a few
 * computed members itself. e() returns B().b(), and O() passes that same value through yc.a_2.B.
 * Many parameter defaults are built from these two, so an implementer's B() decides the default
 * sizes, centres and radii. Every other operation is abstract and left to implementers.
 */
package draw

import b1.a0_2
import b1.l_2
import b1.p_2
import b1.s_2
import b1.z_2
import draw.e_2
import draw.i_2
import java.util.ArrayList

interface DrawScope : i2.b_2 {
    fun B(): d1.b_2
    fun O(): Long = yc.a_2.B(this.B().b())
    fun getLayoutDirection(): i2.j_2
    fun e(): Long = this.B().b()

    fun F(color: Long, start: Long, end: Long, strokeWidth: Float = 0.0f, cap: Int = 0, pathEffect: a0_2? = null, alpha: Float = 1.0f, colorFilter: p_2? = null, blendMode: Int = 3)
    fun J(image: s_2, topLeft: Long = a1.c_2.b, alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    /**
     * The default radius is half of what a1.f_2.d returns for e(), and the default center is O().
     * Both are evaluated at each call.
     */
    fun L(color: Long, radius: Float = a1.f_2.d(e()) / 2.0f, center: Long = O(), alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    fun M(path: z_2, color: Long, alpha: Float, style: e_2, colorFilter: p_2?, blendMode: Int)
    fun Q(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: e_2, alpha: Float, colorFilter: p_2?, blendMode: Int)
    /**
     * The default size is h0(e(), topLeft), which subtracts topLeft's parts from e()'s parts. A
     * larger topLeft therefore gives a smaller default size, and Y and r follow the same rule.
     */
    fun T(brush: l_2, topLeft: Long = a1.c_2.b, size: Long = h0(e(), topLeft), cornerRadius: Long = a1.a_2.a, alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    fun V(path: z_2, brush: l_2, alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    fun X(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: e_2, colorFilter: p_2?, blendMode: Int)
    fun Y(color: Long, topLeft: Long = a1.c_2.b, size: Long = h0(e(), topLeft), alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    fun d0(brush: l_2, start: Long, end: Long, strokeWidth: Float = 0.0f, cap: Int = 0, pathEffect: a0_2? = null, alpha: Float = 1.0f, colorFilter: p_2? = null, blendMode: Int = 3)
    fun r(brush: l_2, topLeft: Long = a1.c_2.b, size: Long = h0(e(), topLeft), alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3)
    /**
     * The default srcSize comes from the image's width and height after casting the image to
     * b1.d_2, so another image type fails that cast when srcSize is omitted. dstSize defaults to
     * srcSize.
     */
    fun s(image: s_2, srcOffset: Long = i2.g_2.b, srcSize: Long = kotlin.jvm.internal.i_2.a((image as b1.d_2).a.width, (image as b1.d_2).a.height), dstOffset: Long = i2.g_2.b, dstSize: Long = srcSize, alpha: Float = 1.0f, style: e_2 = i_2.b, colorFilter: p_2? = null, blendMode: Int = 3, filterQuality: Int = 1)
    fun v(points: ArrayList<*>, color: Long, strokeWidth: Float, cap: Int, pathEffect: a0_2?, alpha: Float, colorFilter: p_2?, blendMode: Int)

    // Space left between the given offset and the far corner of the size.
    private fun h0(size: Long, offset: Long): Long =
        yc.a_2.g(a1.f_2.e(size) - a1.c_2.c(offset), a1.f_2.c(size) - a1.c_2.d(offset))
}
