package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.clearcut.zze;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.clearcut.zzr;
import com.google.android.gms.internal.crash.zzk;
import com.google.android.gms.internal.gtm.zzbk;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzeb;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzef;
import com.google.android.gms.internal.location.zzeh;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.phenotype.ExperimentTokens;

import java.util.ArrayList;
import java.util.List;

import app.util.Intrinsics;
import client.api.Logger2;

/**
 * parcel creator для google-классов, тип выбирается по номеру
 * каждый приходящий объект
 * должен быть обработан и разложен по полям
 */
public final class AdditionalPetType implements Parcelable.Creator {

    public final int typeId;

    public AdditionalPetType(int typeId) {
        this.typeId = typeId;
    }

    public static void writeServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        int headerStart = Logger2.beginObjectHeader(20293, parcel);
        Logger2.writeHeader(parcel, 1, 4);
        parcel.writeInt(getServiceRequest.z);
        Logger2.writeHeader(parcel, 2, 4);
        parcel.writeInt(getServiceRequest.A);
        Logger2.writeHeader(parcel, 3, 4);
        parcel.writeInt(getServiceRequest.B);
        Logger2.writeString(parcel, 4, getServiceRequest.C);
        Logger2.writeBinder(parcel, 5, getServiceRequest.D);
        Logger2.writeTypedArray(parcel, 6, getServiceRequest.E, flags);
        Logger2.writeBundle(parcel, 7, getServiceRequest.F);
        Logger2.writeParcelable(parcel, 8, getServiceRequest.G, flags);
        Logger2.writeTypedArray(parcel, 10, getServiceRequest.H, flags);
        Logger2.writeTypedArray(parcel, 11, getServiceRequest.I, flags);
        Logger2.writeHeader(parcel, 12, 4);
        parcel.writeInt(getServiceRequest.J ? 1 : 0);
        Logger2.writeHeader(parcel, 13, 4);
        parcel.writeInt(getServiceRequest.K);
        Logger2.writeHeader(parcel, 14, 4);
        parcel.writeInt(getServiceRequest.L ? 1 : 0);
        Logger2.writeString(parcel, 15, getServiceRequest.M);
        Logger2.finishObjectHeader(headerStart, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0: {
                int end = Intrinsics.readHeader(parcel);
                ExperimentTokens[] experimentTokensArray = null;
                byte[][] byteArrays = null;
                int[] secondIntArray = null;
                String[] strings = null;
                int[] firstIntArray = null;
                byte[] bytes = null;
                zzr playLoggerContext = null;
                boolean enabled = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            playLoggerContext = (zzr) Intrinsics.readParcelable(parcel, header, zzr.CREATOR);
                            break;
                        case 3: {
                            int size = Intrinsics.readSize(header, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                bytes = null;
                            }
                            else {
                                bytes = parcel.createByteArray();
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        case 4:
                            firstIntArray = Intrinsics.readIntArray(header, parcel);
                            break;
                        case 5: {
                            int size = Intrinsics.readSize(header, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                strings = null;
                            }
                            else {
                                strings = parcel.createStringArray();
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        case 6:
                            secondIntArray = Intrinsics.readIntArray(header, parcel);
                            break;
                        case 7:
                            byteArrays = Intrinsics.readByteArrayArray(header, parcel);
                            break;
                        case 8:
                            enabled = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 9:
                            experimentTokensArray = (ExperimentTokens[]) Intrinsics.readParcelableArray(parcel, header, ExperimentTokens.CREATOR);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zze(playLoggerContext, bytes, firstIntArray, strings, secondIntArray, byteArrays, enabled, experimentTokensArray);
            }
            case 1: {
                int end = Intrinsics.readHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        intent = (Intent) Intrinsics.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new CloudMessage(intent);
            }
            case 2:
                return new zzd(parcel.readStrongBinder());
            case 3: {
                int end = Intrinsics.readHeader(parcel);
                int version = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        scopeUri = Intrinsics.readString(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new Scope(version, scopeUri);
            }
            case 4: {
                int end = Intrinsics.readHeader(parcel);
                int version = 0;
                int statusCode = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        statusCode = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId == 2) {
                        message = Intrinsics.readString(header, parcel);
                    }
                    else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) Intrinsics.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                    else if (fieldId == 4) {
                        connectionResult = (ConnectionResult) Intrinsics.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                    else if (fieldId != 1000) {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        version = Intrinsics.readInt(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new Status(version, statusCode, message, pendingIntent, connectionResult);
            }
            case 5: {
                int end = Intrinsics.readHeader(parcel);
                int version = 0;
                int statusCode = 0;
                Bundle metadata = null;
                CursorWindow[] cursorWindows = null;
                String[] columns = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId == 2) {
                            cursorWindows = (CursorWindow[]) Intrinsics.readParcelableArray(parcel, header, CursorWindow.CREATOR);
                        }
                        else if (fieldId == 3) {
                            statusCode = Intrinsics.readInt(header, parcel);
                        }
                        else if (fieldId == 4) {
                            metadata = Intrinsics.readBundle(header, parcel);
                        }
                        else if (fieldId != 1000) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            version = Intrinsics.readInt(header, parcel);
                        }
                    }
                    else {
                        int size = Intrinsics.readSize(header, parcel);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            columns = null;
                        }
                        else {
                            columns = parcel.createStringArray();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                DataHolder dataHolder = new DataHolder(version, columns, cursorWindows, statusCode, metadata);
                // column name -> column index
                dataHolder.B = new Bundle();
                int columnIndex = 0;
                while (true) {
                    String[] columnNames = dataHolder.A;
                    if (columnIndex >= columnNames.length) {
                        break;
                    }
                    dataHolder.B.putInt(columnNames[columnIndex], columnIndex);
                    columnIndex++;
                }
                // first row of each window
                CursorWindow[] windows = dataHolder.C;
                dataHolder.F = new int[windows.length];
                int rowOffset = 0;
                for (int windowIndex = 0; windowIndex < windows.length; windowIndex++) {
                    dataHolder.F[windowIndex] = rowOffset;
                    int startPosition = windows[windowIndex].getStartPosition();
                    rowOffset = windows[windowIndex].getNumRows() - (rowOffset - startPosition) + rowOffset;
                }
                return dataHolder;
            }
            case 6: {
                int end = Intrinsics.readHeader(parcel);
                String packageName = null;
                int uid = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        uid = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        packageName = Intrinsics.readString(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new ClientIdentity(uid, packageName);
            }
            case 7: {
                int end = Intrinsics.readHeader(parcel);
                int apiVersion = 0;
                ArrayList invocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId == 2) {
                            invocations = Intrinsics.readParcelableList(parcel, header, MethodInvocation.CREATOR);
                        }
                        else {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                    }
                    else {
                        apiVersion = Intrinsics.readInt(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new TelemetryData(invocations, apiVersion);
            }
            case 8: {
                int end = Intrinsics.readHeader(parcel);
                long firstLong = 0;
                long secondLong = 0;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int eighthInt = 0;
                int lastInt = -1;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 2:
                            secondInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 3:
                            thirdInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 4:
                            firstLong = Intrinsics.readLong(header, parcel);
                            break;
                        case 5:
                            secondLong = Intrinsics.readLong(header, parcel);
                            break;
                        case 6:
                            firstString = Intrinsics.readString(header, parcel);
                            break;
                        case 7:
                            secondString = Intrinsics.readString(header, parcel);
                            break;
                        case 8:
                            eighthInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 9:
                            lastInt = Intrinsics.readInt(header, parcel);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, eighthInt, lastInt);
            }
            case 9: {
                int end = Intrinsics.readHeader(parcel);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int sessionId = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId == 3) {
                            sessionId = Intrinsics.readInt(header, parcel);
                        }
                        else if (fieldId != 4) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            googleSignInAccount = (GoogleSignInAccount) Intrinsics.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    }
                    else {
                        account = (Account) Intrinsics.readParcelable(parcel, header, Account.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zat(version, account, sessionId, googleSignInAccount);
            }
            case 10: {
                int end = Intrinsics.readHeader(parcel);
                int version = 0;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    secondFlag = Intrinsics.readBoolean(header, parcel);
                                }
                            }
                            else {
                                firstFlag = Intrinsics.readBoolean(header, parcel);
                            }
                        }
                        else {
                            connectionResult = (ConnectionResult) Intrinsics.readParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    }
                    else {
                        binder = Intrinsics.readStrongBinder(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zav(version, binder, connectionResult, firstFlag, secondFlag);
            }
            case 11: {
                int end = Intrinsics.readHeader(parcel);
                int version = 0;
                int firstInt = 0;
                int secondInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    secondInt = Intrinsics.readInt(header, parcel);
                                }
                            }
                            else {
                                firstInt = Intrinsics.readInt(header, parcel);
                            }
                        }
                        else {
                            secondFlag = Intrinsics.readBoolean(header, parcel);
                        }
                    }
                    else {
                        firstFlag = Intrinsics.readBoolean(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new RootTelemetryConfiguration(version, firstInt, secondInt, firstFlag, secondFlag);
            }
            case 12: {
                int end = Intrinsics.readHeader(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = Intrinsics.readBundle(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                Intrinsics.skipUnknownField(header, parcel);
                            }
                            else {
                                connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) Intrinsics.readParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                            }
                        }
                        else {
                            count = Intrinsics.readInt(header, parcel);
                        }
                    }
                    else {
                        features = (Feature[]) Intrinsics.readParcelableArray(parcel, header, Feature.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                zzj serviceConnectionInfo = new zzj();
                serviceConnectionInfo.z = bundle;
                serviceConnectionInfo.A = features;
                serviceConnectionInfo.B = count;
                serviceConnectionInfo.C = connectionTelemetryConfiguration;
                return serviceConnectionInfo;
            }
            case 13: {
                int end = Intrinsics.readHeader(parcel);
                int maxCalls = 0;
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] secondIntArray = null;
                int[] firstIntArray = null;
                boolean secondFlag = false;
                boolean firstFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        rootTelemetryConfiguration = (RootTelemetryConfiguration) Intrinsics.readParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        Intrinsics.skipUnknownField(header, parcel);
                                    }
                                    else {
                                        secondIntArray = Intrinsics.readIntArray(header, parcel);
                                    }
                                }
                                else {
                                    maxCalls = Intrinsics.readInt(header, parcel);
                                }
                            }
                            else {
                                firstIntArray = Intrinsics.readIntArray(header, parcel);
                            }
                        }
                        else {
                            secondFlag = Intrinsics.readBoolean(header, parcel);
                        }
                    }
                    else {
                        firstFlag = Intrinsics.readBoolean(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstIntArray, maxCalls, secondIntArray);
            }
            case 14: {
                int end = Intrinsics.readHeader(parcel);
                String attributionTag = null;
                IBinder binder = null;
                Account account = null;
                Scope[] scopes = GetServiceRequest.N;
                Bundle extras = new Bundle();
                Feature[] defaultFeatures = GetServiceRequest.O;
                Feature[] apiFeatures = defaultFeatures;
                String callingPackage = null;
                boolean firstFlag = false;
                int requestId = 0;
                boolean secondFlag = false;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = Intrinsics.readInt(header, parcel);
                            break;
                        case 2:
                            serviceId = Intrinsics.readInt(header, parcel);
                            break;
                        case 3:
                            clientVersion = Intrinsics.readInt(header, parcel);
                            break;
                        case 4:
                            callingPackage = Intrinsics.readString(header, parcel);
                            break;
                        case 5:
                            binder = Intrinsics.readStrongBinder(header, parcel);
                            break;
                        case 6:
                            scopes = (Scope[]) Intrinsics.readParcelableArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            extras = Intrinsics.readBundle(header, parcel);
                            break;
                        case 8:
                            account = (Account) Intrinsics.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            defaultFeatures = (Feature[]) Intrinsics.readParcelableArray(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            apiFeatures = (Feature[]) Intrinsics.readParcelableArray(parcel, header, Feature.CREATOR);
                            break;
                        case 12:
                            firstFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 13:
                            requestId = Intrinsics.readInt(header, parcel);
                            break;
                        case 14:
                            secondFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 15:
                            attributionTag = Intrinsics.readString(header, parcel);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, extras, account, defaultFeatures, apiFeatures, firstFlag, requestId, secondFlag, attributionTag);
            }
            case 15: {
                int end = Intrinsics.readHeader(parcel);
                String message = null;
                PendingIntent pendingIntent = null;
                int version = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId == 3) {
                            pendingIntent = (PendingIntent) Intrinsics.readParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                        else if (fieldId != 4) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            message = Intrinsics.readString(header, parcel);
                        }
                    }
                    else {
                        statusCode = Intrinsics.readInt(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new ConnectionResult(version, statusCode, pendingIntent, message);
            }
            case 16: {
                int end = Intrinsics.readHeader(parcel);
                int oldVersion = 0;
                long version = -1;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        name = Intrinsics.readString(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            version = Intrinsics.readLong(header, parcel);
                        }
                    }
                    else {
                        oldVersion = Intrinsics.readInt(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new Feature(name, oldVersion, version);
            }
            case 17: {
                int end = Intrinsics.readHeader(parcel);
                String callingPackage = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        callingPackage = Intrinsics.readString(header, parcel);
                    }
                    else if (fieldId == '\u0002') {
                        firstFlag = Intrinsics.readBoolean(header, parcel);
                    }
                    else if (fieldId == '\u0003') {
                        secondFlag = Intrinsics.readBoolean(header, parcel);
                    }
                    else if (fieldId == '\u0004') {
                        binder = Intrinsics.readStrongBinder(header, parcel);
                    }
                    else if (fieldId != '\u0005') {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        thirdFlag = Intrinsics.readBoolean(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzo(callingPackage, firstFlag, secondFlag, binder, thirdFlag);
            }
            case 18: {
                int end = Intrinsics.readHeader(parcel);
                boolean flag = false;
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    secondInt = Intrinsics.readInt(header, parcel);
                                }
                            }
                            else {
                                firstInt = Intrinsics.readInt(header, parcel);
                            }
                        }
                        else {
                            text = Intrinsics.readString(header, parcel);
                        }
                    }
                    else {
                        flag = Intrinsics.readBoolean(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzq(firstInt, text, secondInt, flag);
            }
            case 19: {
                int end = Intrinsics.readHeader(parcel);
                String callingPackage = null;
                boolean fourthFieldFlag = false;
                boolean thirdFieldFlag = false;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    fourthFieldFlag = Intrinsics.readBoolean(header, parcel);
                                }
                            }
                            else {
                                thirdFieldFlag = Intrinsics.readBoolean(header, parcel);
                            }
                        }
                        else {
                            binder = Intrinsics.readStrongBinder(header, parcel);
                        }
                    }
                    else {
                        callingPackage = Intrinsics.readString(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzs(callingPackage, binder, thirdFieldFlag, fourthFieldFlag);
            }
            case 20: {
                int end = Intrinsics.readHeader(parcel);
                int lastInt = 0;
                int secondInt = 0;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String packageName = null;
                int firstInt = 0;
                boolean firstFlag = true;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            packageName = Intrinsics.readString(header, parcel);
                            break;
                        case 3:
                            firstInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 4:
                            secondInt = Intrinsics.readInt(header, parcel);
                            break;
                        case 5:
                            secondString = Intrinsics.readString(header, parcel);
                            break;
                        case 6:
                            thirdString = Intrinsics.readString(header, parcel);
                            break;
                        case 7:
                            firstFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 8:
                            fourthString = Intrinsics.readString(header, parcel);
                            break;
                        case 9:
                            secondFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 10:
                            lastInt = Intrinsics.readInt(header, parcel);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzr(packageName, firstInt, secondInt, secondString, thirdString, firstFlag, fourthString, secondFlag, lastInt);
            }
            case 21: {
                int end = Intrinsics.readHeader(parcel);
                String secondString = null;
                String firstString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        firstString = Intrinsics.readString(header, parcel);
                    }
                    else if (fieldId != 3) {
                        Intrinsics.skipUnknownField(header, parcel);
                    }
                    else {
                        secondString = Intrinsics.readString(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzk(firstString, secondString);
            }
            case 22: {
                zzbk containerInfo = new zzbk();
                containerInfo.z = parcel.readString();
                containerInfo.A = parcel.readString();
                containerInfo.B = parcel.readString();
                return containerInfo;
            }
            case 23: {
                int end = Intrinsics.readHeader(parcel);
                int operation = 0;
                String text = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        operation = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 6) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    text = Intrinsics.readString(header, parcel);
                                }
                            }
                            else {
                                pendingIntent = (PendingIntent) Intrinsics.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        }
                        else {
                            secondBinder = Intrinsics.readStrongBinder(header, parcel);
                        }
                    }
                    else {
                        firstBinder = Intrinsics.readStrongBinder(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzdz(operation, firstBinder, secondBinder, pendingIntent, text);
            }
            case 24: {
                int end = Intrinsics.readHeader(parcel);
                long maxUpdateAge = Long.MAX_VALUE;
                LocationRequest locationRequest = null;
                ArrayList clients = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            locationRequest = (LocationRequest) Intrinsics.readParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 5:
                            clients = Intrinsics.readParcelableList(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case 8:
                            firstFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 9:
                            secondFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 11:
                            thirdFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 12:
                            fourthFlag = Intrinsics.readBoolean(header, parcel);
                            break;
                        case 13:
                            // read and discarded
                            Intrinsics.readString(header, parcel);
                            break;
                        case 14:
                            maxUpdateAge = Intrinsics.readLong(header, parcel);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzeb(locationRequest, clients, firstFlag, secondFlag, thirdFlag, fourthFlag, maxUpdateAge);
            }
            case 25: {
                int end = Intrinsics.readHeader(parcel);
                int operation = 1;
                zzeb locationRequestInternal = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                IBinder thirdBinder = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        operation = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId == 3) {
                            firstBinder = Intrinsics.readStrongBinder(header, parcel);
                        }
                        else if (fieldId != 4) {
                            if (fieldId != 5) {
                                if (fieldId != 6) {
                                    if (fieldId != 8) {
                                        Intrinsics.skipUnknownField(header, parcel);
                                    }
                                    else {
                                        text = Intrinsics.readString(header, parcel);
                                    }
                                }
                                else {
                                    thirdBinder = Intrinsics.readStrongBinder(header, parcel);
                                }
                            }
                            else {
                                secondBinder = Intrinsics.readStrongBinder(header, parcel);
                            }
                        }
                        else {
                            pendingIntent = (PendingIntent) Intrinsics.readParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    }
                    else {
                        locationRequestInternal = (zzeb) Intrinsics.readParcelable(parcel, header, zzeb.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzed(operation, locationRequestInternal, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
            }
            case 26: {
                int end = Intrinsics.readHeader(parcel);
                short type = 0;
                double latitude = 0.0;
                double longitude = 0.0;
                float radius = 0.0f;
                long expiration = 0;
                int transitionTypes = 0;
                int responsiveness = 0;
                String requestId = null;
                int loiteringDelay = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            requestId = Intrinsics.readString(header, parcel);
                            break;
                        case 2:
                            expiration = Intrinsics.readLong(header, parcel);
                            break;
                        case 3:
                            Intrinsics.enforceSize(parcel, header, 4);
                            type = (short) parcel.readInt();
                            break;
                        case 4:
                            Intrinsics.enforceSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                            break;
                        case 5:
                            Intrinsics.enforceSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                            break;
                        case 6:
                            radius = Intrinsics.readFloat(header, parcel);
                            break;
                        case 7:
                            transitionTypes = Intrinsics.readInt(header, parcel);
                            break;
                        case 8:
                            responsiveness = Intrinsics.readInt(header, parcel);
                            break;
                        case 9:
                            loiteringDelay = Intrinsics.readInt(header, parcel);
                            break;
                        default:
                            Intrinsics.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzef(requestId, transitionTypes, type, latitude, longitude, radius, expiration, responsiveness, loiteringDelay);
            }
            case 27: {
                int end = Intrinsics.readHeader(parcel);
                ArrayList ids = null;
                PendingIntent activityDetectionIntent = null;
                String name = "";
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        ids = Intrinsics.readStringList(header, parcel);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            name = Intrinsics.readString(header, parcel);
                        }
                    }
                    else {
                        activityDetectionIntent = (PendingIntent) Intrinsics.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzeh(ids, activityDetectionIntent, name);
            }
            case 28: {
                int end = Intrinsics.readHeader(parcel);
                ArrayList arrayOfFeatures = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                com.google.android.gms.internal.location.zze parent = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = Intrinsics.readInt(header, parcel);
                    }
                    else if (fieldId != 3) {
                        if (fieldId == 4) {
                            secondString = Intrinsics.readString(header, parcel);
                        }
                        else if (fieldId != 6) {
                            if (fieldId != 7) {
                                if (fieldId != 8) {
                                    Intrinsics.skipUnknownField(header, parcel);
                                }
                                else {
                                    arrayOfFeatures = Intrinsics.readParcelableList(parcel, header, Feature.CREATOR);
                                }
                            }
                            else {
                                parent = (com.google.android.gms.internal.location.zze) Intrinsics.readParcelable(parcel, header, com.google.android.gms.internal.location.zze.CREATOR);
                            }
                        }
                        else {
                            thirdString = Intrinsics.readString(header, parcel);
                        }
                    }
                    else {
                        firstString = Intrinsics.readString(header, parcel);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new com.google.android.gms.internal.location.zze(version, firstString, secondString, thirdString, arrayOfFeatures, parent);
            }
            default: {
                int end = Intrinsics.readHeader(parcel);
                DeviceOrientationRequest deviceOrientationRequest = zzh.D;
                List clients = zzh.C;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        deviceOrientationRequest = (DeviceOrientationRequest) Intrinsics.readParcelable(parcel, header, DeviceOrientationRequest.CREATOR);
                    }
                    else if (fieldId != 2) {
                        if (fieldId != 3) {
                            Intrinsics.skipUnknownField(header, parcel);
                        }
                        else {
                            tag = Intrinsics.readString(header, parcel);
                        }
                    }
                    else {
                        clients = Intrinsics.readParcelableList(parcel, header, ClientIdentity.CREATOR);
                    }
                }
                Intrinsics.finishHeader(end, parcel);
                return new zzh(deviceOrientationRequest, clients, tag);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.typeId) {
            case 0:
                return new zze[size];
            case 1:
                return new CloudMessage[size];
            case 2:
                return new zzd[size];
            case 3:
                return new Scope[size];
            case 4:
                return new Status[size];
            case 5:
                return new DataHolder[size];
            case 6:
                return new ClientIdentity[size];
            case 7:
                return new TelemetryData[size];
            case 8:
                return new MethodInvocation[size];
            case 9:
                return new zat[size];
            case 10:
                return new zav[size];
            case 11:
                return new RootTelemetryConfiguration[size];
            case 12:
                return new zzj[size];
            case 13:
                return new ConnectionTelemetryConfiguration[size];
            case 14:
                return new GetServiceRequest[size];
            case 15:
                return new ConnectionResult[size];
            case 16:
                return new Feature[size];
            case 17:
                return new zzo[size];
            case 18:
                return new zzq[size];
            case 19:
                return new zzs[size];
            case 20:
                return new zzr[size];
            case 21:
                return new zzk[size];
            case 22:
                return new zzbk[size];
            case 23:
                return new zzdz[size];
            case 24:
                return new zzeb[size];
            case 25:
                return new zzed[size];
            case 26:
                return new zzef[size];
            case 27:
                return new zzeh[size];
            case 28:
                return new com.google.android.gms.internal.location.zze[size];
            default:
                return new zzh[size];
        }
    }
}
