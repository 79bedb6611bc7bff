/*
 * Supplies the fixed version that Version.CURRENT is built from. Its private constructor blocks
 * creating instances from outside the class.
 */
package app.core;

final class VersionProvider {
    static {
        new VersionProvider();
    }

    private VersionProvider() {
    }

    public static final Version create() {
        return new Version(1, 5, 21);
    }
}
