package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.dialog.maplayer.gradient.color.AbstractColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;

/**
 * Provide access to list of gradients which can be executed at whole list of
 * graphics contexts of a visible part of GIS vector layer
 * 
 * 
 */
public class GradientAggregation implements GraphicalPropertyGradient {
	private String name;

	/**
	 * All four gradients start disabled, and applyTo touches only the enabled ones.
	 */
	private boolean fontsizeGradientEnabled = false;

	private boolean colorGradientEnabled = false;

	private boolean lineWidthGradientEnabled = false;

	private boolean markerSizeGradientEnabled = false;

	private IColorGradient colorGradient;

	private FontSizeGradient fontSizeGradient;

	private LineWidthGradient lineWidthGradient;

	private MarkerSizeGradient markerSizeGradient;

	public GradientAggregation() {
	}

	/**
	 * The color gradient is stored but stays disabled, and the name is "default"; the constructor
	 * taking a name enables it.
	 */
	public GradientAggregation(AbstractColorGradient colorGradient) {
		setColorGradient(colorGradient);
		setName("default");
	}

	public GradientAggregation(AbstractColorGradient colorGradient, String name) {
		setColorGradient(colorGradient);
		setColorGradientEnabled(true);
		setName(name);
	}

	/**
	 * Constructor for 3-color gradient
	 * 
	 * @param startColor
	 *            {@link Color} to set for first gradient step
	 * @param medianColor
	 *            {@link Color} to set for middle gradient step
	 * @param endColor
	 *            {@link Color} to set for last gradient step
	 * @param name
	 *            name of the gradient
	 */
	public GradientAggregation(Color startColor, Color medianColor,
			Color endColor, String name) {
		// Goes through the enabling constructor, so the color gradient is active.
		this(new StartMiddleEndColorGradient(startColor, medianColor, endColor)
				, name);
	}

	/**
	 * Constructor for 2-color gradient
	 * 
	 * @param startColor
	 *            {@link Color} to set for first gradient step
	 * @param endColor
	 *            {@link Color} to set for last gradient step
	 * @param name
	 *            name of the gradient
	 */
	public GradientAggregation(Color startColor, Color endColor, String name) {
		// Builds a two-color gradient with no middle color, and the color gradient is active.
		this(new StartMiddleEndColorGradient(startColor, endColor), name);
	}

	/**
	 * Change visual properties of subsequent graphics context according to
	 * gradient configuration
	 */
	@Override
	public void applyTo(GraphicsContext[] graphicsContexts) {
		// Each block writes one property on every context, and a disabled block leaves that
		// property as it was. An enabled gradient whose object was never set throws
		// NullPointerException here.
		if (isColorGradientEnabled()) {
			IColorGradient gradient2 = getColorGradient();
			AbstractColorGradient.applyTo(gradient2, graphicsContexts);
		}

		if (isLineWidthGradientEnabled()) {
			getLineWidthGradient().applyTo(graphicsContexts);
		}

		if (isMarkerSizeGradientEnabled()) {
			getMarkerSizeGradient().applyTo(graphicsContexts);
		}

		if (isFontSizeGradientEnabled()) {
			getFontSizeGradient().applyTo(graphicsContexts);
		}
	}

	/**
	 * Color gradient calculated at each {@link GraphicsContext}
	 * 
	 * @return {@link AbstractColorGradient} currently set for gradient
	 */
	public IColorGradient getColorGradient() {
		// Null after the no-argument constructor until setColorGradient is called.
		return colorGradient;
	}

	public FontSizeGradient getFontSizeGradient() {
		return fontSizeGradient;
	}

	/**
	 * Line width gradient calculated at each {@link GraphicsContext}
	 * 
	 * @return {@link LineWidthGradient} currently set for gradient
	 */
	public LineWidthGradient getLineWidthGradient() {
		return lineWidthGradient;
	}

