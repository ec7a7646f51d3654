/*
 * Turns a JSON object into a PaymentProfile and writes a PaymentProfile back out as a JSON object.
 * The constructor prepares a key list and four adapters from Moshi. fromJson walks the object
 * once, matches each key to its index in that list, and keeps each value in a local. After the
 * object closes, it checks that the seven required values arrived before calling the
 * sixteen-argument constructor. toJson writes all sixteen keys in a fixed order, taking each value
 * from its getter.
 */
package com.drarivia.payments.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Date;

/**
 * Moshi adapter for PaymentProfile. Fields read through stringAdapter or booleanAdapter must be
 * non-null, and all except addressLine1, addressLine2, dateOfBirth, firstName, lastFour, lastName, rejectedReason,
 * state and zip must be present. Names not in options are skipped, so extra server fields do not fail
 * parsing.
 */
public final class PaymentProfileJsonAdapter extends JsonAdapter<PaymentProfile> {

   /**
    * Keys in the order that fromJson's case numbers rely on: selectName returns a key's index in
    * this array, so index 0 is addressLine1 and index 15 is addressLine2. Inserting or reordering
    * a key without renumbering the cases sends values to the wrong local.
    */
   public final JsonReader.Options options;

   /**
    * On read this adapter serves city, fullName and stripePublishableKey, and each read is
    * followed by an explicit null check; on write it also handles addressLine1.
    */
   public final JsonAdapter<String> stringAdapter;

   /**
    * Reads the four flags, and each result is null-checked so that a JSON null raises an error
    * instead of reaching the constructor.
    */
   public final JsonAdapter<Boolean> booleanAdapter;

   public final JsonAdapter<Date> nullableDateAdapter;

   /**
    * Comes from the same String lookup with no qualifiers as stringAdapter; on read, the two
    * differ only in whether fromJson checks the result for null.
    */
   public final JsonAdapter<String> nullableStringAdapter;

