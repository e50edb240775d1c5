// Plain stand-in for the JPush SDK (cn.jpush.android.api): keeps the alias and tags of this
// device and answers each call once, on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias = null;
    private static Set<String> tags = new LinkedHashSet<String>();

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    /**
     * A null alias or null tags leave that value as it was. The callback gets code 0 with the
     * alias and tags given, tags being an empty set when none were given.
     */
    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> given = (tags == null) ? new LinkedHashSet<String>() : new LinkedHashSet<String>(tags);
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = new LinkedHashSet<String>(given);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, given);
            }
        });
    }
}
