/*
 * Declares one theme step, applyTheme, which implementers supply; setUp, setup, apply and applyTo
 * are defaults that pass their arguments to it unchanged.
 */
package com.drarivia.patternlib.hoopla

import androidx.appcompat.app.AppCompatActivity

/** Puts a Hoopla screen together: its theme, then its layout. */
interface ThemeHelper {
    /**
     * Overriding only this covers all five names.
     */
    fun applyTheme(activity: AppCompatActivity, themeResId: Int)

    fun setUp(activity: AppCompatActivity, themeResId: Int) = applyTheme(activity, themeResId)

    fun setup(activity: AppCompatActivity, themeResId: Int) = applyTheme(activity, themeResId)

    fun apply(activity: AppCompatActivity, themeResId: Int) = applyTheme(activity, themeResId)

    fun applyTo(activity: AppCompatActivity, themeResId: Int) = applyTheme(activity, themeResId)
}
