/*
 * Runs the main menu of four items (play, help, about and a sound toggle) on a ListMenu created in
 * init, so init must run before paint or any input. Key and touch input go through the list first
 * to move focus. A select then sets BaseCanvas.mState and prepares the next screen, either the
 * grid menu or the shared data form. The pressed flag tells ListMenu.paint to highlight the
 * touched row, and the canvas-wide pointDragged flag stops a release after a drag from acting as a
 * select.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;

//handles menu of game
class MenuClass
{
	BaseCanvas m_pBase;
	ListMenu m_pList;
	int menuItems;
	String menuString[];
	boolean pressed=false;

	public MenuClass(BaseCanvas base)
	{
		m_pBase=base;
	}
	public void loadImage() 										
	{
	}
	public void unloadImage()
	{
		
		// Only asks the VM to collect garbage; nothing is released here.
		System.gc();
	}
	public void init()															// initialize menu
	{
		 menuItems =4;
		menuString =new String[menuItems];
		menuString[0] ="Play";
		menuString[1] ="Help";
		 menuString[2] ="About";
		// The sound item's label names the action, which is the opposite of the current state.
		if(m_pBase.midlet.bSound) 
			menuString[3] ="Sound Off";
	    else 
	    	menuString[3] ="Sound On";
	     
		
		m_pList =new ListMenu(m_pBase,menuItems);
	
	}
	public void paint(Graphics g)												// paint method to draw the menu selection
	{
		m_pList.paint(g);
	}
	
	public void keyReleased(int keyCode) 											//handles keys for menu 
	{
		// Every key goes to the list first, so up and down move the focus before the soft and
		// select keys are checked.
		m_pList.keyReleased(keyCode);	
		switch(keyCode)
		{
		    // The right soft key always opens the exit confirmation form, whichever item has
		    // focus.
		    case Constants.KEY_RIGHT_SOFT:
			     m_pBase.mState=Constants.STATE_EXIT;
			     m_pBase.m_pDataForm.loadImage();
			     m_pBase.m_pDataForm.setTitle("Exit App");
			     m_pBase.m_pDataForm.setMessage(Constants.data[1]);
		     break;
		    case Constants.KEY_LEFT_SOFT:
		    case Constants.KEY_SELECT:
		    	switch(m_pList.getFocusId())
		        {
		            case 0:
		            	try {
		            		// State is set before the grid menu is initialised, so if inIt throws,
		            		// the error is printed and mState stays at STATE_LEVEL.
		            		m_pBase.mState=Constants.STATE_LEVEL;
							m_pBase.m_pGridMenu.inIt();
						} catch (Exception e) {
							System.out.println(" error ");
							e.printStackTrace();
						}
		                break;
		            case 1:
		            	  m_pBase.mState=Constants.STATE_HELP;
		                  m_pBase.m_pDataForm.loadImage();
		                  m_pBase.m_pDataForm.setTitle("HELP");
		                  // Touch devices get a different help text.
		                  if(!m_pBase.isTouchDevice)   
		                 	m_pBase.m_pDataForm.setMessage(Constants.data[3]);
		                  else
		                  	m_pBase.m_pDataForm.setMessage(Constants.data[4]);
		                  break;
		            case 2:
		            	m_pBase.mState=Constants.STATE_ABOUT_US;
		                m_pBase.m_pDataForm.loadImage();
		                m_pBase.m_pDataForm.setTitle("About Us");
		                m_pBase.m_pDataForm.setMessage(Constants.data[2]);	
		                break;
		            case 3:
			        	// Turning sound on sets bSound and then plays sound 2; turning it off
			        	// stops playback before clearing the flag.
			        	if(!m_pBase.midlet.bSound)
			        	{
			               menuString[3] ="Sound Off";
			               m_pBase.midlet.bSound =true;
			               m_pBase.midlet.sound_play(2);
			        	}
			        	else
			        	{
			                menuString[3] ="Sound On";
							
			                m_pBase.midlet.sound_stop();
			                m_pBase.midlet.bSound =false;
			        	}
			        	break;	
		            case 4:
		                m_pBase.mState=Constants.STATE_EXIT;
		                m_pBase.m_pDataForm.loadImage();             
		                m_pBase.m_pDataForm.setTitle("Exit App");
		                m_pBase.m_pDataForm.setMessage(Constants.data[1]);
		                break;
		             default:
		            	break;
		                   
		          }
		    break;
		    default:
		    	break;
		 }
	}
	
	//touch
	
	public void pointerPressed(int x,int y)									//handles for touch selection
	{
		int id=m_pList.pointerPressed(x,y);
		if(id!=-1)
		{
			// pressed stays true until pointerReleased, which keeps the touched row highlighted.
			pressed =true;
			m_pList.setFocusId(id);
		}
	}
	
	public void pointerDragged(int x, int y) 
	{
		int id=m_pList.pointerPressed(x,y);
		// Moving onto a different item marks the gesture as a drag, so the release that ends it
		// only moves the focus.
		if(id!=-1 && id!= m_pList.getFocusId())
		{
			m_pBase.pointDragged = true;
			pressed =true;
			m_pList.setFocusId(id);
		}
	}
	
	public void pointerReleased(int x,int y)
	{
		// A tap selects: a release on an item with no drag focuses that item and runs the same
		// path as the select key.
		pressed =false;
		int id=m_pList.pointerPressed(x,y);
		if(id!=-1 && !m_pBase.pointDragged)
		{
			m_pList.setFocusId(id);
			keyReleased(Constants.KEY_SELECT);
		}
	}
	
	public void run()													//sound methods
	{
		m_pBase.midlet.sound_play(2);
	}	

}
