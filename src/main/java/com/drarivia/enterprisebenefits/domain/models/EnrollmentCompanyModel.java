/*
 * Immutable value holding a company's name, short name and URL that can travel between Android
 * components as a Parcelable. writeToParcel writes the three strings in field order, and the
 * nested ParcelCreator reads them back in that same order to rebuild an equal instance. equals,
 * hashCode and toString each use all three fields.
 */
package com.drarivia.enterprisebenefits.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentCompanyModel implements Parcelable {
   /**
    * Android looks up this public static CREATOR field by name when unparceling.
    */
   public static final Creator<EnrollmentCompanyModel> CREATOR = new EnrollmentCompanyModel.ParcelCreator();
   public final String name;
   public final String shortName;
   public final String url;

   public EnrollmentCompanyModel(String name, String shortName, String url) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(shortName, "shortName");
      Intrinsics.checkNotNullParameter(url, "url");
      this.name = name;
      this.shortName = shortName;
      this.url = url;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         // Breaking out of the labeled block skips the false return, so a full match ends at the
         // true result. Identity also reaches that result directly.
         sameFields: {
            if (other instanceof EnrollmentCompanyModel) {
               EnrollmentCompanyModel model = (EnrollmentCompanyModel)other;
               if (Intrinsics.areEqual(this.name, model.name) && Intrinsics.areEqual(this.shortName, model.shortName) && Intrinsics.areEqual(this.url, model.url)) {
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
      // Example: with name a, shortName b and url c, the hash is (97 × 31 + 98) × 31 + 99 = 96354.
      int result = (this.name != null ? this.name.hashCode() : 0) * 31;
      result = (result + (this.shortName != null ? this.shortName.hashCode() : 0)) * 31;
      return result + (this.url != null ? this.url.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("EnrollmentCompanyModel(name=");
      builder.append(this.name);
      builder.append(", shortName=");
      builder.append(this.shortName);
      builder.append(", url=");
      builder.append(this.url);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.name);
      parcel.writeString(this.shortName);
      parcel.writeString(this.url);
   }

   public static final class ParcelCreator implements Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Arguments evaluate left to right, so the three reads map to name, shortName and url. A
         // null string read back fails the constructor's check.
         return new EnrollmentCompanyModel(in.readString(), in.readString(), in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         return new EnrollmentCompanyModel[size];
      }
   }
}
