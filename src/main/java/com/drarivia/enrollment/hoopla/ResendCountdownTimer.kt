package com.drarivia.enrollment.hoopla

import android.os.CountDownTimer

/** Counts down the time until a new code may be asked for, showing the minutes left on the phone check. */
class ResendCountdownTimer(
    private val activity: ProviderPhoneCodeVerificationActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        ProviderPhoneCodeVerificationActivity.showCountdown(activity, ((millisUntilFinished + 59999) / 60000).toString())
    }

    override fun onFinish() {
        ProviderPhoneCodeVerificationActivity.showCountdown(activity, "0")
    }
}
