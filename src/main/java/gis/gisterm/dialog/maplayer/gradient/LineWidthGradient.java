/*
 * Sets line widths that step evenly from the start width at the first graphics context to the end
 * width at the last.
 */
package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.gcore.GraphicsContext;

/**
 * Properties specialized for property values of
 * {@link java.awt.BasicStroke#BasicStroke(float)}
 * 
 * 
 */
public class LineWidthGradient extends AbstractIntGradient {

	public LineWidthGradient() {
		this(1, 1);
	}

	public LineWidthGradient(int startWidth, int endWidth) {
		super(startWidth, endWidth);
	}

	@Override
	public void applyTo(GraphicsContext[] graphicsContexts) {
		for (int i = 0; i < graphicsContexts.length; i++) {
			// A lone context gives position 0/0, NaN, which interpolation turns into the start
			// width.
			graphicsContexts[i].setLineWidth(getValueAt(i / (graphicsContexts.length - 1.0)));
		}
	}

}
