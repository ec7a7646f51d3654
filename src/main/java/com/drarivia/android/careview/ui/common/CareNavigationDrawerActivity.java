package com.drarivia.android.careview.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.drarivia.android.careview.R;

import app.shared.core.ui.base.CareContext;

/**
 * Base activity for screens that support the Navigation Drawer feature.
 * This class does the basic initialisation of the action bar and the navigation drawer
 * around the content layout set with setContentView.
 */
public class CareNavigationDrawerActivity extends CareContext {

    public static final String HIDE_NAVIGATION_DRAWER = "hide_navigation_drawer";
    public static final String HIDE_ACTION_BAR = "hide_action_bar";

    public ImageView mDrawerIcon;
    public View mActionBarView;
    public DrawerLayout mDrawerLayout;
    public boolean mHideDrawer;
    public boolean mHideActionBar;
    public OnNavigationDrawerToggledListener mOnNavigationDrawerToggledListener;
    public OnSlidingMenuToggledListener mOnSlidingMenuToggledListener;

    /**
     * Initialise action bar and all it's functionality here.
     * If HIDE_NAVIGATION_DRAWER is set to true in the intent, the drawer icon is hidden
     * and the drawer is locked closed.
     */
    private void initActionBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so layout params come from the action bar when the view is
        // set as its custom view.
        mActionBarView = inflater.inflate(getCareActionBarResourceId(), null);
        mDrawerIcon = (ImageView) mActionBarView.findViewById(R.id.row_item_icon_bar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.y(R.drawable.icon_nav);
            bar.x(false);
            bar.t(false);
            bar.v(false);
            bar.u(false);
            bar.q(false);
            //add the custom view to the action bar
            bar.s(true);
            bar.z(true);
            bar.o(mActionBarView);

        }
        //add the listener for the navigation drawer
        mActionBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHideDrawer) {
                    CareNavigationDrawerActivity.this.toggleNavigationDrawer();
                }
                if (null != mOnNavigationDrawerToggledListener) {
                    mOnNavigationDrawerToggledListener.onNavigationDrawerToggled(v);
                }
                notifySlidingMenuDataChange();
                if(null != mOnSlidingMenuToggledListener){
                    mOnSlidingMenuToggledListener.onSlidingMenuToggled(v);
                }
            }
        });


        // mHideDrawer is read in onCreate, which runs before setContentView calls this method, so
        // the flag is already set here.
        if (mHideDrawer) {
            if (mDrawerIcon != null) {
                mDrawerIcon.setVisibility(View.GONE);
            }
            if (mDrawerLayout != null) {
                //lock the drawer so that it won't be sliding the drawer icons
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
    }

    /**
     * Override this function to pass the layout file of the Actionbar
     * @return layout resource for the custom actionbar
     */
    public int getCareActionBarResourceId(){
        return R.layout.care_actionbar_custom_view_layout;
    }

    /**
     * Actual setting up of the Navigation Drawer happens here
     */
    private void initNavigationDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, R.drawable.drawer_shadow, R.string.open, R.string.close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                ActionBar bar = getSupportActionBar();
                if(bar != null)
                {
                    // Past halfway open the bar takes one state, otherwise the other, so it flips
                    // once as the drawer crosses the midpoint in either direction.
                    if(slideOffset > 0.5F) {
                        bar.g();
                    }
                    else{
                        bar.D();
                    }
                }
            }
        };
        // mDrawerLayout is assigned in setContentView just before this call, so it is not null
        // here.
        mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
    }

    /**
     * If the derived Activity needs to lock the drawer, can call this functionality to lock the drawer
     */
    public void lockNavigationDrawer(boolean isLock) {
        if (mDrawerLayout != null) {
            int lockMode;
            if (isLock) {
                //lock in the current state
                lockMode = mDrawerLayout.m(GravityCompat.START) ? DrawerLayout.LOCK_MODE_LOCKED_OPEN : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
            } else {
                //unlock
                lockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
            }
            mDrawerLayout.setDrawerLockMode(lockMode);
        }
    }

    /**
     * Close the navigation drawer
     */
    public void closeNavigationDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.m(GravityCompat.START)) {
                mDrawerLayout.b(GravityCompat.START);
            }
        }
    }

    /**
     * Call this function from outside to toggle the navigation drawer
     */
    public void toggleNavigationDrawer() {
        if (mDrawerLayout == null) {
            return;
        }
        if (mDrawerLayout.m(GravityCompat.START)) {
            mDrawerLayout.b(GravityCompat.START);
        } else {
            mDrawerLayout.s(GravityCompat.START);
        }
    }

    public void setNavigationDrawerToggledListener(OnNavigationDrawerToggledListener listener) {
        mOnNavigationDrawerToggledListener = listener;
    }

    public void registerSlidingMenuToggledListener(OnSlidingMenuToggledListener listener){
        mOnSlidingMenuToggledListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //read whether the drawer or the action bar should be hidden
        if (savedInstanceState != null) {
            mHideDrawer = savedInstanceState.getBoolean(HIDE_NAVIGATION_DRAWER);
            mHideActionBar = savedInstanceState.getBoolean(HIDE_ACTION_BAR);
        } else {
            mHideDrawer = getIntent().getBooleanExtra(HIDE_NAVIGATION_DRAWER, false);
            mHideActionBar = getIntent().getBooleanExtra(HIDE_ACTION_BAR, false);
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HIDE_NAVIGATION_DRAWER, mHideDrawer);
        outState.putBoolean(HIDE_ACTION_BAR, mHideActionBar);
    }

    /**
     * Empty hook called on every action bar tap; subclasses override it to refresh drawer content.
     */
    public void notifySlidingMenuDataChange(){

    }


    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater layoutInflater = getLayoutInflater();
        mDrawerLayout = (DrawerLayout) layoutInflater.inflate(R.layout.care_base_activity_layout, null);
        FrameLayout activityContainer = (FrameLayout) mDrawerLayout.findViewById(R.id.activity_layout);
        layoutInflater.inflate(layoutResID, activityContainer, true);
        super.setContentView(mDrawerLayout);
        initNavigationDrawer();
        initActionBar();
    }

    public static interface OnNavigationDrawerToggledListener {
        public void onNavigationDrawerToggled(View view);
    }
    public static interface OnSlidingMenuToggledListener{
        public void onSlidingMenuToggled(View view);
    }

    public static interface OnTitleSpinnerSelectedListener {
        /**
         * @param selection The selection in the spinner
         */
        public boolean onItemSelected(String selection);
    }
}
