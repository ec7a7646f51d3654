/*
 * Shows a pet-care provider's rates for each chosen service and sends the edited rates on. On
 * creation it restores a DogCareServices object and an editable flag from the saved state or the
 * launch intent, then requests area average rates by zip code and service id. The
 * AverageRateListener callback stores the averages in rateItems, labels each field through
 * applyAreaAverage, and caps the rate fields of the selected services at three characters.
 * Pressing Next runs saveRates, which copies each selected service's field values into
 * careServices.serviceDetails, drops unselected ones, stops on the first empty field, and then
 * sends the services with a RatesResponseHandler.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ScrollView;

import com.drarivia.sdk.careui.views.ViewsAttributeString;
import com.drarivia.sdk.general.logger.EventLogger;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.base.BaseActivity;
import app.base.BaseActivity;
import network.ApiRequest;
import network.CareRequestGroup;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import com.drarivia.enrollment.core.provider.petcare.AverageRateHandler;
import com.drarivia.enrollment.core.provider.petcare.AverageRateListener;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import com.drarivia.enrollment.core.provider.petcare.GroomingRate;
import care.model.PetServiceType;
import care.model.AnimalType;
import com.drarivia.enrollment.core.provider.petcare.RateItem;
import com.drarivia.enrollment.core.provider.petcare.SittingRate;
import com.drarivia.enrollment.core.provider.petcare.TrainingRate;
import com.drarivia.enrollment.core.provider.petcare.WalkingRate;
import app.main.handlers.RatesResponseHandler;
import app.core.util.DateUtil;
import app.shared.util.request.RequestFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import y2.x.l;

public class PetCareRatesActivity
  extends BaseActivity
{
  /**
   * Services being edited, set in onCreate from the intent or the saved state, written back in
   * onSaveInstanceState, and changed in place by saveRates; its services list decides which fields
   * are read, capped and saved.
   */
  public DogCareServices careServices;
  /**
   * Comes from the "Editable" extra, which defaults to whether the current enrollment is a
   * provider, or from the saved state after recreation.
   */
  public boolean isEditable;
  /**
   * Area averages from the last averageRateByZip answer; the listener clears and refills it, and
   * applyAreaAverage searches it by service.
   */
  public List<RateItem> rateItems = new ArrayList();
  
  /**
   * Uses the first RateItem whose service equals the given type, then tags the matching field's
   * inner edit text with a keyboard label and, when the average is above zero, adds it to the
   * label. For example, a boarding inHomeAverage of 25.0 gives "<in_my_home text> (area avg
   * $25.0)", since StringBuilder prints a double with its decimal part. Walking updates two
   * fields, and grooming and training both use startingAverage. Types with no branch here change
   * nothing.
   */
  public final void applyAreaAverage(PetServiceType paramPetServiceType)
  {
    RateItem localRateItem = null;
    if ((rateItems != null) && (rateItems.size() > 0))
    {
      Iterator<RateItem> localIterator = rateItems.iterator();
      while (localIterator.hasNext())
      {
        RateItem localItem = localIterator.next();
        if (localItem.service == paramPetServiceType)
        {
          localRateItem = localItem;
          break;
        }
      }
    }
    // With no average for this service, the field keeps its layout label and gets no keyboard tag.
    if (localRateItem == null) {
      return;
    }
    ViewsAttributeString localView;
    StringBuilder localObject;
    if (paramPetServiceType == PetServiceType.BOARDING)
    {
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_boarding_in_home);
      // The keyboard tag is set even when the average is zero, so the field is labelled for the
      // keyboard in either case.
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Boarding Rate");
      // A zero average counts as no data and leaves the label as it was.
      if (localRateItem.inHomeAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.in_my_home));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.inHomeAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
    }
    else if (paramPetServiceType == PetServiceType.SITTING)
    {
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_sitting_in_home);
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Sitting Rate");
      if (localRateItem.inHomeAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.in_owner_home));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.inHomeAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
    }
    else if (paramPetServiceType == PetServiceType.WALKING)
    {
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_walking_30);
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Walking Rate-30 mins");
      if (localRateItem.thirtyMinAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.mins_30));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.thirtyMinAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
      // The 60-minute field is checked on its own, so one walking field can show an average while
      // the other does not.
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_walking_60);
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Walking Rate-60 mins");
      if (localRateItem.sixtyMinAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.mins_60));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.sixtyMinAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
    }
    else if (paramPetServiceType == PetServiceType.GROOMING)
    {
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_grooming_small);
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Grooming Rate");
      if (localRateItem.startingAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.starting_rate));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.startingAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
    }
    else if (paramPetServiceType == PetServiceType.TRAINING)
    {
      localView = (ViewsAttributeString)findViewById(ViewIds.pet_rates_training);
      localView.findViewById(ViewIds.attributeViewStringValueEdit).setTag(ViewIds.keyboard_label, "Training Rate");
      if (localRateItem.startingAverage > 0.0D)
      {
        localObject = new StringBuilder();
        localObject.append(getString(StringIds.starting_rate));
        localObject.append(" (area avg $");
        localObject.append(localRateItem.startingAverage);
        localObject.append(")");
        localView.setLabelText(localObject.toString());
      }
    }
  }
  
  /**
   * Posting the work to the edit text's UI-thread queue delays the focus request until work
   * already queued has run. Putting the cursor at the text length lets typing continue after the
   * current value.
   */
  public final void focusAtEnd(ViewsAttributeString paramViewsAttributeString)
  {
    final EditText localEditText = (EditText)paramViewsAttributeString.findViewById(ViewIds.attributeViewStringValueEdit);
    localEditText.post(new Runnable()
    {
      @Override
      public void run()
      {
        localEditText.requestFocus();
        localEditText.setSelection(localEditText.length());
      }
    });
  }
  
  /**
   * setFilters replaces any filters already on the edit text with a single three-character limit,
   * so a numeric rate can be at most 999.
   */
  public final void limitRateLength(ViewsAttributeString paramViewsAttributeString)
  {
    ((EditText)paramViewsAttributeString.findViewById(ViewIds.attributeViewStringValueEdit)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
  }
  
  /**
   * Checks the services in a fixed order: boarding, sitting, walking, grooming, training.
   * Providers get a cleared serviceDetails list with new detail objects. Others have the existing
   * entry of each selected service found by name and updated in place. An empty field shows an
   * error dialog and returns at once, so values for the services before it are already written
   * into careServices but nothing is sent. When every field is filled, the pet type is chosen and
   * the services go out with a RatesResponseHandler.
   */
  public static void saveRates(PetCareRatesActivity paramPetCareRatesActivity)
  {
    if (paramPetCareRatesActivity == null) {
      throw null;
    }
    if (EnrollmentManager.getInstance().isProvider())
    {
      // Clearing first means the provider's list ends up holding only the details built during
      // this call.
      paramPetCareRatesActivity.careServices.serviceDetails.clear();
      EnrollmentManager.ProviderEnrollmentData localEnrollmentData = (EnrollmentManager.ProviderEnrollmentData)EnrollmentManager.getInstance().enrollment;
      // The "rates" event is logged only when the provider enrollment is for pet care.
      if ((localEnrollmentData != null) && (localEnrollmentData.serviceId == EnrollmentManager.ServiceId.PET_CARE)) {
        EventLogger.logPetcareEnrollmentCta("rates", "");
      }
    }
    String localValue;
    // A service counts as selected when it appears anywhere in careServices.services.
    if (paramPetCareRatesActivity.careServices.services.indexOf(PetServiceType.BOARDING) > -1)
    {
      BoardingDetails localBoardingDetails;
      if (EnrollmentManager.getInstance().isProvider())
      {
        localBoardingDetails = new BoardingDetails();
        paramPetCareRatesActivity.careServices.serviceDetails.add(localBoardingDetails);
      }
      else
      {
        // The existing boarding entry is reused, so other values it holds are kept and only
        // "flatRate" is overwritten.
        localBoardingDetails = (BoardingDetails)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "boarding");
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_boarding_in_home)).getValue();
      // The text must be non-empty and not the literal "null", and is read with Integer.parseInt,
      // so it must be a plain integer.
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        localBoardingDetails.values.put("flatRate", Integer.parseInt(localValue));
      } else {
        // Returning here means the services after boarding are not processed and no request is
        // sent.
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for boarding", paramPetCareRatesActivity);
        return;
      }
    }
    else
    {
      // An unselected service has its old detail entry removed, so it is not sent with the update.
      BoardingDetails localBoardingDetails = (BoardingDetails)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "boarding");
      if (localBoardingDetails != null) {
        paramPetCareRatesActivity.careServices.serviceDetails.remove(localBoardingDetails);
      }
    }
    if (paramPetCareRatesActivity.careServices.services.indexOf(PetServiceType.SITTING) > -1)
    {
      SittingRate localSittingRate;
      if (EnrollmentManager.getInstance().isProvider())
      {
        localSittingRate = new SittingRate();
        paramPetCareRatesActivity.careServices.serviceDetails.add(localSittingRate);
      }
      else
      {
        localSittingRate = (SittingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "sitting");
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_sitting_in_home)).getValue();
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        localSittingRate.values.put("flatRate", Integer.parseInt(localValue));
      } else {
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for sitting", paramPetCareRatesActivity);
        return;
      }
    }
    else
    {
      SittingRate localSittingRate = (SittingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "sitting");
      if (localSittingRate != null) {
        paramPetCareRatesActivity.careServices.serviceDetails.remove(localSittingRate);
      }
    }
    if (paramPetCareRatesActivity.careServices.services.indexOf(PetServiceType.WALKING) > -1)
    {
      WalkingRate localWalkingRate;
      if (EnrollmentManager.getInstance().isProvider())
      {
        localWalkingRate = new WalkingRate();
        paramPetCareRatesActivity.careServices.serviceDetails.add(localWalkingRate);
      }
      else
      {
        localWalkingRate = (WalkingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "walking");
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_walking_30)).getValue();
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        // The 30-minute rate is stored as "standard" and the 60-minute rate as "extended". Both
        // fields are required, and either one being empty stops the save.
        localWalkingRate.values.put("standard", Integer.parseInt(localValue));
      } else {
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for dog walking", paramPetCareRatesActivity);
        return;
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_walking_60)).getValue();
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        localWalkingRate.values.put("extended", Integer.parseInt(localValue));
      } else {
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for dog walking", paramPetCareRatesActivity);
        return;
      }
    }
    else
    {
      WalkingRate localWalkingRate = (WalkingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "walking");
      if (localWalkingRate != null) {
        paramPetCareRatesActivity.careServices.serviceDetails.remove(localWalkingRate);
      }
    }
    if (paramPetCareRatesActivity.careServices.services.indexOf(PetServiceType.GROOMING) > -1)
    {
      GroomingRate localGroomingRate;
      if (EnrollmentManager.getInstance().isProvider())
      {
        localGroomingRate = new GroomingRate();
        paramPetCareRatesActivity.careServices.serviceDetails.add(localGroomingRate);
      }
      else
      {
        localGroomingRate = (GroomingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "grooming");
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_grooming_small)).getValue();
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        localGroomingRate.values.put("flatRate", Integer.parseInt(localValue));
      } else {
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for grooming", paramPetCareRatesActivity);
        return;
      }
    }
    else
    {
      GroomingRate localGroomingRate = (GroomingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "grooming");
      if (localGroomingRate != null) {
        paramPetCareRatesActivity.careServices.serviceDetails.remove(localGroomingRate);
      }
    }
    if (paramPetCareRatesActivity.careServices.services.indexOf(PetServiceType.TRAINING) > -1)
    {
      TrainingRate localTrainingRate;
      if (EnrollmentManager.getInstance().isProvider())
      {
        localTrainingRate = new TrainingRate();
        paramPetCareRatesActivity.careServices.serviceDetails.add(localTrainingRate);
      }
      else
      {
        localTrainingRate = (TrainingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "training");
      }
      localValue = ((ViewsAttributeString)paramPetCareRatesActivity.findViewById(ViewIds.pet_rates_training)).getValue();
      if ((!TextUtils.isEmpty(localValue)) && (!localValue.equals("null"))) {
        localTrainingRate.values.put("flatRate", Integer.parseInt(localValue));
      } else {
        DateUtil.showErrorDialog(paramPetCareRatesActivity.getString(StringIds.error), "Please enter the rate for training", paramPetCareRatesActivity);
        return;
      }
    }
    else
    {
      TrainingRate localTrainingRate = (TrainingRate)DogCareServices.findServiceDetails(paramPetCareRatesActivity.careServices.serviceDetails, "training");
      if (localTrainingRate != null) {
        paramPetCareRatesActivity.careServices.serviceDetails.remove(localTrainingRate);
      }
    }
    CareRequestGroup localRequestGroup = paramPetCareRatesActivity.defaultCareRequestGroup();
    String localPetType;
    // Any list containing DOGS gives "dog"; every other list gives "all". For example, [DOGS,
    // CATS] gives "dog" and [CATS] gives "all".
    if ((paramPetCareRatesActivity.careServices.petTypes.indexOf(AnimalType.DOGS) > -1) && (paramPetCareRatesActivity.careServices.petTypes.size() >= 1))
    {
      localPetType = "dog";
    }
    else
    {
      if (paramPetCareRatesActivity.careServices.petTypes.indexOf(AnimalType.CATS) > -1) {
        paramPetCareRatesActivity.careServices.petTypes.size();
      }
      localPetType = "all";
    }
    // The RatesResponseHandler is given this activity, so it can act on the screen once the update
    // answers.
    l.updatePetCareServices(localRequestGroup, localPetType, paramPetCareRatesActivity.careServices, new RatesResponseHandler(paramPetCareRatesActivity));
  }
  
  /**
   * Without an "Editable" extra, onCreate falls back to the current provider status for the flag.
   */
  public static void start(BaseActivity paramHostActivity, DogCareServices paramDogCareServices)
  {
    Intent localIntent = new Intent(paramHostActivity, PetCareRatesActivity.class);
    localIntent.putExtra("DogCareServices", paramDogCareServices);
    paramHostActivity.startActivity(localIntent);
  }
  
  /**
   * Passes the editable flag explicitly instead of relying on the provider-status default.
   */
  public static void startEditable(BaseActivity paramHostActivity, DogCareServices paramDogCareServices, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramHostActivity, PetCareRatesActivity.class);
    localIntent.putExtra("DogCareServices", paramDogCareServices);
    localIntent.putExtra("Editable", paramBoolean);
    paramHostActivity.startActivity(localIntent);
  }
  
  /**
   * The host gets the outcome in its onActivityResult under the given request code, including the
   * OK result passed on after request 3001 finishes.
   */
  public static void startForResult(BaseActivity paramHostActivity, int paramInt, DogCareServices paramDogCareServices, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramHostActivity, PetCareRatesActivity.class);
    localIntent.putExtra("DogCareServices", paramDogCareServices);
    localIntent.putExtra("Editable", paramBoolean);
    paramHostActivity.startActivityForResult(localIntent, paramInt);
  }
  
  @Override
  public ScrollView getScrollView()
  {
    return (ScrollView)findViewById(ViewIds.pet_care_scroll_view);
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // An OK result from the screen started with request code 3001 is passed up to this
    // activity's caller unchanged, and then this screen closes.
    if ((paramInt2 == RESULT_OK) && (paramInt1 == 3001))
    {
      setResult(RESULT_OK, paramIntent);
      finish();
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(LayoutIds.pet_care_rates_activity);
    // Next keeps the rates at the server (saveRates; RatesResponseHandler goes on from its answer).
    findViewById(com.drarivia.android.careview.R.id.pet_care_rates_next_button).setOnClickListener(view -> saveRates(this));
    setTitle(StringIds.rates);
    setOnScreenLoadAmplitudeEvent("Screen Viewed");
    hideNavigationIcon();
    Serializable localSerializable;
    // A null bundle means a fresh launch, so the values come from the intent. Otherwise they come
    // from what onSaveInstanceState stored.
    if (paramBundle == null)
    {
      Intent localIntent = getIntent();
      isEditable = localIntent.getBooleanExtra("Editable", EnrollmentManager.getInstance().isProvider());
      localSerializable = localIntent.getSerializableExtra("DogCareServices");
    }
    else
    {
      isEditable = paramBundle.getBoolean("Editable");
      localSerializable = paramBundle.getSerializable("DogCareServices");
    }
    careServices = ((DogCareServices)localSerializable);
    String localZipCode;
    // Providers take the zip code and service id from their enrollment, and others take them from
    // the Session, so the averages match the right area and service.
    if (EnrollmentManager.getInstance().isProvider()) {
      localZipCode = EnrollmentManager.getInstance().enrollment.zipCode;
    } else {
      localZipCode = Session.getInstance().getZipCode();
    }
    String localServiceId;
    if (EnrollmentManager.getInstance().isProvider()) {
      localServiceId = EnrollmentManager.getInstance().enrollment.serviceId.getValue();
    } else {
      localServiceId = Session.getInstance().getServiceId();
    }
    CareRequestGroup localRequestGroup = defaultCareRequestGroup();
    AverageRateListener local1 = new AverageRateListener()
    {
      public void getAverageRate(List<RateItem> paramAnonymousList)
      {
        // Replacing the list rather than adding to it keeps one set of averages even if this
        // callback runs more than once.
        rateItems.clear();
        rateItems.addAll(paramAnonymousList);
        Iterator<RateItem> localIterator = rateItems.iterator();
        while (localIterator.hasNext()) {
          applyAreaAverage(localIterator.next().service);
        }
        // The three-character cap is applied only here, after averages arrive, and only to the
        // fields of selected services. Until then those fields take input of any length.
        if (careServices.services.indexOf(PetServiceType.BOARDING) > -1) {
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_boarding_in_home));
        }
        if (careServices.services.indexOf(PetServiceType.SITTING) > -1) {
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_sitting_in_home));
        }
        // Both the 30-minute and the 60-minute walking fields are limited.
        if (careServices.services.indexOf(PetServiceType.WALKING) > -1) {
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_walking_30));
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_walking_60));
        }
        if (careServices.services.indexOf(PetServiceType.GROOMING) > -1) {
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_grooming_small));
        }
        if (careServices.services.indexOf(PetServiceType.TRAINING) > -1) {
          limitRateLength((ViewsAttributeString)findViewById(ViewIds.pet_rates_training));
        }
      }
    };
    // The averages are requested for the zip code and service id above. The handler gets the
    // listener and the service id, and the listener's callback does the labelling.
    ApiRequest localApiRequest = RequestFactory.newRequest("util/averageRateByZip", 1, "zipCode", localZipCode);
    localApiRequest.addParam("serviceId", localServiceId);
    localApiRequest.send(localRequestGroup, new AverageRateHandler(local1, localServiceId));
  }
  
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    // A null careServices is not stored, so a restore after that finds no "DogCareServices" entry.
    if (careServices != null) {
      paramBundle.putSerializable("DogCareServices", careServices);
    }
    paramBundle.putBoolean("Editable", isEditable);
    super.onSaveInstanceState(paramBundle);
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    startObservingKeyboard(ViewIds.pet_care_rates_root);
  }
}
