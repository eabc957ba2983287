// Stand-in for androidx.appcompat.widget.SearchView (AppCompat 1.6).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform search view. Its listener types extend the platform ones, so the platform setters
 * take them; m_2 and n_2 are the obfuscated forms, whose a and b the platform callbacks run.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
    }

    public interface OnSuggestionListener extends android.widget.SearchView.OnSuggestionListener {
    }

    /** OnQueryTextListener under its obfuscated name: a on each change, b on submit. */
    public interface m_2 extends android.widget.SearchView.OnQueryTextListener {
        void a(String newText);

        void b(String query);

        @Override
        default boolean onQueryTextChange(String newText) {
            a(newText);
            return false;
        }

        @Override
        default boolean onQueryTextSubmit(String query) {
            b(query);
            // This is always true, so the platform view treats every submit as handled: it sends
            // no search intent and leaves the keyboard up.
            return true;
        }
    }

    /** OnSuggestionListener under its obfuscated name: a on select, b on click. */
    public interface n_2 extends android.widget.SearchView.OnSuggestionListener {
        void a(int position);

        void b(int position);

        @Override
        default boolean onSuggestionSelect(int position) {
            a(position);
            return true;
        }

        @Override
        default boolean onSuggestionClick(int position) {
            b(position);
            return true;
        }
    }
}
