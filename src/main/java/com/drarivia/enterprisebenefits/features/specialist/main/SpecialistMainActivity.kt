/*
 * Sets up the specialist navigation graph with a BenefitsModulesModel read from the launching
 * intent, or an empty default when the intent has none. The model goes into the graph's start
 * arguments under "benefitsModulesModel", the name SpecialistMainFragment reads it by through its
 * nav args.
 */
package com.drarivia.enterprisebenefits.features.specialist.main

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel

import app.base.BaseActivity
import util.HashUtil

class SpecialistMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(com.drarivia.patternlib.R.style.HooplaTheme_TrustBackdrop)
        setContentView(R.layout.enterprise_specialist_main_activity)
        val finishIntentHandler =
            (HashUtil.parcelableExtra(BenefitsModulesModel::class, intent) ?: BenefitsModulesModel())

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val bundle = Bundle()
        bundle.putParcelable("benefitsModulesModel", finishIntentHandler)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.specialist_nav_graph)

        // Passing the bundle together with setGraph is what hands the start destination its
        // arguments.
        navController.setGraph(graph, bundle)
    }
}
