/*
 * Vertical LinearLayout that carries a job id, reachable directly or through its getter and
 * setter, and a raw attribute map as public fields, so callers can tag the view with job data.
 */
package com.drarivia.prematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class JobAttributesLayout extends LinearLayout {
  public JobAttributesLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setOrientation(LinearLayout.VERTICAL);
  }

  public HashMap attributes;

  public Long jobId;

  public final Long getJobId() {
    return this.jobId;
  }

  public final void setJobId(Long jobId) {
    this.jobId = jobId;
  }
}
