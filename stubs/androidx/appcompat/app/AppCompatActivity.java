// Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat 1.6).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.v_2;

public class AppCompatActivity extends v_2 {
    private a_2 actionBar;

    /** getSupportActionBar(). */
    public a_2 K() {
        if (actionBar == null) {
            actionBar = new a_2(this, null);
        }
        return actionBar;
    }

    public a_2 getSupportActionBar() {
        return K();
    }

    /** setSupportActionBar(toolbar). */
    public void L(Toolbar toolbar) {
        actionBar = toolbar == null ? null : new a_2(this, toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        L(toolbar);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (actionBar != null && actionBar.toolbar != null) {
            actionBar.setTitle(title);
        }
    }
}
