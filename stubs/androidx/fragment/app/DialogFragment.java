// Stand-in for androidx.fragment.app.DialogFragment (Fragment 1.6); p_2 is its obfuscated name.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A fragment shown as a dialog: p0() (onCreateDialog) makes the dialog, the fragment's view
 * becomes its content, it shows while the fragment is started and closing it removes the fragment.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {
    /** The dialog. */
    public Dialog j0_3;
    private int theme;
    private boolean dismissed = true;
    private boolean viewDestroyed;

    public DialogFragment() {
        // Every instance is shown as a dialog here. AndroidX's DialogFragment can instead be
        // embedded as a plain fragment through setShowsDialog(false), which this stub does not
        // have.
        inDialog = true;
    }

    void restored() {
        dismissed = false;
    }

    /** setStyle(STYLE_NORMAL, theme). */
    public void r0(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    public Dialog getDialog() {
        return j0_3;
    }

    public Dialog requireDialog() {
        if (j0_3 == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return j0_3;
    }

    /** requireDialog(). */
    public Dialog q0() {
        return requireDialog();
    }

    /** show(manager, tag). */
    public void t0(FragmentManager manager, String tag) {
        dismissed = false;
        a_2 transaction = new a_2(manager);
        transaction.add(this, tag);
        // This commit allows state loss, so showing after the host has saved its state does not
        // throw here. AndroidX's show uses commit() and throws in that case.
        transaction.g();
    }

    public void show(FragmentManager manager, String tag) {
        t0(manager, tag);
    }

    public void dismiss() {
        dismissInternal();
    }

    private void dismissInternal() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (j0_3 != null) {
            j0_3.setOnDismissListener(null);
            j0_3.dismiss();
        }
        if (manager != null) {
            new a_2(manager).k(this).g();
        }
    }

    /** onCreateDialog(). */
    public Dialog p0() {
        return onCreateDialog(savedState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(e0(), theme);
    }

    @Override
    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        j0_3 = p0();
        return LayoutInflater.from(j0_3 != null ? j0_3.getContext() : activity);
    }

    @Override
    void onViewReady() {
        if (j0_3 == null) {
            return;
        }
        viewDestroyed = false;
        View view = H;
        if (view != null && view.getParent() == null) {
            j0_3.setContentView(view);
        }
        j0_3.setOwnerActivity(activity);
        j0_3.setOnCancelListener(this);
        j0_3.setOnDismissListener(this);
    }

    @Override
    void onStarted() {
        if (j0_3 != null) {
            viewDestroyed = false;
            j0_3.show();
        }
    }

    @Override
    void onStopped() {
        if (j0_3 != null) {
            j0_3.hide();
        }
    }

    @Override
    void onViewGone() {
        if (j0_3 != null) {
            viewDestroyed = true;
            j0_3.setOnDismissListener(null);
            j0_3.dismiss();
            j0_3 = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            dismissInternal();
        }
    }
}
