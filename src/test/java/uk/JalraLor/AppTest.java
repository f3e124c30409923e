/*
 * Drives the app from its launcher through Person, which taps views by id or text, answers
 * dialogs, and follows activity changes. The tests then check labels, background colours, answered
 * dialogs, the saved level file, and the players created for sounds. Tests that need saved
 * progress write the file before tapping Continue. rightButton finds the correct answer by
 * matching the question number shown against the four answer buttons.
 */
package uk.JalraLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.appodeal.ads.Appodeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The app's jobs, each run from main as a person would, through the app's own modules. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The answer buttons' resting background; highlight ignores this colour so it can catch the
     * flash.
     */
    private static final int BLUE = Color.rgb(30, 144, 255);
    private Person person;
    private File saved;

    @Before
    public void start() {
        person = new Person();
        // The level 1 progress file. Tests write it to set up Continue and read it back after a
        // save.
        saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Unfinish_Level_1.txt");
    }

    private String rightButton() {
        // Relies on the test words, where question N has the answer "Answer N". For example,
        // "Question: 7" needs the button that reads "Answer 7".
        String answer = "Answer " + person.text("lblNumVop").replace("Question: ", "");
        for (int i = 1; i <= 4; i++) {
            if (person.text("btnAns" + i).equals(answer))
                return "btnAns" + i;
        }
        throw new AssertionError("no button holds " + answer);
    }

    /** Records the first colour, other than the resting blue, that the view shows while the next taps run. */
    private static int[] highlight(View view) {
        // An array, so the posted runnable can hand its result back to the test.
        int[] seen = {0};
        // Reposts itself on every looper pass until a non-blue colour shows, so it catches a flash
        // that a later reset would hide. If no flash shows, the result stays 0.
        BA.handler.post(new Runnable() {
            public void run() {
                if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() != BLUE)
                    seen[0] = ((ColorDrawable) view.getBackground()).getColor();
                else
                    BA.handler.post(this);
            }
        });
        return seen;
    }

    private void save(String... lines) throws Exception {
        Files.write(saved.toPath(), Arrays.asList(lines));
    }

    private List<String> savedLines() throws Exception {
        return Files.readAllLines(saved.toPath());
    }

    private int pixel(String image) {
        // Reads the pixel at (24, 24) of the drawn bitmap to tell the sound image's on and off
        // pictures apart.
        return ((BitmapDrawable) ((ImageView) person.view(image)).getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void startShowsNewTestAndContinue() {
        assertEquals("New test", person.text("btnNew"));
        assertEquals("Continue", person.text("btnContinue"));
    }

    @Test
    public void newTestOpensTheLevelsFirstQuestionAndPlaysIt() {
        person.tap("New test", "Level 1");
        assertTrue(person.current() instanceof act_testing);
        assertEquals("Level: 1", person.text("lblLevelN"));
        assertEquals("Question: 1", person.text("lblNumVop"));
        assertEquals("Question 1", person.text("lblVopros"));
        for (int i = 1; i <= 4; i++)
            assertTrue(person.text("btnAns" + i).startsWith("Answer "));
        rightButton();
        // One player means the first question's sound played as the screen opened.
        assertEquals(1, person.players.size());
    }

    @Test
    public void answersCountRightOrWrongAndLightTheRightButton() {
        person.tap("New test", "Level 1");
        String right = rightButton();
        // The watcher is posted before the tap, so it runs while the tap's effects play out.
        int[] green = highlight(person.view(right));
        person.tap(right);
        assertEquals(Color.rgb(46, 139, 87), green[0]);
        assertEquals("Right: 1", person.text("lblVerno"));
        assertEquals("Question: 2", person.text("lblNumVop"));
        right = rightButton();
        int[] red = highlight(person.view(right));
        person.tap("Don't know");
        assertEquals(Color.RED, red[0]);
        assertEquals("Wrong: 1", person.text("lblNonVerno"));
        assertEquals("All: 2", person.text("lblAll"));
        assertEquals("Question: 3", person.text("lblNumVop"));
    }

    @Test
    public void backKeySavesStaysOrLeaves() throws Exception {
        // Back opens a dialog; Cancel keeps the test on the same question.
        person.tap("New test", "Level 1", "Don't know", "back", "Cancel");
        assertEquals("Question: 2", person.text("lblNumVop"));
        person.tap("back", "No");
        assertTrue(person.current() instanceof main);
        assertFalse(saved.exists());
        // Yes saves the progress, an OK dialog reports the save, and the level screen shows again.
        person.tap("New test", "Level 1", "Don't know", "back", "Yes", "OK");
        assertTrue(person.current() instanceof act_level);
        assertEquals("Saved results: 1 / Saved", person.dialogs.get(person.dialogs.size() - 1));
        List<String> lines = savedLines();
        assertEquals(Arrays.asList("0", "1", "2", "3"), lines.subList(0, 4));
        assertEquals("255", lines.get(lines.size() - 1));
    }

    @Test
    public void levelWithNoWrongAnswerIsOverAndItsSaveDeleted() throws Exception {
        // A save that holds only question 255 leaves one question, so answering it right ends the
        // level.
        save("0", "255");
        person.tap("Continue", "Level 1");
        assertEquals("Question: 255", person.text("lblNumVop"));
        person.tap(rightButton(), "OK");
        assertEquals(Arrays.asList("Congratulations! / Level 1 is over."), person.dialogs);
        assertFalse(saved.exists());
        assertTrue(person.current() instanceof main);
    }

    @Test
    public void continueAsksTheSavedQuestionsInOrderAndSavesTheWrongOnes() throws Exception {
        save("0", "7", "3", "250");
        person.tap("Continue", "Level 1");
        assertEquals("Question: 7", person.text("lblNumVop"));
        person.tap("Don't know");
        assertEquals("Question: 3", person.text("lblNumVop"));
        person.tap(rightButton());
        assertEquals("Question: 250", person.text("lblNumVop"));
        person.tap(rightButton(), "OK");
        assertTrue(person.current() instanceof main);
        // Question 7 was answered wrong and stays; question 3 was answered right and is dropped.
        // The file then runs from 250 to 255.
        assertEquals(Arrays.asList("0", "7", "250", "251", "252", "253", "254", "255"), savedLines());
    }

    @Test
    public void continueWithNoSavedLevelSaysSoAndGoesBack() {
        person.tap("Continue", "Level 1", "OK");
        assertEquals(Arrays.asList(" / There is no saved Level: 1"), person.dialogs);
        assertTrue(person.current() instanceof main);
    }

    @Test
    public void questionsFrom301OnHideTheSoundImagesAndPlayNothing() throws Exception {
        // Pads the word list up to index 302 so questions 301 and 302 exist; _wordcount is left as
        // it was.
        for (int i = main._words.getSize(); i <= 302; i++)
            main._words.Add("sound:Question " + i + ":Answer " + i);
        save("0", "301", "302");
        person.tap("Continue", "Level 1");
        assertEquals("Question: 301", person.text("lblNumVop"));
        assertEquals(View.GONE, person.view("imageSnd").getVisibility());
        assertEquals(View.GONE, person.view("imageRept").getVisibility());
        assertEquals(0, person.players.size());
    }

    @Test
    public void soundImageTurnsTheSoundOffAndOnAndRepeatPlaysAgain() {
        person.tap("New test", "Level 1", "imageSnd");
        // A red pixel means the sound is off, so the repeat tap that follows creates no new
        // player.
        assertEquals(Color.rgb(200, 0, 0), pixel("imageSnd"));
        person.tap("imageRept", "Don't know");
        assertEquals(1, person.players.size());
        person.tap("imageSnd");
        assertEquals(Color.rgb(0, 160, 0), pixel("imageSnd"));
        person.tap("imageRept");
        assertEquals(2, person.players.size());
    }

    @Test
    public void bannerIsAskedForOnResumeAndOnPause() {
        Appodeal.showRequests.clear();
        person.tap("New test", "Level 1");
        assertEquals(Appodeal.BANNER, Appodeal.initializedTypes);
        // One request, 8, is made when the test screen opens. Leaving with back and No makes the
        // same request again.
        assertEquals(Arrays.asList(8), Appodeal.showRequests);
        person.tap("back", "No");
        assertEquals(Arrays.asList(8, 8), Appodeal.showRequests);
    }
}
