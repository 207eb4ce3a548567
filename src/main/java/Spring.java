/*
 * Animates a spring anchored to a wall with a block on its free end in an applet. A background
 * thread calls move() to advance the phase v, then drawToBuffer() to redraw the scene into an
 * offscreen image, then repaint(); paint only copies that image. Buttons handled in action() set
 * amplitude a, k, m and colour, and Start/Stop set q, which gates whether move() advances the
 * phase. init must run first, since it creates d and buffer.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class Spring extends Applet implements Runnable{
	Thread th;
	int b1,b,a1,a,av,dv,v,l,k,m,x;
	int f1,f2,q;
	int n,h,r,y,ll;
	double lx,dx;
	Color cl=Color.blue;
	Image buffer;
    Dimension d;
	
	public void init(){
		Container pan;
		setLayout(new BorderLayout());
		pan=new Panel();
		pan.setLayout(new GridLayout(1,10));
		pan.add(new Button("Reset"));
		pan.add(new Button("A=1"));
		pan.add(new Button("A=2"));
		pan.add(new Button("k=1"));
		pan.add(new Button("k=4"));
		pan.add(new Button("m=1"));
		pan.add(new Button("m=4"));
		pan.add(new Button("Start"));
		pan.add(new Button("Stop"));
		add("South",pan);
		d=size();
		v=0;f1=1;f2=0;q=0;
		av=6;dv=av;
		ll=d.width/2;
		r=16;
		n=15;a=0;
		x=50;y=2*d.height/5;
		b=1;a1=0;b1=1;k=1;m=1;
		buffer=createImage(d.width,d.height);
	}
		
	void drawToBuffer(){
		 // spring length oscillates around ll with amplitude a; v is the phase in degrees
		 lx=ll+a*Math.cos(6.28318*k*v/(360*m));
		 l=(int)lx;
		 // Each of the n coils is four zigzag segments, so 4*n segments of width dx span lx; with
		 // ll=200, a=80, v=0 and k=m=1, lx=280 and dx=280/60≈4.67.
		 dx=lx/(4*n);

		 Graphics g= buffer.getGraphics();
		 g.setColor(Color.white);
		 // The top 30 pixels are never cleared or drawn by this method.
		 g.clipRect(0,30,d.width,d.height-30);
		 g.fillRect(0,30,d.width,d.height-30);
		 g.setColor(cl);
		 for(int i=0;i<n;i++){
			 g.drawLine((int)(x+4*i*dx),y,(int)(x+(4*i+1)*dx),y-r/2);
			 g.drawLine((int)(x+(4*i+1)*dx),y-r/2,(int)(x+(4*i+2)*dx),y); 
			 g.drawLine((int)(x+(4*i+2)*dx),y,(int)(x+(4*i+3)*dx),y+r/2);
			 g.drawLine((int)(x+(4*i+3)*dx),y+r/2,(int)(x+(4*i+4)*dx),y);
		 }
			 g.setColor(Color.blue);
			 // The block sits at the spring's end, x+l, and its width grows with m.
			 g.fillRect(x+l,y-r,m*2*r,2*r);
			 g.setColor(Color.cyan);
			 g.fillRect(x-5,y-r,5,2*r);
			 g.fillRect(x-5,y+r,d.width-2*x,2*r);
			 g.setColor(Color.pink);
			 g.drawLine(x+ll,0,x+ll,d.height);
			 g.setColor(Color.blue);
			 g.drawString("0",x+ll,y+r+10);
			 // Labels are 80 pixels apart, matching the amplitudes 80 and 160 set by the A
			 // buttons.
			 g.drawString("1",x+ll+80,y+r+10);
			 g.drawString("2",x+ll+160,y+r+10);
			 g.drawString("-1",x+ll-80,y+r+10);
			 g.drawString("-2",x+ll-160,y+r+10);
			 g.dispose();
	}	 
	void move(){
		// q is 0 or 1, so v advances 6 per tick only while started; with k=m=1 one cycle takes 60
		// ticks.
		dv=q*av;
		v+=dv;
		
	}
	public void start(){
		if(th==null){
			th=new Thread(this);
			th.start();
	    }
	}
	public boolean action(Event e,Object o){
		if(e.target instanceof Button){
			if("Reset".equals(o)){
				// Each parameter button sets v=0 and q=0, so motion halts at phase zero until
				// Start.
				a=0;b=1;f2=0;av=6;v=0;k=1;m=1;r=16;q=0;a1=0;b1=1;cl=Color.blue;
				return true;
				}
			else if("A=1".equals(o)){
				a=80;b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;
				return true;
				}
			else if("A=2".equals(o)){
				a=160;b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;
				return true;
				}
			else if("m=1".equals(o)){
				b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;m=1;
				return true;
				}
			else if("m=4".equals(o)){
				b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;m=2;
				return true;
				}
			else if("k=1".equals(o)){
				b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;k=1;cl=Color.blue;
				return true;
				}
			else if("k=4".equals(o)){
				b=1;f2=0;av=6;v=0;r=16;q=0;a1=0;b1=1;k=2;cl=Color.red;
				return true;
				}
			else if("Start".equals(o)){
				q=1;
				return true;
				}
			else if("Stop".equals(o)){
				q=0;
				return true;
				}
			
			return true;
		} 
		return super.handleEvent(e);
	}
	
   	public void run(){
	   	// Loops until stop() clears th, drawing one frame about every 20 ms.
	   	while(th!=null){	
			move();
			drawToBuffer(); 
	   		repaint();
			try{Thread.sleep(20);}
			catch(InterruptedException e){};
		}
  	}	
  	
	/**
	 * Overridden so the background is not cleared before paint, since the buffer covers it.
	 */
	public void  update(Graphics g){     
			paint(g);
	}
	public void  paint(Graphics g){     
		g.drawImage(buffer,0,0,this);
	}
	public void stop(){
  		if(th!=null){
			th.stop();
			// Clearing th lets a later start() create a fresh thread.
			th=null;
		}	
	} 
}
