/*
 * Lets a boarding provider fill three home photo slots (one primary slot and two extra slots),
 * remove photos from them, and then move on through the dog screens or back to the caller.
 * onCreate restores or sets up the per-slot state, finds the boarding entry in the passed
 * DogCareServices, wires the slot, skip and next listeners, and paints the stored photos into
 * their slots. The shared field photoIndex picks the slot that getPhotoViewId, getCloseButtonId,
 * updatePhotoAction, displayPhoto and uploadPhoto act on, so it must be set before any of them
 * runs. A camera or gallery result goes through onActivityResult, which settles imageFilePath,
 * re-encodes the image to a JPEG temp file when needed, and posts uploadPhoto.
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
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drarivia.common.ui.FlowPositionIndicator;

import app.base.BaseActivity;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import com.drarivia.enrollment.core.provider.petcare.CarePhoto;
import com.drarivia.enrollment.core.provider.petcare.CareService;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import com.drarivia.enrollment.core.provider.petcare.ObjectType;
import care.model.PetType;
import app.main.photo.chooser.PhotoSource;
import app.main.photo.chooser.PhotoSourceListener;
import app.main.enrollment.ProviderEnrollmentStep;
import com.drarivia.enrollment.core.provider.petcare.DeletePhotoCallback;
import com.drarivia.enrollment.core.provider.petcare.UploadPhotoCallback;
import app.core.util.DateUtil;
import app.main.ViewIds;
import app.main.LayoutIds;
import app.main.StringIds;
import app.res.AdditionalPetType;

import com.google.common.io.Closeables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import y2.x.l;

public class PetCareBoardingHomePhotosActivity extends BaseActivity {
    /**
     * What a tap on a slot does: ADD asks for a photo source, DELETE removes the photo shown
     * there, and NONE matches no branch in the slot listeners.
     */
    public enum PhotoAction {
        NONE,
        ADD,
        DELETE
    }

    /**
     * Tap action for slots 0, 1 and 2. Each starts as ADD on a fresh start, and onCreate switches
     * a slot to DELETE once it displays a stored photo there.
     */
    public PhotoAction primaryPhotoAction;
    public PhotoAction photoAction1;
    public PhotoAction photoAction2;
    /**
     * The first entry of dogCareServices.serviceDetails whose serviceType is "boarding". Its
     * flowDetails supply the stored photos and the other-pets list that drives routing.
     */
    public BoardingDetails boardingService;
    public DogCareServices dogCareServices;
    /**
     * Controls whether the next button is shown. It comes from the Editable extra and defaults to
     * whether enrollment is in progress.
     */
    public boolean editable;
    /**
     * The image to upload. It is a file URI for camera shots and for resolved gallery paths, or
     * the raw content URI when no file path can be found.
     */
    public Uri imageUri;
    /**
     * The content URI given to the camera app as its output target. It is kept in saved state
     * because the activity may be recreated while the camera runs.
     */
    public Uri photoUri;
    /**
     * The JPEG written by saveBitmapToTempFile, or null after a failed write.
     */
    public File tempFile;
    /**
     * The slot being worked on: 0 is the primary slot, and 1 and 2 are the extra slots. Any other
     * value falls back to the primary views in the id lookups.
     */
    public int photoIndex;
    /**
     * The local path that uploadPhoto sends.
     */
    public String imageFilePath;

    /**
     * Sends no Editable extra, so editable falls back to whether enrollment is running.
     */
    public static void launch(BaseActivity context, DogCareServices dogCareServices) {
        Intent intent = new Intent(context, PetCareBoardingHomePhotosActivity.class);
        intent.putExtra("DogCareServices", dogCareServices);
        context.startActivity(intent);
    }

    public static void launchEditable(BaseActivity context, DogCareServices dogCareServices, boolean editable) {
        Intent intent = new Intent(context, PetCareBoardingHomePhotosActivity.class);
        intent.putExtra("DogCareServices", dogCareServices);
        intent.putExtra("Editable", editable);
        context.startActivity(intent);
    }

    /**
     * Outside enrollment the screen finishes with RESULT_OK and the updated services under the
     * same "DogCareServices" key.
     */
    public static void launchForResult(BaseActivity context, int requestCode, DogCareServices dogCareServices,
                                       boolean editable) {
        Intent intent = new Intent(context, PetCareBoardingHomePhotosActivity.class);
        intent.putExtra("DogCareServices", dogCareServices);
        intent.putExtra("Editable", editable);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_home_photos_activity);

        setTitle(StringIds.boarding);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        hideNavigationIcon();

        // A fresh start makes every slot ADD. The stored-photo loop further down turns the filled
        // slots into DELETE.
        if (savedInstanceState == null) {
            primaryPhotoAction = PhotoAction.ADD;
            photoAction1 = PhotoAction.ADD;
            photoAction2 = PhotoAction.ADD;

            Intent intent = getIntent();
            editable = intent.getBooleanExtra("Editable",
                    EnrollmentManager.getInstance().isEnrolling());
            dogCareServices = (DogCareServices)intent.getSerializableExtra("DogCareServices");
        }
        else {
            primaryPhotoAction = (PhotoAction)savedInstanceState.getSerializable("PrimaryPhotoAction");
            photoAction1 = (PhotoAction)savedInstanceState.getSerializable("PhotoAction1");
            photoAction2 = (PhotoAction)savedInstanceState.getSerializable("PhotoAction2");
            editable = savedInstanceState.getBoolean("Editable");
            dogCareServices = (DogCareServices)savedInstanceState.getSerializable("DogCareServices");

            String uriString = savedInstanceState.getString("ImageUri");
            imageUri = (uriString != null) ? Uri.parse(uriString) : null;

            uriString = savedInstanceState.getString("PhotoUri");
            photoUri = (uriString != null) ? Uri.parse(uriString) : null;

            imageFilePath = savedInstanceState.getString("ImageFilePath");
        }

        // The code below reads boardingService.flowDetails, so the passed services are expected to
        // hold a "boarding" entry.
        for (CareService careService : dogCareServices.serviceDetails) {
            if (careService.serviceType.equals("boarding")) {
                boardingService = (BoardingDetails)careService;
                break;
            }
        }

        // One chooser serves all three slots. Request code 1500 marks a camera capture and 2500 a
        // gallery pick for onActivityResult.
        final PhotoSourceListener chooser = new PhotoSourceListener() {
            @Override
            public void onSourceSelected(PhotoSource source) {
                if (source == PhotoSource.CAPTURE) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera always writes the same photo.jpg in the app's pictures directory,
                    // so each capture overwrites the last one. photoUri is the shareable content
                    // URI for the camera app, and imageUri is the plain file URI whose path is
                    // later uploaded.
                    File photo = new File(PetCareBoardingHomePhotosActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
                    photoUri = FileProvider.getUriForFile(PetCareBoardingHomePhotosActivity.this, "com.drarivia.android.careview.provider", photo);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    imageUri = Uri.fromFile(photo);
                    startActivityForResult(cameraIntent, 1500);
                }
                else {
                    // Any image type can be picked; onActivityResult turns the returned URI into a
                    // file path.
                    Intent choosePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    choosePictureIntent.setType("image/*");

                    startActivityForResult(choosePictureIntent, 2500);
                }
            }
        };

        ImageView photoButton = (ImageView)findViewById(ViewIds.primary_home_photo_close_button);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoIndex is set before anything else so that the chooser result, the view
                // lookups and the later upload all target this slot.
                photoIndex = 0;

                if (primaryPhotoAction == PhotoAction.ADD) {
                    x2.a.b.b.a.askPhotoSource(PetCareBoardingHomePhotosActivity.this, chooser);
                }
                else if (primaryPhotoAction == PhotoAction.DELETE) {
                    ImageView photoView = (ImageView)findViewById(getPhotoViewId());
                    // The tag is the Long photo id stored by displayPhoto; in onCreate a slot
                    // becomes DELETE right after displayPhoto tags it.
                    long photoId = ((Long)photoView.getTag()).longValue();
                    deletePhoto(PetCareBoardingHomePhotosActivity.this, photoId);
                }
            }
        });

        photoButton = (ImageView)findViewById(ViewIds.home_photo1);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for slot 1; slot 2 below follows it as well.
                photoIndex = 1;

                if (photoAction1 == PhotoAction.ADD) {
                    x2.a.b.b.a.askPhotoSource(PetCareBoardingHomePhotosActivity.this, chooser);
                }
                else if (photoAction1 == PhotoAction.DELETE) {
                    ImageView photoView = (ImageView)findViewById(getPhotoViewId());
                    long photoId = ((Long)photoView.getTag()).longValue();
                    deletePhoto(PetCareBoardingHomePhotosActivity.this, photoId);
                }
            }
        });

        photoButton = (ImageView)findViewById(ViewIds.home_photo2);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoIndex = 2;

                if (photoAction2 == PhotoAction.ADD) {
                    x2.a.b.b.a.askPhotoSource(PetCareBoardingHomePhotosActivity.this, chooser);
                }
                else if (photoAction2 == PhotoAction.DELETE) {
                    ImageView photoView = (ImageView)findViewById(getPhotoViewId());
                    long photoId = ((Long)photoView.getTag()).longValue();
                    deletePhoto(PetCareBoardingHomePhotosActivity.this, photoId);
                }
            }
        });
        final TextView skipFooter = (TextView)findViewById(ViewIds.pet_care_skip_footer);
        // Shown only during enrollment here. Outside enrollment, the label block further down sets
        // its visibility again.
        skipFooter.setVisibility(EnrollmentManager.getInstance().isEnrolling() ? View.VISIBLE : View.INVISIBLE);
        // During enrollment, a boarder who lists dogs among other pets goes on to the about-dogs
        // screen; otherwise the enrollment flow flag is cleared and openEmbeddedWebApp is called.
        // Outside enrollment, a boarder with dogs but no dogs entered goes to about-dogs (request
        // 4001), and one for whom l.hasDogWithoutPhoto is true goes to dog photos (request 6001).
        // Anyone else returns RESULT_OK with dogCareServices and finishes.
        skipFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PetType dog = PetType.DOGS;
                if (EnrollmentManager.getInstance().isEnrolling()) {
                    boolean hasDog = boardingService.flowDetails.otherPets.indexOf(dog) > -1;
                    if (hasDog) {
                        PetCareBoardingAboutDogsActivity.launch(PetCareBoardingHomePhotosActivity.this, dogCareServices);
                    }
                    else {
                        Session.getInstance().setEnrollmentFlow(false);
                        x2.a.b.b.a.openEmbeddedWebApp(PetCareBoardingHomePhotosActivity.this, null);
                    }
                }
                else {
                    Intent returnIntent;

                    boolean hasDog = boardingService.flowDetails.otherPets.indexOf(dog) > -1;
                    if (hasDog) {
                        if (boardingService.dogs.size() <= 0) {
                            PetCareBoardingAboutDogsActivity.launchForResult(PetCareBoardingHomePhotosActivity.this,
                                    4001, dogCareServices, true);
                        }
                        else if (l.hasDogWithoutPhoto(boardingService)) {
                            PetCareBoardingDogPhotosActivity.launchForResult(PetCareBoardingHomePhotosActivity.this,
                                    6001, dogCareServices, true);
                        }
                        else {
                            returnIntent = new Intent();
                            returnIntent.putExtra("DogCareServices", dogCareServices);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                    else {
                        returnIntent = new Intent();
                        returnIntent.putExtra("DogCareServices", dogCareServices);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
            }
        });

        Button nextButton = (Button)findViewById(ViewIds.pet_home_photos_next_button);
        // GONE rather than INVISIBLE, so a read-only screen leaves no gap where the button was.
        nextButton.setVisibility(editable ? View.VISIBLE : View.GONE);

        // The label matches where a tap leads. Example: dogs listed but none entered gives "next"
        // and a visible skip footer, because another screen follows; no dogs listed gives "save"
        // and hides the footer, because the tap finishes here.
        if (!EnrollmentManager.getInstance().isEnrolling()) {
            final int nextOrSave;
            if (boardingService.flowDetails.otherPets.indexOf(PetType.DOGS) > -1) {
                if (boardingService.dogs.size() <= 0 || l.hasDogWithoutPhoto(boardingService)) {
                    nextOrSave = StringIds.next;
                    skipFooter.setVisibility(View.VISIBLE);
                }
                else {
                    nextOrSave = StringIds.action_save;
                    skipFooter.setVisibility(View.INVISIBLE);
                }
            }
            else {
                nextOrSave = StringIds.action_save;
                skipFooter.setVisibility(View.INVISIBLE);
            }
            nextButton.setText(getString(nextOrSave));
        }

        // Same routing as the skip footer, so either control moves the flow on.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PetType dog = PetType.DOGS;
                if (EnrollmentManager.getInstance().isEnrolling()) {
                    boolean hasDog = boardingService.flowDetails.otherPets.indexOf(dog) > -1;
                    if (hasDog) {
                        PetCareBoardingAboutDogsActivity.launch(PetCareBoardingHomePhotosActivity.this, dogCareServices);
                    }
                    else {
                        Session.getInstance().setEnrollmentFlow(false);
                        x2.a.b.b.a.openEmbeddedWebApp(PetCareBoardingHomePhotosActivity.this, null);
                    }
                }
                else {
                    Intent returnIntent;
                    boolean hasDog = boardingService.flowDetails.otherPets.indexOf(dog) > -1;
                    if (hasDog) {
                        if (boardingService.dogs.size() <= 0) {
                            PetCareBoardingAboutDogsActivity.launchForResult(PetCareBoardingHomePhotosActivity.this,
                                    4001, dogCareServices, true);
                        }
                        else if (l.hasDogWithoutPhoto(boardingService)) {
                            PetCareBoardingDogPhotosActivity.launchForResult(PetCareBoardingHomePhotosActivity.this,
                                    6001, dogCareServices, true);
                        }
                        else {
                            returnIntent = new Intent();
                            returnIntent.putExtra("DogCareServices", dogCareServices);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                    else {
                        returnIntent = new Intent();
                        returnIntent.putExtra("DogCareServices", dogCareServices);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
            }
        });

        FlowPositionIndicator flowPositionIndicator =
                (FlowPositionIndicator)findViewById(ViewIds.pet_care_home_flow_position_indicator);
        // The step position is shown only inside enrollment; when editing outside it the indicator
        // is removed from layout.
        if (EnrollmentManager.getInstance().isEnrolling()) {
            flowPositionIndicator.setPosition(
                    ProviderEnrollmentStep.PET_CARE_BOARDING_PROPERTY_PHOTOS_SCREEN.position,
                    x2.a.b.b.a.enrollmentStepCount());
        }
        else {
            flowPositionIndicator.setVisibility(View.GONE);
        }

        // Show each stored photo in its slot; the primary photo always goes to slot 0
        int i = 1;
        // Example: photos [primary, sortOrder 0, sortOrder 2] go to slot 0, then slot 1 (the
        // fallback counter i=1), then slot 2. A sortOrder above 2 lands on the primary views, and
        // updatePhotoAction leaves that slot's action unchanged.
        for (CarePhoto photo : boardingService.flowDetails.photos) {
            if (photo.isPrimary) {
                photoIndex = 0;
            }
            else {
                long position = photo.sortOrder;
                // A non-positive sortOrder means no set position, so the running count of
                // non-primary photos is used instead.
                if (position <= 0) {
                    position = i;
                }
                photoIndex = (int)position;
                i++;
            }
            displayPhoto(photo);
            updatePhotoAction(true);
        }

        if (savedInstanceState != null) {
            // The loop above overwrote photoIndex, so the saved slot, which a pending camera or
            // gallery result belongs to, is restored last.
            photoIndex = savedInstanceState.getInt("PhotoIndex");
        }
    }

    /**
     * Static entry point to displayPhoto for code that holds an instance.
     */
    public static void displayPhotoOn(PetCareBoardingHomePhotosActivity thisInstance, CarePhoto photo) {
        thisInstance.displayPhoto(photo);
    }

    public static int getCloseButtonIdOf(PetCareBoardingHomePhotosActivity thisInstance) {
        return thisInstance.getCloseButtonId();
    }

    /**
     * Shows the photo in the slot chosen by photoIndex and tags the view with the photo id for
     * later deletion. It also sets the slot's close button to the close icon. A null photo changes
     * nothing.
     */
    public final void displayPhoto(CarePhoto photo) {
        if (photo == null) {
            return;
        }

        ImageView photoView = (ImageView)findViewById(getPhotoViewId());
        photoView.setTag(Long.valueOf(photo.id));
        l.loadImage(this, photo.imageUrl, photoView);

        photoView = (ImageView)findViewById(getCloseButtonId());
        photoView.setImageResource(AdditionalPetType.ic_close_photo);
    }

    /**
     * Maps photoIndex to the slot's image view: 1 and 2 go to their own views, and every other
     * value, including 0, goes to the primary view.
     */
    public final int getPhotoViewId() {
        switch (photoIndex) {
            case 1: return ViewIds.home_photo1;
            case 2: return ViewIds.home_photo2;
            default: return ViewIds.primary_home_photo;
        }
    }

    /**
     * Same mapping as getPhotoViewId, but for the close button that sits over each slot.
     */
    public final int getCloseButtonId() {
        switch (photoIndex) {
            case 1: return ViewIds.home_photo1_close_button;
            case 2: return ViewIds.home_photo2_close_button;
            default: return ViewIds.primary_home_photo_close_button;
        }
    }

    /**
     * true sets the current slot to DELETE and false sets it back to ADD. An index outside 0–2
     * changes no slot.
     */
    public final void updatePhotoAction(boolean isHomePhoto) {
        switch (photoIndex) {
            case 0:
                primaryPhotoAction = isHomePhoto ? PhotoAction.DELETE : PhotoAction.ADD;
                break;
            case 1:
                photoAction1 = isHomePhoto ? PhotoAction.DELETE : PhotoAction.ADD;
                break;
            case 2:
                photoAction2 = isHomePhoto ? PhotoAction.DELETE : PhotoAction.ADD;
                break;
        }
    }

    public static void deletePhoto(PetCareBoardingHomePhotosActivity thisInstance, long photoId) {
        // The request is built from the activity's default care request group, and the callback
        // gets the instance and the id so it can act on the removed photo.
        l.deletePetCarePhoto(thisInstance.defaultCareRequestGroup(), photoId, new DeletePhotoCallback(thisInstance, photoId));
    }

    /**
     * Re-encodes the downscaled image as a JPEG at quality 85 in a new temp file; on an I/O error
     * tempFile is set to null.
     */
    public final void saveBitmapToTempFile() {
        try {
            // imageUri must already point at the source image. A FileNotFoundException from
            // decoding is an IOException, so an unreadable source also ends in the catch with
            // tempFile null.
            Bitmap bitmap = decodeScaledBitmap(imageUri);

            // With no directory given, createTempFile uses the default temporary directory and
            // adds a unique part to the name.
            tempFile = File.createTempFile("temp", ".jpeg");
            OutputStream out = new FileOutputStream(tempFile);

            // Does setting the first parameter to JPEG drop the metadata for the photo file?
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);

            out.flush();
            out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            tempFile = null;
        }
    }

    /**
     * Decodes the image in two passes over freshly opened streams: the first pass reads only the
     * dimensions, and the second decodes with a power-of-two sample size. Example: a 4000x3000
     * image halves to 2000x1500 and then 1000x750; halving again would give 375 < 450, so the
     * scale is 4 and the bitmap is about 1000x750. An image whose side is already under 900 keeps
     * scale 1.
     */
    public final Bitmap decodeScaledBitmap(Uri imagePath) throws FileNotFoundException {
        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(imagePath);
        try {
            BitmapFactory.decodeStream(in, null, options);
        }
        finally {
            Closeables.closeQuietly(in);
        }

        final int REQUIRED_SIZE = 450;

        //Find the correct scale value. It should be the power of 2.
        int width = options.outWidth, height = options.outHeight;
        int scale = 1;
        while (true) {
            // The loop stops before either side would drop below 450, so the shorter side of the
            // result stays at least 450 whenever the source had that much.
            if (width / 2 < REQUIRED_SIZE || height / 2 < REQUIRED_SIZE) {
                break;
            }
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        //Decode with inSampleSize
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // The first stream has been consumed, so the image is opened again for the real decode.
        options2.inSampleSize = scale;
        in = getContentResolver().openInputStream(imagePath);
        try {
            return BitmapFactory.decodeStream(in, null, options2);
        }
        finally {
            Closeables.closeQuietly(in);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, capture or child screen returns early, so every branch below runs only
        // on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        try {
            String fileUri;

            if (requestCode == 1500) { // image was taken
                // Tells observers of the content URI that the camera has written the file; the
                // upload path comes from the matching file URI.
                getContentResolver().notifyChange(photoUri, null);
                imageFilePath = imageUri.getPath();
            }
            else if (requestCode == 2500) { // image selected from gallery
                // For gallery picks the URI may be a file or a content URI. The media DATA column
                // is tried first to get a real path.
                Uri imageStorageUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;

                if (imageStorageUri != null) {
                    try {
                        // Some providers reject the DATA column with IllegalArgumentException;
                        // that is treated like a missing cursor, and the URI's own path is used
                        // instead.
                        cursor = getContentResolver().query(imageStorageUri, filePathColumn, null, null, null);
                    }
                    catch (IllegalArgumentException e) {
                        cursor = null;
                    }

                    if (cursor == null) {
                        fileUri = imageStorageUri.getPath();
                    }
                    else {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // A row or column that is missing leaves fileUri null, which sends the
                        // image through the temp-file copy below.
                        fileUri = (cursor.moveToFirst() && columnIndex >= 0) ? cursor.getString(columnIndex) : null;
                        cursor.close();
                    }

                    if (fileUri != null) {
                        imageUri = Uri.fromFile(new File(fileUri));
                        imageFilePath = imageUri.getPath();

                        // The result is not used. Opening the stream throws FileNotFoundException
                        // for an unreadable path, which leads to the error dialog.
                        decodeScaledBitmap(imageUri);
                    }
                    else {
                        // With no usable file path, the content URI itself is decoded and
                        // re-encoded into a temp JPEG, and that file is uploaded.
                        imageUri = imageStorageUri;
                        saveBitmapToTempFile();
                        if (tempFile == null) {
                            throw new FileNotFoundException();
                        }
                        imageFilePath = tempFile.getPath();
                    }
                }
            }
        }
        catch (FileNotFoundException e) {
            // The dialog is posted rather than shown inline, so it runs after onActivityResult has
            // returned.
            new Handler().post(new Runnable() {
                public void run() {
                    String title = "Error Uploading Photo";
                    String message = "This photo isn't usable.";
                    DateUtil.trackLabeledEvent("Photo Upload", "dialog shown", "This photo isn't usable", 0L);
                    DateUtil.showErrorDialog(title, message, PetCareBoardingHomePhotosActivity.this);
                }
            });
            return;
        }

        // Only photo results upload; the dog-screen results are handled below.
        if (requestCode == 2500 || requestCode == 1500) {
            // A path with no dot has no extension and is re-encoded as well.
            int dotPosition = (imageFilePath != null) ? imageFilePath.lastIndexOf('.') : -1;
            if (imageFilePath != null) {
                String fileExtension = dotPosition > -1 ? imageFilePath.substring(dotPosition + 1) : "";
                // Example: ".../photo.jpg" yields "jpg", which has a MIME type and is uploaded as
                // is. An extension the map does not know yields null, and the file is re-encoded
                // as JPEG. If that write fails, nothing is uploaded and no dialog is shown.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                if (type == null || type.equals("")) {
                    saveBitmapToTempFile();
                    if (tempFile == null) {
                        return;
                    }
                    imageFilePath = tempFile.getPath();
                }
            }

            // Posting defers the upload until after this callback returns, using the imageFilePath
            // and photoIndex current at that moment.
            Handler handler = new Handler();
            // Upload is posted using the imageFilePath set above.
            handler.post(new Runnable() {
                public void run() {
                    uploadPhoto(PetCareBoardingHomePhotosActivity.this);
                }
            });
        }

        // A finished about-dogs (4001) or dog-photos (6001) screen ends this one too, passing that
        // screen's result data straight back to the caller.
        if (resultCode == RESULT_OK && (requestCode == 4001 || requestCode == 6001)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static void uploadPhoto(PetCareBoardingHomePhotosActivity thisInstance) {
        // The upload is tagged as a property photo for the current slot, and the callback gets
        // this instance for the result.
        l.uploadPetCarePhoto(thisInstance.defaultCareRequestGroup(), thisInstance.imageFilePath, ObjectType.PROPERTY, -1,
                thisInstance.photoIndex, new UploadPhotoCallback(thisInstance));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Null fields are skipped. onCreate then reads the missing keys back as null, which
        // restores the same state.
        if (primaryPhotoAction != null) {
            savedInstanceState.putSerializable("PrimaryPhotoAction", primaryPhotoAction);
        }
        if (photoAction1 != null) {
            savedInstanceState.putSerializable("PhotoAction1", photoAction1);
        }
        if (photoAction2 != null) {
            savedInstanceState.putSerializable("PhotoAction2", photoAction2);
        }
        if (dogCareServices != null) {
            savedInstanceState.putSerializable("DogCareServices", dogCareServices);
        }

        savedInstanceState.putBoolean("Editable", editable);

        // Records the slot of a pending pick, which onCreate restores after repainting the stored
        // photos.
        savedInstanceState.putInt("PhotoIndex", photoIndex);

        if (imageUri != null) {
            savedInstanceState.putString("ImageUri", imageUri.toString());
        }

        if (photoUri != null) {
            savedInstanceState.putString("PhotoUri", photoUri.toString());
        }

        if (imageFilePath != null) {
            savedInstanceState.putString("ImageFilePath", imageFilePath);
        }

        super.onSaveInstanceState(savedInstanceState);
    }

}