   public PaymentProfileJsonAdapter(Moshi moshi) {
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"addressLine1", "bankInfoCompleted", "city", "dateOfBirth", "firstName", "fullName", "hasActiveBackgroundCheck", "lastFour", "lastName", "personalInfoCompleted", "isRejected", "rejectedReason", "state", "stripePublishableKey", "zip", "addressLine2"});
      this.options = readerOptions;
      // The raw JsonAdapter local lets one variable hold the String, boolean and Date adapters in
      // turn; no qualifier annotations are requested, and the last argument names the field the
      // lookup is made for.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "addressLine1");
      this.stringAdapter = adapter;
      // Boolean.TYPE asks for the adapter of the primitive boolean, not the boxed one.
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "bankInfoCompleted");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(Date.class, SetsKt.emptySet(), "dateOfBirth");
      this.nullableDateAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public PaymentProfile fromJson(JsonReader reader) throws IOException {
      // Consumes the opening brace, so a value that is not an object fails here before any field
      // is read.
      reader.beginObject();
      String addressLine1 = null;
      String addressLine2 = null;
      // Every local starts null, which is how the checks after the loop tell an absent key from a
      // present one; the flags stay boxed for that reason.
      Boolean bankInfoCompleted = null;
      String city = null;
      Date dateOfBirth = null;
      String firstName = null;
      String fullName = null;
      Boolean hasActiveBackgroundCheck = null;
      String lastFour = null;
      String lastName = null;
      Boolean personalInfoCompleted = null;
      Boolean isRejected = null;
      String rejectedReason = null;
      String state = null;
      String stripePublishableKey = null;
      String zip = null;
      while(reader.hasNext()) {
         // A key that appears twice is read twice and the later value wins, including a later null
         // for a nullable field.
         switch (reader.selectName(this.options)) {
            case -1:
               // selectName consumes nothing when it returns -1, so the unknown name is skipped
               // first and then its value, whatever its shape.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               addressLine1 = this.nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               Boolean readBankInfoCompleted = this.booleanAdapter.fromJson(reader);
               if (readBankInfoCompleted == null) {
                  // The error is raised as soon as the JSON null is read, before the rest of the
                  // object is consumed.
                  JsonDataException exception = Util.unexpectedNull("bankInfoCompleted", "bankInfoCompleted", reader);
                  throw exception;
               }

               bankInfoCompleted = readBankInfoCompleted;
               break;
            case 2:
               city = this.stringAdapter.fromJson(reader);
               if (city == null) {
                  JsonDataException exception = Util.unexpectedNull("city", "city", reader);
                  throw exception;
               }
               break;
            case 3:
               // addressLine1, dateOfBirth, firstName, lastFour, lastName, rejectedReason, state and zip may be
               // null or absent and reach the constructor as null.
               dateOfBirth = this.nullableDateAdapter.fromJson(reader);
               break;
            case 4:
               firstName = this.nullableStringAdapter.fromJson(reader);
               break;
            case 5:
               fullName = this.stringAdapter.fromJson(reader);
               if (fullName == null) {
                  JsonDataException exception = Util.unexpectedNull("fullName", "fullName", reader);
                  throw exception;
               }
               break;
            case 6:
               Boolean readHasActiveBackgroundCheck = this.booleanAdapter.fromJson(reader);
               if (readHasActiveBackgroundCheck == null) {
                  JsonDataException exception = Util.unexpectedNull("hasActiveBackgroundCheck", "hasActiveBackgroundCheck", reader);
                  throw exception;
               }

               // The local stays a Boolean so that null can still mean "never seen" for the check
               // after the loop.
               hasActiveBackgroundCheck = readHasActiveBackgroundCheck.booleanValue();
               break;
            case 7:
               lastFour = this.nullableStringAdapter.fromJson(reader);
               break;
            case 8:
               lastName = this.nullableStringAdapter.fromJson(reader);
               break;
            case 9:
               Boolean readPersonalInfoCompleted = this.booleanAdapter.fromJson(reader);
               if (readPersonalInfoCompleted == null) {
                  JsonDataException exception = Util.unexpectedNull("personalInfoCompleted", "personalInfoCompleted", reader);
                  throw exception;
               }

               personalInfoCompleted = readPersonalInfoCompleted.booleanValue();
               break;
            case 10:
               Boolean readRejected = this.booleanAdapter.fromJson(reader);
               if (readRejected == null) {
                  // Here the property and JSON names differ: the error reports property rejected
                  // for key isRejected, and the missing-key check after the loop does the same.
                  JsonDataException exception = Util.unexpectedNull("rejected", "isRejected", reader);
                  throw exception;
               }

               isRejected = readRejected.booleanValue();
               break;
            case 11:
               rejectedReason = this.nullableStringAdapter.fromJson(reader);
               break;
            case 12:
               state = this.nullableStringAdapter.fromJson(reader);
               break;
            case 13:
               stripePublishableKey = this.stringAdapter.fromJson(reader);
               if (stripePublishableKey == null) {
                  JsonDataException exception = Util.unexpectedNull("stripePublishableKey", "stripePublishableKey", reader);
                  throw exception;
               }
               break;
            case 14:
               // The break is needed because case 15 follows this one.
               zip = this.nullableStringAdapter.fromJson(reader);
               break;
            case 15:
               // Index 15 is the last entry in options, so this case needs no break; a case added
               // after it would.
               addressLine2 = this.nullableStringAdapter.fromJson(reader);
         }
      }

      // The object is closed before any required-key check, so a missing key is reported only
      // after the whole object has been consumed.
      reader.endObject();
      // The checks run in a fixed order and stop at the first gap: with both bankInfoCompleted and
      // city absent, only bankInfoCompleted is reported.
      if (bankInfoCompleted == null) {
         JsonDataException exception = Util.missingProperty("bankInfoCompleted", "bankInfoCompleted", reader);
         throw exception;
      } else if (city == null) {
         JsonDataException exception = Util.missingProperty("city", "city", reader);
         throw exception;
      } else if (fullName == null) {
         JsonDataException exception = Util.missingProperty("fullName", "fullName", reader);
         throw exception;
      } else if (hasActiveBackgroundCheck == null) {
         JsonDataException exception = Util.missingProperty("hasActiveBackgroundCheck", "hasActiveBackgroundCheck", reader);
         throw exception;
      } else if (personalInfoCompleted == null) {
         JsonDataException exception = Util.missingProperty("personalInfoCompleted", "personalInfoCompleted", reader);
         throw exception;
      } else if (isRejected == null) {
         JsonDataException exception = Util.missingProperty("rejected", "isRejected", reader);
         throw exception;
      } else if (stripePublishableKey == null) {
         JsonDataException exception = Util.missingProperty("stripePublishableKey", "stripePublishableKey", reader);
         throw exception;
      } else {
         // Nullable fields that never appeared arrive here as null; the argument order differs
         // from the options order, with addressLine2 second.
         return new PaymentProfile(addressLine1, addressLine2, bankInfoCompleted, city, dateOfBirth, firstName, fullName, hasActiveBackgroundCheck, lastFour, lastName, personalInfoCompleted, isRejected, rejectedReason, state, stripePublishableKey, zip);
      }
   }

   @Override
   public void toJson(JsonWriter writer, PaymentProfile value) throws IOException {
      // A null profile is rejected before beginObject, so nothing is written for it.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in this fixed order whatever order they were read in; fromJson does
         // not depend on key order.
         writer.beginObject();
         writer.name("addressLine1");
         this.stringAdapter.toJson(writer, value.getAddressLine1());
         writer.name("addressLine2");
         this.nullableStringAdapter.toJson(writer, value.getAddressLine2());
         writer.name("bankInfoCompleted");
         this.booleanAdapter.toJson(writer, value.getBankInfoCompleted());
         writer.name("city");
         this.stringAdapter.toJson(writer, value.getCity());
         writer.name("dateOfBirth");
         this.nullableDateAdapter.toJson(writer, value.getDateOfBirth());
         writer.name("firstName");
         this.nullableStringAdapter.toJson(writer, value.getFirstName());
         writer.name("fullName");
         this.stringAdapter.toJson(writer, value.getFullName());
         writer.name("hasActiveBackgroundCheck");
         this.booleanAdapter.toJson(writer, value.getHasActiveBackgroundCheck());
         writer.name("lastFour");
         this.nullableStringAdapter.toJson(writer, value.getLastFour());
         writer.name("lastName");
         this.nullableStringAdapter.toJson(writer, value.getLastName());
         writer.name("personalInfoCompleted");
         this.booleanAdapter.toJson(writer, value.getPersonalInfoCompleted());
         writer.name("isRejected");
         // The key written is isRejected, which fromJson reads at index 10, while the value comes
         // from getRejected.
         this.booleanAdapter.toJson(writer, value.getRejected());
         writer.name("rejectedReason");
         this.nullableStringAdapter.toJson(writer, value.getRejectedReason());
         writer.name("state");
         this.nullableStringAdapter.toJson(writer, value.getState());
         writer.name("stripePublishableKey");
         this.stringAdapter.toJson(writer, value.getStripePublishableKey());
         writer.name("zip");
         this.nullableStringAdapter.toJson(writer, value.getZip());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // A fixed label naming the adapted type; it carries no per-instance state.
      String result = "GeneratedJsonAdapter(PaymentProfile)";
      return result;
   }
}
