/*
 * Shows a tips-and-rules overlay and remembers, per member, whether the tips were shown. onCreate
 * loads a JSON array of per-member entries from preferences into tutorialStates and finds the
 * current member's entry. showTips marks the tutorial shown, and saveTutorialState writes the
 * whole list back. showTips and showRules need the views and tips that onCreateView sets up, and
 * each listener call happens only when a listener is set.
 */
package com.drarivia.common.media;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.camera.TutorialCallbacks;
import app.camera.TutorialClickListener;
import app.camera.VideoTutorialState;
import app.member.SessionState;
import app.prefs.PreferencesHelper;
import app.res.ArrayIds;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;
import app.resources.CareBaseApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTutorialFragment extends Fragment {

    public TutorialCallbacks listener;
    public String sampleVideoUrl;
    public String sampleVideoThumbnailUrl;
    public String[] tips;
    /**
     * This is an index into tips, which onCreateView fills from a string array; showTips reads
     * tips[tipIndex], so the index must stay below the array's length.
     */
    public int tipIndex = 0;
    public boolean tutorialShown = false;
    /**
     * Position in tutorialStates of the current member's entry; -1 means none is known, which
     * makes saveTutorialState append a new one.
     */
    public int providerIndex = -1;
    public JSONArray tutorialState;
    public View rootView;
    public TextView okButton;
    public boolean showingRules;
    /**
     * Holds one JSONObject per stored member entry, in the order they are written back to
     * preferences.
     */
    public final ArrayList tutorialStates = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not created again on configuration changes, so tutorialShown,
        // providerIndex and the loaded list survive without re-reading preferences.
        setRetainInstance(true);

        String tutorialStateJson = CareBaseApplication.getPreferences().getString("tutorial_shown", "");
        // An empty or missing preference leaves the list empty and providerIndex at -1.
        boolean showTutorial = tutorialStateJson.equals("") == false;
        if(showTutorial) {
            try {
                tutorialState = new JSONArray(tutorialStateJson);

                for(int i = 0; i < this.tutorialState.length(); i++) {
                    final VideoTutorialState state = new VideoTutorialState((JSONObject) tutorialState.get(i));
                    // The loop does not stop on a match, so if several entries share this member
                    // id, the last one sets tutorialShown and providerIndex.
                    if(state.providerId == ((SessionState) SessionState.getInstance()).getMemberId()) {
                        tutorialShown = state.tutorialShownFirstTime;
                        providerIndex = i;
                    }

                    tutorialStates.add(state.toJson());
                }

            } catch (JSONException e) {
                // A parse error ends the loop, and entries added before it stay in the list.
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        tips = getResources().getStringArray(ArrayIds.tips);

        // The view is inflated with no parent, so no container's layout parameters are applied to
        // the root.
        rootView = inflater.inflate(DismissAnimationListener.video_tutorial_layout, null);
        TextView skipText = (TextView) rootView.findViewById(ViewIds.skip_text);
        TextView watchVideoText = (TextView) rootView.findViewById(ViewIds.watch_video_text);
        okButton = (TextView) rootView.findViewById(ViewIds.ok_button);

        StringBuilder skipAheadText = new StringBuilder();
        skipAheadText.append(" ").append(getResources().getString(StringResources.skip_ahead));
        skipText.setText(skipAheadText);

        // Each control gets a TutorialClickListener with its own kind number, and the whole
        // overlay gets kind 6 in showTips or kind 5 in showRules.
        okButton.setOnClickListener(new TutorialClickListener(this, 0));
        watchVideoText.setOnClickListener(new TutorialClickListener(this, 1));
        skipText.setOnClickListener(new TutorialClickListener(this, 2));
        rootView.findViewById(ViewIds.lets_go_button).setOnClickListener(new TutorialClickListener(this, 3));
        rootView.findViewById(ViewIds.skip_to_video_button).setOnClickListener(new TutorialClickListener(this, 4));

        return rootView;
    }

    public final void hideOverlay() {
        rootView.setVisibility(View.GONE);

        rootView.setClickable(false);

        showingRules = false;

        if(listener != null) {
            listener.onTutorialClose();
        }
    }

    public final void showTips() {
        rootView.findViewById(ViewIds.video_rules_layout).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.tips_layout).setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.skip_text).setVisibility(View.VISIBLE);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        fadeIn.setDuration(700);
        fadeIn.start();

        TextView tipText = (TextView) rootView.findViewById(ViewIds.tip);
        tipText.setText(tips[tipIndex]);

        // This is set before saving, so the stored entry records that the tips were shown and a
        // later onCreate for this member reads tutorialShown as true.
        tutorialShown = true;
        rootView.setOnClickListener(new TutorialClickListener(this, 6));

        saveTutorialState();

        if(listener != null) {
            listener.onTutorialSkip();
        }
    }

    public final void showRules() {
        showingRules = true;
        rootView.setVisibility(View.VISIBLE);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        fadeIn.setDuration(700);
        fadeIn.start();

        rootView.findViewById(ViewIds.video_rules_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.tips_layout).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.skip_text).setVisibility(View.GONE);
        rootView.setOnClickListener(new TutorialClickListener(this, 5));
    }

    /**
     * Writes the current member's entry into tutorialStates with retakeCount reset to 0, then
     * stores the whole list as a JSON array string under "tutorial_shown".
     */
    public final void saveTutorialState() {
        if(providerIndex == -1) {
            final long memberId = ((SessionState) SessionState.getInstance()).getMemberId();
            final boolean tutorialShownFirstTime = tutorialShown;

            final JSONObject state = new JSONObject();
            try {
                state.put("providerId", memberId);
                state.put("retakeCount", 0);
                state.put("tutorialShownFirstTime", tutorialShownFirstTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tutorialStates.add(state);

            // The scan stops at the first entry whose providerId equals the member id. With no
            // earlier match that is the entry just appended, so providerIndex becomes size - 1:
            // for example 2 when the list held two entries before.
            for(int i = 0; i < tutorialStates.size(); i++) {
                try {
                    long _memberId = ((JSONObject)tutorialStates.get(i)).getLong("providerId");
                    if(_memberId == ((SessionState) SessionState.getInstance()).getMemberId()){
                        providerIndex = i;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The entry is rebuilt from its stored JSON so that tutorialShownFirstTime and
            // retakeCount can be set before it is written back.
            final VideoTutorialState tutorial = new VideoTutorialState((JSONObject) tutorialStates.get(providerIndex));
            tutorial.tutorialShownFirstTime = tutorialShown;
            tutorial.retakeCount = 0;

            // Removing and re-adding moves the entry to the end of the list, so providerIndex
            // is moved to that last position as well.
            tutorialStates.remove(providerIndex);
            // The removal above is passed an int, so ArrayList drops the entry by position, not by
            // matching value.
            tutorialStates.add(tutorial.toJson());
            providerIndex = tutorialStates.size() - 1;
        }

        // The array built from the list is the string that onCreate parses back on the next load.
        tutorialState = new JSONArray(tutorialStates);
        // commit() writes to storage before returning, so the flag is saved even if the process
        // ends soon after.
        PreferencesHelper.getEditor(CareBaseApplication.application).putString("tutorial_shown", tutorialState.toString()).commit();
    }
}
