/*
 * Plays all 30 levels straight on the game object, inside one event-thread task so the game loop
 * cannot interleave. For each level it counts launcher and enemy tiles in the 10x10 layout and
 * checks that initLevel counts the same enemies and leaves the layout unchanged. It then fires the
 * listed shots and steps GameClass.run until the enemies are gone or no bullet is left.
 */
package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTest {

    /** For each level, the gun angles (GameClass.angle, 4-degree steps) of a winning series. */
    static final int[][] WINNING_SHOTS = {
        {0}, {45}, {80, 84}, {12, 16}, {16}, {24},
        {0, 7}, {6, 8, 10}, {28, 23}, {22}, {0, 6, 8}, {10, 76},
        {24, 30}, {72, 10, 14}, {25, 27}, {0}, {0, 12}, {25},
        {11, 16}, {10, 0, 15}, {16}, {64, 32, 39}, {17, 0}, {11, 4, 10, 14},
        {24, 25}, {10, 2, 72}, {25, 28}, {73}, {8, 15}, {25, 32}
    };

    @Test
    public void everyLevelHasOneLauncherAnEnemyAndIsWonWithTwoStars() {
        final GameClass game = Emulator.start().m_pGameClass;
        Emulator.serially(() -> {
            for (int n = 1; n <= 30; n++) {
                byte[][] layout = new Level_1_2().getlevel(n);
                int launchers = 0, enemies = 0;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        launchers += layout[i][j] == Constants.OBJECT_LAUNCHER_BASE_LEFT || layout[i][j] == Constants.OBJECT_LAUNCHER_BASE ? 1 : 0;
                        // Enemy types are taken as the range OBJECT_ENEMY_LEFT to
                        // OBJECT_ENEMY_S_LEFT inclusive.
                        enemies += layout[i][j] >= Constants.OBJECT_ENEMY_LEFT && layout[i][j] <= Constants.OBJECT_ENEMY_S_LEFT ? 1 : 0;
                    }
                }
                assertEquals("launchers in level " + n, 1, launchers);
                assertTrue("enemies in level " + n, enemies > 0);

                game.initLevel(n);
                assertEquals(enemies, game.enemyCount);
                // The game's own Level_1_2 must still return the layout that was read before
                // initLevel ran.
                assertArrayEquals("level " + n + " given again", layout, game.m_pLevel_1_2.getlevel(n));
                for (int shot = 0; shot < WINNING_SHOTS[n - 1].length; shot++) {
                    game.angle = WINNING_SHOTS[n - 1][shot];
                    game.shootBullet();
                    // Steps the game one frame at a time. The next shot waits until the bullet
                    // vector is empty, and the loop stops early once every enemy is gone.
                    while (game.enemyCount > 0 && !game.bulletVector.isEmpty()) {
                        game.run();
                    }
                }
                assertEquals("enemies left in level " + n, 0, game.enemyCount);
                // Two stars or more means each listed series is close enough to the level's par;
                // starsFollowTheShotsAgainstPar shows the bands.
                assertTrue("stars in level " + n, game.STARS >= 2);
            }
        });
    }
}
