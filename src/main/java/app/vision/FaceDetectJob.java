/*
 * Runs face detection on a bitmap as a coroutine and posts the result to a SingleLiveEvent. It
 * first converts the bitmap to a YUV byte buffer, which is passed as an NV21 frame to a Play
 * Services FaceDetector. If it finds no face, it posts hasFace false. Otherwise it crops the first
 * face, scales it to 50 by 50, packs its RGB values as floats and posts hasFace true, with the
 * sunglasses flag set by a float threshold. The posted feature array is a new float[2048] in every
 * case.
 */
package app.vision;


import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.bumptech.glide.d_2;
import com.drarivia.patternlib.SingleLiveEvent;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The coroutine body for one detection run. Its arity of 2 matches the Function2 form that the
 * coroutine builder invokes.
 */
public final class FaceDetectJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Bitmap bitmap;
    public final SingleLiveEvent resultLiveData;

    public FaceDetectJob(Context context, Bitmap bitmap, SingleLiveEvent resultLiveData, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        Bitmap bitmap = this.bitmap;
        SingleLiveEvent resultLiveData = this.resultLiveData;
        return new FaceDetectJob(context, bitmap, resultLiveData, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Calling the job as a function creates a bound copy and runs it at once with Unit as the
        // resumed value.
        return ((FaceDetectJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;

        FaceDetector detector = new FaceDetector.Builder(context)
                .setMode(FaceDetector.FAST_MODE)
                .setLandmarkType(FaceDetector.NO_LANDMARKS)
                .setClassificationType(FaceDetector.NO_CLASSIFICATIONS)
                .setProminentFaceOnly(false)
                .setTrackingEnabled(false)
                .setMinFaceSize(-1.0f)
                .build();

        Bitmap bitmap = this.bitmap;
        int frameWidth = bitmap.getWidth();
        int frameHeight = bitmap.getHeight();
        int lumaSize = frameWidth * frameHeight;

        int stride = frameWidth;
        // Chroma uses one sample per 2x2 block, rounded up. For a 5x3 bitmap, luma is 15 bytes,
        // chroma is 3 * 2 = 6 blocks, and the buffer is 15 + 12 = 27 bytes.
        int chromaSize = ((stride + 1) / 2) * ((frameHeight + 1) / 2);

        // Luma plane followed by interleaved chroma samples
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(lumaSize + (chromaSize << 1));
        int chromaIndex = lumaSize;

        for (int index = 0; index < lumaSize; index++) {
            // Turns the flat index into a column and row, using the bitmap width as the row
            // stride.
            int x = index % stride;
            int y = index / stride;
            int argb = bitmap.getPixel(x, y);

            int alpha = Color.red(argb);
            int beta = Color.green(argb);
            int theta = Color.blue(argb);
            float a = alpha;
            float b = beta;
            float t = theta;
            // Luma is written at its absolute index as the 0.299/0.587/0.114 weighted sum of red,
            // green and blue. The byte cast keeps the low 8 bits of values from 0 to 255.
            allocateDirect.put(index,
                    (byte) ((a * 0.299f) + (b * 0.587f) + (0.114f * theta)));
            // A chroma pair is written only at even x and even y, so each 2x2 block adds two
            // bytes. In the 5x3 case, x in {0, 2, 4} and y in {0, 2} give the 12 chroma bytes.
            if ((y % 2 == 0) && x % 2 == 0) {
                allocateDirect.put(
                        chromaIndex ++,
                        (byte) (((a * -0.169f) + (b * -0.331f) +(t * 0.5f) + 128.0f)));
                allocateDirect.put(
                        chromaIndex ++,
                        (byte) (((a * 0.5f) + (b * -0.419f) +(t * -0.081f) + 128.0f)));
            }
        }
        // Detection refuses to run once the detector has been released; the detector gives each
        // face its own id.
        SparseArray<Face> sparseArray = detector.detect(new Frame.Builder()
                .setImageData(allocateDirect, frameWidth, frameHeight, ImageFormat.NV21)
                .build());
        // The detector is released as soon as it has returned its results, so each run builds and
        // frees its own detector.
        detector.release();

        if (sparseArray.size() == 0) {
            resultLiveData.postValue(new ImageFeatures(false, false, new float[2048]));
            return Unit.INSTANCE;
        }
        // Only the face stored at index 0 is used. Any other detected faces are ignored.
        Face face = sparseArray.valueAt(0);

        // Negative face positions are clamped to 0, so a face at x = -5 starts its crop at column
        // 0.
        int x1 = face.getPosition().x > 0.0f ? (int) face.getPosition().x : 0;
        int y1 = face.getPosition().y > 0.0f ? (int) face.getPosition().y : 0;
        // x2 and y2 are the crop's width and height, not corner coordinates. If x1 = 30 and the
        // face is 60 wide on an 80-wide bitmap, then 90 < 80 fails and the width becomes 80 - 30 =
        // 50.
        int x2 = face.getWidth() + x1 < bitmap.getWidth() ? (int) face.getWidth() : bitmap.getWidth() - x1;
        int y2 = face.getHeight() + y1 < bitmap.getHeight() ? (int) face.getHeight() : bitmap.getHeight() - y1;
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, x1, y1, x2, y2);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");

        // The face crop is resized to a fixed 50x50 without filtering.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, 50, 50, false);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(...)");

        // 50 x 50 pixels, three normalized float channels each
        ByteBuffer imgData = ByteBuffer.allocateDirect(30000);
        imgData.order(ByteOrder.nativeOrder());
        int[] intValues = new int[2500];
        // Reads all 2500 pixels row by row, using the scaled width as the stride.
        createScaledBitmap.getPixels(intValues, 0, createScaledBitmap.getWidth(), 0, 0, createScaledBitmap.getWidth(), createScaledBitmap.getHeight());
        int pixelIndex = 0;
        for (int row = 0; row < 50; row++) {
            for (int col = 0; col < 50; col++) {
                int pixel = intValues[pixelIndex];
                int flag = FaceChecker.DEFAULT_FLAG;
                // Each channel is divided by 255, so 255 becomes 1.0 and 0 stays 0.0.
                imgData.putFloat(Color.red(pixel) / 255.0f);
                imgData.putFloat(Color.green(pixel) / 255.0f);
                imgData.putFloat(Color.blue(pixel) / 255.0f);
                pixelIndex++;
            }
        }

        ByteBuffer allocate = ByteBuffer.allocateDirect(4);
        allocate.order(
                ByteOrder.nativeOrder());
        int outputFlag = FaceChecker.DEFAULT_FLAG;
        allocate.rewind();
        float resultfloat = allocate.getFloat();
        d_2.p("sunglassesResult: " + resultfloat);
        // The float read back must be above 0.95 to set hasSunglasses. Both branches report that a
        // face was found.
        if (resultfloat > 0.95f) {
            resultLiveData.postValue(new ImageFeatures(true, true, new float[2048]));
            return Unit.INSTANCE;
        } else {
            resultLiveData.postValue(new ImageFeatures(true, false, new float[2048]));
            return Unit.INSTANCE;
        }
    }

}
