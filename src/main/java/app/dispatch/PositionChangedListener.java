/*
 * One object serves as the listener for many unrelated callbacks, and the int kind decides what
 * the untyped target holds and, in a few methods, which branch runs. Most methods cast the target
 * straight to the type they need. That may be a RecyclerView or its LayoutManager for child and
 * edge queries, a card details form for field callbacks, a HashMap for request queues, or a
 * ProfileInstallReceiver for install results. An instance must therefore be called only through
 * the interface that matches how it was built, or the cast throws ClassCastException.
 */
package app.dispatch;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.ListHost;
import com.drarivia.patternlib.PatternLibColors;
import com.drarivia.patternlib.SegmentControl;
import com.drarivia.patternlib.SelectorTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.io.ByteArrayInputStream;
import java.util.List;

import com.amplitude.api.Amplitude;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.lazy.MultiKindHelper;
import app.member.BackupCareManager;
import app.member.StatusCallback;
import app.resources.CareBaseApplication;
import app.ui.CardFieldWatcher;
import app.ui.ExpiryFieldWatcher;
import app.ui.FinishCallback;
import app.ui.PhotoChangeType;
import app.ui.PhotoViewerFragment;
import app.member.ResultListener;
import cache.ResourceCache;
import listeners.SegmentChangeListener;

public final class PositionChangedListener implements ListHost, FinishCallback, StatusCallback, ResultListener, widgets.TimeChangeListener, o9.e_2.OnPositionChangedListener {
    public final int kind;
    public Object target;

