/*
 * Describes adding a fragment to a container that is not a FragmentContainerView; the message
 * names both objects, and the container is kept in a public field.
 */
package app.tasks;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class NotFragmentContainerException extends FragmentException {
    public final ViewGroup container;

    public NotFragmentContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
        this.container = container;
    }
}
