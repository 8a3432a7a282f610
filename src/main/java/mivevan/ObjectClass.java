/*
 * Holds the state and drawing of one game object chosen by TYPE: one of four animated enemies, one
 * of two variants of the player's gun on its launcher base, or, for any other type, a bullet.
 * reset places an enemy or launcher from grid cell indices. resetBlast starts a shot from a pixel
 * position with a speed and angle, and trajectory then advances it in fixed time steps. paint
 * draws each object offset by the camera values game.gameX and game.gameY and plays the blast
 * animations. Images, tile sizes, the gun angle and collision state come from the GameClass taken
 * from the BaseCanvas at construction, so that game object must exist first.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;

public class ObjectClass
{
  /**
   * Scale from physics units to pixels, used in trajectory; 1 leaves values unchanged.
   */
  int P_T_M_RATIO=1;
  /**
   * The fraction 22/7, used as pi when turning degrees into radians.
   */
  double PI=3.142857;
  int TYPE;
  int frame;
  int X;
  int Y;
  int W;
  int H;
  int indexX;
  int indexY;
  int code;												   
  int moveDirection;
  int moveX;
  int moveY;
  int incX;
  int incY;
  int mX;
  int mY;
  /**
   * Paint counter; enemy animation frames advance when it is a multiple of 10.
   */
  int counter;
  /**
   * Time since the shot, advanced by 0.3 on each trajectory step.
   */
  float timeElapsed;
  float vX;
  float vY;
  /**
   * _X/_Y hold the newly computed position and pX/pY the previous one, which is what paint draws
   * for a bullet.
   */
  float _X;
  float _Y;
  float pX;
  float pY;
  /**
   * Launch point of the current shot.
   */
  float lunch_x;
  float lunch_y;
  
  float GRAVITY;
  
  BaseCanvas m_pBase;
  GameClass game;
  int indexXs;
  int indexYs;
  int objXpos;
  int objYpos;
  int col_direction;
  
  int radius;
  /**
   * Explosion tick counter; each of its 8 frames lasts 4 paints.
   */
  int enemy_blast_count;
  boolean bullet_stop;
  /**
   * True while the gun's muzzle blast animation should play.
   */
  boolean blast_Stop;
  int BH;
  int BW;
  int ballX;
  int ballY;
  int x1;
  int y1;
  int x0;
  int y0;
  int update_animation;
  boolean dead;
  int frame_dead,frame_dead_right;
  int gunW;
  int gunH;
  
  boolean showPower;
  boolean collid;
  int theta;
  int lunch_baseX;
  int lunch_baseY;
  /**
   * Muzzle blast tick counter; each of its 6 frames lasts 6 paints.
   */
  int b_frame;
  int b_diff;
  float velocity;
  
  public ObjectClass(BaseCanvas base)
  {
    m_pBase =base;
    game =m_pBase.m_pGameClass; 
  }
  
  public void reset(int type,int x,int y)
  {
   TYPE =type;
   // x and y are grid cell indices; they are kept in indexX/indexY and then converted to pixel
   // positions using the tile size.
   indexX =x;
   indexY =y;
   col_direction =-1;
   indexXs =-1;
   indexYs =-1;
   x =x * game.TW;
   y =y * game.TH;
   pX =(x * game.TW);
   pY =(y * game.TH);
   showPower =false;
   b_diff=6;
   enemy_blast_count=0;
   isColidEnenmy=true;
   collid=false;
   moveDirection =-1;
   moveX =0;
   moveY =0;
   incX =0;
   incY =0;
   mX =0;
   mY =0;
   b_frame =0;
   counter =0;
   update_animation =8;
   // The gun sheet holds 10 columns by 9 rows of frames, one for each whole degree from 0 to 89,
   // picked in paint as column angle%10 and row angle/10; e.g. 45 degrees uses column 5, row 4.
   gunW =game.gun.getWidth() / 10;
   gunH =game.gun.getHeight() / 9;
   bullet_stop =true;
   velocity =20;
   
   switch(TYPE)
   {
     case Constants.OBJECT_ENEMY_LEFT:
      if(game.enemyKeta!=null)
     {
       // Enemy sheets hold two frames side by side, so one frame is half the image width.
       W =game.enemyKeta.getWidth() / 2;
       H =game.enemyKeta.getHeight();
     }
       X =x;
       Y =y - 3;
       moveDirection =-1;
       showPower =true;
       incY =1;
       moveX =m_pBase.random.next(0,45);
     break;
     case Constants.OBJECT_ENEMY_RIGHT:
      if(game.enemyCrab!=null)
     {
       W =game.enemyCrab.getWidth() / 2;
       H =game.enemyCrab.getHeight();
     }
       X =x;
       Y =y - 3;
       moveDirection =-1;
       showPower =true;
       incY =1;
       moveX =m_pBase.random.next(0,45);
     break;
     case Constants.OBJECT_ENEMY_S_RIGHT:
      if ( game.enemy_S_Right!=null)
     {
       W =game.enemy_S_Right.getWidth() / 2;
       H =game.enemy_S_Right.getHeight();
     }
       X =x;
       Y =y - 3;
       moveDirection =-1;
       showPower =true;
       incY =1;
       moveX =m_pBase.random.next(0,45);
     break;
     case Constants.OBJECT_ENEMY_S_LEFT:
      if (game.enemy_S_LEFT!=null)
     {
       W =game.enemy_S_LEFT.getWidth() / 2;
       H =game.enemy_S_LEFT.getHeight();
     }
       X =x;
       Y =y - 3;
       moveDirection =-1;
       showPower =true;
       incY =1;
       moveX =m_pBase.random.next(0,45);
     break;
      case Constants.OBJECT_LAUNCHER_BASE_LEFT:
      
      if(game.tileImage!=null)
     {
    	 // The tile sheet holds 24 tiles in a row, and the blast sheet holds 6 frames.
    	 W =game.tileImage.getWidth()/24;
         H =game.tileImage.getHeight();
       BW=game.blastAnim.getWidth()/6;
       BH=game.blastAnim.getHeight();
           }  
       // The left-facing launcher sits one tile further right than its cell.
       X =x + game.TW;
       Y =y - 3;
       lunch_baseX =X;
       lunch_baseY =Y;
       showPower =true;
       ballX =X - (gunW / 2);
       ballY =lunch_baseY + 6 +((gunH / 2) - (H / 2)) - (gunH / 2);
      break;
      case Constants.OBJECT_LAUNCHER_BASE:
      {
   if(game.tileImage != null)
   {
	   W =game.tileImage.getWidth() / 24;
     H =game.tileImage.getHeight();
   BW=game.blastAnim.getWidth()/6;
   BH=game.blastAnim.getHeight();
       }
       X =x;
       Y =y;
       lunch_baseX=X;
       lunch_baseY=Y-4;      
       ballX =X -(gunW / 2);
       ballY =lunch_baseY + 6 + ((gunH / 2) - (H / 2)) - (gunH / 2);
       showPower =true;
      break;
      }
     default :
       break;
   }
   code =-111;
   frame_dead =0;
   frame_dead_right=16;
   frame =m_pBase.random.next(0,1);
  }
  
  public void resetBlast(int type,int x,int y,float velocity,double theta) 				// do calculation regarding blast and reset to all function
  {
	 
   // Here x and y are pixel coordinates, used directly as the launch point; theta is in degrees.
   indexXs =-1;
   indexYs =-1;
   col_direction =-1;
   TYPE =type;
   indexX =x;
   frame_dead =0;
   frame_dead_right =16;
   indexY =y;
   pX =x;
   pY =y;
   this.velocity=velocity;
   gunW =game.gun.getWidth() / 10;
   gunH =game.gun.getHeight() / 9;
   radius =gunH/2;
   _X =indexX;
   _Y =indexY;
   lunch_x =_X;
   lunch_y =_Y;
   timeElapsed =0;
   b_frame=0;
   double radian =theta * PI / 180;
   if(velocity != 0)
   {
    // Splits the speed into components with y positive upward, which trajectory subtracts from
    // screen y; e.g. velocity 20 at 30 degrees gives vX of about 17.3 and vY of about 10.
    vX =(float)(velocity * Math.cos(radian));
    vY =(float)(velocity * Math.sin(radian));   
   }
   else
   {
    showPower =false;
   }
   // Restarts the muzzle blast from its first frame.
   blast_Stop =true;
   showPower =true;
  }
  
  void trajectory()
  {
    // Each call keeps the last position in pX/pY, steps time by 0.3 and recomputes the position
    // from the launch point, so step errors do not build up.
    pX =_X;
    pY =_Y;
    timeElapsed +=0.3f;
    // When the game's collide count reaches BULLET_REMOVE, the shot stops moving and is hidden.
    if(game.collide_count!=Constants.BULLET_REMOVE)
    {
    	// y = launch y − vY·t + GRAVITY·t², with screen y growing downward; e.g. vY 10, GRAVITY 5
    	// and t 0.3 move the shot 3 up and 0.45 down, ending 2.55 above the launch point.
    	_Y =lunch_y - ( vY * timeElapsed * P_T_M_RATIO) + (GRAVITY * timeElapsed *P_T_M_RATIO * timeElapsed * P_T_M_RATIO);
		_X =lunch_x + (vX * timeElapsed * P_T_M_RATIO); 
      game.bullet_stop =false;
    }
    else
    {
      game.bullet_stop =true;
      showPower =false;
    }
    // Leaving the view hides the shot and tells the game the bullet has stopped; left and top are
    // tested against the camera offset, right and bottom against the canvas size.
    if(_X < -game.gameX || _Y < -game.gameY || _Y > m_pBase.getHeight()
    || _X > m_pBase.getWidth())
    {
      showPower =false;
      game.bullet_stop =true;
    }
  }
  
  
   
  public void Draw_blast(Graphics g)
  {
    
	 // Advances b_frame once per paint and draws frame b_frame/6; e.g. b_frame 35 becomes 36, and
	 // 36/6 is 6, so the default case clears blast_Stop and paint stops calling here.
	 if((b_frame / 6)< 6) 
		  b_frame++;
	  else
		blast_Stop=false;
    g.setColor(0);
    switch(b_frame / 6)
    {
     case 0 : 
     case 1 : 
     case 2 : 
     case 3 : 
     case 4 : 
     case 5 : 
	      switch(TYPE)
	      {
	      	case Constants.OBJECT_LAUNCHER_BASE_LEFT:
					// The left launcher's blast is drawn half a tile height further left.
					m_pBase.cropImage(g,game.blastAnim,BW,BH,game.x0+game.gameX-5-(game.TH/2),
	          game.y0+game.gameY-(game.blastAnim.getHeight()/2),(b_frame / 6) * BW,0);
			  	break; 
	      	case Constants.OBJECT_LAUNCHER_BASE:
					m_pBase.cropImage(g,game.blastAnim,BW,BH,game.x0+game.gameX-5 ,
				                game.y0+game.gameY-(game.blastAnim.getHeight()/2),(b_frame / 6) * BW,0);
						break; 
	       } 
    	 break;
    	 
     default :
      blast_Stop =false;
      break;
    }
  }
  

  public void enemy_blast(Graphics g)
  {
	    // Shows 8 explosion frames of 4 paints each; the counter stops at 32, where index 8 falls
	    // to the default case and nothing more is drawn, so the dead enemy vanishes.
	    if((enemy_blast_count / 4)< 8) 
	    	enemy_blast_count++;
	    g.setColor(0);
	    switch(enemy_blast_count / 4)
	    {
	    	case 0 : 
	    	case 1 : 
		    case 2 : 
		    case 3 : 
		    case 4 : 
		    case 5 : 
		    case 6 :
		    case 7 : 
		    	m_pBase.cropImage(g,game.enemy_blast,(game.enemy_blast.getWidth() / 8),game.enemy_blast.getHeight(),X - (game.TH / 2) + game.gameX ,
		    	Y - game.TH + game.gameY - (game.TH / 2),(enemy_blast_count / 4)*game.enemy_blast.getWidth() / 8,0);
		       break;
	       default:
		    	break;
	    }
  }
  
  boolean isColidEnenmy;
 
  public void update()
  {
  }
  
  public void paint(Graphics g) 
  {
    // Exceptions while drawing are printed and not passed on to the caller.
    try
    {
      counter++;
      switch(TYPE)
      {
       case Constants.OBJECT_ENEMY_LEFT :
    	   if(!dead)
	       {
		           if(showPower)
		           {
		             // Enemies alternate between frames 0 and 1 every 10 paints; dead enemies play
		             // their explosion instead, and enemies with showPower false draw nothing.
		             if(counter % 10==0)
		             {
						frame++;
		             if(frame>1)
		             frame=0;
		                 }
		             g.setColor(0);
		             m_pBase.cropImage(g,game.enemyKeta,W,H,X + game.gameX - ((game.TH) / 2),Y + (game.gameY) -(game.TH / 2),(frame % (5)) * W,0);  
		           }
	       }
	       else
	       {
	         enemy_blast(g);
	       }
         break;
       case Constants.OBJECT_ENEMY_RIGHT :
        if(!dead)
        {
          if(showPower)
          {
            if(counter % 10==0)
            {
              frame++;
              if(frame>1)
              frame=0;
            }
            g.setColor(0);
            m_pBase.cropImage(g,game.enemyCrab,W,H,X + (game.gameX),Y + (game.gameY) -(game.TH / 2),frame * W,0);  
          }
        }
        else
        {
          enemy_blast(g);
        }
        break;
       case Constants.OBJECT_ENEMY_S_RIGHT :
        if(!dead)
       {
        if(showPower)
        {
           if(counter % 10==0)
           {
             frame++;
             if(frame>1)
             frame=0;
           }
           m_pBase.cropImage(g,game.enemy_S_Right,W,H,X + (game.gameX),Y + (game.gameY) -(game.TH / 2),frame * W,0);  
         }
       }
       else
       {
        enemy_blast(g);
       }
         break;
       case Constants.OBJECT_ENEMY_S_LEFT:
        if(!dead)
        {
          if(showPower)
          {
            if(counter % 10==0)
            {
              frame++;
              if(frame>1)
              frame=0;
            }
            m_pBase.cropImage(g,game.enemy_S_LEFT,W,H,X + (game.gameX),Y + (game.gameY) -(game.TH / 2),frame * W,0);  
          }
        }
        else
        {
          enemy_blast(g);
        }
        break;
       case Constants.OBJECT_LAUNCHER_BASE_LEFT:
        {
         // The base tile is drawn only for angles up to 89; the gun frame is always drawn, picked
         // from the sheet by the current angle.
         if(game.angle<=89)
         m_pBase.cropImage(g,game.tileImage,game.TW,game.TH,X + game.gameX-game.TW,Y+game.gameY,(TYPE-1)*game.TW,0);
          m_pBase.cropImage(g,game.gun,gunW,gunH,lunch_baseX-(gunW / 2) ,
          lunch_baseY+( m_pBase.DIFF_Y/2)+(gunH / 2) - (H / 2),(game.angle%10)*gunW,(game.angle/10)*gunH);
          // The muzzle blast is drawn over the gun while the flag set by resetBlast is still on.
          if(blast_Stop)
          Draw_blast(g);
        }
        break;
       case Constants.OBJECT_LAUNCHER_BASE:      // Player gun
        {
        if(game.angle <=89)
        {
         m_pBase.cropImage(g,game.tileImage,game.TW,game.TH,X + game.gameX,Y + game.gameY ,(TYPE-1)*game.TW,0);
        }
          m_pBase.cropImage(g,game.gun,gunW,gunH,(lunch_baseX - (gunW / 2)+game.gameX),
          lunch_baseY +(m_pBase.DIFF_Y/2)-game.launcherDownY+(gunH / 2) - (H / 2),
          (game.angle%10)*gunW,(game.angle/10)*gunH);
          if(blast_Stop)
            Draw_blast(g);
        }
        break;
       default:
      //  for bullet
        g.setColor(0);
        g.drawImage(game.bullet,(int)pX + game.gameX - (game.bullet.getWidth()/2),
        (int)pY + game.gameY -(game.bullet.getHeight()/2),0);
        break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
