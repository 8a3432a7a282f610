/*
 * Checks the exit prompt from the menu. The right soft key opens it and a second press returns to
 * the menu. Select saves progress, clears the canvas's savedata and ends the MIDlet. A fresh
 * GameRMS then reads back the unlocked level set just before.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitPromptCloseReturnsAndSelectSavesAndEndsTheMidlet() {
        final BaseCanvas canvas = Emulator.start();
        Emulator.menu();
        Emulator.key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_EXIT, canvas.mState);
        assertEquals("Exit App", canvas.m_pDataForm.title);
        assertEquals("Do you really want", canvas.m_pDataForm.lineStr[0]);
        Emulator.key(Constants.KEY_RIGHT_SOFT);
        assertEquals(Constants.STATE_MENU, canvas.mState);

        Emulator.key(Constants.KEY_RIGHT_SOFT);
        final GameRMS savedata = canvas.savedata;
        // Set on the event thread so the game loop sees the value before select saves it.
        Emulator.serially(() -> savedata.levelUnlocked = 4);
        Emulator.key(Constants.KEY_SELECT);
        assertNull(canvas.savedata);
        assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(4, new GameRMS().levelUnlocked);
    }
}
