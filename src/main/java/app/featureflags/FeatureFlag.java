/*
 * Holds one flag's key, type, current and default values, variation index and allowed values,
 * along with its tracking and override switches. value, variationIndex and isOverridden can change
 * after construction; the other fields are fixed. equals and hashCode cover every field except
 * baggageEnabled, and toString prints only the key and value.
 */
package app.featureflags;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.HashMixer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class to hold the LD flag info and values
 * It has value, default value, variant index, possible values and arg info describing the flag
 */
public final class FeatureFlag implements Serializable {
    /**
     * Mutable, like value and isOverridden. Changing any of these changes hashCode, so a flag must
     * not be altered while it is a key in a hash-based set or map.
     */
    public int variationIndex;
    public final boolean trackEvents;
    public final boolean clientSideOnly;
    /**
     * Serialization succeeds only if value and defaultValue hold Serializable objects.
     */
    public final Object defaultValue;
    public final String flagKey;
    public final FlagDataType flagDataType;
    public final ArrayList<String> possibleVariantValues;
    public boolean isOverridden;
    public Object value;
    /**
     * Whether requests carry this flag's value as baggage (with the device id) for the servers;
     * no flag of this version asks for it, so it stays false.
     */
    public boolean baggageEnabled;

    public FeatureFlag(String flagKey, FlagDataType flagDataType, Object value, int variationIndex, Object defaultValue, ArrayList possibleVariantFlagValues, boolean trackEvents, boolean clientSideOnly, boolean isOverridden) {
        Intrinsics.checkNotNullParameter(flagKey, "flagKey");
        Intrinsics.checkNotNullParameter(flagDataType, "flagDataType");
        Intrinsics.checkNotNullParameter(possibleVariantFlagValues, "possibleVariantFlagValues");
        this.flagKey = flagKey;
        this.flagDataType = flagDataType;
        this.value = value;
        this.variationIndex = variationIndex;
        this.defaultValue = defaultValue;
        this.possibleVariantValues = possibleVariantFlagValues;
        this.trackEvents = trackEvents;
        this.clientSideOnly = clientSideOnly;
        this.isOverridden = isOverridden;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two flags that differ only in baggageEnabled compare equal; the variant lists compare
        // element by element, in order.
        if ((obj instanceof FeatureFlag) && Intrinsics.areEqual(this.flagKey, ((FeatureFlag) obj).flagKey) && this.flagDataType == ((FeatureFlag) obj).flagDataType && Intrinsics.areEqual(this.value, ((FeatureFlag) obj).value) && this.variationIndex == ((FeatureFlag) obj).variationIndex && Intrinsics.areEqual(this.defaultValue, ((FeatureFlag) obj).defaultValue) && Intrinsics.areEqual(this.possibleVariantValues, ((FeatureFlag) obj).possibleVariantValues) && this.trackEvents == ((FeatureFlag) obj).trackEvents && this.clientSideOnly == ((FeatureFlag) obj).clientSideOnly && this.isOverridden == ((FeatureFlag) obj).isOverridden) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the same order that equals checks them, multiplying by 31 at each
        // step; a null value or defaultValue adds 0.
        int hashCode = (this.flagDataType.hashCode() + (this.flagKey.hashCode() * 31)) * 31;
        Object obj = this.value;
        // HashMixer.mix is given variationIndex together with the running hash and 31.
        int mixed = HashMixer.mix(this.variationIndex, (hashCode + (obj == null ? 0 : obj.hashCode())) * 31, 31);
        Object obj2 = this.defaultValue;
        int hashCode2 = (this.possibleVariantValues.hashCode() + ((mixed + (obj2 == null ? 0 : obj2.hashCode())) * 31)) * 31;
        // Each boolean adds 1 or 0 before the next multiply.
        int trackEventsHash = (hashCode2 + (this.trackEvents ? 1 : 0)) * 31;
        int clientSideOnlyHash = (trackEventsHash + (this.clientSideOnly ? 1 : 0)) * 31;
        return clientSideOnlyHash + (this.isOverridden ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Example: key "dark_mode" with value true prints "dark_mode=true", and a null value
        // prints "dark_mode=null".
        return this.flagKey + "=" + this.value;
    }
}
