package app.version;

import kotlin.KotlinVersion;

public final class VersionProbe {

    /**
     * Returns the current version string, or null if its class is missing.
     */
    public static String getVersionName() {
        try {
            // Catching the error lets this run when the class is absent.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
