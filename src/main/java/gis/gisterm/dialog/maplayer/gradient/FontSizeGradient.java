/*
 * Resizes each graphics context's font so sizes step evenly from the start value at the first
 * context to the end value at the last, keeping family and style.
 */
package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.GraphicsContext;

import java.awt.Font;

public class FontSizeGradient extends AbstractIntGradient {
	public FontSizeGradient() {
		this(GraphicsConstants.DEFAULT_FONT.getSize(),
				GraphicsConstants.DEFAULT_FONT.getSize());
	}

	public FontSizeGradient(int startValue, int endValue) {
		super(startValue, endValue);
	}

	@Override
	public void applyTo(GraphicsContext[] graphicsContexts) {
		for (int i = 0; i < graphicsContexts.length; i++) {
			Font oldFont = graphicsContexts[i].getFont();
			// With 5 contexts sized 10 to 20, context 2 gets 10 + round(0.5 * 10) = 15.
			int fontSize = getValueAt(i / (graphicsContexts.length - 1.0));
			Font newFont = new Font(oldFont.getFamily(), oldFont.getStyle(),
					fontSize);
			graphicsContexts[i].setFont(newFont);
		}
	}
}
