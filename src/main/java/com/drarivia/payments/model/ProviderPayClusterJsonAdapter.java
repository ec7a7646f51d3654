/*
 * Converts a ProviderPayCluster to and from a JSON object with five named fields, using one
 * delegate adapter per field that is looked up from Moshi once in the constructor. fromJson reads
 * the fields in any order into locals and skips unknown names. Only then does it check the two
 * required fields, paymentProfile and paymentReadyOptedIn, before building the object.
 * contactDetails, paymentRequestDetails and transactionDetails may be absent or null. toJson
 * writes all five names in the same fixed order.
 */
package com.drarivia.payments.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ProviderPayClusterJsonAdapter
  extends JsonAdapter<ProviderPayCluster>
{
  public final JsonAdapter<ContactDetails> nullableContactDetailsAdapter;
  public final JsonAdapter<PaymentProfile> paymentProfileAdapter;
  public final JsonAdapter<Boolean> booleanAdapter;
  public final JsonAdapter<PaymentRequestDetails> nullablePaymentRequestDetailsAdapter;
  public final JsonAdapter<TransactionDetails> nullableTransactionDetailsAdapter;
  /**
   * The position of each name is the index that selectName returns, and the branches in fromJson
   * test 0 to 4 in this order, so reordering or inserting a name here must be matched there.
   */
  public final JsonReader.Options options;
  
  /**
   * Every delegate adapter is looked up here, so each fromJson and toJson call reuses it; a field
   * type with no Moshi adapter makes this constructor fail rather than a later read.
   */
  public ProviderPayClusterJsonAdapter(Moshi moshi)
  {
    options = JsonReader.Options.of(new String[] { "contactDetails", "paymentProfile", "paymentReadyOptedIn", "paymentRequestDetails", "transactionDetails" });
    nullableContactDetailsAdapter = moshi.adapter(ContactDetails.class, SetsKt.emptySet(), "contactDetails");
    paymentProfileAdapter = moshi.adapter(PaymentProfile.class, SetsKt.emptySet(), "paymentProfile");
    booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "paymentReadyOptedIn");
    nullablePaymentRequestDetailsAdapter = moshi.adapter(PaymentRequestDetails.class, SetsKt.emptySet(), "paymentRequestDetails");
    nullableTransactionDetailsAdapter = moshi.adapter(TransactionDetails.class, SetsKt.emptySet(), "transactionDetails");
  }
  
  @Override
  public ProviderPayCluster fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    // Locals start null, so after the loop null means the key never appeared, or for a nullable
    // field that it held JSON null; a repeated key overwrites the earlier value.
    PaymentProfile paymentProfile = null;
    Boolean paymentReadyOptedIn = null;
    ContactDetails contactDetails = null;
    PaymentRequestDetails paymentRequestDetails = null;
    TransactionDetails transactionDetails = null;
    while (reader.hasNext())
    {
      // This is an index into options, or -1 when the next name is not one of the five.
      int i = reader.selectName(options);
      if (i != -1)
      {
        if (i != 0)
        {
          if (i != 1)
          {
            if (i != 2)
            {
              if (i != 3)
              {
                if (i != 4) {
                  continue;
                }
                transactionDetails = nullableTransactionDetailsAdapter.fromJson(reader);
              }
              else
              {
                paymentRequestDetails = nullablePaymentRequestDetailsAdapter.fromJson(reader);
              }
            }
            else
            {
              // An explicit JSON null here is rejected with unexpectedNull, unlike the nullable
              // fields, while an absent key is caught only after the loop.
              Boolean optedIn = booleanAdapter.fromJson(reader);
              if (optedIn == null)
              {
                throw Util.unexpectedNull("paymentReadyOptedIn", "paymentReadyOptedIn", reader);
              }
              paymentReadyOptedIn = optedIn.booleanValue();
            }
          }
          else
          {
            paymentProfile = paymentProfileAdapter.fromJson(reader);
            if (paymentProfile == null)
            {
              throw Util.unexpectedNull("paymentProfile", "paymentProfile", reader);
            }
          }
        }
        else {
          contactDetails = nullableContactDetailsAdapter.fromJson(reader);
        }
      }
      else
      {
        // Unknown names are consumed together with their whole value, nested objects included, so
        // the reader stays aligned on the next name; a key such as "extra": {"a": 1} is dropped
        // without error.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // paymentProfile is checked first, so an object that lacks both required keys reports
    // paymentProfile as missing. For example, {"paymentProfile": {...}, "paymentReadyOptedIn":
    // true} passes both checks and builds the cluster with the other three fields null.
    if (paymentProfile != null)
    {
      if (paymentReadyOptedIn != null) {
        return new ProviderPayCluster(contactDetails, paymentProfile, paymentReadyOptedIn.booleanValue(), paymentRequestDetails, transactionDetails);
      }
      throw Util.missingProperty("paymentReadyOptedIn", "paymentReadyOptedIn", reader);
    }
    throw Util.missingProperty("paymentProfile", "paymentProfile", reader);
  }
  
  @Override
  public void toJson(JsonWriter writer, ProviderPayCluster value) throws IOException
  {
    // This adapter can't write null itself, so callers holding a nullable value need the nullSafe
    // wrapper.
    if (value != null)
    {
      writer.beginObject();
      writer.name("contactDetails");
      nullableContactDetailsAdapter.toJson(writer, value.getContactDetails());
      writer.name("paymentProfile");
      paymentProfileAdapter.toJson(writer, value.getPaymentProfile());
      writer.name("paymentReadyOptedIn");
      // The primitive getter result is boxed because the delegate adapter takes Boolean.
      booleanAdapter.toJson(writer, Boolean.valueOf(value.getPaymentReadyOptedIn()));
      writer.name("paymentRequestDetails");
      nullablePaymentRequestDetailsAdapter.toJson(writer, value.getPaymentRequestDetails());
      writer.name("transactionDetails");
      nullableTransactionDetailsAdapter.toJson(writer, value.getTransactionDetails());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    String str = "GeneratedJsonAdapter(ProviderPayCluster)";
    return str;
  }
}
