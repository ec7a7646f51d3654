package availability;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * A drag handle of the slot being edited in a day column: its image is drawn centred on (left, position), and a touch
 * within the image's bounds takes it. The pressed image is drawn while it is held.
 */
public final class ThumbSlider {
    public final int mode;
    public final Bitmap bitmap;
    public final Bitmap pressedBitmap;
    public final int minPosition;
    public final int maxPosition;
    public final int step;
    public final int orientation;
    public float position;
    public int left;
    public boolean touched;

    public ThumbSlider(Context context, int mode, int minPosition, int maxPosition, int step, int imageRes, int pressedImageRes, int orientation) {
        this.mode = mode;
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
        this.step = step;
        this.orientation = orientation;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
        this.pressedBitmap = BitmapFactory.decodeResource(context.getResources(), pressedImageRes);
    }

    public void setPosition(int left) {
        this.left = left;
    }

    public boolean isTouched() {
        return touched;
    }

    /** Whether (x, y) falls on the handle's image. */
    public boolean contains(float x, float y) {
        float halfWidth = bitmap.getWidth() / 2f;
        float halfHeight = bitmap.getHeight() / 2f;
        return x >= left - halfWidth && x <= left + halfWidth && y >= position - halfHeight && y <= position + halfHeight;
    }

    public void draw(Canvas canvas) {
        Bitmap image = touched ? pressedBitmap : bitmap;
        canvas.drawBitmap(image, left - image.getWidth() / 2f, position - image.getHeight() / 2f, null);
    }
}
