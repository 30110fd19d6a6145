package gis.gisterm.gcore.util;

import de.gallanix.lib.image.ImageUtilities;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * To get a BufferedImage without creating and collecting it each time it is needed.
 * 
 */
public class IntermediateImage {
	
	/**
	 * A single shared buffer that is held by at most one caller at a time. Every getBufferedImage
	 * must be followed by release, best in a finally block.
	 */
	private BufferedImage image;
	private static IntermediateImage instance;
	// True while the image is handed out and not yet released
	private boolean busy = false;
	/**
	 * Static lock guarding busy.
	 */
	private static final Object mutex = new Object();
	
	private IntermediateImage() {
		super();
	}
	
	public static synchronized IntermediateImage getInstance() {
		if (instance == null) {
			instance = new IntermediateImage();
		}
		return instance;
	}
	
	public BufferedImage getBufferedImage(int pixWidth, int pixHeight) {
		// Make sure that nobody else is currently using the image
		synchronized (mutex ) {
			// Loops so that busy is checked again after every wake-up.
			while (busy) {
				try {
					mutex.wait();
				} catch (InterruptedException e) {
					// Interruption while waiting is turned into an unchecked exception.
					throw new UnreachableCodeReachedException();
				}
			}
			busy = true;
		}
		// The image only grows and may be larger than requested. Requests of 220x50 then 200x100
		// give 220x100. A reused image is cleared first.
		if (image == null) {
			image = createImage(pixWidth, pixHeight);
		} else {
			if (image.getWidth() < pixWidth || image.getHeight() < pixHeight) {
				image = createImage(Math.max(image.getWidth(), pixWidth), Math.max(image.getHeight(), pixHeight));
			} else {
				ImageUtilities.clearTransparentImage(image);
			}
		}
		return image;
	}
	
	private BufferedImage createImage(int pixWidth, int pixHeight) {
		return new BufferedImage(pixWidth, pixHeight, BufferedImage.TYPE_INT_ARGB_PRE);
	}
	
	public void release() {
		synchronized (mutex ) {
			if (!busy) {
				throw new IllegalStateException("Called release() on IntermediateImage without image open");
			}
			busy = false;
			// Waking one waiter is enough, since only one caller can take the image.
			mutex.notify();
		}
	}
}
