/*
 * Static helpers that load images and draw shapes onto a java.awt.Graphics. Images come from a
 * URL, a classpath resource, or a file chosen in a dialog and wrapped as an image primitive; the
 * loaders block on a MediaTracker until loading finishes. The drawing helpers cover lines with end
 * markers, polylines, filled circles, flat and bevelled rectangle borders, and horizontal and
 * vertical bevelled lines whose ends adapt to a surrounding frame rectangle. Drawing methods set
 * the colour (and in one case the font) on the passed Graphics and leave it changed; the only
 * shared state is the logger.
 */
package gis.gisterm.gcore;

import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.gisterm.xawt.GUITools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class DrawUtil
{
    private static final Logger logger = Logging.getLogger(DrawUtil.class);
    
    /************************************************************************/
/* Read image from an URL						*/
/************************************************************************/
  static public Image readImageFromURL(String fname, Component c)
  {
    // Malformed strings are logged and yield null. Otherwise the toolkit starts loading, and when
    // a component is given a MediaTracker blocks until loading ends.
    URL fileURL;
    Image img = null;
    try {
      fileURL = new URL(fname);
    } catch (MalformedURLException e) {
      logger.error("Error searching "+fname, e);
	return null;
    }
    
    // Toolkit.getImage returns at once, so with a null component no wait happens and the image may
    // still be loading when it is returned.
    img = Toolkit.getDefaultToolkit().getImage(fileURL);
    if (c!= null) {
      MediaTracker tracker=new MediaTracker(c);
      tracker.addImage(img,1);
      try {
	  tracker.waitForID(1);
      } catch (InterruptedException e) {
	logger.error("Error reading image: "+fname+" ("+e.getMessage()+")");
      }
      // A load error reported by the tracker turns into null; an interrupted wait is only logged
      // and falls through to this check.
      if (tracker.isErrorID(1)) {
	logger.error("Error reading image: "+fname);
	return null;
      }
    }
    return img;
  }
    
  /************************************************************************/
  /* Read image from an the jar-file with getResource			*/
  /************************************************************************/
  static public Image readImageFromResource(String fname, Component c)
  {
    InputStream res;
    byte[] buffer;
    // A leading slash makes getResourceAsStream resolve the name from the classpath root instead
    // of the anchor class's package; for example "icons/a.gif" becomes "/icons/a.gif".
    String resourceName = "/"+fname;
    Class resourceClass=GisTerm.class;
    try {
      res = resourceClass.getResourceAsStream(resourceName);
      // A missing resource returns null without logging, unlike the other failure paths.
      if (res==null) {
	return null;
      }
      // The whole stream is read into memory in 1024-byte chunks so that createImage can decode
      // from a byte array. read returns -1 at end of stream, which ends the loop.
      BufferedInputStream in = new BufferedInputStream(res);
      ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
      buffer = new byte[1024];
      int n;
      // copy the image data to the output array
      while ( (n = in.read(buffer)) > 0 ) {
	out.write(buffer,0,n);
      }
      in.close();
      out.flush();
      buffer = out.toByteArray();
      if (buffer.length==0) {
	logger.error("DrawUtil.readImageInJar() Image"+resourceName+" is zero-length");
	return null;
      }
    }
    catch(IOException e) {
        logger.error("IOException searching "+resourceName+" ("+e.getMessage()+")", e);
      return null;
    }

    // create new image
    Image img = Toolkit.getDefaultToolkit().createImage(buffer);
    // Here c serves only as the tracker's owner, and no error status is consulted after the wait,
    // unlike readImageFromURL.
    MediaTracker tracker=new MediaTracker(c);
    tracker.addImage(img,1);
    try {
      tracker.waitForID(1);
    } catch (InterruptedException e) {
      logger.error("Error reading image: "+resourceName+" ("+e.getMessage()+")");
    }
    return img;
  }

    
    
/** Invoke a file-dialog and create a GPimage instance.
 @param parentComponent The parent component for the file-dialog
 @param grp The group where the picture should be inserted
 @param wb The wb for the picture size
 @return The created GPimage if user click load.
 */
@Deprecated
static public GPimage createPictureFromFile(final Component parentComponent, final GPgroup grp, WorldBox wb)
    {
	// Returns null when the dialog yields no file.
	final File file = GUITools.getImageInputFile(parentComponent);
	if (file == null) {
	    return null;
	}
	// create a temporary awt frame for tracing the image-loading
	Frame f = new Frame();
	// The same URL string is used both as the load source and as the location recorded on the
	// resulting primitive.
	final String fileUrlString = FileUtilities.toUrl(file).toExternalForm();
	Image i = DrawUtil.readImageFromURL(fileUrlString,f);
	if (i == null) {
	    return null;
	}
	// calculate best width and height for image (keeping aspect ratio)
	double endWidth;
	double endHeight;
	// The image is fitted into the box keeping its aspect ratio, with the larger ratio deciding.
	// Example: a 400x200 image in a 100x100 box gives scaleX 4 and scaleY 2, so the width becomes
	// 100 and the height 200/4 = 50.
	double scaleX = ((double)i.getWidth(f))/wb.getWidth();
	double scaleY = ((double)i.getHeight(f))/wb.getHeight();
	if (scaleX > scaleY) {
	    endWidth = wb.getWidth();
	    endHeight = ((double)i.getHeight(f))/scaleX;
	}
	else {
	    endWidth = ((double)i.getWidth(f))/scaleY;
	    endHeight = wb.getHeight();
	}
	// Anchored at the box's upper-left corner rather than centred, so any spare width or height
	// stays on one side of the box.
	GPimage image = new GPimage(i,wb.ulx, wb.uly, endWidth, endHeight, grp);
	image.setSizeMode(0);
	image.setLocation(fileUrlString);
	image.setActive(false);
	image.setBorder(false);
	return image;
    }

  /************************************************************************/
  /* Draw a line with the specified line with and with some big pixels	*/
  /* at the edges of the line						*/
  /************************************************************************/
  static public void drawLine(Graphics g, Line line,
		       int markerwidth, boolean isLine)
    {
      // draw line
      if (isLine) {
	g.drawLine(line.ulx, line.uly, line.lrx, line.lry);
      }
      
      // Draw markers at the edges of the line
      if (markerwidth>1)
      {
        // half comes from integer division. Width 5 gives half 2 and a square from x-2 to x+2
        // centred on the end point, while width 4 covers x-2 to x+1. Markers are drawn even when
        // isLine is false.
        int half = markerwidth / 2;
        g.fillRect(line.ulx-half, line.uly-half,markerwidth, markerwidth);
        g.fillRect(line.lrx-half, line.lry-half,markerwidth, markerwidth);
      }
    }
  
  /************************************************************************/
  /* Draw a polyline							*/
  /************************************************************************/
  static public void drawPolyline(Graphics g, Polyline l)
    {
      // The point count is taken from l.x, so l.y must hold at least as many entries.
      g.drawPolyline(l.x,l.y,l.x.length);
    }
  
  /************************************************************************/
  /* Draw a border with the matching color and width			*/
  /************************************************************************/
  static public void drawBorder(Graphics g, int x, int y, int width, int height, int borderwidth, Color c)
    {
      g.setColor(c);
      // Each pass i draws one outline inset by i pixels, so borderwidth 3 gives three nested
      // outlines. The first loop covers top and left edges, the second bottom and right, all in
      // one colour; borderwidth 0 or less draws nothing.
      for (int i = 0; i < borderwidth; i++)
	{
	  g.drawLine(x + i, y + i, x + width - 1 - i, y + i);
	  g.drawLine(x + i, y + i, x + i, y + height - 1 - i);
	}
      for (int i = 0; i < borderwidth; i++)
	{
	  g.drawLine(x + i, y + height - 1 - i, x + width - 1 - i, y + height - 1 - i);
	  g.drawLine(x + width - 1 - i, y + height - 1 - i, x + width - 1 - i, y + i);
	}
    }
  
  /************************************************************************/
  /* Draw a 3-dimensional border with the matching color and width	*/
  /************************************************************************/
  static public void draw3DBorder(Graphics g, int x, int y, int width, int height, int borderwidth, Color c)
    {
      // borderheight is the thickness of each bevel ring. For borderwidth 4, ring 0 is brighter on
      // top and left, rings 1 and 2 use c, and ring 3 is darker on top and left. The bottom and
      // right edges reverse this, giving a raised outer edge and a sunken inner edge.
      int borderheight = 1;
      Color brighter = c.brighter();
      Color darker = c.darker();
      
      g.setColor(brighter);
      for (int i = 0; i < borderheight; i++)
	{
	  g.drawLine(x + i, y + i, x + width - 1 - i, y + i); 
	  g.drawLine(x + i, y + i, x + i, y + height - 1 - i);
	}
      
      g.setColor(c);
      for (int i = borderheight; i < borderwidth - borderheight; i++)
	{
	  g.drawLine(x + i, y + i, x + width - 1 - i, y + i); 
	  g.drawLine(x + i, y + i, x + i, y + height - 1 - i);
	}
      
      
      g.setColor(darker);
      for (int i = borderwidth-borderheight; i < borderwidth; i++)
	{
	  g.drawLine(x + i, y + i, x + width - 1 - i, y + i); 
	  g.drawLine(x + i, y + i, x + i, y + height - 1 - i);      
	}
      
      
      g.setColor(darker);
      for (int i = 0; i < borderheight; i++)
	{
	  g.drawLine(x + i, y + height - 1 - i, x + width - 1 - i, y + height - 1 - i);
	  g.drawLine(x + width - 1 - i, y + height - 1 - i, x + width - 1 - i, y + i);
	}
      
      g.setColor(c);
      for (int i = borderheight; i < borderwidth - borderheight; i++)
	{
	  g.drawLine(x + i, y + height - 1 - i, x + width - 1 - i, y + height - 1 - i);
	  g.drawLine(x + width - 1 - i, y + height - 1 - i, x + width - 1 - i, y + i);
	}

      
      g.setColor(brighter);
      for (int i = borderwidth-borderheight; i < borderwidth; i++)
	{
	  g.drawLine(x + i, y + height - 1 - i, x + width - 1 - i, y + height - 1 - i);
	  g.drawLine(x + width - 1 - i, y + height - 1 - i, x + width - 1 - i, y + i);
	}
      
    }
  
  /************************************************************************/
  /* Draw a horizontal 3D Line                                      		*/
  /************************************************************************/
  static public void drawH3DBorderline(Graphics g, 
				Rectangle frame, String label, 
				int x1, int y1, 
				int x2, int y2, 
				int borderwidth, 
				Color c)
    {
      int borderheight = 1;
      Color brighter = c.brighter();
      Color darker = c.darker();
      
      /* which position of line? 
       * 0 = innen
       * 1 = ganz
       * 2 = links
       * 3 = rechts
       */
      int pos = 0;
      // pos classifies the line against the frame. It is 1 when the line spans the full frame
      // width, 2 when only its left end meets the left edge, 3 when only its right end meets the
      // right edge, and 0 otherwise. Where an end touches the frame, each row is shortened by its
      // offset so the band meets the frame's vertical borders diagonally.
      if (x1 == frame.x && x2 == frame.x + frame.width - 1) pos = 1;
      else
	if (x1 == frame.x) pos = 2;
	else
	  if (x2 == frame.x + frame.width - 1) pos = 3;
      
      // A line on the frame's top edge grows downward into a band borderwidth + 8 rows tall; any
      // other line grows upward by borderwidth rows.
      if (y1 == frame.y)
	{
	  int i;
	  // Rows 0 to borderwidth-2 follow the frame's bevel: row 0 is brighter, the rest use c, and
	  // ends touching the frame are inset by the row index.
	  for (i = 0; i < borderwidth-1; i++)
	    {
	      if (i < borderheight) g.setColor(brighter);
	      else g.setColor(c);
	      switch (pos)
		{
		case 0: //innen
		  g.drawLine(x1, y1 + i, x2, y2 + i);
		  break;
		case 1: //ganz
		  g.drawLine(x1 + i, y1 + i, x2 - i, y2 + i);
		  break;
		case 2: //links
		  g.drawLine(x1 + i, y1 + i, x2, y2 + i);
		  break;
		case 3: //rechts
		  g.drawLine(x1, y1 + i, x2 - i, y2 + i);
		  break;
		};
	    }
	  // From row borderwidth-1 on, the inset is frozen at that value so the remaining rows keep a
	  // constant length; only the last row, borderwidth+7, is darker. Example: borderwidth 3 gives
	  // rows 0 and 1 from the first loop and rows 2 to 10 here, 11 in all.
	  int help = i;
	  for(i = help; i < borderwidth + 8; i++)
	    {
	      if (i < borderwidth + 8 - borderheight) g.setColor(c);
	      else g.setColor(darker);
	      switch (pos)
		{
		case 0: //innen
		  g.drawLine(x1, y1 + i, x2, y2 + i);
		  break;
		case 1: //ganz
		  g.drawLine(x1 + help, y1 + i, x2 - help, y2 + i);
		  break;
		case 2: //links
		  g.drawLine(x1 + help, y1 + i, x2, y2 + i);
		  break;
		case 3: //rechts
		  g.drawLine(x1, y1 + i, x2 - help, y2 + i);
		  break;
		};
	    }
	  // Only bands that start at the frame's left edge get the small filled box just below the
	  // bevel and the optional label to its right. The black colour and the font stay set on g
	  // afterwards.
	  if (pos == 1 || pos == 2)
	    {
	      g.setColor(brighter);
	      g.fillRect(x1 + borderwidth - 1, y1 + borderwidth, 5, 3);
	      g.setColor(Color.black);
	      g.drawRect(x1 + borderwidth - 1, y1 + borderwidth, 5, 3);
	      if (label != null)
		{
		  g.setColor(Color.black);
		  g.setFont(new Font("Helvetica", Font.ITALIC, 10));
		  g.drawString(label, x1 + borderwidth + 7, y1 + borderwidth + 5);
		}
	    };
	}
      
      else
	for (int i = 0; i < borderwidth; i++)
	  {
	    // For the upward band, row 0 is darker, the middle rows use c and the last row is
	    // brighter, the reverse of the downward shading.
	    if (i < borderheight) g.setColor(darker);
	    else
	      if (i < borderwidth - borderheight) g.setColor(c);
	      else g.setColor(brighter);
	    
	    switch (pos)
	      {
	      case 0: //innen
		g.drawLine(x1, y1 - i, x2, y2 - i);
		break;
	      case 1: //ganz
		g.drawLine(x1 + i, y1 - i, x2 - i, y2 - i);
		break;
	      case 2: //links
		g.drawLine(x1 + i, y1 - i, x2, y2 - i);
		break;
	      case 3: //rechts
		g.drawLine(x1, y1 - i, x2 - i, y2 - i);
		break;
	      };
	  }	
    }
  
  /************************************************************************/
  /* Draw a vertical 3D Line                                        	*/
  /************************************************************************/
  static public void drawV3DBorderline(Graphics g, 
				Rectangle frame, 
				int x1, int y1, 
				int x2, int y2, 
				int borderwidth, 
				Color c)
    {
      int borderheight = 1;
      Color brighter = c.brighter();
      Color darker = c.darker();
      int pos = 0;
      // pos uses the same scheme as in drawH3DBorderline, but along y: 1 for the full height, 2
      // when the top end is on the frame's top edge, 3 when the bottom end is on its bottom edge,
      // 0 otherwise.
      if (y1 == frame.y && y2 == frame.y + frame.height - 1) pos = 1;
      else
	if (y1 == frame.y) pos = 2;
	else
	  if (y2 == frame.y + frame.height - 1) pos = 3;
      
      // A line on the frame's left edge grows right by borderwidth columns, brighter first and
      // darker last; any other line grows left, darker first and brighter last. Ends touching the
      // frame are inset by the column index.
      if (x1 == frame.x)
	for (int i = 0; i < borderwidth; i++)
	  {
	    if (i < borderheight) g.setColor(brighter);
	    else
	      if (i < borderwidth - borderheight) g.setColor(c);
	      else g.setColor(darker);
	    
	    switch (pos)
	      {  
	      case 0: //mitte
		g.drawLine(x1 + i, y1, x2 + i, y2);
		break;
	      case 1: //ganz
		g.drawLine(x1 + i, y1 + i, x2 + i, y2 - i);
		break;
	      case 2: //oben
		g.drawLine(x1 + i, y1 + i, x2 + i, y2);
		break;
	      case 3: //unten
		g.drawLine(x1 + i, y1, x2 + i, y2 - i);
		break;
	      };
	  }
      
      
      else
	for (int i = 0; i < borderwidth; i++)
	  {
	    if (i < borderheight) g.setColor(darker);
	    else
	      if (i < borderwidth - borderheight) g.setColor(c);
	      else g.setColor(brighter);
	    
	    switch (pos)
	      {
	      case 0: //mitte
		g.drawLine(x1 - i, y1, x2 - i, y2);
		break;
	      case 1: //ganz
		g.drawLine(x1 - i, y1 + i, x2 - i, y2 - i);
		break;
	      case 2: //oben
		g.drawLine(x1 - i, y1 + i, x2 - i, y2);
		break;
	      case 3: //unten
		g.drawLine(x1 - i, y1, x2 - i, y2 - i);
		break;
	      };
	  }
    }
    
  
  /************************************************************************/
  /* Fill the Circle							  */
  /************************************************************************/
  static public void fillCircle(Graphics g, Circle c)
    {  
      // The bounding square starts at (x - r, y - r) with side 2r, so the fill is centred on (x,
      // y). For x=50, y=40, r=10 it spans 40..60 by 30..50.
      g.fillArc(c.x-c.r, c.y-c.r, 2*c.r, 2*c.r, 0, 360);
    }
  
}
