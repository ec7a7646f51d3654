/*
 * Reads one CareChat action, primary or secondary, from a shared JSON object, choosing key names
 * by priority. It resolves the label style string to a style resource id and the call-to-action
 * label to an int code.
 */
package com.drarivia.sdk.models;

import com.drarivia.patternlib.StyleResources;

import org.json.JSONObject;

public class CareChatActionObject {
    private String msLabel;
    private String msLabelCta;
    private int mCta;
    private int mStyle;
    private int mActionCta;
    private int mPriority;

    /**
     * priority 0 reads the primary keys, and any other value reads the secondary keys. optString
     * returns an empty string for a missing key.
     */
    public CareChatActionObject(JSONObject json, int priority) {


        String labelStyle = null;
        String labelCta = null;
        if (priority == 0) {
            this.msLabel = json.optString("primaryLabel");
            labelStyle = json.optString("primaryLabelStyle");
            this.msLabelCta = json.optString("primaryCTALabel");
            labelCta = json.optString("primaryCTA");
        } else {
            this.msLabel = json.optString("secondaryLabel");
            labelStyle = json.optString("secondaryLabelStyle");
            this.msLabelCta = json.optString("secondaryCTALabel");
            labelCta = json.optString("secondaryCTA");

        }

        if (labelStyle != null) {
            this.mStyle = getStyle(labelStyle);
        }

        if (labelCta != null) {
            // Matches exactly. The label "Activate CareChat" gives 2, and any other label,
            // including an empty one, gives 1.
            if (msLabelCta.equals("Activate CareChat")) {
                mCta = 2;
            } else {
                mCta = 1;
            }
        }
    }

    public int getLabelStyle() {
        return this.mStyle;
    }

    public String getLabel() {
        return this.msLabel;
    }

    public String getLabelCta() {
        return this.msLabelCta;
    }

    public int getCta() {
        return this.mCta;
    }

    /**
     * Also stores the result in mStyle. EMPHASIZED and DEEMPHASIZED both map to pl_link_4. An
     * unmatched or empty string leaves mStyle unchanged, which is 0 on first use from the
     * constructor.
     */
    public int getStyle(String style) {
        if (style != null) {
            if (style.equals("NORMAL")) {
                this.mStyle = StyleResources.pl_header_5_normal;
            } else if (style.equals("EMPHASIZED")) {
                this.mStyle = StyleResources.pl_link_4;
            } else if (style.equals("DEEMPHASIZED")) {
                this.mStyle = StyleResources.pl_link_4;
            } else if (style.equals("NEGATIVE")) {
                this.mStyle = StyleResources.pl_header_5_normal_red;
            } else if (style.equals("POSITIVE")) {
                this.mStyle = StyleResources.pl_link_3;
            }
        }
        return this.mStyle;
    }
}
