/*
 * Builds a version string of space-separated "name/version" pairs. The LibraryInfo set from the
 * component container is formatted once at construction. Each getVersion call appends the
 * libraries currently held in the LibraryRegistry singleton.
 */
package app.version;

import d5.d_2;
import d5.e_2;
import d5.q_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionRegistrar implements VersionProvider {
    private final LibraryRegistry libraries;
    private final String versionString;

    LibraryVersionRegistrar(Set<LibraryInfo> libraries, LibraryRegistry registry) {
        this.versionString = formatLibraries(libraries);
        this.libraries = registry;
    }

    /**
     * Declares a dependency on the set of LibraryInfo components, which create reads from the
     * container.
     */
    public static d_2<VersionProvider> component() {
        return d_2.c(VersionProvider.class)
                .b(q_2.j(LibraryInfo.class))
                .e(container -> create(container))
                .c();
    }

    private static VersionProvider create(e_2 container) {
        return new LibraryVersionRegistrar(container.b(LibraryInfo.class), LibraryRegistry.getInstance());
    }

    /**
     * Example: libraries a/1 and b/2 give "a/1 b/2". The separator is added only between entries,
     * and an empty set gives "".
     */
    private static String formatLibraries(Set<LibraryInfo> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryInfo lib = iterator.next();
            sb.append(lib.getName());
            sb.append('/');
            sb.append(lib.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getVersion() {
        // The registry is read on every call, so libraries added later appear.
        if (libraries.getLibraries().isEmpty()) {
            return versionString;
        }
        return versionString + ' ' + formatLibraries(libraries.getLibraries());
    }
}
