/*
 * Reads many unrelated Parcelable types through one Parcelable.Creator class, and each instance is
 * bound to a single type by the int it was built with. createFromParcel and newArray both switch
 * on that int, so their case numbers must match. Each case reads values in the exact order that
 * type's writer produced them. Optional nested objects come after an int presence flag, where 0
 * means null, and booleans are stored as ints. Any int outside 0 to 28 falls through to a
 * safe-parcel reader for tagged fields.
 */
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
import android.support.v4.media.session.MediaSessionCompat;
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
import com.drarivia.sdk.general.logger.EventLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.services.EnumValueType;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements Parcelable.Creator {
    /**
     * Chosen type for this creator, fixed once built because both methods read it on every call.
     * Values 0 to 28 pick a named case, and every other value, negative ones included, selects the
     * default branch.
     */
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    /**
     * Reads from the parcel's current position. If any read here differs from the writer's layout,
     * every later value comes from the wrong offset, often without an immediate error.
     */
    public final Object createFromParcel(Parcel parcel) {
        int type = this.a;
        switch (type) {
            case 0:
                return new MediaBrowserCompat.MediaItem(parcel);
            case 1:
                // The platform description is read first and converted the way the library's own
                // factory does it (media URI and null-bundle marker taken out of the extras, the
                // platform object kept for getMediaDescription).
                Object platformDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                return MediaDescriptionCompat.fromMediaDescription(platformDescription);
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The int (rating style) is written before the float (rating).
                int readInt = parcel.readInt();
                return new RatingCompat(readInt, parcel.readFloat());
            case 4:
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 5:
                // The wrapper class is not public outside its package: its own creator reads the
                // framework ResultReceiver.
                return libraryCreator("android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper").createFromParcel(parcel);
            case 6:
                // With a null class loader, Parcel falls back to its default loader for the inner
                // platform token, which fromToken then wraps.
                return MediaSessionCompat.Token.fromToken(parcel.readParcelable((ClassLoader) null));
            case 7:
                // The five zeros never survive, because each one is overwritten by a read below.
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo(0, 0, 0, 0, 0);
                // The read order here is fixed by the writer, not by field name: volumeType,
                // controlType, maxVolume, currentVolume, then audioStream.
                parcelableVolumeInfo.volumeType = parcel.readInt();
                parcelableVolumeInfo.controlType = parcel.readInt();
                parcelableVolumeInfo.maxVolume = parcel.readInt();
                parcelableVolumeInfo.currentVolume = parcel.readInt();
                parcelableVolumeInfo.audioStream = parcel.readInt();
                return parcelableVolumeInfo;
            case 8:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 9:
                return android.support.v4.os.ResultReceiver.CREATOR.createFromParcel(parcel);
            case 10:
                return new ActivityResult(parcel);
            case 11:
                // Java evaluates arguments left to right, so after the sender the parcel yields
                // the fill-in intent, then the flags mask, then the flag values. A null sender
                // makes checkNotNull throw NullPointerException, while the intent may be null.
                IntentSender intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(intentSender);
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 12:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 13:
                return BrowserPicker.CREATOR.createFromParcel(parcel);
            case 14:
                return CustomTabsOptions.CREATOR.createFromParcel(parcel);
            case 15:
                // Layout: boolean as int, string, string, boolean as int, string. Any nonzero int
                // counts as true, so a stored 2 reads as true.
                return new OauthResponse(parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
            case 16:
                // The general and subscription parts have no presence flag and are always read,
                // but every later object has one. When a flag is 0 the object is null and none of
                // its bytes are consumed, so the next read takes the following field.
                AccountGeneral accountGeneral = AccountGeneral.CREATOR.createFromParcel(parcel);
                SubscriptionDetails subscriptionDetails = SubscriptionDetails.CREATOR.createFromParcel(parcel);
                int freeGatedPresent = parcel.readInt();
                FreeGated freeGated = freeGatedPresent == 0 ? null : FreeGated.CREATOR.createFromParcel(parcel);
                String text = parcel.readString();
                int legalInfoPresent = parcel.readInt();
                LegalInfo legalInfo = legalInfoPresent == 0 ? null : LegalInfo.CREATOR.createFromParcel(parcel);
                int ssnTracePresent = parcel.readInt();
                SSNTrace ssnTrace = ssnTracePresent == 0 ? null : SSNTrace.CREATOR.createFromParcel(parcel);
                // This is a plain boolean, not a presence flag, though both are ints. The care
                // assistant flag comes after it and is tested inline as the last argument, so it
                // is read last.
                boolean flag = parcel.readInt() != 0;
                int careAssistantPresent = parcel.readInt();
                return new AccountData(accountGeneral, subscriptionDetails, freeGated, text, legalInfo, ssnTrace, flag, careAssistantPresent != 0 ? CareAssistant.CREATOR.createFromParcel(parcel) : null);
            // Case 17: nullable numbers use the same scheme as nested objects, an int flag
            // followed by the value only when the flag is nonzero. For a flag of 0 the Double,
            // Integer or Long stays null and its bytes are not read, so a 0 followed by a string
            // gives that string to the next argument.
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
                // The status int comes first, then a presence flag for the nested account data,
                // which uses the case 16 layout.
                return new AccountResponse(parcel.readInt(), parcel.readInt() != 0 ? AccountData.CREATOR.createFromParcel(parcel) : null);
            case 19:
                // Three optional objects, each with its own flag. The third tests != 0 instead of
                // == 0, which gives the same null-when-0 result.
                return new BusinessModel(
                        parcel.readInt() == 0 ? null : BusinessModelObject.CREATOR.createFromParcel(parcel),
                        parcel.readInt() == 0 ? null : BusinessModelObject.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0 ? BusinessModelObject.CREATOR.createFromParcel(parcel) : null);
            case 20:
                // The element count comes first, and a negative count makes the ArrayList
                // constructor throw IllegalArgumentException before any name is read. With a count
                // of 2, exactly two strings are read and mapped to constants.
                int size = parcel.readInt();
                ArrayList list = new ArrayList(size);
                int index = 0;
                while (index != size) {
                    // valueOf throws IllegalArgumentException for a name that is not a constant
                    // and NullPointerException for a null string, so either one aborts the whole
                    // read.
                    list.add(EnumValueType.valueOf(parcel.readString()));
                    index++;
                }
                // After the list come a boolean as int, then a string.
                return new BusinessModelObject(list, parcel.readInt() != 0, parcel.readString());
            case 21:
                return new CareAssistant(parcel.readString(), parcel.readString());
            case 22:
                return new FreeGated(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
            case 23:
                // Eleven strings, then a single boolean as int.
                return new LegalInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 24:
                return new SSNTrace(parcel.readString(), parcel.readString());
            case 25:
                // Order: string, two booleans, two strings, three booleans, two strings, one
                // boolean.
                return new SubscriptionDetails(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 26:
                return new Slide(parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 27:
                // Both nulls are placeholders that are replaced at once, with name read before
                // value.
                EventLogger.Param param = new EventLogger.Param(null, null);
                param.name = parcel.readString();
                param.value = parcel.readString();
                return param;
            case 28:
                // The account's constructor is not public: its own safe-parcel creator reads fields
                // 1 to 12 by id until the object's end.
                return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
            // Every type number without its own case ends up here. validateObjectHeader reads the
            // object header and returns the position where this object's data ends, and the loop
            // reads tagged fields until that position. Fields that never appear keep their
            // defaults, false and 0. Ids other than 1 to 3 are skipped, so extra fields from the
            // writer do no harm.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field2 = 0;
                long field3 = 0;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header, which hold the field id,
                    // while SafeParcelReader uses the whole header to find the value's size. For a
                    // header of 0x00080003 the id is 3.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                field3 = SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            field2 = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        field1 = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                // Throws unless reading stopped exactly at the end position, so a malformed object
                // is rejected instead of spilling into the next read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes field 1, then 3, then 2; this is not the order of the field
                // ids.
                return new zzc(field1, field3, field2);
            }
        }
    }

    /**
     * Must stay in step with createFromParcel. For each number, the array's element type is the
     * type that case returns, and the default again covers every other number.
     */
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat.MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat.QueueItem[size];
            case 5:
                // The wrapper type cannot be named here, so the array comes from the same creator
                // found by reflection.
                return libraryCreator("android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper").newArray(size);
            case 6:
                return new MediaSessionCompat.Token[size];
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
                return new EventLogger.Param[size];
            case 28:
                return new GoogleSignInAccount[size];
            default:
                return new zzc[size];
        }
    }

    /** The public CREATOR of a library class that is not public outside its own package. */
    private static Parcelable.Creator libraryCreator(String className) {
        try {
            // getField finds only public fields, and setAccessible lifts the access check that
            // Field.get would otherwise apply. The lookup runs again on every call because nothing
            // is cached.
            java.lang.reflect.Field creator = Class.forName(className).getField("CREATOR");
            creator.setAccessible(true);
            // get(null) reads the static field. If the field is not a Creator, the cast throws
            // ClassCastException, and the catch below does not handle it.
            return (Parcelable.Creator) creator.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field becomes an unchecked exception, so the parcel read fails at
            // once.
            throw new IllegalStateException(e);
        }
    }
}
