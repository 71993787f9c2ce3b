/*
 * Resolves display strings by key. It looks first in a shared static map, then in LanguageConfig
 * (three of the four lookup methods do this step), then in the app's Android string resources, and
 * finally falls back to the key itself. Keys are normalized before lookup. A key that resolves
 * nowhere is stored under its normalized form, mapped to the original text, so later lookups
 * return it straight from the map. The formatting methods apply their arguments, and
 * convertIosStringAndroid rewrites iOS placeholders into Android form.
 */
package com.mimetor.swapub.udclibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mimetor.swapub.config.LanguageConfig;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;

public class RemoteGetString {
    /**
     * Maps each key to its text; it holds both remote strings and keys cached after a miss.
     */
    private static HashMap<String, String> mStringMapping = new HashMap<>();
    private static HashMap<String, String> strMap = new HashMap<>();

    public static int mStringVersion = 5202;

    public static void clearRemoteString() {
        mStringMapping.clear();
        mStringVersion = 5202;
    }

    /**
     * A key already present is replaced, so the latest value wins.
     */
    public static void putRemoteString(String key, String value) {
        if(mStringMapping.containsKey(key))
            mStringMapping.remove(key);

        mStringMapping.put(key, value);
    }

    /**
     * A call with only a context and a name binds to this overload rather than the varargs one,
     * since Java prefers fixed arity.
     */
    public static String getRemoteString(Context context, String name) {
        String originalString = name;
        // Normalization example: "Sign-up & Go's" becomes "Sign_up_and_Gos".
        name = name.replace("-", "_").replace(" ", "_").replace("&", "and").replace("'", "");

        // The raw key is tried before the normalized one, so a remote entry stored under the exact
        // text wins.
        if(mStringMapping.containsKey(originalString))
            return mStringMapping.get(originalString);
        else if(mStringMapping.containsKey(name))
            return mStringMapping.get(name);

        // An empty normalized key returns null when neither map lookup matched.
        if (name != null && !name.isEmpty()) {
            // Context language code
            if (LanguageConfig.getInstance().getStringContext(name) != null) {
                return LanguageConfig.getInstance().getStringContext(name);
            }

            // Android string resource
            try {
                int stringId = context.getApplicationContext().getResources().getIdentifier(name, "string", context.getPackageName());
                if (stringId != 0) {
                    return context.getApplicationContext().getResources().getString(stringId);
                } else {
                    // A second try lowercases the key, so Sign_up_and_Gos is looked up as
                    // sign_up_and_gos.
                    stringId = context.getApplicationContext().getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
                    if (stringId != 0) {
                        return context.getApplicationContext().getResources().getString(stringId);
                    }
                }
            } catch (NullPointerException | Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }

        // Caches the miss under the normalized key, so the next call with the same text returns at
        // the map check and skips the resource lookups.
        putRemoteString(name, originalString);

        return originalString;
    }

    /**
     * A Locale as the third argument binds here rather than to the varargs overload; resources are
     * read through a context whose configuration copy uses that locale.
     */
    public static String getRemoteString(Context context, String name, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context changedContext = context.createConfigurationContext(configuration);

        String originalString = name;
        name = name.replace("-", "_").replace(" ", "_").replace("&", "and").replace("'", "");
        // Unlike the two-argument form, this checks only the normalized key in the map.
        if(mStringMapping.containsKey(name))
            return  mStringMapping.get(name);

        if (name != null && !name.isEmpty()) {
            // Context language code
            if (LanguageConfig.getInstance().getStringContext(name) != null) {
                return LanguageConfig.getInstance().getStringContext(name);
            }

            // Android string resource
            try {
                int stringId = changedContext.getApplicationContext().getResources().getIdentifier(name, "string", changedContext.getPackageName());
                if (stringId != 0) {
                    return changedContext.getApplicationContext().getResources().getString(stringId);
                } else {
                    stringId = changedContext.getApplicationContext().getResources().getIdentifier(name.toLowerCase(), "string", changedContext.getPackageName());
                    if (stringId != 0) {
                        return changedContext.getApplicationContext().getResources().getString(stringId);
                    }
                }
            } catch (NullPointerException | Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }

        putRemoteString(name, originalString);

        return originalString;
    }


    /**
     * Formats the found text with the arguments; this path has no LanguageConfig step.
     */
    public static String getRemoteString(Context context, String name, Object... param) {
        String originalString = name;
        name = name.replace("-", "_")
                .replace(" ", "_")
                .replace("&", "and")
                .replace("'", "");

        // Format errors, and lookups that throw, return the unformatted key instead.
        try {
            if (mStringMapping.containsKey(originalString)) {
                return String.format(mStringMapping.get(originalString), param);
            } else if (mStringMapping.containsKey(name)) {
                return String.format(mStringMapping.get(name), param);
            }

            if (name != null && !name.isEmpty()) {
                // Android string resource
                int stringId = context.getApplicationContext().getResources().getIdentifier(name, "string", context.getPackageName());
                if (stringId != 0) {
                    return context.getApplicationContext().getResources().getString(stringId, param);
                } else {
                    stringId = context.getApplicationContext().getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
                    if (stringId != 0) {
                        return context.getApplicationContext().getResources().getString(stringId, param);
                    }
                }
            } else {
                return null;
            }
        } catch (NullPointerException | Resources.NotFoundException | IllegalFormatException e) {
            e.printStackTrace();
            return originalString;
        }

        // A miss caches the key as its own text, so on the next call that text itself goes through
        // String.format.
        putRemoteString(name, originalString);

        return originalString;
    }

    /**
     * Works like the formatting overload but adds a LanguageConfig lookup that takes the
     * arguments, tried before the Android resources.
     */
    public static String getRemoteStringV2(Context context, String name, Object... param) {
        String originalString = name;
        name = name.replace("-", "_")
                .replace(" ", "_")
                .replace("&", "and")
                .replace("'", "");

        try {
            if (mStringMapping.containsKey(originalString)) {
                return String.format(mStringMapping.get(originalString), param);
            } else if (mStringMapping.containsKey(name)) {
                return String.format(mStringMapping.get(name), param);
            }

            if (name != null && !name.isEmpty()) {
                // Context language code
                if (LanguageConfig.getInstance().getStringContext(name, param) != null) {
                    return LanguageConfig.getInstance().getStringContext(name, param);
                }

                // Android string resource
                int stringId = context.getApplicationContext().getResources().getIdentifier(name, "string", context.getPackageName());
                if (stringId != 0) {
                    return context.getApplicationContext().getResources().getString(stringId, param);
                } else {
                    stringId = context.getApplicationContext().getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
                    if (stringId != 0) {
                        return context.getApplicationContext().getResources().getString(stringId, param);
                    }
                }
            } else {
                return null;
            }
        } catch (NullPointerException | Resources.NotFoundException | IllegalFormatException e) {
            e.printStackTrace();
            return originalString;
        }

        putRemoteString(name, originalString);

        return originalString;
    }

    /**
     * Example: "%@ sent %@" becomes "%1$s sent %2$s"; a single %@ becomes a plain %s, and a third
     * or later %@ gets %3$s, %4$s and so on.
     */
    public static String convertIosStringAndroid(String origin) {
        String result = origin;
        if (result.contains("%@")) {
            result = result.replaceFirst("%@", "%s");
            if (result.contains("%@")) {
                // With two or more placeholders, the first %s is renumbered so the argument order
                // is explicit; the escaped dollar sign stays literal in the regex replacement
                // instead of being read as a group reference.
                result = result.replaceFirst("%s", "%1\\$s");
                result = result.replaceFirst("%@", "%2\\$s");
            }

            // Numbering continues from 3 because the first two placeholders were numbered above.
            int nextIndex = 3;
            while (result.contains("%@")) {
                result = result.replaceFirst("%@", "%" + nextIndex + "\\$s");
                nextIndex += 1;
            }
        }

        return result;
    }
}
