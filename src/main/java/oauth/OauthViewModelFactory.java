/*
 * Supplies OauthViewModel instances bound to the given Application; create ignores the requested
 * class, so any request made through this factory gets a new OauthViewModel.
 */
package oauth;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class OauthViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public OauthViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return new OauthViewModel(this.application);
    }
}
