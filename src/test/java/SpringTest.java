/*
 * Drives a Spring component inside an AWT Frame that is never shown, with a fresh pair built
 * before each test and torn down after it. Buttons are pressed by dispatching ActionEvents, move
 * is stepped by hand, and colours are read back from the redrawn buffer. The last test lets start
 * run the thread instead.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Plays the host's part: the applet in a 600x300 frame, with its buttons pressed as AWT does. */
public class SpringTest{
	static final int BLUE=0xff0000ff,RED=0xffff0000,WHITE=0xffffffff;
	Frame f;
	Spring s;
	int top;

	@Before public void open(){
		f=new Frame();
		s=new Spring();
		f.add(s);
		f.addNotify();
		s.setSize(600,300);
		s.init();
		// Pixel row sampled by most assertions, two pixels below s.y-s.r.
		top=s.y-s.r+2;
	}
	@After public void close(){
		s.stop();
		f.dispose();
	}
	/**
	 * Sends an ActionEvent to every button in the first child panel whose label matches. No match
	 * does nothing, and a non-Button child throws ClassCastException.
	 */
	void press(String label){
		for(java.awt.Component c:((Panel)s.getComponent(0)).getComponents())
			if(((Button)c).getLabel().equals(label))
				c.dispatchEvent(new ActionEvent(c,ActionEvent.ACTION_PERFORMED,label));
	}
	int pixel(int px,int py){
		// Redraws first, so the sample reflects any state changed since the last draw.
		s.drawToBuffer();
		return ((BufferedImage)s.buffer).getRGB(px,py);
	}

	@Test public void opensWithBlockAtEquilibrium(){
		assertEquals(9,((Panel)s.getComponent(0)).getComponentCount());
		// Blue three pixels right of s.x+s.ll and white three pixels left put the colour edge
		// between them.
		assertEquals(BLUE,pixel(s.x+s.ll+3,top));
		assertEquals(WHITE,pixel(s.x+s.ll-3,top));
		assertEquals(BLUE,pixel(s.x,s.y));
	}
	@Test public void startAndStop(){
		press("Start");
		s.move();
		assertEquals(6,s.v);
		press("Stop");
		s.move();
		assertEquals(6,s.v);
	}
	@Test public void amplitude(){
		press("A=1");
		// A=1 moves that edge 80 pixels right and A=2 moves it 160; Reset restores it.
		assertEquals(BLUE,pixel(s.x+s.ll+83,top));
		assertEquals(WHITE,pixel(s.x+s.ll+77,top));
		press("A=2");
		assertEquals(BLUE,pixel(s.x+s.ll+163,top));
		assertEquals(WHITE,pixel(s.x+s.ll+157,top));
		press("Reset");
		assertEquals(BLUE,pixel(s.x+s.ll+3,top));
		assertEquals(WHITE,pixel(s.x+s.ll-3,top));
	}
	@Test public void stiffness(){
		press("A=1");
		press("k=4");
		press("Start");
		for(int i=0;i<30;i++)s.move();
		assertEquals(RED,pixel(s.x,s.y));
		assertEquals(BLUE,pixel(s.x+s.ll+83,top));
		assertEquals(WHITE,pixel(s.x+s.ll+77,top));
		press("k=1");
		press("Start");
		for(int i=0;i<30;i++)s.move();
		assertEquals(BLUE,pixel(s.x,s.y));
		assertEquals(WHITE,pixel(s.x+s.ll+83,top));
		press("k=4");
		press("Reset");
		assertEquals(BLUE,pixel(s.x,s.y));
	}
	@Test public void mass(){
		press("A=1");
		press("m=4");
		press("Start");
		for(int i=0;i<30;i++)s.move();
		assertEquals(BLUE,pixel(s.x+s.ll+61,top));
		assertEquals(WHITE,pixel(s.x+s.ll+67,top));
		assertEquals(WHITE,pixel(s.x+s.ll-3,top));
	}
	@Test public void threadRunsUntilStopped() throws InterruptedException{
		press("Start");
		s.start();
		Thread t=s.th;
		// Polls every 20 ms, at most 100 times, until s.v reaches 12.
		for(int i=0;i<100&&s.v<12;i++)Thread.sleep(20);
		assertTrue(s.v>0);
		s.stop();
		t.join(1000);
		assertNull(s.th);
		assertFalse(t.isAlive());
	}
}
