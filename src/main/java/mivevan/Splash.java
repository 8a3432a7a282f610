/*
 * Times the logo and splash states. paint centres the logo in STATE_LOGO and the canvas's name
 * image in any other state. run is called repeatedly: it restarts a clock whenever mState changes
 * and, once 1500 ms have passed, moves on. From the logo it fills the data form as the sound
 * prompt and enters STATE_SOUND_ONOFF; from anything else it initialises the menu and enters
 * STATE_MENU.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The logo (STATE_LOGO) and the splash (STATE_SPLASH). Each shows for a short while, then the logo
 * leads to the sound prompt and the splash to the menu.
 */
public class Splash {

    static final long SHOW_TIME = 1500;
    BaseCanvas m_pBase;
    Image logo;
    int shownState = -1;
    long shownSince;

    public Splash(BaseCanvas base) {
        m_pBase = base;
    }

    public void loadImage() {
        try {
            // Loaded once. A failed load leaves logo null, and paint then draws nothing for the
            // logo.
            if (logo == null) {
                logo = Image.createImage("/logo.png");
            }
        } catch (Exception e) {
        }
    }

    public void paint(Graphics g) {
        Image img = m_pBase.mState == Constants.STATE_LOGO ? logo : m_pBase.name;
        if (img != null) {
            g.drawImage(img, m_pBase.width / 2, m_pBase.height / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public void run() {
        if (shownState != m_pBase.mState) {
            shownState = m_pBase.mState;
            shownSince = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - shownSince < SHOW_TIME) {
            return;
        }
        if (m_pBase.mState == Constants.STATE_LOGO) {
            m_pBase.m_pDataForm.loadImage();
            m_pBase.m_pDataForm.setTitle("Sound");
            m_pBase.m_pDataForm.setMessage(Constants.data[0]);
            m_pBase.mState = Constants.STATE_SOUND_ONOFF;
        } else {
            m_pBase.m_pMenuClass.init();
            m_pBase.mState = Constants.STATE_MENU;
        }
        // Cleared after each move so that the next call restarts the clock for the new state.
        shownState = -1;
    }
}
