/*
 * Shows a sign-in screen that other screens start through launchVisitorScreen. Tapping the sign_in
 * layout sets the session's launch target to LOGIN, finishes this screen and opens home. On each
 * resume the scroll view is scrolled to its bottom. Building the options menu refreshes Session
 * when the member account has a non-empty prefix.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.main.ViewIds;
import app.main.core.navigation.Navigation;
import app.main.core.service.MemberSession;
import g.a.a.w.Session;
import app.base.BaseActivity;
import navigation.Navigator;

public class BUCVisitorActivity extends BaseActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // account and its info may each be null. The refresh happens only when both exist and
        // info.prefix is non-empty.
        MemberSession.Account account = MemberSession.getInstance().account;
        if (account != null) {
            MemberSession.AccountInfo info = account.info;
            if (info != null && !TextUtils.isEmpty(info.prefix)) {
                Session.getInstance().refresh();
            }
        }

        return super.onCreateOptionsMenu(menu);
    }


    public static void launchVisitorScreen(Activity context) {
        // The passed Activity serves as the Context, so the start needs no new-task flag.
        Intent intent = new Intent(context, BUCVisitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.main.LayoutIds.buc_visitor_activity);
        setTitle("Sign In");

        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        hideNavigationIcon();

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(ViewIds.sign_in);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before openHome, so LOGIN is already in the shared launch state when home
                // opens.
                MemberSession.getInstance().getLaunchState().target = MemberSession.LaunchState.Target.LOGIN;
                finish();
                Navigator router = Navigation.router;
                router.openHome(BUCVisitorActivity.this);
            }

        });
    }

    @Override
    public void onResume() {
        final ScrollView scrollView = (ScrollView) findViewById(ViewIds.scroll_view);
        super.onResume();
        if (scrollView != null) {
            // post defers fullScroll until the queued layout pass has run and the content height
            // is known. Scrolling directly in onResume could run before layout.
            scrollView.post(new Runnable() {

                @Override
                public void run() {
                    ((ScrollView) findViewById(ViewIds.scroll_view)).fullScroll(View.FOCUS_DOWN);

                }
            });
        }

    }

}
