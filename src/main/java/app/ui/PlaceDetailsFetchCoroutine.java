/*
 * Resolves a chosen place suggestion to its zip code and picks the next step. invokeSuspend calls
 * requestPlaceDetails, which reads the Places details JSON over HTTP and builds a PlaceAddress
 * from its result object. It then launches one of three coroutines on DialogHelper's scope:
 * ZipCodeErrorCoroutine when no zip code was found, ZipCodeSubmitLambda when the zip code is not
 * five characters that parse as an integer, and AddressSelectedCoroutine otherwise. The network
 * read happens inside invokeSuspend itself, on whatever thread runs this coroutine.
 */
package app.ui;

import android.text.TextUtils;

import app.db.DialogHelper;
import app.places.PlacesClient;
import app.location.PlaceAddress;
import app.resources.CareBaseApplication;
import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the place details of the chosen address and, depending on the zip code found, shows an
 * error, selects the address or hands the zip code on.
 */
public final class PlaceDetailsFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationView selectLocationView;
    public final PlaceAddress address;
    public final CareAutoCompleteTextInput textInput;

    public PlaceDetailsFetchCoroutine(SelectLocationView selectLocationView, PlaceAddress address, CareAutoCompleteTextInput textInput, Continuation continuation) {
        super(2, continuation);
        this.selectLocationView = selectLocationView;
        this.address = address;
        this.textInput = textInput;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaceDetailsFetchCoroutine(selectLocationView, address, textInput, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlaceDetailsFetchCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SelectLocationView selectLocationView = this.selectLocationView;
        PlaceAddress fetchPlaceDetails = requestPlaceDetails(this.address.placeId);
        // A failed request and a missing zip code both end as the empty string, so both reach the
        // error branch.
        String str = fetchPlaceDetails != null ? fetchPlaceDetails.zipCode : null;
        if (str == null) {
            str = "";
        }
        if (TextUtils.isEmpty(str)) {
            kotlinx.coroutines.BuildersKt.launch(DialogHelper.coroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ZipCodeErrorCoroutine(selectLocationView, this.textInput, null));
        } else if (str.length() != 5 || kotlin.text.StringsKt.toIntOrNull(str) == null) {
            kotlinx.coroutines.BuildersKt.launch(DialogHelper.coroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ZipCodeSubmitLambda(selectLocationView, str, null));
        } else {
            // fetchPlaceDetails is non-null here, because a null result would have left the zip
            // code empty.
            kotlinx.coroutines.BuildersKt.launch(DialogHelper.coroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddressSelectedCoroutine(selectLocationView, fetchPlaceDetails, this.address, str, null));
        }
        return Unit.INSTANCE;
    }

    /** Calls the Places details API; returns null when the request or the parsing fails. */
    private static PlaceAddress requestPlaceDetails(String placeId) {
        StringBuilder builder = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            String packageName = CareBaseApplication.instance.getPackageName();
            com.bumptech.glide.d_2.p("Package Name: " + packageName);
            StringBuilder urlBuilder = new StringBuilder("https://maps.googleapis.com/maps/api/place/details/json?key=");
            urlBuilder.append("&placeid=" + placeId);
            com.bumptech.glide.d_2.p("Place id details API URl: " + urlBuilder);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlBuilder.toString())
                    .openConnection());
            // The two headers carry the package name and the value from
            // PlacesClient.certificateHash for that package.
            connection.addRequestProperty("x-android-package", packageName);
            connection.addRequestProperty("x-android-cert",
                    PlacesClient.certificateHash(CareBaseApplication.instance.getApplicationContext(), packageName));
            // Must be set before getInputStream, which opens the connection.
            connection.setConnectTimeout(3000);
            Reader reader = new InputStreamReader(connection.getInputStream());
            char[] buffer = new char[1024];
            // Reads the body 1024 characters at a time until read returns -1, appending each chunk
            // in order.
            while (true) {
                int read = reader.read(buffer);
                if (read == -1) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
        } catch (MalformedURLException e) {
            com.bumptech.glide.d_2.q("Error processing Places API URL " + e);
            // Both failure paths return null, which invokeSuspend treats like a missing zip code.
            return null;
        } catch (IOException e) {
            com.bumptech.glide.d_2.q("Error connecting to Places API " + e);
            return null;
        } finally {
            // Runs on success and on both early returns, so the connection is released before
            // parsing begins.
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            // Parsing works on the buffered text after disconnect; a body without a result object
            // throws JSONException and yields null.
            JSONObject jsonObject = new JSONObject(builder.toString()).getJSONObject("result");
            return new PlaceAddress(jsonObject);
        } catch (JSONException e) {
            com.bumptech.glide.d_2.q("Cannot process JSON results " + e);
            return null;
        }
    }
}
