/*
 * Shows one photo slot per dog in a boarding service and lets the user add or remove each dog's
 * photo, then either continue the enrollment flow or return the services to the caller. onCreate
 * finds the boarding entry in the DogCareServices it was given, builds one PhotoSlot per dog and
 * inflates rows that hold two slots each. Tapping a slot's close button either asks for a photo
 * source, whose camera or gallery intent ends in onActivityResult, or starts a delete of that
 * dog's photo. dogIndex and dogId name the dog currently being changed and are shared by the click
 * handlers, the upload, the result handling and imageReceived, so a tap must set them before any
 * of those run.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drarivia.common.ui.FlowPositionIndicator;

import app.res.AdditionalPetType;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import com.drarivia.enrollment.core.provider.petcare.ObjectType;
import com.drarivia.enrollment.core.provider.petcare.CarePhoto;
import com.drarivia.enrollment.core.provider.petcare.CareService;
import app.base.BaseActivity;
import app.base.BaseActivity;
import app.main.enrollment.ProviderEnrollmentStep;
import com.drarivia.enrollment.core.provider.petcare.PhotoDeleteListener;
import com.drarivia.enrollment.core.provider.petcare.PhotoUploadListener;
import app.care.widgets.ImageCallback;
import app.main.photo.chooser.PhotoSource;
import app.main.photo.chooser.PhotoSourceListener;
import app.core.util.DateUtil;
import y2.x.l;

import com.google.common.io.Closeables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements ImageCallback so bitmaps arriving for the current dog can be drawn through
 * imageReceived.
 */
public class PetCareBoardingDogPhotosActivity extends BaseActivity implements ImageCallback {

    /**
     * Key for the DogCareServices in the launch intent, the saved state and the result intent.
     */
    private static final String EXTRA_DOG_CARE_SERVICES = "DogCareServices";
    /**
     * onCreate and onSaveInstanceState also use the literal "Editable" for the saved flag, so this
     * key and that literal must stay equal.
     */
    private static final String EXTRA_EDITABLE = "Editable";
    // Request codes for the camera and the gallery picker
    private static final int IMAGE_CAPTURE = 1500;
    /**
     * Both request codes are matched in onActivityResult; any other code is ignored there.
     */
    private static final int IMAGE_PICK = 2500;
    /**
     * State keys used by onSaveInstanceState and read back in onCreate after recreation.
     */
    private static final String STATE_DOGS_INDEX = "dogsIndex";
    private static final String STATE_DOGS_ID = "dogsId";
    private static final String STATE_DOGS_COUNT = "dogsCount";
    private static final String STATE_IMAGE_FILE_PATH = "ImageFilePath";
    private static final String STATE_IMAGE_URI = "ImageUri";
    private static final String STATE_PHOTO_URI = "PhotoUri";
    /**
     * Authority handed to FileProvider.getUriForFile for the camera file; the provider registered
     * under it must cover the external pictures directory.
     */
    private static final String USER_PHOTOS_LOCATION = "com.drarivia.android.careview.provider";

    /**
     * ADD and DELETE decide what a slot's close button does when tapped.
     */
    public enum PhotoAction {
        NONE, ADD, DELETE
    }

    /**
     * Position of the dog being changed in boardingService.dogs, which is also its index in
     * photoSlots.
     */
    public int dogIndex;
    /**
     * Id of the dog being changed, narrowed from the dog's long id; set only on the ADD tap and
     * used for the upload.
     */
    public int dogId;
    /**
     * Slot index to image URL, filled by bindPhoto.
     */
    public HashMap<Integer, String> photoUrls = new HashMap<>();
    public BoardingDetails boardingService;
    public DogCareServices dogCareServices;
    /**
     * Content URI of the camera output file, given to the camera app through the "output" extra.
     */
    public Uri photoUri;
    /**
     * File URI of the same camera file, or the picked image, read by decodeSampledBitmap and
     * saveTempJpeg.
     */
    public Uri imageUri;
    /**
     * JPEG copy written by saveTempJpeg; null after a failed copy.
     */
    public File tempFile;
    /**
     * Whether the next button is shown.
     */
    public boolean editable;
    public int dogCount;
    /**
     * One entry per dog, in the same order as boardingService.dogs.
     */
    public ArrayList<PhotoSlot> photoSlots = new ArrayList<>();

