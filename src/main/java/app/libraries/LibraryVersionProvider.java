/*
 * Component factory that pairs a fixed library name with a version that the callback computes from
 * the container's Context.
 */
package app.libraries;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionProvider implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionComponents.ContextVersionProvider versionProvider;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Relies on the Context dependency declared in LibraryVersionComponents. A null version
        // from the callback makes the LibraryVersionValue constructor throw.
        return new LibraryVersionValue(this.libraryName, this.versionProvider.getVersion(componentContainer.get(Context.class)));
    }

    public LibraryVersionProvider(String libraryName, LibraryVersionComponents.ContextVersionProvider contextVersionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = contextVersionProvider;
    }
}
