/*
 * Popover for choosing a ZIP code for an attribute page, by typing, by picking a place in a
 * SelectLocationView, or by asking for the current location. createView must run first, because it
 * inflates the layout and sets binding, which setupActions, the click handlers and lookupZipCode
 * all need. setupActions wires the close icon, hides the save button, and attaches the selection
 * listener and text watcher. A chosen ZIP code ends in lookupZipCode, which sends it to the server
 * with a callback built on this popover.
 */
package app.attributes;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute2.AttributePageFragment;
import app.callbacks.Callback;
import kotlin.jvm.internal.Intrinsics;
import app.db.DualLargeButtonBinding;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.resources.CareBaseApplication;
import app.tasks.IndexedRunnable;
import app.ui.resources.GuidelinesBaseFragment;
import app.util.compose.ComposeUtils;

import widgets.TypedHolder;

public final class ZipCodePopover extends GuidelinesBaseFragment {
    public final AttributePageFragment attributePageFragment;

    /**
     * Set only by createView; every use checks it and throws UninitializedPropertyAccessException
     * while it is still null.
     */
    public DualLargeButtonBinding binding;
    public final MutableLiveData<String> resultLiveData;

    public String city = "";

    public String state = "";

    public String zipCode = "";
    public static final int DEFAULT_STATE = 0;

    public ZipCodePopover(AttributePageFragment fragment) {
        this.attributePageFragment = fragment;
        // The LiveData starts with an empty string, so an observer attached before any result
        // receives "" rather than nothing.
        this.resultLiveData = new MutableLiveData<>("");
    }

    @Override
    public final View createView(LayoutInflater inflater, FrameLayout container) {
        View inflate = inflater.inflate(DismissAnimationListener.attribute_zipcode_popover, container, false);
        // id is updated before each lookup, so the error below names the first missing view; for
        // example, a layout with the close icon but no save_btn reports save_btn.
        int id = ViewIds.close;
        ImageView imageView = (ImageView) ComposeUtils.findViewByIdRecursive(id, inflate);
        if (imageView != null) {
            id = ViewIds.save_btn;
            Button button = (Button) ComposeUtils.findViewByIdRecursive(id, inflate);
            if (button != null) {
                id = ViewIds.select_location;
                SelectLocationView selectLocationView = (SelectLocationView) ComposeUtils.findViewByIdRecursive(id, inflate);
                if (selectLocationView != null) {
                    // The binding must be set here, because setupActions and the click
                    // handlers all dereference it.
                    this.binding = new DualLargeButtonBinding((ConstraintLayout) inflate, imageView, button, selectLocationView, 5);
                    ConstraintLayout root = (ConstraintLayout) this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupActions(final FrameLayout container) {
        DualLargeButtonBinding closeBinding = this.binding;
        if (closeBinding != null) {
            ((ImageView) closeBinding.firstView).setOnClickListener(new PopoverClickListener(this, 0));
            DualLargeButtonBinding saveBinding = this.binding;
            if (saveBinding != null) {
                ((Button) saveBinding.secondView).setVisibility(View.GONE);
                DualLargeButtonBinding inputBinding = this.binding;
                if (inputBinding != null) {
                    MaterialAutoCompleteTextView textInputEditText = ((CareAutoCompleteTextInput) ((SelectLocationView) inputBinding.thirdView).findViewById(ViewIds.input_query)).getTextInputEditText();
                    // Posted to the main looper instead of running immediately, so it runs 100 ms
                    // later, after setupActions has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(this, 17, textInputEditText), 100L);
                    DualLargeButtonBinding locationBinding = this.binding;
                    if (locationBinding != null) {
                        ((SelectLocationView) locationBinding.thirdView).setListener(new ZipCodeSelectionListener(this, container));
                        // The use-current-location text is looked up in the container passed in,
                        // not in the inflated popover view.
                        View useCurrentView = container.findViewById(ViewIds.text_use_current);
                        ((AppCompatTextView) useCurrentView).setOnClickListener(new PopoverClickListener(this, 1));
                        DualLargeButtonBinding watcherBinding = this.binding;
                        if (watcherBinding != null) {
                            ((CareAutoCompleteTextInput) ((SelectLocationView) watcherBinding.thirdView).findViewById(ViewIds.input_query)).getTextInputEditText().addTextChangedListener(new ZipCodeTextWatcher());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void lookupZipCode(View view, String zipCode) {
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(view, "view");
        DualLargeButtonBinding dualLargeButtonBinding = this.binding;
        if (dualLargeButtonBinding != null) {
            MaterialAutoCompleteTextView textInputEditText = ((CareAutoCompleteTextInput) ((SelectLocationView) dualLargeButtonBinding.thirdView).findViewById(ViewIds.input_query)).getTextInputEditText();
            textInputEditText.clearFocus();
            this.attributePageFragment.hideKeyboard(view);
            // The request runs on the application's background queue, and its reply goes to a
            // Callback built with this popover, wrapped in a TypedHolder.
            RequestQueue queue = CareBaseApplication.application.getBackgroundTask();
            Callback callback = new Callback(this, 10);
            final ServerRequest serverRequest = new ServerRequest("/util/cityStateZipByZip", 1);
            // The ZIP code is sent unchanged as the zip string parameter; an empty string still
            // passes the null check and is sent.
            serverRequest.addStringParam("zip", zipCode);
            serverRequest.send(queue, new TypedHolder(callback, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
