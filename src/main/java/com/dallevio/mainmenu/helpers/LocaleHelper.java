/*
 * Switches a context's resources, and the process-wide default locale, to a language code.
 */
package com.dallevio.mainmenu.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's language to a context.
 */
public class LocaleHelper {

    /**
     * An empty language keeps the device's.
     */
    public static void setLocale(Context context, String language) {
        if (language == null || language.isEmpty())
            return;
        Locale locale = new Locale(language);
        // setDefault changes formatting for the whole process, not just for this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited and then applied, so the object returned by getConfiguration is not
        // modified directly.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
