/*
 * Holds the integer constants and text shared across the game. They cover the screen states held
 * in the canvas's mState, key codes matched by the input handlers, movement and player animation
 * codes, map object codes, limits on lives, coins and levels, and the texts shown by the dialog
 * screens. Some groups reuse the same numbers: KEY_* and MOVE_* both use -1 to -4, and two enemy
 * codes equal blast codes. A value therefore only has meaning within its own group.
 */
package mivevan;

public class Constants {

    /**
     * States run from 0 to 13. sound_play picks its track by these numbers, so renumbering a state
     * changes which music plays in it.
     */
    public static final int STATE_LOGO = 0;
    public static final int STATE_SOUND_ONOFF = 1;
    public static final int STATE_SPLASH = 2;
    public static final int STATE_MENU = 3;
    public static final int STATE_EXIT = 4;
    public static final int STATE_HELP = 5;
    public static final int STATE_ABOUT_US = 6;
    public static final int STATE_GAME = 7;
    public static final int STATE_LEVEL = 8;
    public static final int STATE_GAME_OVER = 9;
    public static final int STATE_LEVELCOMP = 10;
    public static final int STATE_UPDATE = 11;
    public static final int STATE_DISPLAY = 12;
    public static final int STATE_DEAD = 13;
    /**
     * Evaluates to 77 frames.
     */
    public static final int TOTAL_FRAME = 38 + 39;
    public static final int BULLET_REMOVE = 15;
    /**
     * DataForm.keyReleased matches these codes. UP and DOWN scroll text, LEFT_SOFT and SELECT
     * answer yes, and RIGHT_SOFT answers no or returns to the menu.
     */
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_LEFT_SOFT = -6;
    public static final int KEY_RIGHT_SOFT = -7;
    /**
     * Shares the values -1 to -4 with the KEY_* codes, so a move code can't be told apart from a
     * key code by value alone.
     */
    public static final int MOVE_UP = -1;
    public static final int MOVE_DOWN = -2;
    public static final int MOVE_LEFT = -3;
    public static final int MOVE_RIGHT = -4;
    public static final int MOVE_LEFT_END = -5;
    public static final int MOVE_RIGHT_END = -6;
    public static final int MOVE_DOWN_END = -7;
    public static final int MOVE_DOWN_HACK = -8;
    public static final int MOVE_LEFT_STAND = -9;
    public static final int MOVE_RIGHT_STAND = -10;
    /**
     * Player animation codes run from 0 to 16 without gaps.
     */
    public static final int PLYR_STAND_FACE_FORWARD = 0;
    public static final int PLYR_STAND_FACE_BACKWARD = 1;
    public static final int PLYR_FALL_FACE_FORWARD = 2;
    public static final int PLYR_FALL_FACE_BACKWARD = 3;
    public static final int PLYR_FORWARD_FALL = 4;
    public static final int PLYR_BACKWARD_FALL = 5;
    public static final int PLYR_FORWARD_RUN = 6;
    public static final int PLYR_BACKWARD_RUN = 7;
    public static final int PLYR_FORWARD_JUMP_UP = 8;
    public static final int PLYR_FORWARD_JUMP_DOWN = 9;
    public static final int PLYR_BACKWARD_JUMP_UP = 10;
    public static final int PLYR_BACKWARD_JUMP_DOWN = 11;
    public static final int PLYR_JUMP_UP_FACE_FORWARD = 12;
    public static final int PLYR_JUMP_DOWN_FACE_FORWARD = 13;
    public static final int PLYR_JUMP_UP_FACE_BACKWARD = 14;
    public static final int PLYR_JUMP_DOWN_FACE_BACKWARD = 15;
    public static final int PLYR_DEAD = 16;
    /**
     * Object codes occupy 17 to 23.
     */
    public static final int OBJECT_BLAST_17 = 17;
    public static final int OBJECT_BLAST_18 = 18;
    public static final int OBJECT_BLAST_21 = 21;
    /**
     * ENEMY_LEFT equals BLAST_18 (18) and ENEMY_S_LEFT equals BLAST_21 (21), so each of these
     * pairs is indistinguishable by value.
     */
    public static final int OBJECT_ENEMY_LEFT = OBJECT_BLAST_18;
    public static final int OBJECT_LAUNCHER_BASE = 23;
    public static final int OBJECT_ENEMY_RIGHT = 19;
    public static final int OBJECT_LAUNCHER_BASE_LEFT = 22;
    public static final int OBJECT_ENEMY_S_RIGHT = 20;
    public static final int OBJECT_ENEMY_S_LEFT = OBJECT_BLAST_21;
    public static final int MAX_LIFE = 5;
    public static final int MAX_COINS = 100;
    /**
     * Sets the size of the bestScore and stars arrays in GameRMS and the stored record layout, so
     * changing it changes what expandToVars expects to read.
     */
    public static final int NO_OF_LEVEL = 30;
    /**
     * Index 0 is the sound prompt, 1 the exit prompt, 2 the about text, 3 key-based help and 4
     * touch-based help. A '\r' marks a forced line break, which DataForm.setMessage honours along
     * with '\n'.
     */
    public static final String[] data = {
        "Do You want to\rEnable Sound?",
        "Do you really want\rto exit?",
        "Developed By:\rExample Studio Ltd, Sample City\rApplication Name:\rAngry Robot\rVersion No.: 1.0",
        "Angry Robot is a very challenging shooting puzzle game " +
        "designed for every one who enjoys shooting games.\r" +
        "The game is to shoot all the enemies placed in the levels.\r" +
        "You should also be aware of some enemy have shield that reflect your " +
        "bullet which will make levels more interesting.\r" +
        "Shoot all the enemies in minimum no. of bullets to get maximum stars.\r" +
        "Each level require logic and brain challenge.\r\r" +
        "Game Controls:\r\r" +
        "Gun rotate AntiClockwise : Press Key Left or Num Key 4 / Num Key 2 / Key Up .\r\r" +
        "Gun rotate Clockwise : Press Key Right or Num Key 6 / Num Key 8 / Key Down.\r\r" +
        "Press Select Key or Num Key 5 to shoot the enemies.",
        "Angry Robot is a very challenging shooting puzzle game " +
        "designed for every one who enjoys shooting games.\r" +
        "The game is to shoot all the enemies placed in the levels.\r" +
        "You should also be aware of some enemy have shield that reflect your " +
        "bullet which will make levels more interesting.\r" +
        "Shoot all the enemies in minimum no. of bullets to get maximum stars.\r" +
        "Each level require logic and brain challenge.\r\r" +
        "Game Controls:\r\r" +
        "Shoot Bullet : Tap on Screen "
    };
}
