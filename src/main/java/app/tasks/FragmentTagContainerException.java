/*
 * Describes an attempt to add a fragment through a <fragment> tag into a container; the message
 * names both, and the container is kept in a public field.
 */
package app.tasks;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentTagContainerException extends FragmentException {
    public final ViewGroup container;

    public FragmentTagContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }
}
