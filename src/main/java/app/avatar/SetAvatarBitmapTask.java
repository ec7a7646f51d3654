/*
 * Coroutine body that, when run, sets the captured bitmap and then its URL on the avatar. A caller
 * runs it through invoke, which calls create to bind the three captured values to the given
 * continuation and then runs invokeSuspend with Unit. The body never suspends, so it finishes
 * within that one call.
 */
package app.avatar;

import android.graphics.Bitmap;

import com.drarivia.patternlib.hoopla.Avatar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that puts a loaded bitmap and its URL on an avatar; it is launched on the main
 * dispatcher when the bitmap arrives on another thread.
 */
public final class SetAvatarBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Avatar avatar;
    public final Bitmap bitmap;
    public final String imageUrl;

    public SetAvatarBitmapTask(Avatar avatar, Bitmap bitmap, String imageUrl, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, continuation);
        this.avatar = avatar;
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetAvatarBitmapTask(this.avatar, this.bitmap, this.imageUrl, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetAvatarBitmapTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so the avatar is left unchanged.
        ResultKt.throwOnFailure(result);
        this.avatar.setImageBitmap(this.bitmap);
        this.avatar.setImageUrl(this.imageUrl);
        return Unit.INSTANCE;
    }
}
