/*
 * Collects a dog-boarding provider's household answers: home type, yard size, fenced yard,
 * furniture rules, two yes/no pet questions, children's age ranges and other pets. onCreate
 * restores a DogCareServices list and an editable flag from the intent or saved state, then picks
 * the list's first "boarding" entry. Each group of ViewsAttributeBoolean controls reads from and
 * writes straight into that entry's flowDetails. While EnrollmentManager reports enrolling, each
 * group is seeded with a default that is also written to flowDetails. The next button then passes
 * flowDetails to saveBoardingDetails, which serialises it to JSON and sends it, while
 * onSaveInstanceState keeps the edited list across recreation.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;
import com.drarivia.sdk.careui.views.ViewsListHeader;

import app.main.StringIds;
import app.main.ViewIds;
import app.main.LayoutIds;
import app.base.BaseActivity;
import network.ApiRequest;
import network.CareRequestGroup;
import app.care.core.data.network.Severity;
import app.member.EnrollmentManager;
import com.drarivia.enrollment.core.provider.petcare.PetsAllowedOption;
import com.drarivia.enrollment.core.provider.petcare.BookingDetailViewModel;
import com.drarivia.enrollment.core.provider.petcare.CareService;
import care.model.ChildAgeRange;
import care.model.PetType;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import com.drarivia.enrollment.core.provider.petcare.HomeType;
import com.drarivia.enrollment.core.provider.petcare.YardSize;
import app.main.tracking.ErrorReporter;
import app.main.enrollment.ProviderEnrollmentStep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Boarding Details
 * Housing
 */

public class PetCareBoardingAboutHomeActivity extends BaseActivity {
    /**
     * First entry of careServices.serviceDetails whose serviceType is "boarding", cast to
     * BoardingDetails. Every click handler mutates its flowDetails directly, and
     * saveBoardingDetails reads the same object, so edits need no separate copy step. If no entry
     * matches, it stays null and the first flowDetails access in onCreate throws
     * NullPointerException.
     */
    public BoardingDetails boardingService;
    /**
     * The full service list taken from the intent or bundle. boardingService refers to one of its
     * elements, so saving this list in onSaveInstanceState also saves the answers edited so far.
     */
    public DogCareServices careServices;
    /**
     * Drives setIsEditing on every option control and whether the next button is shown. When the
     * intent has no "Editable" extra, onCreate falls back to EnrollmentManager's enrolling state.
     */
    public boolean editable;

    /**
     * Starts the screen without the "Editable" extra, so editability follows the enrolling state.
     * The caller gets no result back.
     */
    public static void launch(BaseActivity context, DogCareServices services) {
        Intent i = new Intent(context, PetCareBoardingAboutHomeActivity.class);
        i.putExtra("DogCareServices", services);
        context.startActivity(i);
    }