    /**
     * Local path of the image to upload, set in onActivityResult and read by refreshDogPhotos.
     */
    public String imageFilePath;

    /**
     * Passes the current imageFilePath and dogId to l.uploadPetCarePhoto with a
     * PhotoUploadListener bound to this activity, so imageFilePath and dogId must already point at
     * the chosen image and dog.
     */
    public static void refreshDogPhotos(PetCareBoardingDogPhotosActivity petCareBoardingDogPhotosActivity) {
        l.uploadPetCarePhoto(petCareBoardingDogPhotosActivity.defaultCareRequestGroup(), petCareBoardingDogPhotosActivity.imageFilePath, ObjectType.DOG, petCareBoardingDogPhotosActivity.dogId, -1, new PhotoUploadListener(petCareBoardingDogPhotosActivity));
    }

    /**
     * Sets the slot at dogIndex, not a slot chosen by the caller, so dogIndex must still name the
     * dog whose photo changed; true marks the slot DELETE and false marks it ADD.
     */
    public static void setSlotAction(PetCareBoardingDogPhotosActivity petCareBoardingDogPhotosActivity, boolean z) {
        petCareBoardingDogPhotosActivity.photoSlots.get(petCareBoardingDogPhotosActivity.dogIndex).action = z ? PhotoAction.DELETE : PhotoAction.ADD;
    }

