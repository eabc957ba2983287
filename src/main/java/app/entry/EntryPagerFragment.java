/*
 * Hosts a ViewPager2 that pages through EntryDetailFragment instances, one per entry id.
 * onCreateView restores the entry, category and feed ids from saved state or from the launching
 * intent's "i_bundle" extra, creates the adapter and registers pageChangeCallback. Z then copies
 * the category and feed values into a Bundle and starts an EntryIdsLoader on a single-thread
 * executor to fetch the id list. On each page change the callback stores that page's entry id and
 * reports the position and count to pageHelper, and W saves the four values that onCreateView
 * reads back.
 */
package app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.z0_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;

import app.data.DataProvider;
import app.dispatch2.DispatchCallback;
import config.RemoteConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EntryPagerFragment extends Fragment {
	
	public final static int DEFAULT_INDEX = 0;
	public ViewPager2 viewPager;
	/**
	 * Its entryIds array starts null, so the pager has zero pages until entryIds is set.
	 */
	public EntryPagerAdapter pagerAdapter;
	
	public int entryId, catId, feedId;
	
	public DispatchCallback pageHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.viewpager, container, false);

        /**
         * Retrieve the entry, category and feed ids
         */
        if( savedInstanceState != null )
        {
            entryId = savedInstanceState.getInt( "entry_id", -1 );
            catId = savedInstanceState.getInt( "cat_id", -1 );
            feedId = savedInstanceState.getInt( "feed_id", -1 );
            isCategory = savedInstanceState.getBoolean( "is_category" );
        }
        else
        {
            //noinspection ConstantConditions
            final Intent intent = c0().getIntent();
            if( intent != null && intent.getExtras() != null )
            {
                final Bundle bundle = intent.getBundleExtra( "i_bundle" );
                if( bundle != null )
                {
                    // Unlike the saved-state path, which defaults to -1, a missing key here yields
                    // 0. A feed_id of 0 with is_category false makes EntryIdsLoader load all entry
                    // ids, because it filters by feed only above 0.
                    entryId = bundle.getInt( "entry_id" );
                    catId = bundle.getInt( "cat_id" );
                    feedId = bundle.getInt( "feed_id" );
                    isCategory = bundle.getBoolean( "is_category" );
                }
            }
        }

        pagerAdapter = new EntryPagerAdapter( this );

		/**
		 * Configure the view pager.
		 */
		viewPager = view.findViewById( R.id.viewPager2 );

		// Only when the remote flag is true is one page kept on each side of the current one;
		// otherwise the pager's default applies.
		if( RemoteConfig.getInstance().getBoolean( "is_allow_vp_offscreen_page_limit" ) ) {
			viewPager.setOffscreenPageLimit( 1 );
		}

		viewPager.c.a.add( pageChangeCallback );

        pageHelper = new DispatchCallback( this, 8 );
		return view;
	}

	/**
	 * Tracks the entry shown on the selected page.
	 */
	public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

		@Override
		public final void c(int position) {

			final EntryPagerAdapter adapter = pagerAdapter;
			if( adapter == null ) {
				return;
			}

			final int[] entryIds = adapter.entryIds;
			// Page events that arrive before the ids are loaded, or with an empty id list, leave
			// entryId unchanged.
			if( entryIds == null || entryIds.length <= 0 ) {
				return;
			}

			entryId = entryIds[ position ];
            // For example, selecting position 2 of 10 ids sets entryId to entryIds[2] and calls
            // updatePage(2, 10).
            pageHelper.updatePage( position, entryIds.length );
		}
	};

    /**
     * Starts loading the entry ids in the background.
     *
     * @param savedInstanceState The savedInstanceState object.
     * @param view The root view.
     */
    @Override
	public void Z( Bundle savedInstanceState, View view )
    {
        // The loader gets a copy of the values as they are now, so later changes to these fields
        // do not reach a running load.
        final Bundle args = new Bundle();
        args.putInt( "cat_id", catId );
        args.putInt( "feed_id", feedId );
        args.putBoolean( "is_category", isCategory );

        final EntryIdsLoader loader = new EntryIdsLoader( this, args );

        try {
            // The loader holds the fragment weakly; a null result means it has already been
            // collected, and nothing is started.
            final EntryPagerFragment self = loader.fragmentRef.get();
            if( self != null && self.G() ) {
                final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
                final Executor poolExecutor = Executors.newFixedThreadPool( 3 );
                final Handler handler = new Handler( Looper.getMainLooper() );
                // The z0_2 task receives the loader, the code 16 and the fragment. Calling
                // shutdown right after lets that one task run to completion and then lets the
                // executor's thread end.
                singleExecutor.execute( new z0_2(loader,16,self) );
                singleExecutor.shutdown();
            }
        }
        catch( Exception ignored ) { }
	}
	
	@Override
	public void P() {
		final ViewPager2 toolbarViewPager = viewPager;
		if( toolbarViewPager != null) {
			toolbarViewPager.c.a.remove( pageChangeCallback );
		}
		
		F = true;
	}

	@Override
    public void W( Bundle outState ) {
        outState.putInt( "entry_id", entryId );
        outState.putInt( "cat_id", catId );
        outState.putInt( "feed_id", feedId );
        outState.putBoolean( "is_category", isCategory );
    }

	public boolean isCategory;

	/**
	 * ViewPager adapter
	 */
	public static final class EntryPagerAdapter extends FragmentStateAdapter {
		
		public int[] entryIds;
		
		public EntryPagerAdapter( Fragment fragment ) {
			super( fragment );
		}
		
		@Override
		public int getItemCount() {
			return entryIds == null ? 0 : entryIds.length;
		}
		
		@Override
		public Fragment createFragment( int i ) {
			final int[] ids = entryIds;
			if( ids == null || ids.length <= 0 ) {
				// With no ids, a detail fragment is returned without any entry_id argument.
				return new EntryDetailFragment();
			}
			
			final int id = ids[ i ];
			final Fragment fragment = new EntryDetailFragment();
			
			final Bundle bundle = new Bundle();
			bundle.putInt( "entry_id", id );
			fragment.i0( bundle );
			return fragment;
		}
	}

    public static final class EntryIdsLoader {

        public final Bundle args;
        public final WeakReference<EntryPagerFragment> fragmentRef;

        public EntryIdsLoader(EntryPagerFragment fragment, Bundle args)
        {
            this.fragmentRef = new WeakReference<>( fragment );
            this.args = args;
        }

        /**
         * Returns the entry ids for the category when is_category is set, otherwise for the feed
         * when feed_id is above 0, otherwise all entry ids, so the category branch wins even when
         * a feed id is present. Null is returned when the fragment is gone, when its G() check
         * fails or when any exception occurs.
         */
        public final int[] loadEntryIds()
        {
            final Bundle arguments = args;
            try {
                final EntryPagerFragment self = fragmentRef.get();
                if( self == null || !self.G() ) {
                    return null;
                }

                final DataProvider dataProvider = ( ( MyApplication ) self.c0().getApplicationContext() ).getDataProvider();
                final int feedId = arguments.getInt( "feed_id", -1 );

                int[] entries = null;
                if( arguments.getBoolean( "is_category" ) ) {
                    final int categoryId = arguments.getInt( "cat_id", -1 );
                    entries = ( ( AppDatabase ) dataProvider.database ).entryDao().getEntryIdsByCategory( categoryId );
                }
                else if( feedId > 0 ) {
                    entries = ( ( AppDatabase ) dataProvider.database ).entryDao().getEntryIdsByFeed( feedId );
                }
                else {
                    entries = ( ( AppDatabase ) dataProvider.database ).entryDao().getAllEntryIds();
                }

                return entries;
            }
            catch( Exception ignored ) {
            }

            return null;
        }
    }
}
