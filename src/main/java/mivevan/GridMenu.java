/*
 * Draws and drives a paged level-select grid on a base canvas, with key and touch input. inIt
 * loads the tile images and fits as many rows and columns of tiles as the screen allows.
 * UpdateGrid then works out the page count, the current page and the half-open range of level ids
 * on it from gridFocusId, and advances any slide animation. paint draws the current page, a
 * neighbour page while dragging, and the page dots. Key handlers move the focus and call
 * UpdateGrid; pointer handlers track a drag offset and, on release, pick a slide state that later
 * UpdateGrid calls animate.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

 public class GridMenu
 {
	 /**
	  * Slide states held in grid_move. The four NEXT_PAGE and SAME_PAGE states are running
	  * animations, and every pointer handler ignores input while one is set; the two DRAW states
	  * only mark a drag in progress.
	  */
	 public final int  SLIDE_NOT_PAGE  = -1;
	 public final int  SLIDE_RIGHT_NEXT_PAGE = 0;
	 public final int  SLIDE_RIGHT_SAME_PAGE  = 1;
	 public final int  SLIDE_LEFT_NEXT_PAGE   = 2;
	 public final int  SLIDE_LEFT_SAME_PAGE   = 3;
	 public final int  SLIDE_DRAW_LEFT_PAGE   = 4;
	 public final int  SLIDE_DRAW_RIGHT_PAGE  = 5;
	 
	 /**
	  * Shared canvas that supplies screen size, save data, the touch flag and the current app
	  * state that this menu switches.
	  */
	 BaseCanvas m_pBase;
	
	Image tabNormal;
	Image tabLock;
	Image gridSelection;
	
	int START_GRID_X;
	int START_GRID_Y;
	int Grid_X ;
	int Grid_Y ;
	int GRID_DOT_GAP ;
	int GRID_DOT_WIDTH ;
	int BOTTOM_HEIGHT ;
	int ROW ;
	int COLUMN ;
	int grid_pressX ;
	int grid_pressY ;

	/**
	 * Horizontal offset of the grid in pixels, subtracted from every tile x; positive shows part
	 * of the next page, negative part of the previous one.
	 */
	int grid_moveX  ;
	int grid_moveY  ;
	int grid_move;
	int noOfPages ;
	int curPageNo ;
	int noOfRows ;
	int noOfColumns ;
	
	/**
	 * Total number of levels; ids run from 0 to GRID_MAX_ID-1, while gridStartFocusId and
	 * gridEndFocusId bound the current page as a half-open range.
	 */
	int GRID_MAX_ID ;
	int GRID_MAX_TABS ;
	int gridFocusId ;
	int gridStartFocusId ;
	int gridEndFocusId ;
	int tabwid ;
	int tabhgt ;
	/**
	 * Gaps between tiles; they start as half a tile width and a quarter of the tile height, then
	 * getNoOfColumn and getNoOfRow widen them with the spare space.
	 */
	int pX;
	int pY;
	int gridState;
	
	javax.microedition.lcdui.Image star;
	/**
	 * Set while a finger is on a tile, so touch devices show the selection frame only during a
	 * press.
	 */
	boolean pressed = false;
	
	GridMenu(BaseCanvas base)
	{
		m_pBase=base;
	}
	
	/**
	 * Must run before UpdateGrid or any drawing, because the row and column counts depend on the
	 * tile image size read here. If the first image fails to load, tabNormal stays null and the
	 * size lookups below throw.
	 */
	public void inIt()
	{
		loadImage();
		Grid_X = 0;
		Grid_Y = 0;
		grid_pressX = 0;
		grid_pressY = 0;
		
		grid_moveX = 0;
		grid_moveY = 0;
		grid_move = SLIDE_NOT_PAGE;
		gridFocusId = 0;
		curPageNo = 1;
		gridFocusId = 0;
		GRID_MAX_ID = Constants.NO_OF_LEVEL;
		START_GRID_X = 23;
		START_GRID_Y = 40+ m_pBase.DIFF_Y/4;
		GRID_DOT_GAP = 4;
		GRID_DOT_WIDTH = 8;
		
		tabhgt = tabNormal.getHeight() +10;
		tabwid = tabNormal.getWidth();
		pX=tabwid/2;
		pY=tabhgt/4;
		
		
		BOTTOM_HEIGHT = 40;
		
		 ROW = getNoOfRow();
		 COLUMN = getNoOfColumn();
		
			gridState=Constants.STATE_UPDATE;
	}
	
	int getNoOfColumn()
	{
		
		// Packs tiles plus gaps into the width between the side margins. Example: width 240,
		// margin 23 leaves 194; tabwid 40 with pX 20 fits 40, 100, 160 (col 3), 220 does not fit,
		// and pX grows by (194-160)/3 = 11 to 31.
		int col=1;
		boolean find=true;
		int wid=tabwid;
		while(find)
		{
			if((tabwid+pX+wid) <=(m_pBase.width - 2*START_GRID_X) )
			{
				wid+=(tabwid+pX);
				col++;
			}else
				find=false;
		}
		
		// spread the leftover width evenly over the gaps
		pX+=(m_pBase.width-2*START_GRID_X-wid)/col;
		return col;
		
	}
	int getNoOfRow()
	{
		
		int row=1;
		boolean find=true;
		// Unlike the column count, the height starts with one gap included, so the space below the
		// last row is reserved too.
		int hgt=tabhgt+pY;
		while(find)
		{
			if((tabhgt+pY+hgt) <=(m_pBase.height- (START_GRID_Y+BOTTOM_HEIGHT) ))
			{
				hgt+=(tabhgt+pY);
				row++;
			}else
				find=false;
		}
		pY+=(m_pBase.height-(START_GRID_Y+BOTTOM_HEIGHT)-hgt)/row;
		
		System.out.println(" row "+hgt+"  "+(m_pBase.height- (START_GRID_Y+BOTTOM_HEIGHT) ) );
		return row;
		
	}
	
	void loadImage()
	{
		try
		{
			// Each image is created only when null, so calling this again after unloadImage
			// reloads just what was freed.
			if(tabNormal==null)
				tabNormal = Image.createImage("/lvl_1.png");
			if(tabLock==null)
				tabLock = Image.createImage("/lvl_lock.png");
				
			if(gridSelection==null)
				gridSelection = Image.createImage("/lvl_selection.png");
				
				// A failed star load is swallowed on its own so the tile images above are kept;
				// star then stays null.
				try
				{
					if(star==null)
						star = Image.createImage("/star_lvl.png");
				}catch (Exception e) {
				}
			
			}catch (Exception e) {
			System.out.println("Grid Menu error in loadImage "+e.toString());
		}
	}
	void unloadImage( )
	{
		tabNormal=null;
		tabLock=null;
		gridSelection=null;
		System.gc();
	}
	
	void DrawGrid(javax.microedition.lcdui.Graphics g)
	{
		
		// Only the current page and, during a drag, the one page it reveals are drawn; a negative
		// offset reveals the previous page, drawn one screen width to the left.
		for(int l=1;l<=noOfPages;l++)
		{
		    if(grid_moveX<0 && curPageNo!=1 && l==curPageNo-1 )
		    	
					drawPage(g,gridStartFocusId-(ROW*COLUMN), gridStartFocusId,-1);
		    
			if(l==curPageNo)
				drawPage(g,gridStartFocusId,gridEndFocusId,0);
			if(grid_moveX>0 && curPageNo!=noOfPages && l==curPageNo+1 )
				drawPage(g,gridStartFocusId+GRID_MAX_TABS, gridEndFocusId+GRID_MAX_TABS,1);
			Draw_Dot_Square(g);
		}
		
	}
	
	// page is the horizontal screen offset: -1 previous, 0 current, 1 next
	void drawPage(javax.microedition.lcdui.Graphics g,int start ,int end,int page)
	{
		int i=0;
		int j=0,k=0;
		String name;
		
		
		
		// The last page may hold fewer levels than a full page, so drawing stops at the last level
		// id.
		if(end>GRID_MAX_ID)
			end= GRID_MAX_ID;
		
		for (i=start; i<end; ++i)
		{
			Grid_X = START_GRID_X+ j*pX +   tabwid * j - grid_moveX+ (page*m_pBase.width);
			Grid_Y = START_GRID_Y + k*pY +   tabhgt * k;
			
			
			g.setColor(200,100,100);
			
			if(tabNormal!=null)
				g.drawImage(tabNormal,Grid_X+tabwid/2, Grid_Y+tabhgt/2,Graphics.VCENTER|Graphics.HCENTER);
			name = (i+1)+"";	
			
			// Levels with an id up to levelUnlocked show their 1-based number; the rest get the
			// lock image over the plain tile.
			if(i <= m_pBase.savedata.levelUnlocked)
			{
				SFont.drawString(g,name, Grid_X+tabwid/2, Grid_Y+tabhgt/2,3,SFont.CFONT_HEIGHT,3);
				SFont.drawString(g,name, Grid_X+tabwid/2-1, Grid_Y+tabhgt/2-1,3,SFont.CFONT_HEIGHT,3);
				SFont.drawString(g,name, Grid_X+tabwid/2-1, Grid_Y+tabhgt/2-1,3,SFont.CFONT_HEIGHT,3);
				SFont.drawString(g,name, Grid_X+tabwid/2-1, Grid_Y+tabhgt/2-1,3,SFont.CFONT_HEIGHT,3);
				
			}
			else
			{
				if(tabLock!=null)
				g.drawImage(tabLock,Grid_X+tabwid/2, Grid_Y+tabhgt/2,Graphics.VCENTER|Graphics.HCENTER);
				
			}
			if(i==gridFocusId && gridSelection!=null)
			{
				if( !m_pBase.isTouchDevice)
				{
				g.drawImage(gridSelection,Grid_X+tabwid/2, Grid_Y+tabhgt/2,Graphics.VCENTER|Graphics.HCENTER);
				}else
				{
					if(pressed )
					g.drawImage(gridSelection,Grid_X+tabwid/2, Grid_Y+tabhgt/2,Graphics.VCENTER|Graphics.HCENTER);
				}
			}
			++j;
			// Advances row and column for the next tile, wrapping after noOfColumns tiles.
			if (j >= noOfColumns) {
				j = 0;
				++k;
			}
			// Three star slots under each tile, each half the star image wide; the two calls
			// differ only in the source offset, 0 for earned stars and half the star width for the
			// rest.
			for(int e=0;e<3;e++)
			{
				if(e  < m_pBase.savedata.stars[i])
				{
					m_pBase.cropImage(g, star, star.getWidth()/2, star.getHeight(), (Grid_X+ e*star.getWidth()/2), Grid_Y+tabhgt, 0, 0);
				}else
				{
					m_pBase.cropImage(g, star, star.getWidth()/2, star.getHeight(), (Grid_X+ e*star.getWidth()/2), Grid_Y+tabhgt, star.getWidth()/2, 0);
				}
			}
			
		}

	}
	void Draw_Dot_Square(javax.microedition.lcdui.Graphics g)
	{
		
		int y = m_pBase.height;
		// Puts the dots at whichever is lower: just above the bottom strip or just below the full
		// grid.
		if(m_pBase.height - BOTTOM_HEIGHT - GRID_DOT_WIDTH > START_GRID_Y + (tabhgt+pY)*ROW)
			y = m_pBase.height - BOTTOM_HEIGHT - GRID_DOT_WIDTH;
		else
			y = START_GRID_Y + (tabhgt+pY)*ROW;
		
		
		
		for(int ll = 0; ll < noOfPages; ++ll)
		{
			if(noOfPages == 1)
				break;
			
			if((ll+1) == curPageNo)
				g.setColor(255,255,255);
			else
				g.setColor(255,2,25);
			// Centres the row of dots. Example: 3 pages at 12 pixels each span 36, so on a
			// 240-wide screen they start at 102 and sit at 102, 114 and 126.
			g.fillRoundRect( ll * ( GRID_DOT_GAP + GRID_DOT_WIDTH ) + (m_pBase.width - noOfPages * ( GRID_DOT_GAP + GRID_DOT_WIDTH ))/ 2 , y , GRID_DOT_WIDTH , 
					GRID_DOT_WIDTH , GRID_DOT_WIDTH/2 , GRID_DOT_WIDTH/2 );
		}
	}
	
	
	void UpdateGrid()
	{
		// paint draws nothing while the state is STATE_UPDATE, so a frame never shows a
		// half-computed layout.
		gridState=Constants.STATE_UPDATE;
		noOfColumns = COLUMN;
		noOfRows = ROW;
		
		GRID_MAX_TABS = noOfColumns*noOfRows;
		if(GRID_MAX_TABS != 0)
		{
			// Rounds the page count up. Example: 30 levels and 12 tiles per page give 30/12 = 2
			// with 6 left over, so 3 pages.
			if(GRID_MAX_ID % GRID_MAX_TABS == 0)
				noOfPages = GRID_MAX_ID / GRID_MAX_TABS;
			else
				noOfPages = GRID_MAX_ID / GRID_MAX_TABS+1;
		}
	
		if(GRID_MAX_TABS > GRID_MAX_ID)
			GRID_MAX_TABS = GRID_MAX_ID;
		
		
		
		if(gridFocusId<GRID_MAX_TABS)
		{
			if(gridFocusId < 0)
				gridFocusId = 0;
			curPageNo = 1;
		}
		else if(gridFocusId==GRID_MAX_TABS)
		{
			curPageNo = 2;
		}
		else if(gridFocusId>GRID_MAX_TABS)
		{
			// The page is derived from the focus id, so setting curPageNo by hand before this call
			// is overwritten. Example: focus 25 with 12 per page is page 3.
			curPageNo = ( gridFocusId / GRID_MAX_TABS ) + 1;
		}
		
		if(curPageNo == noOfPages)
		{
			gridStartFocusId = GRID_MAX_TABS * (noOfPages-1);
			gridEndFocusId = gridStartFocusId + GRID_MAX_TABS;
		
			if(gridEndFocusId > GRID_MAX_ID)
				gridEndFocusId = GRID_MAX_ID;
			
			// On a short last page the row count shrinks, so up and down keys wrap within the
			// filled rows. Example: 6 levels in 4 columns give 2 rows.
			if(gridEndFocusId -  gridStartFocusId < GRID_MAX_TABS)
			{
				noOfRows  = (gridEndFocusId -  gridStartFocusId) / noOfColumns ;
				if((gridEndFocusId -  gridStartFocusId) % noOfColumns != 0)
					noOfRows  = ((gridEndFocusId -  gridStartFocusId) / noOfColumns) + 1;
			}
		}
		else
		{
			gridStartFocusId = (curPageNo - 1)*GRID_MAX_TABS;
			gridEndFocusId = gridStartFocusId + GRID_MAX_TABS;
		}
		updatePointerMove();
		
		gridState=Constants.STATE_DISPLAY;
	}
	
	/**
	 * One animation step per UpdateGrid call. Page slides move half a tile width per step until
	 * the offset passes a screen width; same-page slides spring back by a third of a tile width
	 * until they reach zero.
	 */
	void  updatePointerMove() 
	{
	
	if(grid_move == SLIDE_RIGHT_NEXT_PAGE)
		{
			grid_moveX += tabwid/2;
			if(m_pBase.width-grid_moveX < 0)
			{
			grid_moveX =0;
			grid_moveY = 0;
			// grid_move is cleared before UpdateGrid is called, so the nested call to this method
			// does nothing and the recursion ends.
			grid_move = SLIDE_NOT_PAGE;
			if(curPageNo < noOfPages)
				{
					curPageNo++;
					gridFocusId += GRID_MAX_TABS;
					UpdateGrid();
					
					// Moving the focus by a full page can pass the end of a short last page.
					// Example: focus 20 becomes 32, page 3 ends at 30, so focus becomes 29.
					if(gridFocusId >= gridEndFocusId)
						gridFocusId = gridEndFocusId - 1;
				}
			
		}
		}
		else if(grid_move == SLIDE_LEFT_NEXT_PAGE)
		{
			grid_moveX -= tabwid/2;
			if(m_pBase.width+grid_moveX < 0)
			{
			grid_moveX =0;
			grid_moveY = 0;
			grid_move = SLIDE_NOT_PAGE;
			if(curPageNo > 1)
				{
					curPageNo--;
					gridFocusId -= GRID_MAX_TABS;
					UpdateGrid();
			}
			
		}
		}
		else if(grid_move == SLIDE_LEFT_SAME_PAGE)
		{
			grid_moveX -= tabwid/3;
			if(grid_moveX<0)
			{
				grid_moveX =0;
				grid_moveY = 0;
				grid_move =SLIDE_NOT_PAGE;
			}
		}
		else if(grid_move == SLIDE_RIGHT_SAME_PAGE)
		{
			grid_moveX += tabwid/3;
			if(grid_moveX>0)
			{
				grid_moveX =0;
				grid_moveY = 0;
				grid_move =SLIDE_NOT_PAGE;
			}
		}
		
	}
	protected void paint(javax.microedition.lcdui.Graphics g) {
		// Any exception while drawing, such as a null star image in drawPage, ends this frame
		// silently.
		if (gridState == Constants.STATE_DISPLAY) {
			try {
				SFont.drawString(g, "LEVELS", m_pBase.getWidth()/2, 22, 3, SFont.CFONT_HEIGHT, 3);
				DrawGrid(g);
			} catch (Exception e) {
			}
		}
	}

	public void keyReleased(int keyCode) {
		HandleEvent(keyCode);
	}
	
	public void run()
	{
		UpdateGrid();
		m_pBase.midlet.sound_play(2);
	}
	void HandleEvent(int wParam)
	{
		switch(wParam)
		{
		// Leaving for the menu frees the three tile images; the star image is kept.
		case Constants.KEY_RIGHT_SOFT://back
			 m_pBase.mState =Constants.STATE_MENU;
			unloadImage();
			break;
			
		case Constants.KEY_UP://up
		{
			if(gridFocusId - noOfColumns >= gridStartFocusId)
				gridFocusId -= noOfColumns;
			else
			{
				// From the top row the focus wraps to the same column on the bottom row, or one
				// row up if that cell is past the page end. Example: 4 columns, page 24 to 30, 2
				// rows: focus 25 becomes 29.
				gridFocusId += noOfColumns*(noOfRows-1);
				if(gridFocusId >= gridEndFocusId)
					gridFocusId = gridEndFocusId - noOfColumns ;
			}
			
			UpdateGrid();
		}break;
		case Constants.KEY_DOWN://down
		{
				
			if(gridFocusId + noOfColumns <= gridEndFocusId-1)
				gridFocusId += noOfColumns;
			else
			{
				gridFocusId -= noOfColumns*(noOfRows-1);
				if(gridFocusId <= gridStartFocusId)
					gridFocusId = gridStartFocusId;
			}
			UpdateGrid();
		}break;
		case Constants.KEY_LEFT://left
		{
			// Left from level 0 wraps to the last level; left from a page's first tile steps onto
			// the previous page's last tile.
			if(gridFocusId == 0)
			{
				curPageNo = noOfPages;
				gridFocusId = GRID_MAX_ID - 1;
			}
			else if( gridFocusId == gridStartFocusId)
			{
				gridFocusId = gridStartFocusId-1;
				if(curPageNo > 1)
					curPageNo--;
			}
			else
				gridFocusId--;

			UpdateGrid();
		}break;
		case Constants.KEY_RIGHT://right
			{
				// Right from the last level wraps to level 0; right from a page's last tile steps
				// onto the next page's first tile.
				if(gridFocusId+1 >= GRID_MAX_ID)
				{
					gridFocusId = 0;
					curPageNo = 1;
				}
				else if( gridFocusId == gridEndFocusId-1)
				{
					if(curPageNo < noOfPages)
						curPageNo++;
					gridFocusId = gridEndFocusId;
				}
				else
					gridFocusId++;
				UpdateGrid();
			}break;
			
	case Constants.KEY_LEFT_SOFT:
	case Constants.KEY_SELECT: {//select
				
				// Uses the same unlock rule as drawPage; initLevel gets the 1-based level number.
				if(gridFocusId <=  m_pBase.savedata.levelUnlocked)
				{
					unloadImage();
					m_pBase.nullImage();
					
				
					m_pBase.mState = Constants.STATE_GAME;
					m_pBase.GameCoins=0;
					m_pBase.m_pGameClass.initLevel(gridFocusId+1);
					
				}
			}break;
			
	default:
				break;
		}
		
	}
	public int pointerPressed(int x, int y)
	{
		// While a slide is animating, touches are ignored and -1 is returned.
		if(grid_move == SLIDE_RIGHT_NEXT_PAGE || grid_move == SLIDE_RIGHT_SAME_PAGE || grid_move == SLIDE_LEFT_NEXT_PAGE || grid_move == SLIDE_LEFT_SAME_PAGE )
			return -1;
			
		
		int Id = -1;
		int touchTabX;
		int touchTabY;
		// Accepts touches within the grid bounds padded by a third of a tile width; the top edge
		// is padded by tabwid as well, not tabhgt.
		if((x < ( START_GRID_X - tabwid/3 )) ||  ( x >  ( START_GRID_X + noOfColumns*tabwid+pX*(noOfColumns-1) + tabwid/3 ) )  || 
				(y < ( START_GRID_Y - tabwid/3 )) ||  ( y >  ( m_pBase.height - BOTTOM_HEIGHT))  )
			return Id;
		

		grid_pressX =x;
		grid_pressY =y;	
		grid_moveX = 0;
		grid_moveY = 0;
		
		// Cell index by integer division by the tile pitch, so a gap counts toward the tile before
		// it. Example: START_GRID_X 23 and pitch 71: x = 120 gives 97/71 = column 1; x = 13 gives
		// -10/71, which truncates to 0.
		touchTabY = (y - START_GRID_Y)/(pY+tabhgt);
		touchTabX = (x - START_GRID_X)/(pX+tabwid);
		Id = gridStartFocusId + touchTabX + touchTabY * noOfColumns;

		if(Id >= gridEndFocusId)
			Id = -1;
		
		if(Id != -1)
		{
			gridFocusId = Id;
			
			pressed = true;
		}
		return Id;

	}
	public int pointerDragged(int x, int y)
	{
		if(grid_move == SLIDE_RIGHT_NEXT_PAGE || grid_move == SLIDE_RIGHT_SAME_PAGE || grid_move == SLIDE_LEFT_NEXT_PAGE || grid_move == SLIDE_LEFT_SAME_PAGE )
			return -1;
		
		int Id = -1;
		int touchTabX;
		int touchTabY;
		if((x < ( START_GRID_X - tabwid/3 )) ||  ( x >  ( START_GRID_X + noOfColumns*tabwid+pX*(noOfColumns-1) + tabwid/3 ) )  || 
				(y < ( START_GRID_Y - tabwid/3 )) ||  ( y >  ( m_pBase.height - BOTTOM_HEIGHT))  )
			return Id;
		
	
		if( noOfPages == 1)
		{
				
			touchTabY = (y - START_GRID_Y)/(pY+tabhgt);
			touchTabX = (x - START_GRID_X)/(pX+tabwid);
			Id = gridStartFocusId + touchTabX + touchTabY * noOfColumns;

			if(Id >= gridEndFocusId)
				Id = -1;
			
			if(Id != -1)
			{
				gridFocusId = Id;
				pressed = true; 
			}
		}
		else
		{
			touchTabY = (y - START_GRID_Y)/(pY+tabhgt);

			// The old drag offset is added so the hit cell matches the shifted grid on screen.
			touchTabX = ((x - START_GRID_X) +grid_moveX) /(pX+tabwid);
			Id = gridStartFocusId + touchTabX + touchTabY * noOfColumns;
			
			if(Id >= gridEndFocusId)
				Id = -1;
			
			if(Id != -1)
			{
				gridFocusId = Id;
				pressed 		=true;
			}
			
			// Positive when the finger moves left, which reveals the next page.
			grid_moveX = grid_pressX -x;
			
			
			grid_moveY = grid_pressY - y;
			if(Math.abs(grid_moveY)>tabhgt*2/3)
				m_pBase.pointDragged = true;
			if(grid_moveX<0)
				{
				grid_move = SLIDE_DRAW_LEFT_PAGE;

				// Dragging past the first or last page is capped at a third of the screen width.
				if(curPageNo ==1 && grid_moveX< -m_pBase.width/3)
					grid_moveX=-m_pBase.width/3;

			}else if(grid_moveX>0)
			{
				grid_move = SLIDE_DRAW_RIGHT_PAGE;

				if(curPageNo ==noOfPages && grid_moveX> m_pBase.width/3)
					grid_moveX=m_pBase.width/3;

			}
				
		}
	return Id;
	}
	
	public int pointerReleased(int x, int y)
	{
		pressed = false;
		if(grid_move == SLIDE_RIGHT_NEXT_PAGE || grid_move == SLIDE_RIGHT_SAME_PAGE || grid_move == SLIDE_LEFT_NEXT_PAGE || grid_move == SLIDE_LEFT_SAME_PAGE )
			return -1;
		int Id = -1;
		int touchTabX;
		int touchTabY;
		if((x < ( START_GRID_X - tabwid/3 )) ||  ( x >  ( START_GRID_X + noOfColumns*tabwid+pX*(noOfColumns-1) + tabwid/3 ) )  || 
				(y < ( START_GRID_Y - tabwid/3 )) ||  ( y >  ( m_pBase.height - BOTTOM_HEIGHT))  )
		{
			if( Math.abs(grid_moveX) >=  tabwid/2 || Math.abs(grid_moveY) >=  tabhgt/2)
				m_pBase.pointDragged = true;
		}
		else
		{
			
			// A release that moved less than half a tile width sideways counts as a tap and
			// selects the tile. HandleEvent starts the level only if it is unlocked.
			if(Math.abs(grid_moveX) <  tabwid/2)
			{
				touchTabY = (y - START_GRID_Y)/(pY+tabhgt);
				touchTabX = (x - START_GRID_X)/(pX+tabwid);
				Id = gridStartFocusId + touchTabX + touchTabY * noOfColumns;

				if(Id >= gridEndFocusId)
					Id = -1;
				
				if(Id != -1)
				{
					gridFocusId = Id;
					HandleEvent(Constants.KEY_SELECT);
					
				}
			
			}
		}
		// A drag of at least one tile width turns the page, or bounces back at the first or last
		// page. A shorter drag springs back to the current page.
		if(Math.abs(grid_moveX) >= tabwid)
		{
			if(grid_moveX >= tabwid)
			{
				if(curPageNo <noOfPages)
				grid_move = SLIDE_RIGHT_NEXT_PAGE;
				else
				grid_move = SLIDE_RIGHT_SAME_PAGE;
			}
			else if(grid_moveX <= -tabwid)
			{
				if(curPageNo > 1)
				grid_move = SLIDE_LEFT_NEXT_PAGE;
				else
					grid_move = SLIDE_LEFT_SAME_PAGE;
			}
		}
		else
		{
			if(grid_moveX > 0)
				grid_move = SLIDE_LEFT_SAME_PAGE;
		
			else if(grid_moveX < 0)
				grid_move = SLIDE_RIGHT_SAME_PAGE;
		}
		return Id;

	}
	
	 
}
