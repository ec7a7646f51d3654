/*
 * Fills a small seeker profile header with photo, name, city and state, and an SMB label, and
 * keeps the data it showed. showProfileFor(long, ...) either reuses the cached Member.Profile or
 * calls d_2.getSeekerProfile with a callback. On success that callback parses the reply's JSON
 * into mProfile, draws it through showProfileFor(Member.Profile) and then informs the caller's
 * handler. Views are bound in onCreateView, so each showProfileFor overload needs that to have run
 * first. mProfile and mSeekerProfile survive recreation through the saved-state bundle, and
 * returning from the photo viewer clears mProfile to force a new request.
 */
package com.drarivia.android.careview.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.drarivia.common.media.PhotoViewerActivity;
import com.drarivia.common.ui.BaseFragment;
import com.drarivia.common.ui.ProfileUsage;
import com.drarivia.member.view.profile.SeekerProfileActivity;
import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.caremodules.Member;
import com.drarivia.sdk.caremodules.SeekerProfile;
import com.drarivia.sdk.caremodules.SeekerProfileRequestHandler;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import network.CareRequestGroup;
import status.ResponseStatus;

import no.ImageLoader;

import org.json.JSONException;

import careview.CareviewIds;
import careview.CareviewLayouts;

public class SeekerMiniProfileFragment extends BaseFragment {
    private static final String TAG = "SeekerMiniProfileFragment";

    /**
     * Request code for the photo viewer; onActivityResult matches on it to refetch the profile.
     */
    private static final int PHOTO_VIEWER = 1;
    private View mHeaderView;
    private CircularImageView mHeaderImageView;
    private TextView mSMBLabel;

    private TextView mNameView;
    private TextView mAddressView;
    private TextView mZipCodeView;
    private TextView mPhoneNoView;
    private ImageButton mSettingsBtnView;

    private Member.Profile mProfile;
    /**
     * Set only by showProfileFor(Member.Profile); it stays 0 until such a profile is drawn, and
     * the click listener treats 0 as no seeker to open.
     */
    private long mSeekerId;
    private View.OnClickListener mImageClickListener;
    private SeekerProfile mSeekerProfile;

    // --------------------------------------------------
    // Interfaces
    // --------------------------------------------------

    public interface FetchProfileResponseHandler {
        void requestCompleted(ResponseStatus status, String message, SeekerProfile sp);
    }

    // --------------------------------------------------
    // Public methods
    // --------------------------------------------------