    /**
     * A null photo leaves the slot as it is. An even index binds the left half of the row
     * (photo_1, close_button_1) and an odd index the right half, so slot 3 draws into photo_2 of
     * the second row. The slot's itemView must be set before this runs.
     */
    public final void bindPhoto(CarePhoto photo, int i) {
        if (photo != null) {
            View view = this.photoSlots.get(i).itemView;
            ImageView imageView = (ImageView) view.findViewById(i % 2 == 0 ? ViewIds.photo_1 : ViewIds.photo_2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ImageView carries the photo id as its tag.
            imageView.setTag(Long.valueOf(photo.id));
            this.photoUrls.put(Integer.valueOf(i), photo.imageUrl);
            l.loadImage(this, photo.imageUrl, imageView);
            ((ImageView) view.findViewById(i % 2 == 0 ? ViewIds.close_button_1 : ViewIds.close_button_2)).setImageResource(AdditionalPetType.ic_close_photo);
        }
    }

    /**
     * Reads state from the launch intent on a first start or from the saved bundle after
     * recreation, then builds the slots, rows, next button and flow indicator from the boarding
     * service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int oddCount;
        int evenCount;
        super.onCreate(savedInstanceState);

            setContentView(LayoutIds.pet_care_dog_photos_activity);
            setTitle(StringIds.boarding);
            setOnScreenLoadAmplitudeEvent("Screen Viewed");
            hideNavigationIcon();
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                // Without the extra, as with launch, the screen is editable exactly while
                // enrollment is in progress.
                this.editable = intent.getBooleanExtra(EXTRA_EDITABLE, EnrollmentManager.getInstance().isEnrolling());
                this.dogCareServices = (DogCareServices) intent.getSerializableExtra(EXTRA_DOG_CARE_SERVICES);
            } else {
                this.editable = savedInstanceState.getBoolean("Editable");
                this.dogIndex = savedInstanceState.getInt(STATE_DOGS_INDEX);
                this.dogId = savedInstanceState.getInt(STATE_DOGS_ID);
                this.dogCareServices = (DogCareServices) savedInstanceState.getSerializable(EXTRA_DOG_CARE_SERVICES);
                String string = savedInstanceState.getString(STATE_IMAGE_URI);
                this.imageUri = string != null ? Uri.parse(string) : null;
                string = savedInstanceState.getString(STATE_PHOTO_URI);
                this.photoUri = string != null ? Uri.parse(string) : null;
                this.imageFilePath = savedInstanceState.getString(STATE_IMAGE_FILE_PATH);
            }

            // Takes the first service whose type is "boarding" and casts it to BoardingDetails.
            Iterator it = this.dogCareServices.serviceDetails.iterator();
            while (it.hasNext()) {
                CareService careService = (CareService) it.next();
                if (careService.serviceType.equals("boarding")) {
                    this.boardingService = (BoardingDetails) careService;
                    break;
                }
            }
            // Each dog gets a slot that starts as DELETE when it already has a photo and ADD
            // otherwise, so the first tap removes an existing photo rather than replacing it.
            this.dogCount = this.boardingService.dogs.size();
            for (int i = 0; i < this.dogCount; i++) {
                PhotoAction action;
                if (this.boardingService.dogs.get(i).photo != null) {
                    action = PhotoAction.DELETE;
                } else {
                    action = PhotoAction.ADD;
                }
                this.photoSlots.add(new PhotoSlot(action, i));
            }
            TextView subHeader = (TextView) findViewById(ViewIds.pet_care_dogs_sub_header);
            // With a single dog, the header names that dog instead of showing the generic message.
            if (this.dogCount <= 1) {
                subHeader.setText("Tap to add photos of " + this.boardingService.dogs.get(0).name);
            } else {
                subHeader.setText(getString(StringIds.add_dogs_photos_msg));
            }
            // Shared by every slot and started from the source dialog. The camera path writes to a
            // fixed photo.jpg in the app's external pictures directory, so each capture overwrites
            // the previous one. It keeps both the content URI for the camera and the file URI for
            // reading the file back.
            PhotoSourceListener launcher = new PhotoSourceListener() {
                @Override
                public void onSourceSelected(PhotoSource source) {
                    Intent intent;
                    // The request code starts as IMAGE_CAPTURE and switches to IMAGE_PICK only for
                    // the gallery branch.
                    int i = PetCareBoardingDogPhotosActivity.IMAGE_CAPTURE;
                    if (source == PhotoSource.CAPTURE) {
                        intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File file = new File(PetCareBoardingDogPhotosActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
                        PetCareBoardingDogPhotosActivity.this.photoUri = FileProvider.getUriForFile(PetCareBoardingDogPhotosActivity.this, USER_PHOTOS_LOCATION, file);
                        intent.putExtra("output", PetCareBoardingDogPhotosActivity.this.photoUri);
                        PetCareBoardingDogPhotosActivity.this.imageUri = Uri.fromFile(file);
                    } else {
                        intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("image/*");
                        i = PetCareBoardingDogPhotosActivity.IMAGE_PICK;
                    }
                    startActivityForResult(intent, i);
                }
            };
            // Each inflated row holds two dogs; an odd count leaves one half-filled row
            int photoSlot = 0;
            // Example with 5 dogs: evenCount is 2 and oddCount is 1, so rows hold slots 0–1 and
            // 2–3, and a third row holds slot 4 alone.
            oddCount = this.dogCount % 2;
            evenCount = this.dogCount / 2;
            LinearLayout linearLayout2 = (LinearLayout) findViewById(ViewIds.pet_care_dogs_photos_container);
            for (int row = 0; row < evenCount; row++) {
                View itemView = LayoutInflater.from(this).inflate(LayoutIds.pet_care_dog_photos_item, null);
                this.photoSlots.get(photoSlot).itemView = itemView;
                // The row is tagged with the whole slot list, while each close button is tagged
                // with its own slot in bindSlot.
                itemView.setTag(this.photoSlots);
                bindSlot(itemView, this.photoSlots.get(photoSlot), photoSlot, launcher);
                bindPhoto(this.boardingService.dogs.get(photoSlot).photo, photoSlot);
                photoSlot++;
                // The second slot shares the same row view, so both slots' itemView point at one
                // inflated layout.
                this.photoSlots.get(photoSlot).itemView = itemView;
                bindSlot(itemView, this.photoSlots.get(photoSlot), photoSlot, launcher);
                bindPhoto(this.boardingService.dogs.get(photoSlot).photo, photoSlot);
                photoSlot++;
                linearLayout2.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l.dpToPx(200.0f)));
            }
            for (int row = 0; row < oddCount; row++) {
                View itemView = LayoutInflater.from(this).inflate(LayoutIds.pet_care_dog_photos_item, null);
                RelativeLayout linearLayout = (RelativeLayout) itemView.findViewById(ViewIds.photos_layout_2);
                this.photoSlots.get(photoSlot).itemView = itemView;
                itemView.setTag(this.photoSlots);
                bindSlot(itemView, this.photoSlots.get(photoSlot), photoSlot, launcher);
                bindPhoto(this.boardingService.dogs.get(photoSlot).photo, photoSlot);
                photoSlot++;
                // A lone dog takes the full row. Otherwise the empty
                // right half keeps its space so the last photo lines up with the column above.
                linearLayout.setVisibility(this.dogCount == 1 ? View.GONE : View.INVISIBLE);
                linearLayout2.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l.dpToPx(200.0f)));
            }
            // Shown only when editable. It reads "save" when not enrolling and keeps the layout's
            // own text during enrollment.
            Button button = (Button) findViewById(ViewIds.pet_dog_photos_next_button);
            button.setVisibility(this.editable ? View.VISIBLE : View.GONE);
            if (!EnrollmentManager.getInstance().isEnrolling()) {
                button.setText(getString(StringIds.action_save));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Session instance;
                    // The check runs against boardingService before either exit path, so no path
                    // proceeds while a dog lacks a photo.
                    if (l.hasDogWithoutPhoto(PetCareBoardingDogPhotosActivity.this.boardingService)) {
                        DateUtil.showAlert(PetCareBoardingDogPhotosActivity.this.getString(StringIds.error), PetCareBoardingDogPhotosActivity.this.getString(StringIds.add_dog_photo_msg), PetCareBoardingDogPhotosActivity.this);
                    } else if (EnrollmentManager.getInstance().isEnrolling()) {
                        instance = Session.getInstance();
                        // Clears the session's enrollment-flow flag before handing off to
                        // openEmbeddedWebApp; this activity is not finished on that path.
                        instance.setEnrollmentFlow(false);
                        x2.a.b.b.a.openEmbeddedWebApp(PetCareBoardingDogPhotosActivity.this, null);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(PetCareBoardingDogPhotosActivity.EXTRA_DOG_CARE_SERVICES, PetCareBoardingDogPhotosActivity.this.dogCareServices);
                        // The services object is sent back only in the
                        // non-enrollment path.
                        PetCareBoardingDogPhotosActivity.this.setResult(RESULT_OK, intent);
                        PetCareBoardingDogPhotosActivity.this.finish();
                    }
                }
            });
            // The indicator shows this screen's step out of the total step count only during
            // enrollment and is hidden otherwise.
            FlowPositionIndicator flowPositionIndicator = (FlowPositionIndicator) findViewById(ViewIds.pet_care_dogs_flow_position_indicator);
            if (EnrollmentManager.getInstance().isEnrolling()) {
                flowPositionIndicator.setPosition(ProviderEnrollmentStep.PET_CARE_BOARDING_DOGS_PHOTOS_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
            } else {
                flowPositionIndicator.setVisibility(View.GONE);
            }


    }

    /**
     * Sends no editable extra, so onCreate falls back to the enrollment state.
     */
    public static void launch(BaseActivity hostActivity, DogCareServices dogCareServices) {
        Intent intent = new Intent(hostActivity, PetCareBoardingDogPhotosActivity.class);
        intent.putExtra(EXTRA_DOG_CARE_SERVICES, dogCareServices);
        hostActivity.startActivity(intent);
    }

    public static void launchEditable(BaseActivity hostActivity, DogCareServices dogCareServices, boolean z) {
        Intent intent = new Intent(hostActivity, PetCareBoardingDogPhotosActivity.class);
        intent.putExtra(EXTRA_DOG_CARE_SERVICES, dogCareServices);
        intent.putExtra(EXTRA_EDITABLE, z);
        hostActivity.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK with the DogCareServices under EXTRA_DOG_CARE_SERVICES when
     * next is pressed outside enrollment.
     */
    public static void launchForResult(BaseActivity hostActivity, int i, DogCareServices dogCareServices, boolean z) {
        Intent intent = new Intent(hostActivity, PetCareBoardingDogPhotosActivity.class);
        intent.putExtra(EXTRA_DOG_CARE_SERVICES, dogCareServices);
        intent.putExtra(EXTRA_EDITABLE, z);
        hostActivity.startActivityForResult(intent, i);
    }

    /**
     * Writes the decoded image from imageUri to a new temp JPEG at quality 85 and leaves it in
     * tempFile. An IOException is logged and leaves tempFile null.
     */
    public final void saveTempJpeg() {
        // Reads imageUri, so it must point at the image to copy; the temp file is created in the
        // default temporary directory.
        try {
            Bitmap decodeSampledBitmap = decodeSampledBitmap(this.imageUri);
            this.tempFile = File.createTempFile("temp", ".jpeg");
            OutputStream fileOutputStream = new FileOutputStream(this.tempFile);
            decodeSampledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            this.tempFile = null;
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds, and the second decodes with a
     * power-of-two sample size. Example: a 4000x3000 image halves to 2000x1500, then 1000x750,
     * then stops at 500x375, because 250 < 450 on the next halving. That gives a sample size of 4
     * and a decoded size of about 1000x750. Each input stream is closed after its pass.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsIn = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, options);
        } finally {
            Closeables.closeQuietly(boundsIn);
        }
        // If the bounds pass could not read the image, outWidth is -1, the first halving gives 0,
        // and the loop stops with a sample size of 1.
        int i = options.outWidth;
        int i2 = options.outHeight;
        int i3 = 1;
        // Halve the sample size while both halved dimensions stay at least 450px
        while (true) {
            i /= 2;
            if (i >= 450) {
                i2 /= 2;
                if (i2 >= 450) {
                    i3 *= 2;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = i3;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            Closeables.closeQuietly(in);
        }
    }

    /**
     * Wires one close button and name label for slot i, using the left views for even i and the
     * right views for odd i, as bindPhoto does.
     */
    public final void bindSlot(View view, PhotoSlot photoSlot, int i, PhotoSourceListener launcher) {
        ImageView imageView = (ImageView) view.findViewById(i % 2 == 0 ? ViewIds.close_button_1 : ViewIds.close_button_2);
        imageView.setTag(photoSlot);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot comes from the button's tag, so the handler reads the slot's current
                // action at tap time instead of capturing it when bound.
                PhotoSlot photoSlot = (PhotoSlot) view.getTag();
                if (photoSlot.action == PetCareBoardingDogPhotosActivity.PhotoAction.ADD) {
                    // The ADD path records dogId and dogIndex before the source dialog opens,
                    // because onActivityResult and the later upload rely on them after the picker
                    // returns.
                    PetCareBoardingDogPhotosActivity.this.dogId = (int) PetCareBoardingDogPhotosActivity.this.boardingService.dogs.get(photoSlot.dogIndex).id;
                    PetCareBoardingDogPhotosActivity.this.dogIndex = photoSlot.dogIndex;
                    x2.a.b.b.a.askPhotoSource(PetCareBoardingDogPhotosActivity.this, launcher);
                } else {
                    // The DELETE path sets only dogIndex, leaving dogId from an earlier ADD, and
                    // removes the photo by the dog's photo id.
                    PetCareBoardingDogPhotosActivity.this.dogIndex = photoSlot.dogIndex;
                    l.deletePetCarePhoto(PetCareBoardingDogPhotosActivity.this.defaultCareRequestGroup(), PetCareBoardingDogPhotosActivity.this.boardingService.dogs.get(PetCareBoardingDogPhotosActivity.this.dogIndex).photo.id, new PhotoDeleteListener(PetCareBoardingDogPhotosActivity.this));
                }
            }
        });
        ((TextView) view.findViewById(i % 2 == 0 ? ViewIds.dog_name_1 : ViewIds.dog_name_2)).setText(this.boardingService.dogs.get(i).name);
    }

