package app.version;

import android.content.Context;

import d5.d_2;
import d5.e_2;
import d5.q_2;

public class ComponentFactory {

    /**
     * Creates a component that provides a {@link LibraryInfo} with the given name and version.
     *
     * @param libraryName name of the library the component represents
     * @param version version of the library
     */
    public static d_2<?> create(String libraryName, String version) {
        return d_2.i(LibraryInfo.of(libraryName, version), LibraryInfo.class);
    }

    /**
     * Creates a component that provides a {@link LibraryInfo} whose version is read from the {@link Context}.
     *
     * @param libraryName name of the library the component represents
     * @param versionFrom used to retrieve the version from context
     */
    public static d_2<?> createWithContext(String libraryName, ValueResolver<Context> versionFrom) {
        // Unlike create, the version is not fixed here. buildWithContext reads it from the
        // container's Context.
        return d_2.j(LibraryInfo.class)
                .b(q_2.i(Context.class))
                .e(container -> buildWithContext(libraryName, versionFrom, container))
                .c();
    }

    /**
     * ValueResolver is raw here, so resolve gets the Context with no generic check.
     */
    private static LibraryInfo buildWithContext(String libraryName, ValueResolver versionFrom, e_2 container) {
        return LibraryInfo.of(libraryName, versionFrom.resolve(container.a(Context.class)));
    }

    /**
     * Turns a source object into a version string.
     */
    public interface ValueResolver<T> {
        String resolve(T from);
    }
}
