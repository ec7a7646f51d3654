/*
 * Wraps a list of children and parcels it as a count followed by each child's own fields, written
 * inline.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EnterpriseChildrenResponse(
    val children: ArrayList<EnterpriseChildObject>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many children to read. For example, two
        // children write 2, then the first child's fields, then the second child's fields.
        out.writeInt(children.size)
        children.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EnterpriseChildrenResponse> {
        override fun createFromParcel(parcel: Parcel): EnterpriseChildrenResponse {
            val children = ArrayList<EnterpriseChildObject>().apply {
                // A count of zero or less yields an empty list, because repeat runs no iterations.
                repeat(parcel.readInt()) {
                    add(EnterpriseChildObject.createFromParcel(parcel))
                }
            }
            return EnterpriseChildrenResponse(children)
        }

        override fun newArray(size: Int): Array<EnterpriseChildrenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
