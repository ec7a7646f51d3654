package auth;

import app.lazy.MultiKindHelper;

import com.drarivia.android.careview.CareApplication;

/** Holds the application instance and a shared helper. */
public final class AppContainer {
  public final CareApplication application;
  public final MultiKindHelper cache;

  public AppContainer(CareApplication application) {
    this.application = application;
    this.cache = new MultiKindHelper(8);
  }
}
