/*
 * Acts as one callback object for many listener interfaces: the constructor fixes the int kind and
 * stores a target object, and each method casts target to the type it needs and works on it. Where
 * kind decides the behaviour (key mapping, delete-response handling, popover buttons), a switch
 * picks the branch; every other method ignores kind and relies on the caller having built the
 * receiver around the right target. Pairing a method with a receiver whose target has a different
 * type fails with ClassCastException at the first cast. Targets range from server-response
 * consumers (activities, fragments, a calendar manager) to a parcel decoded from Base64, a list
 * used as a stack, cascading-menu state and a RecyclerView layout manager.
 */
package app.core2;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppContextHolder;
import app.base.ActivityCallbacks;
import app.base.BaseActivity;

import app.camera.AppUtils;
import app.camera.DeleteConfirmHandler;
import app.ui.Marker;
import app.camera.VideoDeleteConfirmListener;
import app.camera.VideoRecorderCamera;
import app.camera.VideoViewerFragment;
import com.drarivia.common.media.MediaViewerActivity;
import com.drarivia.common.media.SampleVideoActivity;
import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareToast;
import com.drarivia.patternlib.LinkCallback;
import com.drarivia.patternlib.ListHost;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;
import com.drarivia.patternlib.ResultListener2;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.patternlib.TooltipFragment;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;
import com.drarivia.sdk.careui.dialogs.ValueListener;
import com.drarivia.sdk.careui.views.CareTimePicker;
import com.drarivia.sdk.careui.views.PickerView;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;
import app.util.compose.ComposeUtils;
import compose.MappedKeys;
import app.db.AppComponentHolder;
import input.KeyEventWrapper;
import input.KeyMatcher;
import app.vision.LocationTracker;
import app.vision.ShakeListener;
import app.member.SessionState;
import app.member.SiftMarker;
import app.task.DispatchRunnable;
import app.task.MenuHolder;
import app.task.MenuPopup;
import app.ui.ImageSource;
import app.ui.PhotoChangeType;
import app.ui.PhotoViewerFragment;
import popup.ClickForwarder;
import app.attribute.result.ListenerCallback;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.reflect.BitMath;
import units.ShiftMath;
import units.UnitTypes;
import widgets.ValueSetter;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback receiver; {@link #kind} selects the behaviour of the methods used by several callers.
 */
public class ResponseReceiver
        implements ResultListener2,
        ListHost, ValueListener,
        LinkCallback, ListenerCallback,
        ResponseCallback, ShakeListener,
        ValueSetter, ActivityCallbacks,
        SiftMarker, ResultListener, app.member.ResultListener, app.member.ResultCallback2 {

    /**
     * Fixed at construction and read only by mapKeyEvent, handleResponse and onResult(PopoverView,
     * ButtonType); for example, kind 15 in the popover callback only dismisses, while any other
     * kind runs the helper first.
     */
    public final int kind;
    /**
     * Public and reassignable, so its runtime type is whatever the creating or later assigning
     * code put there; each method assumes one specific type.
     */
    public Object target;

    /**
     * Stores the instance as given; nothing checks that its type matches what the methods used for
     * this kind will cast it to.
     */
    public ResponseReceiver(Object instance, int i) {

        kind = i;
        target = instance;
    }

    public ResponseReceiver(int i) {
        kind = i;
        // The nested checks give 4 an ArrayList (used by addItem and removeLast), 12 an
        // ArrayDeque, and every other value a state holder starting at null.
        if(i != 4) {
            if(i != 12) {
                // The structural equality policy makes the state treat a new value equal by
                // equals() to the current one as no change.
                target = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                return;
            }
            target = new ArrayDeque();
            return;
        }
        target = new ArrayList();
    }

    /**
     * Always kind 5; the string must be Base64 of previously marshalled parcel bytes, and
     * malformed Base64 makes Base64.decode throw IllegalArgumentException before any reading.
     */
    public ResponseReceiver(String parcelledString) {
        kind = 5;
        // The pooled parcel becomes the target, so dataAvailable, readFloat2 and readLongValue all
        // read from it and share one read position.
        Parcel parcel = Parcel.obtain();
        target = parcel;
        byte[] bytes = Base64.decode(parcelledString, 0);
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the position at the end of the data; rewinding to 0 lets the first
        // read start at the first stored value.
        parcel.setDataPosition(0);
    }

    /**
     * Only an OK response is parsed and logged; the final status, possibly downgraded, is always
     * handed to the CalendarManager target, so it sees failures as well as successes.
     */
    @Override
    public void onResponse(JSONObject response, ServerStatus serverStatus, String s1, String s2) {
        if(serverStatus == ServerStatus.OK) {
            try {
                // A missing or non-object "data" entry throws JSONException here and turns the
                // status into INVALID_SERVER_RESPONSE.
                response = response.getJSONObject("data");
                CalendarManager calendarManager = CalendarManager.instance;
                // The timestamp is read only so that its absence throws; the value itself is not
                // kept.
                response.getString("lastUpdatedTimeStamp");
                calendarManager.getClass();
            }
            catch(JSONException e) {
                serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
            }
            // The event log is written on the OK branch even when parsing has just downgraded the
            // status, because logging sits after the catch.
            Context appContext = AppContextHolder.context;
            ArrayList params = new ArrayList();
            // The session parameter takes the auth token of the current session singleton at the
            // moment of the response.
            params.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
            params.add(new EventLogger.Param("type", "event"));
            params.add(new EventLogger.Param("eventType", "Action"));
            params.add(new EventLogger.Param("eventName", "calDelete"));
            EventLoggerService.enqueueWrite(AppContextHolder.context, params);
        }
        ((CalendarManager)target).handleStatus(serverStatus);
    }

    /**
     * Number of bytes left between the current read position and the end of the parcel data.
     */
    public int dataAvailable() {
        return ((Parcel)target).dataAvail();
    }

    public float readFloat2() {
        return ((Parcel)target).readFloat();
    }

    /**
     * Trace: a type byte of 2 gives 0x200000000 (2 shifted left by 32) and the following float is
     * packed with it; a byte of 5 gives 0, and ShiftMath.NONE returns without reading a float.
     */
    public long readLongValue() {
        // A type byte of 1 or 2 selects the unit type; anything else means no value.
        byte b = ((Parcel)target).readByte();
        // Starts at the value for a type byte of 1, so only the other two cases need assigning.
        long unitType = 0x100000000L;
        if(b != 1) {
            unitType = b == 2 ? 0x200000000L : 0L;
        }
        // The float is read only when a unit type was found, so a no-value entry leaves the next
        // value right after its type byte.
        return UnitTypes.same(unitType, 0L) ? ShiftMath.NONE : BitMath.pack(this.readFloat2(), unitType);
    }

    /**
     * Returns target whatever kind is, since the case 0 branch and the fallback return the same
     * field.
     */
    public Object getTarget() {
        switch(kind) {
            case 0: {
                return target;
            }
        }
        return target;
    }

    /**
     * For kind 0 target is a predicate over the wrapped event; for any other kind target is
     * another receiver that gets every event this one does not map, which lets a receiver of the
     * default kind chain to a kind 0 one.
     */
    public KeyCommand mapKeyEvent(KeyEvent nativeKeyEvent) {
        switch(kind) {
            case 0: {
                Function1 predicate = (Function1)target;
                KeyCommand command = null;
                // The predicate plus Shift is tested first: with the undo key it gives REDO, and
                // any other key returns null without trying the copy, paste and cut table below.
                if(((Boolean)predicate.invoke(new KeyEventWrapper(nativeKeyEvent))).booleanValue() && nativeKeyEvent.isShiftPressed()) {
                    long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                    if(KeyMatcher.matches(key, MappedKeys.UNDO_KEY)) {
                        command = KeyCommand.REDO;
                    }
                }
                else if(((Boolean)predicate.invoke(new KeyEventWrapper(nativeKeyEvent))).booleanValue()) {
                    // Reached when the predicate holds without Shift; the predicate runs a second
                    // time on a fresh wrapper, and both COPY_KEY and INSERT_KEY give COPY.
                    long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                    if(KeyMatcher.matches(key, MappedKeys.COPY_KEY) || KeyMatcher.matches(key, MappedKeys.INSERT_KEY)) {
                        command = KeyCommand.COPY;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.PASTE_SHORTCUT_KEY)) {
                        command = KeyCommand.PASTE;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.CUT_SHORTCUT_KEY)) {
                        command = KeyCommand.CUT;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.SELECT_ALL_KEY)) {
                        command = KeyCommand.SELECT_ALL;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.UNDO_KEY)) {
                        command = KeyCommand.UNDO;
                    }
                }
                else if(!nativeKeyEvent.isCtrlPressed()) {
                    // Reached only when the predicate rejects the event and Ctrl is up; with Ctrl
                    // down and the predicate false the result stays null.
                    if(nativeKeyEvent.isShiftPressed()) {
                        long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                        if(KeyMatcher.matches(key, MappedKeys.DIRECTION_LEFT)) {
                            command = KeyCommand.SELECT_LEFT_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_RIGHT)) {
                            command = KeyCommand.SELECT_RIGHT_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_UP)) {
                            command = KeyCommand.SELECT_UP;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_DOWN)) {
                            command = KeyCommand.SELECT_DOWN;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.PAGE_UP)) {
                            command = KeyCommand.SELECT_PAGE_UP;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.PAGE_DOWN)) {
                            command = KeyCommand.SELECT_PAGE_DOWN;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.MOVE_HOME)) {
                            command = KeyCommand.SELECT_LINE_START;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.MOVE_END)) {
                            command = KeyCommand.SELECT_LINE_END;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.INSERT_KEY)) {
                            // Shift with the insert key pastes, while INSERT_KEY under the
                            // predicate copies.
                            command = KeyCommand.PASTE;
                        }
                    }
                    else {
                        // No modifier is tested on this path besides Ctrl and Shift, so, for
                        // example, Alt with the left arrow still maps to LEFT_CHAR.
                        long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                        if(KeyMatcher.matches(key, MappedKeys.DIRECTION_LEFT)) {
                            command = KeyCommand.LEFT_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_RIGHT)) {
                            command = KeyCommand.RIGHT_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_UP)) {
                            command = KeyCommand.UP;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_DOWN)) {
                            command = KeyCommand.DOWN;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.PAGE_UP)) {
                            command = KeyCommand.PAGE_UP;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.PAGE_DOWN)) {
                            command = KeyCommand.PAGE_DOWN;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.MOVE_HOME)) {
                            command = KeyCommand.LINE_START;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.MOVE_END)) {
                            command = KeyCommand.LINE_END;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.ENTER)) {
                            command = KeyCommand.NEW_LINE;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.BACKSPACE)) {
                            command = KeyCommand.DELETE_PREV_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.DELETE)) {
                            command = KeyCommand.DELETE_NEXT_CHAR;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.PASTE_KEY)) {
                            command = KeyCommand.PASTE;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.CUT_KEY)) {
                            command = KeyCommand.CUT;
                        }
                        else if(KeyMatcher.matches(key, MappedKeys.TAB)) {
                            command = KeyCommand.TAB;
                        }
                    }
                }
                return command;
            }
            // Maps word and paragraph moves, then falls back to target; for example, Ctrl with the
            // left arrow gives LEFT_WORD directly, while Shift with the left arrow matches nothing
            // here and is passed on.
            default: {
                KeyCommand command = null;
                // Ctrl plus Shift must be tested before Ctrl alone, otherwise Ctrl+Shift+Right
                // would become RIGHT_WORD instead of SELECT_RIGHT_WORD.
                if(nativeKeyEvent.isShiftPressed() && nativeKeyEvent.isCtrlPressed()) {
                    long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                    if(KeyMatcher.matches(key, MappedKeys.DIRECTION_LEFT)) {
                        command = KeyCommand.SELECT_LEFT_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_RIGHT)) {
                        command = KeyCommand.SELECT_RIGHT_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_UP)) {
                        command = KeyCommand.SELECT_PREV_PARAGRAPH;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_DOWN)) {
                        command = KeyCommand.SELECT_NEXT_PARAGRAPH;
                    }
                }
                else if(nativeKeyEvent.isCtrlPressed()) {
                    long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                    if(KeyMatcher.matches(key, MappedKeys.DIRECTION_LEFT)) {
                        command = KeyCommand.LEFT_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_RIGHT)) {
                        command = KeyCommand.RIGHT_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_UP)) {
                        command = KeyCommand.PREV_PARAGRAPH;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DIRECTION_DOWN)) {
                        command = KeyCommand.NEXT_PARAGRAPH;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DELETE_BACK_KEY)) {
                        // DELETE_BACK_KEY is matched before BACKSPACE, so a key matching both
                        // gives DELETE_PREV_CHAR rather than DELETE_PREV_WORD.
                        command = KeyCommand.DELETE_PREV_CHAR;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DELETE)) {
                        command = KeyCommand.DELETE_NEXT_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.BACKSPACE)) {
                        command = KeyCommand.DELETE_PREV_WORD;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.DESELECT_KEY)) {
                        command = KeyCommand.DESELECT;
                    }
                }
                else if(nativeKeyEvent.isShiftPressed()) {
                    long key = AppComponentHolder.keyOf(nativeKeyEvent.getKeyCode());
                    if(KeyMatcher.matches(key, MappedKeys.MOVE_HOME)) {
                        command = KeyCommand.SELECT_HOME;
                    }
                    else if(KeyMatcher.matches(key, MappedKeys.MOVE_END)) {
                        command = KeyCommand.SELECT_END;
                    }
                }
                // Unhandled keys fall through to the wrapped mapping.
                return command == null ? ((ResponseReceiver)target).mapKeyEvent(nativeKeyEvent) : command;
            }
        }
    }

    /**
     * With addItem this treats the ArrayList of a kind 4 receiver as a stack; on an empty list the
     * index is -1 and remove throws IndexOutOfBoundsException.
     */
    public Object removeLast() {
        return ((ArrayList)target).remove(((ArrayList)target).size() - 1);
    }

    public void addItem(Object value) {
        ((ArrayList)target).add(value);
    }

    /**
     * Kind 0 targets a delete-confirm listener holding an activity, kind 1 a handler holding a
     * viewer fragment, and every other kind a video viewer fragment that only reacts to failure.
     */
    public void handleResponse(ServerStatus serverStatus, String statusMessage) {
        switch(kind) {
            case 0: {
                if(serverStatus != ServerStatus.OK) {
                    AppUtils.showAlert(((VideoDeleteConfirmListener)target).activity.getString(app.res.StringResources.video_deletion_failed), statusMessage, ((VideoDeleteConfirmListener)target).activity);
                }
                else {
                    // The provider's cached profile is cleared before the activity finishes, while
                    // its providerId is still readable.
                    ComposeUtils.deleteProfileCache(((VideoDeleteConfirmListener)target).activity.providerId);
                    MediaViewerActivity mediaViewerActivity = ((VideoDeleteConfirmListener)target).activity;
                    // Result code 3000 tells the launching screen that the delete succeeded; kind
                    // 1 reports the same code through the fragment's activity.
                    mediaViewerActivity.setResult(3000);
                    mediaViewerActivity.finish();
                }
                return;
            }
            case 1: {
                if(serverStatus != ServerStatus.OK) {
                    AppUtils.showAlert(((DeleteConfirmHandler)target).viewer.getString(app.res.StringResources.video_deletion_failed), statusMessage, ((DeleteConfirmHandler)target).viewer.getActivity());
                }
                else {
                    ((DeleteConfirmHandler)target).viewer.getActivity().setResult(3000);
                    ((DeleteConfirmHandler)target).viewer.getActivity().finish();
                }
                return;
            }
            // On success nothing happens for this kind; only a failure shows an alert with the
            // server's message.
            default: {
                if(serverStatus != ServerStatus.OK) {
                    Fragment fragment = (VideoViewerFragment)target;
                    AppUtils.showAlert(fragment.getString(app.res.StringResources.validating_video_view_failed), statusMessage, fragment.getActivity());
                }
            }
        }
    }

    /**
     * Matches wrapBytes, which returns a ByteBuffer.
     */
    public Class getBufferType() {
        return ByteBuffer.class;
    }

    /**
     * On OK the second argument is stored in videoUrl and the third in thumbnailUrl before
     * loadVideoPlayer runs, so the player sees both fields already set.
     */
    public void onResult(ServerStatus serverStatus, String thumbUrl, String mediaUrl, String extra) {
        if(serverStatus == ServerStatus.OK) {
            ((SampleVideoActivity)target).videoUrl = thumbUrl;
            ((SampleVideoActivity)target).thumbnailUrl = mediaUrl;
            ((SampleVideoActivity)target).loadVideoPlayer();
        }
        else {
            AppUtils.showAlert(((SampleVideoActivity)target).getString(app.resources.StringResources.message_error), ((SampleVideoActivity)target).getString(app.res.StringResources.no_sample_video_message), ((SampleVideoActivity)target));
        }
    }

    /**
     * Clears every pending callback on the handler (a null token matches all), finds the holder
     * whose presenter is this menu and posts a DispatchRunnable 200 ms later for the next holder;
     * with holders [A, B, C] and B matching, C is passed, and with C matching, null is.
     */
    public void scheduleCallback(MenuBuilder panelRootMenu, MenuItem currentMenu1) {
        MenuPopup cascadingMenu = (MenuPopup)target;
        cascadingMenu.handler.removeCallbacksAndMessages(null);
        int count = cascadingMenu.holders.size();
        int index = -1;
        for(int j = 0; j < count; ++j) {
            if(panelRootMenu == ((MenuHolder)cascadingMenu.holders.get(j)).presenter) {
                index = j;
                break;
            }
        }
        // When no holder matches, nothing is posted, but earlier callbacks have already been
        // cleared.
        if(index == -1) {
            return;
        }
        MenuHolder menuHolder = index + 1 < cascadingMenu.holders.size() ? (MenuHolder)cascadingMenu.holders.get(index + 1) : null;
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, menuHolder, currentMenu1, panelRootMenu, 0);
        // The menu itself is the token, so cancelPendingMenu can remove exactly this posting, and
        // uptimeMillis is the clock postAtTime expects.
        cascadingMenu.handler.postAtTime(dispatchRunnable, panelRootMenu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public List getItems() {
        // Always a one-element fixed-size list holding the first-name field; adding to or removing
        // from it throws UnsupportedOperationException.
        return Arrays.asList(new CareEditText[]{((CollectCreditCardDetailsFragment)target).firstNameField});
    }

    /**
     * Trace: with the stored minute "45" and s "0" the hour moves forward one unless at the last
     * item; stored "0" and s "45" moves it back one unless at the first; any other pair leaves the
     * hour alone, and a non-numeric value throws NumberFormatException.
     */
    @Override
    public void setValue(String s) {
        // Wrapping the minutes between 45 and 0 moves the hour picker along.
        if(s == null || Integer.parseInt(s) != 0 || Integer.parseInt(((CareTimePicker)target).minute) != 45) {
            if(s != null && Integer.parseInt(s) == 45 && Integer.parseInt(((CareTimePicker)target).minute) == 0) {
                PickerView hourPicker = ((CareTimePicker)target).hourPicker;
                if(!hourPicker.atFirst) {
                    hourPicker.setSelected(hourPicker.selectedIndex - 1);
                    hourPicker.updateItems();
                    hourPicker.notifyChange();
                }
            }
        }
        else {
            PickerView hourPicker = ((CareTimePicker)target).hourPicker;
            if(!hourPicker.atLast) {
                hourPicker.setSelected(hourPicker.selectedIndex + 1);
                hourPicker.updateItems();
                hourPicker.notifyChange();
            }
        }
        ((CareTimePicker)target).minute = s;
        ((CareTimePicker)target).applyLimits();
    }

    /**
     * Passes false and PhotoChangeType.primarySet along with the result, so the fragment treats
     * every upload answered here as a primary photo change.
     */
    public void onResult(ServerStatus server, String errorMessage, ArrayList photoUrl) {
        PhotoViewerFragment.onUploadResult(((PhotoViewerFragment)target), photoUrl, false, PhotoChangeType.primarySet, server, errorMessage);
    }

    /**
     * Removes only callbacks posted with this menu as token, the ones scheduleCallback queued for
     * it.
     */
    public void cancelPendingMenu(MenuBuilder panelRootMenu, MenuItem item) {
        ((MenuPopup)target).handler.removeCallbacksAndMessages(panelRootMenu);
    }

    @Override
    public CareEditText getParent() {
        return null;
    }

    public void onPageChanged(int page) {
    }

    /**
     * The right edge of the content area, for example width 1080 with right padding 16 gives 1064.
     */
    public int getOffset() {
        return ((RecyclerView.LayoutManager)target).getWidth() - ((RecyclerView.LayoutManager)target).getPaddingRight();
    }

    /**
     * Only shake type 2 shows the debug toast; the click listener is attached after show and
     * forwards clicks through a ClickForwarder of kind 6 bound to this receiver.
     */
    @Override
    public void onShake(int type) {
        if(type == 2) {
            BaseActivity activity = (BaseActivity)target;
            CareToast careToast = CareToast.create(activity);
            careToast.builder.message = activity.getResources().getString(app.resources.StringResources.txt_debug_dashboard);
            careToast.messageView.setTextAppearance(StyleResources.RollDownPositiveCustomTextview);
            careToast.show();
            ClickForwarder clickForwarder = new ClickForwarder(this, 6, careToast);
            careToast.view.setOnClickListener(clickForwarder);
        }
    }

    public void onEmpty() {
    }

    @Override
    public void onValueChanged(int action, String type) {
        if(action == 0) {
            // A single-camera Nexus 7 uses the gallery instead of capturing.
            String model = Build.MODEL;
            // Build.MODEL is matched exactly, so the comparison is case-sensitive and needs both
            // conditions; action 1 always opens the gallery and other actions do nothing.
            if(model.equals("Nexus 7") && Camera.getNumberOfCameras() == 1) {
                ((Marker)target).launchPhotoSource(ImageSource.GALLERY);
            }
            else {
                ((Marker)target).launchPhotoSource(ImageSource.CAPTURE);
            }
        }
        else if(action == 1) {
            ((Marker)target).launchPhotoSource(ImageSource.GALLERY);
        }
    }

    /**
     * Decorated top minus the top margin gives the outer top edge including the margin; the cast
     * throws if the view's layout params are not RecyclerView.LayoutParams.
     */
    public int getTopDecorated(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedTop(view) - layoutParams.topMargin;
    }

    /**
     * Stops the tracker's location updates; if that throws SecurityException, permission is
     * requested instead, using the tracker's own context.
     */
    @Override
    public void onPermissionsGranted(Context context) {
        try {
            ((LocationTracker)target).locationManager.removeUpdates(((LocationTracker)target));
        }
        catch(SecurityException e) {
            com.bumptech.glide.e_2.requestLocationPermission(((LocationTracker)target).context);
        }
    }

    @Override
    public void onResult(PopoverView careErrorView) {
        ((VideoRecorderCamera)target).fragment.getActivity().finish();
    }

    /**
     * This and onError ignore their calls, so an error passed here is dropped.
     */
    public void onCompleted() {
    }

    public void onError(Throwable e) {
    }

    public boolean onPanelItemSelected(MenuBuilder panelRootMenu, MenuItem item) {
        return false;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show in
     * the returned buffer.
     */
    public Object wrapBytes(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager)target).getChildAt(index);
    }

    /**
     * Only casts target and reads a static value, so the one effect is a ClassCastException when
     * target is not a TooltipFragment.
     */
    @Override
    public void onAction() {
        TooltipFragment tooltipFragment = (TooltipFragment)target;
        int count = TooltipFragment.INITIAL_VALUE;
        tooltipFragment.getClass();
    }

    /**
     * Returns the layout manager's left padding, the start edge of the content area, which pairs
     * with getOffset for the end edge.
     */
    public int getItemCount() {
        return ((RecyclerView.LayoutManager)target).getPaddingLeft();
    }

    public void onScrolled(int position) {
    }

    /**
     * Decorated bottom plus the bottom margin gives the outer bottom edge, mirroring
     * getTopDecorated.
     */
    public int getDecoratedBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        return ((RecyclerView.LayoutManager)target).getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    /**
     * Kind 15 only dismisses; every other kind passes target to the helper before dismissing, so
     * the helper runs while the popover is still shown.
     */
    @Override
    public void onResult(PopoverView careErrorView, ButtonType buttonType) {
        switch(kind) {
            case 15: {
                careErrorView.dismiss();
                return;
            }
            default: {
                android.support.v4.media.b_2.s(target);
                careErrorView.dismiss();
            }
        }
    }

    /**
     * A value that is not an Integer throws ClassCastException and a null throws
     * NullPointerException at intValue; nothing else is changed.
     */
    public void onValueSet(Object value) {
        Integer integer = (Integer)value;
        BaseActivity activity = (BaseActivity)target;
        integer.intValue();
        activity.getClass();
    }

    /**
     * ListenerCallback: kind 22 listens to the application's background queue, where busy and idle
     * changes show nothing.
     */
    @Override
    public void onActive() {
    }

    /**
     * Ignores idle changes in the same way onActive ignores busy ones.
     */
    @Override
    public void onIdle() {
    }

    public void onNoop() {
    }
}
