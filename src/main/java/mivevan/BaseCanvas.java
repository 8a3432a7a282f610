/*
 * A full-screen canvas that holds the current screen state in mState and routes painting, periodic
 * ticks, key events and pointer events to the splash, menu, form, level-grid or game object for
 * that state. The run loop re-queues itself with callSerially. Each tick runs at most once every
 * timeDiff milliseconds, advances the active screen and repaints. showNotify and hideNotify switch
 * the loop on and off through threadFlag and appPaused. The class also keeps shared menu and
 * soft-key images, draws the two corner soft keys and maps touches on them to soft-key codes.
 * Geometry helpers used by the screens cover rectangle overlap, collision side, direction angle,
 * segment intersection, ranged random numbers and rounding.
 */
package mivevan;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseCanvas extends Canvas implements  Runnable,CommandListener{

    public Angry_Robot midlet;
    /**
     * threadFlag is true while the canvas is shown; when it is false, a tick waits on this object
     * instead of advancing a screen.
     */
    boolean Reset ,threadFlag = false;
    Thread thread;
    boolean appPaused;
    /**
     * startTime is the time of the last tick that ran, and timeDiff is the minimum gap in
     * milliseconds between ticks.
     */
    long currentTime, startTime, timeDiff;
    /**
     * When set, touches in the soft-key corners are not treated as soft keys.
     */
    boolean pointDragged = false;
    boolean isTouchDevice = false ;
    
    private Command backCommand;
    Image about_sel,play_sel,play,about,help_sel;
    Image help,sound_off_sel,sound_off,sound_on_sel,sound_on;
    Image selectNor,selectClk,backNor,backClk,background,background1,btnSelect,btnUnSelect,name;
    private int nameX,nameY;
    /**
     * Offsets of the soft-key centers from the bottom-left and bottom-right corners; selectX also
     * sizes the touch area for those keys.
     */
    int selectX,selectY;
    boolean select = false,back = false;
    /**
     * width and height are the screen size capped at 240 by 400, and every layout and touch test
     * here uses these capped values; mState picks which screen object gets each event.
     */
    int mState,width,height,DIFF_Y;
    RandomNum random;
    Splash m_pSplash;
    MenuClass m_pMenuClass;
    DataForm m_pDataForm;
    GridMenu m_pGridMenu;
    GameClass m_pGameClass;
    GameRMS savedata;
    int GameCoins;
    Image reset,resetClick,close,closeclk;
    math math;
    Graphics g;
    
    /**
     * A touch device here must report both pointer presses and pointer motion; press-only screens
     * count as non-touch, so their pointer events are ignored.
     */
    public boolean isTouchDevice() {
        if (hasPointerEvents() && hasPointerMotionEvents())
            return true;
        return false;
    }
    
    /**
     * Called when the canvas becomes visible: clears the pause, re-enables ticking and creates the
     * loop thread the first time only.
     */
    public void showNotify() {
        if (appPaused)
            appPaused = false;
        threadFlag = true;
        // The thread field is never cleared here, so later calls reuse the already running
        // callSerially chain instead of starting a second loop.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
        // Wakes a tick that is blocked in wait() inside run because threadFlag was false.
        synchronized (this) {
            notify();
        }
    }
    
    /**
     * Pausing sets both flags so run skips work, and asks the midlet to stop sound while hidden.
     */
    public void hideNotify() {
        appPaused = true;
        threadFlag = false;
        midlet.sound_stop();
    }
                
    /**
     * Order matters: inIt must run before setCommnadListner, because the listener reads
     * isTouchDevice set there, and before loadImages, because it reads the capped width to centre
     * the title.
     */
    public BaseCanvas( Angry_Robot midlet) {
        this.setFullScreenMode(true);
        this.midlet = midlet;  
        inIt();
        setCommnadListner(this);
        random  = new RandomNum();
        SFont.initFont();
        savedata = new GameRMS();
        m_pSplash = new Splash(this);
        m_pSplash.loadImage();
        m_pMenuClass = new MenuClass(this);
        m_pDataForm = new DataForm(this);
        m_pGridMenu = new GridMenu(this);
        m_pGameClass = new GameClass(this);
        math = new math();
        loadImages();
    }
    

    /**
     * Only touch devices get an on-screen Back command, because they have no right soft key to
     * press.
     */
    public void setCommnadListner(BaseCanvas m_pBase){
        if(isTouchDevice){
            backCommand = new Command("Back", Command.BACK, 1);
            addCommand(backCommand);
             setCommandListener( m_pBase);
        }
       
     }
    
    
    /**
     * The Back command is handled exactly like a release of the right soft key, so each screen
     * sees the same key code either way.
     */
    public void commandAction(Command c, Displayable d) {        
                  
           if(c == backCommand){           
               keyReleased(Constants.KEY_RIGHT_SOFT);               
           } 
        }
    /**
     * Each image loads only if its field is still null, and each load has its own try, so a
     * missing resource leaves just that field null. Calling this again after nullImage reloads
     * only the released images.
     */
    public void loadImages() {
        try {
            if (play_sel == null) {
                play_sel = Image.createImage("/play_sel.png");
            }
        } catch (Exception e) {
        }
        try {
            if (play == null) {
                play = Image.createImage("/play.png");
            }
        } catch (Exception e) {
        }
        try {
            if (about_sel == null) {
                about_sel = Image.createImage("/about_sel.png");
            }
        } catch (Exception e) {
        }
        try {
            if (about == null) {
                about = Image.createImage("/about.png");
            }
        } catch (Exception e) {
        }
        
        try {
            if (help_sel == null) {
                help_sel = Image.createImage("/help_sel.png");
            }
        } catch (Exception e) {
        }
        try {
            if (help == null) {
                help = Image.createImage("/help.png");
            }
        } catch (Exception e) {
        }
        try {
            if (sound_off_sel == null) {
                sound_off_sel = Image.createImage("/sound_off_sel.png");
            }
        } catch (Exception e) {
        }
        try {
            if (sound_off == null) {
                sound_off = Image.createImage("/sound_off.png");
            }
        } catch (Exception e) {
        }
        try {
            if (sound_on_sel == null) {
                sound_on_sel = Image.createImage("/sound_on_sel.png");
            }
        } catch (Exception e) {
        }
        try {
            if (sound_on == null) {
                sound_on = Image.createImage("/sound_on.png");
            }
        } catch (Exception e) {
        }
        
        try {
            if (close == null) {
                close = Image.createImage("/cross.png");
            }
        } catch (Exception e) {
        }
        try {
            if (closeclk == null) {
                closeclk = Image.createImage("/cross_click.png");
            }
        } catch (Exception e) {
        }
        
        try {
            if (reset == null) {
                reset = Image.createImage("/btn_reset_nor.png");
            }
        } catch (Exception e) {
        }
        try {
            if (resetClick == null) {
                resetClick = Image.createImage("/btn_reset_click.png");
            }
        } catch (Exception e) {
        }
        
        try {
            if (selectNor == null) {
                selectNor = Image.createImage("/btn_selction_nor.png");
            }
        } catch (Exception e) {
        }
        try {
            if (selectClk == null) {
                selectClk = Image.createImage("/btn_selction_click.png");
            }
        } catch (Exception e) {
        }
        
        try {
            if (backNor == null) {
                backNor =Image.createImage("/btn_back_nor.png");
            }
        } catch (Exception e) {
        }
        
        
       
       try {
           if (backClk == null) {
               backClk =Image.createImage("/btn_back_click.png");
           }
       } catch (Exception e) {
       }


       try {
           if (btnSelect == null) {
               btnSelect =Image.createImage("/button_unselect.png");
           }
       } catch (Exception e) {
       }
              
       try {
           if (btnUnSelect == null) {
               btnUnSelect =Image.createImage("/button_unselect.png");
           }
       } catch (Exception e) {
       }
       
      
      try {
          if (background == null) {
              background =Image.createImage("/bg.jpg");
          }
      } catch (Exception e) {
      }

      try {
          if (background1 == null) {
              background1 =Image.createImage("/bg.jpg");
          }
      } catch (Exception e) {
      }
      
      try {
          if (name == null) {
              name =Image.createImage("/name.png");
          }
      } catch (Exception e) {
      }
              
      
      // Centers the title horizontally in the capped width; for example width 240 and a
      // 200-pixel-wide title give nameX 20.
      nameX = (width-name.getWidth())/2;
      
    }
    
    /**
     * Releases the background, button and title images and asks for garbage collection; loadImages
     * restores them later.
     */
    public void nullImage(){
        background = null;
        btnSelect = null;
        btnUnSelect  = null;
        name = null;
        System.gc();
    }
    
    /**
     * Reads the screen size, caps it, derives the title position and sets the starting state to
     * the logo screen along with the tick timing.
     */
    public void inIt() {
       width = getWidth();
       height = getHeight();

        // Caps the size at 240 by 400, so larger screens draw in the top-left 240 by 400 area.
        if(width>240)
            width = 240;
        
        if(height>400)
            height = 400 ;

        // DIFF_Y is the extra height beyond 320; the title sits a quarter of that below the top,
        // for example height 400 gives 80 and nameY 20, while a height of 320 or less uses 10.
        DIFF_Y = height - 320;
        if (DIFF_Y != 0 && DIFF_Y > 0) {
            nameY = DIFF_Y / 4;
        }else{
            nameY = 10 ;
        }
        
        selectX = 20 ;
        selectY = 20 ;
        SFont.CFONT_HEIGHT = 12 ;
        timeDiff = 10;
        startTime = System.currentTimeMillis();
        currentTime = startTime;
        isTouchDevice = isTouchDevice();
        mState = Constants.STATE_LOGO;
    }
    
    /**
     * Draws nothing unless background is loaded; the help screen uses background1, and both are
     * centered on the capped area.
     */
    public void drawBackGround(Graphics g){
        if(background!=null){
          if(mState!=Constants.STATE_HELP)
            g.drawImage(background,width/2,height/2 ,Graphics.VCENTER | Graphics.HCENTER);
          else
            g.drawImage(background1,width/2,height/2 ,Graphics.VCENTER | Graphics.HCENTER);
            if(name!=null)
            {
                // The cases fall through so the title image appears on the sound, menu, exit, help
                // and about screens only.
                switch (mState) {                    
                case Constants.STATE_SOUND_ONOFF:
                    
                case Constants.STATE_MENU:
                    
                case Constants.STATE_EXIT:
                    
                case Constants.STATE_HELP:
                    
                case Constants.STATE_ABOUT_US:                   
                    g.drawImage(name, nameX, nameY, Graphics.TOP | Graphics.LEFT);
               
                    break;
                default:
                    break;
                }
                
            }
        }
    }
 /**
  * The left key is drawn centered at (selectX, height-selectY) and the right key at
  * (width-selectX, height-selectY), using the pressed image while select or back is true. A null
  * label skips that key, and each draw has its own try so a missing image drops only that key.
  */
 public void drawSoftKeys(Graphics g,String left,String right)
 {
     
     
     try{     
         if("Select".equals(left)){
             if(select)
                         g.drawImage(selectClk,selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
             else
                         g.drawImage(selectNor,selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
            }
            }catch(Exception e){}
            
            try{
                if(right=="Back"){
                    if(back)
                        g.drawImage(backClk,width-selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                    else
                        g.drawImage(backNor,width-selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                }
            }catch(Exception e){}
          
            try{     
                if("Reset".equals(left)){
                    if(select)
                        g.drawImage(resetClick,selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                    else
                        g.drawImage(reset,selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                }
                }catch(Exception e){}
                
                try{
                 if(right=="Close"){
                     if(back)
                         g.drawImage(closeclk,width-selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                     else
                         g.drawImage(close,width-selectX,height-selectY,Graphics.VCENTER|Graphics.HCENTER);
                 }
                }catch(Exception e){}
                
                
     
 }
    
  /**
   * Painting follows mState. The game screen paints itself with no shared background, and its
   * Reset and Back keys show only while GameClass reports its own state as STATE_GAME.
   */
  public void paint(Graphics g) {
     // Clears the capped area in the current color before the screen draws over it.
     g.fillRect(0,0,width,height);
      switch (mState) {
      case Constants.STATE_LOGO:      
      case Constants.STATE_SPLASH:
          drawBackGround(g);
          m_pSplash.paint(g);
          break;
          
      case Constants.STATE_SOUND_ONOFF:
      case Constants.STATE_EXIT:
          drawBackGround(g);
          drawSoftKeys(g, "Select", "Close");
          m_pDataForm.paint(g);
          break;  
          
      case Constants.STATE_MENU: 
          drawBackGround(g);
          // Touch devices select menu and level items by tapping, so only the Back key is drawn
          // for them.
          if(!isTouchDevice)
          drawSoftKeys(g, "Select", "Back");
          else
              drawSoftKeys(g, null, "Back");
          m_pMenuClass.paint(g);          
          break;
          
      case Constants.STATE_HELP:          
      case Constants.STATE_ABOUT_US:
          drawBackGround(g);
          drawSoftKeys(g, null, "Back");
          m_pDataForm.paint(g);
          break;
          
     case Constants.STATE_GAME:
         m_pGameClass.paint(g);         
         if(m_pGameClass.GAME_STATE==Constants.STATE_GAME)
            drawSoftKeys(g, "Reset", "Back");
         break;
         
     case Constants.STATE_LEVEL:
         drawBackGround(g);
         if(!isTouchDevice)
         drawSoftKeys(g, "Select", "Back");     
         else
             drawSoftKeys(g, null, "Back");  
         m_pGridMenu.paint(g);
        
          break;
          
 
      default:
          break;
      }
  }
  int rectWidth = 200, rectHeight = 100;

  /**
   * Side codes returned by getCollideSide, which returns -1 when no side is found.
   */
  public static final int TOP_SIDE = 1;
  public static final int RIGHT_SIDE = 2;
  public static final int BOTTOM_SIDE = 3;
  public static final int LEFT_SIDE = 4;
  
  /**
   * Key codes are first mapped through the adapter when one is returned. Presses set the select or
   * back flag so the soft key draws pressed, and only the game screen receives the press itself;
   * other screens react on release.
   */
  public void keyPressed(int keyCode) {
      KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
      if (ka != null) {
          keyCode =ka.adoptKeyCode(keyCode);
      }
      ka = null;     
      
      switch (keyCode) {
        case Constants.KEY_RIGHT_SOFT : 
            back = true ;
             break;
             
        case Constants.KEY_LEFT_SOFT : 
            select = true ;
             break;
           
       case Constants.KEY_SELECT :         
           select = true ;
           break;
      default:
          break;
      }

  switch (mState) 
  {
   
  case Constants.STATE_GAME:
      // In the game the center key clears select again, so only the left soft key shows Reset as
      // pressed; the if covers just that line, and GameClass gets every key pressed in this state.
      if(keyCode == Constants.KEY_SELECT)
          select = false ;
          m_pGameClass.keyPressed(keyCode);
          break;
          default:
          break;
      }
  }

  /**
   * Any release clears both pressed flags before the key goes to the active screen; the exit and
   * sound screens fall through to the same DataForm handler as help and about.
   */
  public void keyReleased(int keyCode) {
      KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
      if (ka != null) {
          keyCode =ka.adoptKeyCode(keyCode);
      }
      ka = null; 
      select = false ;
      back = false ;
      switch (mState) 
      {
  
      case Constants.STATE_SOUND_ONOFF:
      case Constants.STATE_EXIT:

      case Constants.STATE_HELP:  
      case Constants.STATE_ABOUT_US:
          m_pDataForm.keyReleased(keyCode);
          break;
          
      case Constants.STATE_MENU:
          m_pMenuClass.keyReleased(keyCode);
          break;
          
      case Constants.STATE_GAME:
          m_pGameClass.keyReleased(keyCode);
          break;
          
      case Constants.STATE_LEVEL:
          m_pGridMenu.keyReleased(keyCode);
          break;
      default:
          break;
      }
  }

  /**
   * softKeyPressed runs before the screen handler, so a touch in a corner both marks the soft key
   * pressed and reaches the screen.
   */
  public void pointerPressed(int x, int y){
      if(!isTouchDevice)
          return;
      pointDragged = false ;
      softKeyPressed(x, y);
      switch (mState) 
      {  
      
      case Constants.STATE_SOUND_ONOFF:
      case Constants.STATE_EXIT:

      case Constants.STATE_HELP:  
      case Constants.STATE_ABOUT_US:
          m_pDataForm.pointerPressed(x, y);
          break;
          
      case Constants.STATE_MENU:
          m_pMenuClass.pointerPressed(x, y);
          break;
          
      case Constants.STATE_GAME:
          m_pGameClass.pointerPressed(x, y);
          break;
          
      case Constants.STATE_LEVEL:
          m_pGridMenu.pointerPressed(x, y);
          break;
      default:
          break;
      }  
  }
  
  public void pointerDragged(int x, int y){
      if(!isTouchDevice)
          return;
      switch (mState) 
      {  
      
      case Constants.STATE_SOUND_ONOFF:
      case Constants.STATE_EXIT:

      case Constants.STATE_HELP:  
      case Constants.STATE_ABOUT_US:
          m_pDataForm.pointerDragged(x, y);
          break;
          
      case Constants.STATE_MENU:
          m_pMenuClass.pointerDragged(x, y);
          break;
          
      case Constants.STATE_GAME:
          m_pGameClass.pointerDragged(x, y);
          break;
          
      case Constants.STATE_LEVEL:
          m_pGridMenu.pointerDragged(x, y);
          break;
      default:
          break;
      }
  }

  /**
   * When softKeyReleased handled the touch as a soft key, most screens do not also get it as a
   * tap; the game screen always gets the release.
   */
  public void pointerReleased(int x, int y){
      if(!isTouchDevice)
          return;
      boolean soft = softKeyReleased(x, y);
      select = false ;
      back = false ;
      switch (mState) 
      {  
      
      case Constants.STATE_SOUND_ONOFF:
      case Constants.STATE_EXIT:

      case Constants.STATE_HELP:  
      case Constants.STATE_ABOUT_US:
          if(!soft)
          m_pDataForm.pointerReleased(x, y);
          break;
          
      case Constants.STATE_MENU:
          if(!soft)
          m_pMenuClass.pointerReleased(x, y);
          break;
          
      case Constants.STATE_GAME:
          m_pGameClass.pointerReleased(x, y);
          break;
          
      case Constants.STATE_LEVEL:
          if(!soft)
          m_pGridMenu.pointerReleased(x, y);
          break;
      default:
          break;
      }
  }  
  
  
   
 /**
  * The left area is x 0 to selectX*2 and the right area is width-selectX*2 to width, both spanning
  * the bottom selectX*3 pixels. With width 240, height 320 and selectX 20, the right area is x 200
  * to 240, y 260 to 320.
  */
 public void softKeyPressed(int x,int y){
     if(!pointDragged && x>=0&&x<=selectX*2&&y>=height-selectX*3&&y<=height){         
         // The left soft key responds only on the exit, sound and game screens, which are the ones
         // that draw a left key on touch devices.
         if(mState==Constants.STATE_EXIT||mState==Constants.STATE_SOUND_ONOFF||mState==Constants.STATE_GAME)
         keyPressed(Constants.KEY_LEFT_SOFT);
     }
     else if(!pointDragged && x>=width-selectX*2&&x<=width&&y>=height-selectX*3&&y<=height){
       
             keyPressed(Constants.KEY_RIGHT_SOFT);
        }
 }
 
 /**
  * Same areas as softKeyPressed; returns true when the touch became a soft-key release so
  * pointerReleased can skip the screen's own tap handling.
  */
 public boolean softKeyReleased(int x,int y){       
       if(!pointDragged && x>=0&&x<=selectX*2&&y>=height-selectX*3&&y<=height){          
           if(mState==Constants.STATE_EXIT||mState==Constants.STATE_SOUND_ONOFF||mState==Constants.STATE_GAME){
           keyReleased(Constants.KEY_LEFT_SOFT);
           return true;
           }
       }
       else if(!pointDragged && x>=width-selectX*2&&x<=width&&y>=height-selectX*3&&y<=height){
            keyReleased(Constants.KEY_RIGHT_SOFT);
            return true;
        }
       return false;
    
 }
 
 /**
  * The first call comes from the thread started in showNotify. Each call immediately queues the
  * next one on the display thread, so ticks keep coming as long as the canvas lives.
  */
 public void run() {
     midlet.getDisplay().callSerially(this);
     if (!appPaused) {
         currentTime = System.currentTimeMillis();
         // Runs a tick only when at least timeDiff (10 ms) has passed since the last one; earlier
         // calls just return after re-queuing.
         if (currentTime - startTime >= timeDiff) {
             startTime = currentTime;
             if (threadFlag) {
                 // The logo and splash states share the Splash object, and the exit state falls
                 // through to DataForm. The sound state is not listed, so no screen is advanced on
                 // it.
                 switch (mState) {
                 
                 
                 case Constants.STATE_LOGO:
                 
                 case Constants.STATE_SPLASH:
                     m_pSplash.run();
                     break;

                 
                 case Constants.STATE_MENU:
                     m_pMenuClass.run();
                     break;

                 case Constants.STATE_EXIT:
                     
                 case Constants.STATE_HELP:                    
                 case Constants.STATE_ABOUT_US:
                     m_pDataForm.run();
                     break;
                     
                 case Constants.STATE_GAME:                  
                     m_pGameClass.run();
                     break;
                     
                 case Constants.STATE_LEVEL:                 
                     m_pGridMenu.run();
                     break;
                     
                 default:
                     break;
                 }
                 repaint();

             } else {
                 // While ticking is off, blocks on this object until showNotify calls notify.
                 try {
                     synchronized (this) {
                         wait(0);
                     }
                 } catch (Exception e) {

                 }

             }
         }
     }
 }
  
 
  
  /**
   * Draws the width by height window of img whose top-left within img is (cx, cy) at screen
   * position (xPos, yPos). For example, cx 32 shifts the image left by 32 so that column lands at
   * xPos, and the clip is then reset to the full canvas size.
   */
  public void cropImage(Graphics g, Image img , int width , int height , int xPos , int yPos , int cx , int cy){
      g.setClip(xPos, yPos, width, height);
      g.drawImage(img, xPos-cx, yPos-cy, 0);
      g.setClip(0, 0, getWidth(), getHeight());
  }

  /**
   * Inclusive overlap test of two rectangles given by their corners, so touching edges count.
   * Passing the same point as both corners of the first rectangle tests whether that point lies
   * inside the second, as getCollideSide does.
   */
  public boolean rectCollide(int imagex1,int imagey1,int imagex2,int imagey2,int objx1,int objy1,int objx2,int objy2){       
      if (objy1 <= imagey2 && imagey1<= objy2 && objx1 <= imagex2 && imagex1 <= objx2  ) 
          return true;
     return false;
  }
  
  
  int find_angle(int start_x, int start_y, int x, int y) {
      return angle1(start_x, start_y, x, y);
  }
  
  /**
   * Returns which side of the second rectangle (ox, oy, ow, oh) the first one touches, or -1. mY
   * is the depth used to decide that a corner has just crossed an edge.
   */
  public int getCollideSide(int x,int y,int w,int h,int ox,int oy,int ow,int oh,int mY) {
      int X = -1;
      int Y = -1;
      int W = -1;
      int H = -1;
      int oX = -1;
      int oY = -1;
      int oW = -1;
      int oH = -1;
      int collideSide = -1 ;
     
     // The narrower rectangle becomes the probe (X, Y, W, H) whose corners are tested against the
     // wider one, and the w>ow choices below flip each answer so it always names a side of the
     // second rectangle.
     if(w>ow)
     {
          X = ox;
          Y = oy;
          W = ow;
          H = oh;
          
          oX = x;
          oY = y;
          oW = w;
          oH = h;    
      }else{
          X = x;
          Y = y;
          W = w;
          H = h;
          
          oX = ox;
          oY = oy;
          oW = ow;
          oH = oh;    
      }
   
      // A corner counts when it is inside the other rectangle but moving it mY deeper (down for
      // top corners, up for bottom ones) leaves it. For example, with the other rectangle spanning
      // y 0 to 100, a probe top at 95 and mY 10, point 95 is inside and 105 is outside, so that is
      // the bottom edge; top and bottom are checked before left and right.
      if(rectCollide(X,Y, X,Y, oX, oY,oX+ oW, oY+ oH)&&!rectCollide(X, Y+mY, X, Y+mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
          }
      
      else if(rectCollide( X, Y+H, X, Y+H,oX,oY,oX+oW,oY+oH) && !rectCollide(X, Y+H-mY, X, Y+H-mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
      }
      else if(rectCollide(X+W, Y, X+W, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+mY, X+W, Y+mY, oX, oY, oX+oW, oY+oH)){
          collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
      }
      else if(rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+H-mY, X+W, Y+H-mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
      }
      
      else if( X <= oX && X+W>=oX){
          
          // The probe straddles the other rectangle's left edge; unless one of its right corners
          // counts as a top or bottom hit, this is a left or right contact.
          if(rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+H-mY, X+W, Y+H-mY,oX,oY,oX+oW,oY+oH)){
              collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
          }else if(rectCollide(X+W, Y, X+W, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+mY, X+W, Y+mY, oX, oY, oX+oW, oY+oH)){
              collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
          }else{
              collideSide = w>ow?RIGHT_SIDE:LEFT_SIDE;
              
          }
      }else if( X <= oX+oW && X+W>=oX+oW){
          if(rectCollide(X, Y+H, X, Y+H,oX,oY,oX+oW,oY+oH) && !rectCollide(X, Y+H-mY, X, Y+H-mY,oX,oY,oX+oW,oY+oH)){
              collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
           }
          else if(rectCollide(X, Y,X, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X, Y+mY, X, Y+mY, oX, oY, oX+oW, oY+oH)){
              collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
          }
          else{
            collideSide = w>ow?LEFT_SIDE:RIGHT_SIDE;
            
          }           
      }   
      
      // -1 remains when no corner is near a top or bottom edge and the probe straddles neither
      // vertical edge of the other rectangle.
      return collideSide;
  }
  
  /**
   * Uses the same steps as getCollideSide and gives the same result for the same rectangles and
   * mY; px and py do not enter the result.
   */
  public int getCollideSide1(int px,int py,int x,int y,int w,int h,int ox,int oy,int ow,int oh,int mY){
      int X = -1;
      int Y = -1;
      int W = -1;
      int H = -1;
      int oX = -1;
      int oY = -1;
      int oW = -1;
      int oH = -1;
      int collideSide = -1 ;
     
     if(w>ow){
          X = ox;
          Y = oy;
          W = ow;
          H = oh;
          
          oX = x;
          oY = y;
          oW = w;
          oH = h; 
      }else{
          X = x;
          Y = y;
          W = w;
          H = h;
          
          oX = ox;
          oY = oy;
          oW = ow;
          oH = oh;
      }  
      
      if(rectCollide(X,Y, X,Y, oX, oY,oX+ oW, oY+ oH)&&!rectCollide(X, Y+mY, X, Y+mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
          }
      
      else if(rectCollide( X, Y+H, X, Y+H,oX,oY,oX+oW,oY+oH) && !rectCollide(X, Y+H-mY, X, Y+H-mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
      }
      else if(rectCollide(X+W, Y, X+W, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+mY, X+W, Y+mY, oX, oY, oX+oW, oY+oH)){
          collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
      }
      else if(rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+H-mY, X+W, Y+H-mY,oX,oY,oX+oW,oY+oH)){
          collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
      }
      
      else if( X <= oX && X+W>=oX){
          if(rectCollide(X+W, Y+H, X+W, Y+H, oX, oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+H-mY, X+W, Y+H-mY,oX,oY,oX+oW,oY+oH)){
              collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
            
          }else if(rectCollide(X+W, Y, X+W, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X+W, Y+mY, X+W, Y+mY, oX, oY, oX+oW, oY+oH)){
              collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
              
          }else{
                collideSide = w>ow?RIGHT_SIDE:LEFT_SIDE;
            }
              }else if( X <= oX+oW && X+W>=oX+oW){
          if(rectCollide(X, Y+H, X, Y+H,oX,oY,oX+oW,oY+oH) && !rectCollide(X, Y+H-mY, X, Y+H-mY,oX,oY,oX+oW,oY+oH)){
              collideSide = w>ow?BOTTOM_SIDE:TOP_SIDE;
             }
             else if(rectCollide(X, Y,X, Y,oX,oY, oX+oW, oY+oH) && !rectCollide(X, Y+mY, X, Y+mY, oX, oY, oX+oW, oY+oH)){
                collideSide = w>ow?TOP_SIDE:BOTTOM_SIDE;
               }
             else{
                 collideSide = w>ow?LEFT_SIDE:RIGHT_SIDE;
                }                    
          }   
      
        return collideSide;
  }
  
  /**
   * Returns the direction from (x, y) to (x1, y1) in whole degrees from 0 to 359 with screen y
   * pointing down, so straight up is 90 and straight down is 270.
   */
  public int angle1(int x, int y, int x1, int y1) {
      int dir = 0;
      double th;
      // Vertical and horizontal cases skip the slope, which avoids dividing by zero; identical
      // points fall into the vertical branch and give 270.
      if (x1 - x == 0) {
          if (y1 < y)
              th = 90;
          else
              th = 270;
      } else if (y1 - y == 0) {
          if (x1 < x)
              th = 180;
          else
              th = 0;
      } else {
          // The absolute value of math.atan of the slope is passed through Math.toDegrees to give
          // the acute angle to the x-axis, which the quadrant below then maps to the full circle.
          double m = (double) (y1 - y) / (x1 - x);
          th = math.atan(m);
          th = Math.toDegrees(Math.abs(th));
      }
      // Quadrants are judged with y growing downward. For an acute angle of 45, a target up-right
      // stays 45, up-left becomes 135, down-left 225 and down-right 315.
      if (x < x1 && y > y1){
         dir =  1; // right side top
      }else if (x > x1 && y > y1){  
          dir =  2; // left side top
      }else if (x > x1 && y < y1){
          dir =  3; // left side down
      }else if (x < x1 && y < y1){
          dir =  4; // right side down
      }
      switch (dir) {
      case 2:
          th = 180 - th;
          break;

      case 3:
          th = 180 + th;
          break;

      case 4:
          th = 360 - th;
          break;

      default:
          break;
      }
      return (int) th;
  }
  
  /**
   * Tests whether the segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) cross, by finding where their
   * lines meet and checking that point against both segments' bounding boxes.
   */
  boolean lineIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
      try{
      // Line-intersection formula in integer arithmetic, so the point is truncated. For segments
      // (0,10)-(10,0) and (0,0)-(10,10), the numerator is 1000 and the denominator is 200, giving
      // 5 for both x and y.
      int x = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
      int y = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
     
     // An intersection with x or y equal to 0 is reported as no intersection.
     if( x==0 || y == 0 ) return false ;     
     // These four checks keep the point inside each segment's x and y range, whichever endpoint is
     // larger; in the example, (5,5) lies within all four ranges, so the result is true.
     if( x1>=x2 ) { if( !(x2 <= x && x  <= x1) ) return false; } else { if( !(x1 <= x && x  <= x2) ) return false; }
     if( y1>=y2 ) { if( !(y2 <= y && y  <= y1) ) return false; } else { if( !(y1 <= y && y  <= y2) ) return false; }
     if( x3>=x4 ) { if( !(x4 <= x && x  <= x3) ) return false; } else { if( !(x3 <= x && x  <= x4) ) return false; }
     if( y3>=y4 ) { if( !(y4 <= y && y  <= y3) ) return false; } else { if( !(y3 <= y && y  <= y4) ) return false; }
     
     return true;
      }catch(Exception e){
          return false ;
      }
    }   
  
  /**
   * Adds an inclusive ranged draw on top of java.util.Random.
   */
  static class RandomNum extends Random {

      public int next(int lowerLimit, int upperLimit) {
          // Both limits are included, for example next(3, 5) is 3 plus nextInt(3), so 3 to 5.
          // Equal limits return that value, and upperLimit below lowerLimit makes nextInt throw
          // IllegalArgumentException.
          return lowerLimit + nextInt(upperLimit - lowerLimit + 1);
      }
  }
  
  
  /**
   * Rounds half up using the fractional part and prints that fraction to standard output: 2.5
   * gives 3 and 2.4 gives 2.
   */
  public int roundOff(float actual_value) 
  {
      int new_value = (int)actual_value;
      float target_value = actual_value - new_value;
      System.out.println (" float value "+target_value);
      // For negative input the fraction is negative, so it is always below 0.5 and the result is
      // the truncated value, for example -2.7 gives -2.
      if (target_value < 0.5)
          target_value = 0;
      else if (target_value >= 0.5)
          target_value = 1;
          return ((int)target_value + new_value);
  }
}
