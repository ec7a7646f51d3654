/*
 * Builds ViewModels for a ViewModelProvider, passing the stored repository into a
 * RepositoryViewModel.
 */
package app.capture;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import config.SourceHolder;

public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    public final SourceHolder repository;

    public ViewModelFactory2(SourceHolder repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // isAssignableFrom accepts RepositoryViewModel or any supertype of it, such as ViewModel
        // itself; any other class, including unrelated ViewModels, reaches the throw below with a
        // message naming that class.
        if(modelClass.isAssignableFrom(RepositoryViewModel.class))
            return (T) new RepositoryViewModel(repository);

        throw sneakyThrow(new Exception("Model " + modelClass + " is not supported by this factory"));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
