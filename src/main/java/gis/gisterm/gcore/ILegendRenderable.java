package gis.gisterm.gcore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Elements in a legend that implement this interface are rendered into the legend
 * using a Graphics2D instance.
 */
public interface ILegendRenderable {

	/**
	 * Render this representation to the given graphics, starting at minY and
	 * not exceeding maxSize.
	 */
	public void render(final Graphics2D worldGraphics, final int minY, final Dimension maxSize);
	
	/**
	 * @return the size of this representation in pixels
	 */
	public Dimension getSize();
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public Color getForegroundColor();
}
