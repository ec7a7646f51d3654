/*
 * Reads a JSON object into a PaymentRequest and writes one back out. All ten keys are required and
 * none may be null. fromJson rejects a JSON null the moment it is read and, after the object
 * closes, rejects any key that never appeared. Eight values are strings, including amount,
 * basePay, reimbursement and whenCreated, which stay text; flatRate is a boolean and
 * paymentRequestId an int. toJson writes the keys in the same order as options.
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

public final class PaymentRequestJsonAdapter extends JsonAdapter<PaymentRequest> {

   /**
    * selectName returns the index in this array, so case 0 is amount and case 9 is whenCreated;
    * the checks after the loop follow the same order.
    */
   public final JsonReader.Options options;

   /**
    * One String adapter, looked up under the name amount, serves all eight string fields on both
    * read and write.
    */
   public final JsonAdapter<String> stringAdapter;

   public final JsonAdapter<Boolean> booleanAdapter;

   public final JsonAdapter<Integer> intAdapter;

   public PaymentRequestJsonAdapter(Moshi moshi) {
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"amount", "basePay", "customName", "flatRate", "imageURL", "note", "paymentRequestId", "reimbursement", "status", "whenCreated"});
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "amount");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "flatRate");
      this.booleanAdapter = adapter;
      // Integer.TYPE requests the adapter of the primitive int for paymentRequestId.
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "paymentRequestId");
      this.intAdapter = adapter;
   }

   @Override
   public PaymentRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // The locals start null so the checks after the loop can tell which keys were absent;
      // flatRate and paymentRequestId are kept boxed for that reason.
      Boolean flatRate = null;
      String amount = null;
      String basePay = null;
      String customName = null;
      String imageURL = null;
      String note = null;
      Integer paymentRequestId = null;
      String reimbursement = null;
      String status = null;
      String whenCreated = null;
      while(reader.hasNext()) {
         // A repeated key is read again, and its later value replaces the earlier one.
         switch (reader.selectName(this.options)) {
            case 0:
               amount = this.stringAdapter.fromJson(reader);
               if (amount == null) {
                  JsonDataException exception = Util.unexpectedNull("amount", "amount", reader);
                  throw exception;
               }
               break;
            case 1:
               basePay = this.stringAdapter.fromJson(reader);
               if (basePay == null) {
                  JsonDataException exception = Util.unexpectedNull("basePay", "basePay", reader);
                  throw exception;
               }
               break;
            case 2:
               customName = this.stringAdapter.fromJson(reader);
               if (customName == null) {
                  JsonDataException exception = Util.unexpectedNull("customName", "customName", reader);
                  throw exception;
               }
               break;
            case 3:
               Boolean readFlatRate = this.booleanAdapter.fromJson(reader);
               if (readFlatRate == null) {
                  JsonDataException exception = Util.unexpectedNull("flatRate", "flatRate", reader);
                  throw exception;
               }

               // Storing the value back into the boxed local keeps null meaning "not seen" for the
               // missing-key check.
               flatRate = readFlatRate.booleanValue();
               break;
            case 4:
               imageURL = this.stringAdapter.fromJson(reader);
               if (imageURL == null) {
                  JsonDataException exception = Util.unexpectedNull("imageURL", "imageURL", reader);
                  throw exception;
               }
               break;
            case 5:
               note = this.stringAdapter.fromJson(reader);
               if (note == null) {
                  JsonDataException exception = Util.unexpectedNull("note", "note", reader);
                  throw exception;
               }
               break;
            case 6:
               // A JSON null here raises an error naming paymentRequestId at once, before any
               // later key is read.
               Integer readPaymentRequestId = this.intAdapter.fromJson(reader);
               if (readPaymentRequestId == null) {
                  JsonDataException exception = Util.unexpectedNull("paymentRequestId", "paymentRequestId", reader);
                  throw exception;
               }

               paymentRequestId = readPaymentRequestId.intValue();
               break;
            case 7:
               reimbursement = this.stringAdapter.fromJson(reader);
               if (reimbursement == null) {
                  JsonDataException exception = Util.unexpectedNull("reimbursement", "reimbursement", reader);
                  throw exception;
               }
               break;
            case 8:
               status = this.stringAdapter.fromJson(reader);
               if (status == null) {
                  JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                  throw exception;
               }
               break;
            case 9:
               whenCreated = this.stringAdapter.fromJson(reader);
               if (whenCreated == null) {
                  JsonDataException exception = Util.unexpectedNull("whenCreated", "whenCreated", reader);
                  throw exception;
               }
               break;
            // This case is last in the switch, so it needs no break; selectName leaves the unknown
            // name unconsumed, hence skipName before skipValue.
            case -1:
               reader.skipName();
               reader.skipValue();
         }
      }

      // Required keys are checked only after the closing brace is consumed, in options order, and
      // the first absent one is reported: with note and status both missing, the error names note.
      reader.endObject();
      if (amount == null) {
         JsonDataException exception = Util.missingProperty("amount", "amount", reader);
         throw exception;
      } else if (basePay == null) {
         JsonDataException exception = Util.missingProperty("basePay", "basePay", reader);
         throw exception;
      } else if (customName == null) {
         JsonDataException exception = Util.missingProperty("customName", "customName", reader);
         throw exception;
      } else if (flatRate == null) {
         JsonDataException exception = Util.missingProperty("flatRate", "flatRate", reader);
         throw exception;
      } else {
         // Unboxing happens only after the null check above; doing it earlier would throw
         // NullPointerException instead of the missing-property error.
         boolean flatRateValue = flatRate;
         if (imageURL == null) {
            JsonDataException exception = Util.missingProperty("imageURL", "imageURL", reader);
            throw exception;
         } else if (note == null) {
            JsonDataException exception = Util.missingProperty("note", "note", reader);
            throw exception;
         } else if (paymentRequestId == null) {
            JsonDataException exception = Util.missingProperty("paymentRequestId", "paymentRequestId", reader);
            throw exception;
         } else {
            // Unboxed for the same reason, once paymentRequestId is known to be present.
            int paymentRequestIdValue = paymentRequestId;
            if (reimbursement == null) {
               JsonDataException exception = Util.missingProperty("reimbursement", "reimbursement", reader);
               throw exception;
            } else if (status == null) {
               JsonDataException exception = Util.missingProperty("status", "status", reader);
               throw exception;
            } else if (whenCreated == null) {
               JsonDataException exception = Util.missingProperty("whenCreated", "whenCreated", reader);
               throw exception;
            } else {
               // Every argument here is non-null, and the two primitives are already unboxed.
               return new PaymentRequest(amount, basePay, customName, flatRateValue, imageURL, note, paymentRequestIdValue, reimbursement, status, whenCreated);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, PaymentRequest value) throws IOException {
      // A null request is refused before any output, so nothing is written for it.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("amount");
         this.stringAdapter.toJson(writer, value.getAmount());
         writer.name("basePay");
         this.stringAdapter.toJson(writer, value.getBasePay());
         writer.name("customName");
         this.stringAdapter.toJson(writer, value.getCustomName());
         writer.name("flatRate");
         this.booleanAdapter.toJson(writer, value.getFlatRate());
         writer.name("imageURL");
         this.stringAdapter.toJson(writer, value.getImageURL());
         writer.name("note");
         this.stringAdapter.toJson(writer, value.getNote());
         writer.name("paymentRequestId");
         this.intAdapter.toJson(writer, value.getPaymentRequestId());
         writer.name("reimbursement");
         this.stringAdapter.toJson(writer, value.getReimbursement());
         writer.name("status");
         this.stringAdapter.toJson(writer, value.getStatus());
         writer.name("whenCreated");
         this.stringAdapter.toJson(writer, value.getWhenCreated());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // A fixed label naming the adapted type; it carries no per-instance state.
      String result = "GeneratedJsonAdapter(PaymentRequest)";
      return result;
   }
}
