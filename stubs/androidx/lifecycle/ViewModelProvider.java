// Stand-in for androidx.lifecycle.ViewModelProvider (Lifecycle 2.6).
package androidx.lifecycle;

import android.app.Application;

import java.lang.reflect.Constructor;

/** Gives the owner's stored view model of a class, making it with the factory on first use. */
public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner.getViewModelStore(), owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                : new AndroidViewModelFactory(null));
    }

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName(), modelClass);
    }

    /** get(modelClass) under its obfuscated name. */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }

    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        // Only the one-argument create runs, so a factory's two-argument b is never called from
        // here, where the library calls create(modelClass, extras) with creation extras that hold
        // the key.
        T model = factory.a(modelClass);
        store.put(key, model);
        return model;
    }

    public interface Factory {
        /** create(modelClass). */
        <T extends ViewModel> T a(Class<T> modelClass);

        /** create(modelClass, extras). */
        default <T extends ViewModel> T b(Class<T> modelClass, j1.a_2 extras) {
            return a(modelClass);
        }
    }

    /** Makes AndroidViewModel subclasses with the application and the rest with their no-arg constructor. */
    public static class AndroidViewModelFactory implements Factory {
        private final Application application;

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public <T extends ViewModel> T a(Class<T> modelClass) {
            try {
                if (application != null && AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    Constructor<T> ctor = modelClass.getConstructor(Application.class);
                    return ctor.newInstance(application);
                }
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                // setAccessible lets a private or package-private no-arg constructor work here,
                // where the library's new-instance factory fails on it with
                // IllegalAccessException.
                ctor.setAccessible(true);
                return ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
