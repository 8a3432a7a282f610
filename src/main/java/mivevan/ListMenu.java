/*
 * Lays out and draws a vertical list of menu buttons on a BaseCanvas, tracks which item has focus,
 * and scrolls a window of at most four visible rows over the items. Keys move the focus with
 * wrap-around. Each move calls UpdateListMenu so that the window [startFocusId, endFocusId) still
 * contains the focused item. paint draws only that window, plus a scroll bar when there are more
 * items than rows. pointerPressed maps a touch to an item id, which callers pass back through
 * setFocusId, and the sound flag is read from the midlet at every paint.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;

// list menu class to handle list 
// contains focus for up down move for change the item 
public class ListMenu
{
	BaseCanvas m_pBase;
	private int startX;
	private int startY;
	private int menuWid;
	private int menuBtnHgt;
	private int menuHgt;
	/**
	 * Index of the focused item, from 0 to MAX_ID-1.
	 */
	private int listFocusId;
	/**
	 * First item shown; endFocusId is one past the last shown, so the window is half-open and
	 * holds MAX_MENU_NUM items.
	 */
	private int startFocusId;
	private int endFocusId;
	/**
	 * Number of rows shown at once; init caps it at the item count.
	 */
	private int MAX_MENU_NUM;
	/**
	 * Total number of items in the list.
	 */
	private int MAX_ID;
	private int itemIndex;
	private int scrollX;
	private int scrollY;
	private int scrollW;
	private int scrollH;
	private int Anchor;

	public ListMenu(BaseCanvas Base,int noOfItems)
	{
		m_pBase =Base;
		// MAX_ID must be set before init, which compares it with the row count and divides by it,
		// so a list needs at least one item.
		MAX_ID=noOfItems;
		init();
	}
	
	
	public void init()										//initialize list
	{
		// The list is centred: startX is the horizontal centre used with an HCENTER anchor, and
		// each row sits menuHgt (40) pixels below the one before it.
		startX =m_pBase.width/2;
		startY =120+m_pBase.DIFF_Y/2;
		menuHgt =40;
		scrollW =10;
		MAX_MENU_NUM =4;
		menuWid =m_pBase.btnSelect.getWidth();
		menuBtnHgt =m_pBase.btnSelect.getHeight();
		Anchor =Graphics.HCENTER | Graphics.TOP;
		itemIndex =0;
		listFocusId =0;
		if(MAX_ID<MAX_MENU_NUM)
		    MAX_MENU_NUM =MAX_ID;
		// Places the scroll bar about three quarters of the way across the screen, since startX is
		// half the width.
		scrollX =m_pBase.width-(startX/2);
		scrollY =startY;
		// The track spans from the top of the first visible row to the bottom of the last visible
		// button.
		scrollH =(MAX_MENU_NUM-1)*menuHgt +menuBtnHgt;
		// Rounds the track down to a multiple of the item count so that each item's thumb segment
		// has the same whole-pixel height; e.g. 4 rows of 40 with 30-pixel buttons give 150, and 7
		// items turn that into 147 with 21-pixel segments.
		scrollH =(scrollH/MAX_ID)*MAX_ID;
	    // Sets the initial window to show the top of the list.
	    UpdateListMenu();
	}
	
	/**
	 * Moves the window after a one-step focus change. It snaps to the top or bottom when focus
	 * reaches either end, which also covers wrap-around. It slides by one when focus steps just
	 * past either edge, and otherwise keeps its start and clamps its end to MAX_ID.
	 */
	void UpdateListMenu()										//update list item according to menu options
	{
		if(MAX_MENU_NUM !=MAX_ID)
		{
			if(listFocusId==0)
			{
				startFocusId =0;
			    endFocusId =MAX_MENU_NUM;
			}
			else if(listFocusId==(MAX_ID-1))
			{
				startFocusId =MAX_ID - MAX_MENU_NUM;
				endFocusId =MAX_ID;
			}
			else if(listFocusId==endFocusId)
			{
          		// Focus stepped one past the bottom, so the window slides down one; e.g. 6 items,
          		// 4 rows, window 0–4 and focus 4 give window 1–5.
          		endFocusId =listFocusId+1;
				startFocusId =endFocusId-MAX_MENU_NUM;
			}
			else if(listFocusId==startFocusId-1)
			{
          		// Focus stepped one above the top, so the window now starts at the focused item.
          		startFocusId =listFocusId;
				endFocusId =startFocusId+MAX_MENU_NUM;
			}
			else
			{
				if(endFocusId >= MAX_ID)
				{
				     endFocusId =MAX_ID;
				     startFocusId =endFocusId-MAX_MENU_NUM;
				}
				else
				{
				   endFocusId =startFocusId+MAX_MENU_NUM;
				}
			}
		}
		else
		{
		    // All items fit, so the window never moves.
		    startFocusId =0;
			endFocusId =MAX_MENU_NUM;
		}
	}
	
	public void paint(Graphics g)												// paint the list as per focus
	{
		// Each row's y is startY plus its position inside the window times menuHgt, so the first
		// visible item is always drawn at startY.
		for(itemIndex=startFocusId;itemIndex<endFocusId;itemIndex++)
		{
				   
			if(itemIndex == listFocusId)
			{
					
					// Without touch the focused row is always highlighted; on touch devices it is
					// highlighted only while MenuClass reports a press, and is otherwise drawn
					// like the other rows.
					if(!m_pBase.isTouchDevice)
	                {
	                	g.drawImage(m_pBase.btnSelect,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                    switch(itemIndex)
	                    {
	                        case 0:
	                        	g.drawImage(m_pBase.play_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                            break;
	                        case 1:
	                        	g.drawImage(m_pBase.help_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                            break;
	                        case 2:
	                        	g.drawImage(m_pBase.about_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                            break;
	                        case 3:
	                        	// Item 3 shows the sound state read from the midlet at paint time,
	                        	// so toggling bSound changes its image on the next paint.
	                        	if(!m_pBase.midlet.bSound)
	                        		g.drawImage(m_pBase.sound_off_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                        	else
	                            g.drawImage(m_pBase.sound_on_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                        	break;
	                        default : break;
	                    }
	                }
	                else if(m_pBase.m_pMenuClass.pressed)
	                {
	                	g.drawImage(m_pBase.btnSelect,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor); 
	                    switch(itemIndex)
	                    {
	                      case 0:
	                     	g.drawImage(m_pBase.play_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 1:
	                     	g.drawImage(m_pBase.help_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 2:
	                     	g.drawImage(m_pBase.about_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 3:
	                      	if(!m_pBase.midlet.bSound)
	                      		g.drawImage(m_pBase.sound_off_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                      	else
	                          g.drawImage(m_pBase.sound_on_sel,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                      	 break;
	                      default : break;
	                    }
	                }
	                else
	                {
	                	g.drawImage(m_pBase.btnUnSelect,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                    switch(itemIndex)
	                    {
	                      case 0:
	                     	g.drawImage(m_pBase.play,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 1:
	                     	g.drawImage(m_pBase.help,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 2:
	                     	g.drawImage(m_pBase.about,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                          break;
	                      case 3:
	                      	if(!m_pBase.midlet.bSound)
	                      		g.drawImage(m_pBase.sound_off,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                      	else
	                          g.drawImage(m_pBase.sound_on,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                      	  break;
	                      default : break;
	                    }	
	                }
			 }
			else
			{
				g.drawImage(m_pBase.btnUnSelect,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
                switch(itemIndex)
                {
                  case 0:
                 	g.drawImage(m_pBase.play,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
                      break;
                  case 1:
                 	g.drawImage(m_pBase.help,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
                      break;
                  case 2:
                 	g.drawImage(m_pBase.about,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
                      break;
                  case 3:
	                  	if(!m_pBase.midlet.bSound)
	                  		g.drawImage(m_pBase.sound_off,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                  	else
	                      g.drawImage(m_pBase.sound_on,startX,startY+(itemIndex-startFocusId)*menuHgt,Anchor);
	                  	break;
                  default : break;
                }
   	        }
	
		}
		
		// The scroll bar is drawn only when some items are off screen.
		if(MAX_ID>MAX_MENU_NUM)
		{
			drawScrollBar(g);
		}
	}
	
		public void run()
		{
			
		}

	/**
	 * Draws a black track with a white outline, then a white thumb one segment (scrollH/MAX_ID)
	 * tall in the focused item's slot; e.g. a 147-pixel track with 7 items gives 21-pixel
	 * segments, so focus 3 puts the thumb 63 pixels down.
	 */
	public void drawScrollBar(Graphics g)
	{
		g.setColor(0,0,0);
		g.fillRect(scrollX,scrollY,scrollW,scrollH);
		g.setColor(255,255,255);
		g.drawRect(scrollX,scrollY,scrollW,scrollH);
		g.fillRect(scrollX+0,scrollY+(scrollH/MAX_ID)*(listFocusId),scrollW+0,scrollH/MAX_ID);
	}
	
	public void keyReleased(int keyCode)											//manage keys for key selection
	{
		// Up and down wrap around: down on the last item goes to 0, and up on item 0 goes to the
		// last; other keys are ignored here.
		switch(keyCode)
		{
		    case Constants.KEY_DOWN:
		    	if(listFocusId==MAX_ID-1)
		    		listFocusId=0;
		    	else
		    		listFocusId++;
		    	// The window must be refreshed after every focus change, or paint would draw a
		    	// window that no longer holds the focus.
		    	UpdateListMenu();
			break;
		    case Constants.KEY_UP:
		    	if(listFocusId==0)
		    		listFocusId =MAX_ID-1;
		    	else
		    		listFocusId--;
		    	UpdateListMenu();
			break;
		    default:
		    	break;
		}
	}
	
	/**
	 * Returns the item id under the point, or -1 when the point is outside the button column or
	 * below the visible rows.
	 */
	public int pointerPressed(int x,int y)										//manage for touch selection
	{
		
		// The hit area is the button width centred on startX.
		if(x>=startX - menuWid/2 && x<=startX + menuWid/2)
		{
			if( y>=  startY && y<=startY + (endFocusId- startFocusId)*menuHgt)
			{
				// Row is counted from a point a fifth of a row above startY and offset by
				// startFocusId; e.g. with startY 120, rows of 40 and the window at 0, y 150 gives
				// (112-150 → 38)/40 = 0.
				return startFocusId + Math.abs((startY-menuHgt/5) - y)/menuHgt;				
			}
		}
		return -1;
	}
	
	public int getFocusId()
	{
		return listFocusId;
	}
	
	public void setFocusId(int id)
	{
		// Only ids of items in the list are accepted.
		if(id < MAX_ID)
		listFocusId = id;		
	}
}
