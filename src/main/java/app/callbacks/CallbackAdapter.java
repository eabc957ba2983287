/*
 * Routes many unrelated callbacks through one small object that holds a target and an int type.
 * Each interface method casts target to the one class it works on, so an instance only works when
 * it is called through the interface that matches its target. Most methods forward to the target:
 * completing a TaskCompletionSource, recording dropped events from cursor rows, or moving an
 * activity window into and out of fullscreen. f is the observer entry point and uses type to pick
 * a fragment. Paged lists go to that fragment's adapter differ, while lists of work statuses drive
 * loading indicators and, for the search fragment, a web search.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.ironsource.a8_2;
import com.ironsource.e8_2;
import com.valtatec.app.model.youtube.YoutubeWebSearch;

import config.RemoteConfig;
import crash.NativeComponent;
import crash.NativeCrashHandler;
import app.entry.EntryGridFragment;
import app.entry.EntryListFragment;
import app.entry.EntryListFragment2;
import adapters.EntryAdapter;
import adapters.EntryAdapter2;
import handler.ResultHandler;
import lock.LockManager;
import app.mav.MavListFragment;
import app.mav.MavStagGridFragment;
import app.mav.SavedMavFragment;
import app.feed3.MediaAdapter;
import app.feed3.PostGridAdapter;
import app.feed3.RemotePostAdapter;
import metrics.DroppedEvent;
import app.mic.TelraLixSearchFragment;
import app.mic.RecentMicFragment;
import app.ui.adapters.TelraLixGridFragmentAdapter;
import app.ui.adapters.TelraLixGridAdapter;
import app.ui.mub.ArtistFragment;
import app.ui.mub.PlaylistFragment;
import app.ui.mub.ToolbarListFragment;
import app.feed.ui.SimplePostAdapter;
import paging.PagedList;
import protocol.ProtocolHandler;
import provider.DeferredProvider;
import provider.Provider;
import app.related.NewReleaseFragment;
import app.related.RelatedMuvFragment;
import app.postgrid.PlaylistAdapter;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.SettingsFragment;
import runner.ActionRunner;
import app.search.YoutubeSearchFragment;
import app.support.ListenerSet;
import app.support.Parceler;
import sync.SyncGuard;
import ads.AppPreferences;
import util.AppUtils;
import video.PlayerController;
import work.WorkStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CallbackAdapter implements ListenerSet.Event, Parceler, SyncGuard.Block, LockManager.LockCallback, DeferredProvider.Listener, Continuation, e8_2, androidx.lifecycle.u_2, PlayerController.FullscreenListener, OnCompleteListener, ProtocolHandler.ProtocolListener {

  /**
   * Each interface method casts this to a different class, so a wrong target only shows up as a
   * ClassCastException when that method runs.
   */
  public final Object target;
  // Selects which observer branch f() runs.
  public final int type;
  
  public CallbackAdapter(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Copies the task's outcome into the TaskCompletionSource held in target. A task that neither
   * succeeded nor carries an exception, such as a cancelled one, leaves the source untouched. The
   * method always returns null, so a continuation chained after it sees a null result.
   */
  @Override
  public final Object then(Task task) {
    TaskCompletionSource source = (TaskCompletionSource) target;
    if (task.isSuccessful()) {
      source.setResult(task.getResult());
    } else if (task.getException() != null) {
      source.setException(task.getException());
    }
    return null;
  }

  /**
   * Entering fullscreen saves the state into the SettingsFragment, sets two window flags and
   * overrides visibility, navigation bar color and orientation. Leaving fullscreen clears the same
   * two flags and restores the saved values. If false arrives before any true, the fields' initial
   * values are restored. AppUtils.applyFullscreen runs after either branch.
   */
  @Override
  public final void setFullscreen(boolean fullscreen) {
    SettingsFragment fragment = (SettingsFragment) target;
    Activity activity = fragment.requireActivity();
    if (fullscreen) {
      // Remember the current window state so it can be restored when leaving fullscreen.
      fragment.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
      fragment.savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
      fragment.savedOrientation = activity.getRequestedOrientation();
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      attributes.flags = attributes.flags | 0x400 | 0x80;
      activity.getWindow().setAttributes(attributes);
      activity.getWindow().getDecorView().setSystemUiVisibility(2054);
      activity.getWindow().setNavigationBarColor(-16777216);
      activity.setRequestedOrientation(10);
    } else {
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      // Clears only the two bits that were set on entry and leaves every other window flag as it
      // was.
      attributes.flags = attributes.flags & ~0x400 & ~0x80;
      activity.getWindow().setAttributes(attributes);
      activity.getWindow().getDecorView().setSystemUiVisibility(fragment.savedSystemUiVisibility);
      activity.getWindow().setNavigationBarColor(fragment.savedNavigationBarColor);
      activity.setRequestedOrientation(fragment.savedOrientation);
    }
    AppUtils.applyFullscreen(activity, fullscreen);
  }

  /**
   * Reads each row as a count from column 0 and a log source from column 1, and records it in the
   * LockManager as a dropped event with reason MESSAGE_TOO_OLD. moveToNext advances from the
   * cursor's current position, so earlier rows are skipped and an empty cursor records nothing.
   */
  @Override
  public final Object apply(Object obj) {
    LockManager manager = (LockManager) target;
    Cursor cursor = (Cursor) obj;
    while (cursor.moveToNext()) {
      int count = cursor.getInt(0);
      String logSource = cursor.getString(1);
      manager.recordDroppedEvent(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource);
    }
    return null;
  }

  /**
   * Unwraps the provider once it is ready and stores the component in the handler's component
   * holder. The debug line is logged only when that tag is loggable at that level.
   */
  @Override
  public final void onNativeComponentReady(Provider provider) {
    NativeCrashHandler handler = (NativeCrashHandler) target;
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    NativeComponent component = (NativeComponent) provider.get();
    handler.component.set(component);
  }

  /**
   * Runs the target's store cleanup and returns null as the block's result.
   */
  @Override
  public final Object execute() {
    ((ActionRunner) target).store.cleanUp();
    return null;
  }

  /**
   * As a ListenerSet event, it calls onSurfaceCreated on each listener the set passes in. target
   * is not read here.
   */
  @Override
  public final void invoke(Object obj) {
    ((AnalyticsListener) obj).onSurfaceCreated();
  }

  @Override
  public final void a(a8_2 event) {
    com.ironsource.sdk.controller.v_2.b((com.ironsource.sdk.controller.v_2) target, event);
  }

  /**
   * Marks the request done in every case, so a failed task still counts as finished.
   * onRequestSucceeded runs only for a successful task.
   */
  @Override
  public final void onComplete(Task task) {
    Context context = (Context) target;
    AppUtils.setRequestDone(context, true);
    if (task.isSuccessful()) {
      AppPreferences.onRequestSucceeded(context);
    }
  }

  /**
   * Here target holds the exception and the argument is the receiver, which is the reverse of the
   * other methods.
   */
  @Override
  public final void accept(Object obj) {
    Exception exception = (Exception) target;
    ((ResultHandler.Listener) obj).onError(exception);
  }

  /**
   * Switches on type. Each case casts target to its own fragment class and casts obj to a
   * PagedList or a List of WorkStatus. Any type without a case, for example 0 through 6 or 11,
   * falls into default, so its target must be a YoutubeSearchFragment.
   */
  @Override
  public final void f(Object obj) {
    switch (type) {
      case 7: {
        EntryListFragment fragment = (EntryListFragment) target;
        PagedList pagedList = (PagedList) obj;
        // A null list is ignored, and so is a fragment whose adapter does not exist yet. A list
        // delivered before the adapter is created is dropped rather than kept for later.
        if (pagedList != null) {
          EntryAdapter adapter = fragment.entryAdapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 8: {
        EntryListFragment2 fragment = (EntryListFragment2) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          EntryAdapter2 adapter = fragment.adapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 9: {
        EntryGridFragment fragment = (EntryGridFragment) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          EntryAdapter adapter = fragment.adapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 10: {
        BaseStreamDetailFragment fragment = (app.ads.rewarded.RelatedPostsFragment) target;
        List list = (List) obj;
        // Only the first WorkStatus is read, and a null or empty list changes nothing.
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
          }
        }
        return;
      }
      case 12: {
        app.mav.RelatedPostsFragment fragment = (app.mav.RelatedPostsFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          WorkStatus status = (WorkStatus) list.get(0);
          boolean finished = status.state.isFinished();
          // A missing is_has_failed key reads as false.
          boolean hasFailed = status.outputData.getBoolean("is_has_failed", false);
          if (!finished) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
            // After a successful run, the delayed runnable is posted only when the adapter exists
            // and is empty. A failure posts it regardless. Example: success with 3 items returns
            // early, while success with 0 items, or any failure, posts it.
            if (!hasFailed) {
              MediaAdapter adapter = fragment.adapter;
              if (adapter == null || adapter.getItemCount() != 0) {
                return;
              }
            }
            // Posted to the main looper with a 500 ms delay, so it runs after this callback
            // returns even when f is already on the main thread.
            new Handler(Looper.getMainLooper())
                .postDelayed(new androidx.activity.b_2(fragment, 20),
                TimeUnit.MILLISECONDS.toMillis(500L));
          }
        }
        return;
      }
      case 13: {
        MavListFragment fragment = (MavListFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            // A fragment without a loading view is skipped.
            View loadingView = fragment.loadMoreBar;
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          } else {
            View loadingView = fragment.loadMoreBar;
            if (loadingView != null) {
              loadingView.setVisibility(View.GONE);
            }
          }
        }
        return;
      }
      case 14: {
        MavStagGridFragment fragment = (MavStagGridFragment) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          PostGridAdapter adapter = fragment.postAdapter;
          if (adapter != null) {
            // This adapter exposes its differ as items, and the call is the same submitList used
            // by the other paged cases.
            adapter.items.submitList(pagedList);
          }
        }
        return;
      }
      case 15: {
        SavedMavFragment fragment = (SavedMavFragment) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          RemotePostAdapter adapter = fragment.adapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 16: {
        RecentMicFragment fragment = (RecentMicFragment) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          TelraLixGridAdapter adapter = fragment.adapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 17: {
        TelraLixSearchFragment fragment = (TelraLixSearchFragment) target;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null) {
          TelraLixGridFragmentAdapter adapter = fragment.adapter;
          if (adapter != null) {
            adapter.differ.submitList(pagedList);
          }
        }
        return;
      }
      case 18: {
        ArtistFragment fragment = (ArtistFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          WorkStatus status = (WorkStatus) list.get(0);
          boolean finished = status.state.isFinished();
          // Uses the same failure and empty-adapter decision as case 12, with a SimplePostAdapter
          // and its own runnable.
          boolean hasFailed = status.outputData.getBoolean("is_has_failed", false);
          if (!finished) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
            if (!hasFailed) {
              SimplePostAdapter adapter = fragment.adapter;
              if (adapter == null || adapter.getItemCount() != 0) {
                return;
              }
            }
            new Handler(Looper.getMainLooper())
                .postDelayed(new androidx.activity.l_2(fragment, 17),
                TimeUnit.MILLISECONDS.toMillis(500L));
          }
        }
        return;
      }
      case 19: {
        // Same decision again, on this package's RelatedPostsFragment.
        app.ui.mub.RelatedPostsFragment fragment = (app.ui.mub.RelatedPostsFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          WorkStatus status = (WorkStatus) list.get(0);
          boolean finished = status.state.isFinished();
          boolean hasFailed = status.outputData.getBoolean("is_has_failed", false);
          if (!finished) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
            if (!hasFailed) {
              SimplePostAdapter adapter = fragment.adapter;
              if (adapter == null || adapter.getItemCount() != 0) {
                return;
              }
            }
            new Handler(Looper.getMainLooper())
                .postDelayed(new androidx.activity.l_2(fragment, 18),
                TimeUnit.MILLISECONDS.toMillis(500L));
          }
        }
        return;
      }
      case 20: {
        ToolbarListFragment fragment = (ToolbarListFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          } else {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.GONE);
            }
          }
        }
        return;
      }
      case 21: {
        PlaylistFragment fragment = (PlaylistFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          } else {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.GONE);
            }
          }
        }
        return;
      }
      case 22: {
        // Same decision again, with a PlaylistAdapter.
        RelatedMuvFragment fragment = (RelatedMuvFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          WorkStatus status = (WorkStatus) list.get(0);
          boolean finished = status.state.isFinished();
          boolean hasFailed = status.outputData.getBoolean("is_has_failed", false);
          if (!finished) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
            if (!hasFailed) {
              PlaylistAdapter adapter = fragment.adapter;
              if (adapter == null || adapter.getItemCount() != 0) {
                return;
              }
            }
            new Handler(Looper.getMainLooper())
                .postDelayed(new androidx.activity.l_2(fragment, 22),
                TimeUnit.MILLISECONDS.toMillis(500L));
          }
        }
        return;
      }
      case 23: {
        // Casts to the related package's RelatedPostsFragment, a different class from the one in
        // case 10, and only toggles loading.
        BaseStreamDetailFragment fragment = (app.related.RelatedPostsFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            fragment.showLoading();
          } else {
            fragment.hideLoading();
          }
        }
        return;
      }
      case 24: {
        NewReleaseFragment fragment = (NewReleaseFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          if (!((WorkStatus) list.get(0)).state.isFinished()) {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          } else {
            View loadingView = fragment.loadingView;
            if (loadingView != null) {
              loadingView.setVisibility(View.GONE);
            }
          }
        }
        return;
      }
      // While the work runs, the progress bar is shown. Once the work finishes, a web search loads
      // if is_search_with_webview is true (the key defaults to false); otherwise the bar is
      // hidden.
      default: {
        YoutubeSearchFragment fragment = (YoutubeSearchFragment) target;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
          WorkStatus status = (WorkStatus) list.get(0);
          boolean finished = status.state.isFinished();
          boolean searchWithWebView = status.outputData.getBoolean("is_search_with_webview", false);
          if (!finished) {
            View loadingView = fragment.progressBar;
            if (loadingView != null) {
              loadingView.setVisibility(View.VISIBLE);
            }
          } else if (searchWithWebView) {
            // Copying the query into a local means the cleaning below never changes the fragment's
            // field.
            String query = fragment.searchQuery;
            try {
              // The search settings are parsed with Gson from the remote config string
              // youtube_search_json.
              String json = RemoteConfig.getInstance().getString("youtube_search_json");
              YoutubeWebSearch search = new Gson().fromJson(json, YoutubeWebSearch.class);
              List<String> replaceChars = search.replaceChars;
              if (replaceChars != null) {
                try {
                  if (!replaceChars.isEmpty()) {
                    // Each non-empty entry is removed everywhere it occurs, in list order.
                    // Example: the query "a-b c" with replaceChars ["-"] becomes "ab c".
                    for (String replaceChar : replaceChars) {
                      if (!TextUtils.isEmpty(replaceChar) && query.contains(replaceChar)) {
                        query = query.replace(replaceChar, "");
                      }
                    }
                  }
                } catch (Exception ignored) {
                  // Keep the query as far as it was cleaned.
                }
              }
              String replaceSpace = search.replaceSpace;
              // Spaces are replaced only when replaceSpace is non-empty. Continuing the example
              // with replaceSpace "+", "ab c" becomes "ab+c".
              String searchTerm = replaceSpace != null && !TextUtils.isEmpty(replaceSpace)
                  ? query.replace(" ", search.replaceSpace) : query;
              // Uri.encode keeps letters, digits and the listed characters and percent-encodes
              // everything else, so "ab+c" stays "ab+c" and an existing % is not encoded twice.
              // The result fills the placeholder in searchUrl.
              String url = String.format(search.searchUrl, Uri.encode(searchTerm, "@=*+-_.,:!?()/~'%"));
              // The config's headers go through the fragment's toQueryMap and are sent with the
              // page request.
              fragment.webView.loadUrl(url, fragment.toQueryMap(search.headers));
            } catch (Exception ignored) {
              // A missing or malformed search config leaves the web view untouched.
            }
          } else {
            View loadingView = fragment.progressBar;
            if (loadingView != null) {
              // INVISIBLE keeps the loading view's layout space, unlike GONE in the other branches.
              loadingView.setVisibility(View.INVISIBLE);
            }
          }
        }
        return;
      }
    }
  }
}
