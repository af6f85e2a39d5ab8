/*
 * Starts the manifest's launcher activity under Robolectric and prints what the home screen shows:
 * the application class, the launcher class, the toolbar title, every visible text outside the
 * toolbar, the option menu titles and the last permissions requested. main runs this test class
 * through JUnitCore, so the same code works from the command line or from a test runner.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app under Robolectric (this machine's Android host) from the manifest's launcher
 * entry and prints what the home screen shows. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // The exit code is 0 when the test passes and 1 otherwise.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by the name in the launch intent; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + home.getApplication().getClass().getName());
        System.out.println("Launcher:    " + home.getClass().getName());
        Toolbar toolbar = home.findViewById(adharcard.qrcodescanner.aadharcardscanner.R.id.toolBar);
        System.out.println("Toolbar:     " + toolbar.getTitle());
        System.out.println("Tiles:");
        printTexts(home.getWindow().getDecorView());
        RoboMenu menu = new RoboMenu(home);
        // The RoboMenu is filled by calling onCreateOptionsMenu directly, so the titles printed
        // are the ones the activity adds.
        home.onCreateOptionsMenu(menu);
        System.out.println("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        // Only the permissions of the most recent request are listed.
        System.out.println("Permissions asked: " + String.join(", ",
                shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * Walks the view tree depth first, skipping the whole toolbar because its title is printed
     * separately; buttons are TextViews too, so their labels print, while hidden views are left
     * out.
     */
    static void printTexts(View view) {
        if (view instanceof ViewGroup && view.getId() != adharcard.qrcodescanner.aadharcardscanner.R.id.toolBar) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
