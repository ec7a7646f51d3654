/*
 * Converts between a JSON object and an AccountGeneral, reading and writing 63 keys in one fixed
 * order. Six value adapters, one per property type, are obtained from the Moshi instance once and
 * shared by every property of that type. fromJson records each key it reads in two bitmasks. If
 * every key was read, it calls the plain constructor; otherwise it passes the masks to a
 * defaults-filling constructor, looked up by reflection once and cached in constructorRef. toJson
 * writes the same 63 keys in that same order, so a written object reads back into the same
 * properties.
 */
package com.drarivia.data.member.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The suppressions cover the `!!` on the primitive Boolean class and the unchecked generic casts
 * this adapter relies on.
 */
@Suppress("UNNECESSARY_NOT_NULL_ASSERTION", "UNCHECKED_CAST")
class AccountGeneralJsonAdapter(moshi: Moshi) : JsonAdapter<AccountGeneral>() {
    /**
     * This holds the defaults-filling constructor, set the first time a partial object is read and
     * reused afterwards. Volatile makes a stored reference visible to other threads. Two threads
     * racing on the first partial read may each look it up, and each stores the constructor it
     * found.
     */
    @Volatile
    private var constructorRef: Constructor<AccountGeneral>? = null

    /**
     * The index of each name here is the branch number in fromJson's `when` and also fixes its
     * mask bit. Indexes 0 to 31 map to mask0 bits 0 to 31, and indexes 32 to 62 map to mask1 bits
     * 0 to 30. Inserting or reordering a name shifts every later branch and bit, so the
     * constructor argument order, the masks and toJson must all change together.
     */
    private val options = JsonReader.Options.of("firstName", "middleName", "lastName", "fullLegalName", "addressLine1", "addressLine2", "city", "state", "zip", "latitude", "longitude", "timeZone", "email", "overallStatus", "hasMemberEverFilledOneTimeAvailability", "DOBDay", "DOBMonth", "DOBYear", "primaryPhone", "dateOfBirth", "providerId", "hasStripeAccount", "personalInfoCompleted", "bankInfoCompleted", "additionalInfoNeeded", "bankInfoDated", "MPixId", "firstNameOnCard", "lastNameOnCard", "isUnderAge", "memberType", "memberSubType", "memberSubscriptionType", "nextPaymentDateAction", "status", "featured", "paidBasic", "isFacebookConnected", "facebookUserId", "showConnections", "showCareConnections", "fetchBookingTakeovers", "externalId", "isPaused", "businessModel", "showOnline", "showReadReceipt", "shortName", "federalDisclosureAccepted", "stateDisclosureRequired", "stateDisclosureAccepted", "sitterRequestCopyOfBGCAccepted", "sitterRequestCopyOfBGCRequired", "securityCode", "gender", "ssnTraceRetryCount", "eligibleForGIUpdate", "smsOptedIn", "userUUID", "primaryService", "isVaccinated", "videoCallOptedIn", "lastFour")

    /**
     * A single String adapter serves every String property, not only firstName. The last argument
     * only labels errors raised while looking the adapter up.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    /**
     * The boxed Double class lets a JSON null reach latitude and longitude as a Kotlin null
     * instead of failing.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * This adapter is built for the primitive boolean, so each Boolean property refuses a JSON
     * null. The call sites add an explicit unexpectedNull throw for any null the adapter returns.
     * `!!` is required because javaPrimitiveType is nullable in Kotlin's signature.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMemberEverFilledOneTimeAvailability")

    /**
     * The boxed Integer class keeps providerId, facebookUserId and ssnTraceRetryCount nullable.
     * They share this one adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "providerId")

    /**
     * The boxed Long class is used only for externalId, which stays null when the JSON value is
     * null.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "externalId")

    /**
     * BusinessModel is handled by whatever adapter the Moshi instance resolves for that type. A
     * JSON null leaves businessModel null.
     */
    private val nullableBusinessModelAdapter = moshi.adapter<BusinessModel>(BusinessModel::class.java, emptySet(), "businessModel")

