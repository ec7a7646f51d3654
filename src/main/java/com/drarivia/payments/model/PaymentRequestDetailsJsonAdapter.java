/*
 * Converts between PaymentRequestDetails and a JSON object holding a request list and a count, in
 * both directions. fromJson reads the two keys in any order and skips all others. It builds the
 * result only once both keys have been seen with non-null values. toJson always writes both keys,
 * list first.
 */
package com.drarivia.payments.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class PaymentRequestDetailsJsonAdapter extends JsonAdapter<PaymentRequestDetails> {

   /**
    * Index 0 is paymentRequestList and index 1 is count, matching the case numbers in fromJson.
    */
   public final JsonReader.Options options;

   public final JsonAdapter<List<PaymentRequest>> listOfPaymentRequestAdapter;

   public final JsonAdapter<Integer> intAdapter;

   public PaymentRequestDetailsJsonAdapter(Moshi moshi) {
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"paymentRequestList", "count"});
      this.options = readerOptions;
      // parameterized type List<PaymentRequest>
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentRequest.class), SetsKt.emptySet(), "paymentRequestList");
      this.listOfPaymentRequestAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "count");
      this.intAdapter = adapter;
   }

   @Override
   public PaymentRequestDetails fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<PaymentRequest> paymentRequestList = null;
      Integer count = null;
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // selectName does not consume an unmatched name, so the name is skipped before its
               // value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               paymentRequestList = this.listOfPaymentRequestAdapter.fromJson(reader);
               if (paymentRequestList == null) {
                  JsonDataException exception = Util.unexpectedNull("paymentRequestList", "paymentRequestList", reader);
                  throw exception;
               }
               break;
            case 1:
               // The result is checked for null before it is stored, so count stays null only when
               // the key never appeared.
               Integer readCount = this.intAdapter.fromJson(reader);
               if (readCount == null) {
                  JsonDataException exception = Util.unexpectedNull("count", "count", reader);
                  throw exception;
               }

               count = readCount;
               break;
            default:
               break;
         }
      }

      reader.endObject();
      // Nothing ties count to the size of the list: count 3 with an empty paymentRequestList
      // passes both checks.
      if (paymentRequestList == null) {
         JsonDataException exception = Util.missingProperty("paymentRequestList", "paymentRequestList", reader);
         throw exception;
      } else if (count == null) {
         JsonDataException exception = Util.missingProperty("count", "count", reader);
         throw exception;
      } else {
         return new PaymentRequestDetails(paymentRequestList, count);
      }
   }

   @Override
   public void toJson(JsonWriter writer, PaymentRequestDetails value) throws IOException {
      // A null value is refused before beginObject, so no partial object is written.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("paymentRequestList");
         this.listOfPaymentRequestAdapter.toJson(writer, value.getPaymentRequestList());
         writer.name("count");
         this.intAdapter.toJson(writer, value.getCount());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      String result = "GeneratedJsonAdapter(PaymentRequestDetails)";
      return result;
   }
}
