package toastholder

import android.widget.Toast

/** The toast the children editor shows now, cancelled before the next one. */
var currentToast: Toast? = null
