package app.care.scheduling.ui.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * A handle of the coachmark's block: its image is drawn centred on (x, y), a touch within the image
 * takes it, and the pressed image is drawn while it is held. mode, the bounds and step are kept as given.
 */
public class DragHandle {
  public final int mode;
  public final int minPosition;
  public final int maxPosition;
  public final int step;
  public final Bitmap image;
  public final Bitmap pressedImage;
  public float x;
  public float y;
  public boolean pressed;

  public DragHandle(Context context, int mode, int minPosition, int maxPosition, int step, int imageRes,
      int pressedImageRes) {
    this.mode = mode;
    this.minPosition = minPosition;
    this.maxPosition = maxPosition;
    this.step = step;
    this.image = BitmapFactory.decodeResource(context.getResources(), imageRes);
    this.pressedImage = BitmapFactory.decodeResource(context.getResources(), pressedImageRes);
  }

  /** Half the image's width. */
  public float getRadius() {
    return image.getWidth() / 2f;
  }

  public boolean contains(float touchX, float touchY) {
    return Math.abs(touchX - x) <= getRadius() && Math.abs(touchY - y) <= image.getHeight() / 2f;
  }

  public void draw(Canvas canvas) {
    Bitmap shown = pressed ? pressedImage : image;
    canvas.drawBitmap(shown, x - shown.getWidth() / 2f, y - shown.getHeight() / 2f, null);
  }
}
