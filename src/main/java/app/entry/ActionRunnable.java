/*
 * Runs one of three database jobs on a Runnable, chosen by kind when the object is built. Kinds 0
 * and 1 look up the entry with the given id through the application's DataProvider and pass a
 * one-element list holding it to deleteAll and then updateAll. Kind 0 expects target to be an
 * EntryListFragment and kind 1 an EntryListFragment2. Any other kind treats target as a
 * ModulePostViewModel and deletes the stored posts of the module whose id is id.
 */
package app.entry;

import androidx.fragment.app.Fragment;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import app.data.DataProvider;
import app.feed2.ModulePostViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Runs an entry or post action chosen by kind.
 */
public final class ActionRunnable implements Runnable
{

    /**
     * Entry id for kinds 0 and 1; module id for every other kind.
     */
    public final int id;
    public final Object target;
    public final int kind;

    public ActionRunnable( int id, int kind, Object target )
    {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }


    @Override
    public void run()
    {
        // Exceptions raised inside each try, including a failed cast of the application context to
        // MyApplication, are dropped, so run() returns without signaling failure.
        switch( kind )
        {
            case 0:
            {
                final Fragment fragment = ( EntryListFragment ) target;
                try
                {
                    final DataProvider dataProvider = ( ( MyApplication ) fragment.c0().getApplicationContext() ).getDataProvider();
                    final List list = Collections.singletonList( dataProvider.getValueById( id ) );
                    // Both calls receive the same list object built from a single getValueById
                    // lookup, so the entry is read only once.
                    dataProvider.deleteAll( list );
                    dataProvider.updateAll( list );
                }
                catch( Exception ignored ){ }
                break;
            }

            case 1:
            {
                final Fragment fragment = ( EntryListFragment2 ) target;
                try
                {
                    final DataProvider dataProvider = ( ( MyApplication ) fragment.c0().getApplicationContext() ).getDataProvider();
                    final List list = Collections.singletonList( dataProvider.getValueById( id ) );
                    dataProvider.deleteAll( list );
                    dataProvider.updateAll( list );
                }
                catch( Exception ignored ){ }
                break;
            }

            default:
            {
                // Clears the stored posts of module id before the refresh; failures are swallowed.
                final ModulePostViewModel viewModel = ( ModulePostViewModel ) target;
                try
                {
                    ( ( AppDatabase ) viewModel.appContainer.database ).modulePostsDao().deletePostsByModuleId( id );
                }
                catch( Exception ignored ){ }
            }
        }
    }
}
