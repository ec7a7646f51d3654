/*
 * Suggestion source for an auto-complete text input, with two behaviours chosen by the mode given
 * at construction. In mode 0 the callback is a SelectLocationView: the query goes to the Places
 * autocomplete web service, the parsed predictions are stored on the view's PlacesClient and
 * entries, and their descriptions come back as SpannableStrings. A five-character query that gets
 * no suggestions is passed on as a zip code. Any other mode treats the callback as a
 * HooplaTextInputActivity and returns the names from a fixed language list that start with the
 * query.
 */
package app.ui;

import android.text.SpannableString;
import android.view.KeyEvent;

import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.testharness.hoopla.HooplaTextInputActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.DialogHelper;
import app.places.PlacesClient;
import app.places.Prediction;
import app.resources.CareBaseApplication;
import app.ui.resources.AdditionalSelectorsTag;

public final class PlacesPredictionFilter extends app.common.AppContextHolder {
    public final KeyEvent.Callback callback;
    /**
     * 0 selects place predictions; every other value selects the language list.
     */
    public final int mode;

    public PlacesPredictionFilter(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override // app.common.AppContextHolder
    public final ArrayList filterValues(String constraints) {
        int i = this.mode;
        KeyEvent.Callback callback = this.callback;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraints, "constraints");
                kotlinx.coroutines.CoroutineDispatcher dispatchers = kotlinx.coroutines.Dispatchers.getIO();
                kotlinx.coroutines.CoroutineScope scope = DialogHelper.newScope(kotlinx.coroutines.Dispatchers.getMain());
                SelectLocationView selectLocationView = (SelectLocationView) callback;
                // launch returns at once and the error-text body runs later on the main
                // dispatcher, while the request below runs on the calling thread.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearZipCodeErrorLambda(selectLocationView, null));
                ArrayList arrayList = new ArrayList();
                PlacesClient placesClient = selectLocationView.locationHelper;
                boolean z = selectLocationView.enabled;
                StringBuilder sb = new StringBuilder();
                // The shared predictions list is created on first use, so the clear and add calls
                // below always have a list to work on.
                if (placesClient.predictions == null) {
                    placesClient.predictions = new ArrayList();
                }
                HttpURLConnection httpURLConnection = null;
                // Set only after the whole body has been read; any exception caught below leaves
                // it false.
                boolean responseRead = false;
                try {
                    CareBaseApplication careBaseApplication = CareBaseApplication.application;
                    String packageName = careBaseApplication.getPackageName();
                    com.bumptech.glide.d_2.p("Package Name: " + packageName);
                    StringBuilder sb2 = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?sensor=false&key=&components=country:us");
                    CareBaseApplication.application.getClass();
                    // The view's enabled flag adds the (regions) type filter to the query.
                    if (z) {
                        sb2.append("&types=(regions)");
                    }
                    // The query is URL-encoded as UTF-8, so New York goes out as input=New+York.
                    sb2.append("&input=" + URLEncoder.encode(constraints, "utf8"));
                    com.bumptech.glide.d_2.p("Places API URl: " + sb2);
                    httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(sb2.toString()).openConnection());
                    // The request carries the app's package name and a certificate value computed
                    // by PlacesClient.certificateHash for that package.
                    httpURLConnection.addRequestProperty("x-android-package", packageName);
                    httpURLConnection.addRequestProperty("x-android-cert", PlacesClient.certificateHash(careBaseApplication.getApplicationContext(), packageName));
                    // Connecting gives up after 3000 ms; the resulting timeout is an IOException,
                    // which the catch below logs.
                    httpURLConnection.setConnectTimeout(3000);
                    InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                    // The body is copied 1024 characters at a time until read returns -1 at the
                    // end of the stream.
                    char[] cArr = new char[1024];
                    while (true) {
                        int count = inputStreamReader.read(cArr);
                        if (count == -1) {
                            break;
                        }
                        sb.append(cArr, 0, count);
                    }
                    responseRead = true;
                } catch (MalformedURLException e) {
                    com.bumptech.glide.d_2.q("Error processing Places API URL " + e);
                } catch (IOException e2) {
                    com.bumptech.glide.d_2.q("Error connecting to Places API " + e2);
                } finally {
                    // The connection is released whether or not the read succeeded; it stays null
                    // when a step before openConnection fails, for example building the URL.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // the response is only parsed when it was read completely
                if (responseRead) {
                    try {
                        JSONArray jsonArray = new JSONObject(sb.toString()).getJSONArray("predictions");
                        ArrayList arrayList2 = new ArrayList(jsonArray.length());
                        // When a response was read, old predictions are cleared only after it
                        // parses as JSON with a predictions array.
                        placesClient.predictions.clear();
                        // getJSONArray and getString throw JSONException for a missing key, so a
                        // bad entry stops the loop and keeps only the predictions added before it.
                        for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i3);
                            String string = jsonObject.getString("description");
                            String string2 = jsonObject.getString("reference");
                            if (string != null) {
                                arrayList2.add(string);
                            }
                            if (string != null && string2 != null) {
                                // Each prediction keeps the description shown to the user and the
                                // reference string from the response.
                                ArrayList collection = placesClient.predictions;
                                Prediction prediction = new Prediction();
                                prediction.reference = string2;
                                prediction.description = string;
                                collection.add(prediction);
                            }
                        }
                    } catch (JSONException e5) {
                        com.bumptech.glide.d_2.q("Cannot process JSON results " + e5);
                    }
                } else {
                    // After a failed or partial read the list is emptied, so no stale predictions
                    // are returned.
                    placesClient.predictions.clear();
                }
                ArrayList predictions = placesClient.predictions;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(predictions, "autoComplete(...)");
                // An empty result keeps the view's previous entries; a non-empty one replaces them
                // in response order.
                if (!predictions.isEmpty()) {
                    selectLocationView.entries.clear();
                    selectLocationView.entries.addAll(predictions);
                }
                // On a failed request no predictions are returned.
                for (Prediction prediction : (ArrayList<Prediction>) predictions) {
                    arrayList.add(new SpannableString(prediction.description));
                }
                // a five-character query without suggestions is handed on as a zip code
                if (constraints.length() == 5 && arrayList.isEmpty()) {
                    // Any five characters count, digits or not. With no suggestions, 10001 is
                    // handed to ZipCodeSubmitLambda on a new main-dispatcher scope, while 1000 is
                    // not.
                    kotlinx.coroutines.BuildersKt.launch(DialogHelper.newScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ZipCodeSubmitLambda(selectLocationView, constraints, null));
                }
                // The returned list holds one SpannableString per stored prediction, in the same
                // order.
                return arrayList;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraints, "constraints");
                HooplaTextInputActivity.Companion additionalSelectorsTag = HooplaTextInputActivity.Companion;
                ((HooplaTextInputActivity) callback).getClass();
                // Fixed list of language names; the results keep the order of this list.
                ArrayList languages = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"Afrikaans", "Albanian", "Arabic", "Armenian", "Azerbaijani", "Belarusian", "Bengali", "Bosnian", "Bulgarian", "Cambodian", "Catalan", "Chinese", "Croatian", "Czech", "Danish", "Dutch", "English", "Estonian", "Tagalog", "Finnish", "French", "Georgian", "German", "Greek", "Hebrew", "Hindi", "Hungarian", "Icelandic", "Indonesian", "Italian", "Japanese", "Kazakh", "Korean", "Kurdish", "Laotian", "Latvian", "Lithuanian", "Malay", "Moldavian", "Mongolian", "Nepali", "Norwegian", "Persian", "Polish", "Portuguese (Brazil)", "Portuguese", "Punjabi", "Romanian", "Russian", "Serbian", "Serbo-Croatian", "Sesotho", "Sindhi", "Slovak", "Slovenian", "Somali", "Spanish", "Sudanese", "Swahili", "Swedish", "Tajik", "Tamil", "Telugu", "Thai", "Tonga", "Turkish", "Ukrainian", "Urdu", "Uzbek", "Vietnamese", "Yiddish", "Zulu", "Sign Language (ASL)", "Sign Language (SEE Sign)", "Mandarin"});
                ArrayList arrayList4 = new ArrayList();
                for (String str : (ArrayList<String>) languages) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                    // Both sides are lowercased with the default locale, so matching ignores case:
                    // po matches Polish, Portuguese (Brazil) and Portuguese, in that order.
                    String lowerCase = str.toLowerCase();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    String lowerCase2 = constraints.toLowerCase();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
                    // An empty query returns every name.
                    if (kotlin.text.StringsKt.startsWith(lowerCase, lowerCase2, false)) {
                        arrayList4.add(new SpannableString(str));
                    }
                }
                return arrayList4;
        }
    }
}
