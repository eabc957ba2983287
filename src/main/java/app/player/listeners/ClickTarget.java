/*
 * Base for owners of forwarded view clicks; handleClick only calls target.onClick, so target must
 * not be null.
 */
package app.player.listeners;

import android.view.View;

/** A view owner whose clicks the shared click listeners forward (their action 1). */
public abstract class ClickTarget {

    public abstract void onClick(View view);

    public static void handleClick(ClickTarget target, View view) {
        target.onClick(view);
    }
}
