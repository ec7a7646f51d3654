/*
 * Rebuilds the lead and order-summary models from a parcel. The kind given at construction picks
 * which class create reads and which array type newArray makes. A nested model is read by a new
 * factory of its own kind on the same parcel, so its fields are consumed in line with the outer
 * ones. A nullable value is preceded by an int flag, 0 for absent. Reads must follow the writer's
 * order exactly, because a parcel has no field names and one step out of order shifts every later
 * value.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import com.drarivia.scheduling.lead.data.CareCreditBalance;
import com.drarivia.scheduling.lead.data.ChildCareChildModel;
import com.drarivia.scheduling.lead.data.ChildModel;
import com.drarivia.scheduling.lead.data.ChildrenListModel;
import com.drarivia.scheduling.lead.data.HourlyRateModel;
import com.drarivia.scheduling.lead.data.MemberModel;
import com.drarivia.scheduling.lead.data.PayRangeModel;
import com.drarivia.scheduling.lead.data.PetListModel;
import com.drarivia.scheduling.lead.data.PetModel;
import com.drarivia.scheduling.lead.data.RecurrenceRule;
import com.drarivia.scheduling.lead.data.SeekerModel;
import com.drarivia.scheduling.lead.data.PaymentMethod;
import com.drarivia.scheduling.segments.OrderSummaryChunk;
import com.drarivia.scheduling.segments.ProviderPaymentSummaryLineItem;
import com.drarivia.scheduling.segments.TotalRateRange;
import app.model.CardType;
import com.drarivia.graphql.models.job.TimeBlockParsed;
import java.time.LocalDateTime;
import java.util.ArrayList;

/**
 * The merged Parcelable creator of the lead models: the kind picks the class, and each branch reads
 * the fields back in the order that class's writeToParcel writes them.
 */
public class ParcelCreatorFactory<T> implements Parcelable.Creator<T> {
    /**
     * The class this creator rebuilds; a kind with no branch throws from createFromParcel and gets
     * a plain Object array from newArray.
     */
    private final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Reads a flag int, then the value only when the flag is non-zero: 0 yields null and consumes
     * one int, while 1 then 7 yields 7 and consumes two.
     */
    private static Integer readOptionalInt(Parcel in) {
        return in.readInt() == 0 ? null : in.readInt();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        return (T) create(in);
    }

