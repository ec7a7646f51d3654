package app.places;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;

/** Keeps a location field's last place predictions, and signs its Places requests with the app's certificate. */
public class PlacesClient {
    public ArrayList<Prediction> predictions;

    /** The SHA-1 of the app's signing certificate, in upper-case hex, as the Places API's x-android-cert wants it; empty when unknown. */
    @SuppressWarnings("deprecation")
    public static String certificateHash(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
