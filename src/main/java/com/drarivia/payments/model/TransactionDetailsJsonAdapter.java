/*
 * Maps TransactionDetails to a JSON object that holds a required list of P2pTransaction under
 * transactionList and a required int under count. The list adapter reads the whole array and hands
 * each element to the P2pTransaction adapter that Moshi resolves for that element type. fromJson
 * collects both values and skips other names, and it builds the object only when both were present
 * and non-null.
 */
package com.drarivia.payments.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class TransactionDetailsJsonAdapter
  extends JsonAdapter<TransactionDetails>
{
  public final JsonAdapter<List<P2pTransaction>> listOfP2pTransactionAdapter;
  public final JsonReader.Options options;
  public final JsonAdapter<Integer> intAdapter;
  
  public TransactionDetailsJsonAdapter(Moshi moshi)
  {
    options = JsonReader.Options.of(new String[] { "transactionList", "count" });
    // A parameterized List type keeps the element type, which a bare List.class would lose, so
    // Moshi can pick the element adapter.
    listOfP2pTransactionAdapter = moshi.adapter(Types.newParameterizedType(List.class, P2pTransaction.class), SetsKt.emptySet(), "transactionList");
    intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "count");
  }
  
  @Override
  public TransactionDetails fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    List<P2pTransaction> transactionList = null;
    // It stays null until a count key is read, which lets the final check tell an absent count
    // from 0.
    Integer count = null;
    while (reader.hasNext())
    {
      int i = reader.selectName(options);
      if (i != -1)
      {
        if (i != 0)
        {
          if (i != 1) {
            continue;
          }
          // count is read on its own and is not compared with the length of the list.
          count = intAdapter.fromJson(reader);
          if (count == null)
          {
            throw Util.unexpectedNull("count", "count", reader);
          }
        }
        else
        {
          transactionList = listOfP2pTransactionAdapter.fromJson(reader);
          if (transactionList == null)
          {
            throw Util.unexpectedNull("transactionList", "transactionList", reader);
          }
        }
      }
      else
      {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // transactionList is checked before count, so an empty object {} reports transactionList as
    // missing, while an empty array [] for it is accepted and builds details with an empty list.
    if (transactionList == null)
    {
      throw Util.missingProperty("transactionList", "transactionList", reader);
    }
    if (count != null) {
      return new TransactionDetails(transactionList, count.intValue());
    }
    throw Util.missingProperty("count", "count", reader);
  }
  
  @Override
  public void toJson(JsonWriter writer, TransactionDetails value) throws IOException
  {
    if (value != null)
    {
      writer.beginObject();
      writer.name("transactionList");
      listOfP2pTransactionAdapter.toJson(writer, value.getTransactionList());
      writer.name("count");
      intAdapter.toJson(writer, Integer.valueOf(value.getCount()));
      writer.endObject();
      return;
    }
    // A null value is rejected here, so optional values must go through nullSafe.
    throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    String str = "GeneratedJsonAdapter(TransactionDetails)";
    return str;
  }
}
