package app.ui

import androidx.compose.ui.platform.d2_2
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.patternlib.compose.ui.EntryKt

class WebViewContentLambda(
    val activity: ComposableWebViewActivity,
    val mode: Int
) : (l0.k_2, Int) -> Unit {

    override fun invoke(composer: l0.k_2, changed: Int) {
        when (mode) {
            0 -> {
                // Box layout holding the web content.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as l0.z_2
                    if (skipping.w()) {
                        skipping.N()
                        return
                    }
                }
                val modifier = z.c1_2.f(w0.k_2.z)
                val composerImpl = composer as l0.z_2
                composerImpl.T(733328855)
                val measurePolicy = z.r_2.c(w0.a_2.z, false, composerImpl)
                composerImpl.T(-1323940314)
                val density = composerImpl.i(androidx.compose.ui.platform.x0_2.e) as i2.b_2
                val layoutDirection = composerImpl.i(androidx.compose.ui.platform.x0_2.k) as i2.j_2
                val viewConfiguration = composerImpl.i(androidx.compose.ui.platform.x0_2.o) as d2_2
                val nodeFactory = r1.b_2.b
                val materialized = ba.b_2.Z(modifier)
                // Emitting a layout node needs the expected applier; any other one aborts here.
                if (composerImpl.a !is l0.e_2) {
                    l0.a0_2.C()
                    throw NullPointerException()
                }
                composerImpl.W()
                // While inserting, a new node is created; otherwise the existing node is reused.
                if (composerImpl.K) {
                    composerImpl.j(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                composerImpl.x = false
                l0.a0_2.L(composerImpl, measurePolicy, r1.b_2.e)
                l0.a0_2.L(composerImpl, density, r1.b_2.d)
                l0.a0_2.L(composerImpl, layoutDirection, r1.b_2.f)
                tm.f_2.s(0, materialized, tm.f_2.p(composerImpl, viewConfiguration, r1.b_2.g, composerImpl), composerImpl, 2058660585)
                composerImpl.T(-2137368960)
                ba.a_2.a(r1.w_2(activity, 12), null, null, composerImpl, 0, 6)
                tm.f_2.v(composerImpl, false, false, true, false)
                composerImpl.p(false)
            }
            else -> {
                // Themed wrapper around the box content.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as l0.z_2
                    if (skipping.w()) {
                        skipping.N()
                        return
                    }
                }
                EntryKt.CareTheme(
                    null,
                    com.bumptech.glide.f_2.l(composer, 1232538211, WebViewContentLambda(activity, 0)),
                    composer, 48, 1
                )
            }
        }
    }
}
