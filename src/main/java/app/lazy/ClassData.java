/*
 * Holds a class's name resolver, class proto, metadata version and source element as one immutable
 * value, with equality and hashing over all four fields.
 */
package app.lazy;

import descriptors.SessionController;
import runtime.Intrinsics;

public final class ClassData {
    public final metadata.NameResolver nameResolver;
    public final proto.ClassProto classProto;
    public final metadata.MetadataVersion metadataVersion;
    public final SessionController sourceElement;

    /**
     * Each argument is checked before any field is assigned, so a null argument throws and no
     * instance is built.
     */
    public ClassData(metadata.NameResolver nameResolver, proto.ClassProto classProto, metadata.MetadataVersion metadataVersion, SessionController sourceElement) {
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(classProto, "classProto");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(sourceElement, "sourceElement");
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.metadataVersion = metadataVersion;
        this.sourceElement = sourceElement;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only when all four fields match by Intrinsics.areEqual, checked in declaration
        // order and stopping at the first mismatch.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassData)) {
            return false;
        }
        ClassData other = (ClassData) o;
        metadata.NameResolver otherNameResolver = other.nameResolver;
        if (!Intrinsics.areEqual(nameResolver, otherNameResolver)) {
            return false;
        }
        if (!Intrinsics.areEqual(classProto, other.classProto)) {
            return false;
        }
        if (!Intrinsics.areEqual(metadataVersion, other.metadataVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceElement, other.sourceElement)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With field hashes a, b, c and d, the result is ((a*31 + b)*31 + c)*31 + d, wrapping on
        // int overflow; no null check is needed because the constructor rejects null.
        int h = nameResolver.hashCode() * 31;
        int h1 = (classProto.hashCode() + h) * 31;
        int h2 = (metadataVersion.hashCode() + h1) * 31;
        return sourceElement.hashCode() + h2;
    }

    @Override
    public final String toString() {
        return "ClassData(nameResolver=" + nameResolver + ", classProto=" + classProto + ", metadataVersion=" + metadataVersion + ", sourceElement=" + sourceElement
                + ")";
    }
}
