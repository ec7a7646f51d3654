package app.callback;

import app.base.Config;

import zh.e2_2;

/**
 * Scoped to one view model lifetime; its providers have no caching, so each get builds a new view
 * model.
 */
public final class ViewModelComponentImpl implements ti.e_2, ui.a_2 {
    public final ApplicationComponentImpl appComponent;
    public final Config sessionHolder;
    public final e2_2 viewModelLifecycle;
    public final ViewModelSwitchingProvider accountFetchProvider;
    public final ViewModelSwitchingProvider whereDoYouNeedCareProvider;
    public final ViewModelSwitchingProvider solmeNixProvider;

    /**
     * The activity retained component is accepted but not stored.
     */
    public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Config config, e2_2 viewModelLifecycle) {
        this.appComponent = applicationComponentImpl;
        this.sessionHolder = config;
        this.viewModelLifecycle = viewModelLifecycle;
        this.accountFetchProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 0);
        this.whereDoYouNeedCareProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 1);
        this.solmeNixProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 2);
    }
}
