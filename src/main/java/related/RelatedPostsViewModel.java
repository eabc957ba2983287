package related;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The MUB related posts view model (app.mub.viewmodel.RelatedPostsViewModel) as
 * androidx.activity.l_2 (kind 26) names it.
 */
public class RelatedPostsViewModel extends app.mub.viewmodel.RelatedPostsViewModel {

    public RelatedPostsViewModel(@NonNull Application application) {
        super(application);
    }
}
