/*
 * Acts as the MIDlet entry point and background-music controller. The constructor builds the
 * BaseCanvas and makes it the current screen. pauseApp only flags the canvas, while destroyApp
 * saves progress, stops sound and exits. sound_play takes a game state number, stops any player
 * started for a different state, then starts a MIDI player only when sound is enabled and nothing
 * is marked as playing. The fields soundcheck, bSound, soundPlaying and player are the state
 * shared by sound_play and sound_stop.
 */
package mivevan;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Angry_Robot extends  MIDlet {

    BaseCanvas canvas;
    Display display;
    /**
     * State number of the last track request; a change triggers sound_stop before any new player
     * is created.
     */
    int soundcheck;
    Player player;
    boolean bSound = false, sooundState;
    /**
     * True from a successful start until the next sound_stop, so repeated calls for the same state
     * don't create a second player.
     */
    boolean soundPlaying = false;
    boolean soundOnTouchOff = false;

public Angry_Robot() {
        display = Display.getDisplay(this);
        sooundState = false;
        canvas = new BaseCanvas(this);
        display.setCurrent(canvas);
    }

    public Display getDisplay() {
        return display;
    }

    public void startApp() {
    }

    public void pauseApp() {
        canvas.appPaused = true;
    }

    public void destroyApp(boolean unconditional) {
        // Saving must happen before savedata is cleared, or the save call would dereference null.
        canvas.savedata.saveParamsToDB();
        canvas.savedata = null;
        sound_stop();
        notifyDestroyed();
    }

    public void sound_play(int Sn) {

        // Repeated calls with 7 keep the gameplay loop running, while a switch from 7 to 9 stops
        // it first.
        if (soundcheck != Sn) {
            sound_stop();
            soundcheck = Sn;
        }

        if (bSound && !soundPlaying) {
            // States 2 to 6 and 8 share the welcome track, 7 plays the gameplay track and 9 and 10
            // play their own tracks; any other number creates no player.
            switch (Sn) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/welcome.mid")), "audio/midi");
                        // A loop count of -1 repeats the track until it is stopped; the game-over
                        // and level-complete tracks play once.
                        player.setLoopCount(-1);
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    }
                    break;
                case 7:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/GamePlay.mid")), "audio/midi");
                        player.setLoopCount(-1);
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    }
                    break;
                case 9:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/Game Over.mid")), "audio/midi");
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    }
                    break;
                case 10:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/levelcomplete.mid")), "audio/midi");
                    } catch (IOException ex) {
                    } catch (MediaException ex) {
                    }
                    break;
            }
            try {
                if (player != null) {
                    // Blocks the calling thread for 750 ms before playback starts.
                    Thread.sleep(750);
                    player.start();
                    soundPlaying = true;
                }

            } catch (InterruptedException ex) {
            } catch (MediaException ex) {
                // On a start failure the player is released and cleared so the next call can build
                // a new one; soundPlaying stays false.
                player.close();
                player = null;
            }
        }
    }

    public void sound_stop() {
        // The flag is cleared before the player is released, so a failure below still leaves the
        // state marked as not playing.
        if (player != null && bSound && soundPlaying) {
            soundPlaying = false;
            try {
                player.stop();
                player.deallocate();
                player.close();
                player = null;
            } catch (MediaException ex) {
                Alert a = new Alert("sorry for intrruption", " in stopSound", null, null);
                a.setTimeout(Alert.FOREVER);
                System.out.println("error" + (ex.getMessage()));
                ex.printStackTrace();

            }
        }

    }
}
