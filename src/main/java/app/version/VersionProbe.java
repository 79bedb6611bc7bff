package app.version;

public final class VersionProbe {

    /**
     * Returns the current version string, or null if its class is missing.
     */
    public static String getVersionName() {
        try {
            // Catching the error lets this run when the class is absent.
            return v6.d_2.q.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
