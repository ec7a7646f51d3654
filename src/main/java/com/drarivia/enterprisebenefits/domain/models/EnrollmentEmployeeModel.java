/*
 * Immutable record of an employee's enrollment details (address, date of birth, email, first and
 * last name, password and ZIP code), carried between Android components as a Parcelable. The
 * constructor rejects null for each of the seven fields. writeToParcel writes them in declaration
 * order, and the nested ParcelCreator passes seven readString results to the constructor in that
 * same order. Any field change must therefore be made in the constructor, both parcel methods,
 * equals, hashCode and toString together.
 */
package com.drarivia.enterprisebenefits.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentEmployeeModel implements Parcelable {
   public static final Creator<EnrollmentEmployeeModel> CREATOR = new EnrollmentEmployeeModel.ParcelCreator();
   public final String address;
   public final String dateOfBirth;
   public final String email;
   public final String firstName;
   public final String lastName;
   public final String password;
   public final String zip;

   /**
    * Arguments are positional and all share one type, so a swapped pair such as firstName and
    * lastName compiles and stores the values in the wrong fields.
    */
   public EnrollmentEmployeeModel(String address, String dateOfBirth, String email, String firstName, String lastName, String password, String zip) {
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(firstName, "firstName");
      Intrinsics.checkNotNullParameter(lastName, "lastName");
      Intrinsics.checkNotNullParameter(password, "password");
      Intrinsics.checkNotNullParameter(zip, "zip");
      this.address = address;
      this.dateOfBirth = dateOfBirth;
      this.email = email;
      this.firstName = firstName;
      this.lastName = lastName;
      this.password = password;
      this.zip = zip;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         // Identity returns true at once. Otherwise the other object must be this type and match
         // all seven fields through null-tolerant comparisons, and any mismatch falls through to
         // false.
         if (other instanceof EnrollmentEmployeeModel) {
            EnrollmentEmployeeModel model = (EnrollmentEmployeeModel)other;
            if (Intrinsics.areEqual(this.address, model.address) && Intrinsics.areEqual(this.dateOfBirth, model.dateOfBirth) && Intrinsics.areEqual(this.email, model.email) && Intrinsics.areEqual(this.firstName, model.firstName) && Intrinsics.areEqual(this.lastName, model.lastName) && Intrinsics.areEqual(this.password, model.password) && Intrinsics.areEqual(this.zip, model.zip)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Each field is multiplied by one more power of 31 than the field after it, so address
      // carries 31 to the sixth. The products overflow int and wrap, which still gives consistent
      // results. Swapping the firstName and lastName values generally changes the hash.
      int result = (this.address != null ? this.address.hashCode() : 0) * 31;
      result = (result + (this.dateOfBirth != null ? this.dateOfBirth.hashCode() : 0)) * 31;
      result = (result + (this.email != null ? this.email.hashCode() : 0)) * 31;
      result = (result + (this.firstName != null ? this.firstName.hashCode() : 0)) * 31;
      result = (result + (this.lastName != null ? this.lastName.hashCode() : 0)) * 31;
      result = (result + (this.password != null ? this.password.hashCode() : 0)) * 31;
      return result + (this.zip != null ? this.zip.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("EnrollmentEmployeeModel(address=");
      builder.append(this.address);
      builder.append(", dateOfBirth=");
      builder.append(this.dateOfBirth);
      builder.append(", email=");
      builder.append(this.email);
      builder.append(", firstName=");
      builder.append(this.firstName);
      builder.append(", lastName=");
      builder.append(this.lastName);
      builder.append(", password=");
      builder.append(this.password);
      builder.append(", zip=");
      builder.append(this.zip);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.address);
      parcel.writeString(this.dateOfBirth);
      parcel.writeString(this.email);
      parcel.writeString(this.firstName);
      parcel.writeString(this.lastName);
      parcel.writeString(this.password);
      parcel.writeString(this.zip);
   }

   public static final class ParcelCreator implements Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Java evaluates these seven reads left to right, matching the write order above. A null
         // string read from the parcel fails the constructor's check.
         return new EnrollmentEmployeeModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public Object[] newArray(int size) {
         return new EnrollmentEmployeeModel[size];
      }
   }
}
