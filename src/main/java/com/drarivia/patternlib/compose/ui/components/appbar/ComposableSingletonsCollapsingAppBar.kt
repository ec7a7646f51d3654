/*
 * Holds fixed composable lambdas as companion values, each created once when the companion object
 * is initialized and shared by every reference. Some lambdas call others: lambda4 and lambda7 each
 * pass headline1 and a title lambda (lambda3 or lambda6) to y6_2.a, and lambda10 puts lambda9 into
 * CollapsingAppBar. lambda13 passes lambda10 and lambda12 to s3_2.a, and lambda12 calls lambda11
 * for each of 100 indices.
 */
package com.drarivia.patternlib.compose.ui.components.appbar

import a0.h_2
import a0.n0_2
import a0.y0_2
import androidx.compose.runtime.Composable
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import h0.b7_2
import h0.h2_2
import h0.s3_2
import h0.y6_2
import app.reflect.d0_2
import w0.k_2
import layout.c1_2
import layout.t0_2

class ComposableSingletonsCollapsingAppBar {
    companion object {
        val lambda1: @Composable () -> Unit = {
            y6_2.b("Title", k_2.z, BrandPrimary.Navy.C900.color, 0L, null, null, null, 0L, null, null, 0L, 0, false,0, null, CareTheme.typography.headline1)
        }
        /**
         * The label comes from b7_2.i with "Item: " and the index. This lambda passes null as its
         * second argument, where lambda5 and lambda8 pass a c1_2.f modifier.
         */
        val lambda2: @Composable h_2.(Int) -> Unit = { index ->
            y6_2.b(b7_2.i("Item: ", index),null,0L,0L,null,null,null,0L,null,null,0L,0, false,0,null,null)
        }
        /**
         * The last argument is null here because lambda4 passes CareTheme.typography.headline1 to
         * y6_2.a around this lambda.
         */
        val lambda3: @Composable () -> Unit = {
            y6_2.b("Title",k_2.z,BrandPrimary.Navy.C900.color,0L,null,null,null,0L,null,null,0L,0,false,0,null, null)
        }
        val lambda4: @Composable () -> Unit = {
            y6_2.a(CareTheme.typography.headline1, lambda3)
        }
        val lambda5: @Composable h_2.(Int) -> Unit = { index ->
            val m = c1_2.f(k_2.z)
            y6_2.b(b7_2.i("Item: ", index),m,0L,0L,null,null,null,0L,null,null,0L,0,false,0,null,null)
        }
        /**
         * The title color is read from CareTheme.colors.d() during composition rather than taken
         * from a fixed BrandPrimary color.
         */
        val lambda6: @Composable () -> Unit = {
            val titleColor = CareTheme.colors.d()
            y6_2.b("Title",k_2.z,titleColor,0L,null,null,null,0L,null,null,0L,0,false,0,null, null)
        }
        val lambda7: @Composable () -> Unit = {
            y6_2.a(CareTheme.typography.headline1, lambda6)
        }
        val lambda8: @Composable h_2.(Int) -> Unit = { index ->
            val m = c1_2.f(k_2.z)
            y6_2.b(b7_2.i("Item: ", index),m,0L,0L,null,null,null,0L,null,null,0L,0,false,0,null,null)
        }
        val lambda9: @Composable () -> Unit = {
            y6_2.b("Title",k_2.z,BrandPrimary.Navy.C900.color,0L,null,null,null,0L,null,null,0L,0,false,0,null, CareTheme.typography.headline1)
        }
        // App bar on a latte background, titled by lambda9
        val lambda10: @Composable () -> Unit = {
            CollapsingAppBar(containerColor = Neutral.Background.Latte.color, title = lambda9)
        }
        /**
         * lambda12 hands this lambda to n0_2.a as the content for each of its 100 indices.
         */
        val lambda11: @Composable h_2.(Int) -> Unit = { index ->
            y6_2.b(b7_2.i("Item: ", index),null,0L,0L,null,null,null,0L,null,null,0L,0,false,0,null,null)
        }
        // Scaffold body: a lazy list of 100 items
        val lambda12: @Composable (t0_2) -> Unit = { contentPadding ->
            val listState: y0_2 = d0_2.y()
            ba.c_2.f(c1_2.f(k_2.z), listState,null,false,null,null,null,false, { lazyListScope: n0_2 ->
                n0_2.a(lazyListScope, 100,null,lambda11)
            })
        }
        /**
         * lambda10 fills the third argument and lambda12 the last. The zeros, nulls and false
         * values fill the parameters in between by position.
         */
        val lambda13: @Composable () -> Unit = {
            s3_2.a(c1_2.f(k_2.z),null, lambda10, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, lambda12)
        }
        /**
         * The body is empty, so invoking it emits nothing.
         */
        val lambda14: @Composable () -> Unit = {
        }
        /**
         * Passes the ic_hoopla_back_arrow drawable and the back_button_description string.
         */
        val lambda15: @Composable () -> Unit = {
            h2_2.a(k1.c_2.n(R.drawable.ic_hoopla_back_arrow), com.bumptech.glide.c_2.F(R.string.back_button_description), null, 0L)
        }
    }
}
