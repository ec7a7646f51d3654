/*
 * Rebuilds the enterprise-benefits models from a Parcel: one creator class serves many models, and
 * the kind given to the constructor picks which model createFromParcel reads and which array type
 * newArray makes. Each branch reads values in a fixed sequence, and every read moves the parcel's
 * position forward, so the sequence must match the writing side field for field. Nested models are
 * read inline through the private reader helpers, which several kinds share. Booleans travel as
 * ints, lists as a count followed by that many entries, and enums as their constant names.
 */
package ib

import android.os.Parcel
import android.os.Parcelable
import com.drarivia.enterprisebenefits.domain.models.Availability
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.domain.models.BucCenterObject
import com.drarivia.enterprisebenefits.domain.models.CreditUnit
import com.drarivia.enterprisebenefits.domain.models.Highlight
import com.drarivia.enterprisebenefits.domain.models.InCenterReimburseInput
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.PetType
import com.drarivia.enterprisebenefits.domain.models.ReceiptReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.ReimbursePetModel
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimReceiptModel
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRecipient
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.enterprisebenefits.features.reimburse.date.StartEndTime
import java.time.LocalTime
import cd.FlowType
import cd.IndexClickListener
import cd.CareType
import claimtypes.ClaimStatus
import claimtypes.ClaimType
import payment.PaymentType

