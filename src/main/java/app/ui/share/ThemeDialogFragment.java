/*
 * Shows a dialog for picking the app theme as a grid of round color swatches. p0 builds an
 * auto-fitting GridView, fills it through ThemeAdapter and wraps it in an AlertDialog titled from
 * title_theme, with taps going to ThemeItemClickListener. The adapter and the click listener both
 * map a grid position to a theme through p_2._values()[position], so a tapped swatch matches the
 * theme stored for it. The swatch whose p_2.w string equals the stored theme preference shows a
 * visible icon.
 */
package app.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.p_2;

import com.valtatec.app.R;

import compat.ResourceCompat;
import compat.ResourceCompat.ColorResolver;

import ads.AppPreferences;
import ads.AppUtils;

public class ThemeDialogFragment extends p_2 {
    public static final int NO_OP_CODE;

    static {
        NO_OP_CODE = 0;
    }

    @Override
    public final Dialog p0() {
        // Sizes are converted from dp with AppUtils.dpToPx, so the spacing of 16, column width of
        // 56 and padding of 22 keep the same physical size across screen densities.
        GridView grid = new GridView(e0());
        grid.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        grid.setHorizontalSpacing(AppUtils.dpToPx(e0(), 16f));
        grid.setVerticalSpacing(AppUtils.dpToPx(e0(), 16f));
        grid.setColumnWidth(AppUtils.dpToPx(e0(), 56f));
        int padding = AppUtils.dpToPx(e0(), 22f);
        grid.setPadding(padding, padding, padding, padding);
        // With clipping off, swatches can draw into the 22 dp padding while scrolling instead of
        // being cut at its edge.
        grid.setClipToPadding(false);
        grid.setSelector(android.R.color.transparent);
        grid.setGravity(Gravity.CENTER);
        // A value of -1 is GridView.AUTO_FIT, so the column count follows the grid width, the 56
        // dp column width and the spacing; the -1 values in the layout params above are
        // MATCH_PARENT.
        grid.setNumColumns(-1);
        grid.setAdapter(new ThemeAdapter(e0()));
        grid.setOnItemClickListener(new ThemeItemClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(e0());
        builder.setView(grid);
        builder.setTitle(B(R.string.title_theme));
        return builder.create();
    }

    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);
    }

    /**
     * One entry per element of p_2._values(); getItem returns null, so callers work from the
     * position instead.
     */
    public static final class ThemeAdapter extends BaseAdapter {
        public final Context context;
        public final LayoutInflater inflater;

        public ThemeAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The theme is looked up on every call, recycled view or not, so a reused view always
            // reflects its new position.
            int _theme = androidx.activity.p_2._values()[position];
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; the holder kept as the view
            // tag saves the findViewById calls on reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_theme_dialog, parent, false);
                holder = new ViewHolder();
                holder.themeView = convertView.findViewById(R.id.theme);
                holder.iconView = convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new oval is made per call, so recycled views never share a drawable whose paint
            // color gets changed.
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            ImageView imageView = holder.iconView;
            Context context = this.context;
            if (imageView != null) {
                // Mark the currently selected theme.
                if (AppPreferences.getThemeApp(context).equals(androidx.activity.p_2.w(_theme))) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    if (AppUtils.isLightTheme(context)) {
                        imageView = holder.iconView;
                        Object obj = ResourceCompat.lock;
                        imageView.setColorFilter(ColorResolver.getColor(context, R.color.grey_deepen));
                    } else {
                        imageView = holder.iconView;
                        Object obj2 = ResourceCompat.lock;
                        imageView.setColorFilter(ColorResolver.getColor(context, android.R.color.white));
                    }
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }
            View view = holder.themeView;
            if (view != null) {
                // The value from p_2.i(_theme) is resolved through ColorResolver; themes named
                // LIGHT and BLACK then replace it with grey_100 and grey_850.
                int _color = androidx.activity.p_2.i(_theme);
                Object obj3 = ResourceCompat.lock;
                _color = ColorResolver.getColor(context, _color);
                if ("LIGHT".equals(androidx.activity.p_2.w(_theme))) {
                    _color = ColorResolver.getColor(context, R.color.grey_100);
                }
                if ("BLACK".equals(androidx.activity.p_2.w(_theme))) {
                    _color = ColorResolver.getColor(context, R.color.grey_850);
                }
                shape.getPaint().setColor(_color);
                holder.themeView.setBackground(shape);
            }
            return convertView;
        }

        @Override
        public final int getCount() {
            return androidx.activity.p_2._values().length;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }

    public static final class ViewHolder {
        public View themeView;
        public ImageView iconView;
    }
}
