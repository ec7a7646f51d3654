/*
 * Lazily created singleton holding profile and payout strings. Its static reset removes the cached
 * "profile" response under the "BackupCareManager" key and deletes bookingHelper.txt from app
 * storage.
 */
package app.member;

import android.content.Context;

import app.attribute.result.ResponseCache;
import logging.ErrorLogger;
import app.resources.CareBaseApplication;

public final class BackupCareManager {
    public static BackupCareManager instance;
    public String profileId;
    public String profileName;
    /** the last digits of the payout bank account and the payout method, from the account answer */
    public String accountLastFour;
    public String paymentMethod;

    public static void clearBookingProfile() {
        // The cache entry is removed first, so it is gone even if the file deletion below fails.
        ResponseCache.getInstance().remove2("BackupCareManager", "profile");
        Context applicationContext = CareBaseApplication.application.getApplicationContext();
        try {
            // Any exception from the deletion is logged and swallowed, so the reset never throws
            // to its caller.
            applicationContext.deleteFile("bookingHelper.txt");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static BackupCareManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the locked check
        // stops two threads from both constructing one.
        if (instance == null) {
            synchronized (BackupCareManager.class) {
                if (instance == null) {
                    instance = new BackupCareManager();
                }
            }
        }
        return instance;
    }
}
