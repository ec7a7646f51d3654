/*
 * Turns seek bar movement into photo rotation on two photo-editing screens, and shifts a
 * NegativeSeekBar's range for its own listener. Kind 0 drives the ScalePhotoActivity photo view,
 * kind 1 the ImageCropAndRotateActivity view, and any other kind the NegativeSeekBar. On the photo
 * screens, a drag shows a grid overlay and refreshes the base scale when it starts, then rotates
 * the image as progress changes. The overlay is cleared when the drag ends. The activity's binding
 * must be set before the bar is touched, or each callback throws an uninitialized-property
 * exception.
 */
package app.capture;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.SeekBar;

import app.res.AdditionalPetType;

import com.drarivia.common.media.hoopla.ScalePhotoActivity;
import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity;
import com.drarivia.common.media.photoselect.NegativeSeekBar;
import com.drarivia.common.media.photoselect.PinchableImageView;
import com.drarivia.patternlib.PatternLibColors;

import kotlin.jvm.internal.Intrinsics;

import bindings.ActivityBinding;

import photobinding.ScalePhotoBinding;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Holds the activity or NegativeSeekBar that kind names. Every callback casts it to that type,
     * so a mismatched pair fails with ClassCastException.
     */
    public final KeyEvent.Callback target;

    public SeekBarListener(final KeyEvent.Callback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean b) {
        final int kind = this.kind;
        final KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ScalePhotoBinding binding = ((ScalePhotoActivity)target).binding;
                // Progress goes to rotateTo with no scaling or offset.
                if (binding != null) {
                    ((PinchableImageView)binding.photoView).rotateTo(progress);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ActivityBinding binding2 = ((ImageCropAndRotateActivity)target).binding;
                if (binding2 != null) {
                    ((PinchableImageView)binding2.thirdView).rotateTo(progress);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final NegativeSeekBar this$0 = (NegativeSeekBar)target;
                final SeekBar.OnSeekBarChangeListener seekListener = this$0.seekListener;
                if (seekListener != null) {
                    // Shifts the bar's zero-based progress by minValue so the listener can see
                    // negative values. With minValue -45, progress 0 reports -45 and progress 45
                    // reports 0. progressValue is only updated while a listener is attached.
                    this$0.progressValue = this$0.minValue + progress;
                    // Changes are forwarded only while userDragging is false; onStartTrackingTouch
                    // clears that flag.
                    if (!this$0.userDragging) {
                        seekListener.onProgressChanged(seekBar, this$0.progressValue, b);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ScalePhotoActivity scalePhotoActivity = (ScalePhotoActivity)this.target;
                final ScalePhotoBinding binding = scalePhotoActivity.binding;
                if (binding != null) {
                    final PinchableImageView pinchableImageView = (PinchableImageView)binding.photoView;
                    final Context context = pinchableImageView.getContext();
                    // The grid foreground is shown only while the thumb is held;
                    // onStopTrackingTouch replaces it with a transparent drawable.
                    pinchableImageView.setForeground(context.getDrawable(AdditionalPetType.grid));
                    // binding is read and checked again, and updateBaseScale runs once per drag,
                    // before any rotateTo call from that drag.
                    final ScalePhotoBinding binding2 = scalePhotoActivity.binding;
                    if (binding2 != null) {
                        ((PinchableImageView)binding2.photoView).updateBaseScale();
                        // break leaves the switch; the throws below are reached only when a
                        // binding read is null.
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ImageCropAndRotateActivity imageCropAndRotateActivity = (ImageCropAndRotateActivity)this.target;
                final ActivityBinding binding3 = imageCropAndRotateActivity.binding;
                if (binding3 != null) {
                    final PinchableImageView pinchableImageView2 = (PinchableImageView)binding3.thirdView;
                    final Context context2 = pinchableImageView2.getContext();
                    // Same overlay and base-scale steps as kind 0, applied to the crop-and-rotate
                    // view.
                    pinchableImageView2.setForeground(context2.getDrawable(AdditionalPetType.grid));
                    final ActivityBinding binding4 = imageCropAndRotateActivity.binding;
                    if (binding4 != null) {
                        ((PinchableImageView)binding4.thirdView).updateBaseScale();
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final NegativeSeekBar negativeSeekBar = (NegativeSeekBar)this.target;
                // userDragging is cleared when a drag starts, so onProgressChanged keeps
                // forwarding values during the drag.
                negativeSeekBar.userDragging = false;
                final SeekBar.OnSeekBarChangeListener seekListener = negativeSeekBar.seekListener;
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(seekBar);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ScalePhotoBinding binding = ((ScalePhotoActivity)this.target).binding;
                if (binding != null) {
                    final PinchableImageView pinchableImageView = (PinchableImageView)binding.photoView;
                    final Context context = pinchableImageView.getContext();
                    // A transparent drawable replaces the grid, hiding the overlay while a
                    // foreground stays set.
                    pinchableImageView.setForeground(context.getDrawable(PatternLibColors.transparent));
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                final ActivityBinding binding2 = ((ImageCropAndRotateActivity)this.target).binding;
                if (binding2 != null) {
                    final PinchableImageView pinchableImageView2 = (PinchableImageView)binding2.thirdView;
                    final Context context2 = pinchableImageView2.getContext();
                    pinchableImageView2.setForeground(context2.getDrawable(PatternLibColors.transparent));
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // A NegativeSeekBar without a seekListener ignores the end of a drag.
                final SeekBar.OnSeekBarChangeListener seekListener = ((NegativeSeekBar)this.target).seekListener;
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(seekBar);
                    break;
                }
                break;
            }
        }
    }
}
