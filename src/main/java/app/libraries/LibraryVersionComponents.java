/*
 * Builds component definitions that provide a LibraryVersion. One uses a fixed name and version;
 * the other computes the version from a Context the container must supply.
 */
package app.libraries;

import android.content.Context;

import components.ComponentDefinition;
import components.ConstantFactory;
import components.Dependency;

public final class LibraryVersionComponents {

    /**
     * Callback that derives a version string from a Context; LibraryVersionProvider calls it when
     * the component is created.
     */
    public interface ContextVersionProvider<T> {
        String getVersion(Context context);
    }

    /**
     * Wraps a single LibraryVersionValue in a ConstantFactory, so each request yields that same
     * value. A null name or version throws at once from the value's constructor.
     */
    public static ComponentDefinition<?> createLibraryVersion(String libraryName, String version) {
        LibraryVersionValue libraryVersionValue = new LibraryVersionValue(libraryName, version);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(libraryVersionValue);
        return builder.build();
    }

    /**
     * Context is declared as a required dependency, so the container can hand one to
     * LibraryVersionProvider.create, which runs the callback.
     */
    public static ComponentDefinition<?> createLibraryVersionWithContext(String libraryName, ContextVersionProvider<Context> contextVersionProvider) {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionProvider(libraryName, contextVersionProvider);
        return builder.build();
    }
}
