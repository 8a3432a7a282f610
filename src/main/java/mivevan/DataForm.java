/*
 * Provides a scrollable text panel for the dialog and info screens. setMessage word-wraps a string
 * into lineStr. paint draws the optional board image, the title and the slice of lines starting at
 * startLine, records in lineEnd where the slice ended, and draws a scroll bar. keyReleased and
 * pointer drags move startLine, and the same key handler answers the sound and exit prompts by
 * setting the midlet's bSound flag and the canvas's mState. init derives the layout from the
 * owning BaseCanvas's width, height and DIFF_Y, so the layout reflects those values as they stood
 * when init last ran.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DataForm {

    int dispStartX;
    int dispStartY;
    int titleY;
    /**
     * Holds the wrapped lines, grown five slots at a time by checkLength; slots at or past
     * lineCount may keep text from an earlier message.
     */
    String lineStr[] = {
        null, null, null, null, null
    };
    /**
     * Drawn only while lineCount is 0, which happens only before the first setMessage, since each
     * wrap leaves at least one line.
     */
    String defaultStr = "Welcome";
    String title = " ";
    int dispWidth;
    int dispHeight;
    int stringHeight;
    BaseCanvas m_pBase;
    int scrollX;
    int scrollWid;
    int scrollHgt;
    int lineCount;
    int startLine;
    int endLine;
    /**
     * Written by paint and read by keyReleased, so scrolling down uses the visible range from the
     * latest paint.
     */
    int lineEnd;
    int curIndex;
    int tmp_y;
    Image board;
    int boardY;
    int pressY, moveY;

    public DataForm(BaseCanvas Base) {
        m_pBase = Base;
        init();
    }

    public void init() {
        dispWidth = 145;
        dispHeight = 130;
        dispStartX = 33;
        // The text area starts 142 pixels down plus half of DIFF_Y, with the title two font
        // heights above it.
        dispStartY = 142 + m_pBase.DIFF_Y / 2;
        titleY = dispStartY - 2 * SFont.CFONT_HEIGHT;
        stringHeight = 19;

        scrollWid = 6;
        // Places the scroll bar two bar widths from the right edge; for example, a 240-pixel-wide
        // screen gives x = 228.
        scrollX = m_pBase.width - scrollWid * 2;
        boardY = 100 + m_pBase.DIFF_Y / 2;
    }

    public void loadImage() {
        try {
            if (board == null) {
                board = Image.createImage("/board.png");
            }
        } catch (Exception e) {
        }
    }

    public void UnloadImage() {
        // Clearing the reference lets loadImage create the image again on its next call.
        board = null;
        System.gc();
    }

    public void setTitle(String str) {
        title = str;
    }

    public void paint(Graphics g) {
        try {
            if (board != null) {
                g.drawImage(board, m_pBase.width / 2, boardY, Graphics.TOP | Graphics.HCENTER);
            }


            // The sound and exit prompts centre their title just above mid-screen; every other
            // screen puts it at titleY.
            switch (m_pBase.mState) {
                case Constants.STATE_SOUND_ONOFF:
                case Constants.STATE_EXIT:
                    SFont.drawString(g, title, m_pBase.width / 2, m_pBase.height / 2 - SFont.CFONT_HEIGHT * 2, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT,3);
                    break;
                default:
                    SFont.drawString(g, title, m_pBase.width / 2, titleY, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT,3);
                    break;
            }
            int x = dispStartX;
            int y = dispStartY;
            int anchor = Graphics.LEFT | Graphics.TOP;
            // Prompts centre their lines just below mid-screen, about text is centred horizontally
            // at dispStartY, and other screens are left-aligned at dispStartX.
            switch (m_pBase.mState) {
                case Constants.STATE_SOUND_ONOFF:
                case Constants.STATE_EXIT:
                    x = m_pBase.width / 2;
                    y = m_pBase.height / 2 + SFont.CFONT_HEIGHT;
                    anchor = Graphics.TOP | Graphics.HCENTER;
                    break;
                case Constants.STATE_ABOUT_US:
                    x = m_pBase.width / 2;
                    anchor = Graphics.TOP | Graphics.HCENTER;
                    break;
            }
            if (lineCount == 0) {
                SFont.drawString(g, defaultStr, dispStartX, y, Graphics.LEFT | Graphics.TOP, SFont.CFONT_HEIGHT,3);
            } else {

                int i = startLine;
                // Stops before a line would cross dispStartY + dispHeight. With DIFF_Y of 0, y
                // runs 142, 161 and so on up to 237, which gives 6 lines, because 256 + 19 is not
                // below 272.
                for (; i < lineCount && (y + stringHeight < dispHeight + dispStartY); i++) {
                    SFont.drawString(g, lineStr[i], x, y, anchor, SFont.CFONT_HEIGHT,3);
                    y += stringHeight;
                }
                // index one past the last line drawn
                lineEnd = i;
                drawScrollBar(g);
            }
            tmp_y = y;
        } catch (Exception e) {
        }
    }

    public void drawScrollBar(Graphics g) {
        // Draws a bar only when the total line count endLine exceeds the number of visible lines
        // (lineEnd - startLine).
        if (endLine > lineEnd - startLine) {
            scrollHgt = (lineEnd - startLine - 1) * stringHeight + SFont.CFONT_HEIGHT;
            // Rounds the track height down to a multiple of the number of scroll positions, n =
            // hidden lines + 1. For example, 10 lines with 6 visible give n = 5; a 110-pixel track
            // (5 * 19 plus a 15-pixel font) stays 110, and the thumb is 22 pixels tall.
            scrollHgt = scrollHgt / (endLine - (lineEnd - startLine) + 1) * (endLine - (lineEnd - startLine) + 1);

            g.setColor(2, 2, 2);
            g.fillRect(scrollX, dispStartY, scrollWid, scrollHgt);

            g.setColor(255, 255, 255);
            // The thumb moves one thumb height per scrolled line, so with startLine 4 in that
            // example it sits 88 pixels down, at the track's end.
            g.fillRect(scrollX, dispStartY + (scrollHgt / (endLine - (lineEnd - startLine) + 1) * startLine), scrollWid, scrollHgt / (endLine - (lineEnd - startLine) + 1));

        }
    }

    /**
     * tempWidth measures the word being read and curWidth the text already placed on the line, and
     * a line breaks when their sum exceeds dispWidth + dispStartX (178). Appending a space
     * guarantees that the last word is flushed by the space branch.
     */
    public void setMessage(String msg) {
        int counter = 0;
        int tempWidth = 0;
        int curWidth = 0;
        int stdWidth = dispWidth + dispStartX;
        startLine = 0;
        lineCount = 0;
        lineStr[lineCount] = "";
        msg = msg + " ";
        char strData[] = msg.toCharArray();
        boolean space = false;

        for (int i = 0; i < strData.length; i++) {

            tempWidth += SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
            // A '\r' or '\n' ends the line at once, and both widths restart from zero.
            boolean strMatched = (strData[i] == '\r' || strData[i] == '\n');
            if (strMatched) {
                lineStr[lineCount] += (new String(strData, counter, i - counter));
                lineCount++;
                checkLength(lineCount);
                lineStr[lineCount] = "";
                curWidth = 0;
                tempWidth = 0;
                counter = i + 1;
            } else if (strData[i] == ' ') {

                // Commits the finished word plus its space, then measures the whole line again to
                // get curWidth.
                lineStr[lineCount] += (new String(strData, counter, i - counter)) + " ";
                tempWidth = 0;
                curWidth = SFont.stringWidth((lineStr[lineCount]), SFont.CFONT_HEIGHT);
                counter = i + 1;
                space = true;

            } else if (tempWidth + curWidth > stdWidth) {
                // If a space has been seen since the last overflow break, the pending word part
                // starts a new line; otherwise the part is forced onto the current line and an
                // empty line follows.
                if (space) {
                    lineCount++;
                    checkLength(lineCount);

                    lineStr[lineCount] = (new String(strData, counter, i - counter));
                    space = false;
                } else {
                    lineStr[lineCount] += (new String(strData, counter, i - counter));
                    lineCount++;
                    checkLength(lineCount);

                    lineStr[lineCount] = "";
                }
                // counter becomes i, so the overflowing character is counted again as the first
                // one of the pending text.
                tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
                curWidth = SFont.stringWidth((lineStr[lineCount]), SFont.CFONT_HEIGHT);
                counter = i;

            }

        }
        // Counts the last, unterminated line, so a single word gives lineCount 1; endLine keeps
        // this total for scrolling.
        lineCount++;
        checkLength(lineCount);
        endLine = lineCount;
    }

    /**
     * Works like setMessage but wraps to the given width plus dispStartX, and returns the lineStr
     * field itself rather than a copy.
     */
    public String[] setMessage(String msg, int wd) {

        int counter = 0;
        int tempWidth = 0;
        int curWidth = 0;
        int stdWidth = wd + dispStartX;
        startLine = 0;
        lineCount = 0;
        lineStr[lineCount] = "";
        msg = msg + " ";
        char strData[] = msg.toCharArray();
        boolean space = false;

        for (int i = 0; i < strData.length; i++) {

            tempWidth += SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
            boolean strMatched = (strData[i] == '\r' || strData[i] == '\n');
            if (strMatched) {
                lineStr[lineCount] += (new String(strData, counter, i - counter));
                lineCount++;
                checkLength(lineCount);
                lineStr[lineCount] = "";
                curWidth = 0;
                tempWidth = 0;
                counter = i + 1;
            } else if (strData[i] == ' ') {

                lineStr[lineCount] += (new String(strData, counter, i - counter)) + " ";
                tempWidth = 0;
                curWidth = SFont.stringWidth((lineStr[lineCount]), SFont.CFONT_HEIGHT);
                counter = i + 1;
                space = true;

            } else if (tempWidth + curWidth > stdWidth) {
                if (space) {
                    lineCount++;
                    checkLength(lineCount);

                    lineStr[lineCount] = (new String(strData, counter, i - counter));
                    space = false;
                } else {
                    lineStr[lineCount] += (new String(strData, counter, i - counter));
                    lineCount++;
                    checkLength(lineCount);

                    lineStr[lineCount] = "";
                }
                tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
                curWidth = SFont.stringWidth((lineStr[lineCount]), SFont.CFONT_HEIGHT);
                counter = i;

            }

        }
        lineCount++;
        checkLength(lineCount);
        endLine = lineCount;
        return lineStr;
    }

    /**
     * Called after every increment, so the next write index stays in range; for example, when
     * index 5 is reached, the array grows from 5 to 10 slots.
     */
    public void checkLength(int lineCount) {
        if (lineCount == lineStr.length) {
            String temp[] = new String[lineStr.length + 5];
            System.arraycopy(lineStr, 0, temp, 0, lineStr.length);
            lineStr = null;
            lineStr = temp;
            System.gc();
        }
    }

    public void keyReleased(int keyCode) {
        System.out.println("Dataform keyPressed  " + keyCode);

        switch (keyCode) {
            case Constants.KEY_RIGHT_SOFT:
                switch (m_pBase.mState) {
                    case Constants.STATE_SOUND_ONOFF:
                        m_pBase.midlet.bSound = false;
                        m_pBase.mState = Constants.STATE_SPLASH;
                        break;
                    default:
                        m_pBase.mState = Constants.STATE_MENU;
                        UnloadImage();
                }
                break;
            // Left soft falls through to select, so both answer yes.
            case Constants.KEY_LEFT_SOFT:

            case Constants.KEY_SELECT:
                switch (m_pBase.mState) {
                    case Constants.STATE_SOUND_ONOFF:
                        m_pBase.midlet.bSound = true;

                        m_pBase.mState = Constants.STATE_SPLASH;
                        break;
                    case Constants.STATE_EXIT:
                        // destroyApp saves progress, stops sound and ends the MIDlet.
                        m_pBase.midlet.destroyApp(true);
                        break;
                }
                break;
            case Constants.KEY_UP:
                if (startLine > 0) {
                    startLine--;
                }
                break;
            case Constants.KEY_DOWN:
                // Scrolls down only while lines remain below the last line drawn.
                if (endLine > lineEnd) {
                    startLine++;
                }
                break;
        }
    }

    /**
     * Returns the index of the first space, or -1 when there is none.
     */
    int getIndex(String msg) {
        for (int i = 0; i < msg.length(); i++) {
            if (msg.charAt(i) == ' ') {
                return i;
            }
        }
        return -1;
    }

    public void pointerPressed(int x, int y) {
        // Accepts presses from two font heights above the text top down to two font heights above
        // the screen bottom.
        if (y >= dispStartY - 2 * SFont.CFONT_HEIGHT && y <= m_pBase.height - 2 * SFont.CFONT_HEIGHT) {
            pressY = y;
        }
    }

    public void pointerDragged(int x, int y) {
        if (y >= dispStartY - 2 * SFont.CFONT_HEIGHT && y <= m_pBase.height - 2 * SFont.CFONT_HEIGHT) {
            moveY = y;
            // Each drag of more than one font height scrolls one line and resets pressY, so a long
            // drag scrolls step by step. Dragging down sends KEY_UP, so the text follows the
            // finger.
            if (Math.abs(moveY - pressY) > SFont.CFONT_HEIGHT) {
                if (moveY > pressY) {
                    pressY = moveY;
                    m_pBase.pointDragged = true;
                    keyReleased(Constants.KEY_UP);
                } else if (moveY < pressY) {
                    pressY = moveY;
                    m_pBase.pointDragged = true;
                    keyReleased(Constants.KEY_DOWN);
                }
            }
        }
    }

    public void pointerReleased(int x, int y) {

    }

    public void run() {
        // The exit, help and about screens request track 2, which sound_play maps to the welcome
        // track.
        switch (m_pBase.mState) {
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
                m_pBase.midlet.sound_play(2);
                break;
        }
    }
}
