package com.drarivia.enterprisebenefits.features.reimburse.who.add.viewmodel

import android.os.Bundle

/** The state of saving a new child: the extras the receipt upload screen is opened with. */
class ReimburseState(val bundle: Bundle = Bundle())
