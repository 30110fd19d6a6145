/*
 * Holds fixed width and line metrics for a block of text, taken either from an AWT LineMetrics or
 * from explicit values.
 */
package gis.gisterm.gcore.text;

import java.awt.font.LineMetrics;

public class TextMetrics {
	private final double maxLineWidth;
	private final double ascent;
	private final double descent;
	private final double height;
	private final double strikethroughOffset;
	
	public TextMetrics(double maxLineWidth, LineMetrics lineMetrics) {
		// Copies the four values out, so the LineMetrics object itself is not kept.
		this(maxLineWidth,lineMetrics.getAscent(),lineMetrics.getDescent(),lineMetrics.getHeight(),lineMetrics.getStrikethroughOffset());
	}
	
	public TextMetrics(double maxLineWidth,double ascent, double descent, double height, double strikethroughOffset) {
		super();
		this.strikethroughOffset = strikethroughOffset;
		this.height = height;
		this.descent = descent;
		this.ascent = ascent;
		this.maxLineWidth=maxLineWidth;
	}

	public double getAscent() {
		return ascent;
	}
	public double getDescent() {
		return descent;
	}
	public double getMaxLineWidth() {
		return maxLineWidth;
	}
	/**
	 * Line height leaves out leading, so it can be smaller than getHeight when built from
	 * LineMetrics, whose height includes leading.
	 */
	public double getLineHeight() {
		return getAscent()+getDescent();
	}
	public double getStrikethroughOffset() {
		return strikethroughOffset;
	}
	public double getHeight() {
		return height;
	}
	
	
}
