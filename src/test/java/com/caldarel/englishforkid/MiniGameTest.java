/*
 * Plays the picture-finding mini game through Robolectric. It reads the round's private state (its
 * four picture and clip pairs and the target index) by reflection and checks them against what the
 * screen shows and plays. It also covers the answers and their dialogs and timings, next and back,
 * and the links. Timed steps only run when wait advances the main looper's clock, and media info
 * is set before each new activity so its first clip can play.
 */
package com.caldarel.englishforkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    /**
     * The four picture views. Position i shows round().get(i).
     */
    static final int[] IMAGES = {R.id.main_image1, R.id.main_image2, R.id.main_image3, R.id.main_image4};

    private final Application app = RuntimeEnvironment.getApplication();
    private MiniGameActivity game;

    @Before
    public void open() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game = Robolectric.buildActivity(MiniGameActivity.class).setup().visible().get();
    }

    /**
     * The round as private field currentData: four pairs of a drawable name and a raw clip name.
     */
    private List<Pair<String, String>> round() {
        return ReflectionHelpers.getField(game, "currentData");
    }

    /**
     * choosenData is held as a Byte. The result is the target's index, 0 to 3, in round().
     */
    private int target() {
        return (Byte) ReflectionHelpers.getField(game, "choosenData");
    }

    /**
     * Fails unless the game's player is playing, and returns the resource id of the clip it plays.
     */
    private int playing() {
        MediaPlayer player = ReflectionHelpers.getField(game, "soundToSpeak");
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    /**
     * Resolves a "type/name" string such as "raw/eng007" to its resource id. That is why the type
     * argument is null.
     */
    private int clip(String name) {
        return app.getResources().getIdentifier(name, null, app.getPackageName());
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is expected to be the first child of its content view.
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /**
     * Moves Robolectric's main-looper clock forward and runs every task due by then. No real time
     * passes.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundShowsFourPicturesAndSpeaksTheTarget() {
        List<Pair<String, String>> round = round();
        HashSet<String> pictures = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // Strips "drawable/outline" from the name, so "drawable/outline007" gives 7. The clip
            // must carry the same number, "raw/eng007", and only pictures 1 to 68 may appear.
            int number = Integer.parseInt(round.get(i).first.substring("drawable/outline".length()));
            assertTrue(number >= 1 && number <= 68);
            assertEquals(round.get(i).second, String.format("raw/eng%03d", number));
            pictures.add(round.get(i).first);
            Drawable shown = ((ImageView) game.findViewById(IMAGES[i])).getDrawable();
            // Each picture is scaled to a quarter of the layout height and the device width
            // divided by 2.2, with 1 px allowed for rounding.
            assertEquals(Math.round(RuntimeConstant.getDeviceWidth() / 2.2F), shown.getIntrinsicWidth(), 1);
            assertEquals(RuntimeConstant.getLayoutHeight() / 4, shown.getIntrinsicHeight(), 1);
        }
        // The four pictures of a round must all differ.
        assertEquals(4, pictures.size());
        assertEquals(clip(round.get(target()).second), playing());

        game.findViewById(R.id.main_btnSpeak).performClick();
        assertEquals(clip(round.get(target()).second), playing());
        assertEquals(R.drawable.voice_button_playing,
                shadowOf(game.findViewById(R.id.main_btnSpeak).getBackground()).getCreatedFromResId());
        // Clips last 1000 ms here, so by 1100 ms the speaker button must be back to its idle
        // image.
        wait(1100);
        assertEquals(R.drawable.voice_button,
                shadowOf(game.findViewById(R.id.main_btnSpeak).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pictureAlreadyAtItsSizeIsNotRecycled() {
        // Asking for exactly the decoded size must still return a bitmap that has not been
        // recycled.
        Bitmap source = BitmapFactory.decodeResource(app.getResources(), R.drawable.outline001);
        Drawable shown = CommonFunction.getResizedBitmapByResourceId(R.drawable.outline001,
                source.getHeight(), source.getWidth());
        assertFalse(((BitmapDrawable) shown).getBitmap().isRecycled());
    }

    @Test
    public void rightPictureCheersThenNewRound() {
        List<Pair<String, String>> round = round();
        game.findViewById(IMAGES[target()]).performClick();
        assertEquals(R.raw.yes, playing());
        assertEquals("Well done! That is right.", dialogText());
        // The new round comes between 1400 ms and 1600 ms: it has not come at 1400, and by 1600
        // the list has been replaced, the dialog has closed and the new target's clip is playing.
        wait(1400);
        assertSame(round, round());
        wait(200);
        assertNotSame(round, round());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(clip(round().get(target()).second), playing());
    }

    @Test
    public void wrongPictureHintsAndKeepsRound() {
        List<Pair<String, String>> round = round();
        // (target + 1) % 4 always picks a different picture: target 3 gives 0.
        game.findViewById(IMAGES[(target() + 1) % 4]).performClick();
        assertEquals(R.raw.no, playing());
        assertEquals("Oops! Try again.", dialogText());
        assertEquals("Press speaker button and find", ShadowToast.getTextOfLatestToast());
        // After 1500 ms the hint dialog must be gone and the round unchanged.
        wait(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(round, round());
    }

    @Test
    public void nextKeepsRoundsAndBackWalksThem() {
        List<Pair<String, String>> first = round();
        int firstTarget = target();
        // Next must build a new round. Back must then restore the very same list object and
        // target, and disable itself once the first round is reached.
        game.findViewById(R.id.main_btnNext).performClick();
        List<Pair<String, String>> second = round();
        assertNotSame(first, second);
        assertEquals(clip(second.get(target()).second), playing());
        assertTrue(game.findViewById(R.id.main_btnBack).isClickable());

        game.findViewById(R.id.main_btnBack).performClick();
        assertSame(first, round());
        assertEquals(firstTarget, target());
        assertEquals(clip(first.get(firstTarget).second), playing());
        assertFalse(game.findViewById(R.id.main_btnBack).isClickable());
    }

    @Test
    public void homeMoreAndRate() {
        game.findViewById(R.id.buttonMoreGame).performClick();
        assertEquals("search", shadowOf(app).getNextStartedActivity().getData().getHost());
        game.findViewById(R.id.buttonRateGame).performClick();
        assertEquals("details", shadowOf(app).getNextStartedActivity().getData().getHost());
        game.findViewById(R.id.buttonHome).performClick();
        assertTrue(game.isFinishing());
    }
}
