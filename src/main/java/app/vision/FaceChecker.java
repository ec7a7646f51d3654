package app.vision;

import android.content.Context;
import android.graphics.Bitmap;

import app.resources.CareBaseApplication;

import com.bumptech.glide.d_2;
import com.drarivia.patternlib.SingleLiveEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public abstract class FaceChecker {

    public static final int  DEFAULT_FLAG;
    static {
        DEFAULT_FLAG = 0;
        // Class loading needs CareBaseApplication.application set, or this static block throws.
        Context context = CareBaseApplication.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences("ImageFeaturesData", Context.MODE_PRIVATE), "getSharedPreferences(...)");
    }

    /**
     * Detects a face in the bitmap and posts the resulting image features to the given event.
     */
    public static void checkForFaceFeatures2(Context context, Bitmap bitmap, SingleLiveEvent singleLiveEvent) {
        // A null context fails here, before any job is started.
        Intrinsics.checkNotNullParameter(context, "context");

        d_2.p("checkForFaceFeatures(): " + context);
        FaceDetectJob faceDetectJob = new FaceDetectJob(context, bitmap, singleLiveEvent, null);

        // The detection job is launched on the default dispatcher; the result arrives later
        // through singleLiveEvent, not as a return value.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, faceDetectJob);
    }

}
