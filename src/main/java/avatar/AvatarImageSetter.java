/*
 * A suspend lambda of two arguments that, when run, puts a bitmap and an image URL onto an avatar
 * view. `create` makes a fresh copy bound to a new continuation, and `invoke` builds that copy and
 * runs its body at once. The body never suspends.
 */
package avatar;

import function.MethodInvoker;

import android.graphics.Bitmap;

import com.drarivia.patternlib.hoopla.Avatar;

import base.Unit;

import coroutines.Continuation;

import intrinsic.CoroutineSingletons;

import lambda.SuspendLambda;

import result.ResultHelper;

import scope.LaunchScope;

public final class AvatarImageSetter extends SuspendLambda implements MethodInvoker {
    public final Avatar avatar;
    public final Bitmap bitmap;
    public final String imageUrl;

    public AvatarImageSetter(Avatar avatar, Bitmap bitmap, String imageUrl, Continuation continuation) {
        super(2, continuation);
        this.avatar = avatar;
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Bitmap bitmap = this.bitmap;
        String imageUrl = this.imageUrl;
        return new AvatarImageSetter(this.avatar, bitmap, imageUrl, continuation);
    }

    @Override // function.MethodInvoker
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast here and is not passed on, since `create` does not use its first
        // argument.
        AvatarImageSetter avatarImageSetter = (AvatarImageSetter) create((LaunchScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of `invokeSuspend` is dropped; `invoke` always returns `Unit`, whatever the
        // body returned.
        avatarImageSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If `obj` is a failed result, this rethrows its exception before the avatar is touched.
        ResultHelper.throwOnFailure(obj);
        // The bitmap is set before the URL.
        this.avatar.setImageBitmap(this.bitmap);
        this.avatar.setImageUrl(this.imageUrl);
        return Unit.INSTANCE;
    }
}
