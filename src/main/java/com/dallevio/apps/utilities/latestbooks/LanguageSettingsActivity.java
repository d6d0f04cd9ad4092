/*
 * Shows a list of the languages in the language_symbol resource array, each named in its own
 * language. A tap stores the chosen symbol in the app's private preferences, applies it to this
 * activity's resources through LocaleHelper and finishes with RESULT_OK. The symbols array and the
 * displayed names array share indices, so the tapped position maps straight back to its symbol.
 */
package com.dallevio.apps.utilities.latestbooks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.LocaleHelper;

import java.util.Locale;

/**
 * Lists the languages of language_symbol by name; a pick stores its symbol, applies it and goes
 * back to MainActivity, which restarts in it.
 */
public class LanguageSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModuleMenuUtilities.ChangeLanguage(this);
        setContentView(R.layout.activity_language_settings);

        final String[] symbols = getResources().getStringArray(R.array.language_symbol);
        String[] names = new String[symbols.length];
        for (int i = 0; i < symbols.length; i++) {
            // getDisplayLanguage with the same locale names each language in itself, so a symbol
            // "de" shows as "Deutsch".
            Locale locale = new Locale(symbols[i]);
            names[i] = locale.getDisplayLanguage(locale);
        }

        ListView listLanguages = findViewById(R.id.listLanguages);
        listLanguages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously, so the new symbol is on disk before finish runs.
                getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
                        .putString(getString(R.string.preferences_language), symbols[position]).commit();
                LocaleHelper.setLocale(LanguageSettingsActivity.this, symbols[position]);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
