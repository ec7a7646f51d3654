/*
 * Shows pet care services and support options as toggles bound to one shared DogCareServices
 * object, and routes the next button either to submitting a care request or to the rates screen.
 * The state comes from the launch intent on first creation and from the saved bundle after
 * recreation. Each toggle's click listener writes its value back into careServices and, for main
 * services, re-checks whether the next button should be enabled. An insurance mode swaps in a
 * different set of service toggles and hides the support and certification sections. Results from
 * the rates screen and one other request code are forwarded to the caller.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;
import com.drarivia.sdk.careui.views.ViewsListHeader;
import com.drarivia.sdk.general.logger.EventLogger;

import app.base.BaseActivity;
import network.CareRequestGroup;
import app.member.EnrollmentManager;
import care.model.PetServiceType;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import care.model.AnimalType;
import app.main.enrollment.ProviderEnrollmentStep;
import com.drarivia.enrollment.flow.CareRequestListener;
import com.drarivia.enrollment.flow.PlayExerciseClickListener;
import com.drarivia.enrollment.flow.FeedingClickListener;
import com.drarivia.enrollment.flow.WasteCleanupClickListener;
import com.drarivia.enrollment.flow.OvernightCareClickListener;

import y2.x.l;

/**
 * Expects a non-null DogCareServices in the launch extras or saved state; onCreate dereferences it
 * right away when it sets the toggles.
 */
public class PetCareServicesActivity extends BaseActivity {
    /**
     * Shared model: every toggle listener mutates it, and the next button, submitCareRequest and
     * updateNextButtonState read it.
     */
    public DogCareServices careServices;
	/**
	 * Controls whether the toggles accept edits and whether the next button is shown at all.
	 */
	public boolean editable;
    /**
     * When true, onCreate reconfigures the screen for insurance; it is saved only when true,
     * because a missing key reads back as false.
     */
    public boolean petCareInsurance;
    /**
     * Only carried through in insurance mode; onCreate reads it from the intent, and
     * launchInsuranceForResult takes its request code from it.
     */
    public Bundle insuranceBundle;

	/**
	 * The four launchers differ only in which extras they add; the keys must match those that
	 * onCreate reads.
	 */
	public static void launch(BaseActivity context, DogCareServices careServices) {
		Intent intent = new Intent( context, PetCareServicesActivity.class );
		intent.putExtra( "DogCareServices", careServices );
		context.startActivity( intent );
	}

	/**
	 * Supplying Editable here overrides onCreate's default, which is whether enrollment is in
	 * progress.
	 */
	public static void launchEditable(BaseActivity context, DogCareServices careServices, boolean editable) {
		Intent intent = new Intent( context, PetCareServicesActivity.class );
		intent.putExtra( "DogCareServices", careServices );
		intent.putExtra( "Editable", editable );
		context.startActivity( intent );
	}

	/**
	 * insuranceBundle must be non-null, because its "bookingRequest" int becomes the request code;
	 * a missing key yields 0.
	 */
	public static void launchInsuranceForResult(BaseActivity context, DogCareServices careServices, boolean insurance, boolean editable, Bundle insuranceBundle) {
		Intent intent = new Intent( context, PetCareServicesActivity.class );
		intent.putExtra( "DogCareServices", careServices );
		intent.putExtra( "PetCareInsurance", insurance );
		intent.putExtra( "Editable", editable );
		intent.putExtra( "PetCareInsuranceBundle", insuranceBundle );
		context.startActivityForResult( intent, insuranceBundle.getInt( "bookingRequest" ) );
	}

