/*
 * Turns a JSON array of review entries into a list with one Review per element, reading id,
 * displayName, completedOn and an optional attributes object from each.
 */
package care.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Review implements Serializable {
   /**
    * Parses one entry per element of the array; a null array gives an empty list.
    */
   public static ArrayList parseList(JSONArray array) {
      ArrayList list = new ArrayList();

      if (array == null) {
         return list;
      }
      else {
         for(int i = 0; i < array.length(); ++i) {
            // An element that is not a JSON object gives null here, and the next call then throws
            // NullPointerException.
            JSONObject object = array.optJSONObject(i);
            Review review = new Review();
            ProviderAction.checkValue(object.optString("id"));
            object.optString("displayName");
            com.bumptech.glide.c_2.parseDate(object.optString("completedOn"), "yyyy-MM-dd'T'HH:mm");
            JSONObject object2 = object.optJSONObject("attributes");

            if (object2 != null) {
               // Missing attribute counts default to 0, and a missing rating defaults to 0.0.
               object2.optInt("responseRateInADay", 0);
               object2.optInt("numberOfApprovedReviews", 0);
               object2.optDouble("avgReviewRating", 0.0D);
            }

            list.add(review);
         }

         return list;
      }
   }
}
