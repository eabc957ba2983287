// Stand-in for androidx.activity.ComponentActivity (Activity 1.8).
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;

/**
 * An activity with a lifecycle, a view model store and menu providers. Its lifecycle moves after
 * each of onCreate, onStart and onResume returns and before onPause, onStop and onDestroy run.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner,
        HasDefaultViewModelProviderFactory {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ArrayList<MenuProvider> menuProviders = new ArrayList<>();
    /**
     * Unlike androidx, the store is not handed over to the recreated instance, so after a
     * configuration change the new activity starts with an empty store.
     */
    private ViewModelStore viewModelStore;
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    public ComponentActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                onHostCreated();
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                onHostStarted();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                onHostResumed();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                onHostPaused();
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onHostStopped();
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onHostDestroyed();
                if (viewModelStore != null && !isChangingConfigurations()) {
                    viewModelStore.clear();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // Hooks for FragmentActivity, run beside the lifecycle events.
    protected void onHostCreated() {
    }

    protected void onHostStarted() {
    }

    protected void onHostResumed() {
    }

    protected void onHostPaused() {
    }

    protected void onHostStopped() {
    }

    protected void onHostDestroyed() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // There is no attachment check here, whereas androidx throws IllegalStateException when
        // the store is requested before the activity has its Application.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns a new AndroidViewModelFactory on every call, with no SavedStateHandle or intent
        // extras; androidx returns a cached SavedStateViewModelFactory.
        return new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }

    @Override
    public void onBackPressed() {
        backDispatcher.b();
    }

    // ---- menu providers

    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        invalidateOptionsMenu();
    }

    /** Adds the provider until the owner is destroyed. */
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        addMenuProvider(provider);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            }
        });
    }

    /** addMenuProvider(provider, owner). */
    public void E(MenuProvider provider, LifecycleOwner owner) {
        addMenuProvider(provider, owner);
    }

    public void removeMenuProvider(MenuProvider provider) {
        if (menuProviders.remove(provider)) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (MenuProvider provider : new ArrayList<>(menuProviders)) {
                provider.onCreateMenu(menu, getMenuInflater());
            }
            show |= onCreateHostMenu(menu);
        }
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, android.view.View view, Menu menu) {
        boolean show = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (MenuProvider provider : new ArrayList<>(menuProviders)) {
                provider.onPrepareMenu(menu);
            }
            onPrepareHostMenu(menu);
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (MenuProvider provider : new ArrayList<>(menuProviders)) {
                if (provider.onMenuItemSelected(item)) {
                    return true;
                }
            }
            return onHostMenuItemSelected(item);
        }
        return false;
    }

    // Hooks for FragmentActivity's fragment menus.
    protected boolean onCreateHostMenu(Menu menu) {
        return false;
    }

    protected void onPrepareHostMenu(Menu menu) {
    }

    protected boolean onHostMenuItemSelected(MenuItem item) {
        return false;
    }
}
