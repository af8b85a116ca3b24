// Stand-in for Restring (dev.b3nedikt.restring; no registry serves it): keeps the strings downloaded for each
// locale, and a wrapped context answers getString/getText with them for its locale, falling back to the app's own.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Restring {

    private static final Map<Locale, Map<String, CharSequence>> STRINGS = new HashMap<>();

    private Restring() {
    }

    /**
     * The context is ignored and the strings are held only in memory, so they are lost when the
     * process ends, whereas Restring by default keeps them in shared preferences across launches.
     */
    public static void init(Context context) {
        STRINGS.clear();
    }

    public static void putStrings(Locale locale, Map<String, CharSequence> strings) {
        Map<String, CharSequence> stored = STRINGS.get(locale);
        if (stored == null) {
            stored = new HashMap<>();
            STRINGS.put(locale, stored);
        }
        stored.putAll(strings);
    }

    private static CharSequence getString(Locale locale, String name) {
        Map<String, CharSequence> stored = STRINGS.get(locale);
        return stored == null ? null : stored.get(name);
    }

    public static Context wrapContext(Context base) {
        return new ContextWrapper(base) {
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) {
                    resources = new RestringResources(super.getResources());
                }
                return resources;
            }
        };
    }

    @SuppressWarnings("deprecation")
    private static final class RestringResources extends Resources {
        private final Resources base;

        RestringResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.base = base;
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            CharSequence text = Restring.getString(getConfiguration().getLocales().get(0), base.getResourceEntryName(id));
            return text != null ? text : base.getText(id);
        }

        @Override
        public CharSequence getText(int id, CharSequence def) {
            try {
                return getText(id);
            } catch (NotFoundException e) {
                return def;
            }
        }
    }
}
