/*
 * Component whose loadLocaleAndOffset caches the current UTC offset in minutes, daylight saving
 * included, and a lower-cased language-country tag. The getters call checkInitialized and then
 * return those cached values.
 */
package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Caches the device time zone offset in minutes and the lower-case locale tag. */
public final class DeviceTimeInfo extends BaseComponent {
    public long timezoneOffsetMinutes;
    public String localeTag;
    public AccountManager accountManager;
    public long lastUpdated;
    public Boolean cachedFlag;

    @Override
    public final boolean loadLocaleAndOffset() {
        Calendar now = Calendar.getInstance();
        TimeUnit tz15 = TimeUnit.MINUTES;
        // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET
        int int15 = now.get(Calendar.ZONE_OFFSET);
        int int16 = now.get(Calendar.DST_OFFSET);
        // The millisecond sum is converted with truncation toward zero, e.g. 3,600,000 + 3,600,000
        // ms gives 120 minutes and -12,600,000 + 0 gives -210.
        timezoneOffsetMinutes = tz15.convert(int15 + int16, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Lower-casing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules, such as the Turkish dotless i.
        localeTag = helpers.PreferencesHelper.concat(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
        return false;
    }

    public DeviceTimeInfo(AppMeasurementComponent component) {
        super(component);
    }

    public final long getTimezoneOffsetMinutes() {
        checkInitialized();
        return timezoneOffsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return localeTag;
    }
}
