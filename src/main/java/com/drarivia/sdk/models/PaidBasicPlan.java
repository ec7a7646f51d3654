/*
 * Holds one paid plan's pricing and display data as an immutable value. @JsonClass(generateAdapter
 * = true) asks Moshi for a generated adapter, and each constructor parameter's @Json name is its
 * JSON key. The constructor rejects null for pricingPlanId, subScriptionPeriod, pricingSchemeId
 * and packageTier, while the other strings and the two boxed Double amounts may be null. equals,
 * hashCode and toString each take all fourteen fields into account. copy builds a new instance
 * rather than changing this one.
 */
package com.drarivia.sdk.models;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PaidBasicPlan {
    public final String discountType;
    public final int numberOfMonths;
    public final String pricingSchemeId;
    public final String pricingPlanId;
    public final String subScriptionPeriod;
    public final double fullPlanFee;
    public final String subscriptionPlanType;
    public final String promoCode;
    public final double pricingPlanFee;
    public final String packageDisplayName;
    /**
     * Boxed Double rather than double so that an absent amount can be held as null. The two
     * primitive fees, by contrast, always carry a number.
     */
    public final Double discountedAmount;
    public final Double discount;
    public final String displayText;
    public final String packageTier;

    /**
     * Parameter order differs from the field declaration order and is the order in which
     * PaidBasicPlanJsonAdapter passes values. A null for any of the four checked strings throws
     * before any field is assigned.
     */
    public PaidBasicPlan(@Json(name = "pricingPlanId") String pricingPlanId, @Json(name = "pricingPlanFee") double pricingPlanFee, @Json(name = "subScriptionPeriod") String subScriptionPeriod, @Json(name = "numberOfMonths") int numberOfMonths, @Json(name = "fullPlanFee") double fullPlanFee, @Json(name = "pricingSchemeId") String pricingSchemeId, @Json(name = "displayText") String displayText, @Json(name = "packageTier") String packageTier, @Json(name = "packageDisplayName") String packageDisplayName, @Json(name = "subscriptionPlanType") String subscriptionPlanType, @Json(name = "promoCode") String promoCode, @Json(name = "discountedAmount") Double discountedAmount, @Json(name = "discount") Double discount, @Json(name = "discountType") String discountType) {
        Intrinsics.checkNotNullParameter(pricingPlanId, "pricingPlanId");
        Intrinsics.checkNotNullParameter(subScriptionPeriod, "subScriptionPeriod");
        Intrinsics.checkNotNullParameter(pricingSchemeId, "pricingSchemeId");
        Intrinsics.checkNotNullParameter(packageTier, "packageTier");

        this.pricingPlanId = pricingPlanId;
        this.pricingPlanFee = pricingPlanFee;
        this.subScriptionPeriod = subScriptionPeriod;
        this.numberOfMonths = numberOfMonths;
        this.fullPlanFee = fullPlanFee;
        this.pricingSchemeId = pricingSchemeId;
        this.displayText = displayText;
        this.packageTier = packageTier;
        this.packageDisplayName = packageDisplayName;
        this.subscriptionPlanType = subscriptionPlanType;
        this.promoCode = promoCode;
        this.discountedAmount = discountedAmount;
        this.discount = discount;
        this.discountType = discountType;
    }

    /**
     * Java callers get no default arguments, so every field must be passed; to change one value,
     * pass the current values of the other thirteen. The same four null checks as the constructor
     * run first.
     */
    public final PaidBasicPlan copy(@Json(name = "pricingPlanId") String pricingPlanId, @Json(name = "pricingPlanFee") double pricingPlanFee, @Json(name = "subScriptionPeriod") String subScriptionPeriod, @Json(name = "numberOfMonths") int numberOfMonths, @Json(name = "fullPlanFee") double fullPlanFee, @Json(name = "pricingSchemeId") String pricingSchemeId, @Json(name = "displayText") String displayText, @Json(name = "packageTier") String packageTier, @Json(name = "packageDisplayName") String packageDisplayName, @Json(name = "subscriptionPlanType") String subscriptionPlanType, @Json(name = "promoCode") String promoCode, @Json(name = "discountedAmount") Double discountedAmount, @Json(name = "discount") Double discount, @Json(name = "discountType") String discountType) {
        Intrinsics.checkNotNullParameter(pricingPlanId, "pricingPlanId");
        Intrinsics.checkNotNullParameter(subScriptionPeriod, "subScriptionPeriod");
        Intrinsics.checkNotNullParameter(pricingSchemeId, "pricingSchemeId");
        Intrinsics.checkNotNullParameter(packageTier, "packageTier");
        return new PaidBasicPlan(pricingPlanId, pricingPlanFee, subScriptionPeriod, numberOfMonths, fullPlanFee, pricingSchemeId, displayText, packageTier, packageDisplayName, subscriptionPlanType, promoCode, discountedAmount, discount, discountType);
    }

    @Override
    public String toString() {
        // The discount field is printed under the label discountPercentage, so the log text and
        // the field name differ for that one entry.
        return "PaidBasicPlan(pricingPlanId=" + this.pricingPlanId + ", pricingPlanFee=" + this.pricingPlanFee + ", subScriptionPeriod=" + this.subScriptionPeriod + ", numberOfMonths=" + this.numberOfMonths + ", fullPlanFee=" + this.fullPlanFee + ", pricingSchemeId=" + this.pricingSchemeId + ", displayText=" + this.displayText + ", packageTier=" + this.packageTier + ", packageDisplayName=" + this.packageDisplayName + ", subscriptionPlanType=" + this.subscriptionPlanType + ", promoCode=" + this.promoCode + ", discountedAmount=" + this.discountedAmount + ", discountPercentage=" + this.discount + ", discountType=" + this.discountType + ")";
    }

    @Override
    public int hashCode() {
        // Builds a 31-based polynomial over the fields in the same order that equals compares
        // them. A null field adds 0, and int overflow simply wraps. Example: pricingPlanId "a"
        // (hash 97) and pricingPlanFee 0.0 (Double.hashCode 0) give (97 × 31 + 0) × 31 = 93217
        // after this line.
        int result = ((this.pricingPlanId != null ? this.pricingPlanId.hashCode() : 0) * 31 + Double.hashCode(this.pricingPlanFee)) * 31;
        result = (((result + (this.subScriptionPeriod != null ? this.subScriptionPeriod.hashCode() : 0)) * 31 + this.numberOfMonths) * 31 + Double.hashCode(this.fullPlanFee)) * 31;
        result = (result + (this.pricingSchemeId != null ? this.pricingSchemeId.hashCode() : 0)) * 31;
        result = (result + (this.displayText != null ? this.displayText.hashCode() : 0)) * 31;
        result = (result + (this.packageTier != null ? this.packageTier.hashCode() : 0)) * 31;
        result = (result + (this.packageDisplayName != null ? this.packageDisplayName.hashCode() : 0)) * 31;
        result = (result + (this.subscriptionPlanType != null ? this.subscriptionPlanType.hashCode() : 0)) * 31;
        result = (result + (this.promoCode != null ? this.promoCode.hashCode() : 0)) * 31;
        result = (result + (this.discountedAmount != null ? this.discountedAmount.hashCode() : 0)) * 31;
        result = (result + (this.discount != null ? this.discount.hashCode() : 0)) * 31;
        return result + (this.discountType != null ? this.discountType.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; any other object must be a PaidBasicPlan with
        // every field equal.
        if (this != other) {
            if (other instanceof PaidBasicPlan) {
                PaidBasicPlan plan = (PaidBasicPlan) other;
                // Double.compare on the primitive fees agrees with Double.hashCode: NaN equals
                // NaN, while 0.0 and -0.0 are unequal and also hash differently.
                // Intrinsics.areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(this.pricingPlanId, plan.pricingPlanId) && Double.compare(this.pricingPlanFee, plan.pricingPlanFee) == 0 && Intrinsics.areEqual(this.subScriptionPeriod, plan.subScriptionPeriod) && this.numberOfMonths == plan.numberOfMonths && Double.compare(this.fullPlanFee, plan.fullPlanFee) == 0 && Intrinsics.areEqual(this.pricingSchemeId, plan.pricingSchemeId) && Intrinsics.areEqual(this.displayText, plan.displayText) && Intrinsics.areEqual(this.packageTier, plan.packageTier) && Intrinsics.areEqual(this.packageDisplayName, plan.packageDisplayName) && Intrinsics.areEqual(this.subscriptionPlanType, plan.subscriptionPlanType) && Intrinsics.areEqual(this.promoCode, plan.promoCode) && Intrinsics.areEqual(this.discountedAmount, plan.discountedAmount) && Intrinsics.areEqual(this.discount, plan.discount) && Intrinsics.areEqual(this.discountType, plan.discountType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
