/*
 * Holds one provider's profile, availability and match details as a Parcelable with val properties
 * and content-based equality. writeToParcel flattens the properties in declaration order and
 * passes nested availability, highlight and match-type values to their own writeToParcel. equals,
 * hashCode and toString each cover all fifteen properties.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import ib.ModelParcelCreator

public class InstantBookProvider(
  public val id: String,
  public val firstName: String,
  public val lastName: String,
  public val lastInitials: String,
  public val profileImageUrl: String,
  public val availability: List<Availability>,
  public val city: String,
  public val state: String,
  public val experience: Int,
  public val familiesCaredFor: Int,
  public val ageGroupExperience: List<String>,
  public val bio: String,
  public val matchType: InstantProviderMatchType,
  public val highlights: List<Highlight>,
  public val careHistory: List<String>,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * A Parcel stores no field names, so this sequence is the whole layout. Adding, removing or
   * reordering a write changes what the reader behind CREATOR must consume.
   */
  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(lastInitials)
    out.writeString(profileImageUrl)
    // Lists of parcelables are written as their size followed by each element.
    out.writeInt(availability.size)
    // Elements are written without a type tag or null marker, so the reader has to know that every
    // element is an Availability.
    availability.forEach { it.writeToParcel(out, flags) }
    out.writeString(city)
    out.writeString(state)
    out.writeInt(experience)
    out.writeInt(familiesCaredFor)
    // writeStringList writes the list size followed by each string.
    out.writeStringList(ageGroupExperience)
    out.writeString(bio)
    // Written inline through the enum's own writeToParcel rather than writeParcelable, so no class
    // name precedes it.
    matchType.writeToParcel(out, flags)
    out.writeInt(highlights.size)
    highlights.forEach { it.writeToParcel(out, flags) }
    out.writeStringList(careHistory)
  }

  /**
   * Lists are compared with their own equals, which for standard lists means element by element in
   * order. This method and hashCode must cover the same properties.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstantBookProvider) return false

    if (id != other.id) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (lastInitials != other.lastInitials) return false
    if (profileImageUrl != other.profileImageUrl) return false
    if (availability != other.availability) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (experience != other.experience) return false
    if (familiesCaredFor != other.familiesCaredFor) return false
    if (ageGroupExperience != other.ageGroupExperience) return false
    if (bio != other.bio) return false
    if (matchType != other.matchType) return false
    if (highlights != other.highlights) return false
    if (careHistory != other.careHistory) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + lastInitials.hashCode()
    result = 31 * result + profileImageUrl.hashCode()
    result = 31 * result + availability.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    // Ints are added directly; the running result may overflow and wrap, which only changes the
    // hash value.
    result = 31 * result + experience
    result = 31 * result + familiesCaredFor
    result = 31 * result + ageGroupExperience.hashCode()
    result = 31 * result + bio.hashCode()
    result = 31 * result + matchType.hashCode()
    result = 31 * result + highlights.hashCode()
    result = 31 * result + careHistory.hashCode()
    return result
  }

  /**
   * Includes every property, names and bio among them, so logged output carries that data.
   */
  public override fun toString(): String {
    return "InstantBookProvider(id=$id, firstName=$firstName, lastName=$lastName, " +
        "lastInitials=$lastInitials, profileImageUrl=$profileImageUrl, " +
        "availability=$availability, city=$city, state=$state, experience=$experience, " +
        "familiesCaredFor=$familiesCaredFor, ageGroupExperience=$ageGroupExperience, " +
        "bio=$bio, matchType=$matchType, highlights=$highlights, careHistory=$careHistory)"
  }

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<InstantBookProvider> =
        ModelParcelCreator<InstantBookProvider>(17) as Parcelable.Creator<InstantBookProvider>
  }
}