    private Object create(Parcel in) {
        switch (kind) {
            // The fields are read into locals in parcel order; the final boolean is read inside
            // the constructor call, after them.
            case 11: {
                int title = in.readInt();
                // A flag, then the payment method's fields read inline by a kind-24 factory.
                PaymentMethod paymentMethod = in.readInt() == 0 ? null : new ParcelCreatorFactory<PaymentMethod>(24).createFromParcel(in);
                double hourlyRate = in.readDouble();
                double hours = in.readDouble();
                double p2pAmount = in.readDouble();
                double transactionFee = in.readDouble();
                double total = in.readDouble();
                String tooltipTransactionFee = in.readString();
                String tooltipRewardPoints = in.readString();
                Integer rewardPointsApplied = readOptionalInt(in);
                // Same flag shape as readOptionalInt, but a double follows a non-zero flag.
                Double rewardPointsInCurrency = in.readInt() == 0 ? null : in.readDouble();
                // TotalRateRange is @Parcelize: its two doubles, in declaration order
                TotalRateRange totalRange = in.readInt() == 0 ? null : new TotalRateRange(in.readDouble(), in.readDouble());
                String savedByUpdatingPremium = in.readString();
                return new OrderSummaryChunk(title, paymentMethod, hourlyRate, hours, p2pAmount, transactionFee, total,
                        tooltipTransactionFee, tooltipRewardPoints, rewardPointsApplied, rewardPointsInCurrency, totalRange,
                        savedByUpdatingPremium, in.readInt() != 0);
            }
            case 12: {
                String label = in.readString();
                String value = in.readString();
                String information = in.readString();
                // Java evaluates arguments left to right, so the fourth string is read after the
                // three locals.
                return new ProviderPaymentSummaryLineItem(label, value, information, in.readString());
            }
            case 24: {
                String lastFour = in.readString();
                // The card type arrives as its enum constant's name; valueOf throws on a name
                // CardType lacks.
                return new PaymentMethod(lastFour, CardType.valueOf(in.readString()));
            }
            case 14: {
                double amount = in.readDouble();
                int credits = in.readInt();
                // Parcel order is amount, credits, string, though the constructor takes the string
                // first.
                return new CareCreditBalance(in.readString(), credits, amount);
            }
            case 15:
                return new ChildCareChildModel(in.readInt(), in.readInt(), in.readInt());
            case 16: {
                int ageInMonths = in.readInt();
                Integer max = readOptionalInt(in);
                return new ChildModel(ageInMonths, max, readOptionalInt(in));
            }
            case 17: {
                int childCount = in.readInt();
                // A zero flag means no list was written, so no size follows.
                if (in.readInt() == 0) {
                    return new ChildrenListModel(childCount, null);
                }
                int size = in.readInt();
                ArrayList<ChildModel> children = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // Children are read inline with no per-item flag, so none may be null; a size
                    // of 0 gives an empty list.
                    children.add(new ParcelCreatorFactory<ChildModel>(16).createFromParcel(in));
                }
                return new ChildrenListModel(childCount, children);
            }
            case 18:
                return new HourlyRateModel(in.readDouble());
            case 21: {
                String displayName = in.readString();
                String firstName = in.readString();
                boolean isPremium = in.readInt() != 0;
                return new MemberModel(displayName, firstName, in.readString(), isPremium);
            }
            case 23: {
                // Two rates in a row, the first passed as from.
                HourlyRateModel from = new ParcelCreatorFactory<HourlyRateModel>(18).createFromParcel(in);
                return new PayRangeModel(from, new ParcelCreatorFactory<HourlyRateModel>(18).createFromParcel(in));
            }
            case 25: {
                int size = in.readInt();
                ArrayList<PetModel> pets = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // Unlike the children, each pet goes through readParcelable, which finds its
                    // creator with PetModel's class loader.
                    pets.add(in.readParcelable(PetModel.class.getClassLoader()));
                }
                return new PetListModel(pets);
            }
            case 26:
                return new PetModel(in.readString(), in.readString());
            case 27: {
                String id = in.readString();
                ArrayList<String> rules = in.createStringArrayList();
                String startTime = in.readString();
                // Parcel order is id, rules, start time, last string; the constructor takes the
                // rules last.
                return new RecurrenceRule(id, startTime, in.readString(), rules);
            }
            case 29: {
                int hiredCount = in.readInt();
                // The member follows the count inline.
                return new SeekerModel(hiredCount, new ParcelCreatorFactory<MemberModel>(21).createFromParcel(in));
            }
            case 3:
                // Both times were written as Serializable; the casts expect LocalDateTime.
                return new TimeBlockParsed((LocalDateTime) in.readSerializable(), (LocalDateTime) in.readSerializable());
            default:
                throw new IllegalStateException("no creator of kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) array(size);
    }

    /**
     * Arrays of the concrete class for the kind; an unknown kind falls back to Object[].
     */
    private Object[] array(int size) {
        switch (kind) {
            case 11: return new OrderSummaryChunk[size];
            case 12: return new ProviderPaymentSummaryLineItem[size];
            case 24: return new PaymentMethod[size];
            case 14: return new CareCreditBalance[size];
            case 15: return new ChildCareChildModel[size];
            case 16: return new ChildModel[size];
            case 17: return new ChildrenListModel[size];
            case 18: return new HourlyRateModel[size];
            case 21: return new MemberModel[size];
            case 23: return new PayRangeModel[size];
            case 25: return new PetListModel[size];
            case 26: return new PetModel[size];
            case 27: return new RecurrenceRule[size];
            case 29: return new SeekerModel[size];
            case 3: return new TimeBlockParsed[size];
            default: return new Object[size];
        }
    }
}
