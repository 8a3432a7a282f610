/*
 * Walks the screens outside play on the shared emulator: the sound prompt, the menu, help, about,
 * the sound toggle, the level grid, and hiding and showing the canvas. It also tests ListMenu,
 * GridMenu and DataForm on their own. Screen tests reach their screen through Emulator.open or
 * menu and mostly leave it on the menu. The last three build fresh components inside serially and
 * check their arithmetic directly. text joins a form's lines so that wrapping can be compared with
 * the source text.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreensTest {

    static BaseCanvas canvas = Emulator.start();

    static String text(DataForm form) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < form.lineCount; i++) {
            all.append(form.lineStr[i]);
        }
        // Spaces are dropped so that the comparison ignores where wrapping split or padded the
        // lines.
        return all.toString().replace(" ", "");
    }

    static void answerSoundPrompt(int x) {
        // Forces the prompt state. The tap at y 395, near the bottom of the 400-pixel screen,
        // picks a corner by x and must lead through the splash to the menu.
        Emulator.serially(() -> canvas.mState = Constants.STATE_SOUND_ONOFF);
        Emulator.tap(x, 395);
        assertEquals(Constants.STATE_SPLASH, canvas.mState);
        Emulator.waitFor("menu", () -> canvas.mState == Constants.STATE_MENU);
    }

    @Test
    public void soundPromptCornersSetTheSoundAndLeadThroughTheSplashToTheMenu() {
        Emulator.menu();
        answerSoundPrompt(230);
        assertFalse(Emulator.midlet.bSound);
        answerSoundPrompt(10);
        assertTrue(Emulator.midlet.bSound);
        // Stops the tune and leaves the sound off, so later tests start silent.
        Emulator.serially(() -> {
            Emulator.midlet.sound_stop();
            Emulator.midlet.bSound = false;
        });
    }

    @Test
    public void menuFocusWrapsAndATapOpensARowWhileADragOnlyMovesTheFocus() {
        Emulator.menu();
        ListMenu list = canvas.m_pMenuClass.m_pList;
        // The menu has four rows: up from 0 wraps to 3, and down from 3 wraps back to 0.
        Emulator.serially(() -> list.setFocusId(0));
        Emulator.key(Constants.KEY_UP);
        assertEquals(3, list.getFocusId());
        Emulator.key(Constants.KEY_DOWN);
        assertEquals(0, list.getFocusId());

        // A press dragged from y 175 to 215 only moves the focus to row 1. A plain tap at 255
        // opens row 2, About.
        Emulator.serially(() -> {
            canvas.pointerPressed(120, 175);
            canvas.pointerDragged(120, 215);
            canvas.pointerReleased(120, 215);
        });
        assertEquals(1, list.getFocusId());
        assertEquals(Constants.STATE_MENU, canvas.mState);

        Emulator.tap(120, 255);
        assertEquals(Constants.STATE_ABOUT_US, canvas.mState);
    }

    @Test
    public void helpShowsTheTouchHelpAndScrollsWithinItsLines() {
        Emulator.open(1);
        final DataForm form = canvas.m_pDataForm;
        assertEquals(Constants.STATE_HELP, canvas.mState);
        assertEquals("HELP", form.title);
        // Return characters are dropped because setMessage breaks lines at them, as
        // dataFormBreaksAtReturnsAndWrapsWithinThePanel shows.
        assertEquals(Constants.data[4].replace("\r", "").replace(" ", ""), text(form));
        // lineEnd is nonzero only once the form has been painted, so scrolling waits for a frame.
        Emulator.waitFor("painted", () -> form.lineEnd > 0);

        Emulator.key(Constants.KEY_UP);
        assertEquals(0, form.startLine);
        Emulator.serially(() -> {
            canvas.pointerPressed(120, 250);
            canvas.pointerDragged(120, 230);
            canvas.pointerReleased(120, 230);
        });
        assertEquals(1, form.startLine);
        // One down key per line is more than enough to reach the end. The window then ends at
        // lineCount, and startLine stops before the last line, so a full page stays shown.
        for (int i = 0; i < form.lineCount; i++) {
            Emulator.key(Constants.KEY_DOWN);
            Emulator.sleep(30);
        }
        assertEquals(form.lineCount, form.lineEnd);
        assertEquals(form.lineCount - form.startLine, form.lineEnd - form.startLine);
        assertTrue(form.startLine < form.lineCount - 1);

        Emulator.key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_MENU, canvas.mState);
    }

    @Test
    public void aboutShowsItsTextAndBackReturns() {
        Emulator.open(2);
        assertEquals(Constants.STATE_ABOUT_US, canvas.mState);
        assertEquals(Constants.data[2].replace("\r", "").replace(" ", ""), text(canvas.m_pDataForm));
        Emulator.key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_MENU, canvas.mState);
    }

    @Test
    public void soundItemTogglesTheTuneAndEachScreenAsksForItsOwn() {
        final Angry_Robot midlet = Emulator.midlet;
        Emulator.open(3);
        // Selecting row 3 switches the sound on, relabels the row Sound Off and starts the menu
        // tune, soundcheck 2.
        assertTrue(midlet.bSound);
        assertEquals("Sound Off", canvas.m_pMenuClass.menuString[3]);
        assertEquals(2, midlet.soundcheck);
        assertNotNull(midlet.player);
        assertTrue(midlet.soundPlaying);

        Emulator.open(0);
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(Constants.STATE_GAME, canvas.mState);
        // Entering a level switches the tune to 7, and leaving returns it to 2. A second toggle
        // turns the sound off and releases the player.
        Emulator.waitFor("game tune", () -> midlet.soundcheck == 7 && midlet.soundPlaying);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
        Emulator.waitFor("menu tune", () -> midlet.soundcheck == 2 && midlet.soundPlaying);

        Emulator.open(3);
        assertFalse(midlet.bSound);
        assertEquals("Sound On", canvas.m_pMenuClass.menuString[3]);
        assertNull(midlet.player);
        assertFalse(midlet.soundPlaying);
    }

    @Test
    public void levelGridPagesWrapsAndOpensOnlyUnlockedLevels() {
        Emulator.open(0);
        final GridMenu grid = canvas.m_pGridMenu;
        Emulator.waitFor("grid", () -> grid.gridState == Constants.STATE_DISPLAY);
        // Thirty levels at 12 a page make three pages, and no level is unlocked yet.
        assertEquals(3, grid.noOfPages);
        assertEquals(0, canvas.savedata.levelUnlocked);

        // Left from index 0 wraps to 29 on page 3, and right goes back. With three columns a page,
        // up from 0 wraps to 9 in the same column, and down returns.
        Emulator.key(Constants.KEY_LEFT);
        assertEquals(29, grid.gridFocusId);
        assertEquals(3, grid.curPageNo);
        Emulator.key(Constants.KEY_RIGHT);
        assertEquals(0, grid.gridFocusId);
        assertEquals(1, grid.curPageNo);
        Emulator.key(Constants.KEY_UP);
        assertEquals(9, grid.gridFocusId);
        Emulator.key(Constants.KEY_DOWN);
        assertEquals(0, grid.gridFocusId);
        // Eleven rights reach 11, still page 1; the twelfth crosses to 12 on page 2, and left goes
        // back.
        for (int i = 0; i < 11; i++) {
            Emulator.key(Constants.KEY_RIGHT);
        }
        assertEquals(1, grid.curPageNo);
        Emulator.key(Constants.KEY_RIGHT);
        assertEquals(12, grid.gridFocusId);
        assertEquals(2, grid.curPageNo);
        Emulator.key(Constants.KEY_LEFT);
        assertEquals(1, grid.curPageNo);

        // Setting the focus directly lets the grid turn the page itself, hence the wait. On page 3
        // (24 to 29, two rows), down from 28 wraps to 25.
        Emulator.serially(() -> grid.gridFocusId = 28);
        Emulator.waitFor("last page", () -> grid.curPageNo == 3);
        Emulator.key(Constants.KEY_DOWN);
        assertEquals(25, grid.gridFocusId);
        Emulator.key(Constants.KEY_UP);
        assertEquals(28, grid.gridFocusId);
        // Level 29 is locked, so select keeps the grid showing.
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(Constants.STATE_LEVEL, canvas.mState);

        // A 160-pixel drag to the right turns back one page, from 3 to 2; the check waits for
        // grid_move to read -1.
        Emulator.serially(() -> {
            canvas.pointerPressed(40, 120);
            canvas.pointerDragged(120, 120);
            canvas.pointerDragged(200, 120);
            canvas.pointerReleased(200, 120);
        });
        Emulator.waitFor("page turn", () -> grid.grid_move == -1);
        assertEquals(2, grid.curPageNo);

        Emulator.serially(() -> grid.gridFocusId = 0);
        Emulator.waitFor("first page", () -> grid.curPageNo == 1);
        // A tap at 100,85 stays on the grid, while 43,85 hits level 1's cell and opens it.
        Emulator.tap(100, 85);
        assertEquals(Constants.STATE_LEVEL, canvas.mState);
        Emulator.tap(43, 85);
        assertEquals(Constants.STATE_GAME, canvas.mState);
        assertEquals(1, canvas.m_pGameClass.LEVEL);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
    }

    @Test
    public void hidingStopsTheLoopAndTheTuneAndShowingResumesThem() {
        final Angry_Robot midlet = Emulator.midlet;
        Emulator.open(3);
        assertTrue(midlet.soundPlaying);
        // hideNotify stops the tune and freezes startTime, the loop's clock; showNotify restarts
        // both. pauseApp freezes the clock too, and the closing toggle turns the sound off again.
        Emulator.serially(() -> canvas.hideNotify());
        assertFalse(midlet.soundPlaying);
        long stopped = canvas.startTime;
        Emulator.sleep(200);
        assertEquals(stopped, canvas.startTime);
        assertFalse(midlet.soundPlaying);

        Emulator.serially(() -> canvas.showNotify());
        Emulator.waitFor("tune again", () -> midlet.soundPlaying);
        assertTrue(canvas.startTime > stopped);

        Emulator.serially(() -> midlet.pauseApp());
        final long paused = canvas.startTime;
        Emulator.sleep(200);
        assertEquals(paused, canvas.startTime);
        Emulator.serially(() -> canvas.showNotify());
        Emulator.waitFor("loop again", () -> canvas.startTime > paused);
        Emulator.open(3);
    }

    static String window(ListMenu list) {
        return Emulator.field(list, "startFocusId") + ".." + Emulator.field(list, "endFocusId");
    }

    @Test
    public void listMenuWrapsAndSlidesItsWindowOverTheFocus() {
        Emulator.serially(() -> {
            // A 6-item list shows four rows with an exclusive end. Focus 4 shifts the window to
            // 1..5, and focus 5 to 2..6. Taps 40 pixels apart from y 170 map to rows 2, 3 and 5;
            // taps below the rows or at x 10 give -1.
            ListMenu list = new ListMenu(canvas, 6);
            assertEquals("0..4", window(list));
            for (int i = 0; i < 4; i++) {
                list.keyReleased(Constants.KEY_DOWN);
            }
            assertEquals(4, list.getFocusId());
            assertEquals("1..5", window(list));
            list.keyReleased(Constants.KEY_DOWN);
            list.keyReleased(Constants.KEY_DOWN);
            assertEquals(0, list.getFocusId());
            assertEquals("0..4", window(list));
            list.keyReleased(Constants.KEY_UP);
            assertEquals(5, list.getFocusId());
            assertEquals("2..6", window(list));
            assertEquals(2, list.pointerPressed(120, 170));
            list.setFocusId(list.pointerPressed(120, 210));
            assertEquals(3, list.getFocusId());
            list.setFocusId(list.pointerPressed(120, 290));
            assertEquals(5, list.getFocusId());
            assertEquals(-1, list.pointerPressed(120, 330));
            assertEquals(-1, list.pointerPressed(10, 170));
        });
    }

    @Test
    public void levelGridSplitsThirtyLevelsIntoPagesOfTwelve() {
        final GridMenu grid = new GridMenu(canvas);
        Emulator.serially(() -> {
            grid.inIt();
            // Each row is {focus, page, start, exclusive end, rows}. Page p holds indices from
            // 12(p-1) up to min(12p, 30), so page 3 has six levels in two rows of three.
            int[][] pages = {{0, 1, 0, 12, 4}, {11, 1, 0, 12, 4}, {12, 2, 12, 24, 4}, {23, 2, 12, 24, 4}, {24, 3, 24, 30, 2}, {29, 3, 24, 30, 2}};
            for (int i = 0; i < pages.length; i++) {
                grid.gridFocusId = pages[i][0];
                grid.UpdateGrid();
                assertEquals("page of " + pages[i][0], pages[i][1], grid.curPageNo);
                assertEquals(pages[i][2], grid.gridStartFocusId);
                assertEquals(pages[i][3], grid.gridEndFocusId);
                assertEquals(pages[i][4], grid.noOfRows);
            }
        });
    }

    @Test
    public void dataFormBreaksAtReturnsAndWrapsWithinThePanel() {
        Emulator.serially(() -> {
            DataForm form = new DataForm(canvas);
            // A return splits the text into lines, and the last line keeps a trailing space.
            form.setMessage("one\rtwo");
            assertEquals(2, form.lineCount);
            assertEquals("one", form.lineStr[0]);
            assertEquals("two ", form.lineStr[1]);

            form.setMessage(Constants.data[3]);
            // Trimmed lines must fit within dispStartX + dispWidth and must not start with a
            // space. A single word wider than that is broken across lines, and its first piece
            // fits.
            int limit = form.dispWidth + form.dispStartX;
            for (int i = 0; i < form.lineCount; i++) {
                assertTrue(form.lineStr[i], SFont.stringWidth(form.lineStr[i].trim(), SFont.CFONT_HEIGHT) <= limit);
                assertFalse(form.lineStr[i], form.lineStr[i].startsWith(" "));
            }
            assertEquals(Constants.data[3].replace("\r", "").replace(" ", ""), text(form));

            String word = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
            form.setMessage(word);
            assertTrue(form.lineCount > 1);
            assertEquals(word, text(form));
            assertTrue(SFont.stringWidth(form.lineStr[0], SFont.CFONT_HEIGHT) <= limit);
        });
    }
}
