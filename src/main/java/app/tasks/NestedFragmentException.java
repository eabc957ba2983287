/*
 * Describes nesting a fragment inside a parent fragment's view without the parent's child manager;
 * the message joins the fragment, the parent and the container ID into one sentence.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import text.WorkNameBuilder;

public final class NestedFragmentException extends FragmentException {
    public NestedFragmentException(Fragment fragment, Fragment parentFragment, int containerId) {
        super(fragment, WorkNameBuilder.build(new StringBuilder("Attempting to nest fragment ").append(fragment).append(" within the view of parent fragment ").append(parentFragment).append(" via container with ID "), containerId, " without using parent's childFragmentManager"));
    }
}
