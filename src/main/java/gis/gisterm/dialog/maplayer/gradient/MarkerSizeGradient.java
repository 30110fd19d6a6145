package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.PointSignature;

/**
 * Properties specialized for marker size properties estimation and application
 * to graphics contexts with gradient mechanisms
 * 
 * 
 */
public class MarkerSizeGradient extends AbstractIntGradient {

	public MarkerSizeGradient() {
		// The cast truncates the default point signature size toward zero, for example 4.7 becomes
		// 4.
		this((int) PointSignature.getDefaultPointSignatureSize(), (int) PointSignature.getDefaultPointSignatureSize());
	}

	public MarkerSizeGradient(int startSize, int endSize) {
		super(startSize, endSize);
	}

	@Override
	public void applyTo(GraphicsContext[] graphicsContexts) {
		for (int i = 0; i < graphicsContexts.length; i++) {
			// Context i gets i/(n-1). A single context gives NaN, which resolves to the start
			// size.
			graphicsContexts[i].setMarkerSize(getValueAt(i / (graphicsContexts.length - 1.0)));
		}
	}

}
