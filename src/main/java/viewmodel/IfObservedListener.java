/*
 * Reacts to the end-of-list callback by asking the view model to load more, passing the view
 * model's current page value. The item at the end is ignored.
 */
package viewmodel;

import muvmodel.MuvSearchViewModel;
import s3.f0_2;

/**
 * Boundary callback of the MUV search list: once the last stored result is shown it asks the
 * view model for the next page.
 */
public class IfObservedListener extends f0_2.a_2<Object> {

    public final MuvSearchViewModel viewModel;

    public IfObservedListener(MuvSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(Object itemAtEnd) {
        viewModel.loadNextPage(viewModel.currentPage);
    }
}
