/*
 * Drives the lesson screen through Robolectric. Each test opens a lesson from the sub-menu's
 * buttons and then checks that the pager, the name text, the playing clip and the drop-down's
 * lesson image all agree on one picture index. The tests move that index by the drop-down, by
 * swiping, by tapping a page and through the gallery. The last test covers the other buttons, the
 * volume and back keys, and stopping the sound on pause. Main-looper tasks run only when idle() is
 * called.
 */
package com.caldarel.englishforkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    /**
     * Index of the first picture in lessons 1 to 9. Lesson n covers STARTS[n-1] up to one less
     * than the next start, so picture 64 falls in lesson 4 (60..79) and picture 156 starts lesson
     * 9.
     */
    static final int[] STARTS = {0, 18, 37, 60, 80, 100, 111, 137, 156};
    /**
     * Each lesson's expected drop-down background, in lesson order.
     */
    static final int[] IMAGES = {R.drawable.lessons_button1, R.drawable.lessons_button2,
            R.drawable.lessons_button3, R.drawable.lessons_button4, R.drawable.lessons_button5,
            R.drawable.lessons_button6, R.drawable.lessons_button7, R.drawable.lessons_button8,
            R.drawable.lessons_button9};
    /**
     * The sub-menu's lesson buttons, in lesson order.
     */
    static final int[] BUTTONS = {R.id.lessons_button1, R.id.lessons_button2, R.id.lessons_button3,
            R.id.lessons_button4, R.id.lessons_button5, R.id.lessons_button6, R.id.lessons_button7,
            R.id.lessons_button8, R.id.lessons_button9};

    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] names = app.getResources().getStringArray(R.array.animalNames);

    @Before
    public void clips() {
        // Gives every clip a duration of 1000 ms and no preparation delay, so the shadow player
        // can prepare and play whatever source the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Runs the main-looper tasks that are due, such as page-change callbacks, before a test makes
     * its assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the lesson's button on a fresh sub-menu and checks that the intent it starts targets
     * GameActivity. It then builds the game from that same intent, so the game gets whatever the
     * menu put in it.
     */
    private GameActivity openLesson(int lesson) {
        SubMenuLearnEnglish menu = Robolectric.buildActivity(SubMenuLearnEnglish.class).setup().get();
        menu.findViewById(BUTTONS[lesson - 1]).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().visible().get();
        idle();
        return game;
    }

    /** Shows picture index on the screen: the pager, its name, its clip and its lesson's image. */
    private void assertShows(GameActivity game, int index, int lesson) {
        assertEquals(index, ((ViewPager) game.findViewById(R.id.selected_imageview)).getCurrentItem());
        assertEquals(names[index], game.textViewName.getText().toString());
        // Clip ids are expected to be consecutive from eng001, so picture i plays R.raw.eng001 +
        // i, appended to the game's path.
        assertEquals(Uri.parse(game.path + (R.raw.eng001 + index)), shadowOf(game.mEnglishSound).getSourceUri());
        assertTrue(game.mEnglishSound.isPlaying());
        assertEquals(IMAGES[lesson - 1], shadowOf(game.dropdownView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachLessonButtonOpensItsFirstPicture() {
        // One name per picture: 177 in all, indices 0 to 176.
        assertEquals(177, names.length);
        for (int lesson = 1; lesson <= 9; lesson++) {
            assertShows(openLesson(lesson), STARTS[lesson - 1], lesson);
        }
    }

    @Test
    public void dropDownChoosesAnotherLesson() {
        GameActivity game = openLesson(1);
        game.dropdownView.performClick();
        ((Spinner) game.findViewById(R.id.spinner1)).setSelection(5);
        idle();
        assertShows(game, 80, 5);
    }

    @Test
    public void swipingFollowsNameClipLessonImageAndColour() {
        GameActivity game = openLesson(8);
        ViewPager pager = game.findViewById(R.id.selected_imageview);
        int colour = game.textViewName.getCurrentTextColor();
        // Picture 155 is the last one in lesson 8, so the next move, to 156, crosses into lesson 9
        // and must change the drop-down image.
        pager.setCurrentItem(155);
        idle();
        assertShows(game, 155, 8);
        assertNotEquals(colour, game.textViewName.getCurrentTextColor());
        pager.setCurrentItem(156);
        idle();
        assertShows(game, 156, 9);
    }

    @Test
    public void colourStepsThroughSevenColours() {
        GameActivity game = openLesson(1);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Seven changes must give seven different colours. The eighth change differs from the
        // seventh, and six more changes (fourteen in all) bring back the seventh colour, so the
        // colours cycle with period 7.
        for (int i = 0; i < 7; i++) {
            game.changeColor();
            colours.add(game.textViewName.getCurrentTextColor());
        }
        int first = game.textViewName.getCurrentTextColor();
        game.changeColor();
        assertEquals(7, colours.size());
        assertNotEquals(first, game.textViewName.getCurrentTextColor());
        for (int i = 0; i < 6; i++) {
            game.changeColor();
        }
        assertEquals(first, game.textViewName.getCurrentTextColor());
    }

    @Test
    public void tappingPictureReplaysAndGalleryJumps() {
        GameActivity game = openLesson(2);
        ViewPager pager = game.findViewById(R.id.selected_imageview);
        // Stops the clip that started when the lesson opened, so the isPlaying check below can
        // only pass if the tap replays it.
        game.mEnglishSound.reset();
        int colour = game.textViewName.getCurrentTextColor();
        pager.getChildAt(0).performClick();
        assertShows(game, 18, 2);
        assertNotEquals(colour, game.textViewName.getCurrentTextColor());

        Gallery gallery = game.findViewById(R.id.gallery);
        // The gallery's position and id 64 are expected to jump to picture 64, which is inside
        // lesson 4.
        gallery.performItemClick(null, 64, 64);
        idle();
        assertShows(game, 64, 4);
    }

    @Test
    public void buttonsKeysAndLeavingTheScreen() {
        GameActivity game = openLesson(3);
        game.findViewById(R.id.buttonMini_game).performClick();
        assertEquals(MiniGameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(R.id.buttonMoreGame).performClick();
        // The more button is expected to open a store search URI, and the rate button a store
        // details URI.
        assertEquals("search", shadowOf(app).getNextStartedActivity().getData().getHost());
        game.findViewById(R.id.buttonRateGame).performClick();
        assertEquals("details", shadowOf(app).getNextStartedActivity().getData().getHost());

        // Robolectric's audio manager keeps no volume of its own: the keys are taken, not passed on.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));

        assertTrue(game.mEnglishSound.isPlaying());
        // Leaving the screen must stop the clip.
        game.onPause();
        assertFalse(game.mEnglishSound.isPlaying());

        // Unlike the main menu, back finishes the lesson screen without asking first.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
        GameActivity other = openLesson(4);
        other.findViewById(R.id.buttonQuitGame).performClick();
        assertTrue(other.isFinishing());
    }
}
