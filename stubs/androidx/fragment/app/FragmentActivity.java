// Stand-in for androidx.fragment.app.FragmentActivity (Fragment 1.6).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

/** An activity whose fragment manager moves its fragments with the activity's own state. */
public class FragmentActivity extends ComponentActivity {
    private final g0_2 fragments = new g0_2(null);
    private final FragmentHostCallback hostCallback = new FragmentHostCallback(this);
    private final HashMap<Integer, q> resultTargets = new HashMap<>();

    public FragmentActivity() {
        fragments.attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragments.restoreState(savedInstanceState.getParcelableArrayList(q.CHILDREN_KEY, Bundle.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(q.CHILDREN_KEY, fragments.saveState());
    }

    /** getSupportFragmentManager(). */
    public g0_2 H() {
        return fragments;
    }

    public g0_2 getSupportFragmentManager() {
        return fragments;
    }

    FragmentHostCallback hostCallback() {
        return hostCallback;
    }

    @Override
    protected void onHostCreated() {
        fragments.dispatch(q.CREATED);
    }

    @Override
    protected void onHostStarted() {
        fragments.dispatch(q.VIEW_CREATED);
        fragments.dispatch(q.STARTED);
    }

    @Override
    protected void onHostResumed() {
        fragments.dispatch(q.RESUMED);
    }

    @Override
    protected void onHostPaused() {
        fragments.dispatch(q.STARTED);
    }

    @Override
    protected void onHostStopped() {
        fragments.dispatch(q.VIEW_CREATED);
    }

    @Override
    protected void onHostDestroyed() {
        fragments.dispatch(q.INITIALIZING);
    }

    /**
     * Keeps the fragment under its raw request code and starts the activity itself, while the
     * Fragment library sends fragment requests through the fragment manager's activity result
     * registry.
     */
    void startActivityFromFragment(q fragment, Intent intent, int requestCode) {
        if (requestCode != -1) {
            resultTargets.put(requestCode, fragment);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        q target = resultTargets.remove(requestCode);
        if (target != null) {
            target.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onCreateHostMenu(Menu menu) {
        fragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    protected void onPrepareHostMenu(Menu menu) {
        fragments.dispatchPrepareOptionsMenu(menu);
    }

    @Override
    protected boolean onHostMenuItemSelected(MenuItem item) {
        return fragments.dispatchOptionsItemSelected(item);
    }
}
