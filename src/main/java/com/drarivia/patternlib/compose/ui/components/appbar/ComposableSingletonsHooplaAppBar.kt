/*
 * Holds three composable lambdas as companion values. lambda1 and lambda2 both pass i_2.g(…,
 * o_2.f, d0_2.a) to r_2.a. Only lambda1 first passes k_2.z through c1_2.f. lambda3 is empty.
 */
package com.drarivia.patternlib.compose.ui.components.appbar

import androidx.compose.runtime.Composable
import b1.d0_2
import b1.o_2
import kotlin.jvm.internal.i_2
import w0.k_2
import layout.c1_2
import layout.r_2

class ComposableSingletonsHooplaAppBar {
    companion object {
        val lambda1: @Composable () -> Unit = {
            r_2.a(i_2.g(c1_2.f(k_2.z), o_2.f, d0_2.a))
        }
        val lambda2: @Composable () -> Unit = {
            r_2.a(i_2.g(k_2.z, o_2.f, d0_2.a))
        }
        val lambda3: @Composable () -> Unit = {
        }
    }
}
