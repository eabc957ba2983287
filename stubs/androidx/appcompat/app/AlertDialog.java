// Stand-in for androidx.appcompat.app.AlertDialog (AppCompat 1.6); f_2 is its obfuscated name.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** A platform alert dialog that its builder fills; single-choice items show as a checked list. */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /** The parameters, under their real name. */
        public final AlertController.b_2 P;
        /** The parameters, under their obfuscated name. */
        public final AlertController.b_2 a;
        private final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            P = new AlertController.b_2(context);
            a = P;
            theme = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            P.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(P.a.getText(titleId));
        }

        public Builder setCustomTitle(View view) {
            P.e = view;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.f = message;
            return this;
        }

        public Builder setView(View view) {
            P.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.i = text;
            P.j = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(P.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.k = text;
            P.l = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(P.a.getText(textId), listener);
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            P.items = items;
            P.checkedItem = checkedItem;
            P.itemListener = listener;
            return this;
        }

        public f_2 create() {
            f_2 dialog = new f_2(P.a, theme);
            View customTitle = P.e != null ? P.e : P.mCustomTitleView;
            if (customTitle != null) {
                dialog.setCustomTitle(customTitle);
            } else if (P.title != null) {
                dialog.setTitle(P.title);
            }
            if (P.f != null) {
                dialog.setMessage(P.f);
            }
            // When items are set, a view from setView is dropped and the rows use the platform's
            // single-choice layout; the library shows the list and the custom view together, in
            // its own themed rows.
            if (P.items != null) {
                ListView list = new ListView(P.a);
                list.setAdapter(new ArrayAdapter<>(P.a,
                        android.R.layout.simple_list_item_single_choice, P.items));
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (P.checkedItem >= 0) {
                    list.setItemChecked(P.checkedItem, true);
                }
                DialogInterface.OnClickListener listener = P.itemListener;
                list.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> {
                    if (listener != null) {
                        listener.onClick(dialog, position);
                    }
                });
                dialog.setView(list);
            } else if (P.view != null) {
                dialog.setView(P.view);
            }
            if (P.i != null) {
                dialog.setButton(BUTTON_POSITIVE, P.i, P.j);
            }
            if (P.k != null) {
                dialog.setButton(BUTTON_NEGATIVE, P.k, P.l);
            }
            dialog.setCancelable(P.m);
            if (P.m) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
