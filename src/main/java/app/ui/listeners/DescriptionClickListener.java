/*
 * Only forwards target and kind to the parent constructor; no behaviour of its own.
 */
package app.ui.listeners;

/** listeners.DescriptionClickListener under the name ArtistFragment uses (kind 6). */
public final class DescriptionClickListener extends listeners.DescriptionClickListener {
    public DescriptionClickListener(Object target, int kind) {
        super(target, kind);
    }
}
