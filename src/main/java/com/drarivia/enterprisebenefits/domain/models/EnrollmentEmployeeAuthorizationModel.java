/*
 * Immutable value grouping an auth token, a member ID and a status, passed between Android
 * components as a Parcelable. The nested ParcelCreator reads the three strings in the order
 * writeToParcel writes them, so both methods must change together when a field is added or
 * reordered. equals, hashCode and toString cover all three fields.
 */
package com.drarivia.enterprisebenefits.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentEmployeeAuthorizationModel implements Parcelable {
   public static final Creator<EnrollmentEmployeeAuthorizationModel> CREATOR = new EnrollmentEmployeeAuthorizationModel.ParcelCreator();
   public final String authToken;
   public final String memberId;
   public final String status;

   /**
    * A null for any argument throws at once from the Kotlin null check, so every instance carries
    * three strings.
    */
   public EnrollmentEmployeeAuthorizationModel(String authToken, String memberId, String status) {
      Intrinsics.checkNotNullParameter(authToken, "authToken");
      Intrinsics.checkNotNullParameter(memberId, "memberId");
      Intrinsics.checkNotNullParameter(status, "status");
      this.authToken = authToken;
      this.memberId = memberId;
      this.status = status;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         // Reaching the end of the labeled block means the type or a field differs, and the method
         // returns false. Breaking out means all three fields match.
         sameFields: {
            if (other instanceof EnrollmentEmployeeAuthorizationModel) {
               EnrollmentEmployeeAuthorizationModel model = (EnrollmentEmployeeAuthorizationModel)other;
               if (Intrinsics.areEqual(this.authToken, model.authToken) && Intrinsics.areEqual(this.memberId, model.memberId) && Intrinsics.areEqual(this.status, model.status)) {
                  break sameFields;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      // Each step multiplies by 31, so field order matters. Example: x, y and z hash to (120 × 31
      // + 121) × 31 + 122 = 119193.
      int result = (this.authToken != null ? this.authToken.hashCode() : 0) * 31;
      result = (result + (this.memberId != null ? this.memberId.hashCode() : 0)) * 31;
      return result + (this.status != null ? this.status.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("EnrollmentEmployeeAuthorizationModel(authToken=");
      builder.append(this.authToken);
      builder.append(", memberId=");
      builder.append(this.memberId);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.authToken);
      parcel.writeString(this.memberId);
      parcel.writeString(this.status);
   }

   public static final class ParcelCreator implements Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         return new EnrollmentEmployeeAuthorizationModel(in.readString(), in.readString(), in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         // Returns an array of the given size filled with nulls, for the framework to fill.
         return new EnrollmentEmployeeAuthorizationModel[size];
      }
   }
}
