package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.auth0.android.provider.BrowserPicker;
import com.auth0.android.provider.CustomTabsOptions;
import com.drarivia.common.ui.oauth.OauthResponse;
import com.drarivia.data.member.models.AccountData;
import com.drarivia.data.member.models.AccountGeneral;
import com.drarivia.data.member.models.AccountResponse;
import com.drarivia.data.member.models.BusinessModel;
import com.drarivia.data.member.models.BusinessModelObject;
import com.drarivia.data.member.models.CareAssistant;
import com.drarivia.data.member.models.FreeGated;
import com.drarivia.data.member.models.LegalInfo;
import com.drarivia.data.member.models.SSNTrace;
import com.drarivia.data.member.models.SubscriptionDetails;
import com.drarivia.embedded.ui.visitor.Slide;
import com.drarivia.sdk.general.logger.EventLogger$Param;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import common.ParcelReader;

import model.BusinessModelOption;

/**
 * One Parcelable.Creator shared by many types; the int passed to the constructor picks which type
 * both createFromParcel and newArray build, so the two switches must keep the same numbering.
 */
public final class a_2 implements Parcelable.Creator {
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    /**
     * Each case reads fields in exactly the order its writer wrote them; reading one field too
     * many or too few shifts every later read and corrupts the rest of the parcel.
     */
    public final Object createFromParcel(Parcel parcel) {
        int type = this.a;
        switch (type) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                Object platformDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                if (platformDescription == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) platformDescription;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri uri = null;
                if (extras != null) {
                    // The class loader must be set before getParcelable, or the stored Uri cannot
                    // be unmarshalled from the bundle.
                    extras.setClassLoader(android.support.v4.media.session.a_2.class.getClassLoader());
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (uri != null) {
                    // Only the media URI and the null-bundle marker were present, meaning the
                    // extras existed just to carry the URI, so the result gets no extras at all.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        // Both helper keys are stripped so callers see only their own extras.
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // A URI carried in the extras takes precedence over the platform's own media URI.
                Uri mediaUri = uri != null ? uri : mediaDescription.getMediaUri();
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                // Keeps the platform object so it can be handed back without rebuilding it.
                mediaDescriptionCompat.H = platformDescription;
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The int is written before the float, so it has to be read first even though the
                // constructor takes the float first.
                int readInt = parcel.readInt();
                return new RatingCompat(parcel.readFloat(), readInt);
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5:
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                wrapper.z = ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            case 6:
                // A null class loader means the framework's default loader is used for the wrapped
                // token.
                return new MediaSessionCompat$Token(parcel.readParcelable((ClassLoader) null));
            case 7:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // The read order here is fixed by the writer, not by field name: z, B, C, D, then
                // A.
                parcelableVolumeInfo.z = parcel.readInt();
                parcelableVolumeInfo.B = parcel.readInt();
                parcelableVolumeInfo.C = parcel.readInt();
                parcelableVolumeInfo.D = parcel.readInt();
                parcelableVolumeInfo.A = parcel.readInt();
                return parcelableVolumeInfo;
            case 8:
                return new PlaybackStateCompat(parcel);
            case 9:
                return new android.support.v4.os.ResultReceiver(parcel);
            case 10:
                return new ActivityResult(parcel);
            case 11:
                IntentSender intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
                // The request cannot be built without an intent sender, so a missing one fails
                // here rather than later.
                ParcelReader.checkNotNull(intentSender);
                // Java evaluates arguments left to right, so the fill-in intent is read before the
                // two ints.
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 12:
                return new ParcelImpl(parcel);
            case 13:
                return new BrowserPicker(parcel);
            case 14:
                return new CustomTabsOptions(parcel);
            case 15:
                return new OauthResponse(parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
            case 16:
                AccountGeneral accountGeneral = AccountGeneral.CREATOR.createFromParcel(parcel);
                SubscriptionDetails subscriptionDetails = SubscriptionDetails.CREATOR.createFromParcel(parcel);
                // Optional nested objects are preceded by an int flag; 0 means null and nothing
                // else was written for that object.
                int freeGatedPresent = parcel.readInt();
                FreeGated freeGated = freeGatedPresent == 0 ? null : FreeGated.CREATOR.createFromParcel(parcel);
                String text = parcel.readString();
                int legalInfoPresent = parcel.readInt();
                LegalInfo legalInfo = legalInfoPresent == 0 ? null : LegalInfo.CREATOR.createFromParcel(parcel);
                int ssnTracePresent = parcel.readInt();
                SSNTrace ssnTrace = ssnTracePresent == 0 ? null : SSNTrace.CREATOR.createFromParcel(parcel);
                // Booleans are stored as ints, where any non-zero value reads as true.
                boolean flag = parcel.readInt() != 0;
                int careAssistantPresent = parcel.readInt();
                return new AccountData(accountGeneral, subscriptionDetails, freeGated, text, legalInfo, ssnTrace, flag, careAssistantPresent != 0 ? CareAssistant.CREATOR.createFromParcel(parcel) : null);
            case 17:
                // Arguments are read from the parcel in declaration order.
                return new AccountGeneral(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                        parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : BusinessModel.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString());
            case 18:
                // The status int comes first, then a presence flag for the nested account data.
                return new AccountResponse(parcel.readInt(), parcel.readInt() != 0 ? AccountData.CREATOR.createFromParcel(parcel) : null);
            case 19:
                // Each of the three nested objects has its own presence flag; a flag of 0 leaves
                // that slot null.
                return new BusinessModel(
                        parcel.readInt() == 0 ? null : BusinessModelObject.CREATOR.createFromParcel(parcel),
                        parcel.readInt() == 0 ? null : BusinessModelObject.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0 ? BusinessModelObject.CREATOR.createFromParcel(parcel) : null);
            case 20:
                // The count comes first; a count of 0 yields an empty list and reads no strings.
                int size = parcel.readInt();
                ArrayList list = new ArrayList(size);
                int index = 0;
                while (index != size) {
                    // Each entry is stored by constant name; a name that no constant matches makes
                    // valueOf throw IllegalArgumentException.
                    list.add(BusinessModelOption.valueOf(parcel.readString()));
                    index++;
                }
                // The boolean and string written after the list are read only once the whole list
                // has been consumed.
                return new BusinessModelObject(list, parcel.readInt() != 0, parcel.readString());
            case 21:
                return new CareAssistant(parcel.readString(), parcel.readString());
            case 22:
                return new FreeGated(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
            case 23:
                return new LegalInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 24:
                return new SSNTrace(parcel.readString(), parcel.readString());
            case 25:
                return new SubscriptionDetails(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 26:
                return new Slide(parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 27:
                EventLogger$Param param = new EventLogger$Param();
                param.key = parcel.readString();
                param.value = parcel.readString();
                return param;
            case 28: {
                // Fields are read by their safe-parcel field id until the object's end position.
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri field6 = null;
                String field7 = null;
                String field9 = null;
                // Fields missing from the parcel keep these defaults: null, 0 or false.
                long field8 = 0;
                ArrayList field10 = null;
                String field11 = null;
                String field12 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The low 16 bits of the header hold the field id; the rest describe how the
                    // field was encoded.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            field6 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = ParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            field9 = ParcelReader.createString(header, parcel);
                            break;
                        case 10:
                            field10 = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            field11 = ParcelReader.createString(header, parcel);
                            break;
                        case 12:
                            field12 = ParcelReader.createString(header, parcel);
                            break;
                        default:
                            // Unrecognised ids are skipped by their declared length, so data
                            // written with additional fields can still be read.
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // Checks that reading finished exactly at the object's end; any mismatch means the
                // data was malformed.
                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleSignInAccount(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            // Every creator type not listed above, and any out-of-range value, falls through to
            // this safe-parcel layout.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long field2 = 0;
                long field3 = 0;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipUnknownField(header, parcel);
                            } else {
                                field3 = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readLong(header, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes field 3 first, then 2, then 1; this is not the order of
                // the field ids.
                return new zzc(field3, field2, field1);
            }
        }
    }

    /**
     * Builds an array of whichever type this creator's int picked, matching createFromParcel.
     */
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat$QueueItem[size];
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new android.support.v4.os.ResultReceiver[size];
            case 10:
                return new ActivityResult[size];
            case 11:
                return new IntentSenderRequest[size];
            case 12:
                return new ParcelImpl[size];
            case 13:
                return new BrowserPicker[size];
            case 14:
                return new CustomTabsOptions[size];
            case 15:
                return new OauthResponse[size];
            case 16:
                return new AccountData[size];
            case 17:
                return new AccountGeneral[size];
            case 18:
                return new AccountResponse[size];
            case 19:
                return new BusinessModel[size];
            case 20:
                return new BusinessModelObject[size];
            case 21:
                return new CareAssistant[size];
            case 22:
                return new FreeGated[size];
            case 23:
                return new LegalInfo[size];
            case 24:
                return new SSNTrace[size];
            case 25:
                return new SubscriptionDetails[size];
            case 26:
                return new Slide[size];
            case 27:
                return new EventLogger$Param[size];
            case 28:
                return new GoogleSignInAccount[size];
            default:
                return new zzc[size];
        }
    }
}
