package mivevan;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the device's key codes into the codes the screens switch on (Constants.KEY_*). The number
 * keys stay as they are, since GameClass reads 2, 4, 5, 6 and 8 itself; soft keys and codes with
 * no game action pass through.
 */
public class KeyCodeAdapter {

    private static KeyCodeAdapter instance;
    private Canvas canvas;

    private KeyCodeAdapter(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Only the first call's canvas is kept; later calls get the same adapter whatever canvas they
     * pass.
     */
    public static KeyCodeAdapter getInstance(Canvas canvas) {
        if (instance == null) {
            instance = new KeyCodeAdapter(canvas);
        }
        return instance;
    }

    public int adoptKeyCode(int keyCode) {
        // Number keys return before getGameAction, so 2, 4, 6 and 8 never turn into the direction
        // codes.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode;
        }
        int action = 0;
        try {
            // If getGameAction throws, action stays 0, which matches no case, so the raw code
            // passes through.
            action = canvas.getGameAction(keyCode);
        } catch (Exception e) {
        }
        switch (action) {
            case Canvas.UP:
                return Constants.KEY_UP;
            case Canvas.DOWN:
                return Constants.KEY_DOWN;
            case Canvas.LEFT:
                return Constants.KEY_LEFT;
            case Canvas.RIGHT:
                return Constants.KEY_RIGHT;
            case Canvas.FIRE:
                return Constants.KEY_SELECT;
            default:
                return keyCode;
        }
    }
}
