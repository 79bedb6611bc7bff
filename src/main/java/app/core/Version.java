/*
 * Immutable major.minor.patch version. Its three components are packed into one int when it is
 * constructed, and ordering, equality and hashing all work on that packed number. CURRENT is built
 * once, when the class loads, from VersionProvider.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {
    public static final Version CURRENT;
    private final int major;
    private final int minor;
    private final int patch;
    /**
     * Holds (major << 16) + (minor << 8) + patch, with each component required to be in 0..255.
     */
    private final int packedVersion;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
        CURRENT = VersionProvider.create();
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packedVersion = encode(major, minor, patch);
    }

    // Packs the three 0..255 components into one comparable int.
    private final int encode(int major, int minor, int patch) {
        if (!(0 <= major && 255 >= major && 0 <= minor && 255 >= minor && 0 <= patch && 255 >= patch)) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        }
        // Example: 2.3.4 packs to 131072 + 768 + 4 = 131844. Each part fits in 8 bits, so a higher
        // component always outweighs every lower one when compared.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie in 0..16777215, so the subtraction cannot overflow, and its sign gives
        // the order.
        return this.packedVersion - other.packedVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        // Any object that is not a Version, null included, is unequal.
        return version != null && packedVersion == version.packedVersion;
    }

    @Override
    public int hashCode() {
        return this.packedVersion;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