    public PositionChangedListener(int apiType) {
        this.kind = apiType;
        // Kinds 7, 13 and 24 get their own fresh targets, and every other kind gets a new
        // ResourceCache for getResourceCache. Kind 7 builds MultiKindHelper with 0 on API 28 and
        // later, and with 1 below that.
        switch (apiType) {
            case 7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this.target = new MultiKindHelper(0);
                    return;
                }
                this.target = new MultiKindHelper(1);
                return;
            case 13:
                this.target = new HashMap();
                return;
            case 24:
                this.target = new HashMap(2);
                return;
            default:
                this.target = new ResourceCache();
                return;
        }
    }

    public PositionChangedListener(Resources resources) {
        this.kind = 18;
        this.target = resources;
    }

    public PositionChangedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public CareEditText getParent() {
        return ((CollectCreditCardDetailsFragment) this.target).lastNameField;
    }

    public int getItemCount() {
        // Gives the layout manager's left padding, and with computeDelta it bounds the padded
        // content. For example, width 400 with padding 16 left and 24 right gives the range 16 to
        // 376.
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    public int getChildCount() {

        return ((RecyclerView) this.target).getChildCount();
    }

    public View getChildAt(int offset) {
        int kind = this.kind;
        // Kind 10 wraps the RecyclerView itself and reads its children directly; other kinds wrap
        // a LayoutManager and ask it instead.
        switch (kind) {
            case 10:
                return ((RecyclerView) this.target).getChildAt(offset);
            default:
                return ((RecyclerView.LayoutManager) this.target).getChildAt(offset);
        }
    }

    /**
     * Accepts only base64 image data URLs and returns their decoded bytes as a stream. Each failed
     * check throws IllegalArgumentException, as does Base64.decode on a malformed payload. For
     * "data:image/png;base64,<payload>", the first comma splits the header from the payload, the
     * header passes the ;base64 test, and only the text after the comma is decoded.
     */
    public static ByteArrayInputStream decodeDataUrl(String data) {
        // Format: data:[mime/type][;charset=utf-8][;base64],[data]
        if (!data.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        int commaIndex = data.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String metadata = data.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        String base64Data = data.substring(commaIndex + 1);
        byte[] decodedBytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
        return new ByteArrayInputStream(decodedBytes);
    }

    public void onNothing() {
    }

    @Override
    public void onFinished() {
        // Kind 19 times the expiry field (ExpiryFieldWatcher); the zip field's kind 22 times CardFieldWatcher.
        boolean expiry = this.kind == 19;
        // Both watcher types expose the form as their host. The field chosen below is the
        // watcher's own field for kind 19 and its partner field for other kinds.
        CollectCreditCardDetailsFragment host = (CollectCreditCardDetailsFragment) (expiry ? ((ExpiryFieldWatcher) this.target).getHost() : ((CardFieldWatcher) this.target).getHost());
        BaseActivity baseActivity = (BaseActivity) host.getActivity();
        // Returns before touching any view once the activity is gone, stopped or finishing.
        if (baseActivity == null || baseActivity.stopped) return;
        if (baseActivity.isFinishing()) return;

        {
            EditText editText = (EditText) (expiry ? ((ExpiryFieldWatcher) this.target).getField() : ((CardFieldWatcher) this.target).getPartner());
            String trimmedText = CollectCreditCardDetailsFragment.getTextOrNull(editText);
            // a complete expiry date is five characters long (MM/YY)
            if (trimmedText.length() == 5) {
                // Any length other than five shows the error color, so a partly typed date stays
                // flagged until it is complete.
                editText.setTextColor(host.getResources().getColor(PatternLibColors.pl_edit_text_value_text_color));
            } else {
                editText.setTextColor(host.getResources().getColor(PatternLibColors.pl_edit_text_error_text_color));
            }


        }
    }

    @Override
    public List getItems() {
        return null;
    }

    public int computeDelta() {
        return ((RecyclerView.LayoutManager) this.target).getWidth() - ((RecyclerView.LayoutManager) this.target).getPaddingRight();
    }

    public int getLeftMargin(View view) {

        // Outer left edge of the child, including decorations and margin. A decorated left of 40
        // with a margin of 8 gives 32.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) view.getLayoutParams())).leftMargin;
    }

    public ResourceCache getResourceCache() {
        return (ResourceCache) this.target;
    }

    public RequestQueue getOrCreate(String key) {
        // Looks the key up in the HashMap target, which kinds 13 and 24 build. A miss creates a
        // queue with an empty request list and stores it, so later calls with the same key return
        // that same queue.
        RequestQueue queue = (RequestQueue) ((HashMap) this.target).get(key);
        if (queue == null) {
            queue = new RequestQueue();
            queue.requests = new ArrayList<>();
            ((HashMap) this.target).put(key, queue);
        }
        return queue;
    }

    public int getRightMargin(View view) {

        // Outer right edge, mirroring getLeftMargin. A decorated right of 200 plus a margin of 12
        // gives 212.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) view.getLayoutParams())).rightMargin;
    }

    @Override
    public void onResult(ServerStatus status, String errorMessage, ArrayList result) {
        PhotoViewerFragment view = (PhotoViewerFragment) this.target;
        // Forwards a photo-removal upload result to the viewer fragment, passing the server
        // status, error text and returned list unchanged, with false as the flag.
        PhotoViewerFragment.onUploadResult(view, result, false, PhotoChangeType.removed, status, errorMessage);
    }

    @Override
    public void onStatus(ServerStatus status, String errorMsg) {
        // Clears the logged-out member's analytics identity and booking profile whatever the
        // status or error message is.
        analytics3.EventTracker.getInstance().trackEvent("Member Logged Out");
        Amplitude.getInstance().setUserId(null);
        Amplitude.getInstance().setUserProperties(null);

        BackupCareManager.getInstance().getClass();
        BackupCareManager.clearBookingProfile();
        ((CareBaseApplication) ((BaseActivity) this.target).getApplication()).getNavigator().getClass();
        ((CareBaseApplication) ((BaseActivity) this.target).getApplication()).getNavigator().getClass();
    }

    public void onResult(final int resultCode, final Object result) {
        String resultName;
        // Maps the profile installer result code to a readable name for the log; codes not listed
        // here, such as 9, get an empty name.
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultName = "";
                break;
        }

        // Only the three failure codes are logged, and for them result is cast to Throwable, so it
        // must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.v("ProfileInstaller", resultName, (Throwable) result);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Kind 25: the segment group of a SegmentControl (the target) selected another button; the
     * control keeps the index and tells its selection listener and its tab listener.
     */
    @Override
    public void onPositionChanged(int position) {
        SegmentControl control = (SegmentControl) this.target;
        control.selectedIndex = position;
        SelectorTag listener = control.onSelectionChangedListener;
        // The two specific listener types are tested before the general SelectorTag call. With no
        // listener nothing is notified, but the tab listener below still runs.
        if (listener instanceof androidx.fragment.app.e_2) {
            ((androidx.fragment.app.e_2) listener).onSelectionChanged(position);
        } else if (listener instanceof SegmentChangeListener) {
            ((SegmentChangeListener) listener).onSegmentChanged(position);
        } else if (listener != null) {
            listener.onSelectionChanged(position);
        }
        if (control.tabListener != null) {
            control.tabListener.invoke();
        }
    }

    public String toString() {
        switch (this.kind) {
            case 19:
                // Only kind 19 appends its target to the default text.
                return super.toString() + "{fragment=" + this.target + "}";
            default:
                return super.toString();
        }
    }
}
