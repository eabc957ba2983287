/*
 * Runs one of two jobs for an EntryDetailFragment, picked by kind. Kind 0 looks up the fragment's
 * current entry through the application's DataProvider and passes it to deleteAll and then
 * updateAll, swallowing any exception. Any other kind asks the hosting activity to rebuild its
 * options menu.
 */
package app.entry;

import androidx.fragment.app.FragmentActivity;

import com.valtatec.app.MyApplication;

import app.data.DataProvider;

import java.util.Collections;
import java.util.List;

/**
 * Background and UI tasks for EntryDetailFragment, selected by kind.
 */
public final class DetailFragmentTask implements Runnable
{

    public final EntryDetailFragment fragment;
    public final int kind;

    public DetailFragmentTask( EntryDetailFragment fragment , int kind )
    {
        this.fragment = fragment;
        this.kind = kind;
    }


    @Override
    public void run()
    {
        switch( kind )
        {
            // Passes the current entry to the data provider.
            case 0:

                try
                {
                    final DataProvider dataProvider = ( ( MyApplication ) fragment.c0().getApplicationContext() ).getDataProvider();
                    // entryId is read when run() executes, not when the task is built, so a change
                    // made on the fragment in between is picked up.
                    final List list = Collections.singletonList( dataProvider.getValueById( fragment.entryId ) );
                    dataProvider.deleteAll( list );
                    dataProvider.updateAll( list );
                }
                catch( Exception ignored ){ }
                break;

            default:

                // Refresh the options menu.
                final FragmentActivity activity = fragment.c0();
                activity.invalidateOptionsMenu();
                break;
        }
    }
}
