/*
 * Bundles many one-method callbacks into a single class, and the `type` chosen at construction
 * decides which behaviour `apply` and `createConfig` run. Through `apply`, work-spec rows become
 * `FeedItem` lists, a lock failure is rethrown as a timeout, and cursor blobs are joined into one
 * byte array. `createConfig` rebuilds settings, retry or content objects from a `Bundle`, with the
 * bundle's own values overriding defaults. The other methods ignore `type` and forward to a
 * library call, return a fixed value or do nothing.
 */
package app.bridge;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.JsonReader;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.libraries.LibraryVersionComponents;
import app.support.BundleLists;
import app.support.Consumer;
import app.support.ListenerSet;
import app.work.FeedItem;
import builtin.DefaultModule;
import collections.CollectionUtils;
import columns.LongColumn;
import components.ComponentRegistry;
import events.LogEvent;
import events.LogTask;
import json.JsonParser;
import locking.LockTimeoutException;
import logging.Logger;
import modules.ModuleRegistrar;
import modules.ModuleSource;
import preconditions.Checks;
import storage.LockManager;
import tasks.Completion;
import workdb.WorkSpec;

/**
 * Callers pass an instance wherever one of these interfaces is expected, so the same object can
 * serve as parceler, function, predicate or listener.
 */
public final class HomeFragment implements BundleConvertible.Parceler, ListenerSet.Event, Consumer, ModuleSource,
        LockManager.LockCallback, LibraryVersionComponents.ContextVersionProvider, ComponentRegistry,
        JsonParser.JsonParserDelegate, OnFailureListener, Function, Predicate {

    // Selects which of the shared callbacks' behaviours this instance runs.
    public final int type;

    /**
     * The argument must be a `Completion.Completer`; any other object fails the cast before its
     * callback runs.
     */
    @Override
    public final void accept(Object obj) {
        ((Completion.Completer) obj).callback.run();
    }

    @Override
    public final Object apply(Object obj) {
        // A `type` without its own case falls through to the default, which requires a
        // `DisplayMetrics` argument.
        switch (type) {
            case 7:
                {
                    List list = (List) obj;
                    String workSpecId = WorkSpec.workSpecId;
                    ArrayList items;
                    // A null list gives a null result, not an empty list, so callers must handle
                    // null.
                    if (list != null) {
                        Iterable rows = list;
                        // The capacity is taken from `CollectionUtils.sizeOrDefault`, so the rows
                        // need not report their size.
                        items = new ArrayList<>(CollectionUtils.sizeOrDefault(rows));
                        for (WorkSpec.WorkSpecRow workSpecRow : (Iterable<WorkSpec.WorkSpecRow>) rows) {
                            List<androidx.work.b_2> progressValues = workSpecRow.progressValues;
                            // Only the first progress value is kept, and a row with none gets
                            // `b_2.c`.
                            androidx.work.b_2 progress = !progressValues.isEmpty() ? progressValues.get(0)
                                    : androidx.work.b_2.c;
                            // `UUID.fromString` throws `IllegalArgumentException` if a row id is
                            // not in UUID form, which aborts the whole mapping.
                            items.add(new FeedItem(UUID.fromString(workSpecRow.id), workSpecRow.state,
                                    workSpecRow.output, workSpecRow.tags, progress, workSpecRow.runAttemptCount,
                                    workSpecRow.generation));
                        }
                    } else {
                        items = null;
                    }
                    return items;
                }
            case 8:
                {
                    Throwable cause = (Throwable) obj;
                    Logger logger = LockManager.logger;
                    // For type 8 `apply` always throws, and the original throwable stays attached
                    // as the cause.
                    throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
                }
            case 9:
                {
                    Cursor cursor = (Cursor) obj;
                    Logger logger = LockManager.logger;
                    ArrayList blobs = new ArrayList<>();
                    int totalLength = 0;
                    // The first pass collects the first-column blob of every row and sums their
                    // lengths, so the result is allocated once. For example, blobs of 3 and 5
                    // bytes give an 8-byte array with the second blob copied at offset 3.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        blobs.add(blob);
                        totalLength += blob.length;
                    }
                    // An empty cursor leaves `totalLength` at 0 and yields a zero-length array.
                    byte[] bArr = new byte[totalLength];
                    int offset = 0;
                    for (int i = 0; i < blobs.size(); i++) {
                        byte[] chunk = (byte[]) blobs.get(i);
                        System.arraycopy(chunk, 0, bArr, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return bArr;
                }
            case 14:
                return Report.b((Param) obj);
            default:
                return UIUtils.a((DisplayMetrics) obj);
        }
    }

    @Override
    public final String getVersion(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // `getInstallerPackageName` returns null when no installer is recorded, and the empty
        // string stands in for that case.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public final BundleConvertible createConfig(Bundle bundle) {
        switch (type) {
            case 1:
                {
                    RewardedAdFragment.SettingsConfig.SettingsConfigBuilder settingsConfigBuilder = new RewardedAdFragment.SettingsConfig.SettingsConfigBuilder();
                    RewardedAdFragment.SettingsConfig settingsConfig = RewardedAdFragment.SettingsConfig.DEFAULTS;
                    long defaultTimeoutMillis = settingsConfig.timeoutMillis;
                    // Each field falls back to the value in `DEFAULTS`, so a bundle that lacks a
                    // key keeps the default for it.
                    long timeoutMillis = bundle.getLong(RewardedAdFragment.SettingsConfig.TIMEOUT_KEY, defaultTimeoutMillis);
                    // A negative timeout fails the check.
                    Checks.check(timeoutMillis >= 0L);
                    settingsConfigBuilder.timeoutMillis = timeoutMillis;
                    long defaultMaxAgeMillis = settingsConfig.maxAgeMillis;
                    long maxAgeMillis = bundle.getLong(RewardedAdFragment.SettingsConfig.MAX_AGE_KEY, defaultMaxAgeMillis);
                    // `Long.MIN_VALUE` is accepted as a special value alongside non-negative ages,
                    // while other negatives such as -1 fail.
                    Checks.check(maxAgeMillis == Long.MIN_VALUE || maxAgeMillis >= 0L);
                    settingsConfigBuilder.maxAgeMillis = maxAgeMillis;
                    boolean enabled = settingsConfig.enabled;
                    settingsConfigBuilder.enabled = bundle.getBoolean(RewardedAdFragment.SettingsConfig.ENABLED_KEY, enabled);
                    boolean verbose = settingsConfig.verbose;
                    settingsConfigBuilder.verbose = bundle.getBoolean(RewardedAdFragment.SettingsConfig.VERBOSE_KEY, verbose);
                    boolean cacheEnabled = settingsConfig.cacheEnabled;
                    settingsConfigBuilder.cacheEnabled = bundle.getBoolean(RewardedAdFragment.SettingsConfig.CACHE_KEY, cacheEnabled);
                    return new RewardedAdFragment.ParsedConfig(settingsConfigBuilder);
                }
            case 2:
                {
                    String maxAttemptsKey = RetryPolicy.MAX_ATTEMPTS_KEY;
                    // The bundle must carry type 2 under `TYPE_KEY`, and a missing type reads as
                    // -1 and fails. The attempt count defaults to 5.
                    Checks.check(bundle.getInt(BundleKeys.TYPE_KEY, -1) == 2);
                    int maxAttempts = bundle.getInt(RetryPolicy.MAX_ATTEMPTS_KEY, 5);
                    float backoff = bundle.getFloat(RetryPolicy.BACKOFF_KEY, -1.0f);
                    // -1.0f marks the backoff as absent, so a missing key or an explicitly stored
                    // -1.0f both choose the one-argument constructor.
                    return backoff == -1.0f ? new RetryPolicy(maxAttempts) : new RetryPolicy(maxAttempts, backoff);
                }
            default:
                {
                    ArrayList parcelables = bundle.getParcelableArrayList(ContentBundle.PARCELABLES_KEY);
                    // A bundle without the parcelable list yields `h0_2.e` instead of null.
                    com.google.common.collect.h0_2 entries = parcelables == null ? com.google.common.collect.h0_2.e
                            : BundleLists.fromBundles(ContentBundle.Entry.PARCELER, parcelables);
                    return new ContentBundle(entries);
                }
        }
    }

    /**
     * Each call builds a new one-element array holding a fresh `DefaultModule`.
     */
    public final ModuleRegistrar[] createModules() {
        return new ModuleRegistrar[]{new DefaultModule()};
    }

    @Override
    public final void invoke(Object obj) {
        EventSource.Logger logger = (EventSource.Logger) obj;
        int code = LogTask.code;
        LongColumn column = new LongColumn(1);
        // Sends the same fixed `LogEvent` every time, whatever `type` is.
        logger.onEvent(new LogEvent(2, column, 1003));
    }

    public HomeFragment(int type) {
        this.type = type;
    }

    @Override
    public final List listComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public final Object parseJson(JsonReader reader) {
        return JsonParser.parse(reader);
    }

    @Override
    public final ModuleRegistrar[] getModules(Uri uri, Map map) {
        // The `uri` and `map` arguments are ignored, and the result is the same module set as
        // `createModules`.
        return createModules();
    }

    /**
     * Failures reported here are dropped with no logging or rethrow.
     */
    @Override
    public final void onFailure(Exception exc) {}

    @Override
    public final boolean test(Object obj) {
        // The argument must be an `AdMarkup`, and the result is whatever `UbCommonInterface.c`
        // returns for it.
        return UbCommonInterface.c((AdMarkup) obj);
    }
}
