/*
 * Builds the three view models of ViewModelComponentImpl, one index per provider. Each get returns
 * a new view model, while the network objects it pulls come from the application component's
 * single-instance providers. The first get of index 0 or 1 may therefore construct the shared
 * OkHttp, Retrofit or Apollo clients. Index 2 needs only local date validators.
 */
package app.callback;

import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel;
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel;
import com.drarivia.common.viewmodel.AccountFetchViewModel;

import app.account.AccountRepository;
import app.solmenix.ChildValidators;
import dateformat.MonthNotAfterValidator;
import dateformat.ParseableMonthValidator;
import keyset.KeysetWrapper;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import com.apollographql.apollo3.ApolloClient;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ViewModelSwitchingProvider implements javax.inject.Provider {
    public final ApplicationComponentImpl appComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public final int id;

    public ViewModelSwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int i) {
        this.appComponent = applicationComponentImpl;
        this.viewModelComponent = viewModelComponentImpl;
        this.id = i;
    }

    @Override
    public final Object get() {
        int i = this.id;
        ViewModelComponentImpl viewModelComponentImpl = this.viewModelComponent;
        switch (i) {
            case 0:
                // Resolving the repository builds, on first use, the cached client, Retrofit and
                // the web service behind it; the view model itself receives only the dispatcher
                // wrapper.
                AccountRepository accountRepository = (AccountRepository) viewModelComponentImpl.appComponent.webServiceProvider.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                // Follows Dagger's rule that a non-nullable provides method may not yield null,
                // throwing NullPointerException with that message.
                if (ioDispatcher != null) {
                    Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
                    return new AccountFetchViewModel(new KeysetWrapper(ioDispatcher));
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1:
                ApplicationComponentImpl applicationComponentImpl = this.appComponent;
                // Resolves the shared Apollo client, building it and the cached OkHttp client on
                // first call, which fixes its GraphQL endpoint from then on.
                ApolloClient apolloClient = (ApolloClient) applicationComponentImpl.apolloClientProvider.get();
                // A null-check on the platform helper, which must be present even though nothing
                // from it is used here.
                applicationComponentImpl.lifecycleHolder.getClass();
                Intrinsics.checkNotNullParameter(apolloClient, "apolloClient");
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                return new WhereDoYouNeedCareViewModel(new KeysetWrapper(dispatcher));
            case 2:
                viewModelComponentImpl.viewModelLifecycle.getClass();
                Locale locale = Locale.US;
                // Pattern MMyyyy is a two-digit month directly followed by a four-digit year, with
                // no separator.
                DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("MMyyyy", locale);
                Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(...)");
                ParseableMonthValidator parseableMonthValidator = new ParseableMonthValidator(ofPattern);
                DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern("MMyyyy", locale);
                Intrinsics.checkNotNullExpressionValue(ofPattern2, "ofPattern(...)");
                MonthNotAfterValidator monthNotAfterValidator = new MonthNotAfterValidator(ofPattern2);
                // Null-checks the SavedStateHandle, so building fails if the component was created
                // without one.
                viewModelComponentImpl.sessionHolder.getClass();
                return new SolmeNixViewModel(new ChildValidators(parseableMonthValidator, monthNotAfterValidator));
            default:
                // Only indices 0 to 2 exist, matching the three providers that
                // ViewModelComponentImpl creates.
                throw new AssertionError(i);
        }
    }
}
