/*
 * Runs one level of a turn-and-fire puzzle on a 10x10 tile grid. The grid comes from Level_1_2,
 * and enemy and launcher markers are lifted out of it into ObjectClass lists. Each run() call then
 * advances enemies, blast debris and shots, bounces shots off tiles, and after the last enemy
 * falls switches to a level-complete or game-over screen. paint() draws the same shared fields in
 * layers, while the key and pointer handlers aim the launcher, fire, and pick buttons on the
 * result screens. initLevel must come first because it creates the vectors that init, run and
 * paint dereference, and init(level) then serves for restarts and the next level.
 */
package mivevan;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameClass {

	/**
	 * Launch direction in degrees for the most recent shot, stored by shootBullet as angle*4.
	 */
	double thetaNew;
	
	/**
	 * Y of the two-line hint on the game-over screen, placed 32 px above levelCompScoreY by init.
	 */
	int commentY;
	/**
	 * Top edge of the button row on the game-over screen; pointer hit boxes use the same value.
	 */
	int levelCompMenuYOver;
	/**
	 * Bottom anchor of the banner image on the game-over screen.
	 */
	int level_unCom;
	boolean colide_detact;
	int m1; 
	int m2; 
	int c1; 	
	int c2;

	/**
	 * Frame drawn behind the "LEVEL" label by drawLife; loaded once by loadImage.
	 */
	Image lvl_box;
	/**
	 * Extra vertical offset for the HUD label, reset to 0 by init.
	 */
	int adjustY ;
	
	/**
	 * Set while run counts the pause after the last enemy dies; keyPressed and keyReleased return
	 * at once while it is true, and loadGameOver and loadLevelComp clear it.
	 */
	boolean isDelay  ;
	/**
	 * Muzzle point of the latest shot, computed in shootBullet from the launcher position and the
	 * aim angle.
	 */
	int x1 ;
	int y1;
	int x0;
	int y0;
	int colide_count=  0;
	/**
	 * Distance in pixels from the launcher to the point where a new shot appears; shootBullet sets
	 * it to 32.
	 */
	int radius;
	
	int Bx ;
	int By;
	Image enemy_blast;
	/**
	 * Arc limits that loadLevel sets to 92 and 268 for both launcher types.
	 */
	int startAngle;
	int EndAngle;
	
	/**
	 * Scratch rectangle shared by isSolideTile1 and updatePowers, overwritten for every tile or
	 * enemy tested, so its value is meaningful only inside one test.
	 */
	int vecx1; 
	int vecy1;
	int vecW ;
	int vecH ;
	
	/**
	 * keyPressed fires only while this is true; init sets it to true.
	 */
	boolean bullet_stop;
	/**
	 * Frames counted by run after the board is cleared; at 50 the state switches to a result
	 * screen.
	 */
	int delay;
	/**
	 * Counter that paces rotation while a turn key is held; see the trace in run.
	 */
	int delay_launcher;
	/**
	 * Turn request while a key is held: 0 none, 1 calls turn_left, 2 calls turn_right, taken from
	 * clockwise or aniclockwise.
	 */
	int rotate_launcher;
	/**
	 * Shot speed handed to resetBlast; initLevel sets it to 40 and the bounce code passes it
	 * through.
	 */
	int velocity;
	/**
	 * Top-left corner of the three-star HUD row drawn by draw_star.
	 */
	int  starX;
	int starY; 

	/**
	 * Owning canvas that supplies screen size, image cropping, angle helpers, the random source,
	 * save data and the level menu.
	 */
	BaseCanvas m_pBase;
	boolean blast_Stop;
	int xi;
	int yi;
	/**
	 * Launcher aim in steps of 4 degrees, kept in 0..89 by turn_left and turn_right, so 89 means
	 * 356 degrees; pointer aiming stores find_angle/4 in the same unit.
	 */
	int angle;
	/**
	 * Turn codes that loadLevel swaps per launcher type so each launcher turns its own way: a left
	 * base gets clockwise=2 and aniclockwise=1, a plain base the reverse.
	 */
	int clockwise ;
	int aniclockwise;
	/**
	 * Bounces counted since the last shot; shootBullet and init reset it.
	 */
	int collide_count;

	/**
	 * Sprites are loaded lazily and stay null until their loader runs; draw code wraps most uses
	 * in try blocks so a missing image skips only that element.
	 */
	Image gun, blastAnim,tileImage, bgBack, enemy_L_dead, enemy_R_dead,bgFront, board, levelComp, playerImage, enemy_S_Right, enemy_S_LEFT
			, coinImage, checkPImage, door1, door2, bulletPower, life, 
			enemyKeta, enemyEel, enemyBug, enemyBeetle, enemyCrab, enemyMan, bridge,bullet;
	Image menuSel;		
	Image menuUnSel;		
	Image nextSel;		
	Image nextUnSel;		
	Image retrySel;		
	Image retryUnSel;	
	Image selection;
	Image pixel;
	Image star;	
	/**
	 * Tile size in pixels, 24x24, set by init; grid cell (row i, column j) covers j*TW..j*TW+TW
	 * across and i*TH..i*TH+TH down.
	 */
	int TW;
	int TH;
	/**
	 * Scroll steps for shiftBackground: TW/4 = 6 px across and TH/3 = 8 px down.
	 */
	int incX;
	int incY ;

	int col;
	/**
	 * Screen offset of the grid; tiles, enemies and doors are drawn at their grid position plus
	 * this offset.
	 */
	int gameX;
	int gameY;
	/**
	 * Grid dimensions, set to 10 and 10 by loadLevel before the grid is read.
	 */
	int NO_OF_ROWS;
	int NO_OF_COLUMNS;

	/**
	 * Columns drawn per frame; drawTiles sets it to NO_OF_COLUMNS, and shiftBackground uses it as
	 * the right-scroll bound.
	 */
	int no_col;
	int LEVEL;
	/**
	 * Screen layout positions, all computed in init from the canvas height difference and font
	 * height.
	 */
	int doorx1, doorx2,doory, levelCompY,menuY, menuW, bulletX, bulletY,lifeX, lifeY
															, lifeTextY, scoreX, scoreY, TOP_SHIFT_Y
															,levelCompScoreY,levelCompMenuY;
	int coinIndex = -1;
	/**
	 * Current screen state; run, paint, the key handlers and the pointer handlers all branch on
	 * it.
	 */
	int GAME_STATE;
	/**
	 * Selected button on a result screen: 0 menu, 1 retry, 2 next. maxfocus is the highest index
	 * shown, and the draw methods set it to 1 or 2.
	 */
	int focus;
	int maxfocus;
	int LIVES, SCORE, STARS, counter, KEY_CODE; 
	/**
	 * Show the pressed image for a button between keyPressed and keyReleased; every release
	 * handler clears all three.
	 */
	boolean menuPress, nextPress, retryPress;
	/**
	 * pressed decides whether the selection frame is drawn. init starts it true on key devices and
	 * false on touch devices, and pointer handlers set it only while a finger is on a button.
	 */
	boolean hasBullet, pressed, drawPlayer;

	/**
	 * Level layout indexed [row][column]. 0 is empty, other values are tile codes drawn from the
	 * tile strip, and enemy and launcher markers are zeroed once loadLevel has turned them into
	 * objects.
	 */
	public byte[][] gameArray = null;
	/**
	 * True while a rotation key is held; run turns the launcher only while it is set.
	 */
	boolean keyPress;	
	/**
	 * Enemies still alive; updatePowers lowers it on each kill, and reaching 0 starts the
	 * end-of-level countdown in run.
	 */
	int enemyCount;
	/**
	 * Scratch angles in degrees for reflections: the incoming direction from angle1 and the
	 * outgoing one.
	 */
	double proFinalAng;
	Level_1_2 m_pLevel_1_2;
	double proInitialAng;
	/**
	 * Launcher object from the last launcher marker scanned in the grid; aiming and shootBullet
	 * read its position.
	 */
	ObjectClass Launch;

	/**
	 * Shot budget for the level, set by no_of_shoots and used by count_stars.
	 */
	int total_no_shoots; 
	/**
	 * Shots fired in this attempt, raised by shootBullet and reset by init.
	 */
	int shoot_bomb; 
	int launcherDownY;
	/**
	 * powervector holds enemies and the launcher, blastVector holds tile debris, bulletVector
	 * holds shots in flight; all four are created by initLevel and emptied by unloadVector.
	 */
	Vector coinVector, powervector, blastVector,bulletVector;
	
	boolean hack = false;
	int yFrame;
	/**
	 * Graphics from the latest paint call.
	 */
	Graphics g1 ;
	int totalEnemy;
	  /**
	   * Maps a level number to its shot budget of 2 or 4; a level that matches no case keeps the
	   * previous budget. For example, level 4 gives 4, so count_stars awards 3 stars for up to 4
	   * shots, 2 for up to 6 and 1 for up to 8.
	   */
	  public void no_of_shoots(int level)
	    {
		  switch(level)
		  {
		  case 1:
		  case 3:
		  case 6:
		  case 7:
		  case 13:
		  case 29: total_no_shoots  = 2; break;
		  case 2:
		  case 5:
		  case 10:
		  case 16:
		  case 17:
		  case 18:
		  case 19:
		  case 21:
		  case 23:
		  case 25:
		  case 28: total_no_shoots  = 2; break;

		  case 4:
		  case 8:
		  case 9:
		  case 11:
		  case 12:
		  case 14:
		  case 15:
		  case 26:
		  case 27: total_no_shoots  = 4; break;

		  case 20:
		  case 22:
		  case 24:
		  case 30: total_no_shoots  = 4; break;
		  }
	    }
	/**
	 * Stores the canvas only; initLevel must run before any other method because the vectors are
	 * still null.
	 */
	public GameClass(BaseCanvas base){
		m_pBase = base;
	}
	
	/**
	 * Creates fresh vectors first, because init reaches unloadVector through startFromCheckPost
	 * and that method dereferences all four; lives are refilled only here and in init when they
	 * have run out.
	 */
	public void initLevel(int level){
		LEVEL = level;
		// A new level source for each entry, so loadLevel reads layouts from a fresh Level_1_2.
		m_pLevel_1_2 = new Level_1_2();
		coinVector 	= new Vector();
		blastVector = new Vector();
		powervector	= new Vector();
		bulletVector = new Vector();
		hasBullet 	= false;
		LIVES 		= Constants.MAX_LIFE;

		velocity=40;
		loadImage();
		init(level);
	}
	
	/**
	 * Resets every per-attempt field, rebuilds the grid and objects for the level, and finishes in
	 * STATE_GAME; keyReleased calls it for retry, restart and next level.
	 */
	public void init(int level){
		collide_count =  0;
		colide_detact = false;
		isDelay= false;
		angle=0;
		delay =  0;
		delay_launcher = 0;
		bullet_stop = true;
		shoot_bomb =  0;
		STARS  = 0;
		rotate_launcher = 0 ;
		GAME_STATE=Constants.STATE_UPDATE;
		// Running out of lives refills them and clears the canvas's GameCoins, so any other
		// restart keeps the current lives.
		if(LIVES <=0){
			LIVES 		= Constants.MAX_LIFE;
			m_pBase.GameCoins = 0;
		}
		SCORE		= 0;
		STARS		= 0;
		LEVEL 		= level;
		// -11111 is the "no key" marker that the release handlers also write back.
		KEY_CODE 	= -11111;
		col=0;
		no_col=0;
		focus=2;
		maxfocus=2;
		counter=0;
		starX  		= 10;
		starY  		= 3;
		TW 			= 24;
		TH 			= 24;
		incX 		= TW/4;
		incY 		= TH/3;

		gameX 		= 0;
		// Grid top sits 69 px down plus half the canvas's DIFF_Y; with DIFF_Y 40 it starts at 109.
		gameY 		= 0+69+m_pBase.DIFF_Y/2;
		launcherDownY = 0;
		adjustY = 0;
		menuPress 	= nextPress = retryPress = false;
		drawPlayer 	= false;
		// On key devices the selection frame shows at once; on touch devices it appears only while
		// a button is touched.
		pressed   = !m_pBase.isTouchDevice;
		// Drops background, result-screen and enemy images before startFromCheckPost, so the
		// following loadLevel reloads the enemy sprites this level needs through loadEnemy.
		unloadGameOver();
		// Rebuilds enemies, launcher, shot budget and star count from the level data.
		startFromCheckPost(2*TW, 4*TH);
		
		try
		{
			if(bgBack==null)
				bgBack = Image.createImage("/"+"bg"+".jpg");
		}catch(Exception e){}
		try
		{
			if(bgFront==null)
				if(LEVEL%2==1)
				{
					bgFront = Image.createImage("/"+"bg"+".jpg");
				}else
				{
					bgFront = Image.createImage("/"+"bg"+".jpg");	
				}
		}catch(Exception e){}
		try{
			if(star==null)
				star = Image.createImage("/"+"starcomp"+".png");
		}catch(Exception e){
			System.out.println(" star ");
			e.printStackTrace();
		}
		
		try{
			// initLevel sets hasBullet to false, so this image loads only if hasBullet was set
			// again before init.
			if(hasBullet)
			if(bulletPower==null)
					bulletPower = Image.createImage("/"+"ball_sprite"+".png");
		}catch(Exception e){
		}
		
		// Doors sit near the right edge of the grid: with 10 columns, 10*24 - 48/3 = 224 for the
		// second door and 174 for the first.
		doorx2=NO_OF_COLUMNS*TW-TW*2/3;
		doorx1=doorx2-50;
		
		// Result-screen layout: with DIFF_Y 0 the banner bottom is at 120 and the three-button row
		// on level complete starts at 160.
		levelCompY	= 120+(m_pBase.DIFF_Y/2);
		menuY		= levelCompY+0;
		levelCompScoreY	 	= 140+(m_pBase.DIFF_Y/2) + SFont.CFONT_HEIGHT-2;
		levelCompMenuY 		= levelCompY+40;
		levelCompMenuYOver 	= 140+(m_pBase.DIFF_Y/2)+40;
		level_unCom = 140+(m_pBase.DIFF_Y/2)-40;
		commentY = levelCompScoreY-32;

		// HUD layout: score at (10, 50), power icon at x 150, lives at x 180.
		scoreX 		= 10;
		scoreY 		= 50;
		bulletX  	= scoreX+140;
		bulletY  	= 1; 
		lifeX  		= scoreX+170;
		lifeY  		= 5; 
		lifeTextY  	= scoreY;
		GAME_STATE 	= Constants.STATE_GAME;
		System.out.println("init End");
	}
	
	/**
	 * Loads images used by every level, each only if still null and each in its own try, so one
	 * missing resource leaves just that field null.
	 */
	public void loadImage(){
		try{
			if(lvl_box==null)
			{
				lvl_box = Image.createImage("/"+"lvl_box"+".png");
			}
		}catch(Exception e){
	 e.printStackTrace();
		} 

		try{
			if(tileImage==null)
			{
				tileImage = Image.createImage("/"+"maptile"+".png");
			}
		}catch(Exception e){}
		
		try{
			if(blastAnim==null)
			{
				blastAnim = Image.createImage("/"+"blast"+".png");
			}
		}catch(Exception e){
			System.out.println("Image blast load nhi ho rhi h");
			e.printStackTrace();
		}
		
		try{
			if(enemy_blast==null){
				enemy_blast = Image.createImage("/"+"explosion1"+".png");
			}
		}catch(Exception e){
			System.out.println("Image enemy_blast load nhi ho rhi h");
			e.printStackTrace();
		}
		try{
			if(gun==null){
				gun = Image.createImage("/"+"gun-frame"+".png");
			}
		}catch(Exception e){
			System.out.println("Image load nhi ho rhi h");
			e.printStackTrace();
		}
		try{
			if(bullet==null){
				bullet = Image.createImage("/"+"ball"+".png");
			}
		}catch(Exception e){
			
		}
		
	}
	
	/**
	 * Loads both death sprites, then the sprite for the given enemy type; launcher codes match no
	 * case, so for them only the death sprites load.
	 */
	public void loadEnemy(int type){
		try{
			if(enemy_L_dead==null)
				enemy_L_dead = Image.createImage("/"+"char1_died"+".png");
		}catch(Exception e){}
		try{
			if(enemy_R_dead==null)
				enemy_R_dead = Image.createImage("/"+"char2_died"+".png");
		}catch(Exception e){}
		
		switch(type){
		case Constants.OBJECT_ENEMY_LEFT: 
			try{
			if(enemyKeta==null)
				enemyKeta = Image.createImage("/"+"keta"+".png");
			}catch(Exception e){}
			break;
		case Constants.OBJECT_ENEMY_RIGHT: 
			try{
			if(enemyCrab==null)
				enemyCrab = Image.createImage("/"+"char2"+".png");
			}catch(Exception e){}			
			break;
			
		case Constants.OBJECT_ENEMY_S_RIGHT: 
			try{
			if(enemy_S_Right==null)
			{
				System.out.println(" load image 2 ");
				enemy_S_Right = Image.createImage("/"+"save_char1"+".png");
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
						
		case Constants.OBJECT_ENEMY_S_LEFT: 
			try{
			if(enemy_S_LEFT==null)
			{
				System.out.println(" load image 3 ");
				enemy_S_LEFT = Image.createImage("/"+"save_char2"+".png");
			}
			}catch(Exception e){e.printStackTrace();}
			break;
		}
	}
	
	/**
	 * Loads the result-screen images, each only if still null, and picks the default button.
	 */
	public void loadGameOver(){  	

		isDelay= false;
        try{
			if(star==null)
				star = Image.createImage("/"+"starcomp"+".png");
		}catch(Exception e){}
		try{
			if(board==null)
				board = Image.createImage("/"+"board"+".png");
		}catch(Exception e){}
		try{
			if(menuSel==null)
				menuSel  = Image.createImage("/"+"btn_menu_click"+".png");
		}catch(Exception e){}
		try{
			if(menuUnSel==null)
			{
				menuUnSel  = Image.createImage("/"+"btn_menu_nor"+".png");
				menuW = menuUnSel.getWidth();
			}
		}catch(Exception e){menuW = 40;}
		try{
			if(retrySel==null)
				retrySel  = Image.createImage("/"+"btn_reset_click"+".png");
		}catch(Exception e){
		}
		try{
			if(retryUnSel==null)
				retryUnSel  = Image.createImage("/"+"btn_reset_nor"+".png");
		}catch(Exception e){}
		
		try
		{
			if(selection==null)
				selection = Image.createImage("/"+"selction"+".png");
		}catch(Exception e){}	
		
		try
		{
			if(pixel==null)
				pixel = Image.createImage("/"+"pixel"+".png");
		}catch(Exception e){}
		
		try
		{
			if(levelComp==null)
				levelComp = Image.createImage("/"+"lvl_comp"+".png");
		}catch(Exception e){}			

		try{
			if(nextSel==null)
				nextSel  = Image.createImage("/"+"btn_next_click"+".png");
		}catch(Exception e){}
		
		try{
			if(nextUnSel==null)
				nextUnSel  = Image.createImage("/"+"btn_next_nor"+".png");
		}catch(Exception e){}
		
		// Focus starts on Next when a later level exists, otherwise on Retry.
		if(LEVEL<Constants.NO_OF_LEVEL)
			focus 	= 2;
		else								// no next button on the last level
			focus 	= 1;		
		
	}	
	

	/**
	 * Same image loading as loadGameOver, then saves progress when this attempt earned at least
	 * two stars.
	 */
	public void loadLevelComp(){  	

		isDelay= false;
        try{
			if(star==null)
				star = Image.createImage("/"+"starcomp"+".png");
		}catch(Exception e){}
		try{
			if(board==null)
				board = Image.createImage("/"+"board"+".png");
		}catch(Exception e){}
		try{
			if(menuSel==null)
				menuSel  = Image.createImage("/"+"btn_menu_click"+".png");
		}catch(Exception e){}
		try{
			if(menuUnSel==null)
			{
				menuUnSel  = Image.createImage("/"+"btn_menu_nor"+".png");
				menuW = menuUnSel.getWidth();
			}
		}catch(Exception e){menuW = 40;}
		try{
			if(retrySel==null)
				retrySel  = Image.createImage("/"+"btn_reset_click"+".png");
		}catch(Exception e){
		}
		try{
			if(retryUnSel==null)
				retryUnSel  = Image.createImage("/"+"btn_reset_nor"+".png");
		}catch(Exception e){}
		
		try
		{
			if(selection==null)
				selection = Image.createImage("/"+"selction"+".png");
		}catch(Exception e){}	
		
		try
		{
			if(pixel==null)
				pixel = Image.createImage("/"+"pixel"+".png");
		}catch(Exception e){}
		
		try
		{
			if(levelComp==null)
				levelComp = Image.createImage("/"+"lvl_comp"+".png");
		}catch(Exception e){}			

		try{
			if(nextSel==null)
				nextSel  = Image.createImage("/"+"btn_next_click"+".png");
		}catch(Exception e){}
		
		try{
			if(nextUnSel==null)
				nextUnSel  = Image.createImage("/"+"btn_next_nor"+".png");
		}catch(Exception e){}
	
		if(LEVEL<Constants.NO_OF_LEVEL)
			focus 	= 2;
		else								// no next button on the last level
			focus 	= 1;
		// Saves only at two stars or more: this attempt's star count for the level, the unlocked
		// level raised to at least LEVEL, and the best score if SCORE beats it. Each change is
		// written by its own saveParamsToDB call.
		if(STARS>=2)
		{
			// Save arrays are 0-based while LEVEL starts at 1, so level 3 uses index 2.
			m_pBase.savedata.stars[LEVEL-1] = STARS;
			m_pBase.savedata.saveParamsToDB(true);
			if(m_pBase.savedata.levelUnlocked < LEVEL)
			{
				m_pBase.savedata.levelUnlocked = LEVEL;
				m_pBase.savedata.saveParamsToDB(true);
			}
			if(m_pBase.savedata.bestScore[LEVEL-1] < SCORE)
			{
				m_pBase.savedata.bestScore[LEVEL-1] = SCORE;
				m_pBase.savedata.saveParamsToDB(true);
			}
		}
	}	
	
	/**
	 * Releases background, result-screen, door, power and per-enemy images, then asks the VM to
	 * collect them; the tile, blast, gun, ball, level-box and death images from loadImage and
	 * loadEnemy are kept.
	 */
	public void unloadGameOver(){
		bgBack=null;		
		bgFront=null;
		board=null;
		levelComp=null;
		star=null;
		menuSel=null;
		menuUnSel=null;
		retrySel=null;
		retryUnSel=null;
		selection=null;
		pixel=null;
		nextSel=null;
		nextUnSel=null;
		coinImage = null;
		door1=null;
		door2=null;
		bulletPower=null;
		checkPImage=null;
		life=null;
		enemyKeta=null;
		enemyEel=null;
		enemyBug=null;
		enemyBeetle=null;
		enemyCrab=null;
		enemyMan=null;
		bridge=null;
		
		java.lang.System.gc();
	}
	
	/**
	 * Full teardown before leaving for the level menu. unloadVector must run while the vectors
	 * still exist, because they are nulled right after, so initLevel is required before this
	 * object is used again.
	 */
	public void unloadImage(){
		System.out.println(" unload ho gya h ");
		
		unloadVector();
	
		tileImage = null;
		bgBack = null;
		bgFront = null;
		
		bullet = null;

		unloadGameOver();
		m_pLevel_1_2 = null;
		playerImage=null;

		coinVector = null;
		
		powervector = null;
		blastVector = null;
		bulletVector = null;
		
		java.lang.System.gc();
	}
	
	/**
	 * Empties all four object vectors from the end and drops the grid; it needs all four vectors
	 * to be non-null.
	 */
	public void unloadVector()
	{
		
		System.out.println(" unload vector ho gya h ");
		gameArray=null;
		while(coinVector.size()>0){
			ObjectClass coin = (ObjectClass)coinVector.lastElement();
			coinVector.removeElement(coin);
			coin = null;
		}					

		while(powervector.size()>0){
			ObjectClass check = (ObjectClass)powervector.lastElement();
			powervector.removeElement(check);
			check = null;
		}	
		while(blastVector.size()>0){
			ObjectClass check = (ObjectClass)blastVector.lastElement();
			blastVector.removeElement(check);
			check = null;
		}
		while(bulletVector.size()>0){
			ObjectClass check = (ObjectClass)bulletVector.lastElement();
			bulletVector.removeElement(check);
			check = null;
		}		
		java.lang.System.gc();

	}
	
	/**
	 * Clears the enemy counters and objects, reloads the grid, then sets the shot budget and star
	 * count. count_stars must follow no_of_shoots because it reads total_no_shoots.
	 */
	public void startFromCheckPost(int X ,int Y){
		enemyCount=0;
		totalEnemy=0;
		
		unloadVector();
		loadLevel(LEVEL);
		no_of_shoots(LEVEL);
		count_stars();
		
	}
	
	/**
	 * Scans the grid column by column and turns each enemy or launcher marker into an ObjectClass
	 * in powervector, placed by column j and row i. Each marker cell is then zeroed so drawTiles
	 * and the tile collision checks treat it as empty.
	 */
	public void loadLevel(int level){
		NO_OF_ROWS    = 10;
		NO_OF_COLUMNS = 10;
		if(m_pLevel_1_2==null)
			m_pLevel_1_2=new Level_1_2();
		
		gameArray 	= m_pLevel_1_2.getlevel(level);
		ObjectClass coin;
		
		if(gameArray!=null){
			for(int j=0;j<NO_OF_COLUMNS;j++){
				for(int i=0;i<NO_OF_ROWS;i++){
					// Any other code stays in the grid as a tile that is drawn and collided with.
					switch(gameArray[i][j]){
					case Constants.OBJECT_ENEMY_LEFT:
						System.out.println(" load level 1 "+gameArray[i][j]);
						loadEnemy(gameArray[i][j]);
						
						coin=new ObjectClass(m_pBase);
						coin.reset(gameArray[i][j],j,i);
						powervector.addElement(coin);
						totalEnemy++;
						enemyCount++;
						
						gameArray[i][j]=0;
						break;		
						
					case Constants.OBJECT_ENEMY_RIGHT:
						System.out.println(" load level 1 "+gameArray[i][j]);
						loadEnemy(gameArray[i][j]);
						
						coin=new ObjectClass(m_pBase);
						coin.reset(gameArray[i][j],j,i);
						powervector.addElement(coin);
						enemyCount++;
						totalEnemy++;
						
						gameArray[i][j]=0;
						break;	
						
					case Constants.OBJECT_ENEMY_S_RIGHT:
						System.out.println(" load level 1 "+gameArray[i][j]);
						loadEnemy(gameArray[i][j]);
						
						coin=new ObjectClass(m_pBase);
						coin.reset(gameArray[i][j],j,i);
						enemyCount++;
						totalEnemy++;						
					    powervector.addElement(coin);
						
						gameArray[i][j]=0;
						break;	
						
					case Constants.OBJECT_ENEMY_S_LEFT:
						System.out.println(" load level 1 "+gameArray[i][j]);
						loadEnemy(gameArray[i][j]);
						
						coin=new ObjectClass(m_pBase);
						coin.reset(gameArray[i][j],j,i);
						enemyCount++;
						totalEnemy++;
					    powervector.addElement(coin);
						
						gameArray[i][j]=0;
						break;	
						
					case Constants.OBJECT_LAUNCHER_BASE_LEFT: 
						loadEnemy(gameArray[i][j]);
						Launch =new ObjectClass(m_pBase);
					
						Launch.reset(gameArray[i][j],j,i);
						powervector.addElement(Launch);
						// A left-facing base gets the mirrored turn mapping and starts at 45,
						// which shootBullet turns into 180 degrees, facing left.
						clockwise=2;
						aniclockwise=1;
						startAngle=92;
						EndAngle=268;
						angle=45;
						gameArray[i][j]=0;
						
						break;
						
					case Constants.OBJECT_LAUNCHER_BASE:	 
						loadEnemy(gameArray[i][j]);
						Launch =new ObjectClass(m_pBase);
						Launch.reset(gameArray[i][j],j,i);
						startAngle=92;
						EndAngle=268;
						clockwise=1;
						aniclockwise=2;
						// A plain base starts at 0, which is 0 degrees, facing right.
						angle=0;
						powervector.addElement(Launch);
						
						gameArray[i][j]=0;
						
						break;	
						
					default: 	break;
					}
				}
			}
		}
	}

	/**
	 * Draws in back-to-front order: background, tiles, enemies and launcher, shots, HUD stars,
	 * doors, debris, then the overlay for the current state. One try covers the frame, so an
	 * exception skips everything after it for that frame only.
	 */
	public void paint(Graphics g) 
	{
		try
		{
			drawImageBackground(g);
			g.setColor(0);
			drawTiles(g);
			
			drawPowers(g);
			drawGun(g);
			drawBullet(g);
			draw_star(g);
			g1=g;

			if (door1 != null) 
			{
				g.drawImage(door1, doorx1+gameX, doory+gameY, Graphics.BOTTOM|Graphics.RIGHT);
			}
			if (door2 != null) 
			{
				g.drawImage(door2, doorx2+gameX, doory+gameY, Graphics.BOTTOM|Graphics.RIGHT);
			}
			
			drawBlast(g);

			// Only the in-play and dead states show the level label; the two result states draw
			// their full-screen panels on top of the board.
			switch (GAME_STATE) 
			{
				case Constants.STATE_GAME:
				case Constants.STATE_DEAD:
					drawLife(g);
					break;
				case Constants.STATE_GAME_OVER:
					drawGameOver(g);
					break;
				case Constants.STATE_LEVELCOMP:  
					drawLevelComplete(g);
					break;
				default:
					break;
			}

		}catch(Exception e){e.printStackTrace();
		}
	}    
    /**
     * li/2 selects which third of the power image drawLife crops.
     */
    int li = 0;
	int oneUpX;
	int oneUpY;
	int oneIncX;
	int oneIncY;
    public void drawTouchButton(Graphics g)
    {
		
    }
	/**
	 * Draws the level label in its box near the top of the screen. The y position uses the box
	 * width minus gameY, adjusted by adjustY and launcherDownY, so it follows the grid's vertical
	 * offset.
	 */
	public void drawLife(Graphics g)
	{
		g.drawImage(lvl_box, (m_pBase.width/2)+lvl_box.getWidth()/2, (lvl_box.getWidth()+adjustY+-gameY-launcherDownY ), 0);
		SFont.drawString(g, "LEVEL : "+LEVEL, (m_pBase.width/2)+SFont.CFONT_HEIGHT/2+lvl_box.getWidth()/2 , (lvl_box.getWidth()+SFont.CFONT_HEIGHT/2+adjustY+-gameY-launcherDownY), 0,SFont.CFONT_HEIGHT,3);
		if(hasBullet)
		{
 			if(bulletPower!=null)
 			m_pBase.cropImage(g, bulletPower, bulletPower.getWidth()/3, bulletPower.getHeight(), bulletX, bulletY, li/2*bulletPower.getWidth()/3, 0);
		}
	}
	boolean showOneUp= false;
	int pressX;
	int pressY;
	/**
	 * Dims the board, then draws the board panel, banner, a two-line hint, the star row and, when
	 * fewer than two stars were earned, Menu and Retry buttons.
	 */
	public void drawGameOver(Graphics g) 
	{
	try{
		// The pixel image is tiled every 10 px over width/10+1 by height/10+1 cells so the partial
		// last row and column are covered too; a 240-wide screen takes 25 columns.
		for(int i=0;i<m_pBase.width/10+1;i++)
		{
			for(int j=0;j<m_pBase.height/10+1;j++)
			{
				g.drawImage(pixel, i*10,j*10,Graphics.TOP|Graphics.LEFT);
			}	
		}
	}catch(Exception e){}
	try{
		g.drawImage(board, m_pBase.width/2, m_pBase.height/2-TH/2, Graphics.VCENTER|Graphics.HCENTER);		
	}catch(Exception e){}

	try{
	  	g.drawImage(levelComp, m_pBase.width/2, level_unCom, Graphics.HCENTER|Graphics.BOTTOM);		

	}catch(Exception e){e.printStackTrace();}

		SFont.drawString(g, "Get minimum two stars  " , m_pBase.width/2, commentY, 17	,SFont.CFONT_HEIGHT, 3);
		SFont.drawString(g, "to unlock next level " , m_pBase.width/2, commentY+SFont.CFONT_HEIGHT+1, 17	,SFont.CFONT_HEIGHT, 3);

		try{
			// The star image holds two frames side by side, earned on the left and empty on the
			// right. Each star crops half the width from offset 0 or width/2, and the row starts
			// three quarters of a star left of centre, stepping half a width. With a 40 px image
			// the stars start at centre-30, centre-10 and centre+10.
			for(int i = 0; i < 3; i++)
			{
				if(i<STARS)
					m_pBase.cropImage(g, star,  star.getWidth() / 2,
						star.getHeight(), m_pBase.width/2-star.getWidth()*3/4  
						+ i * star.getWidth() / 2,
						levelCompMenuYOver-8-star.getHeight(), 0, 0);
				else
					m_pBase.cropImage(g,  star,  star.getWidth() / 2,
							star.getHeight(), m_pBase.width/2-star.getWidth()*3/4 
							+ i * star.getWidth() / 2,
							levelCompMenuYOver-8-star.getHeight(), star.getWidth() / 2, 0);
			}
		}catch(Exception e){}

		if(STARS<2)
		{
			// Only two buttons here, so key focus wraps between 0 and 1.
			maxfocus = 1;
			try{
				if(menuPress)
					g.drawImage(menuSel ,m_pBase.width /2-menuW, levelCompMenuYOver, Graphics.TOP|Graphics.HCENTER);		
				else
					g.drawImage(menuUnSel ,m_pBase.width /2-menuW, levelCompMenuYOver, Graphics.TOP|Graphics.HCENTER);		

			}catch(Exception e){}
			try{
			if(retryPress)
				g.drawImage(retrySel ,m_pBase.width /2+menuW, levelCompMenuYOver, Graphics.TOP|Graphics.HCENTER);		
			else
				g.drawImage(retryUnSel ,m_pBase.width /2+menuW, levelCompMenuYOver, Graphics.TOP|Graphics.HCENTER);		
			}catch(Exception e){}

			try{
			if(pressed)
			{
				// The selection frame is centred vertically on the button by half the height
				// difference between the button and the frame.
				if(focus==0)
					g.drawImage(selection,m_pBase.width /2-menuW, levelCompMenuYOver+(menuSel.getHeight()-selection.getHeight())/2, Graphics.TOP|Graphics.HCENTER);		
				else if(focus==1)
					g.drawImage(selection, m_pBase.width /2+menuW, levelCompMenuYOver+(menuSel.getHeight()-selection.getHeight())/2	, Graphics.TOP|Graphics.HCENTER);		
			}
			}catch(Exception e){}
		}
	}
		/**
		 * HUD star row at (starX, starY), using the same two-frame cropping as the result screens:
		 * earned stars first, empty ones after.
		 */
		public void draw_star(Graphics g) 
	{

		try{
			for(int i = 0; i < 3; i++)
			{
				if(i<STARS)
					m_pBase.cropImage(g, star,  star.getWidth() / 2,
						star.getHeight(), starX+(i * star.getWidth() / 2),
						starY, 0, 0);
				else
					m_pBase.cropImage(g,  star,  star.getWidth() / 2,
						star.getHeight(), starX+(i * star.getWidth() / 2),
							starY, star.getWidth() / 2, 0);

			}
		}catch(Exception e){}

	}
	
	/**
	 * Same dimmed panel as drawGameOver. When a later level exists it shows three buttons centred
	 * at width/2 - 1.5*menuW, width/2 and width/2 + 1.5*menuW, otherwise Menu and Retry at width/2
	 * -/+ menuW; maxfocus is set to match.
	 */
	public void drawLevelComplete(Graphics g) 
	{
	try{
		for(int i=0;i<m_pBase.width/10+1;i++)
		{
			for(int j=0;j<m_pBase.height/10+1;j++)
			{
				g.drawImage(pixel, i*10,j*10,Graphics.TOP|Graphics.LEFT);
			}	
		}
	}catch(Exception e){}
	try
	{
		g.drawImage(board, m_pBase.width/2, m_pBase.height/2-TH/2, Graphics.VCENTER|Graphics.HCENTER);		
	}catch(Exception e){}		

	try
	{
	  	g.drawImage(levelComp, m_pBase.width/2, levelCompY, Graphics.HCENTER|Graphics.BOTTOM);		
	}catch(Exception e){
e.printStackTrace();
	}

 	try
	{
		for(int i = 0; i < 3; i++)
		{
			if(i<STARS)
				m_pBase.cropImage(g, star,  star.getWidth() / 2,
					star.getHeight(), m_pBase.width/2-star.getWidth()*3/4  
					+ i * star.getWidth() / 2,
					levelCompMenuY-8-star.getHeight(), 0, 0);
			else
				m_pBase.cropImage(g,  star,  star.getWidth() / 2,
						star.getHeight(), m_pBase.width/2-star.getWidth()*3/4 
						+ i * star.getWidth() / 2,
						levelCompMenuY-8-star.getHeight(), star.getWidth() / 2, 0);

		}
	}catch(Exception e){}
			
		if(LEVEL<Constants.NO_OF_LEVEL)
		{
			maxfocus = 2;
		try{
			if(menuPress)
				g.drawImage(menuSel ,m_pBase.width /2-menuW*3/2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		
			else
				g.drawImage(menuUnSel ,m_pBase.width /2-menuW*3/2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		

		}catch(Exception e){}
		try{
		if(retryPress)
			g.drawImage(retrySel ,m_pBase.width /2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		
		else
			g.drawImage(retryUnSel ,m_pBase.width /2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		

		}catch(Exception e){}
		try{
		if(nextPress)
		g.drawImage(nextSel ,m_pBase.width /2+menuW*3/2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		
		else
			g.drawImage(nextUnSel ,m_pBase.width /2+menuW*3/2, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		

		}catch(Exception e){}

		try
		{
		if(pressed)
		{
			if(focus==0)
			g.drawImage(selection,m_pBase.width /2-menuW*3/2, levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2, Graphics.TOP|Graphics.HCENTER);		
			else if(focus==1)
			g.drawImage(selection, m_pBase.width /2, levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2	, Graphics.TOP|Graphics.HCENTER);		
			else if(focus==2)
				g.drawImage(selection, m_pBase.width /2+menuW*3/2, levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2, Graphics.TOP|Graphics.HCENTER);	
		}
		}catch(Exception e){	}
		}
		else								// no next button on the last level
		{
			maxfocus =1;
			try
			{
			if(menuPress)
				g.drawImage(menuSel ,m_pBase.width /2-menuW, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		
			else
				g.drawImage(menuUnSel ,m_pBase.width /2-menuW, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		

			}catch(Exception e){}
			try
			{
			if(retryPress)
				g.drawImage(retrySel ,m_pBase.width /2+menuW, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		
			else
				g.drawImage(retryUnSel ,m_pBase.width /2+menuW, levelCompMenuY, Graphics.TOP|Graphics.HCENTER);		

			}catch(Exception e){}
	  		try
	  		{

			if(pressed)
			{
				if(focus==0)
				g.drawImage(selection,m_pBase.width /2-menuW, levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2, Graphics.TOP|Graphics.HCENTER);		
				else if(focus==1)
					g.drawImage(selection, m_pBase.width /2+menuW, levelCompMenuY+(menuSel.getHeight()-selection.getHeight())/2	, Graphics.TOP|Graphics.HCENTER);		
			}
	  		}catch(Exception e){}
		}
	}
	/**
	 * Drops the power during play only; updatePowers calls it on most enemy kills.
	 */
	public void setDead(){
		if(GAME_STATE == Constants.STATE_GAME)
			hasBullet = false;
		
	}
	
    /**
     * Stars from shots used against the budget. With a budget of 2: up to 2 shots gives 3 stars, 3
     * shots gives 2 (2 + 2/2), 4 shots gives 1, and more gives 0. It runs at load with no shots
     * fired, which gives 3, and again on every shot.
     */
    public void count_stars()
    {
    	if(shoot_bomb<=total_no_shoots)
    		STARS = 3;
    	else if(shoot_bomb<=total_no_shoots+total_no_shoots/2)
    		STARS = 2;
    	else if(shoot_bomb<=2*total_no_shoots)
    		STARS = 1;
    	else 
    		STARS = 0;	
    }
	/**
	 * One game tick. Enemies are checked against shots, then debris moves and shots bounce off
	 * tiles. The end-of-level check, held-key rotation, sound and the dead-state timer follow, and
	 * shots move last.
	 */
	public void run()
	{
		drawPlayer = false;
		updatePowers();
		updateBlast();
        update_tile();

		System.out.println(" value "+gameX);

		try{
			// After the board is cleared, the level counts as complete if this attempt has two
			// stars or the saved stars for this level exceed the current count; otherwise it ends
			// in game over. Either path waits 50 frames with input blocked first.
			if((enemyCount==0)&&(STARS>=2||m_pBase.savedata.stars[LEVEL-1] > STARS))
			{		
				if(delay<50)
				{
					delay++;
					isDelay = true;
				}
				else
				{
					// The result screen is loaded only on the first frame that leaves play,
					// because later frames find GAME_STATE already changed.
					if(GAME_STATE==Constants.STATE_GAME)
					{
						loadLevelComp();
					}
					GAME_STATE 	= Constants.STATE_LEVELCOMP;
				}
			}
			else if(enemyCount==0)
			{
				if(delay<50)
				{
					delay++;
					isDelay = true;
				}
				else
				{
					if(GAME_STATE==Constants.STATE_GAME)
					{
						loadLevelComp();
						// Game over preselects Retry; loadLevelComp saves nothing here because
						// STARS is below 2 on this path.
						focus  	= 1;						
					}
					GAME_STATE 	= Constants.STATE_GAME_OVER;
				}
			}
		
			if(GAME_STATE==Constants.STATE_GAME)
		    	if(keyPress)
		    	{
		    		// Rotation pacing while a key is held: counter 0 turns, 1 turns, 2 resets to 0
		    		// and is bumped to 1 without turning. From then on the counter alternates
		    		// between 1 and 2, so the launcher turns every other frame after the first
		    		// two.
		    		if(delay_launcher%10<2)
		    			switch(rotate_launcher)
			    		{
			    		case 1: turn_left();break;
			    		case 2: turn_right();break;
			    		}
			    	else
			    		delay_launcher=0;
		    		delay_launcher++;
		    	}

		}catch(Exception e)
		{
			e.printStackTrace();
		}

		switch(GAME_STATE)
		{
			case Constants.STATE_GAME:		
				m_pBase.midlet.sound_play(GAME_STATE);break;
			case Constants.STATE_GAME_OVER:	
			case Constants.STATE_LEVELCOMP:	   
				m_pBase.midlet.sound_play(GAME_STATE);break;
			// The dead state waits 50 frames, then goes to game over if no lives remain, otherwise
			// back to play.
			case Constants.STATE_DEAD:	counter++;
									if(counter>50)
									{
										counter = 0;
										if(LIVES<=0)
										{
											loadGameOver();
											GAME_STATE=Constants.STATE_GAME_OVER;
										}
										else
											GAME_STATE=Constants.STATE_GAME;
									}						
									break;
		}
		// Shots move after this frame's collision checks, so the next frame tests the path covered
		// by this move.
		updateBullet();
		drawPlayer = true;
	}


	/**
	 * Touch down in play aims the launcher at the finger unless the touch lands in the bottom
	 * strip, 2*selectX high. On result screens it hit-tests the buttons and, through keyPressed,
	 * shows the touched one pressed.
	 */
	public void pointerPressed(int x, int y) 
	{
		pressX=x;
		pressY=y;
			pressed = false;
			KEY_CODE = Constants.KEY_SELECT;
			switch(GAME_STATE)
			{
			case Constants.STATE_GAME:
			    // The aim angle is measured from the launcher ball offset by a fraction of the gun
			    // image width, then divided by 4 to match the angle unit used by shootBullet.
			    if(y<m_pBase.height-m_pBase.selectX*2)
			    	angle =  m_pBase.find_angle(Launch.ballX+gun.getWidth()/13/2, Launch.ballY+gameY, x, y)/4;
		        break;
		 case Constants.STATE_GAME_OVER:
		        // Two-button hit boxes stretch 4 px past each button. With width 240 and menuW 40,
		        // Menu spans x 56..104 and Retry x 136..184, for y from the row top minus 4 to the
		        // top plus menuW plus 4.
		        if(y>=levelCompMenuYOver-4 && y<=levelCompMenuYOver+menuW+4)
		     	{
		     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
		     		{
		     			focus =0;
		     			pressed =true;
		     			keyPressed(Constants.KEY_SELECT);
		     		}
		     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
		     		{
		     			focus =1;
		     			pressed =true;
		     			keyPressed(Constants.KEY_SELECT);
		     		}
		     	}
		        break;
		 case Constants.STATE_LEVELCOMP:
		        if(y>=levelCompMenuY-4 && y<=levelCompMenuY+menuW+4)
		     	{
		        	System.out.println(""+y);
		     		// Three-button hit boxes with width 240 and menuW 40: Menu spans x 40..84,
		     		// Retry x 100..144 and Next x 160..204.
		     		if(LEVEL<Constants.NO_OF_LEVEL)
		     		{
				     		if(x>=m_pBase.width /2-menuW*2 && x<=m_pBase.width /2-menuW+4)
				     		{
				     			focus =0;
				     			pressed =true;
				     			keyPressed(Constants.KEY_SELECT);
				     		}
				     		else if(x>=m_pBase.width /2-menuW/2 && x<=m_pBase.width /2+menuW/2+4)
				     		{
				     			focus =1;
				     			pressed =true;
				     			keyPressed(Constants.KEY_SELECT);
				     		}
				     		else if(x>=m_pBase.width /2+menuW && x<=m_pBase.width /2+menuW*2+4)
				     		{
				     			focus =2;
				     			pressed =true;
				     			keyPressed(Constants.KEY_SELECT);
				     		}		                	
		     		}else
		     		{
				     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
				     		{
				     			focus =0;
				     			pressed =true;
				     			keyPressed(Constants.KEY_SELECT);
				     		}
				     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
				     		{
				     			focus =1;
				     			pressed =true;
				     			keyPressed(Constants.KEY_SELECT);
				     		}
		     		}
		     	}
		            break;
		  default:
		  			break;
		  }
	}

    
	/**
	 * While the finger moves, all pressed images and the selection frame are cleared and then set
	 * again for whatever is under it. Aiming follows the finger above a bottom strip 3*selectX
	 * high, which is taller than the strip used by press and release.
	 */
	public void pointerDragged(int x, int y) 
	{
			menuPress = retryPress = nextPress = false;

			pressed = false;
		    if(y<m_pBase.height-m_pBase.selectX*3)
		    	switch (GAME_STATE) 
		    	{
					case Constants.STATE_GAME:
					    angle =  m_pBase.find_angle(Launch.ballX+gun.getWidth()/13/2, Launch.ballY+gameY, x, y)/4;
		                  break;
		        case Constants.STATE_GAME_OVER:
			        if(y>=levelCompMenuYOver-4 && y<=levelCompMenuYOver+menuW+4)
			     	{
			     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
			     		{
			     			focus =0;
			     			pressed =true;
			     			keyPressed(Constants.KEY_SELECT);
			     		}
			     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
			     		{
			     			focus =1;
			     			pressed =true;
			     			keyPressed(Constants.KEY_SELECT);
			     		}
			     	}
			        break;
			 case Constants.STATE_LEVELCOMP:
			        if(y>=levelCompMenuY-4 && y<=levelCompMenuY+menuW+4)
			     	{
			        	System.out.println(""+y);

			     		if(LEVEL<Constants.NO_OF_LEVEL)
			     		{
					     		if(x>=m_pBase.width /2-menuW*2 && x<=m_pBase.width /2-menuW+4)
					     		{
					     			focus =0;
					     			pressed =true;
					     			keyPressed(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2-menuW/2 && x<=m_pBase.width /2+menuW/2+4)
					     		{
					     			focus =1;
					     			pressed =true;
					     			keyPressed(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2+menuW && x<=m_pBase.width /2+menuW*2+4)
					     		{
					     			focus =2;
					     			pressed =true;
					     			keyPressed(Constants.KEY_SELECT);
					     		}		                	
			     		}else
			     		{
					     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
					     		{
					     			focus =0;
					     			pressed =true;
					     			keyPressed(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
					     		{
					     			focus =1;
					     			pressed =true;
					     			keyPressed(Constants.KEY_SELECT);
					     		}
			     		}
			     	}
			            break;
			  default:
					     break;    	
		    	}
	}
	
	/**
	 * Lifting the touch is what fires or activates a button. keyReleased(KEY_SELECT) runs the button
	 * under focus, and in play keyPressed(KEY_SELECT) shoots.
	 */
	public void pointerReleased(int x, int y) 
	{			
        menuPress = retryPress = nextPress = false;

			pressed = false;
			switch (GAME_STATE) 
			{
			case Constants.STATE_GAME:
			    // In play, lifting the finger re-aims at the release point and fires.
			    if(y<m_pBase.height-m_pBase.selectX*2)
			    {
			    	angle =  m_pBase.find_angle(Launch.ballX+gun.getWidth()/13/2, Launch.ballY+gameY, x, y)/4;
					keyPressed(Constants.KEY_SELECT);
				}       
			        break;
			 case Constants.STATE_GAME_OVER:
			        if(y>=levelCompMenuYOver-4 && y<=levelCompMenuYOver+menuW+4)
			     	{
			     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
			     		{
			     			focus =0;
			     			keyReleased(Constants.KEY_SELECT);
			     		}
			     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
			     		{
			     			focus =1;
			     			keyReleased(Constants.KEY_SELECT);
			     		}
			     	}
			        break;
			 case Constants.STATE_LEVELCOMP:
			        if(y>=levelCompMenuY-4 && y<=levelCompMenuY+menuW+4)
			     	{
			        	System.out.println(""+y);

			     		if(LEVEL<Constants.NO_OF_LEVEL)
			     		{
					     		if(x>=m_pBase.width /2-menuW*2 && x<=m_pBase.width /2-menuW+4)
					     		{
					     			focus =0;
					     			keyReleased(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2-menuW/2 && x<=m_pBase.width /2+menuW/2+4)
					     		{
					     			focus =1;
					     			keyReleased(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2+menuW && x<=m_pBase.width /2+menuW*2+4)
					     		{
					     			focus =2;
					     			keyReleased(Constants.KEY_SELECT);
					     		}		                	
			     		}else
			     		{
					     		if(x>=m_pBase.width /2-menuW*3/2-4 && x<=m_pBase.width /2-menuW/2+4)
					     		{
					     			focus =0;
					     			keyReleased(Constants.KEY_SELECT);
					     		}
					     		else if(x>=m_pBase.width /2+menuW/2-4 && x<=m_pBase.width /2+menuW*3/2+4)
					     		{
					     			focus =1;
					     			keyReleased(Constants.KEY_SELECT);
					     		}
			     		}
			     	}
			            break;
			  default:
					     break;    	
		    	}
			// Restores the "no key" marker after every release.
			KEY_CODE = -11111;
	}

    /**
     * Steps the aim down by one 4-degree unit, wrapping from 0 to 89 (356 degrees).
     */
    public void turn_right()
    {
    	if(angle>0)
    		angle--;
   		else 
   			angle = 89;
    }
    /**
     * Steps the aim up by one unit, wrapping from 89 back to 0.
     */
    public void turn_left()
    {
    	if(angle<89)
    		angle++;
   		else 
   			angle = 0;
    }

	/**
	 * Key down starts actions. In play, select fires while bullet_stop holds and the direction
	 * keys begin a held turn. On result screens, select only marks the focused button as pressed,
	 * and keyReleased carries out the action.
	 */
	public void keyPressed(int keyCode) {
		if(isDelay)
			return;
		switch (keyCode) {
		case Constants.KEY_SELECT:
		case Canvas.KEY_NUM5:
			switch (GAME_STATE) {
			case Constants.STATE_GAME:
				if(bullet_stop)
					shootBullet();
				break;
			case Constants.STATE_GAME_OVER:
			case Constants.STATE_LEVELCOMP:
				switch(focus){
				case 0:
					menuPress =true;
					break;
				case 1:
					retryPress = true;
					break;
				case 2:
					nextPress =true;
					break;
				}
				break;
			}
			break;
		case Constants.KEY_RIGHT:
		case Canvas.KEY_NUM6:
			switch(GAME_STATE){
			case Constants.STATE_GAME:
	              KEY_CODE = Constants.KEY_RIGHT;
	        	  // Right and down use aniclockwise and left and up use clockwise, so the turn
	        	  // direction each key gives depends on the launcher type chosen by loadLevel.
	        	  rotate_launcher =  aniclockwise;
	        	keyPress=true;
		        break;
	        }				
			break;
		case Constants.KEY_LEFT:
		case Canvas.KEY_NUM4:
			switch(GAME_STATE){
			case Constants.STATE_GAME:
				keyPress=true;
                rotate_launcher =  clockwise;
        	 	KEY_CODE = Constants.KEY_LEFT;
	              break;
	         }	              
			break;
		case Constants.KEY_DOWN:
		case Canvas.KEY_NUM8:
			switch(GAME_STATE){
			case Constants.STATE_GAME:
	              KEY_CODE = Constants.KEY_DOWN;
	              rotate_launcher =  aniclockwise;
	        	keyPress=true;
		        break;
	        }				
			break;
		case Constants.KEY_UP:
		case Canvas.KEY_NUM2:
			// Up sets a turn request in any state, since it has no state check, but run turns the
			// launcher only during play.
			rotate_launcher = clockwise;
			keyPress=true;
			break;
		}
	}
	/**
	 * Key up performs the actions and clears every pressed image. In play, releasing a direction
	 * key stops turning. On result screens, left and right move focus with wrap-around, so with
	 * maxfocus 2 right from 2 goes to 0 and left from 0 goes to 2.
	 */
	public void keyReleased(int keyCode) {
		if(isDelay)
			return;
		menuPress = retryPress = nextPress = false;
		KEY_CODE = -11111;
		switch(keyCode){
		
		case Constants.KEY_RIGHT_SOFT:
			if(GAME_STATE == Constants.STATE_GAME)
			{
				// Level images are released before the canvas reloads its menu images, and the
				// grid menu highlights this level, which is index LEVEL-1 since levels start at 1.
				unloadImage();
				m_pBase.loadImages();
				m_pBase.m_pGridMenu.inIt();
				
				m_pBase.m_pGridMenu.gridFocusId = LEVEL-1;
				m_pBase.mState = Constants.STATE_LEVEL;
			}
			break;
		case Constants.KEY_LEFT_SOFT:
			if(GAME_STATE == Constants.STATE_GAME)
			init(LEVEL);
			break;
			case Constants.KEY_SELECT:
			case Canvas.KEY_NUM5:
				switch(GAME_STATE){
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					switch(focus){
					case 0:
						unloadImage();
						m_pBase.loadImages();
						m_pBase.m_pGridMenu.inIt();
						
						// After a completed level, the menu highlights the following level (index
						// LEVEL); after game over, the same level.
						if(GAME_STATE == Constants.STATE_LEVELCOMP)
							m_pBase.m_pGridMenu.gridFocusId = LEVEL;
						else						
							m_pBase.m_pGridMenu.gridFocusId = LEVEL-1;
						m_pBase.mState = Constants.STATE_LEVEL;
						break;
					case 1:
						init(LEVEL);
						break;
					case 2:
						// Next is offered only when LEVEL < NO_OF_LEVEL, so LEVEL+1 stays in
						// range.
						init(LEVEL+1);	
						break;
					}
					break;
				}
				break;
				
			case Constants.KEY_RIGHT:
			case Canvas.KEY_NUM6:				
				switch(GAME_STATE){
				case Constants.STATE_GAME:
					keyPress = false;
					rotate_launcher = 0;
					break;
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					focus++;
					if(focus>maxfocus)
						focus = 0;
					break;
				}	
					break;
			case Constants.KEY_LEFT:
			case Canvas.KEY_NUM4:
				switch(GAME_STATE){
				case Constants.STATE_GAME:
					keyPress = false;
					rotate_launcher = 0;
					break;
				case Constants.STATE_GAME_OVER:
				case Constants.STATE_LEVELCOMP:
					focus--;
					if(focus<0)
						focus = maxfocus;
					break;
				}				
				break;
			case Constants.KEY_DOWN:
			case Canvas.KEY_NUM8:			
				switch(GAME_STATE){
				case Constants.STATE_GAME:
					keyPress = false;
					rotate_launcher = 0;
					break;
				}	
				break;
			case Constants.KEY_UP:
			case Canvas.KEY_NUM2:
				keyPress=false;
				rotate_launcher = 0;
				break;
		}
	}
	
	/**
	 * Checks whether a box at (X, Y) of size w by h, moving one step of incX or incY in direction
	 * dir, would touch a solid tile. It samples points on the leading edge, inset by mX and mY,
	 * and divides by TW and TH to get cells. Moving right with X=40, w=20, mX=2 and incX=6 gives
	 * column (40+20-2+6)/24 = 2. All samples are checked even after a hit, so destroy reaches
	 * every touched tile.
	 */
	public boolean checkCollision(int dir, int X, int Y, int w, int h, int mX, int mY, int incX, int incY,  boolean destroy) {
		int px1, py1;
		int px2, py2;
		int px3, py3;
		boolean collide = false;
		switch(dir){
		case Constants.MOVE_RIGHT: // right
			px1 = (X+w-mX+incX)/TW;
			py1 = (Y+mY)/TH;
			
			px2 = px1;
			py2 = (Y+h/2)/TH;
			
			px3 = px1;
			py3 = (Y+h-mY)/TH;
			if(isSolideTile(py1, px1,destroy))
				collide = true;
				if(isSolideTile(py2, px2,destroy))
					collide = true;
			 if(isSolideTile(py3, px3,destroy)) 
			 	collide = true;
			break;
		case Constants.MOVE_LEFT:// left

			px1 = (X+mX-incX)/TW;
			py1 = (Y+mY)/TH;
			
			px2 = px1;
			py2 = (Y+h/2)/TH;
			
			px3 = px1;
			py3 = (Y+h-mY)/TH;
			
			if(isSolideTile(py1, px1,destroy))
				collide = true;
				if(isSolideTile(py2, px2,destroy))
				collide = true;
			 if(isSolideTile(py3, px3,destroy)) 
			 	collide = true;
			break;
		case Constants.MOVE_DOWN://down
			px1 = (X+mX)/TW;
			py1 = (Y+h)/TH;
			
			px2 = (X+w-mX)/TW;
			py2 = py1;
			
			if(isSolideTile(py1, px1,destroy))
				collide = true;
				if(isSolideTile(py2, px2,destroy))
				collide = true;
			break;
		case Constants.MOVE_UP: // up

			px1 = (X+mX)/TW;
			py1 = (Y+mY-incY)/TH;
			
			px2 = (X+w-mX)/TW;
			py2 = py1;
			
			if(isSolideTile(py1, px1,destroy))
				collide = true;
				if(isSolideTile(py2, px2,destroy))
				collide = true;
			break;
		}	
		return collide;
	}
	
	/**
	 * Runs the shot-versus-tile bounce pass for the current frame.
	 */
	public void  update_tile()
	{
		isSolideTile1();
	}
	
	/**
	 * For each shot, scans every non-empty cell except codes 22-25 and tests the shot's path
	 * (pX,pY)-(_X,_Y) against the cell edge facing its start point: 1 top, 3 bottom, 2 left, 4
	 * right. The breaks only leave the switch, so the scan goes on, and the last matching cell in
	 * scan order sets collide before the shot is reflected.
	 */
	public int isSolideTile1() 
	{
		int collide = -1;
		ObjectClass objectBullet =null;
		int b;

		if((bulletVector.size()!=0)&&(objectBullet==null))
		   for( b = 0;b<bulletVector.size();b++)
		{
			objectBullet  = (ObjectClass)bulletVector.elementAt(b);	
			colide_detact = false;
			collide = -1;
			// The first cell hit is recorded per shot for this scan; a later hit keeps that first
			// direction only when the shot's current cell is that same cell.
			objectBullet.indexXs=-1;
			objectBullet.indexYs=-1;

			for(int i = 0; i < NO_OF_ROWS; i++)
			{
				for(int j = 0; j < NO_OF_COLUMNS; j++)
				{
					if(i >= 0 && j >= 0
							&& i < NO_OF_ROWS && j < NO_OF_COLUMNS) 
					{
						switch (gameArray[i][j]) {
							case 0:
							case 22:
							case 23:
							case 24:
							case 25:
								break;
							default:
								   vecx1=j*TW;
								   vecy1=i*TH;
								   vecH=TH;
								   vecW=TW;	
									
									if((int)objectBullet.pY<vecy1&&lineIntersect((int)objectBullet.pX, (int)objectBullet.pY, (int)objectBullet._X,(int)objectBullet._Y ,
											   vecx1,  vecy1,  vecx1+vecW , vecy1))
									{
										collide = 1;
						
										if((objectBullet.indexXs==-1)&&(objectBullet.indexYs==-1))
										{	
											objectBullet.col_direction = collide;
											objectBullet.indexXs=j;
											objectBullet.indexYs=i;
										}else{
											int currentXpos  = (int)objectBullet._X/TW;
											int currentYpos  = (int)objectBullet._Y/TW;
											if((currentXpos==j)&&(currentYpos==i))
											collide = objectBullet.col_direction;
										}
										System.out.println(" bullX1 -------1--down--"+gameArray[i][j]);
										break;
									}else if((int)objectBullet.pY>vecy1+vecH&&lineIntersect((int)objectBullet.pX, (int)objectBullet.pY, (int)objectBullet._X,(int)objectBullet._Y ,
											   vecx1,  vecy1+vecH,  vecx1+vecW , vecy1+vecH))
									{	
										collide = 3;	
										
										if((objectBullet.indexXs==-1)&&(objectBullet.indexYs==-1))
										{	
											objectBullet.col_direction = collide;
											objectBullet.indexXs=j;
											objectBullet.indexYs=i;
										}else{
											int currentXpos  = (int)objectBullet._X/TW;
											int currentYpos  = (int)objectBullet._Y/TW;
											if((currentXpos==j)&&(currentYpos==i))
											collide = objectBullet.col_direction;
										}
										break;
									}else if((int)objectBullet.pX<vecx1&&lineIntersect((int)objectBullet.pX, (int)objectBullet.pY, (int)objectBullet._X,(int)objectBullet._Y ,
											   vecx1,  vecy1,  vecx1, vecy1+vecH))
									{
										collide = 2;
										if((objectBullet.indexXs==-1)&&(objectBullet.indexYs==-1))
										{	
											objectBullet.col_direction = collide;
											objectBullet.indexXs=j;
											objectBullet.indexYs=i;
										}else{
											int currentXpos  = (int)objectBullet._X/TW;
											int currentYpos  = (int)objectBullet._Y/TW;
											if((currentXpos==j)&&(currentYpos==i))
											collide = objectBullet.col_direction;
										}
										break;
									}else if((int)objectBullet.pX>vecx1+vecW&&lineIntersect((int)objectBullet.pX, (int)objectBullet.pY, (int)objectBullet._X,(int)objectBullet._Y ,
											   vecx1+vecW,  vecy1,  vecx1+vecW, vecy1+vecH))
									{
										collide = 4;
										if((objectBullet.indexXs==-1)&&(objectBullet.indexYs==-1))
										{	
											objectBullet.col_direction = collide;
											objectBullet.indexXs=j;
											objectBullet.indexYs=i;
										}else{
											int currentXpos  = (int)objectBullet._X/TW;
											int currentYpos  = (int)objectBullet._Y/TW;
											if((currentXpos==j)&&(currentYpos==i))
											collide = objectBullet.col_direction;
										}
										break;
									}
									break;
						}
					}												
				}
			}
				
			// reflect the bullet off the side it hit
			switch(collide)
			{
			case 1:
				collide_count++;
				proInitialAng = m_pBase.angle1(m_pBase.roundOff(objectBullet.pX),m_pBase.roundOff(objectBullet.pY),m_pBase.roundOff(objectBullet._X),m_pBase.roundOff(objectBullet._Y));
				// Top or bottom hit mirrors the vertical part of the motion: 30 degrees becomes
				// 330.
				proFinalAng = 360-proInitialAng;
				objectBullet.resetBlast(100, (int)objectBullet.pX, (int)objectBullet.pY,objectBullet.velocity, proFinalAng);
				break;
				
			case 2:
				collide_count++;
				proInitialAng = m_pBase.angle1(m_pBase.roundOff(objectBullet.pX),m_pBase.roundOff(objectBullet.pY),m_pBase.roundOff(objectBullet._X),m_pBase.roundOff(objectBullet._Y));
				// Left-side hit mirrors the horizontal part: 45 becomes 135, and 200 becomes
				// 360-(200-180) = 340.
				if(proInitialAng<=180)
				proFinalAng = 180-proInitialAng;
				else
				proFinalAng = 360-(proInitialAng-180);
				objectBullet.resetBlast(100, (int)objectBullet.pX, (int)objectBullet.pY,objectBullet.velocity, proFinalAng);
				break;
			case 3:
				collide_count++;
				proInitialAng = m_pBase.angle1(m_pBase.roundOff(objectBullet.pX),m_pBase.roundOff(objectBullet.pY),m_pBase.roundOff(objectBullet._X),m_pBase.roundOff(objectBullet._Y));
				proFinalAng = 360-proInitialAng;
				objectBullet.resetBlast(100, (int)objectBullet.pX, (int)objectBullet.pY,objectBullet.velocity, proFinalAng);
				break;	
			case 4:
				collide_count++;
				proInitialAng = m_pBase.angle1(m_pBase.roundOff(objectBullet.pX),m_pBase.roundOff(objectBullet.pY),m_pBase.roundOff(objectBullet._X),m_pBase.roundOff(objectBullet._Y));
				// Right-side hit: 45 becomes 135, and 300 becomes 180+60 = 240.
				if(proInitialAng<90)
					proFinalAng = 180-proInitialAng;
				else
					proFinalAng = 180+(360-proInitialAng);
				objectBullet.resetBlast(100, (int)objectBullet.pX, (int)objectBullet.pY,objectBullet.velocity, proFinalAng);
				break;
			
			default: break;
			}	
		}
		// Returns the direction found for the last shot scanned, or -1 when there are no shots or
		// the last one hit nothing.
		return collide;
	}

	/**
	 * A cell counts as solid when it is inside the grid and non-zero, so positions outside the
	 * grid are free. With destroy set, the touched cell may break apart through checkTile.
	 */
	public boolean isSolideTile(int i, int j, boolean destroy) 
	{
		
		boolean collide = false;

	    if(i >= 0 && j >= 0
				&& i < NO_OF_ROWS && j < NO_OF_COLUMNS) 
		{
			switch (gameArray[i][j]) {
			case 0: break;
			default:
				collide = true;
				
				ObjectClass obj2 = (ObjectClass)bulletVector.elementAt(0);
				if(destroy)
					checkTile(i,j);
				break;
			}
		   }
	   return collide;
	}

	/**
	 * The three blast tile codes burst into 9 debris objects added to blastVector, then the cell
	 * is cleared so it stops drawing and colliding. The pieces vary by index k: the fourth
	 * resetBlast value is 12 plus two random amounts up to k/2, and the fifth is 100, 90 or 80 as
	 * k%3 goes 0, 1, 2.
	 */
	public void checkTile(int i,int j)
	{
		switch(gameArray[i][j]){
		case Constants.OBJECT_BLAST_17:
		case Constants.OBJECT_BLAST_18:
		case Constants.OBJECT_BLAST_21:
			for(int k = 0; k < 9; k++)
			{
				ObjectClass blast= new ObjectClass(m_pBase);
				blast.resetBlast(gameArray[i][j], j, i, TW/2+m_pBase.random.next(0, k/2)+m_pBase.random.next(0, k/2), 100-(k%3)*10);
				blastVector.addElement(blast);
			}
			gameArray[i][j] = 0;
			break;
		}
	}

	/**
	 * Scrolls the grid offset. Right and left stop at the grid's edges, down and up have no limit,
	 * and codes 4 and 5 scroll right and left at half speed.
	 */
	public void shiftBackground(int dir) {
		switch (dir) {
		case Constants.MOVE_RIGHT:
			// Right scrolling needs the scrolled-past columns plus visible columns to stay under
			// the grid width; at gameX = -48 that is 2 + no_col.
			if((Math.abs(gameX)/TW + no_col) < NO_OF_COLUMNS)
				gameX -= incX;
			break;
		case Constants.MOVE_LEFT:
			if(gameX < 0)
				gameX += incX;
			break;
		case Constants.MOVE_DOWN:
			gameY -= incY;
			break;
		case Constants.MOVE_UP:
			gameY += incY;
			break;
		case 4:
			if((Math.abs(gameX)/TW + no_col) < NO_OF_COLUMNS)
				gameX -= (incX/2);
			break;
		case 5:
			if(gameX < 0)
				gameX += (incX/2);
			break;
		}
	}
	
	/**
	 * Binary search for the first object whose indexX*TW lies between |gameX+TW| and |gameX| +
	 * screen width. It expects the vector sorted by ascending indexX, returns -1 when start > end
	 * or nothing is visible, and after a match walks left to the earliest visible object.
	 */
	public int getCoinIndex(Vector coinVec,int start,int end){
		if(start > end)
			return -1;
		
		ObjectClass obj = (ObjectClass)coinVec.elementAt(start);
		if((obj.indexX*TW) > (Math.abs(gameX) + m_pBase.width))
			return -1;
		obj = (ObjectClass)coinVec.elementAt(end);
		if((obj.indexX*TW) < (Math.abs(gameX + TW)))
			return -1;
		int middle = (start+end)/2;
		obj = (ObjectClass)coinVec.elementAt(middle);

		if(((obj.indexX*TW) >= (Math.abs(gameX + TW)))  && ((obj.indexX*TW) <= (Math.abs(gameX) + m_pBase.width))){
			boolean draw = true;
			while(draw){
				if(middle > 0){
					obj = (ObjectClass)coinVec.elementAt(middle-1);
					if((obj.indexX*TW) >= (Math.abs(gameX + TW)))
						middle--;
					else
						draw = false;
				}else draw = false;
			}	
		return middle;
		}
		else if((obj.indexX*TW) > (Math.abs(gameX) + m_pBase.width))
			return getCoinIndex(coinVec,start,middle-1);
		else if((obj.indexX*TW) < (Math.abs(gameX + TW)))
			return getCoinIndex(coinVec,middle+1,end);
			
		return -1;   
	}
    public void drawGun(Graphics g) {
    	
		int check = powervector.size();
		while(check > 0) {
			check--;
			ObjectClass gun = ((ObjectClass)powervector.elementAt(check));
		}
    }
	/**
	 * Enemies and the launcher are painted from the end of the vector, so earlier entries appear
	 * on top.
	 */
	public void drawPowers(Graphics g) {
		
		int check = powervector.size();
		while(check > 0) {
			check--;
			ObjectClass power = ((ObjectClass)powervector.elementAt(check));
			power.paint(g);
		}
	}
	public void drawBlast(Graphics g) {
		
		int check = blastVector.size();
		while(check > 0) {
			check--;
			ObjectClass blast = ((ObjectClass)blastVector.elementAt(check));
			blast.paint(g);
		}
	}
	
	public void drawBullet(Graphics g) {
		
		int check = bulletVector.size();
		while(check > 0) {
			check--;
			ObjectClass blast = ((ObjectClass)bulletVector.elementAt(check));
			blast.paint(g);
		}
	}
	
	/**
	 * Moves every live shot. When it meets a finished shot it removes it and stops the pass, so at
	 * most one shot is removed per call, and shots earlier in the vector wait until the next
	 * frame.
	 */
	public void updateBullet() {
		
		int check = bulletVector.size();
		while(check > 0) {
			check--;
			ObjectClass blast = ((ObjectClass)bulletVector.elementAt(check));
			
			if(!blast.showPower) {
				bulletVector.removeElementAt(check);
				blast = null;
				break;
			}
			
			blast.trajectory();
			blast.update();
		}
	}
	
	/**
	 * Counts the shot and recomputes stars before firing, so the star count drops as shots are
	 * used. The new shot starts 32 px from the launcher along angle*4 degrees, with the angle
	 * negated because screen y grows downward. angle 0 gives (X+32, ballY), and angle 45 (180
	 * degrees) gives X-32.
	 */
	public void shootBullet()
	{
    	shoot_bomb++;
    	count_stars();
    	collide_count = 0;
        radius = 32;
        // Restarts the launcher's firing animation from frame 0.
        Launch.blast_Stop = true;
		Launch.b_frame = 0;
		x0 = (int)(Launch.X+radius*Math.cos(-Math.toRadians(angle*4)));
		y0 = (int)(Launch.ballY+radius*Math.sin(-Math.toRadians(angle*4)));
		ObjectClass objShoot= new ObjectClass(m_pBase);
		thetaNew = angle*4;
		objShoot.resetBlast(100,x0, y0,velocity, thetaNew);

		bulletVector.addElement(objShoot);	
	}
 
	/**
	 * Moves debris, removing at most one finished piece per call in the same way as updateBullet.
	 */
	public void updateBlast() {
		
		int check = blastVector.size();
		while(check > 0) {
			check--;
			ObjectClass blast = ((ObjectClass)blastVector.elementAt(check));
			
			if(!blast.showPower) {
				blastVector.removeElementAt(check);
				blast = null;
				break;
			}
			
			blast.trajectory();
		}
	}
	/**
	 * Checks each enemy against a shot and applies hits. The inner countdown always reaches 0, so
	 * every enemy is tested against the first shot in bulletVector. Enemies are updated only while
	 * a shot exists, and only those reporting isColidEnenmy get a hit box.
	 */
	public void updatePowers() {
		
		int check = 0;
		int checkBullet = 0;
		if(powervector!=null)
		{
			check = powervector.size();
		}
		if(bulletVector!=null)
		{
			checkBullet = bulletVector.size();
		}
		
		while(check > 0) {
			check--;
			ObjectClass power = ((ObjectClass)powervector.elementAt(check));
			ObjectClass  bullet= null;				  
			if(bulletVector.size()!=0)
			{
				while(checkBullet  > 0) {checkBullet--;}
				bullet  = (ObjectClass)bulletVector.elementAt(checkBullet);
			}

			if(power!=null&&bullet!=null)
			{
			power.update();
			if(power.isColidEnenmy)
				{
			    	switch(power.TYPE)
			    	{
			    	// Hit boxes are trimmed per enemy type. For a left enemy, x starts TH/6 = 4 px
			    	// left of X, y 10 px above Y, the height is H-3 and the width W-12.
			    	case Constants.OBJECT_ENEMY_LEFT:
			    		vecx1=power.X-TH/6;
			    		vecy1=power.Y-10;
			    		vecH=power.H-TH/8;
			    		vecW=power.W-TH/2;								
				     break;
			    	case Constants.OBJECT_ENEMY_RIGHT:
			    		vecx1=power.X+TH/6;
			    		vecy1=power.Y-10;
			    		vecH=power.H-TH/8;
			    		vecW=power.W-TH/2;
				     break;
			    	case Constants.OBJECT_ENEMY_S_RIGHT:
			    		vecx1=power.X-TH/9+TW/6;
			    		vecy1=power.Y-9;
			    		vecH=power.H-TH/8;
			    		vecW=power.W-TH/7;								
				     break;
			    	case Constants.OBJECT_ENEMY_S_LEFT:
			    		vecx1=power.X+TH/2;
			    		vecy1=power.Y-9;
			    		vecH=power.H-TH/8;
			    		vecW=power.W-TW/6-TH/2;								
				     break;
			    	}
		    		// Finds the edge the shot crossed, using the same top/right/bottom/left codes
		    		// as the tile pass; -1 means no hit, and the default case skips the enemy.
		    		int collide = -1;
	    			if((int)bullet.pY<vecy1&&lineIntersect((int)bullet.pX, (int)bullet.pY, (int)bullet._X,(int)bullet._Y ,
				    		vecx1,  vecy1,  vecx1+vecW , vecy1))
					{
						collide  = 1;
					}else if((int)bullet.pX>vecx1+vecW&&lineIntersect((int)bullet.pX, (int)bullet.pY, (int)bullet._X,(int)bullet._Y ,
				    		vecx1+vecW,  vecy1,  vecx1+vecW , vecy1+vecH))
					{
						collide  = 4;
					}else if((int)bullet.pY>vecy1+vecH&&lineIntersect((int)bullet.pX, (int)bullet.pY, (int)bullet._X,(int)bullet._Y ,
				    		vecx1,  vecy1+vecH,  vecx1+vecW , vecy1+vecH))
					{
						collide  = 3;
					}else if((int)bullet.pX<vecx1&&lineIntersect((int)bullet.pX, (int)bullet.pY, (int)bullet._X,(int)bullet._Y ,
				    		vecx1,  vecy1,  vecx1, vecy1+vecH))
					{
						collide  = 2;
					}
						switch(power.TYPE){
					    	case Constants.OBJECT_ENEMY_LEFT:
					    	case Constants.OBJECT_ENEMY_RIGHT:
					    	case Constants.OBJECT_ENEMY_S_RIGHT:
					    	case Constants.OBJECT_ENEMY_S_LEFT:					    		
					    		if(GAME_STATE == Constants.STATE_GAME)
					    		{
					    				switch(collide)    		
					    				{
					    					case 1:
					    						break;
					    					// A left-side hit kills plain enemies and S_LEFT but
					    					// bounces off S_RIGHT, which keeps its flag and sends
					    					// the shot back with the same left-side reflection as
					    					// tiles. continue moves on to the next enemy.
					    					case 2://left
												switch(power.TYPE){
												case Constants.OBJECT_ENEMY_LEFT:
												case Constants.OBJECT_ENEMY_RIGHT:
												case Constants.OBJECT_ENEMY_S_LEFT:
										    		power.dead 	 = true;
									      			power.collid= true;		
									      			power.isColidEnenmy= false;
										    		setDead();
										    		if(enemyCount!=0)
										    		enemyCount--;
													continue;
												case Constants.OBJECT_ENEMY_S_RIGHT:
													power.isColidEnenmy = true;
													proInitialAng = m_pBase.angle1(m_pBase.roundOff(bullet.pX),m_pBase.roundOff(bullet.pY),m_pBase.roundOff(bullet._X),m_pBase.roundOff(bullet._Y));
													if(proInitialAng<=180)
													proFinalAng = 180-proInitialAng;
													else
													proFinalAng = 360-(proInitialAng-180);
													bullet.resetBlast(100, (int)bullet.pX, (int)bullet.pY,velocity, proFinalAng);
													continue;
												default:
													continue;
												}
					    					// A bottom hit kills a plain enemy and ends the whole
					    					// pass for this frame. For S_RIGHT and S_LEFT it falls
					    					// through to the kill below.
					    					case 3://down
												switch(power.TYPE){
												case Constants.OBJECT_ENEMY_LEFT:
												case Constants.OBJECT_ENEMY_RIGHT:
										    		power.dead 	 = true;
									      			power.collid= true;		
									      			power.isColidEnenmy= false;
										    		if(enemyCount!=0)
										    		enemyCount--;
													return;
												default:
													break;
												}
												break;
					    					// A right-side hit kills plain enemies and S_RIGHT and
					    					// bounces off S_LEFT.
					    					case 4://right
												switch(power.TYPE){
												case Constants.OBJECT_ENEMY_LEFT:
												case Constants.OBJECT_ENEMY_RIGHT:
												case Constants.OBJECT_ENEMY_S_RIGHT:
										    		power.dead 	 = true;
									      			power.collid= true;		
									      			power.isColidEnenmy= false;
										    		setDead();
										    		if(enemyCount!=0)
										    		enemyCount--;
													continue;
												case Constants.OBJECT_ENEMY_S_LEFT:
													power.isColidEnenmy = true;
													proInitialAng = m_pBase.angle1(m_pBase.roundOff(bullet.pX),m_pBase.roundOff(bullet.pY),m_pBase.roundOff(bullet._X),m_pBase.roundOff(bullet._Y));
													if(proInitialAng<90)
														proFinalAng = 180-proInitialAng;
													else
														proFinalAng = 180+(360-proInitialAng);
													bullet.resetBlast(100, (int)bullet.pX, (int)bullet.pY,velocity, proFinalAng);
													continue;
												default:
													continue;
												}
					    					default:
					    						continue;
					    				}
					    				// a hit from the top, or from below on a shielded enemy, kills it
					    				switch(power.TYPE){
					    				case Constants.OBJECT_ENEMY_LEFT:
					    				case Constants.OBJECT_ENEMY_RIGHT:
					    				case Constants.OBJECT_ENEMY_S_RIGHT:
					    				case Constants.OBJECT_ENEMY_S_LEFT:
								    		power.dead 	 = true;
							      			power.collid= true;		
							      			power.isColidEnenmy= false;
								    		setDead();
								    		if(enemyCount!=0)
								    		enemyCount--;
					    					continue;
					    				default:
					    					continue;
					    				}
					    		}
					    		continue;
					    	default:
					    		continue;
			    	}
				}
			}
		}
	}

	/**
	 * Draws the background at the screen origin when it is loaded.
	 */
	public void drawImageBackground(Graphics g)
	{

		  if(bgBack != null) 
		{
			g.drawImage(bgBack, 0, 0, 0);
		}
	}

	/**
	 * Draws each non-empty cell from a horizontal tile strip where code n sits at source x
	 * (n-1)*TW, so code 3 is cropped from x 48. The loop runs over columns and then rows, and
	 * reads gameArray[row][column].
	 */
	public void drawTiles(Graphics g)
	{
		int i = 0;
		int j = 0;
		
		no_col = NO_OF_COLUMNS;
		col = 0;
		try
		{
			for(i = col; i < col + no_col; i++)
			{
				for(j = 0; j < NO_OF_ROWS; j++)
				{
					if((gameArray[j][i] != 0))
						{
						m_pBase.cropImage(g, tileImage, TW, TH,
								  i * TW + gameX, j * TH + gameY, (gameArray[j][i]-1) * TW, 0);
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}   		  
	}
	
	 boolean lineIntersect(int x1,int y1,int x2,int y2,int x3,int y3,int x4,int y4) {
		
		try{
		int x ;
		int y ;
		// Intersection of the two infinite lines by the determinant formula, in integer arithmetic
		// so results are truncated. Parallel lines divide by zero, and the catch below returns
		// false for them.
		x = ((x1*y2-y1*x2)*(x3-x4)-(x1-x2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)-(y1-y2)*(x3-x4)) ;
		y = ((x1*y2-y1*x2)*(y3-y4)-(y1-y2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)-(y1-y2)*(x3-x4)) ;
		// An intersection with x or y equal to 0 is reported as no hit.
		if ( x==0 || y==0 ) return false;
		// The point must lie within both segments' ranges, ends included. For a shot from (10,0)
		// to (10,20) and an edge from (0,12) to (24,12), the point is (-4800/-480, -5760/-480) =
		// (10,12), which passes every check.
		if ( x1>=x2) { if ( x2>x || x> x1) return false;        }
		else { if ( x1>x || x>x2) return false;}
		
		if ( y1>=y2 ) { if (y2>y || y>y1) return false;}
		else { if (y1>y|| y>y2) return false;}
		
		if ( x3>=x4 ) { if (x4>x || x > x3) return false;}
		else { if (x3>x||x>x4) return false;}
		
		if(y3>=y4) {if (y4<=y&&y<=y3) return true;else return false;}
		else {if (y3<=y&&y<=y4) return true; else return false;}

		}catch(Exception e){
			return false;
		}
	}	
	
	/**
	 * Inclusive overlap test of two rectangles given by their corners: touching edges count as a
	 * collision.
	 */
	public boolean rectCollide(int imagex1,int imagey1,int imagex2,int imagey2
			,int objx1,int objy1,int objx2,int objy2){
			if(objy1 <= imagey2 && imagey1 <= objy2 
				&& objx1 <= imagex2 && imagex1 <= objx2){
				return true;
			}else{
				return false;
			}
		}
}
