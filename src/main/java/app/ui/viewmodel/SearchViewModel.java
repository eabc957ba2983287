/*
 * Adds nothing to MuvSearchViewModel: the constructor forwards the application, so every field and
 * behaviour is inherited.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import muvmodel.MuvSearchViewModel;

/**
 * The view model of MuvSearchFragment (MuvSearchViewModel under the name the fragment uses).
 */
public class SearchViewModel extends MuvSearchViewModel {

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }
}