    public void showProfileFor(long seekerId, CareRequestGroup crg,
                               final FetchProfileResponseHandler responseHandler) {
        final SeekerProfile sp;
        // Read before the null check so a caller passing no request group gets the activity's
        // background group; the cast requires the host to be a BaseActivity.
        CareRequestGroup backgroundGroup = ((BaseActivity)getActivity()).backgroundCareRequestGroup();

        if (crg == null)
            crg = backgroundGroup;

        // A cached profile skips the request. The cache is filled by a successful callback or by
        // saved state, and onActivityResult clears it.
        if (mProfile == null) {

            d_2.getSeekerProfile(seekerId, crg, new SeekerProfileRequestHandler() {

                @Override
                public void requestCompleted(SeekerProfile sp, ResponseStatus status, String err) {
                    if (status == ResponseStatus.OK) {
                        mSeekerProfile = sp;
                        // Cleared before parsing, so if the Member.Profile constructor throws,
                        // mProfile is null and the showProfileFor call below returns without
                        // drawing.
                        mProfile = null;
                        try {
                            mProfile = new Member.Profile(sp.json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showProfileFor(mProfile);
                    }

                    // The handler hears about every outcome, including non-OK statuses where
                    // nothing was drawn.
                    if (responseHandler != null) {
                        responseHandler.requestCompleted(status, err, sp);
                    }
                }
            });
        } else {
            showProfileFor(mProfile);

            if (responseHandler != null) {
                // The cached branch reports OK with an empty message, and sp is whatever
                // mSeekerProfile holds, possibly null.
                if (mSeekerProfile != null) {
                    sp = mSeekerProfile;
                } else {
                    sp = null;
                }

                responseHandler.requestCompleted(ResponseStatus.OK, "", sp);
            }
        }
    }

    public void showProfileFor(Member.Profile profile) {
        if (profile == null) return;
        setVisibility(mHeaderView, View.VISIBLE);
        mSeekerId = profile.memberId;
        mHeaderImageView.setDefaultProfileBitmap(profile.displayName);
        ImageLoader.loadInto(getActivity(), profile.imageUrl, mHeaderImageView);
        // With PAYMENT usage the photo gets no click listener.
        if(!mUsage.equals(ProfileUsage.PAYMENT)){
            mHeaderImageView.setOnClickListener(mImageClickListener);
        }
        setText(mNameView, profile.displayName);
        // Example: city "Austin" and state "TX" give "Austin, TX".
        String address = profile.city + ", " + profile.state;
        setText(mAddressView, address);
        if (profile.memberType.equals("SMB_MEMBER"))
            setVisibility(mSMBLabel, View.VISIBLE);

    }

    /**
     * Draws the header from raw values without touching mSeekerId or mProfile, so the click
     * listener still acts on whichever seeker the other overload last showed.
     */
    public void showProfileFor(String imageUrl, String name, String address) {
        setVisibility(mHeaderView, View.VISIBLE);
        mHeaderImageView.setDefaultProfileBitmap(name);
        ImageLoader.loadInto(getActivity(), imageUrl, mHeaderImageView);
        setText(mNameView, name);
        setText(mAddressView, address);
    }

    // --------------------------------------------------
    // Lifecycle Methods
    // --------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the photo viewer refetches the profile; the cached profile is cleared
        // first so the network branch is taken.
        if (requestCode == PHOTO_VIEWER) {
            if (mProfile != null){
                // The id is read before mProfile is cleared because the refetch needs it; the null
                // handler means no caller is told the result.
                long memberId = mProfile.memberId;
                mProfile = null;
                showProfileFor(memberId , ((BaseActivity) getActivity()).backgroundCareRequestGroup(), null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState; a restored mProfile lets the
            // next showProfileFor(long, ...) take the cached branch.
            mProfile = savedInstanceState.getParcelable("member_profile");
            mSeekerProfile = (SeekerProfile) savedInstanceState.getSerializable("seeker_profile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedivInstanceState) {
        View rootView = inflater.inflate(CareviewLayouts.seeker_mini_profile, container, false);

        mHeaderView = rootView.findViewById(CareviewIds.profile_header);
        mHeaderImageView = (CircularImageView) mHeaderView.findViewById(CareviewIds.profile_img);
        mNameView = (TextView)mHeaderView.findViewById(CareviewIds.name);
        mAddressView = (TextView)mHeaderView.findViewById(CareviewIds.address_text);
        mZipCodeView = (TextView)mHeaderView.findViewById(CareviewIds.pin_code_text);
        mPhoneNoView = ((TextView) mHeaderView.findViewById(CareviewIds.phone_text));
        mSMBLabel = ((TextView)rootView.findViewById(CareviewIds.smb_member_label));
        mSettingsBtnView = ((ImageButton) mHeaderView.findViewById(CareviewIds.settings));

        // Built on each view creation and attached to the photo by showProfileFor(Member.Profile);
        // it reads mSeekerId when clicked, not when attached.
        mImageClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A member tapping their own photo opens the photo viewer for a result, with the
                // id narrowed to int. A sitter tapping a seeker with a known id opens the full
                // seeker profile. Any other tap does nothing.
                if(UserSession.getInstance().getMemberId() == mSeekerId){
                    PhotoViewerActivity.startForResult(SeekerMiniProfileFragment.this, (int) mSeekerId ,PHOTO_VIEWER);
                } else if(UserSession.getInstance().userType.equals("SITTER") && mSeekerId != 0) {
                    SeekerProfileActivity.Companion.show(getActivity(), mSeekerId);
                }
            }
        };


        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null values are written, so onCreate reads null for whichever one was absent.
        if (mProfile != null) {
            outState.putParcelable("member_profile", mProfile);
        }
        if (mSeekerProfile != null) {
            outState.putSerializable("seeker_profile", mSeekerProfile);
        }
        super.onSaveInstanceState(outState);
    }
}