    /**
     * Passes editability explicitly and asks for a result under the caller's request code.
     * onActivityResult can later hand a result back through this request.
     */
    public static void launchForResult(BaseActivity context, int requestCode, DogCareServices services, boolean editable) {
        Intent i = new Intent(context, PetCareBoardingAboutHomeActivity.class);
        i.putExtra("DogCareServices", services);
        i.putExtra("Editable", editable);
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Relays a result only when it is RESULT_OK for request code 2001. The same data intent
     * becomes this screen's result and the screen finishes, so the result travels one level
     * further back. Any other code, or a cancel, is ignored and the screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2001) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Order matters here: careServices must be restored before the boarding lookup, and
     * boardingService must be set before any group reads flowDetails. Each group follows the same
     * steps: enable editing, set initial values, then attach click handlers. While enrolling, the
     * single-choice defaults are written on every onCreate, recreation included. Only the children
     * and other-pets defaults check savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_boarding_home_activity);
        setTitle(StringIds.boarding);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        hideNavigationIcon();

        // A null bundle means a fresh start, so values come from the intent. Otherwise they come
        // from the keys written by onSaveInstanceState, which uses the same key names. For
        // example, a screen opened with launch() while enrolling gets editable = true from the
        // fallback.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            editable = intent.getBooleanExtra("Editable", EnrollmentManager.getInstance().isEnrolling());
            careServices = (DogCareServices) intent.getSerializableExtra("DogCareServices");
        } else {
            editable = savedInstanceState.getBoolean("Editable");
            careServices = (DogCareServices) savedInstanceState.getSerializable("DogCareServices");
        }

        // The first match wins and the loop breaks. equals is called on serviceType, so an entry
        // with a null serviceType throws. The cast assumes every "boarding" entry is a
        // BoardingDetails.
        for (CareService cs : careServices.serviceDetails) {
            if (cs.serviceType.equals("boarding")) {
                boardingService = (BoardingDetails) cs;
                break;
            }
        }

        // Home type is a two-button single choice. Each handler sets its own button, clears the
        // other and stores the matching HomeType.
        final ViewsAttributeBoolean apartmentButton = findViewById(ViewIds.pet_boarding_apartment);
        final ViewsAttributeBoolean houseButton = findViewById(ViewIds.pet_boarding_house);

        apartmentButton.setIsEditing(editable);
        houseButton.setIsEditing(editable);

        // While enrolling, only the apartment button is set, and APARTMENT is stored. Otherwise
        // each button is on only when home matches it; a home value that is neither, such as null,
        // leaves both off.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            apartmentButton.setValue(true);
            boardingService.flowDetails.home = HomeType.APARTMENT;
        } else {
            apartmentButton.setValue(boardingService.flowDetails.home == HomeType.APARTMENT);
            houseButton.setValue(boardingService.flowDetails.home == HomeType.HOME);
        }

        apartmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apartmentButton.setValue(true);
                houseButton.setValue(false);
                boardingService.flowDetails.home = HomeType.APARTMENT;
            }
        });

        houseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseButton.setValue(true);
                apartmentButton.setValue(false);
                boardingService.flowDetails.home = HomeType.HOME;
            }
        });

        // The fenced-yard header and toggle are shown only for real yard sizes. Their visibility
        // is also switched by the yard-size handlers below.
        final ViewsListHeader yardHeader = findViewById(ViewIds.pet_care_boarding_my_yard_header);
        final ViewsAttributeBoolean myYardButton = findViewById(ViewIds.pet_boarding_my_yard);
        // Copies the toggle's value, as read after the click, into fencedYard. No other control
        // writes this field.
        myYardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boardingService.flowDetails.fencedYard = myYardButton.getValueAsBoolean();
            }
        });

        // Only show if the user has a yard
        final YardSize yardSize = boardingService.flowDetails.yardSize;
        // NO_YARD, or a yardSize that is not set, leaves both views GONE. SMALL_YARD, MEDIUM_YARD
        // or LARGE_YARD shows them.
        if (yardSize == YardSize.SMALL_YARD || yardSize == YardSize.MEDIUM_YARD || yardSize == YardSize.LARGE_YARD) {
            yardHeader.setVisibility(View.VISIBLE);
            myYardButton.setVisibility(View.VISIBLE);
        } else {
            yardHeader.setVisibility(View.GONE);
            myYardButton.setVisibility(View.GONE);
        }

        // Outside enrollment the toggle mirrors the stored value. While enrolling it keeps its
        // layout state, and fencedYard stays as it is until the user taps it.
        if (!EnrollmentManager.getInstance().isEnrolling()) {
            myYardButton.setValue(boardingService.flowDetails.fencedYard);
        }


        // Four-way single choice over YardSize. Every handler sets all four buttons explicitly, so
        // exactly one stays on after any tap.
        final ViewsAttributeBoolean noYardButton = findViewById(ViewIds.pet_boarding_no_yard);
        final ViewsAttributeBoolean smallYardButton = findViewById(ViewIds.pet_boarding_small_yard);
        final ViewsAttributeBoolean mediumYardButton = findViewById(ViewIds.pet_boarding_medium_yard);
        final ViewsAttributeBoolean largeYardButton = findViewById(ViewIds.pet_boarding_large_yard);

        noYardButton.setIsEditing(editable);
        smallYardButton.setIsEditing(editable);
        mediumYardButton.setIsEditing(editable);
        largeYardButton.setIsEditing(editable);

        // While enrolling, NO_YARD is preselected and stored. Otherwise each button is on only
        // when the stored yardSize equals its size.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            noYardButton.setValue(true);
            boardingService.flowDetails.yardSize = YardSize.NO_YARD;
        } else {
            noYardButton.setValue(boardingService.flowDetails.yardSize == YardSize.NO_YARD);
            smallYardButton.setValue(boardingService.flowDetails.yardSize == YardSize.SMALL_YARD);
            mediumYardButton.setValue(boardingService.flowDetails.yardSize == YardSize.MEDIUM_YARD);
            largeYardButton.setValue(boardingService.flowDetails.yardSize == YardSize.LARGE_YARD);
        }

        // Choosing no yard hides the fenced controls. fencedYard keeps its previous value, and
        // saveBoardingDetails still sends it.
        noYardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noYardButton.setValue(true);
                smallYardButton.setValue(false);
                mediumYardButton.setValue(false);
                largeYardButton.setValue(false);

                yardHeader.setVisibility(View.GONE);
                myYardButton.setVisibility(View.GONE);

                boardingService.flowDetails.yardSize = YardSize.NO_YARD;
            }
        });

        // Choosing any real yard size shows the fenced controls again. The medium and large
        // handlers below do the same with their own size.
        smallYardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noYardButton.setValue(false);
                smallYardButton.setValue(true);
                mediumYardButton.setValue(false);
                largeYardButton.setValue(false);

                yardHeader.setVisibility(View.VISIBLE);
                myYardButton.setVisibility(View.VISIBLE);

                boardingService.flowDetails.yardSize = YardSize.SMALL_YARD;
            }
        });

        mediumYardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noYardButton.setValue(false);
                smallYardButton.setValue(false);
                mediumYardButton.setValue(true);
                largeYardButton.setValue(false);

                yardHeader.setVisibility(View.VISIBLE);
                myYardButton.setVisibility(View.VISIBLE);

                boardingService.flowDetails.yardSize = YardSize.MEDIUM_YARD;
            }
        });

        largeYardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noYardButton.setValue(false);
                smallYardButton.setValue(false);
                mediumYardButton.setValue(false);
                largeYardButton.setValue(true);

                yardHeader.setVisibility(View.VISIBLE);
                myYardButton.setVisibility(View.VISIBLE);

                boardingService.flowDetails.yardSize = YardSize.LARGE_YARD;
            }
        });


        // Three-way single choice for pets on furniture, backed by PetsAllowedOption.
        final ViewsAttributeBoolean noPetsAllowedButton = findViewById(ViewIds.pets_allowed_no);
        final ViewsAttributeBoolean yesPetsAllowedButton = findViewById(ViewIds.pets_allowed_yes);
        final ViewsAttributeBoolean bedPetsAllowedButton = findViewById(ViewIds.pets_allowed_bed);

        noPetsAllowedButton.setIsEditing(editable);
        yesPetsAllowedButton.setIsEditing(editable);
        bedPetsAllowedButton.setIsEditing(editable);

        // While enrolling, NO is preselected and stored. Otherwise each button is on only for its
        // matching option.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            noPetsAllowedButton.setValue(true);
            boardingService.flowDetails.petsAllowedOnFurniture = PetsAllowedOption.NO;
        } else {
            noPetsAllowedButton.setValue(boardingService.flowDetails.petsAllowedOnFurniture == PetsAllowedOption.NO);
            yesPetsAllowedButton.setValue(boardingService.flowDetails.petsAllowedOnFurniture == PetsAllowedOption.YES);
            bedPetsAllowedButton.setValue(boardingService.flowDetails.petsAllowedOnFurniture == PetsAllowedOption.YES_BUT_NOT_ON_BED);
        }

        // Each of the three handlers sets all three buttons, so only one ends up on, and stores
        // the matching option.
        noPetsAllowedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPetsAllowedButton.setValue(true);
                yesPetsAllowedButton.setValue(false);
                bedPetsAllowedButton.setValue(false);

                boardingService.flowDetails.petsAllowedOnFurniture = PetsAllowedOption.NO;
            }
        });

        yesPetsAllowedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPetsAllowedButton.setValue(false);
                yesPetsAllowedButton.setValue(true);
                bedPetsAllowedButton.setValue(false);

                boardingService.flowDetails.petsAllowedOnFurniture = PetsAllowedOption.YES;
            }
        });

        bedPetsAllowedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPetsAllowedButton.setValue(false);
                yesPetsAllowedButton.setValue(false);
                bedPetsAllowedButton.setValue(true);

                boardingService.flowDetails.petsAllowedOnFurniture = PetsAllowedOption.YES_BUT_NOT_ON_BED;
            }
        });


        // A two-button choice stored as a single boolean. The "no" button maps to onlySeekBoarding
        // = true and the "yes" button to false; for example, tapping yesBoardingButton stores
        // false.
        final ViewsAttributeBoolean noBoardingButton = findViewById(ViewIds.pets_boarding_no);
        final ViewsAttributeBoolean yesBoardingButton = findViewById(ViewIds.pets_boarding_yes);

        noBoardingButton.setIsEditing(editable);
        yesBoardingButton.setIsEditing(editable);

        // While enrolling, the "no" button is preselected and onlySeekBoarding is set to true.
        // Otherwise exactly one button is turned on from the stored flag.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            noBoardingButton.setValue(true);
            boardingService.flowDetails.onlySeekBoarding = true;
        }
        else if (boardingService.flowDetails.onlySeekBoarding) {
            noBoardingButton.setValue(true);
            yesBoardingButton.setValue(false);
        } else {
            noBoardingButton.setValue(false);
            yesBoardingButton.setValue(true);
        }

        // Keeps the pair exclusive and writes the matching boolean. The handler below does the
        // same for the other button.
        noBoardingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noBoardingButton.setValue(true);
                yesBoardingButton.setValue(false);
                boardingService.flowDetails.onlySeekBoarding = true;
            }
        });

        yesBoardingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noBoardingButton.setValue(false);
                yesBoardingButton.setValue(true);
                boardingService.flowDetails.onlySeekBoarding = false;
            }
        });


        // A two-button choice stored in petHouseBroken. "Yes" maps to true and "no" maps to false.
        final ViewsAttributeBoolean houseBrokenNoButton = findViewById(ViewIds.pets_house_broken_no);
        final ViewsAttributeBoolean houseBrokenYesButton = findViewById(ViewIds.pets_house_broken_yes);

        houseBrokenNoButton.setIsEditing(editable);
        houseBrokenYesButton.setIsEditing(editable);

        // While enrolling, "yes" is preselected and petHouseBroken is set to true. Otherwise
        // exactly one button is turned on from the stored flag.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            houseBrokenYesButton.setValue(true);
            boardingService.flowDetails.petHouseBroken = true;
        }
        else if (boardingService.flowDetails.petHouseBroken) {
            houseBrokenNoButton.setValue(false);
            houseBrokenYesButton.setValue(true);
        } else {
            houseBrokenNoButton.setValue(true);
            houseBrokenYesButton.setValue(false);
        }

        // Keeps the pair exclusive and writes the matching boolean. The handler below does the
        // same for the other button.
        houseBrokenNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseBrokenNoButton.setValue(true);
                houseBrokenYesButton.setValue(false);
                boardingService.flowDetails.petHouseBroken = false;
            }
        });

        houseBrokenYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseBrokenNoButton.setValue(false);
                houseBrokenYesButton.setValue(true);
                boardingService.flowDetails.petHouseBroken = true;
            }
        });


        // Multi-select over ChildAgeRange, where NO is meant to exclude the five age buttons. The
        // list flowDetails.children is the state, and each button reflects whether its range is in
        // it.
        final ViewsAttributeBoolean noChildrenButton = findViewById(ViewIds.pets_children_no);
        final ViewsAttributeBoolean child1Button = findViewById(ViewIds.pets_children_1);
        final ViewsAttributeBoolean child2Button = findViewById(ViewIds.pets_children_2);
        final ViewsAttributeBoolean child3Button = findViewById(ViewIds.pets_children_3);
        final ViewsAttributeBoolean child4Button = findViewById(ViewIds.pets_children_4);
        final ViewsAttributeBoolean child5Button = findViewById(ViewIds.pets_children_5);

        noChildrenButton.setIsEditing(editable);
        child1Button.setIsEditing(editable);
        child2Button.setIsEditing(editable);
        child3Button.setIsEditing(editable);
        child4Button.setIsEditing(editable);
        child5Button.setIsEditing(editable);

        // NO is appended rather than assigned. While enrolling this happens only on a fresh start,
        // not when the screen is recreated.
        if (EnrollmentManager.getInstance().isEnrolling() && savedInstanceState == null) {
            noChildrenButton.setValue(true);
            boardingService.flowDetails.children.add(ChildAgeRange.NO);
        } else if (boardingService.flowDetails.children.size() <= 0) {
            noChildrenButton.setValue(true);
            boardingService.flowDetails.children.add(ChildAgeRange.NO);
        } else {
            // Each button is on when its range appears in the list. Whether NO and an age range
            // can both show depends only on the stored contents.
            noChildrenButton.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1);
            child1Button.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.UNDER_6_MONTHS) > -1);
            child2Button.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.MONTHS_7_TO_3_YEARS) > -1);
            child3Button.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_4_TO_6_YEARS) > -1);
            child4Button.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_7_TO_11_YEARS) > -1);
            child5Button.setValue(boardingService.flowDetails.children.indexOf(ChildAgeRange.OVER_12_YEARS) > -1);
        }

        // No Children exclusivity logic
        noChildrenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before adding leaves the list as exactly [NO], whatever it held before.
                noChildrenButton.setValue(true);
                child1Button.setValue(false);
                child2Button.setValue(false);
                child3Button.setValue(false);
                child4Button.setValue(false);
                child5Button.setValue(false);
                boardingService.flowDetails.children.clear();
                boardingService.flowDetails.children.add(ChildAgeRange.NO);
            }
        });

        // Reads the button's state after the click. When on, it removes NO and adds the range only
        // if absent, so there are no duplicates. When off, it removes the range. For example, [NO]
        // becomes [UNDER_6_MONTHS] when toggled on, then [] when toggled off.
        child1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child1Button.getValueAsBoolean()) {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.NO);
                    }
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.UNDER_6_MONTHS) == -1) {
                        boardingService.flowDetails.children.add(ChildAgeRange.UNDER_6_MONTHS);
                    }
                } else {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.UNDER_6_MONTHS) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.UNDER_6_MONTHS);
                    }
                }
                // This only changes the control. An emptied list is not refilled with NO here, so
                // [] can be sent on save. The next onCreate adds NO again because of the
                // empty-list branch.
                noChildrenButton.setValue(boardingService.flowDetails.children.size() <= 0);
            }
        });

        // Same add/remove pattern as child1Button, for MONTHS_7_TO_3_YEARS.
        child2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child2Button.getValueAsBoolean()) {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.NO);
                    }
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.MONTHS_7_TO_3_YEARS) == -1) {
                        boardingService.flowDetails.children.add(ChildAgeRange.MONTHS_7_TO_3_YEARS);
                    }
                } else {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.MONTHS_7_TO_3_YEARS) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.MONTHS_7_TO_3_YEARS);
                    }
                }
                noChildrenButton.setValue(boardingService.flowDetails.children.size() <= 0);
            }
        });

        // Same add/remove pattern, for YEARS_4_TO_6_YEARS.
        child3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child3Button.getValueAsBoolean()) {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.NO);
                    }
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_4_TO_6_YEARS) == -1) {
                        boardingService.flowDetails.children.add(ChildAgeRange.YEARS_4_TO_6_YEARS);
                    }
                } else {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_4_TO_6_YEARS) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.YEARS_4_TO_6_YEARS);
                    }
                }
                noChildrenButton.setValue(boardingService.flowDetails.children.size() <= 0);
            }
        });

        // Same add/remove pattern, for YEARS_7_TO_11_YEARS.
        child4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child4Button.getValueAsBoolean()) {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.NO);
                    }
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_7_TO_11_YEARS) == -1) {
                        boardingService.flowDetails.children.add(ChildAgeRange.YEARS_7_TO_11_YEARS);
                    }
                } else {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.YEARS_7_TO_11_YEARS) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.YEARS_7_TO_11_YEARS);
                    }
                }
                noChildrenButton.setValue(boardingService.flowDetails.children.size() <= 0);
            }
        });

        // Same add/remove pattern, for OVER_12_YEARS.
        child5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child5Button.getValueAsBoolean()) {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.NO) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.NO);
                    }
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.OVER_12_YEARS) == -1) {
                        boardingService.flowDetails.children.add(ChildAgeRange.OVER_12_YEARS);
                    }
                } else {
                    if (boardingService.flowDetails.children.indexOf(ChildAgeRange.OVER_12_YEARS) > -1) {
                        boardingService.flowDetails.children.remove(ChildAgeRange.OVER_12_YEARS);
                    }
                }
                noChildrenButton.setValue(boardingService.flowDetails.children.size() <= 0);
            }
        });


        // Multi-select over PetType, where NO excludes CATS, DOGS and CAGED. It mirrors the
        // children group, with flowDetails.otherPets as the state.
        final ViewsAttributeBoolean noOtherPetsButton = findViewById(ViewIds.pets_other_no);
        final ViewsAttributeBoolean catButton = findViewById(ViewIds.pets_other_cat);
        final ViewsAttributeBoolean dogButton = findViewById(ViewIds.pets_other_dog);
        final ViewsAttributeBoolean cagedButton = findViewById(ViewIds.pets_other_caged);

        noOtherPetsButton.setIsEditing(editable);
        catButton.setIsEditing(editable);
        dogButton.setIsEditing(editable);
        cagedButton.setIsEditing(editable);

        // Unlike children, the enrolling case and the empty case share one branch. Both append NO;
        // the enrolling case applies only on a fresh start, not when the screen is recreated.
        if ((EnrollmentManager.getInstance().isEnrolling() && savedInstanceState == null) || boardingService.flowDetails.otherPets.size() <= 0) {
            noOtherPetsButton.setValue(true);
            boardingService.flowDetails.otherPets.add(PetType.NO);
        } else {
            // Each button is on when its PetType appears in otherPets.
            noOtherPetsButton.setValue(boardingService.flowDetails.otherPets.indexOf(PetType.NO) > -1);
            catButton.setValue(boardingService.flowDetails.otherPets.indexOf(PetType.CATS) > -1);
            dogButton.setValue(boardingService.flowDetails.otherPets.indexOf(PetType.DOGS) > -1);
            cagedButton.setValue(boardingService.flowDetails.otherPets.indexOf(PetType.CAGED) > -1);
        }

        /* No Other Pets exclusivity logic */
        noOtherPetsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and then adding NO leaves exactly [NO].
                noOtherPetsButton.setValue(true);
                catButton.setValue(false);
                dogButton.setValue(false);
                cagedButton.setValue(false);
                boardingService.flowDetails.otherPets.clear();
                boardingService.flowDetails.otherPets.add(PetType.NO);
            }
        });

        // Same pattern as the child buttons. Turning a type on drops NO and adds the type once;
        // turning it off removes it. The NO button lights only when the list is empty, and the
        // list is not refilled.
        catButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (catButton.getValueAsBoolean()) {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.NO) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.NO);
                    }
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.CATS) == -1) {
                        boardingService.flowDetails.otherPets.add(PetType.CATS);
                    }
                } else {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.CATS) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.CATS);
                    }
                }
                noOtherPetsButton.setValue(boardingService.flowDetails.otherPets.size() <= 0);
            }
        });

        // Same add/remove pattern, for DOGS.
        dogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dogButton.getValueAsBoolean()) {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.NO) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.NO);
                    }
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.DOGS) == -1) {
                        boardingService.flowDetails.otherPets.add(PetType.DOGS);
                    }
                } else {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.DOGS) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.DOGS);
                    }
                }
                noOtherPetsButton.setValue(boardingService.flowDetails.otherPets.size() <= 0);
            }
        });

        // Same add/remove pattern, for CAGED.
        cagedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cagedButton.getValueAsBoolean()) {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.NO) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.NO);
                    }
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.CAGED) == -1) {
                        boardingService.flowDetails.otherPets.add(PetType.CAGED);
                    }
                } else {
                    if (boardingService.flowDetails.otherPets.indexOf(PetType.CAGED) > -1) {
                        boardingService.flowDetails.otherPets.remove(PetType.CAGED);
                    }
                }
                noOtherPetsButton.setValue(boardingService.flowDetails.otherPets.size() <= 0);
            }
        });

        // Hidden when not editable, so a read-only view offers no save. The label is "next" unless
        // there are at least three photos; for example, 2 photos shows next and 3 shows save. Both
        // labels run the same save call.
        final Button nextButton = findViewById(ViewIds.pet_care_boarding_home_next_button);
        nextButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        int buttonText = StringIds.next;
        if (boardingService.flowDetails.photos.size() >= 3) {
            buttonText = StringIds.action_save;
        }
        nextButton.setText(getString(buttonText));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBoardingDetails(PetCareBoardingAboutHomeActivity.this);
            }
        });

        // The step position is shown only while enrolling; otherwise the indicator is removed from
        // the layout.
        final FlowPositionIndicator flowPositionIndicator = findViewById(ViewIds.pet_care_boarding_flow_position_indicator);
        if (EnrollmentManager.getInstance().isEnrolling()) {
            flowPositionIndicator.setPosition(ProviderEnrollmentStep.PET_CARE_BOARDING_PROPERTY_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        } else {
            flowPositionIndicator.setVisibility(View.GONE);
        }
    }

    // Sends the household answers to the profile update endpoint.
    public static void saveBoardingDetails(PetCareBoardingAboutHomeActivity activity) {
        CareRequestGroup requestGroup = activity.defaultCareRequestGroup();
        BoardingDetails details = activity.boardingService;
        ErrorReporter errorReporter = new ErrorReporter(activity);
        // Path and second argument are passed to ApiRequest unchanged. The body is attached later,
        // after the JSON has been built.
        ApiRequest request = new ApiRequest("provider/profile/update/petcareService/dog/boarding/residentProperty", 0);

        JSONObject json = new JSONObject();
        JSONObject petPreferences = new JSONObject();
        JSONObject householdDetails = new JSONObject();
        try {
            // addInfo is created lazily, on the first entry of either list. Empty children and
            // [CATS] give only additionalPets. [NO] children and empty otherPets give haveChildren
            // plus an empty additionalPets. Two empty lists omit additionalInformation.
            JSONObject addInfo = null;
            JSONArray children = new JSONArray();
            for (ChildAgeRange range : details.flowDetails.children) {
                if (addInfo == null) addInfo = new JSONObject();
                // Each range is sent as its value(), not its enum name. otherPets below are
                // serialised the same way.
                children.put(range.value());
            }
            if (addInfo != null) addInfo.put("haveChildren", children);

            JSONArray otherPets = new JSONArray();
            for (PetType option : details.flowDetails.otherPets) {
                if (addInfo == null) addInfo = new JSONObject();
                otherPets.put(option.value());
            }
            if (addInfo != null) {
                addInfo.put("additionalPets", otherPets);
                json.put("additionalInformation", addInfo);
            }

            // Both booleans go out unchanged. onlySeekBoarding is sent under the hostOnePetFamily
            // key.
            petPreferences.put("petsHouseBroken", details.flowDetails.petHouseBroken);
            petPreferences.put("hostOnePetFamily", details.flowDetails.onlySeekBoarding);
            json.put("petPreferences", petPreferences);

            // These lines dereference home, yardSize and petsAllowedOnFurniture to send their
            // optionId, so each must be set. A null there throws NullPointerException, which the
            // JSONException catch does not handle.
            householdDetails.put("typeOfHome", details.flowDetails.home.optionId);
            householdDetails.put("outDoorSizeArea", details.flowDetails.yardSize.optionId);
            householdDetails.put("fencedYard", details.flowDetails.fencedYard);
            householdDetails.put("petsAllowedOnFurniture", details.flowDetails.petsAllowedOnFurniture.optionId);
            json.put("householdDetails", householdDetails);
        } catch (JSONException e) {
            errorReporter.report(Severity.ERROR, "");
            return;
        }

        // The body is the serialised string. The response goes to a BookingDetailViewModel that
        // shares this method's ErrorReporter.
        request.request.requestBody = json.toString();
        request.send(requestGroup, new BookingDetailViewModel(errorReporter));
    }

    /**
     * Saves the same keys onCreate reads back. Because boardingService is an element of
     * careServices, the saved list carries the in-progress answers. If careServices is null, only
     * the flag is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (careServices != null) {
            outState.putSerializable("DogCareServices", careServices);
        }
        outState.putBoolean("Editable", editable);
        super.onSaveInstanceState(outState);
    }
}