	/**
	 * Marker size point signature width gradient calculated at each
	 * {@link GraphicsContext}
	 * 
	 * @return {@link MarkerSizeGradient} currently set for gradient
	 */
	public MarkerSizeGradient getMarkerSizeGradient() {
		return markerSizeGradient;
	}

	/**
	 * Name of the gradient
	 * 
	 * @return gradient name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get information whether color gradient is active
	 * 
	 * @return true if color gradient is active; false otherwise
	 */
	public boolean isColorGradientEnabled() {
		return colorGradientEnabled;
	}

	public boolean isFontSizeGradientEnabled() {
		return fontsizeGradientEnabled;
	}

	/**
	 * Get information whether line width gradient is active
	 * 
	 * @return true if line width gradient is active; false otherwise
	 */
	public boolean isLineWidthGradientEnabled() {
		return lineWidthGradientEnabled;
	}

	/**
	 * Get information whether marker size gradient is active
	 * 
	 * @return true if marker size gradient is active; false otherwise
	 */
	public boolean isMarkerSizeGradientEnabled() {
		return markerSizeGradientEnabled;
	}

	/**
	 * Set color gradient for all next graphics contexts for any graphics
	 * operations
	 * 
	 * @param colorGradient
	 *            gradient to set
	 */
	public void setColorGradient(IColorGradient colorGradient) {
		// Setting a gradient does not enable it; setColorGradientEnabled(true) must be called as
		// well.
		this.colorGradient = colorGradient;
	}

	/**
	 * Set information whether set color gradient is active
	 * 
	 * @param colorGradientEnabled
	 *            information whether set color gradient is active
	 */
	public void setColorGradientEnabled(boolean colorGradientEnabled) {
		this.colorGradientEnabled = colorGradientEnabled;
	}

	/**
	 * Does not enable the font size gradient; setFontSizeGradientEnabled(true) must be called as
	 * well.
	 */
	public void setFontSizeGradient(FontSizeGradient fontSizeGradient) {
		this.fontSizeGradient = fontSizeGradient;
	}

	public void setFontSizeGradientEnabled(boolean fontSizeGradientEnabled) {
		this.fontsizeGradientEnabled = fontSizeGradientEnabled;
	}

	/**
	 * Set line width gradient for all next graphics contexts for any graphics
	 * operations
	 * 
	 * @param lineWidthGradient
	 *            gradient to set
	 */
	public void setLineWidthGradient(LineWidthGradient lineWidthGradient) {
		// Does not enable the line width gradient; setLineWidthGradientEnabled(true) must be
		// called as well.
		this.lineWidthGradient = lineWidthGradient;
	}

	/**
	 * Set information whether set line width gradient is active
	 * 
	 * @param lineWidthGradientEnabled
	 *            information whether set line width gradient is active
	 */
	public void setLineWidthGradientEnabled(boolean lineWidthGradientEnabled) {
		this.lineWidthGradientEnabled = lineWidthGradientEnabled;
	}

	/**
	 * Set marker size gradient for all next graphics contexts for any graphics
	 * operations
	 * 
	 * @param markerSizeGradient
	 *            gradient to set
	 */
	public void setMarkerSizeGradient(MarkerSizeGradient markerSizeGradient) {
		// Does not enable the marker size gradient; setMarkerSizeGradientEnabled(true) must be
		// called as well.
		this.markerSizeGradient = markerSizeGradient;
	}

	/**
	 * Set information whether set marker size gradient is active
	 * 
	 * @param markerSizeGradientEnabled
	 *            information whether set marker size gradient is active
	 */
	public void setMarkerSizeGradientEnabled(boolean markerSizeGradientEnabled) {
		this.markerSizeGradientEnabled = markerSizeGradientEnabled;
	}

	/**
	 * Set the name of the gradient
	 * 
	 * @param gradientName
	 *            name to set
	 */
	public void setName(String gradientName) {
		this.name = gradientName;
	}

	@Override
	public String toString() {
		// Returns the name, which is null after the no-argument constructor until setName is
		// called.
		return name;
	}

}
