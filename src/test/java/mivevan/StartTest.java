/*
 * Starts the emulator and checks that it reaches the sound on/off state showing the enable-sound
 * question.
 */
package mivevan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void logoLeadsToTheSoundPrompt() {
        final BaseCanvas canvas = Emulator.start();
        Emulator.waitFor("sound prompt", () -> canvas.mState == Constants.STATE_SOUND_ONOFF);
        assertEquals("Do You want to", canvas.m_pDataForm.lineStr[0]);
        // Surrounding spaces are ignored on this line, unlike the first, which must match exactly.
        assertEquals("Enable Sound?", canvas.m_pDataForm.lineStr[1].trim());
    }
}