/**
 * The Parcelable.Creator of the enterprise-benefits models, one kind per model (the kind is the
 * number each model's CREATOR passes in). Each kind reads the fields back in the order the
 * model's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * Kotlin evaluates constructor arguments left to right, so the argument order here is the read
     * order; swapping two arguments of the same type still compiles but silently mixes fields up.
     * A kind with no branch (3, 7 to 12, 21, 28) throws, and the final as T cast is unchecked, so
     * the kind must match the type the caller expects.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        1 -> readRecipient(parcel)
        // The recipient comes between the two strings with no header of its own, so its 16 values
        // sit directly in the middle of the request's data.
        2 -> SpecialistRequestModel(parcel.readString()!!, readRecipient(parcel), parcel.readString()!!)
        4 -> readAvailability(parcel)
        // Twenty-seven flags, each an int where any nonzero value reads as true, so 0 gives false
        // and 1 or 2 give true.
        5 -> BenefitsModulesModel(
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
        )
        // Fifteen values: three strings, an int, nine strings, then a boolean int and a last
        // string; a null where a string is required fails at the !! with a NullPointerException.
        6 -> BucCenterObject(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!
        )
        13 -> readHighlight(parcel)
        14 -> readInCenter(parcel)
        // For example, 1, "a", "b", 0, 1, 2, "DOG", "CAT" would read as true, "a", "b", false,
        // true and a two-pet list, assuming those names are PetType constants; valueOf throws on
        // any other name.
        15 -> InHomeBucObject(
            parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
            parcel.readInt() != 0, List(parcel.readInt()) { PetType.valueOf(parcel.readString()!!) }
        )
        16 -> readInHome(parcel)
        // The availability and highlight lists each start with their own count, while the two
        // string lists go through createStringArrayList, which reads its own length.
        17 -> InstantBookProvider(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, List(parcel.readInt()) { readAvailability(parcel) },
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(),
            parcel.createStringArrayList()!!, parcel.readString()!!,
            InstantProviderMatchType.valueOf(parcel.readString()!!),
            List(parcel.readInt()) { readHighlight(parcel) }, parcel.createStringArrayList()!!
        )
        // Bare enums such as this one and PetType are stored as their constant name only.
        18 -> InstantProviderMatchType.valueOf(parcel.readString()!!)
        19 -> MemberAddressObject(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!
        )
        20 -> PetType.valueOf(parcel.readString()!!)
        22 -> readReceipt(parcel)
        // The in-center and in-home parts each come after an int flag, and the part is read only
        // when the flag is nonzero, so a zero flag is followed directly by the next field. The
        // time slot's two strings are always consumed, even when one of them is null.
        23 -> ReimburseInputObject(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            if (parcel.readInt() != 0) readInCenter(parcel) else null,
            if (parcel.readInt() != 0) readInHome(parcel) else null,
            List(parcel.readInt()) { readChild(parcel) },
            CareType.valueOf(parcel.readString()!!),
            IndexClickListener.valueOf(parcel.readString()!!),
            PaymentType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            List(parcel.readInt()) { readReceipt(parcel) },
            FlowType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            readTimeSlot(parcel.readString(), parcel.readString())
        )
        24 -> ReimbursePetModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        // The receipts list comes last and is preceded by its count; ClaimType and ClaimStatus are
        // read by name.
        25 -> ClaimModel(
            parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!,
            parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
            parcel.readInt() != 0, ClaimType.valueOf(parcel.readString()!!), parcel.readString()!!,
            parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, ClaimStatus.valueOf(parcel.readString()!!), parcel.readInt(),
            parcel.readString()!!, List(parcel.readInt()) { readClaimReceipt(parcel) }
        )
        26 -> readClaimReceipt(parcel)
        // The two credit units are read in place from the same parcel by CreditUnit's own creator,
        // so its field order becomes part of this sequence.
        27 -> EnterpriseClientModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, CreditUnit.createFromParcel(parcel),
            CreditUnit.createFromParcel(parcel), parcel.readInt(), parcel.readInt() != 0,
            parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
        )
        29 -> readChild(parcel)
        else -> throw IllegalArgumentException("unknown parcel kind $kind")
    } as T

    /**
     * Each kind's array element type matches the model its createFromParcel branch builds, so
     * typed arrays of that model can be created.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        1 -> arrayOfNulls<SpecialistRecipient>(size)
        2 -> arrayOfNulls<SpecialistRequestModel>(size)
        4 -> arrayOfNulls<Availability>(size)
        5 -> arrayOfNulls<BenefitsModulesModel>(size)
        6 -> arrayOfNulls<BucCenterObject>(size)
        13 -> arrayOfNulls<Highlight>(size)
        14 -> arrayOfNulls<InCenterReimburseInput>(size)
        15 -> arrayOfNulls<InHomeBucObject>(size)
        16 -> arrayOfNulls<InHomeReimburseInput>(size)
        17 -> arrayOfNulls<InstantBookProvider>(size)
        18 -> arrayOfNulls<InstantProviderMatchType>(size)
        19 -> arrayOfNulls<MemberAddressObject>(size)
        20 -> arrayOfNulls<PetType>(size)
        22 -> arrayOfNulls<ReceiptReimburseInput>(size)
        23 -> arrayOfNulls<ReimburseInputObject>(size)
        24 -> arrayOfNulls<ReimbursePetModel>(size)
        25 -> arrayOfNulls<ClaimModel>(size)
        26 -> arrayOfNulls<ClaimReceiptModel>(size)
        27 -> arrayOfNulls<EnterpriseClientModel>(size)
        29 -> arrayOfNulls<ReimburseChild>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<T?>

    /**
     * Sixteen values: boolean, three strings, then a fifth string read without !!, which is the
     * only field here that may be null, then further strings and boolean ints.
     */
    private fun readRecipient(parcel: Parcel) = SpecialistRecipient(
        parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
        parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0
    )

    /**
     * Four strings. Kind 4 and every entry of kind 17's availability list share this reader.
     */
    private fun readAvailability(parcel: Parcel) =
        Availability(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    /**
     * Three strings, shared by kind 13 and the highlight entries of kind 17.
     */
    private fun readHighlight(parcel: Parcel) =
        Highlight(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    /**
     * Six required strings, read both for kind 14 and for kind 23's flagged in-center part.
     */
    private fun readInCenter(parcel: Parcel) = InCenterReimburseInput(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!
    )

    /**
     * Five required strings, read both for kind 16 and for kind 23's flagged in-home part.
     */
    private fun readInHome(parcel: Parcel) = InHomeReimburseInput(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * An int followed by four strings, for kind 29 and for each entry of kind 23's child list.
     */
    private fun readChild(parcel: Parcel) = ReimburseChild(
        parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!
    )

    /** A claim's hours as written (each LocalTime's text), or none when either is missing. */
    private fun readTimeSlot(start: String?, end: String?) =
        if (start != null && end != null) StartEndTime(LocalTime.parse(start), LocalTime.parse(end)) else null

    /**
     * Five strings, shared by kind 22 and the receipt list inside kind 23.
     */
    private fun readReceipt(parcel: Parcel) = ReceiptReimburseInput(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Five strings, shared by kind 26 and each receipt at the end of kind 25's claim.
     */
    private fun readClaimReceipt(parcel: Parcel) = ClaimReceiptModel(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!
    )
}
