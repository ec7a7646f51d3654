package no;

import android.os.Parcel;
import android.os.Parcelable;
import com.drarivia.scheduling.lead.data.ChildrenListModel;
import com.drarivia.scheduling.lead.data.PetListModel;
import com.drarivia.scheduling.lead.data.ServiceDetailsModel;
import com.drarivia.scheduling.lead.data.TimeBlockModel;

/**
 * The merged Parcelable creator of the booking request's service details (kind 0) and time block
 * (kind 1); each branch reads the fields in the order the class's writeToParcel writes them.
 */
public final class IndexedCreator implements Parcelable.Creator<Object> {
    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: {
                String description = in.readString();
                ChildrenListModel children = in.readInt() == 0 ? null : ChildrenListModel.CREATOR.createFromParcel(in);
                PetListModel pets = in.readInt() == 0 ? null : (PetListModel) PetListModel.CREATOR.createFromParcel(in);
                return new ServiceDetailsModel(description, children, pets);
            }
            case 1:
                return new TimeBlockModel(in.readString(), in.readString());
            default:
                throw new IllegalStateException("no creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 0 ? new ServiceDetailsModel[size] : new TimeBlockModel[size];
    }
}