	/**
	 * A caller that passes 1000 as requestCode should note that this code also names the rates
	 * screen result handled in onActivityResult.
	 */
	public static void launchEditableForResult(BaseActivity context, int requestCode, DogCareServices careServices, boolean editable) {
		Intent intent = new Intent( context, PetCareServicesActivity.class );
		intent.putExtra( "DogCareServices", careServices );
		intent.putExtra( "Editable", editable );
		context.startActivityForResult( intent, requestCode );
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( com.drarivia.enrollment.R.layout.pet_care_services_activity );
		setTitle( com.drarivia.enrollment.R.string.services );
		setOnScreenLoadAmplitudeEvent( "Screen Viewed" );
		hideNavigationIcon();

		// A null saved state means a fresh start, so values come from the intent; otherwise the
		// values onSaveInstanceState stored take precedence.
		if( savedInstanceState == null ) {
			Intent intentToStart = getIntent();
			// Without an Editable extra, the screen is editable exactly while enrollment is in
			// progress.
			editable = intentToStart.getBooleanExtra( "Editable", EnrollmentManager.getInstance().isEnrolling() );
            careServices = (DogCareServices)intentToStart.getSerializableExtra( "DogCareServices" );
            petCareInsurance = intentToStart.getBooleanExtra( "PetCareInsurance", false );
            insuranceBundle = intentToStart.getBundleExtra( "PetCareInsuranceBundle" );
		} else {
			editable = savedInstanceState.getBoolean( "Editable" );
            careServices = (DogCareServices)savedInstanceState.getSerializable( "DogCareServices" );
            petCareInsurance = savedInstanceState.getBoolean( "PetCareInsurance" );
            // onSaveInstanceState stores insuranceBundle nested under "PetCareInsuranceBundle"
            // while in insurance mode.
            insuranceBundle = savedInstanceState.getBundle( "PetCareInsuranceBundle" );
		}

		// Every main-service toggle starts checked when its PetServiceType is already in
		// careServices.services.
		final ViewsAttributeBoolean boarding = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_boarding );
		boarding.setIsEditing( editable );
		boarding.setValue( careServices.services.indexOf( PetServiceType.BOARDING ) > -1 );
		boarding.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PetServiceType service = PetServiceType.BOARDING;

                // The boarding toggle also shows or hides the support boarding option, so both
                // must be updated in the same click.
                ViewsAttributeBoolean supportService = (ViewsAttributeBoolean)findViewById(com.drarivia.enrollment.R.id.pet_support_services_boarding);

                // The toggle's current value is mirrored into the services list; adding when
                // checked and removing when unchecked keeps the list in step with the toggles.
                if (boarding.getValueAsBoolean()) {
                    supportService.setVisibility( View.VISIBLE );

                    careServices.services.add(service);
                } else {
                    supportService.setVisibility( View.GONE );

                    careServices.services.remove(service);
                }