    /**
     * This reads one JSON object whose keys may arrive in any order. Each recognised key fills its
     * local variable and clears its mask bit, and unknown keys are dropped. After the object ends,
     * the masks choose the constructor. An empty object `{}` leaves both masks at -1, so every
     * property comes from the class defaults.
     */
    override fun fromJson(reader: JsonReader): AccountGeneral {
        // The starting values here matter only when every key is present. When a key is absent,
        // its value is still passed to the reflective constructor, but the set mask bit makes that
        // constructor use the declared default instead.
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var fullLegalName: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var timeZone: String? = null
        var email: String? = null
        var overallStatus: String? = null
        // The Boolean locals start as false only to have a value to pass. A missing key still
        // yields the constructor's default, not this false.
        var hasMemberEverFilledOneTimeAvailability = false
        // This local receives the value of the JSON key "DOBDay", at index 15. Likewise, workPhone
        // comes from "DOBMonth" and mobilePhone from "DOBYear".
        var homePhone: String? = null
        var workPhone: String? = null
        var mobilePhone: String? = null
        var primaryPhone: String? = null
        var dateOfBirth: String? = null
        var providerId: Int? = null
        var hasStripeAccount = false
        var personalInfoCompleted = false
        var bankInfoCompleted = false
        var additionalInfoNeeded = false
        var bankInfoDated = false
        // This local is filled from the JSON key "MPixId", at index 26.
        var bankAccountNumber: String? = null
        var firstNameOnCard: String? = null
        var lastNameOnCard: String? = null
        var isUnderAge = false
        var memberType: String? = null
        var memberSubType: String? = null
        var memberSubscriptionType: String? = null
        var nextPaymentDateAction: String? = null
        var status: String? = null
        var featured = false
        var paidBasic = false
        var isFacebookConnected = false
        var facebookUserId: Int? = null
        var showConnections = false
        var showCareConnections = false
        var fetchBookingTakeovers = false
        var externalId: Long? = null
        var isPaused = false
        var businessModel: BusinessModel? = null
        var showOnline = false
        var showReadReceipt = false
        var shortName: String? = null
        var federalDisclosureAccepted = false
        var stateDisclosureRequired = false
        var stateDisclosureAccepted = false
        var sitterRequestCopyOfBGCAccepted = false
        var sitterRequestCopyOfBGCRequired = false
        var securityCode: String? = null
        var gender: String? = null
        var ssnTraceRetryCount: Int? = null
        var eligibleForGIUpdate = false
        var smsOptedIn = false
        var userUUID: String? = null
        var primaryService: String? = null
        var isVaccinated = false
        var videoCallOptedIn = false
        // This local is filled from the JSON key "lastFour", at index 62.
        var lastFourDebitCardDigits: String? = null
        // A set bit marks a property that was not read; the default constructor fills it in
        var mask0 = -1
        // mask1 tracks indexes 32 to 62 in bits 0 to 30. Bit 31 has no property, so it stays set
        // even after a complete read.
        var mask1 = -1
        // beginObject fails unless the next token is an object. A top-level JSON null therefore
        // never reaches this method unless the adapter is wrapped with nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the options and returns its index, or -1
            // when the key is not listed. Matching is by exact name, so a key that differs only in
            // case counts as unknown.
            when (reader.selectName(this.options)) {
                // Each branch follows the same pattern: decode with the shared adapter for the
                // type, then clear the bit for that index. A repeated key runs its branch again,
                // so the last value wins and the bit simply stays cleared.
                0 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    middleName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fullLegalName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    addressLine1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    addressLine2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    state = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    zip = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    latitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    longitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    timeZone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    overallStatus = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    // An explicit JSON null fails here rather than falling back to the default.
                    // Only an absent key gets the default.
                    hasMemberEverFilledOneTimeAvailability = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasMemberEverFilledOneTimeAvailability", "hasMemberEverFilledOneTimeAvailability", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // The key matched at index 15 is "DOBDay", and its value is stored as
                    // homePhone.
                    homePhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    workPhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    mobilePhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    primaryPhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    dateOfBirth = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    providerId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    hasStripeAccount = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasStripeAccount", "hasStripeAccount", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    personalInfoCompleted = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("personalInfoCompleted", "personalInfoCompleted", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    bankInfoCompleted = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bankInfoCompleted", "bankInfoCompleted", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    additionalInfoNeeded = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("additionalInfoNeeded", "additionalInfoNeeded", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    bankInfoDated = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bankInfoDated", "bankInfoDated", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    // The key matched at index 26 is "MPixId", and its value becomes
                    // bankAccountNumber.
                    bankAccountNumber = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    firstNameOnCard = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    lastNameOnCard = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    isUnderAge = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isUnderAge", "isUnderAge", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    memberType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    memberSubType = this.nullableStringAdapter.fromJson(reader)
                    // This clears bit 31, the sign bit. The mask is written as 0x7fffffff because
                    // the literal 0x80000000 does not fit in an Int and would be typed as a Long.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    memberSubscriptionType = this.nullableStringAdapter.fromJson(reader)
                    // From index 32 onward, the bits move to mask1 and restart at 0x1. Index 32 is
                    // bit 0, and index 62 is bit 30.
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    nextPaymentDateAction = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                35 -> {
                    featured = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featured", "featured", reader)
                    mask1 = mask1 and 0x8.inv()
                }
                36 -> {
                    paidBasic = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paidBasic", "paidBasic", reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    isFacebookConnected = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFacebookConnected", "isFacebookConnected", reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    facebookUserId = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                39 -> {
                    showConnections = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showConnections", "showConnections", reader)
                    mask1 = mask1 and 0x80.inv()
                }
                40 -> {
                    showCareConnections = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showCareConnections", "showCareConnections", reader)
                    mask1 = mask1 and 0x100.inv()
                }
                41 -> {
                    fetchBookingTakeovers = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fetchBookingTakeovers", "fetchBookingTakeovers", reader)
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    externalId = this.nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    isPaused = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPaused", "isPaused", reader)
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    // Whether an unrecognised string is rejected or mapped here depends on the
                    // BusinessModel adapter the Moshi instance supplies.
                    businessModel = this.nullableBusinessModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    showOnline = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showOnline", "showOnline", reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                46 -> {
                    showReadReceipt = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showReadReceipt", "showReadReceipt", reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                47 -> {
                    shortName = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                48 -> {
                    federalDisclosureAccepted = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("federalDisclosureAccepted", "federalDisclosureAccepted", reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                49 -> {
                    stateDisclosureRequired = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stateDisclosureRequired", "stateDisclosureRequired", reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                50 -> {
                    stateDisclosureAccepted = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stateDisclosureAccepted", "stateDisclosureAccepted", reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                51 -> {
                    sitterRequestCopyOfBGCAccepted = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sitterRequestCopyOfBGCAccepted", "sitterRequestCopyOfBGCAccepted", reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                52 -> {
                    sitterRequestCopyOfBGCRequired = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sitterRequestCopyOfBGCRequired", "sitterRequestCopyOfBGCRequired", reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                53 -> {
                    securityCode = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200000.inv()
                }
                54 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400000.inv()
                }
                55 -> {
                    ssnTraceRetryCount = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800000.inv()
                }
                56 -> {
                    eligibleForGIUpdate = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eligibleForGIUpdate", "eligibleForGIUpdate", reader)
                    mask1 = mask1 and 0x1000000.inv()
                }
                57 -> {
                    smsOptedIn = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("smsOptedIn", "smsOptedIn", reader)
                    mask1 = mask1 and 0x2000000.inv()
                }
                58 -> {
                    userUUID = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000000.inv()
                }
                59 -> {
                    primaryService = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000000.inv()
                }
                60 -> {
                    isVaccinated = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isVaccinated", "isVaccinated", reader)
                    mask1 = mask1 and 0x10000000.inv()
                }
                61 -> {
                    videoCallOptedIn = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoCallOptedIn", "videoCallOptedIn", reader)
                    mask1 = mask1 and 0x20000000.inv()
                }
                62 -> {
                    // The JSON key "lastFour" fills lastFourDebitCardDigits, using mask1 bit 30,
                    // which is 0x40000000.
                    lastFourDebitCardDigits = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000000.inv()
                }
                -1 -> {
                    // For an unlisted key, the name is skipped and then its whole value, including
                    // any nested object or array, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the object closed after the last key. It fails if the reader is
        // not positioned at the closing brace.
        reader.endObject()
        // A complete read takes mask0 from -1 (0xFFFFFFFF) to 0. It takes mask1 from -1 to
        // 0x80000000, because only the unused bit 31 remains set. Missing just "lastFour" leaves
        // mask1 at 0xC0000000, and missing just "firstName" leaves mask0 at 0x1. Either case fails
        // this test and goes to the reflective path. `.toInt()` is needed because 0x80000000 is a
        // Long literal.
        if (mask0 == 0x0 && mask1 == 0x80000000.toInt()) {
            // The direct call passes every decoded local in declaration order. No defaults are
            // involved, because every key was present.
            return AccountGeneral(firstName, middleName, lastName, fullLegalName, addressLine1, addressLine2, city, state, zip, latitude, longitude, timeZone, email, overallStatus, hasMemberEverFilledOneTimeAvailability, homePhone, workPhone, mobilePhone, primaryPhone, dateOfBirth, providerId, hasStripeAccount, personalInfoCompleted, bankInfoCompleted, additionalInfoNeeded, bankInfoDated, bankAccountNumber, firstNameOnCard, lastNameOnCard, isUnderAge, memberType, memberSubType, memberSubscriptionType, nextPaymentDateAction, status, featured, paidBasic, isFacebookConnected, facebookUserId, showConnections, showCareConnections, fetchBookingTakeovers, externalId, isPaused, businessModel, showOnline, showReadReceipt, shortName, federalDisclosureAccepted, stateDisclosureRequired, stateDisclosureAccepted, sitterRequestCopyOfBGCAccepted, sitterRequestCopyOfBGCRequired, securityCode, gender, ssnTraceRetryCount, eligibleForGIUpdate, smsOptedIn, userUUID, primaryService, isVaccinated, videoCallOptedIn, lastFourDebitCardDigits)
        } else {
            // The constructor is looked up with 66 parameter types: the 63 property types in
            // options order, two Int masks, then the marker type. Primitive and boxed classes must
            // match the property nullability exactly, or the lookup fails. The first successful
            // lookup is stored in constructorRef by `also`.
            val localConstructor: Constructor<AccountGeneral> = this.constructorRef
                    ?: AccountGeneral::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, BusinessModel::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The two masks tell the constructor which positions to replace with declared
            // defaults. A set bit n in mask0 means argument n; a set bit n in mask1 means argument
            // 32 + n. The trailing null fills the marker parameter. Reflection wraps any exception
            // thrown by the constructor.
            return localConstructor.newInstance(firstName, middleName, lastName, fullLegalName, addressLine1, addressLine2, city, state, zip, latitude, longitude, timeZone, email, overallStatus, hasMemberEverFilledOneTimeAvailability, homePhone, workPhone, mobilePhone, primaryPhone, dateOfBirth, providerId, hasStripeAccount, personalInfoCompleted, bankInfoCompleted, additionalInfoNeeded, bankInfoDated, bankAccountNumber, firstNameOnCard, lastNameOnCard, isUnderAge, memberType, memberSubType, memberSubscriptionType, nextPaymentDateAction, status, featured, paidBasic, isFacebookConnected, facebookUserId, showConnections, showCareConnections, fetchBookingTakeovers, externalId, isPaused, businessModel, showOnline, showReadReceipt, shortName, federalDisclosureAccepted, stateDisclosureRequired, stateDisclosureAccepted, sitterRequestCopyOfBGCAccepted, sitterRequestCopyOfBGCRequired, securityCode, gender, ssnTraceRetryCount, eligibleForGIUpdate, smsOptedIn, userUUID, primaryService, isVaccinated, videoCallOptedIn, lastFourDebitCardDigits, mask0, mask1, null)
        }
    }

    /**
     * This writes all 63 keys in options order, using the same key-to-property pairing that
     * fromJson reads. Whether a null property produces a JSON null or is left out depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AccountGeneral?) {
        // A null value fails here instead of writing JSON null. The message points to nullSafe(),
        // which handles null before this method is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order below matches the options list index by index. Writing and then reading
        // keeps every property in place, including the renamed ones.
        writer.beginObject()
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("middleName")
        this.nullableStringAdapter.toJson(writer, value.middleName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("fullLegalName")
        this.nullableStringAdapter.toJson(writer, value.fullLegalName)
        writer.name("addressLine1")
        this.nullableStringAdapter.toJson(writer, value.addressLine1)
        writer.name("addressLine2")
        this.nullableStringAdapter.toJson(writer, value.addressLine2)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value.city)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value.state)
        writer.name("zip")
        this.nullableStringAdapter.toJson(writer, value.zip)
        writer.name("latitude")
        this.nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        this.nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("timeZone")
        this.nullableStringAdapter.toJson(writer, value.timeZone)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.name("overallStatus")
        this.nullableStringAdapter.toJson(writer, value.overallStatus)
        writer.name("hasMemberEverFilledOneTimeAvailability")
        // Boolean properties are always written, since they are non-null.
        this.booleanAdapter.toJson(writer, value.hasMemberEverFilledOneTimeAvailability)
        writer.name("DOBDay")
        // homePhone is written under "DOBDay", workPhone under "DOBMonth" and mobilePhone under
        // "DOBYear". These are the same keys fromJson reads them from.
        this.nullableStringAdapter.toJson(writer, value.homePhone)
        writer.name("DOBMonth")
        this.nullableStringAdapter.toJson(writer, value.workPhone)
        writer.name("DOBYear")
        this.nullableStringAdapter.toJson(writer, value.mobilePhone)
        writer.name("primaryPhone")
        this.nullableStringAdapter.toJson(writer, value.primaryPhone)
        writer.name("dateOfBirth")
        this.nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("providerId")
        this.nullableIntAdapter.toJson(writer, value.providerId)
        writer.name("hasStripeAccount")
        this.booleanAdapter.toJson(writer, value.hasStripeAccount)
        writer.name("personalInfoCompleted")
        this.booleanAdapter.toJson(writer, value.personalInfoCompleted)
        writer.name("bankInfoCompleted")
        this.booleanAdapter.toJson(writer, value.bankInfoCompleted)
        writer.name("additionalInfoNeeded")
        this.booleanAdapter.toJson(writer, value.additionalInfoNeeded)
        writer.name("bankInfoDated")
        this.booleanAdapter.toJson(writer, value.bankInfoDated)
        writer.name("MPixId")
        // bankAccountNumber goes out under the key "MPixId", matching index 26 on read.
        this.nullableStringAdapter.toJson(writer, value.bankAccountNumber)
        writer.name("firstNameOnCard")
        this.nullableStringAdapter.toJson(writer, value.firstNameOnCard)
        writer.name("lastNameOnCard")
        this.nullableStringAdapter.toJson(writer, value.lastNameOnCard)
        writer.name("isUnderAge")
        this.booleanAdapter.toJson(writer, value.isUnderAge)
        writer.name("memberType")
        this.nullableStringAdapter.toJson(writer, value.memberType)
        writer.name("memberSubType")
        this.nullableStringAdapter.toJson(writer, value.memberSubType)
        writer.name("memberSubscriptionType")
        this.nullableStringAdapter.toJson(writer, value.memberSubscriptionType)
        writer.name("nextPaymentDateAction")
        this.nullableStringAdapter.toJson(writer, value.nextPaymentDateAction)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)
        writer.name("featured")
        this.booleanAdapter.toJson(writer, value.featured)
        writer.name("paidBasic")
        this.booleanAdapter.toJson(writer, value.paidBasic)
        writer.name("isFacebookConnected")
        this.booleanAdapter.toJson(writer, value.isFacebookConnected)
        writer.name("facebookUserId")
        this.nullableIntAdapter.toJson(writer, value.facebookUserId)
        writer.name("showConnections")
        this.booleanAdapter.toJson(writer, value.showConnections)
        writer.name("showCareConnections")
        this.booleanAdapter.toJson(writer, value.showCareConnections)
        writer.name("fetchBookingTakeovers")
        this.booleanAdapter.toJson(writer, value.fetchBookingTakeovers)
        writer.name("externalId")
        this.nullableLongAdapter.toJson(writer, value.externalId)
        writer.name("isPaused")
        this.booleanAdapter.toJson(writer, value.isPaused)
        writer.name("businessModel")
        this.nullableBusinessModelAdapter.toJson(writer, value.businessModel)
        writer.name("showOnline")
        this.booleanAdapter.toJson(writer, value.showOnline)
        writer.name("showReadReceipt")
        this.booleanAdapter.toJson(writer, value.showReadReceipt)
        writer.name("shortName")
        this.nullableStringAdapter.toJson(writer, value.shortName)
        writer.name("federalDisclosureAccepted")
        this.booleanAdapter.toJson(writer, value.federalDisclosureAccepted)
        writer.name("stateDisclosureRequired")
        this.booleanAdapter.toJson(writer, value.stateDisclosureRequired)
        writer.name("stateDisclosureAccepted")
        this.booleanAdapter.toJson(writer, value.stateDisclosureAccepted)
        writer.name("sitterRequestCopyOfBGCAccepted")
        this.booleanAdapter.toJson(writer, value.sitterRequestCopyOfBGCAccepted)
        writer.name("sitterRequestCopyOfBGCRequired")
        this.booleanAdapter.toJson(writer, value.sitterRequestCopyOfBGCRequired)
        writer.name("securityCode")
        this.nullableStringAdapter.toJson(writer, value.securityCode)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value.gender)
        writer.name("ssnTraceRetryCount")
        this.nullableIntAdapter.toJson(writer, value.ssnTraceRetryCount)
        writer.name("eligibleForGIUpdate")
        this.booleanAdapter.toJson(writer, value.eligibleForGIUpdate)
        writer.name("smsOptedIn")
        this.booleanAdapter.toJson(writer, value.smsOptedIn)
        writer.name("userUUID")
        this.nullableStringAdapter.toJson(writer, value.userUUID)
        writer.name("primaryService")
        this.nullableStringAdapter.toJson(writer, value.primaryService)
        writer.name("isVaccinated")
        this.booleanAdapter.toJson(writer, value.isVaccinated)
        writer.name("videoCallOptedIn")
        this.booleanAdapter.toJson(writer, value.videoCallOptedIn)
        writer.name("lastFour")
        // lastFourDebitCardDigits goes out under "lastFour", the last key, at index 62.
        this.nullableStringAdapter.toJson(writer, value.lastFourDebitCardDigits)
        // endObject closes the object opened above. It fails if a nested value was left open.
        writer.endObject()
    }

    /**
     * This fixed label appears when the adapter is printed, for example in Moshi error messages or
     * debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountGeneral)"
    }
}
