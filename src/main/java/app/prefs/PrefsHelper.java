/*
 * Stores and reads int values in a private SharedPreferences file, whose name and Context are held
 * by the inner PrefsStore created in the constructor. Each call fetches the preferences object
 * anew from the stored Context, and the two key fields give callers fixed key strings to pass in.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    public final String firstRunKey = "isFirst";

    public final String checkClickKey = "checkClick";

    public final PrefsHelper.PrefsStore store;

    /**
     * Returns defValue when the key has never been written; a null key throws
     * NullPointerException.
     */
    public final int getInt(String key, int defValue) {
        if (key != null) {
            PrefsStore store = this.store;
            return store.context.getSharedPreferences(store.fileName, Context.MODE_PRIVATE).getInt(key, defValue);
        } else {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
    }

    public final void putInt(String key, int value) {
        if (key != null) {
            PrefsStore store = this.store;
            SharedPreferences.Editor edit = store.context.getSharedPreferences(store.fileName, Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            // apply makes the value visible to later getInt calls at once and writes it to disk in
            // the background, without reporting failure.
            edit.apply();
        } else {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
    }

    public PrefsHelper(Context context) {
        if (context != null) {
            this.store = new PrefsHelper.PrefsStore(context);
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    public final class PrefsStore {
        public final String fileName = "JNP_pref";

        public final Context context;

        public PrefsStore(Context context) {
            if (context != null) {
                this.context = context;
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }
    }
}