                // Re-evaluated after each main-service change so the next button tracks whether
                // anything is selected.
                refreshNextButton(PetCareServicesActivity.this);
			}
		} );

        final ViewsAttributeBoolean sitting = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_sitting );
        sitting.setIsEditing( editable );
        sitting.setValue( careServices.services.indexOf( PetServiceType.SITTING ) > -1 );
        sitting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetServiceType service = PetServiceType.SITTING;
                if (sitting.getValueAsBoolean()) {
                    careServices.services.add(service);
                } else {
                    careServices.services.remove(service);
                }

                refreshNextButton(PetCareServicesActivity.this);
            }
        } );

        final ViewsAttributeBoolean walking = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_walking );
        walking.setIsEditing( editable );
        walking.setValue( careServices.services.indexOf( PetServiceType.WALKING ) > -1 );
        walking.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetServiceType service = PetServiceType.WALKING;
                if (walking.getValueAsBoolean()) {
                    careServices.services.add(service);
                } else {
                    careServices.services.remove(service);
                }

                refreshNextButton(PetCareServicesActivity.this);
            }
        } );
        // Walking is offered only when DOGS is among the pet types; the toggle stays in the layout
        // either way.
        walking.setVisibility( (careServices.petTypes.indexOf( AnimalType.DOGS ) > -1 )? View.VISIBLE : View.GONE );

        final ViewsAttributeBoolean grooming = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_grooming );
        grooming.setIsEditing( editable );
        grooming.setValue( careServices.services.indexOf( PetServiceType.GROOMING ) > -1 );
        grooming.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetServiceType service = PetServiceType.GROOMING;
                if (grooming.getValueAsBoolean()) {
                    careServices.services.add(service);
                } else {
                    careServices.services.remove(service);
                }

                refreshNextButton(PetCareServicesActivity.this);
            }
        } );

        final ViewsAttributeBoolean training = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_training );
        training.setIsEditing( editable );
		training.setValue( careServices.services.indexOf( PetServiceType.TRAINING ) > -1 );
		training.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PetServiceType service = PetServiceType.TRAINING;
				if (training.getValueAsBoolean()) {
					careServices.services.add(service);
				} else {
					careServices.services.remove(service);
				}

                refreshNextButton(PetCareServicesActivity.this);
			}
		} );

        final ViewsAttributeBoolean transportation = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_services_transportation );
        transportation.setIsEditing( editable );
		transportation.setValue( careServices.services.indexOf( PetServiceType.TRANSPORTATION ) > -1 );
		transportation.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PetServiceType service = PetServiceType.TRANSPORTATION;
				if (transportation.getValueAsBoolean()) {
					careServices.services.add(service);
				} else {
					careServices.services.remove(service);
				}

                refreshNextButton(PetCareServicesActivity.this);
			}
		} );

        // The support and certification toggles write plain boolean fields on careServices and do
        // not affect the next button.
        final ViewsAttributeBoolean medicine = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_support_services_medicine );
        medicine.setIsEditing( editable );
        medicine.setValue( careServices.medicine );
        medicine.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careServices.medicine = medicine.getValueAsBoolean();
            }
        } );

        final ViewsAttributeBoolean supportBoarding = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_support_services_boarding );
        // Initial visibility follows boarding's starting value, so support boarding appears only
        // when boarding is already selected.
        supportBoarding.setVisibility( boarding.getValueAsBoolean() ? View.VISIBLE : View.GONE );
		supportBoarding.setIsEditing( editable );
		supportBoarding.setValue( careServices.boarding );
		supportBoarding.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				careServices.boarding = supportBoarding.getValueAsBoolean();
			}
		} );

        final ViewsAttributeBoolean supportCare = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_support_services_care );
        supportCare.setIsEditing( editable );
        supportCare.setValue( careServices.care );
        supportCare.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careServices.care = supportCare.getValueAsBoolean();
            }
        } );

        final ViewsAttributeBoolean napps = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_certifications_napps );
        napps.setIsEditing( editable );
        napps.setValue( careServices.napps );
        napps.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careServices.napps = napps.getValueAsBoolean();
            }
        } );

        final ViewsAttributeBoolean firstAid = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_certifications_first_aid );
        firstAid.setIsEditing( editable );
        firstAid.setValue( careServices.firstAid );
        firstAid.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careServices.firstAid = firstAid.getValueAsBoolean();
            }
        } );

        final ViewsAttributeBoolean bonded = (ViewsAttributeBoolean)findViewById( com.drarivia.enrollment.R.id.pet_certifications_bonded );
        bonded.setIsEditing( editable );
		bonded.setValue( careServices.bonded );
		bonded.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				careServices.bonded = bonded.getValueAsBoolean();
			}
		} );

        final Button nextButton = (Button)findViewById( com.drarivia.enrollment.R.id.pet_care_services_next_button );
        // In read-only mode the button is hidden entirely rather than disabled.
        nextButton.setVisibility( editable ? View.VISIBLE : View.GONE );
		// Outside enrollment the label depends on pet types: "next" when dogs are included,
		// otherwise "save"; in insurance mode the label is overwritten again further down.
		if(!EnrollmentManager.getInstance().isEnrolling()){
		nextButton.setText(getString(careServices.petTypes.indexOf(AnimalType.DOGS) > -1 ? com.drarivia.enrollment.R.string.next
				: com.drarivia.enrollment.R.string.action_save));
		}
		nextButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PetServiceType transportation = PetServiceType.TRANSPORTATION;
				PetServiceType training = PetServiceType.TRAINING;
				// The same rule is computed in both branches; since && binds tighter than ||, it
				// reads (size 1 and transportation or training) or (size 2 and both).
				boolean shouldSubmitRequest = false;

				if(EnrollmentManager.getInstance().isEnrolling()){
					EnrollmentManager.ProviderEnrollmentData data =
							(EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.getInstance().enrollment;
					// The services event is logged only when enrollment data exists and belongs to
					// the pet care service.
					if (data != null && data.serviceId == EnrollmentManager.ServiceId.PET_CARE) {
						EventLogger.logPetcareEnrollmentCta("services", "");
					}
					// Only training and/or transportation selected: submit the request directly instead of asking for rates
					shouldSubmitRequest = (careServices.services.size() == 1) && ((careServices.services.indexOf(transportation) > -1) || (careServices.services.indexOf(training) > -1))
							|| (careServices.services.size() == 2) && (careServices.services.indexOf(transportation) > -1) && (careServices.services.indexOf(training) > -1);

					// Worked cases: [TRAINING] gives size 1 with training, so true, and the
					// request is submitted; [TRAINING, TRANSPORTATION] gives true; [TRAINING,
					// BOARDING] has size 2 without both, so false, and the rates screen opens.
					if (shouldSubmitRequest) {
						submitCareRequest(PetCareServicesActivity.this);
					}
					if (!shouldSubmitRequest) {
						// During enrollment the rates screen is started without a result code, so
						// onActivityResult does not forward anything from it.
						PetCareRatesActivity.start(PetCareServicesActivity.this, careServices);
					}
				}else {
					shouldSubmitRequest = (careServices.services.size() == 1) && ((careServices.services.indexOf(transportation) > -1) || (careServices.services.indexOf(training) > -1))
							|| (careServices.services.size() == 2) && (careServices.services.indexOf(transportation) > -1) && (careServices.services.indexOf(training) > -1);

					if (shouldSubmitRequest) {
						submitCareRequest(PetCareServicesActivity.this);
					}else{
						// Request code 1000 ties this launch to the handler in onActivityResult,
						// which passes a successful result up and closes this screen.
						PetCareRatesActivity.startForResult(PetCareServicesActivity.this, 1000, careServices, true);
					}
				}
			}
		} );

		// Runs once after all toggles hold their starting values, so the button is right before
		// any click.
		updateNextButtonState();

		FlowPositionIndicator flow = (FlowPositionIndicator) findViewById(com.drarivia.enrollment.R.id.pet_care_services_flow_position_indicator);
		// The step indicator is shown only during enrollment, placed at this screen's step within
		// the total step count.
		if(EnrollmentManager.getInstance().isEnrolling()){
			flow.setPosition(ProviderEnrollmentStep.PET_CARE_SERVICES_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
		}else {
			flow.setVisibility(View.GONE);
		}

		// This block runs after the generic setup, so its label and visibility changes override
		// the earlier ones.
		if(petCareInsurance){
			Button nextSaveButton = (Button)findViewById(R.id.pet_care_services_next_button);
			nextSaveButton.setText("NEXT");

			((ViewsListHeader)findViewById(R.id.pet_care_services_header)).setValue("SELECT SERVICES");
			// Hiding these sections does not reset their values; hidden toggles keep whatever
			// careServices gave them.
			findViewById(R.id.pet_support_services_container).setVisibility(View.GONE);
			findViewById(R.id.pet_certifications_container).setVisibility(View.GONE);
			findViewById(R.id.pet_services_transportation).setVisibility(View.GONE);
			findViewById(R.id.pet_services_sitting).setVisibility(View.GONE);

			findViewById(R.id.pet_services_play_exercise).setVisibility(View.VISIBLE);
			findViewById(R.id.pet_services_waste_cleanup).setVisibility(View.VISIBLE);
			findViewById(R.id.pet_services_overnight_care).setVisibility(View.VISIBLE);
			findViewById(R.id.pet_services_feeding).setVisibility(View.VISIBLE);

			// The four insurance-only toggles start from careServices like the others, but their
			// clicks are handled by separate listener classes that receive this activity and the
			// toggle.
			final ViewsAttributeBoolean playAndExercise = (ViewsAttributeBoolean)findViewById(R.id.pet_services_play_exercise);
			playAndExercise.setIsEditing(editable);
			playAndExercise.setValue(careServices.services.indexOf(PetServiceType.PLAY_AND_EXERCISE) > -1);
			playAndExercise.setOnClickListener(new PlayExerciseClickListener(PetCareServicesActivity.this, playAndExercise));

			final ViewsAttributeBoolean feeding = (ViewsAttributeBoolean)findViewById(R.id.pet_services_feeding);
			feeding.setIsEditing(editable);
			feeding.setValue(careServices.services.indexOf( PetServiceType.FEEDING ) > -1);
			feeding.setOnClickListener(new FeedingClickListener(PetCareServicesActivity.this, feeding));

			final ViewsAttributeBoolean wasteCleanup = (ViewsAttributeBoolean)findViewById(R.id.pet_services_waste_cleanup);
			wasteCleanup.setIsEditing(editable);
			wasteCleanup.setValue(careServices.services.indexOf( PetServiceType.WASTE_CLEANUP ) > -1);
			wasteCleanup.setOnClickListener(new WasteCleanupClickListener(PetCareServicesActivity.this, wasteCleanup));

			final ViewsAttributeBoolean overnightCare = (ViewsAttributeBoolean)findViewById(R.id.pet_services_overnight_care);
			overnightCare.setIsEditing(editable);
			overnightCare.setValue(careServices.services.indexOf( PetServiceType.OVERNIGHT_CARE ) > -1);
			overnightCare.setOnClickListener(new OvernightCareClickListener(PetCareServicesActivity.this, overnightCare));

		}
    }

	/**
	 * Chooses a pet type string, then passes it with the services and a CareRequestListener bound
	 * to this activity to l.updatePetCareServices.
	 */
	public static void submitCareRequest(PetCareServicesActivity activity) {
		CareRequestGroup requestGroup = activity.defaultCareRequestGroup();
		String petType = "all";
		// indexOf > -1 already implies a size of at least 1, so "dog" is chosen whenever DOGS is
		// present, even alongside other types; otherwise the value stays "all".
		if ((activity.careServices.petTypes.indexOf( AnimalType.DOGS ) > -1) && (activity.careServices.petTypes.size() >= 1)) {
			petType = "dog";
		} else if( (activity.careServices.petTypes.indexOf( AnimalType.CATS ) > -1) && (activity.careServices.petTypes.size() >= 1) ) {
			// cat requests are sent as "all"
		}
		l.updatePetCareServices(requestGroup, petType, activity.careServices, new CareRequestListener(activity));
	}

    /**
     * The two checks are independent: code 1000 acts only on success, while 565 always finishes
     * and forwards data only on success.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult( requestCode, resultCode, data );

		// A cancelled rates screen with code 1000 leaves this screen open so the user can change
		// the selection.
		if( (resultCode == RESULT_OK) && (requestCode == 1000) ) {
			setResult( RESULT_OK, data );
			finish();
		}

		if(requestCode == 565){
			if(resultCode == RESULT_OK) {
				setResult( RESULT_OK, data );
			}
			finish();
		}
	}

	/**
	 * Stores the same keys that onCreate reads in its restore branch; careServices is skipped when
	 * null.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
        if( careServices != null ) {
            savedInstanceState.putSerializable( "DogCareServices", careServices );
        }
        savedInstanceState.putBoolean( "Editable", editable );
        // The flag and its bundle are written only in insurance mode; otherwise restore reads
        // false and a null bundle.
        if( petCareInsurance ) {
            savedInstanceState.putBoolean( "PetCareInsurance", petCareInsurance );
            if( insuranceBundle != null ) {
                // The insurance keys are kept nested so they cannot overwrite the keys above.
                savedInstanceState.putBundle( "PetCareInsuranceBundle", insuranceBundle );
            }
        }
        // Called last, after this screen's keys are in the bundle, so the base class saves its
        // state into the same bundle.
        super.onSaveInstanceState( savedInstanceState );
    }

    /**
     * Reads the toggles' displayed values, not careServices.services, so it reflects the state of
     * the views, including toggles that are hidden.
     */
    public final void updateNextButtonState() {
        ViewsAttributeBoolean boarding = (ViewsAttributeBoolean)findViewById( R.id.pet_services_boarding );
        ViewsAttributeBoolean sitting = (ViewsAttributeBoolean)findViewById( R.id.pet_services_sitting );
        ViewsAttributeBoolean walking = (ViewsAttributeBoolean)findViewById( R.id.pet_services_walking );
        ViewsAttributeBoolean grooming = (ViewsAttributeBoolean)findViewById( R.id.pet_services_grooming );
        ViewsAttributeBoolean training = (ViewsAttributeBoolean)findViewById( R.id.pet_services_training );
        ViewsAttributeBoolean transportation = (ViewsAttributeBoolean)findViewById( R.id.pet_services_transportation );
        ViewsAttributeBoolean playAndExercise = (ViewsAttributeBoolean)findViewById( R.id.pet_services_play_exercise );
        ViewsAttributeBoolean feeding = (ViewsAttributeBoolean)findViewById( R.id.pet_services_feeding );
        ViewsAttributeBoolean wasteCleanup = (ViewsAttributeBoolean)findViewById( R.id.pet_services_waste_cleanup );
        ViewsAttributeBoolean overnightCare = (ViewsAttributeBoolean)findViewById( R.id.pet_services_overnight_care );


        Button nextButton = (Button)findViewById( R.id.pet_care_services_next_button );

		// Stays false unless a branch below finds a checked toggle.
		boolean hasValues = false;
		// Insurance mode, a dog selection, and active enrollment all apply the same rule: enable
		// only when at least one of the ten service toggles is checked.
		if (petCareInsurance){
			hasValues = boarding.getValueAsBoolean() || sitting.getValueAsBoolean() || walking.getValueAsBoolean() || grooming.getValueAsBoolean() || training.getValueAsBoolean() ||
					transportation.getValueAsBoolean() || playAndExercise.getValueAsBoolean() || feeding.getValueAsBoolean() || wasteCleanup.getValueAsBoolean() || overnightCare.getValueAsBoolean();
		} else if(careServices.petTypes.indexOf( AnimalType.DOGS ) > -1 || EnrollmentManager.getInstance().isEnrolling()) {
			hasValues = boarding.getValueAsBoolean() || sitting.getValueAsBoolean() || walking.getValueAsBoolean() || grooming.getValueAsBoolean() || training.getValueAsBoolean() ||
					transportation.getValueAsBoolean() || playAndExercise.getValueAsBoolean() || feeding.getValueAsBoolean() || wasteCleanup.getValueAsBoolean() || overnightCare.getValueAsBoolean();
		} else {
			// Outside insurance and enrollment, with no dogs, the button is always enabled and
			// returns early, even with nothing selected.
			nextButton.setEnabled( true );
			return;
		}

		// For example, if every toggle is unchecked, hasValues stays false and the button is
		// disabled; checking grooming alone enables it.
		nextButton.setEnabled( hasValues );
	}

    /**
     * Static wrapper so the anonymous listeners can trigger a recheck through the activity
     * reference they hold.
     */
    public static void refreshNextButton(PetCareServicesActivity activity) {
        activity.updateNextButtonState();
    }
}
