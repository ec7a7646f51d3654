/*
 * Holds one member account's profile, flags and settings, and moves it between Android components
 * as a Parcelable. The primary constructor takes every field; its init block then derives
 * mAccessLevel from accessLevelName and may replace businessName from businessModel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, with nullable
 * non-string values preceded by a 1 or 0 presence flag. Android uses CREATOR to rebuild an
 * instance, and because the Parcel constructor delegates to the primary one, the init block runs
 * again on every unparceled copy.
 */
package com.drarivia.data.member.models

import accounts.AccessLevel
import accounts.AccessRight
import accounts.AccountStatus
import accounts.AccountType
import android.os.Parcel
import android.os.Parcelable
import status.Logger
import java.time.LocalDate

/**
 * businessName and mAccessLevel are the only mutable properties; init always assigns mAccessLevel
 * and assigns businessName only when businessModel supplies a value.
 */
class ProviderAccount(
    val accountType: AccountType,
    val accountId: Int,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val emailAddress: String?,
    val phoneNumber: String?,
    val streetAddress: String?,
    val cityName: String?,
    val stateName: String?,
    val postalCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val displayName: String?,
    val nickname: String?,
    val avatarUrl: String?,
    val createdTimestamp: Long?,
    val birthDate: LocalDate?,
    val isActive: Boolean,
    val isVerified: Boolean,
    val referralCode: String?,
    val registrationSource: String?,
    val languageCode: String?,
    val localeCode: String?,
    val externalId: String?,
    val isPrimary: Boolean,
    val isEnrolled: Boolean,
    val isDeleted: Boolean,
    val roles: List<AccessRight>?,
    val permissions: List<AccessRight>?,
    val expirationDate: LocalDate?,
    val isLocked: Boolean,
    val careAssistantInteractionEnabled: String,
    val isMfaEnabled: Boolean,
    val isOptedOut: Boolean,
    val accountStatus: AccountStatus?,
    val billingAddress: String?,
    val shippingAddress: String?,
    val taxId: String?,
    val loginCount: Int,
    val lastLoginSource: String?,
    val isTermsAccepted: Boolean,
    val userUUID: String,
    val accessLevelName: String?,
    val isGuest: Boolean,
    val isSuspended: Boolean,
    val isPremium: Boolean,
    val isTrial: Boolean,
    val isAutoRenew: Boolean,
    val isFamilyAccount: Boolean,
    val isCaregiver: Boolean,
    val isPatient: Boolean,
    val isAdmin: Boolean,
    val isSupport: Boolean,
    val isSandbox: Boolean,
    val deviceId: String?,
    val retryCount: Int,
    val appVersion: String?,
    val isEmailVerified: Boolean,
    val isPhoneVerified: Boolean,
    val isNotificationsEnabled: Boolean,
    val isMarketingOptIn: Boolean,
    val isBiometricEnabled: Boolean,
    val isOfflineMode: Boolean,
    val isDebugMode: Boolean,
    val origin: String?,
    val region: String?,
    val timeZoneId: String?,
    val deviceModel: String?,
    val osVersion: String?,
    val platformName: String?,
    val carrierName: String?,
    val networkType: String?,
    val installId: String?,
    val lastActiveDate: LocalDate?,
    val pushToken: String?,
    val hasAcceptedPrivacy: Boolean?,
    val privacyVersion: String?,
    val businessModel: BusinessModel?,
    var businessName: String?,
    val subscriptionDetails: SubscriptionDetails?,
    val isReadOnly: Boolean,
    var mAccessLevel: AccessLevel?
): Parcelable {

    // Runs after every constructor property is set, so it sees the passed accessLevelName,
    // privacyVersion and businessModel; the mAccessLevel argument itself is never read and is
    // always replaced.
    init {
        // A blank or literal "null" level name means no access level.
        mAccessLevel = if (!accessLevelName.isNullOrEmpty() && !accessLevelName.equals("null", ignoreCase = true)) {
            // Enum valueOf is case-sensitive and throws IllegalArgumentException for a name
            // matching no constant, so construction, including unparceling, fails on an unknown
            // level.
            AccessLevel.valueOf(accessLevelName)
        } else {
            AccessLevel.NONE
        }
        // Only logs; the account is still built whatever privacyVersion holds.
        if (privacyVersion == "F") {
            Logger.getInstance().error("Account", "account")
        }
        // The secondary business name, when present, takes precedence over the primary one.
        businessModel?.primary?.value?.let {
            businessName = it
        }
        businessModel?.secondary?.value?.let {
            businessName = it
        }
    }

    // Parcelable implementation
    constructor(parcel: Parcel) : this(
        accountType = AccountType.valueOf(parcel.readString()!!),
        accountId = parcel.readInt(),
        firstName = parcel.readString(),
        lastName = parcel.readString(),
        middleName = parcel.readString(),
        emailAddress = parcel.readString(),
        phoneNumber = parcel.readString(),
        streetAddress = parcel.readString(),
        cityName = parcel.readString(),
        stateName = parcel.readString(),
        postalCode = parcel.readString(),
        latitude = if (parcel.readInt() == 1) parcel.readDouble() else null,
        longitude = if (parcel.readInt() == 1) parcel.readDouble() else null,
        displayName = parcel.readString(),
        nickname = parcel.readString(),
        avatarUrl = parcel.readString(),
        createdTimestamp = if (parcel.readInt() == 1) parcel.readLong() else null,
        birthDate = parcel.readSerializable() as LocalDate?,
        isActive = parcel.readInt() == 1,
        isVerified = parcel.readInt() == 1,
        referralCode = parcel.readString(),
        registrationSource = parcel.readString(),
        languageCode = parcel.readString(),
        localeCode = parcel.readString(),
        externalId = parcel.readString(),
        isPrimary = parcel.readInt() == 1,
        isEnrolled = parcel.readInt() == 1,
        isDeleted = parcel.readInt() == 1,
        roles = if (parcel.readInt() == 1) {
            (0 until parcel.readInt()).map {
                // Roles are read as a presence flag, a count, then that many constant names: two
                // roles appear as 1, 2, name, name; an empty list as 1, 0; null as just 0.
                AccessRight.valueOf(parcel.readString()!!)
            }
        } else null,
        permissions = if (parcel.readInt() == 1) {
            (0 until parcel.readInt()).map {
                // Same layout as roles; readString()!! throws if a name was written as null, and
                // valueOf throws on an unknown name.
                AccessRight.valueOf(parcel.readString()!!)
            }
        } else null,
        expirationDate = parcel.readSerializable() as LocalDate?,
        isLocked = parcel.readInt() == 1,
        careAssistantInteractionEnabled = parcel.readString()!!,
        isMfaEnabled = parcel.readInt() == 1,
        isOptedOut = parcel.readInt() == 1,
        accountStatus = if (parcel.readInt() == 1) {
            // The status name is read only when the preceding flag is 1, matching the let and ?:
            // pair in writeToParcel.
            AccountStatus.valueOf(parcel.readString()!!)
        } else null,
        billingAddress = parcel.readString(),
        shippingAddress = parcel.readString(),
        taxId = parcel.readString(),
        loginCount = parcel.readInt(),
        lastLoginSource = parcel.readString(),
        isTermsAccepted = parcel.readInt() == 1,
        userUUID = parcel.readString()!!,
        accessLevelName = parcel.readString(),
        isGuest = parcel.readInt() == 1,
        isSuspended = parcel.readInt() == 1,
        isPremium = parcel.readInt() == 1,
        isTrial = parcel.readInt() == 1,
        isAutoRenew = parcel.readInt() == 1,
        isFamilyAccount = parcel.readInt() == 1,
        isCaregiver = parcel.readInt() == 1,
        isPatient = parcel.readInt() == 1,
        isAdmin = parcel.readInt() == 1,
        isSupport = parcel.readInt() == 1,
        isSandbox = parcel.readInt() == 1,
        deviceId = parcel.readString(),
        retryCount = parcel.readInt(),
        appVersion = parcel.readString(),
        isEmailVerified = parcel.readInt() == 1,
        isPhoneVerified = parcel.readInt() == 1,
        isNotificationsEnabled = parcel.readInt() == 1,
        isMarketingOptIn = parcel.readInt() == 1,
        isBiometricEnabled = parcel.readInt() == 1,
        isOfflineMode = parcel.readInt() == 1,
        isDebugMode = parcel.readInt() == 1,
        origin = parcel.readString(),
        region = parcel.readString(),
        timeZoneId = parcel.readString(),
        deviceModel = parcel.readString(),
        osVersion = parcel.readString(),
        platformName = parcel.readString(),
        carrierName = parcel.readString(),
        networkType = parcel.readString(),
        installId = parcel.readString(),
        lastActiveDate = parcel.readSerializable() as LocalDate?,
        pushToken = parcel.readString(),
        hasAcceptedPrivacy = if (parcel.readInt() == 1) parcel.readInt() == 1 else null,
        privacyVersion = parcel.readString(),
        businessModel = if (parcel.readInt() == 1) {
            // BusinessModel reads its own fields from the current parcel position, so it must
            // consume exactly what its writeToParcel writes or every later field shifts.
            BusinessModel(parcel)
        } else null,
        businessName = parcel.readString(),
        subscriptionDetails = if (parcel.readInt() == 1) {
            // As with BusinessModel, a nested reader that consumes too few or too many values
            // misaligns isReadOnly and mAccessLevel.
            SubscriptionDetails(parcel)
        } else null,
        isReadOnly = parcel.readInt() == 1,
        mAccessLevel = if (parcel.readInt() == 1) {
            // Read to keep the stream aligned, but init then replaces it with the level derived
            // from accessLevelName, so this parceled value never survives.
            AccessLevel.valueOf(parcel.readString()!!)
        } else null
    )

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format: values carry no names, so any field added, removed or
    // moved must change the Parcel constructor in the same place.
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.apply {
            writeString(accountType.name)
            writeInt(accountId)
            writeString(firstName)
            writeString(lastName)
            writeString(middleName)
            writeString(emailAddress)
            writeString(phoneNumber)
            writeString(streetAddress)
            writeString(cityName)
            writeString(stateName)
            writeString(postalCode)
            // Nullable primitives are written as a flag then the value: latitude 12.5 writes 1
            // then 12.5, and null writes only 0; writeString needs no flag because it encodes null
            // itself.
            latitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            longitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeString(displayName)
            writeString(nickname)
            writeString(avatarUrl)
            createdTimestamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // LocalDate goes through Java serialization; writeSerializable accepts null and
            // readSerializable then returns null.
            writeSerializable(birthDate)
            writeInt(if (isActive) 1 else 0)
            writeInt(if (isVerified) 1 else 0)
            writeString(referralCode)
            writeString(registrationSource)
            writeString(languageCode)
            writeString(localeCode)
            writeString(externalId)
            writeInt(if (isPrimary) 1 else 0)
            writeInt(if (isEnrolled) 1 else 0)
            writeInt(if (isDeleted) 1 else 0)
            // The size comes before the names so the reader knows how many strings to consume.
            roles?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { writeString(it.name) }
            } ?: writeInt(0)
            permissions?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { writeString(it.name) }
            } ?: writeInt(0)
            writeSerializable(expirationDate)
            writeInt(if (isLocked) 1 else 0)
            // Written without a flag; the reader's !! holds because this property's type is
            // non-null.
            writeString(careAssistantInteractionEnabled)
            writeInt(if (isMfaEnabled) 1 else 0)
            writeInt(if (isOptedOut) 1 else 0)
            accountStatus?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeString(billingAddress)
            writeString(shippingAddress)
            writeString(taxId)
            writeInt(loginCount)
            writeString(lastLoginSource)
            writeInt(if (isTermsAccepted) 1 else 0)
            writeString(userUUID)
            // The raw name is parceled rather than the derived level, so the rebuilt object
            // derives mAccessLevel again from this string.
            writeString(accessLevelName)
            writeInt(if (isGuest) 1 else 0)
            writeInt(if (isSuspended) 1 else 0)
            writeInt(if (isPremium) 1 else 0)
            writeInt(if (isTrial) 1 else 0)
            writeInt(if (isAutoRenew) 1 else 0)
            writeInt(if (isFamilyAccount) 1 else 0)
            writeInt(if (isCaregiver) 1 else 0)
            writeInt(if (isPatient) 1 else 0)
            writeInt(if (isAdmin) 1 else 0)
            writeInt(if (isSupport) 1 else 0)
            writeInt(if (isSandbox) 1 else 0)
            writeString(deviceId)
            writeInt(retryCount)
            writeString(appVersion)
            writeInt(if (isEmailVerified) 1 else 0)
            writeInt(if (isPhoneVerified) 1 else 0)
            writeInt(if (isNotificationsEnabled) 1 else 0)
            writeInt(if (isMarketingOptIn) 1 else 0)
            writeInt(if (isBiometricEnabled) 1 else 0)
            writeInt(if (isOfflineMode) 1 else 0)
            writeInt(if (isDebugMode) 1 else 0)
            writeString(origin)
            writeString(region)
            writeString(timeZoneId)
            writeString(deviceModel)
            writeString(osVersion)
            writeString(platformName)
            writeString(carrierName)
            writeString(networkType)
            writeString(installId)
            writeSerializable(lastActiveDate)
            writeString(pushToken)
            // Tri-state Boolean: 0 for null, otherwise 1 followed by 1 for true or 0 for false.
            hasAcceptedPrivacy?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(privacyVersion)
            // Nested Parcelables are written inline with the same flags rather than through
            // writeParcelable, so no class name is written and the reader calls their constructors
            // directly.
            businessModel?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // Holds the value after init's override; on reading, init runs again and reapplies
            // businessModel, giving the same result.
            writeString(businessName)
            subscriptionDetails?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeInt(if (isReadOnly) 1 else 0)
            // The reader must consume this flag and name even though init then replaces the value.
            mAccessLevel?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
        }
    }

    // Named CREATOR so Android finds it as the static field that Parcelable requires.
    companion object CREATOR : Parcelable.Creator<ProviderAccount> {
        override fun createFromParcel(parcel: Parcel): ProviderAccount {
            return ProviderAccount(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProviderAccount?> {
            return arrayOfNulls(size)
        }
    }
}
