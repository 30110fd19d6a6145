/*
 * Shows reuse of the shared IntermediateImage buffer in a small AWT window. paint takes the buffer
 * three times at growing sizes, draws a shape into it, copies it onto the canvas and then releases
 * it.
 */
package gis.gisterm.gcore.util.example;

import gis.gisterm.gcore.util.IntermediateImage;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public class IntermediateImageDemo extends Canvas {	
	 /**
	   * Gewünschte Größe zurückgeben.
	   */
	  @Override
	public Dimension getPreferredSize() {
	    return new Dimension(300, 200);
	  } 
	
	
	  @Override
	  public void paint(Graphics g) 
	  {
		g.setColor(Color.lightGray);
	    Dimension d = getSize();
	    g.fillRect(0, 0, d.width, d.height);
	    
	    try {
		    // getBufferedImage waits while the buffer is handed out, so each take is paired with
		    // release in finally; without that, the next take in this paint would wait forever.
		    BufferedImage bi=IntermediateImage.getInstance().getBufferedImage(220, 50);
		    Graphics gi=bi.getGraphics();
		    gi.setColor(Color.green);
		    gi.fillRect(0, 0, 100, 50);
		    // An identity translation with nearest-neighbour sampling copies the pixels unchanged.
		    AffineTransformOp atp=new AffineTransformOp(AffineTransform.getTranslateInstance(0, 0),AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		    ((Graphics2D)g).drawImage(bi,atp,0,0);
	    } finally {
	    	IntermediateImage.getInstance().release();
	    }
	    try {
		    // The buffer is 220 by 50 after the first take; a height of 100 exceeds it, so a new
		    // 220 by 100 image is made instead of the old one being cleared.
		    BufferedImage bi=IntermediateImage.getInstance().getBufferedImage(200, 100);
		    Graphics gi=bi.getGraphics();
		    gi.setColor(Color.red);
		    gi.fillOval(20, 20, 50, 30);
		    AffineTransformOp atp=new AffineTransformOp(AffineTransform.getTranslateInstance(0, 0),AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		    ((Graphics2D)g).drawImage(bi,atp,0,0);
	    } finally {
	    	IntermediateImage.getInstance().release();
	    }
	    try {
		    // A height of 110 exceeds 100 again, giving a fresh 220 by 110 image; the whole
		    // buffer, larger than requested, is drawn at 30,30.
		    BufferedImage bi=IntermediateImage.getInstance().getBufferedImage(210, 110);
		    Graphics gi=bi.getGraphics();
		    gi.setColor(Color.blue);
		    gi.fillOval(30, 30, 50, 30);
		    AffineTransformOp atp=new AffineTransformOp(AffineTransform.getTranslateInstance(0, 0),AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		    ((Graphics2D)g).drawImage(bi,atp,30,30);
	    } finally {
	    	IntermediateImage.getInstance().release();
	    }

	  }
	  
	  public static void main(final String[] args) {
		  Frame frame=new Frame();
		  frame.setLayout(new BorderLayout());
		  frame.add(new IntermediateImageDemo(),BorderLayout.CENTER);
		  frame.addWindowListener(new WindowListener(){

			public void windowOpened(WindowEvent e) {
			}

			public void windowClosing(WindowEvent e) {
				// Closing the window ends the JVM; the other listener methods do nothing.
				System.exit(0);
			}

			public void windowClosed(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowActivated(WindowEvent e) {
			}

			public void windowDeactivated(WindowEvent e) {
			}
			  
		  });
		  frame.pack();
		  frame.setVisible(true);
	  }
}
