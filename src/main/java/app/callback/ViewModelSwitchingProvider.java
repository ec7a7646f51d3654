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

import om.m0_2;

/**
 * Builds the view models for one ViewModelComponentImpl; ids 0 to 2 match the providers created
 * there.
 */
public final class ViewModelSwitchingProvider implements oj.a_2 {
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
                // Fetches the shared account repository from the application component, so it
                // outlives this view model scope.
                AccountRepository accountRepository = (AccountRepository) viewModelComponentImpl.appComponent.webServiceProvider.get();
                vm.e_2 ioDispatcher = m0_2.b;
                // A null dispatcher is reported as a provider contract failure rather than passed
                // into the view model.
                if (ioDispatcher != null) {
                    tc.b_2.m(accountRepository, "accountRepository");
                    return new AccountFetchViewModel(new KeysetWrapper(ioDispatcher));
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1:
                ApplicationComponentImpl applicationComponentImpl = this.appComponent;
                m5.a_2 apolloClient = (m5.a_2) applicationComponentImpl.apolloClientProvider.get();
                applicationComponentImpl.lifecycleHolder.getClass();
                tc.b_2.m(apolloClient, "apolloClient");
                vm.e_2 dispatcher = m0_2.b;
                tc.b_2.m(dispatcher, "dispatcher");
                return new WhereDoYouNeedCareViewModel(new KeysetWrapper(dispatcher));
            case 2:
                viewModelComponentImpl.viewModelLifecycle.getClass();
                Locale locale = Locale.US;
                // Both validators read months as two-digit month then four-digit year, for example
                // "032024" for March 2024; Locale.US keeps parsing independent of device locale.
                DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("MMyyyy", locale);
                tc.b_2.l(ofPattern, "ofPattern(...)");
                ParseableMonthValidator parseableMonthValidator = new ParseableMonthValidator(ofPattern);
                DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern("MMyyyy", locale);
                tc.b_2.l(ofPattern2, "ofPattern(...)");
                MonthNotAfterValidator monthNotAfterValidator = new MonthNotAfterValidator(ofPattern2);
                viewModelComponentImpl.sessionHolder.getClass();
                return new SolmeNixViewModel(new ChildValidators(parseableMonthValidator, monthNotAfterValidator));
            default:
                throw new AssertionError(i);
        }
    }
}
