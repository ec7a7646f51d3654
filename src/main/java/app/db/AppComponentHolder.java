package app.db;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;

import app.di.AppComponent;
import app.logging2.FeatureFlagComponent;
import app.network.NetworkEntryPoint;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobKt;

/**
 * Process-wide holder for the components the application builds at start, with static helpers.
 */
public final class AppComponentHolder {
    public static AppComponent appComponent;
    public static FeatureFlagComponent featureFlagComponent;
    public static NetworkEntryPoint networkComponent;
    /** The job under which app-wide scopes (the force-upgrade check's) run; a failing child does not cancel the others. */
    public static final CoroutineContext jobContext = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);

    /**
     * The Compose key for an Android key code: the code in the upper 32 bits.
     */
    public static long keyOf(int keyCode) {
        return ((long) keyCode) << 32;
    }

    public static Serializable getSerializable(Bundle bundle, String key, Class clazz) {
        return BundleCompat.getSerializable(bundle, key, clazz);
    }

    public static android.os.Parcelable getParcelableCompat(Bundle bundle, String key, Class clazz) {
        return (android.os.Parcelable) BundleCompat.getParcelable(bundle, key, clazz);
    }

    public static Serializable readSerializable(Bundle bundle, String key, Class clazz) {
        return BundleCompat.getSerializable(bundle, key, clazz);
    }

    public static Serializable getSerializableExtra(Intent intent, String key, Class clazz) {
        return IntentCompat.getSerializableExtra(intent, key, clazz);
    }

    public static Serializable getSerializableCompat(Intent intent, String key, Class clazz) {
        return IntentCompat.getSerializableExtra(intent, key, clazz);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Cancels the job of the given coroutine context and with it its children.
     */
    public static void cancel(CoroutineContext context) {
        JobKt.cancel(context, null);
    }

    /**
     * Sets up the media viewer's photo pager for the seeker seekerId's photos: the viewer fragment
     * restored from the saved state (or the layout) is kept, else a new one is added with the
     * binding's open transaction; the page indicator shows with two photos or more.
     */
    public static void bind(int seekerId, com.drarivia.common.media.MediaViewerActivity activity, DualLargeButtonBinding binding) {
        androidx.fragment.app.FragmentManager fm = binding.fragmentManager;
        app.camera.MediaViewerFragment fragment = binding.savedState == null
                ? (app.camera.MediaViewerFragment) fm.findFragmentById(app.res.ViewIds.media_viewer_fragment)
                : (app.camera.MediaViewerFragment) fm.getFragment(binding.savedState, app.camera.MediaViewerFragment.class.getName());
        if (fragment == null) {
            fragment = new app.camera.MediaViewerFragment();
            Bundle args = new Bundle();
            args.putBoolean("showPageIndicator", activity.photosCount > 1);
            args.putInt("SeekerId", seekerId);
            fragment.setArguments(args);
            binding.transaction.add(app.res.ViewIds.media_viewer_fragment, fragment, "MediaViewerFragment");
            binding.transaction.commit();
        }
        activity.mediaViewerFragment = fragment;
    }

    /** The member's primary photo among the photos, or null when none is primary (the photo viewer opens on it). */
    public static app.member.ProfilePhoto findPrimaryPhoto(java.util.List<app.member.ProfilePhoto> photos) {
        for (app.member.ProfilePhoto photo : photos) {
            if (photo.isPrimary) {
                return photo;
            }
        }
        return null;
    }

    /**
     * The age groups a request's children are in, as text: "Newborn, Toddler and Teen" with the joining word given;
     * one group alone is its name.
     */
    public static String formatAgeGroups(java.util.List<com.drarivia.scheduling.lead.data.AgeGroup> groups,
                                         java.lang.ref.WeakReference<android.content.Context> context, String and) {
        android.content.Context c = context.get();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.drarivia.scheduling.lead.data.AgeGroup group : groups) {
            String name = "age_group_" + group.name().toLowerCase(java.util.Locale.ROOT);
            int id = c == null ? 0 : c.getResources().getIdentifier(name, "string", c.getPackageName());
            names.add(id == 0 ? group.name() : c.getString(id));
        }
        if (names.size() < 2) {
            return names.isEmpty() ? "" : names.get(0);
        }
        return android.text.TextUtils.join(", ", names.subList(0, names.size() - 1)) + " " + and + " " + names.get(names.size() - 1);
    }
}
