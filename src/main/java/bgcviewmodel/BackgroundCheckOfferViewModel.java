package bgcviewmodel;

import androidx.lifecycle.ViewModel;

import bgcservice.BackgroundCheckService;

/** The upgrade offer's view model: its repository keeps the service that holds the loaded offer. */
public final class BackgroundCheckOfferViewModel extends ViewModel {
    public final Repository repository = new Repository();

    public static final class Repository {
        public final BackgroundCheckService service = new BackgroundCheckService();
    }
}
