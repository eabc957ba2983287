// Stand-in for androidx.fragment.app.Fragment under its obfuscated name q (Fragment 1.6); Fragment extends it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A fragment. Its manager moves it through the states of its host and calls the callbacks under
 * their obfuscated names (L attach, M create, N create view, Z view created, a0 view state
 * restored, X start, V resume, T pause, Y stop, P destroy view, O destroy, Q detach); each of
 * those calls the callback under its real name, so a subclass may override either.
 */
public class q implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
        View.OnCreateContextMenuListener {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int state = INITIALIZING;
    int containerId;
    boolean added;
    boolean inDialog;
    FragmentManager manager;
    FragmentManager childManager;
    FragmentActivity activity;
    ViewGroup container;
    Bundle savedState;
    /**
     * While the manager reports a callback that has two names (Z/onViewCreated, V/onResume,
     * P/onDestroyView): whether the short-name and the plain-name chains ran.
     */
    boolean reporting, shortRan, plainRan;

    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewLifecycle viewLifecycle;
    private ViewModelStore viewModelStore;

    /** The host. */
    public FragmentHostCallback t;
    /** The arguments. */
    public Bundle g_2;
    /** The tag. */
    public String y;
    /** The view made by onCreateView. */
    public View H;
    /** Whether the fragment is being removed. */
    public boolean m;
    /** Whether the fragment shows options menu items. */
    public boolean D;
    /** Set by each base callback: the called flag. */
    public boolean F;
    /** Whether the fragment is hidden (read as A). */
    public boolean A;
    boolean retainInstance;

    public q() {
    }

    // ---- state, as the code reads it

    /** isAdded(). */
    public boolean G() {
        return activity != null && added;
    }

    public boolean isAdded() {
        return G();
    }

    /** isHidden(). */
    public boolean H() {
        return A;
    }

    public boolean isRemoving() {
        return m;
    }

    public String getTag() {
        return y;
    }

    // ---- arguments

    /** setArguments(args). */
    public void i0(Bundle args) {
        g_2 = args;
    }

    public void setArguments(Bundle args) {
        i0(args);
    }

    public Bundle getArguments() {
        return g_2;
    }

    /** requireArguments(). */
    public Bundle d0() {
        if (g_2 == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return g_2;
    }

    public Bundle requireArguments() {
        return d0();
    }

    /** setRetainInstance(true). */
    public void k0() {
        // This only records the flag, and nothing here reads it. AndroidX keeps a retained
        // fragment's instance across configuration changes instead of destroying it.
        retainInstance = true;
    }

    // ---- host

    public FragmentActivity getActivity() {
        return activity;
    }

    /** requireActivity(). */
    public v_2 c0() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (v_2) activity;
    }

    public FragmentActivity requireActivity() {
        return c0();
    }

    public Context getContext() {
        return activity;
    }

    /** requireContext(). */
    public Context e0() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Context requireContext() {
        return e0();
    }

    /** getResources(). */
    public Resources A() {
        return e0().getResources();
    }

    /** getString(resId). */
    public String B(int resId) {
        return A().getString(resId);
    }

    public String getString(int resId) {
        return B(resId);
    }

    public FragmentManager getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    /** getChildFragmentManager(). */
    public g0_2 u() {
        // A fragment not yet attached still gets a manager here, attached later in moveTo.
        // AndroidX throws IllegalStateException before attach.
        if (childManager == null) {
            childManager = new g0_2(this);
            if (activity != null) {
                childManager.attach(activity);
                childManager.dispatch(H == null ? Math.min(state, CREATED) : state);
            }
        }
        return (g0_2) childManager;
    }

    public FragmentManager getChildFragmentManager() {
        return u();
    }

    /** startActivity(intent). */
    public void n0(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // ---- views and owners

    public View getView() {
        return H;
    }

    /** requireView(). */
    public View f0() {
        if (H == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return H;
    }

    public View requireView() {
        return f0();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** getViewLifecycleOwner(). */
    public LifecycleOwner D() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null.");
        }
        return viewLifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return D();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // The store lives in this instance, so a fragment made again from saved state after a
        // configuration change gets an empty one. AndroidX keeps the store in the manager's
        // retained ViewModel.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new plain AndroidViewModelFactory is given on each call, so ViewModels get no
        // SavedStateHandle or arguments. AndroidX gives a SavedStateViewModelFactory that is built
        // from the arguments.
        return new ViewModelProvider.AndroidViewModelFactory(
                activity == null ? null : activity.getApplication());
    }

    // ---- callbacks under their obfuscated names; each runs the real-named one

    /** onAttach(context). */
    public void L(Context context) {
        onAttach(context);
    }

    /** onCreate(savedInstanceState). */
    public void M(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /** onCreateView(inflater, container, savedInstanceState). */
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * onViewCreated(view, savedInstanceState); the code names the bundle first. Z and
     * onViewCreated are one method, as V/onResume and P/onDestroyView are: the manager calls the
     * name that the most derived class overrides, and the base body of either name runs the other
     * name's overrides unless they ran.
     */
    public void Z(Bundle savedInstanceState, View view) {
        if (runPlain()) {
            onViewCreated(view, savedInstanceState);
        }
    }

    /** onViewStateRestored(savedInstanceState). */
    public void a0(Bundle savedInstanceState) {
        onViewStateRestored(savedInstanceState);
    }

    /** onStart(). */
    public void X() {
        onStart();
    }

    /** onResume(), as one method with it (see Z). */
    public void V() {
        if (runPlain()) {
            onResume();
        }
    }

    /** onSaveInstanceState(outState). */
    public void W(Bundle outState) {
        onSaveInstanceState(outState);
    }

    /** onPause(). */
    public void T() {
        onPause();
    }

    /** onStop(). */
    public void Y() {
        onStop();
    }

    /** onDestroyView(), as one method with it (see Z). */
    public void P() {
        if (runPlain()) {
            onDestroyView();
        }
    }

    /** In a short-name base body: whether the plain-name chain is still to run. */
    private boolean runPlain() {
        boolean run = !reporting || !plainRan;
        plainRan = true;
        return run;
    }

    /** In a plain-name base body: whether the short-name chain is still to run. */
    private boolean runShort() {
        boolean run = reporting && !shortRan;
        shortRan = true;
        return run;
    }

    /** onDestroy(). */
    public void O() {
        onDestroy();
    }

    /** onDetach(). */
    public void Q() {
        onDetach();
    }

    /** onOptionsItemSelected(item). */
    public boolean S(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    /** onPrepareOptionsMenu(menu). */
    public void U(Menu menu) {
        onPrepareOptionsMenu(menu);
    }

    public void onAttach(Context context) {
        // F is set by each base callback but never checked here. AndroidX throws
        // SuperNotCalledException when an override skips the base call.
        F = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        F = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (runShort()) {
            Z(savedInstanceState, view);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        F = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        F = true;
    }

    public void onStart() {
        F = true;
    }

    public void onResume() {
        F = true;
        if (runShort()) {
            V();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        F = true;
    }

    public void onStop() {
        F = true;
    }

    public void onDestroyView() {
        F = true;
        if (runShort()) {
            P();
        }
    }

    public void onDestroy() {
        F = true;
    }

    public void onDetach() {
        F = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (activity != null) {
            activity.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    // ---- the state machine, run by the manager

    void moveTo(int target) {
        while (state < target) {
            switch (state) {
                case INITIALIZING:
                    t = activity.hostCallback();
                    if (childManager != null && childManager.host == null) {
                        childManager.attach(activity);
                    }
                    state = ATTACHED;
                    L(activity);
                    break;
                case ATTACHED:
                    state = CREATED;
                    if (savedState != null && savedState.containsKey(CHILDREN_KEY)) {
                        u().restoreState(savedState.getParcelableArrayList(CHILDREN_KEY, Bundle.class));
                    }
                    M(savedState);
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    if (childManager != null) {
                        childManager.dispatch(CREATED);
                    }
                    break;
                case CREATED:
                    state = VIEW_CREATED;
                    createView();
                    break;
                case VIEW_CREATED:
                    state = STARTED;
                    X();
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (viewLifecycle != null) {
                        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    }
                    onStarted();
                    if (childManager != null) {
                        childManager.dispatch(STARTED);
                    }
                    break;
                default:
                    state = RESUMED;
                    report("V", "onResume", new Class<?>[0], new Class<?>[0], this::V, this::onResume);
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (viewLifecycle != null) {
                        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    }
                    if (childManager != null) {
                        childManager.dispatch(RESUMED);
                    }
                    break;
            }
        }
        while (state > target) {
            switch (state) {
                case RESUMED:
                    if (childManager != null) {
                        childManager.dispatch(STARTED);
                    }
                    if (viewLifecycle != null) {
                        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    T();
                    state = STARTED;
                    break;
                case STARTED:
                    if (childManager != null) {
                        childManager.dispatch(VIEW_CREATED);
                    }
                    if (viewLifecycle != null) {
                        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    }
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    Y();
                    onStopped();
                    state = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    if (childManager != null) {
                        childManager.dispatch(CREATED);
                    }
                    destroyView();
                    state = CREATED;
                    break;
                case CREATED:
                    if (childManager != null) {
                        childManager.dispatch(INITIALIZING);
                        childManager = null;
                    }
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    O();
                    if (viewModelStore != null && (m || activity.isFinishing())) {
                        viewModelStore.clear();
                    }
                    state = ATTACHED;
                    break;
                default:
                    Q();
                    state = INITIALIZING;
                    t = null;
                    activity = null;
                    lifecycle = new LifecycleRegistry(this);
                    break;
            }
        }
    }

    private void createView() {
        if (containerId != 0 && !inDialog) {
            container = manager.findContainer(containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(containerId) + " for fragment " + this);
            }
        }
        viewLifecycle = new ViewLifecycle();
        View view = N(onGetLayoutInflater(savedState), container, savedState);
        if (view == null) {
            viewLifecycle = null;
        } else {
            H = view;
            viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (A) {
                view.setVisibility(View.GONE);
            }
            report("Z", "onViewCreated", new Class<?>[] {Bundle.class, View.class},
                    new Class<?>[] {View.class, Bundle.class}, () -> Z(savedState, view), () -> onViewCreated(view, savedState));
        }
        onActivityCreated(savedState);
        onViewReady();
        if (view != null) {
            a0(savedState);
        }
        if (childManager != null) {
            childManager.dispatch(VIEW_CREATED);
        }
        savedState = null;
    }

    /** Calls a two-name callback by the name that a class nearer this fragment's own class overrides. */
    private void report(String shortName, String plainName, Class<?>[] shortTypes, Class<?>[] plainTypes,
            Runnable shortCall, Runnable plainCall) {
        boolean byShort = true;
        for (Class<?> c = getClass(); c != q.class; c = c.getSuperclass()) {
            if (declares(c, shortName, shortTypes)) break;
            if (declares(c, plainName, plainTypes)) {
                byShort = false;
                break;
            }
        }
        reporting = true;
        shortRan = byShort;
        plainRan = !byShort;
        try {
            (byShort ? shortCall : plainCall).run();
        } finally {
            reporting = false;
        }
    }

    private static boolean declares(Class<?> c, String name, Class<?>... parameterTypes) {
        try {
            c.getDeclaredMethod(name, parameterTypes);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void destroyView() {
        if (H != null) {
            viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        report("P", "onDestroyView", new Class<?>[0], new Class<?>[0], this::P, this::onDestroyView);
        if (H != null && container != null && H.getParent() == container) {
            container.removeView(H);
        }
        onViewGone();
        H = null;
        viewLifecycle = null;
        container = null;
    }

    // ---- saved state, for a host that is made again

    static final String CHILDREN_KEY = "android:support:fragments";

    /** What brings the fragment back in a new host: its class, place, arguments and own state. */
    Bundle saveState() {
        Bundle out = new Bundle();
        out.putString("class", getClass().getName());
        out.putString("tag", y);
        out.putInt("id", containerId);
        out.putBundle("args", g_2);
        out.putBoolean("hidden", A);
        Bundle own = new Bundle();
        W(own);
        if (childManager != null) {
            own.putParcelableArrayList(CHILDREN_KEY, childManager.saveState());
        }
        out.putBundle("state", own);
        return out;
    }

    /** A new instance from saveState's bundle, or null when its class has no public no-arg constructor. */
    static q restore(Bundle in) {
        try {
            q f = (q) Class.forName(in.getString("class")).getConstructor().newInstance();
            f.y = in.getString("tag");
            f.containerId = in.getInt("id");
            f.g_2 = in.getBundle("args");
            f.A = in.getBoolean("hidden");
            f.savedState = in.getBundle("state");
            return f;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Any failure gives null, and the manager then skips the fragment. AndroidX instead
            // throws Fragment.InstantiationException when it cannot make the class.
            return null;
        }
    }

    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(activity);
    }

    // Hooks for DialogFragment.
    void onViewReady() {
    }

    void onStarted() {
    }

    void onStopped() {
    }

    void onViewGone() {
    }

    void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!A && D) {
            onCreateOptionsMenu(menu, inflater);
        }
        if (childManager != null) {
            childManager.dispatchCreateOptionsMenu(menu, inflater);
        }
    }

    void dispatchPrepareOptionsMenu(Menu menu) {
        if (!A && D) {
            U(menu);
        }
        if (childManager != null) {
            childManager.dispatchPrepareOptionsMenu(menu);
        }
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        if (!A && D && S(item)) {
            return true;
        }
        return childManager != null && childManager.dispatchOptionsItemSelected(item);
    }

    private final class ViewLifecycle implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (y != null ? " tag=" + y : "") + "}";
    }
}
