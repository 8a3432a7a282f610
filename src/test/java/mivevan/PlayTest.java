/*
 * Drives real play on the shared emulator. play opens a level through the menu and the level grid,
 * as a user would. hold, shoot and leave aim, fire and exit through key and pointer events, and
 * enemy finds the first enemy on the board. The tests cover aiming by keys and touch, bounces off
 * walls and shields, star bands, the end boards and what they save, the record layout and the
 * random helper. Most end back on the grid or the menu, which Emulator.menu can return from.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {

    /**
     * Static fields start the emulator when the class loads, so every test here shares one canvas
     * and one game.
     */
    static BaseCanvas canvas = Emulator.start();
    static GameClass game = canvas.m_pGameClass;

    /** Opens level n from the level grid, as a user does. */
    static void play(int n) {
        // Raises levelUnlocked to at least n-1 so that the grid lets level n open; Math.max keeps
        // any higher unlock already saved.
        Emulator.serially(() -> canvas.savedata.levelUnlocked = Math.max(canvas.savedata.levelUnlocked, n - 1));
        Emulator.open(0);
        Emulator.waitFor("grid", () -> canvas.m_pGridMenu.gridState == Constants.STATE_DISPLAY);
        // Each right key moves the grid focus one level on, from index 0, which is level 1.
        for (int i = 1; i < n; i++) {
            Emulator.key(Constants.KEY_RIGHT);
        }
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(Constants.STATE_GAME, canvas.mState);
        assertEquals(n, game.LEVEL);
    }

    /** Holds a key until the gun has turned the given number of steps, which a held key repeats. */
    static void hold(int key, int steps) {
        final int from = game.angle;
        Emulator.serially(() -> canvas.keyPressed(key));
        // The gap is measured both ways round a 90-step circle. A turn from 0 to 89 gives min(89,
        // 1) = 1 step.
        Emulator.waitFor("turn", () -> Math.min(Math.abs(game.angle - from), 90 - Math.abs(game.angle - from)) >= steps);
        Emulator.serially(() -> canvas.keyReleased(key));
    }

    /** Back to the level grid, through the end board when the level is over. */
    static void leave() {
        // No enemies left means the level was won. Wait for the end board, move its focus to item
        // 0, the one that leads back to the grid, and select it.
        if (game.enemyCount == 0) {
            Emulator.waitFor("end board", () -> game.GAME_STATE != Constants.STATE_GAME);
            while (game.focus != 0) {
                Emulator.key(Constants.KEY_LEFT);
            }
            Emulator.key(Constants.KEY_SELECT);
        } else {
            Emulator.key(Constants.KEY_RIGHT_SOFT);
        }
        assertEquals(Constants.STATE_LEVEL, canvas.mState);
    }

    /**
     * Sets the angle directly and fires with select; returns once the bullet vector is empty,
     * which means the shot is over.
     */
    static void shoot(int angle) {
        Emulator.serially(() -> game.angle = angle);
        Emulator.key(Constants.KEY_SELECT);
        Emulator.waitFor("flight", () -> game.bulletVector.isEmpty());
    }

    static ObjectClass enemy() {
        for (int i = 0; i < game.powervector.size(); i++) {
            ObjectClass o = (ObjectClass) game.powervector.elementAt(i);
            // The first powervector entry whose type is below OBJECT_LAUNCHER_BASE_LEFT is taken
            // as the enemy; null if there is none.
            if (o.TYPE < Constants.OBJECT_LAUNCHER_BASE_LEFT) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void keysNumberKeysAndTouchAimAndEachShotCounts() {
        play(1);
        // Paired by index: each raise key must increase the angle and its partner must lower it.
        // The pairs cover the direction keys and the number keys 4, 6, 2 and 8, which
        // KeyCodeAdapter passes through unchanged.
        int[] raise = {Constants.KEY_LEFT, Canvas.KEY_NUM4, Constants.KEY_UP, Canvas.KEY_NUM2};
        int[] lower = {Constants.KEY_RIGHT, Canvas.KEY_NUM6, Constants.KEY_DOWN, Canvas.KEY_NUM8};
        for (int i = 0; i < raise.length; i++) {
            Emulator.serially(() -> game.angle = 40);
            hold(raise[i], 3);
            int raised = game.angle;
            assertTrue("key " + raise[i], raised > 42);
            // After release the angle must hold still, so no repeat outlives keyReleased.
            Emulator.sleep(50);
            assertEquals(raised, game.angle);
            hold(lower[i], 1);
            assertTrue("key " + lower[i], game.angle < raised);
        }
        // Lowering from 0 wraps to the top of the range, above 80.
        Emulator.serially(() -> game.angle = 0);
        hold(Constants.KEY_RIGHT, 1);
        assertTrue(game.angle > 80);

        ObjectClass gun = game.Launch;
        // The gun's pivot on screen is ballX plus half of a thirteenth of the gun image's width,
        // and ballY shifted by gameY.
        int x = gun.ballX + game.gun.getWidth() / 13 / 2, y = gun.ballY + game.gameY;
        // In 4-degree steps: a touch 50 right and 50 up is 44 degrees, angle 11. Dragging to 50
        // right and 87 up is about 60 degrees, angle 15. Releasing straight above at 80 is 88
        // degrees, angle 22, and fires.
        Emulator.serially(() -> canvas.pointerPressed(x + 50, y - 50));
        assertEquals(11, game.angle);
        Emulator.serially(() -> canvas.pointerDragged(x + 50, y - 87));
        assertEquals(15, game.angle);
        Emulator.serially(() -> canvas.pointerReleased(x, y - 80));
        assertEquals(22, game.angle);
        assertEquals(1, game.shoot_bomb);
        assertEquals(1, game.bulletVector.size());
        Emulator.waitFor("flight", () -> !game.bullet_stop);
        // Select while a bullet is still flying adds no shot, so shoot_bomb stays 1.
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(1, game.shoot_bomb);
        Emulator.waitFor("flight", () -> game.bulletVector.isEmpty());
        // Number key 5 fires as well; it reaches the game unchanged.
        Emulator.key(Canvas.KEY_NUM5);
        assertEquals(2, game.shoot_bomb);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
    }

    @Test
    public void angleFromTouchComesOutInWholeDegrees() {
        for (int d = 0; d < 360; d++) {
            // Each point lies half a degree into degree d, 1000 units out. Screen y grows
            // downward, hence 100 - dy. angle1 must round each one down to d.
            int dx = (int) Math.round(1000 * Math.cos(Math.toRadians(d + 0.5)));
            int dy = (int) Math.round(1000 * Math.sin(Math.toRadians(d + 0.5)));
            assertEquals(d, canvas.angle1(100, 100, 100 + dx, 100 - dy));
        }
    }

    @Test
    public void bulletBouncesOffWallsLeavesTheScreenAndStopsAfterFifteenBounces() {
        // On level 4, angle 22 bounces at least once; on level 1 the same angle hits nothing.
        play(4);
        shoot(22);
        assertTrue(game.collide_count >= 1);
        Emulator.key(Constants.KEY_RIGHT_SOFT);

        play(1);
        shoot(22);
        assertEquals(0, game.collide_count);
        Emulator.serially(() -> {
            // Walls the board's whole border and adds a block at 8,8 so that the angle-14 shot
            // keeps bouncing; the flight must end at exactly 15 bounces.
            for (int i = 0; i < 10; i++) {
                game.gameArray[0][i] = 1;
                game.gameArray[9][i] = 1;
                game.gameArray[i][0] = 1;
                game.gameArray[i][9] = 1;
            }
            game.gameArray[8][8] = 1;
            game.angle = 14;
        });
        Emulator.key(Constants.KEY_SELECT);
        Emulator.waitFor("flight", () -> game.bulletVector.isEmpty());
        assertEquals(15, game.collide_count);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
    }

    @Test
    public void shieldsReflectFromTheirSideAndEnemiesDieFromTheOther() {
        // Each row is {level, enemy type, enemies left}. On level 1, shot at 0, type 20 survives
        // and 21 and 19 die. On level 2, shot at 45, type 21 survives and 20 and 18 die.
        int[][] cases = {{1, 20, 1}, {1, 21, 0}, {1, 19, 0}, {2, 21, 1}, {2, 20, 0}, {2, 18, 0}};
        for (int i = 0; i < cases.length; i++) {
            final int[] c = cases[i];
            play(c[0]);
            // Re-types the first enemy in place, passing its own indexX and indexY.
            Emulator.serially(() -> enemy().reset(c[1], enemy().indexX, enemy().indexY));
            Emulator.serially(() -> game.angle = c[0] == 1 ? 0 : 45);
            Emulator.key(Constants.KEY_SELECT);
            // The bullet is kept after it leaves the vector so that its last vX can be compared; a
            // sign change means it came back off the shield.
            final ObjectClass bullet = (ObjectClass) game.bulletVector.elementAt(0);
            final float vX = bullet.vX;
            Emulator.waitFor("flight", () -> game.bulletVector.isEmpty());
            assertEquals("type " + c[1] + " in level " + c[0], c[2], game.enemyCount);
            if (c[2] == 1) {
                assertTrue(bullet.vX * vX < 0);
            }
            leave();
        }
    }

    @Test
    public void wallSidesMirrorTheBullet() {
        Emulator.serially(() -> {
            game.initLevel(1);
            game.gameArray = new byte[10][10];
            game.gameArray[5][5] = 1;
            // Only tile 5,5 is solid. Each row is {fromX, fromY, toX, toY, side}: a bullet aimed
            // from the first point is placed at the second. Sides 1 and 3 must flip only vY and
            // sides 2 and 4 only vX; the first row moves down onto the block and reports side 1.
            int[][] steps = {{130, 110, 132, 126, 1}, {130, 154, 132, 138, 3}, {110, 130, 126, 132, 2}, {110, 134, 126, 130, 2}, {154, 130, 138, 132, 4}, {154, 134, 138, 130, 4}};
            for (int i = 0; i < steps.length; i++) {
                int[] s = steps[i];
                ObjectClass bullet = new ObjectClass(canvas);
                bullet.resetBlast(100, s[0], s[1], 40, canvas.angle1(s[0], s[1], s[2], s[3]));
                float vX = bullet.vX, vY = bullet.vY;
                bullet._X = s[2];
                bullet._Y = s[3];
                game.bulletVector.removeAllElements();
                game.bulletVector.addElement(bullet);
                assertEquals(s[4], game.isSolideTile1());
                boolean flat = s[4] == 1 || s[4] == 3;
                assertTrue("side " + s[4], bullet.vY * vY < 0 == flat && bullet.vX * vX < 0 != flat);
            }
            // With a far-off bullet last in the vector, the call returns -1 and leaves that
            // bullet's vY as it was.
            ObjectClass hit = (ObjectClass) game.bulletVector.elementAt(0);
            hit.resetBlast(100, 154, 134, 40, canvas.angle1(154, 134, 138, 130));
            hit._X = 138;
            hit._Y = 130;
            ObjectClass free = new ObjectClass(canvas);
            free.resetBlast(100, 30, 30, 40, 90);
            float vY = free.vY;
            game.bulletVector.addElement(free);
            assertEquals(-1, game.isSolideTile1());
            assertEquals(vY, free.vY, 0);
        });
    }

    @Test(timeout = 5000)
    public void randomOffsetsCoverTheirWholeRange() {
        // 2000 draws from next(0, 45) must hit every value from 0 to 45 inclusive, 46 in all; the
        // bounds are inclusive at both ends.
        boolean[] seen = new boolean[46];
        for (int i = 0; i < 2000; i++) {
            seen[canvas.random.next(0, 45)] = true;
        }
        for (int i = 0; i < seen.length; i++) {
            assertTrue("never " + i, seen[i]);
        }
        int n = canvas.random.next(5, 9);
        assertTrue(n >= 5 && n <= 9);
    }

    @Test
    public void keysResetAndLeaveALevel() {
        play(1);
        shoot(22);
        assertEquals(1, game.shoot_bomb);
        // The left soft key restarts the level: no shots, three stars and the enemy back on the
        // board.
        Emulator.key(Constants.KEY_LEFT_SOFT);
        assertEquals(0, game.shoot_bomb);
        assertEquals(3, game.STARS);
        assertEquals(1, game.enemyCount);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_LEVEL, canvas.mState);
        // Leaving level 1 leaves the grid focus on index 0, that level's cell.
        assertEquals(0, canvas.m_pGridMenu.gridFocusId);
    }

    @Test
    public void starsFollowTheShotsAgainstPar() {
        // Each row is {par, shots, stars}. At par there are 3 stars. With par 2, 3 shots give 2
        // stars, 4 give 1 and 5 give 0; with par 4 the drops come at 6, 8 and 9 shots.
        int[][] bands = {{2, 2, 3}, {2, 3, 2}, {2, 4, 1}, {2, 5, 0}, {4, 4, 3}, {4, 6, 2}, {4, 8, 1}, {4, 9, 0}};
        for (int i = 0; i < bands.length; i++) {
            game.total_no_shoots = bands[i][0];
            game.shoot_bomb = bands[i][1];
            game.count_stars();
            assertEquals(bands[i][0] + " par, " + bands[i][1] + " shots", bands[i][2], game.STARS);
        }
    }

    @Test
    public void levelEndBoardsAndProgressThatARestartReadsBack() {
        // Resets the saved progress so that levelUnlocked reads 0 after the failed try.
        Emulator.serially(() -> canvas.savedata.initParam());
        play(1);
        // Four shots, the last one at level 1's winning angle 0, end on the failed board with one
        // star.
        for (int i = 0; i < 3; i++) {
            shoot(22);
        }
        shoot(0);
        Emulator.waitFor("failed board", () -> game.GAME_STATE == Constants.STATE_GAME_OVER);
        assertEquals(1, game.STARS);
        assertEquals(1, game.focus);
        assertEquals(9, Emulator.midlet.soundcheck);
        assertNull(Emulator.midlet.player);
        Emulator.key(Constants.KEY_LEFT);
        assertEquals(0, game.focus);
        Emulator.key(Constants.KEY_LEFT);
        assertEquals(1, game.focus);
        // A tap at x 160 on the board's lower row restarts the level and unlocks nothing.
        Emulator.tap(160, game.levelCompMenuYOver + 10);
        assertEquals(Constants.STATE_GAME, game.GAME_STATE);
        assertEquals(0, canvas.savedata.levelUnlocked);

        shoot(0);
        Emulator.waitFor("complete board", () -> game.GAME_STATE == Constants.STATE_LEVELCOMP);
        assertEquals(10, Emulator.midlet.soundcheck);
        // The complete board opens with focus 2 and right wraps it to 0. Left moves it back before
        // select goes to level 2, saving three stars and the unlock, which a fresh GameRMS reads
        // back.
        assertEquals(2, game.focus);
        Emulator.key(Constants.KEY_RIGHT);
        assertEquals(0, game.focus);
        Emulator.key(Constants.KEY_LEFT);
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(2, game.LEVEL);
        assertEquals(3, canvas.savedata.stars[0]);
        assertEquals(1, canvas.savedata.levelUnlocked);
        GameRMS restarted = new GameRMS();
        assertEquals(3, restarted.stars[0]);
        assertEquals(1, restarted.levelUnlocked);

        shoot(45);
        Emulator.waitFor("complete board", () -> game.GAME_STATE == Constants.STATE_LEVELCOMP);
        // A tap one and a half menu widths left of the centre of the 240-pixel screen returns to
        // the grid, with focus on index 2, which is level 3.
        Emulator.tap(120 - game.menuW * 3 / 2, game.levelCompMenuY + 10);
        assertEquals(Constants.STATE_LEVEL, canvas.mState);
        assertEquals(2, canvas.m_pGridMenu.gridFocusId);
        Emulator.key(Constants.KEY_SELECT);
        assertEquals(3, game.LEVEL);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
    }

    @Test
    public void recordKeepsUnlockedLevelScoresAndStarsInOrder() {
        GameRMS saved = canvas.savedata;
        GameRMS copy = new GameRMS();
        Emulator.serially(() -> {
            saved.levelUnlocked = 7;
            saved.bestScore[29] = 120;
            saved.stars[0] = 2;
            saved.stars[29] = 3;
            byte[] record = saved.compressToByte();
            // The record holds one int for the unlocked level and two per level, four bytes each;
            // a fresh GameRMS must read every value back.
            assertEquals(4 * (1 + 2 * Constants.NO_OF_LEVEL), record.length);
            copy.expandToVars(record);
        });
        assertEquals(7, copy.levelUnlocked);
        assertEquals(120, copy.bestScore[29]);
        assertEquals(2, copy.stars[0]);
        assertEquals(3, copy.stars[29]);
    }
}
