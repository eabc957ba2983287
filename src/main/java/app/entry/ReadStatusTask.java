/*
 * Looks up one entry by id through the application's DataProvider and passes it, as a one-element
 * list, to deleteAll only; any exception is dropped.
 */
package app.entry;

import android.content.Context;

import com.valtatec.app.MyApplication;

import app.data.DataProvider;

import java.util.Collections;

/**
 * Passes a single entry to the data provider in the background.
 */
public final class ReadStatusTask implements Runnable
{

    /**
     * Must be the MyApplication instance itself, because it is cast directly rather than through
     * getApplicationContext().
     */
    public final Context context;
    public final int entryId;

    public ReadStatusTask( Context context , int entryId )
    {
        this.context = context;
        this.entryId = entryId;
    }


    @Override
    public void run()
    {
        try
        {
            final DataProvider dataProvider = ( ( MyApplication ) context ).getDataProvider();
            dataProvider.deleteAll( Collections.singletonList( dataProvider.getValueById( entryId ) ) );
        }
        catch( Exception ignored ){ }
    }
}
