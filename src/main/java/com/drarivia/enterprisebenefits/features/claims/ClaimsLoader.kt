package com.drarivia.enterprisebenefits.features.claims

import com.drarivia.enterprisebenefits.features.claims.viewmodel.ClaimsListViewModel

/** The claims list's load, run in the view model's scope. */
internal suspend fun loadClaims(viewModel: ClaimsListViewModel) = viewModel.load()
