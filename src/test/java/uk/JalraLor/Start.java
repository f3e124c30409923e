/*
 * Builds a Person with printing switched on, then runs the comma-separated steps from the taps
 * system property, for example -Dtaps=New test,Level 1,back.
 */
package uk.JalraLor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the launcher activity main under Robolectric and prints its screen, then
 * takes the steps named in -Dtaps (a view's id or text, a dialog's button, or back; comma separated),
 * printing the screen before each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Person person = new Person();
        person.print = true;
        String taps = System.getProperty("taps", "");
        // An empty property gives no steps, so only the starting screen is printed.
        person.tap(taps.isEmpty() ? new String[0] : taps.split(","));
    }
}
