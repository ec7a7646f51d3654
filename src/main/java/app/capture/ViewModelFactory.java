/*
 * Builds view models for a ViewModelProvider, giving the stored repository to each
 * ItemListViewModel it creates and rejecting any class it cannot supply.
 */
package app.capture;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import config.SourceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final SourceHolder repository;

    public ViewModelFactory(SourceHolder repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself yields an
        // ItemListViewModel.
        if (modelClass.isAssignableFrom(ItemListViewModel.class)) {
            return (T) new ItemListViewModel(repository);
        }
        // sneakyThrow never returns, and the throw keyword lets the method end without a return
        // value. The checked Exception reaches the caller undeclared.
        throw sneakyThrow(new Exception(
            "Model " + modelClass + " is not supported by this factory"
        ));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
