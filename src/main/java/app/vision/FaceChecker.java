package app.vision;

import android.content.Context;
import android.graphics.Bitmap;

import app.resources.BaseApplication;

import com.bumptech.glide.d_2;
import com.drarivia.patternlib.SingleLiveEvent;

import om.Dispatchers;

import tc.Intrinsics;

public abstract class FaceChecker {

    public static final int  DEFAULT_FLAG;
    static {
        DEFAULT_FLAG = 0;
        // Class loading needs BaseApplication.application set, or this static block throws.
        Context context = BaseApplication.application.getApplicationContext();
        Intrinsics.l(context.getSharedPreferences("ImageFeaturesData", 0), "getSharedPreferences(...)");
    }

    /**
     * Detects a face in the bitmap and posts the resulting image features to the given event.
     */
    public static void checkForFaceFeatures2(Context context, Bitmap bitmap, SingleLiveEvent singleLiveEvent) {
        // A null context fails here, before any job is started.
        Intrinsics.m(context, "context");

        d_2.p("checkForFaceFeatures(): " + context);
        FaceDetectJob faceDetectJob = new FaceDetectJob(context, bitmap, singleLiveEvent, null);

        // The detection job is launched on Dispatchers.b; the result arrives later through
        // singleLiveEvent, not as a return value.
        fc.b_2.n(ba.b_2.g(), Dispatchers.b, null, faceDetectJob, 2);
    }

}
