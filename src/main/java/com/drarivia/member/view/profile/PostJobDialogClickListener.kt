package com.drarivia.member.view.profile

import android.app.Activity

/**
 * The profile's post-a-job dialog, as the job pick it leads to (ProviderSelectionListener) reaches it: the screen
 * that showed it, from which the caregiver is invited.
 */
class PostJobDialogClickListener(val activity: Activity)
