package bm

import app.featureflags.FeatureFlagManager

/** The post-a-job vertical step's presenter, over the app's feature flags. */
class HooplaViewModel(val featureFlags: FeatureFlagManager)
