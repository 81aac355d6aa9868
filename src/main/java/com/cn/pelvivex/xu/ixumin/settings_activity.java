/*
 * Shows the app's settings screen. The activity places a preference fragment, inflated from the
 * pref resource, in its container, and the fragment attaches listeners to six keyed entries.
 * Changes to the name, language and auto-mode entries apply the pending edits, and a language
 * change also shows a restart notice. Clicking other entries stops the background service or opens
 * a library-based about screen, while the version entry swallows its click.
 */
package com.cn.pelvivex.xu.ixumin;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.mikepenz.aboutlibraries.LibsBuilder;

public class settings_activity extends AppCompatActivity {
    /**
     * Settings screen built from the {@code pref} preference resource.
     */
    public static class SettingsFragment extends PreferenceFragment {
        /**
         * Applies the editor of each of the three editable entries, which writes pending changes
         * asynchronously. All three change listeners call it before they accept the new value.
         */
        private void commitPreferences() {
            findPreference("automode").getEditor().apply();
            findPreference("xuer_name").getEditor().apply();
            findPreference("lang").getEditor().apply();
        }

        @Override
        public void onCreate(final Bundle args) {
            super.onCreate(args);
            // The preferences must be inflated before the findPreference lookups below, because
            // those lookups resolve entries by the keys in this resource.
            addPreferencesFromResource(R.xml.pref);
            Preference about = findPreference("about");
            Preference version = findPreference("version");
            Preference automode = findPreference("automode");
            Preference xuer_name = findPreference("xuer_name");
            Preference forcestop = findPreference("force_stop");
            Preference lang = findPreference("lang");
            // Returning true from this listener and the other change listeners lets the preference
            // store the new value; returning false would drop the change.
            xuer_name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    commitPreferences();
                    return true;
                }
            });
            lang.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    commitPreferences();
                    // Shows the lang_restart notice. Nothing in this listener reloads the screen.
                    Toast.makeText(getActivity(), getString(R.string.lang_restart), Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            automode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    commitPreferences();
                    return true;
                }
            });
            version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The click is consumed without further action.
                    return true;
                }
            });
            forcestop.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Stops AutoPlusServices through the hosting activity. stopService returns
                    // false if the service is not running, and the click counts as handled either
                    // way.
                    getActivity().stopService(new Intent(getActivity(), AutoPlusServices.class));
                    return true;
                }
            });
            about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Launches the aboutlibraries about screen themed with AppTheme. It shows the
                    // app name, the version, a description and three titled extra sections, all
                    // taken from string resources.
                    new LibsBuilder()
                            .withActivityTheme(R.style.AppTheme)
                            .withAboutIconShown(true)
                            .withAboutAppName(getString(R.string.app_name))
                            .withActivityTitle(getString(R.string.about))
                            .withAboutVersionShown(true)
                            .withAboutSpecial1(getString(R.string.lic))
                            .withAboutSpecial2(getString(R.string.author))
                            .withAboutSpecial3(getString(R.string.thanks))
                            .withAboutSpecial1Description(getString(R.string.lic_context))
                            .withAboutSpecial2Description(getString(R.string.author_desc))
                            .withAboutSpecial3Description(getString(R.string.thanks_desc))
                            .withAboutDescription(getString(R.string.description))
                            .start(getActivity());
                    return true;
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_settings);
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second copy.
        if (args == null) {
            replaceFragment(R.id.settings_container, new SettingsFragment());
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void replaceFragment(int container, Fragment fragment) {
        // Uses the framework fragment manager, because PreferenceFragment is a framework fragment.
        // replace removes whatever is in the container first, and commit runs the change later on
        // the main thread.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(container, fragment).commit();
    }
}
