/*
 * Holds three ints that travel in a Parcel: writeToParcel writes firstValue, secondValue and
 * thirdValue in that order, and SlideCreator reads them back in the same order.
 */
package com.drarivia.visitor.ui.login;

import android.os.Parcel;
import android.os.Parcelable;

public final class Slide implements Parcelable {

    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public Slide(int firstValue, int secondValue, int thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.firstValue);
        parcel.writeInt(this.secondValue);
        parcel.writeInt(this.thirdValue);
    }

    public static final class SlideCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel source){
            // Java evaluates arguments left to right, so the three reads fill first, second and
            // third in the order they were written.
            return new Slide(source.readInt(), source.readInt(), source.readInt());
        }

        public final Object[] newArray(int size) {
            return new Slide[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new SlideCreator();

}
