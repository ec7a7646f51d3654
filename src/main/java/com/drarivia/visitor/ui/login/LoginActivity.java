/*
 * Runs the visitor sign-in screen. The activity hosts a retained LoginFragment that builds the
 * email and password form, checks the input, and posts the credentials to auth/visitor/login. The
 * activity handles Facebook sign-in itself: it hands the SDK's result to the callback manager and
 * posts the returned token to auth/visitor/fb/login. Every other result reaching the activity's
 * onActivityResult is passed on to the fragment, found by its container id. After a successful
 * login, finishLoginFlow picks the buc flow, a pending deep link or the home screen, and
 * showRoadblock runs when remote config blocks login.
 */
package com.drarivia.visitor.ui.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarivia.R;
import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity;
import com.drarivia.auth.visitor.login.DeferredLogin;
import com.drarivia.auth.visitor.login.EmailFocusListener;
import com.drarivia.auth.visitor.login.EmailTextWatcher;
import com.drarivia.auth.visitor.login.FacebookAuthCallback;
import com.drarivia.auth.visitor.login.FacebookLoginResultListener;
import com.drarivia.auth.visitor.login.PasswordFocusListener;
import com.drarivia.auth.visitor.login.PasswordTextWatcher;
import com.drarivia.common.ui.image.BlurHelper;
import app.resources.CareBaseApplication;
import com.drarivia.core.data.FacebookLoginManager;
import analytics.AnalyticsTracker;
import app.remoteconfig.RemoteConfigManager;
import app.attribute.result.ServerRequest;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import com.drarivia.core.di.NavigatorRegistry;
import navigation.Navigator;
import app.member.MemberSessionHandler;
import app.attribute2.IncrementalValueListener;
import com.drarivia.core.service.LiteFlowManager;
import app.member.StatusCallback;
import com.drarivia.core.service.UserPreferences;
import com.drarivia.core.ui.base.AppDataLoadCallback;
import app.base.BaseActivity;
import app.remoteconfig.PermissionState;
import com.drarivia.feature.common.navigation.BucNavigator;
import com.drarivia.helper.AppHelper;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.ResultListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.member.ApiResponseHandler;
import app.ui3.Resource;
import com.drarivia.visitor.ui.common.RoadblockScreen;
import com.drarivia.patternlib.PopoverView;
import com.facebook.internal.CallbackManagerImpl;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.camera.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    /**
     * Taken from the launching intent on a fresh start and from saved state after recreation;
     * onSaveInstanceState writes it back under the same "bucFlow" key.
     */
    public boolean bucFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity, false, true);
        setTitle(R.string.activityTitle_home);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        AppHelper.trackScreen("Login");
        // A null bundle means a fresh launch, so the flag comes from the intent and defaults to
        // false; on recreation the saved value wins over whatever the intent holds.
        if (savedInstanceState == null) {
            bucFlow = getIntent().getBooleanExtra("bucFlow", false);
        } else {
            bucFlow = savedInstanceState.getBoolean("bucFlow");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the root layout with the base class's keyboard observer; onKeyboardShown,
        // overridden below, handles the keyboard-shown callback.
        startObservingKeyboard(R.id.login_activity_root);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK's login request code; only results carrying it are handed to the SDK's
        // callback manager.
        int i = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        if (requestCode == i) {
            // The SDK callback manager held by FacebookLoginManager receives the result before the
            // access token is read.
            FacebookLoginManager.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
            // Only a successful result with a token is posted to the server; any other Facebook
            // result falls through to the fragment handling below.
            if (resultCode == RESULT_OK && FacebookLoginManager.getInstance().getAccessToken() != null) {
                String accessToken = FacebookLoginManager.getInstance().getAccessToken();
                MemberSessionHandler service = MemberSessionHandler.getInstance();
                RequestQueue group = getDefaultQueue();
                FacebookLoginResultListener listener = new FacebookLoginResultListener(this);
                if (accessToken == null) {
                    throw new IllegalArgumentException("Access token is null");
                }
                ServerRequest request = new ServerRequest("auth/visitor/fb/login", 0);
                request.addStringParam("accessToken", accessToken);
                request.build();
                // The wrapper gets the session handler, the queue, FacebookLoginResultListener and
                // the value 3, the same wrapping that the fragment's email login uses.
                request.send(group, new IncrementalValueListener(service, group, listener, 3));
                // Returning here keeps a handled Facebook result away from the fragment.
                return;
            }
        }

        // Every other result goes to the login fragment, looked up by its container id; the null
        // checks allow for no fragment being found.
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_activity_login_fragment);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // A result code of 100 with data carries an "email" extra, which is copied into the
        // fragment's email field.
        if (100 == resultCode) {
            if (fragment != null && data != null) {
                Log.v("LoginActivity", "email is set");
                fragment.setEmailText(data.getStringExtra("email"));
            }
        }
        // Request code 3981 with RESULT_OK opens home using the messages launch context the
        // fragment read from the intent.
        if (requestCode == 3981 && resultCode == Activity.RESULT_OK) {
            AppHelper.openHomeScreen(this, fragment.launchedFromMessages, fragment.messagesJobId, fragment.messagesThreadId);
        }
    }

    /**
     * Owns the form and the email login. setRetainInstance keeps one instance across configuration
     * changes, so its fields (launch context, validity flags, listeners, focusedView) survive
     * while the view is rebuilt in onCreateView.
     */
    public static class LoginFragment extends Fragment {

        public boolean launchedFromMessages = false;
        public long messagesJobId;
        public String messagesThreadId;
        public View rootView;
        public String email;
        /**
         * Both flags are seeded in onCreateView from the text already in the fields.
         */
        public boolean emailValid = false;
        public boolean passwordValid = false;
        public long lastClickTime = 0;
        public Uri deepLinkUri;
        public String welcomeMessage;
        public SpannableString deepLinkMessage;
        public DeepLinkType deepLinkInfo;
        public TextWatcher emailWatcher;
        public TextWatcher passwordWatcher;
        public View.OnFocusChangeListener passwordFocusListener;
        public View.OnFocusChangeListener emailFocusListener;
        /**
         * The field the user last touched, or moved to with the Next action; onKeyboardShown gives
         * focus back to it when its scroll animation ends.
         */
        public View focusedView;
        /**
         * Read from the intent only; finishLoginFlow checks it before the deep link and home
         * routes.
         */
        public boolean fromBucFlow;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A retained fragment does not run onCreate again on a configuration change, so this
            // intent parsing and any login it starts happen once per instance.
            setRetainInstance(true);
            // The stored email is the default; a non-empty "email" extra replaces it.
            email = UserPreferences.getInstance().getEmail();
            Intent i = getActivity().getIntent();
            if (i != null) {
                launchedFromMessages = i.getBooleanExtra("launched_from_messages", false);
                messagesJobId = i.getLongExtra("launched_messages_job_id", 0);
                messagesThreadId = i.getStringExtra("launched_messages_thread_id");
                String mail = i.getStringExtra("email");
                if (mail != null && mail.length() > 0) {
                    email = mail;
                }
                // A non-empty password extra starts a login at once. login receives the raw
                // "email" extra (mail), not the merged email field.
                String password = i.getStringExtra("password");
                if (!TextUtils.isEmpty(password)) {
                    if (TextUtils.isEmpty(UserPreferences.getInstance().getAuthToken())) {
                        login(mail, password);
                    } else {
                        // Reload the application data first, then log in with the given credentials
                        BaseActivity activity = (BaseActivity) getActivity();
                        DeferredLogin passwordUpdateAck = new DeferredLogin(this, mail, password);
                        // Clears the static gatingChecked flag on BaseActivity before the account
                        // sync starts.
                        BaseActivity.gatingChecked = false;
                        ApiResponseHandler.requestAccountSync(activity.getDefaultQueue(),
                                new AppDataLoadCallback(passwordUpdateAck, false, activity));
                    }
                }
                // The deep link fields are read only when a deepLinkUri extra is present;
                // deep_link_info must deserialize to a DeepLinkType or the cast throws
                // ClassCastException.
                if (i.getParcelableExtra("deepLinkUri") != null) {
                    deepLinkUri = i.getParcelableExtra("deepLinkUri");
                    welcomeMessage = i.getStringExtra("welcome_message");
                    deepLinkInfo = (DeepLinkType) i.getSerializableExtra("deep_link_info");
                }
                fromBucFlow = i.getBooleanExtra("bucFlow", false);
            } else {
                launchedFromMessages = savedInstanceState.getBoolean("launchMessages", false);
                messagesJobId = savedInstanceState.getLong("launched_messages_job_id", 0);
                messagesThreadId = savedInstanceState.getString("launched_messages_thread_id", "");
                deepLinkUri = savedInstanceState.getParcelable("deepLinkUri");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.login_fragment, container, false);
            // In the seeker app, the window background becomes a blurred copy of the home
            // background image; otherwise the form gets a plain white background.
            if (com.bumptech.glide.e_2.isSeekerApp()) {
                // The full-size drawable is decoded every time the view is created.
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.visitor_home_activity_bg);
                FragmentActivity activity = getActivity();
                Bitmap blurred;
                // Blur the background image, with RenderScript when it is available
                if (BlurHelper.renderScriptSupported) {
                    // The output bitmap copies the source's size and config so the two allocations
                    // line up.
                    blurred = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
                    // The RenderScript context is created once and cached in the static
                    // BlurHelper.renderScript for later calls.
                    if (BlurHelper.renderScript == null) {
                        BlurHelper.renderScript = RenderScript.create(activity);
                    }
                    RenderScript renderScript = BlurHelper.renderScript;
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation input = Allocation.createFromBitmap(BlurHelper.renderScript, image);
                    Allocation output = Allocation.createFromBitmap(BlurHelper.renderScript, blurred);
                    // 25 is the largest radius ScriptIntrinsicBlur accepts.
                    blur.setRadius(25.0F);
                    blur.setInput(input);
                    blur.forEach(output);
                    // Copies the result allocation back into the bitmap's pixels.
                    output.copyTo(blurred);
                } else {
                    g.n.a.a.a.a filter = new g.n.a.a.a.a();
                    filter.b(25.0F);
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = new int[width * height];
                    // Reads the image into an int array row by row, with a stride equal to the
                    // width.
                    image.getPixels(pixels, 0, width, 0, 0, width, height);
                    int filterWidth = image.getWidth();
                    int filterHeight = image.getHeight();
                    int pixelCount = filterWidth * filterHeight;
                    int[] outPixels = new int[pixelCount];
                    int[] tempPixels = new int[pixelCount];
                    // The two passes run only when the filter's c field is positive. The first
                    // reads pixels into tempPixels using width then height; the second reads
                    // tempPixels back into pixels with the dimensions swapped, so the result ends
                    // up in pixels.
                    if (filter.c > 0.0F) {
                        g.n.a.a.a.b kernel = filter.d;
                        boolean alpha = filter.a_5;
                        g.n.a.a.a.a.a(kernel, pixels, tempPixels, filterWidth, filterHeight, alpha, alpha && filter.b, false, 1);
                        g.n.a.a.a.b transposedKernel = filter.d;
                        boolean transposedAlpha = filter.a_5;
                        g.n.a.a.a.a.a(transposedKernel, tempPixels, pixels, filterHeight, filterWidth, transposedAlpha, false,
                                transposedAlpha && filter.b, 1);
                    }
                    // Builds the final ARGB_8888 bitmap from pixels; when the passes are skipped,
                    // this is an unchanged copy of the image.
                    blurred = Bitmap.createBitmap(pixels, 0, image.getWidth(), image.getWidth(), image.getHeight(),
                            Bitmap.Config.ARGB_8888);
                }
                // Sets the window background rather than the fragment view, so the image shows
                // behind the whole activity.
                getActivity().getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
            } else {
                rootView.findViewById(R.id.login_parent_view).setBackgroundColor(this.getResources().getColor(R.color.white));
            }
            CustomTextView loginButton = rootView.findViewById(R.id.sign_in);
            // The sign-in button starts disabled, and nothing in this method enables it; the
            // password Go action below clicks it only once it is enabled.
            loginButton.setEnabled(false);

            if (rootView != null) {
                emailWatcher = new EmailTextWatcher(this);
                emailFocusListener = new EmailFocusListener(this);
                final MaterialEditText emailField = rootView.findViewById(R.id.email);
                // Prefills the email chosen in onCreate; the floating label starts with the
                // success message whether or not the address is valid.
                emailField.setText(email);
                emailField.setFloatingLabelText(getResources().getString(R.string.login_fragment_email_validation_success_message));
                emailField.addTextChangedListener(emailWatcher);
                emailField.setOnFocusChangeListener(emailFocusListener);
                // The banner shows only when a deep link type was supplied.
                if (deepLinkInfo != null) {
                    rootView.findViewById(R.id.deep_linking_view).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.welcome_text)).setText(welcomeMessage);
                    switch (deepLinkInfo) {
                        case SHOW_INBOX:
                            deepLinkMessage = new SpannableString(getString(R.string.deep_link_inbox));
                            break;
                        case RECORD_PROVIDER_VIDEO:
                            deepLinkMessage = new SpannableString(getString(R.string.deep_link_provider_video));
                            break;
                        case REQUEST_PROVIDER_REVIEWS:
                            deepLinkMessage = new SpannableString(getString(R.string.deep_link_leave_review));
                            break;
                        default:
                            deepLinkMessage = new SpannableString(getString(R.string.deep_link_sign_in));
                            break;
                    }
                    // Colors characters 0 to 6 of the chosen message with RGB (0, 163, 198); each
                    // message string needs at least 7 characters, or setSpan throws
                    // IndexOutOfBoundsException.
                    deepLinkMessage.setSpan(new ForegroundColorSpan(Color.argb(255, 0, 163, 198)), 0, 7, 0);
                    ((TextView) rootView.findViewById(R.id.deep_linking_message)).setText(deepLinkMessage);
                }
                // Evaluated once from the prefilled text, so an email from preferences or the
                // intent counts straight away.
                emailValid = isValidEmail(emailField.getText().toString());
                passwordWatcher = new PasswordTextWatcher(this);
                passwordFocusListener = new PasswordFocusListener(this);
                final MaterialEditText passwordField = rootView.findViewById(R.id.passwd);
                passwordField.addTextChangedListener(passwordWatcher);
                passwordField.setOnFocusChangeListener(passwordFocusListener);
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement go on as usual; the listener only records the field and asks for the
                // keyboard.
                emailField.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            showKeyboard(emailField);
                            focusedView = emailField;
                        }
                        return false;
                    }
                });
                // Next from the email field records the password field as focused; returning false
                // keeps the IME's default handling of the action.
                emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView widget, int action, KeyEvent event) {
                        if (action == EditorInfo.IME_ACTION_NEXT) {
                            showKeyboard(passwordField);
                            focusedView = passwordField;
                        }
                        return false;
                    }
                });
                passwordField.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            showKeyboard(passwordField);
                            focusedView = passwordField;
                        }
                        return false;
                    }
                });
                CustomTextView forgotPassword = rootView.findViewById(R.id.forgot_passwd);
                // Reacts on ACTION_DOWN and consumes every event by returning true, so the link
                // never produces a normal click. It passes the current email along and uses
                // request code 100.
                forgotPassword.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            AppHelper.trackEvent("Login Screen", "Link clicked", "Forgot Password", 0);
                            Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                            intent.putExtra("email", emailField.getText().toString());
                            LoginFragment.this.startActivityForResult(intent, 100);
                        }
                        return true;
                    }
                });
                // The same six-character minimum as isValidPassword.
                passwordValid = passwordField.getText().toString().length() >= 6;
                passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView widget, int action, KeyEvent event) {
                        // The Go action submits only when the sign-in button is enabled; otherwise
                        // returning false leaves the action to the IME.
                        if (action == EditorInfo.IME_ACTION_GO) {
                            TextView btn = (CustomTextView) rootView.findViewById(R.id.sign_in);
                            if (btn.isEnabled()) {
                                btn.performClick();
                                return true;
                            }
                        }
                        return false;
                    }
                });
                rootView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.trackEvent("Login Screen", "Button clicked", "Login", 0);
                        // Reads both fields at click time and hands them to login through
                        // submitCredentials.
                        submitCredentials(emailField.getText().toString(),
                                passwordField.getText().toString());
                    }
                });
                // Facebook sign-in is run by the activity, whose onActivityResult receives the SDK
                // result.
                rootView.findViewById(R.id.sign_in_facebook).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LoginActivity) getActivity()).loginWithFacebook();
                    }
                });
            }

            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // The views are fetched before super.onActivityCreated; getView is already set because
            // onCreateView has returned.
            final TextView emailView = this.getView().findViewById(R.id.email);
            final TextView passwordView = this.getView().findViewById(R.id.passwd);
            super.onActivityCreated(savedInstanceState);
            // When the email is prefilled, focus moves to the password field. Posting the request
            // delays it until the view's queued work runs.
            if (emailView.getText().length() > 0) {
                passwordView.post(new Runnable() {
                    public void run() {
                        passwordView.requestFocus();
                    }
                });
            }
        }

        /**
         * Handles the roadblock screen that showRoadblock starts with request code 5001: RESULT_OK
         * goes on to finishLoginFlow, and any other result closes the activity.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 5001) {
                if (resultCode == Activity.RESULT_OK) {
                    finishLoginFlow();
                } else {
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean("launchMessages", launchedFromMessages);
            outState.putLong("launched_messages_job_id", messagesJobId);
            outState.putString("launched_messages_thread_id", messagesThreadId);
            outState.putParcelable("deepLinkUri", deepLinkUri);
        }

        /**
         * Posts username and password to auth/visitor/login on the activity's default queue; the
         * StatusCallback chooses the next screen from the returned ServerStatus.
         */
        public final void login(String email, String password) {
            MemberSessionHandler service = MemberSessionHandler.getInstance();
            RequestQueue group = ((BaseActivity) getActivity()).getDefaultQueue();
            StatusCallback callback = new StatusCallback() {
                @Override
                public void onStatus(ServerStatus status, String message) {
                    // On OK, the flow finishes normally if canLogin allows this member type and
                    // shouldShowRoadblock(true) is false. Otherwise a member of type LITE with
                    // role SITTER turns on LiteFlowManager and calls openHome; everyone else sees
                    // the roadblock.
                    if (ServerStatus.OK == status) {
                        if (((LoginActivity) getActivity()).canLogin() && !AppHelper.shouldShowRoadblock(true)) {
                            continueLogin();
                        } else if (UserPreferences.getInstance().getMemberType().equalsIgnoreCase("LITE")
                                && UserPreferences.getInstance().getMemberRole().equalsIgnoreCase("SITTER")) {
                            LiteFlowManager.getInstance().enabled = true;
                            LiteFlowManager.getInstance().update();
                            Navigator navigator = CareBaseApplication.application
                                    .getNavigator();
                            BaseActivity activity = (BaseActivity) getActivity();
                            x2.a.b.b.a.openHome(activity);
                        } else {
                            showRoadblock();
                        }
                    } else if (ServerStatus.LITE_USER == status) {
                        // On a LITE_USER status, closing the alert opens the /vis/visitor/login
                        // deep link.
                        AppUtils.showAlert(getString(R.string.lite_login_failure_title),
                                getString(R.string.lite_login_failure), getActivity()).dismissListener = new ResultListener() {
                            @Override
                            public void onResult(@NonNull PopoverView dialog) {
                                Resource.openDeepLink(getActivity(), "/vis/visitor/login");
                            }
                        };
                    } else {
                        // Any other status shows the server's message in a generic failure alert.
                        AppUtils.showAlert("Login Failed", message, getActivity());
                    }
                }
            };
            ServerRequest request = new ServerRequest("auth/visitor/login", 0);
            request.addStringParam("username", email);
            request.addStringParam("password", password);
            request.build();
            request.send(group, new IncrementalValueListener(service, group, callback, 3));
        }

        public void continueLogin() {
            finishLoginFlow();
        }

        /**
         * Records the email login with analytics, then routes in priority order: buc flow first,
         * then a pending deep link, then the home screen with the messages launch context.
         */
        public final void finishLoginFlow() {
            AnalyticsTracker.getInstance().onLoginSuccess();
            AnalyticsTracker.getInstance().setLoginType("Email");
            if (fromBucFlow) {
                getActivity().finish();
                BucNavigator bucNavigator = NavigatorRegistry.bucNavigator;
                BaseActivity activity = (BaseActivity) getActivity();
                // This flow always ends with a NullPointerException.
                throw null;
            } else if (deepLinkUri != null) {
                // The deep link route also refreshes models before DeepLinkDispatcherActivity
                // handles the URI; the home route does not.
                CareBaseApplication.application.checkIfFirstTimeLogin(UserPreferences.getInstance().getMemberType());
                CareBaseApplication.application.refreshModels();
                DeepLinkDispatcherActivity.launch(getActivity(), deepLinkUri);
            } else {
                CareBaseApplication.application.checkIfFirstTimeLogin(UserPreferences.getInstance().getMemberType());
                AppHelper.openHomeScreen((BaseActivity) getActivity(), launchedFromMessages, messagesJobId, messagesThreadId);
            }
        }

        /**
         * Chooses the remote config key by member kind (seeker_canLogin or provider_canLogin) and
         * parses its string with PermissionState.valueOf. That throws IllegalArgumentException
         * when the value is not a constant name. The roadblock is started for result 5001, which
         * onActivityResult handles.
         */
        public void showRoadblock() {
            FirebaseRemoteConfig config = null;
            String key;
            if (UserPreferences.getInstance().isSeeker()) {
                config = RemoteConfigManager.getInstance().remoteConfig;
                key = "seeker_canLogin";
            } else {
                config = RemoteConfigManager.getInstance().remoteConfig;
                key = "provider_canLogin";
            }
            RoadblockScreen.Companion.startFromFragment(this, false, UserPreferences.getInstance().isSeeker(),
                    PermissionState.valueOf(config.getString(key)), 5001);
        }

        /**
         * Does no validation of its own; the sign-in button's enabled state is what guards the
         * click path.
         */
        public void submitCredentials(String email, final String password) {
            login(email, password);
        }

        /**
         * SHOW_IMPLICIT is only a hint, and the input method may ignore the request when the view
         * is not focused.
         */
        public void showKeyboard(EditText emailField) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(emailField, InputMethodManager.SHOW_IMPLICIT);
        }

        public boolean isValidEmail(String email) {
            boolean isValid = false;

            String expression = "[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]+";
            CharSequence inputStr = email;

            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(inputStr);
            if (matcher.matches()) {
                isValid = true;
            }
            return isValid;
        }

        /**
         * Checks only the length: 6 characters pass, 5 fail.
         */
        public boolean isValidPassword(String password) {
            return password.length() >= 6;
        }

        /**
         * Knows only "email" and "password"; any other name changes nothing. An error sets the
         * error color and message on the floating label, and success sets the success pair.
         */
        public void showFieldValidation(String field, boolean isError) {
            if (field.equals("email")) {
                MaterialEditText emailField = rootView.findViewById(R.id.email);
                if (isError) {
                    emailField.setFloatingLabelTextColor((ContextCompat.getColor(getContext(), R.color.edit_text_error_msg_color)));
                    emailField.setFloatingLabelText(getResources().getString(R.string.login_fragment_email_validation_error_message));
                } else {
                    emailField.setFloatingLabelTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_succ_msg_color));
                    emailField.setFloatingLabelText(getResources().getString(R.string.login_fragment_email_validation_success_message));
                }
            } else if (field.equals("password")) {
                MaterialEditText passwordField = rootView.findViewById(R.id.passwd);
                if (isError) {
                    passwordField.setFloatingLabelTextColor((ContextCompat.getColor(getContext(), R.color.edit_text_error_msg_color)));
                    passwordField.setFloatingLabelText(getResources().getString(R.string.login_fragment_password_validation_error_message));
                } else {
                    passwordField.setFloatingLabelTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_succ_msg_color));
                    passwordField.setFloatingLabelText(getResources().getString(R.string.login_fragment_password_validation_success_message));
                }
            }
        }
        /**
         * Called from the activity's onActivityResult with the email returned alongside a result
         * code of 100.
         */
        public void setEmailText(String emailText) {
            EditText emailField = (EditText) getView().findViewById(R.id.email);
            if (emailField != null) {
                emailField.setText(emailText);
            }
        }
    }

    /**
     * Reads the remote config switch for the member type: seeker login for seekers, provider login
     * for everyone else.
     */
    public boolean canLogin() {
        if(UserPreferences.getInstance().isSeeker()){
            return RemoteConfigManager.getInstance().isSeekerLoginEnabled();
        }else {
            return RemoteConfigManager.getInstance().isProviderLoginEnabled();
        }
    }

    @Override
    public void onKeyboardShown() {
        View temp = findViewById(R.id.temp_view);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(((ScrollView) findViewById(R.id.scrollView)), "scrollY", new int[]{temp.getBottom()}).setDuration(1000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_activity_login_fragment);
                if(fragment != null) {
                    if (fragment.focusedView != null) {
                        fragment.focusedView.requestFocus();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    /**
     * toString returns the name given to each constant rather than the constant's own name, so
     * SHOW_INBOX prints "showInbox"; valueOf still expects the constant name.
     */
    public enum DeepLinkType {
        SHOW_INBOX("showInbox"),
        RECORD_PROVIDER_VIDEO("recordProviderVideo"),
        REQUEST_PROVIDER_REVIEWS("requestProviderReviews"),
        SIGN_IN("SIGN_IN");

        private String name;

        DeepLinkType(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate, which reads "bucFlow" back when the bundle is non-null.
        super.onSaveInstanceState(outState);
        outState.putBoolean("bucFlow", bucFlow);
    }


    public void loginWithFacebook() {
        // Starts the SDK login with FacebookAuthCallback; the result comes back through this
        // activity's onActivityResult.
        FacebookLoginManager.getInstance().login(this, new FacebookAuthCallback(this));
    }
}