    /**
     * The slot index argument is ignored; the bitmap goes to the slot at dogIndex. It is drawn
     * only when that dog already has a photo object and the row's view is found.
     */
    @Override
    public void imageReceived(final int i, final Bitmap bitmap) {
        // Posted to the UI thread because the ImageView can be touched only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CarePhoto photoResponse = PetCareBoardingDogPhotosActivity.this.boardingService.dogs.get(PetCareBoardingDogPhotosActivity.this.dogIndex).photo;
                View view = PetCareBoardingDogPhotosActivity.this.photoSlots.get(PetCareBoardingDogPhotosActivity.this.dogIndex).itemView;
                ImageView imageView = (ImageView) view.findViewById(PetCareBoardingDogPhotosActivity.this.dogIndex % 2 == 0 ? ViewIds.photo_1 : ViewIds.photo_2);
                if (photoResponse != null && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Turns the picked or captured image into a local file path in imageFilePath, then posts the
     * upload. Any FileNotFoundException along the way ends in a "This photo isn't usable" alert
     * and no upload.
     */
    @Override
    public void onActivityResult(int requesCode, int responseCode, Intent intent) {
        String photoPath;
        String fileExtNoDot;
        int idx;
        super.onActivityResult(requesCode, responseCode, intent);
        // Cancelled or failed picks do nothing.
        if (responseCode == RESULT_OK) {
            try {
                Cursor query;
                if (requesCode == IMAGE_CAPTURE) {
                    // For a capture, the file was written by the camera app, so the path comes
                    // from the file URI kept when the intent was built.
                    getContentResolver().notifyChange(this.photoUri, null);
                    photoPath = this.imageUri.getPath();
                    this.imageFilePath = photoPath;
                } else if (requesCode == IMAGE_PICK) {
                    Uri result = intent.getData();
                    // Asks the content provider for the "_data" column, which may hold a file path
                    // for the picked item.
                    String[] a = new String[]{"_data"};
                    if (result != null) {
                        try {
                            query = getContentResolver().query(result, a, null, null, null);
                        } catch (IllegalArgumentException e) {
                            // A provider that rejects the column is handled like one that returns
                            // no cursor, falling back to the URI's own path.
                            query = null;
                        }
                        if (query == null) {
                            // Here the variable holds the candidate file path; later it is reused
                            // for the MIME type.
                            fileExtNoDot = result.getPath();
                        } else {
                            // An empty cursor or a missing column gives no path, so the stream is
                            // copied through saveTempJpeg.
                            int column = query.getColumnIndex(a[0]);
                            photoPath = query.moveToFirst() && column >= 0 ? query.getString(column) : null;
                            query.close();
                            fileExtNoDot = photoPath;
                        }
                        // A path inside the app's own data directory is never read by path. A
                        // file-scheme result pointing there is rejected, and for any other scheme
                        // the path is dropped so the stream is copied instead.
                        if (fileExtNoDot != null && isInAppDataDir(fileExtNoDot)) {
                            if ("file".equals(result.getScheme())) {
                                throw new FileNotFoundException(fileExtNoDot);
                            }
                            fileExtNoDot = null;
                        }
                        if (fileExtNoDot != null) {
                            // A usable path is read directly. The decode result is discarded, and
                            // the call only makes an unopenable file throw FileNotFoundException
                            // here rather than later.
                            this.imageUri = Uri.fromFile(new File(fileExtNoDot));
                            this.imageFilePath = this.imageUri.getPath();
                            decodeSampledBitmap(this.imageUri);
                        } else {
                            this.imageUri = result;
                            saveTempJpeg();
                            // A null tempFile means the copy failed, which shows as an unusable
                            // photo.
                            if (this.tempFile == null) {
                                throw new FileNotFoundException(result.toString());
                            }
                            this.imageFilePath = this.tempFile.getPath();
                        }
                    } else {
                        throw new FileNotFoundException("No image returned");
                    }
                }
            } catch (FileNotFoundException e2) {
                // The alert is posted to the handler instead of being shown immediately, so it
                // appears after the result callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        DateUtil.trackLabeledEvent("Photo Upload", "dialog shown", "This photo isn't usable", 0L);
                        DateUtil.showAlert("Error Uploading Photo", "This photo isn't usable.", PetCareBoardingDogPhotosActivity.this);
                    }
                });
                return;
            }
            // Runs only when the steps above succeeded; a failure has returned after its alert.
            if (requesCode == IMAGE_PICK || requesCode == IMAGE_CAPTURE) {
                // Re-encode as JPEG when the path has no recognizable extension, or none at all
                idx = this.imageFilePath != null ? this.imageFilePath.lastIndexOf(46) : -1;
                if (this.imageFilePath != null) {
                    fileExtNoDot = idx > -1 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.imageFilePath.substring(idx + 1)) : null;
                    if (fileExtNoDot == null || fileExtNoDot.equals("")) {
                        saveTempJpeg();
                        if (this.tempFile == null) {
                            // A failed re-encode stops here with no alert and no upload.
                            return;
                        }
                        this.imageFilePath = this.tempFile.getPath();
                    }
                }
                // The upload is posted so it runs after onActivityResult returns, using the
                // imageFilePath and dogId in place at that time.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PetCareBoardingDogPhotosActivity.refreshDogPhotos(PetCareBoardingDogPhotosActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths, so "..", symlinks and similar forms cannot hide a path inside the
     * app data directory. A path that cannot be resolved counts as inside, which rejects or copies
     * it.
     */
    private boolean isInAppDataDir(String path) {
        try {
            // The trailing separator stops a sibling such as "<dataDir>-other" from matching the
            // prefix.
            String base = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    public void onError(int i, int i2) {
    }

    /**
     * Slots and views are not saved; onCreate rebuilds them from the saved DogCareServices. Null
     * URIs and paths are left out, so getString returns null for them on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.dogCareServices != null) {
            outState.putSerializable(EXTRA_DOG_CARE_SERVICES, this.dogCareServices);
        }
        outState.putInt(STATE_DOGS_COUNT, this.dogCount);
        outState.putInt(STATE_DOGS_INDEX, this.dogIndex);
        outState.putInt(STATE_DOGS_ID, this.dogId);
        outState.putBoolean("Editable", this.editable);
        if (this.imageUri != null) {
            outState.putString(STATE_IMAGE_URI, this.imageUri.toString());
        }
        if (this.photoUri != null) {
            outState.putString(STATE_PHOTO_URI, this.photoUri.toString());
        }
        if (this.imageFilePath != null) {
            outState.putString(STATE_IMAGE_FILE_PATH, this.imageFilePath);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Two slots share one itemView per row. dogIndex ties the slot back to its dog, and action is
     * what its close button does next.
     */
    public static class PhotoSlot {
        public PhotoAction action;
        public int dogIndex;
        public View itemView;

        public PhotoSlot(PhotoAction photoAction, int i) {
            this.action = photoAction;
            this.dogIndex = i;
        }
    }
}
