/*
 * Passes target and kind straight to the parent listener's constructor and adds nothing.
 */
package app.ui.clicks;

/** listeners.DescriptionClickListener under the name TelraLixFragment uses (kind 4). */
public final class DescriptionClickListener extends listeners.DescriptionClickListener {
    public DescriptionClickListener(Object target, int kind) {
        super(target, kind);
    }
}
