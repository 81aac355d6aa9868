/*
 * Opens settings_activity the way the main screen's options menu does and works its preference
 * list through click, which finds the list row holding the preference with a given key and clicks
 * it. settingsStoreAndAct goes through automode, xuer_name, lang and force_stop in turn, checking
 * what each stores in the shared preferences or starts or stops. aboutOpensLibsScreen follows the
 * about preference to the about-libraries screen and looks for the app's texts there.
 */
package com.cn.pelvivex.xu.ixumin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    // The settings screen as the main screen's options menu opens it.
    private static PreferenceFragment open() throws Exception {
        // A plain build is enough here, since only the options menu is used and not the fetched
        // total.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Activity settings = Robolectric.buildActivity(settings_activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The preferences live in a framework PreferenceFragment held in settings_container.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    // Taps the row of the preference with this key.
    private static void click(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by identity with the Preference object, so headers and other rows
            // are skipped, and a key that is not on the screen clicks nothing.
            if (rows.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, rows.getItemId(i));
            }
        }
    }

    // Each preference of res/xml/pref.xml does its part.
    @Test
    public void settingsStoreAndAct() throws Exception {
        PreferenceFragment fragment = open();
        // A click on a two-state preference flips it, so from an unset value the stored automode
        // becomes true.
        click(fragment, "automode");
        assertTrue(TestHelpers.prefs().getBoolean("automode", false));

        click(fragment, "xuer_name");
        ((EditTextPreference) fragment.findPreference("xuer_name")).getEditText().setText("setter");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("setter", TestHelpers.prefs().getString("xuer_name", null));

        // Robolectric's list dialog doesn't pass a picked row on to ListPreference: the pick is handed
        // to the preference as its dialog would.
        Preference lang = fragment.findPreference("lang");
        // The value is stored only if the listener accepts it, as ListPreference itself does; the
        // listener is also expected to show the lang_restart toast.
        if (lang.getOnPreferenceChangeListener().onPreferenceChange(lang, "cn")) {
            ((ListPreference) lang).setValue("cn");
        }
        assertEquals("cn", TestHelpers.prefs().getString("lang", null));
        assertEquals(fragment.getString(R.string.lang_restart), ShadowToast.getTextOfLatestToast());

        // force_stop must stop AutoPlusServices, which the shadow application records as a stopped
        // service.
        click(fragment, "force_stop");
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(AutoPlusServices.class.getName(), stopped.getComponent().getClassName());
    }

    // About opens the about-libraries screen with the app's texts.
    @Test
    public void aboutOpensLibsScreen() throws Exception {
        PreferenceFragment fragment = open();
        click(fragment, "about");
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The captured intent is built into a LibsActivity so its content can be searched. The
        // checks below start only after the description has appeared.
        final Activity libs = Robolectric.buildActivity(LibsActivity.class, about).setup().get();
        TestHelpers.waitFor(() -> TestHelpers.shows(libs.getWindow().getDecorView(), libs.getString(R.string.description)));
        // Each text id gets its own assertion message, so a failure names the text that is
        // missing.
        for (int text : new int[] {R.string.about, R.string.app_name, R.string.lic, R.string.author, R.string.thanks}) {
            assertTrue(libs.getString(text), TestHelpers.shows(libs.getWindow().getDecorView(), libs.getString(text)));
        }
    }
}
