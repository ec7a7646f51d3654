/*
 * Converts a caregiver group JSON object, including its nested caregiver list and optional search
 * criteria, to a CareGiversGroup and back. fromJson reads keys in any order into locals and treats
 * "group", "groupName" and "providers" as non-null. It also records in a bit mask whether
 * "providers" appeared. If it did, the primary constructor is called directly; if not, a
 * reflective constructor that takes the mask is used, so the class's own default for the caregiver
 * list applies. toJson always writes all eight keys, delegating the list and the criteria to
 * adapters resolved from the same Moshi instance.
 */
package com.drarivia.dashboard.model

import com.drarivia.dashboard.model.CareGiversContent.CareGiver
import com.drarivia.dashboard.model.CareGiversContent.CareGiversGroup
import com.drarivia.dashboard.model.CareGiversContent.SearchCriteria
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CareGiversContent_CareGiversGroupJsonAdapter(moshi: Moshi) : JsonAdapter<CareGiversGroup>() {

    @Volatile
    private var constructorRef: Constructor<CareGiversGroup>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "group", "groupName", "totalProviders", "serviceId", "zipCode", "milesFromZipCode", "providers", "searchCriteria"
    )

    private val careGiversGroupTypeAdapter: JsonAdapter<CareGiversGroupType> = moshi.adapter(CareGiversGroupType::class.java, emptySet(), "mGroup")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mGroupName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "mTotalProviders")

    private val nullableServiceTypeAdapter: JsonAdapter<ServiceType?> = moshi.adapter(ServiceType::class.java, emptySet(), "mServiceType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mZipCode")

    /**
     * The list type is built with Types.newParameterizedType so Moshi returns an adapter for a
     * List whose elements are CareGiver.
     */
    private val listOfCareGiverAdapter: JsonAdapter<List<CareGiver>> = moshi.adapter(Types.newParameterizedType(List::class.java, CareGiver::class.java), emptySet(), "mCareGiversList")

    private val nullableSearchCriteriaAdapter: JsonAdapter<SearchCriteria?> = moshi.adapter(SearchCriteria::class.java, emptySet(), "mSearchCriteria")

    override fun fromJson(reader: JsonReader): CareGiversGroup {
        // All 32 bits start set, meaning every defaultable parameter is absent; only bit 6 is ever
        // cleared in this adapter.
        var mask = -1
        var group: CareGiversGroupType? = null
        var groupName: String? = null
        var totalProviders: Int? = null
        var serviceType: ServiceType? = null
        var zipCode: String? = null
        var milesFromZipCode: Int? = null
        var careGiversList: List<CareGiver>? = null
        var searchCriteria: SearchCriteria? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // "group" and "groupName" reject an explicit null immediately; a missing key
                    // is only caught after endObject.
                    group = careGiversGroupTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mGroup", "group", reader)
                }
                1 -> {
                    groupName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mGroupName", "groupName", reader)
                }
                2 -> {
                    totalProviders = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    serviceType = nullableServiceTypeAdapter.fromJson(reader)
                }
                4 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    milesFromZipCode = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    // An explicit null list is an error, whereas a missing "providers" key falls
                    // back to the default.
                    careGiversList = listOfCareGiverAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mCareGiversList", "providers", reader)
                    // Bit 6 marks "providers" as present; absent values come from the default constructor.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    searchCriteria = nullableSearchCriteriaAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -65 is -1 with bit 6 cleared (0xFFFFFFBF), so this branch runs exactly when "providers"
        // was read. That also guarantees careGiversList is non-null for the cast below.
        if (mask == -65) {
            return CareGiversGroup(
                    group ?: throw Util.missingProperty("mGroup", "group", reader),
                    groupName ?: throw Util.missingProperty("mGroupName", "groupName", reader),
                    totalProviders,
                    serviceType,
                    zipCode,
                    milesFromZipCode,
                    careGiversList as List<CareGiver>,
                    searchCriteria
            )
        } else {
            // The parameter types must match the class's mask-taking constructor: the eight
            // properties, an int mask, then the marker type. A mismatch throws
            // NoSuchMethodException on the first read that lacks "providers".
            val localConstructor: Constructor<CareGiversGroup> = this.constructorRef
                    ?: CareGiversGroup::class.java.getDeclaredConstructor(
                            CareGiversGroupType::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            ServiceType::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            List::class.java,
                            SearchCriteria::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Passing the mask with bit 6 set tells the constructor to ignore the null
            // careGiversList argument and compute the default instead. The required-field checks
            // on group and groupName still run first, in argument order.
            return localConstructor.newInstance(
                    group ?: throw Util.missingProperty("mGroup", "group", reader),
                    groupName ?: throw Util.missingProperty("mGroupName", "groupName", reader),
                    totalProviders,
                    serviceType,
                    zipCode,
                    milesFromZipCode,
                    careGiversList,
                    searchCriteria,
                    mask,
                    null
            )
        }
    }

    /**
     * As in reading, the key names differ from the property names for "serviceId" and "providers".
     * Null values for the nullable fields are passed to their adapters rather than omitted here.
     */
    override fun toJson(writer: JsonWriter, value_: CareGiversGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        careGiversGroupTypeAdapter.toJson(writer, value_.mGroup)
        writer.name("groupName")
        stringAdapter.toJson(writer, value_.mGroupName)
        writer.name("totalProviders")
        nullableIntAdapter.toJson(writer, value_.mTotalProviders)
        writer.name("serviceId")
        nullableServiceTypeAdapter.toJson(writer, value_.mServiceType)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.mZipCode)
        writer.name("milesFromZipCode")
        nullableIntAdapter.toJson(writer, value_.mMilesFromZipCode)
        writer.name("providers")
        listOfCareGiverAdapter.toJson(writer, value_.mCareGiversList)
        writer.name("searchCriteria")
        nullableSearchCriteriaAdapter.toJson(writer, value_.mSearchCriteria)
        writer.endObject()
    }

    /**
     * 55 is the 21-character prefix plus the 33-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("CareGiversContent.CareGiversGroup").append(')') }
}
