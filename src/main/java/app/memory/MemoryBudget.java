/*
 * Splits device memory between a pixel pool and a cache, sized in whole-screen units at four bytes
 * per pixel. The cache targets two screens and the pool targets the configured number of screens.
 * If both fit within the memory ceiling minus the reserved space, they get their full targets;
 * otherwise the available space is shared in the same ratio.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import app.cache.MemorySizeConfig;

public final class MemoryBudget {
    public int poolSize;
    public int cacheSize;
    public int reservedSize;

    public MemoryBudget() {
        this.poolSize = 0;
        this.cacheSize = 0;
        this.reservedSize = 0;
    }

    public MemoryBudget(MemorySizeConfig config) {
        super();
        Context context = config.context;
        ActivityManager activityManager = config.activityManager;
        // Low-RAM devices reserve 2 MiB, other devices 4 MiB.
        int reserved = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        this.reservedSize = reserved;
        // The ceiling is a fraction of the memory class, which is given in MiB. For example, 256
        // MiB at 0.4 gives 107374182 bytes.
        int maxSize = Math.round(activityManager.getMemoryClass() * 1048576 * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics)config.screenDimensions.displayMetrics;
        // For example, 1080 × 2400 × 4 gives 10368000 bytes for one screen.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        float poolScreens = config.poolScreens;
        int poolTarget = Math.round(screenSize * poolScreens);
        int cacheTarget = Math.round(screenSize * 2.0f);
        int available = maxSize - reserved;
        // With 4 pool screens, the 20736000-byte cache plus the 41472000-byte pool fit within
        // 103179878 available bytes, so both keep their full targets.
        if (cacheTarget + poolTarget <= available) {
            this.cacheSize = cacheTarget;
            this.poolSize = poolTarget;
        } else {
            // Split the available memory proportionally between cache and pool.
            float screenPart = available / (poolScreens + 2.0f);
            this.cacheSize = Math.round(2.0f * screenPart);
            this.poolSize = Math.round(screenPart * poolScreens);
        }
        // Runs only when debug logging is enabled for this tag (3 is Log.DEBUG), and changes no
        // field.
        if (Log.isLoggable((String)"MemorySizeCalculator", (int)3)) {
            Formatter.formatFileSize(context, (long)this.cacheSize);
            Formatter.formatFileSize(context, (long)this.poolSize);
            Formatter.formatFileSize(context, (long)reserved);
            Formatter.formatFileSize(context, (long)maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
