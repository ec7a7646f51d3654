package login;

import app.core.common.data.SavedLoginInfo;

/** Whether a member is logged in on this device, as the payment flow's end sets it (kept by SavedLoginInfo). */
public final class LoginState {
    private LoginState() {
    }

    public static void setLoggedIn(boolean loggedIn) {
        SavedLoginInfo.instance.setLoggedIn(loggedIn);
    }
}
