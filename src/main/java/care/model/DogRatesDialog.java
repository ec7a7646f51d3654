/*
 * Builds a rates result from a service JSON object, with handling chosen by the type argument.
 * Each branch reads serviceType and then, when a dog object is present, takes its rates object and
 * passes it to JsonMapHelper.addRates under one or two keys.
 */
package care.model;

import java.util.HashMap;

import util.JsonMapHelper;

import com.drarivia.sdk.careui.dialogs.ResultWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DogRatesDialog extends ResultWrapper {
   public DogRatesDialog() {
   }

   public DogRatesDialog(JSONObject json, int type) throws JSONException {
      final JSONObject rates;

      // Type 1 and every type other than 2 use the flatRate key, while type 2 adds both standard
      // and extended to the same map.
      switch (type) {
         case 1:
            // getString throws JSONException when serviceType is missing, so the constructor fails
            // before any rates are read.
            json.getString("serviceType");

            JSONObject dogJson = json.optJSONObject("dog");

            if (dogJson != null) {
               // A dog object that has no rates object also throws JSONException here.
               rates = dogJson.getJSONObject("rates");
               JsonMapHelper.addRates(new HashMap(), "flatRate", rates);
            }
            else {
               new HashMap();
            }
            break;
         case 2:
            json.getString("serviceType");

            JSONObject dogJson2 = json.optJSONObject("dog");

            if (dogJson2 != null) {
               rates = dogJson2.getJSONObject("rates");
               HashMap map = new HashMap();
               JsonMapHelper.addRates(map, "standard", rates);
               JsonMapHelper.addRates(map, "extended", rates);
            }
            else {
               new HashMap();
            }
            break;
         default:
            json.getString("serviceType");
            JSONObject dogJson3 = json.optJSONObject("dog");

            if (dogJson3 != null) {
               rates = dogJson3.getJSONObject("rates");
               HashMap map2 = new HashMap();
               JsonMapHelper.addRates(map2, "flatRate", rates);
            }
            else {
               new HashMap();
            }
            break;
      }
   }
}
