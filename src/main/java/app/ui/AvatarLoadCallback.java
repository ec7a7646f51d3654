/*
 * Receives a loaded bitmap for an Avatar view and applies it together with the image URL it came
 * from. Mode 0 sets both directly on the calling thread. Any other mode launches a
 * SetAvatarBitmapTask coroutine in a scope built on the main dispatcher. Load failures are
 * ignored.
 */
package app.ui;

import android.graphics.Bitmap;

import app.avatar.SetAvatarBitmapTask;
import app.db.DialogHelper;
import com.drarivia.patternlib.BitmapCallback;
import com.drarivia.patternlib.hoopla.Avatar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AvatarLoadCallback implements BitmapCallback {
    /**
     * 0 applies the bitmap directly; any other value goes through the coroutine path.
     */
    public final int mode;
    public final Avatar avatar;
    public final String imageUrl;

    @Override
    public final void onLoadFailed(int i) {
    }

    public AvatarLoadCallback(Avatar avatar, String str, int mode) {
        this.mode = mode;
        this.avatar = avatar;
        this.imageUrl = str;
    }

    @Override
    public final void onBitmapReady(int i, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                this.avatar.setImageBitmap(bitmap);
                this.avatar.setImageUrl(this.imageUrl);
                return;
            default:
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Applies the bitmap from a coroutine on the main dispatcher
                BuildersKt.launch(DialogHelper.createScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAvatarBitmapTask(this.avatar, bitmap, this.imageUrl, null));
                return;
        }
    }
}
