package de.gallanix.gis.gisterm.map.scale;

import de.gallanix.lib.tools.NumberUtilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Hilfsdienste zur Arbeit mit Skalareihen */
public class ScaleRangeUtilities
{

	/**
	 * Example: 25000 is shown as "1 : 25.000", using German grouping.
	 */
	public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(
			"'1 : '#,##0", new DecimalFormatSymbols(Locale.GERMANY));

	/**
	 * Erstellt eine Übersetzung der Skala <code>scale</code>, welche dann
	 * angezeigt werden kann.
	 */
	public static final String createScaleDisplayText(double scale)
	{
		// Displays the rounded value, so 12345 is shown as "1 : 12.300".
		return DECIMAL_FORMAT.format(getRoundedScale(scale));
	}

	/**
	 * Rundet den Maßstab <code>scale</code> auf drei signifikante Stellen.
	 *
	 * @return Korrigierter Maßstabswert
	 */
	public static double getRoundedScale(double scale)
	{
		// Example: 12345 becomes 12300, and 0.012345 becomes 0.0123.
		return NumberUtilities.roundToSignificantDigits(scale, 3);
	}

	private ScaleRangeUtilities()
	{
		// This is a utility class.
	}

	/**
	 * Sucht aus der Skalareihe <code>targetScaleRange</code> den der
	 * <code>scale</code> am nähsten befindlichen Wert.
	 *
	 * @return Am nähsten befindlichster Wert zu <code>scale</code>
	 */
	public static double getNearestScale(double scale, IScaleRange targetScaleRange)
	{
		// bereits in der Bereich => kein weiterer Handlungsbedarf
		if(targetScaleRange.contains(scale))
		{
			// Returns the unrounded scale, even though contains compared rounded values.
			return scale;
		}
		// Maßstab oberhalb des maximalen Wertes => Maximum liefern
		if(scale > targetScaleRange.getMax())
		{
			return targetScaleRange.getMax();
		}
		// ansonsten liegt der Wert unterhalb des Minimums
		return targetScaleRange.getMin();
	}

	/** Sucht aus der Skalereihen <code>targetScaleRanges</code> den der
	 * <code>scale</code> am nähsten befindlichen Wert.
	 */
	public static double getNearestScale(double scale, IScaleRange[] targetScaleRanges)
	{
		// NaN means that no candidate has been found yet. An empty array returns scale unchanged.
		double test = Double.NaN;
		for(int i = 0; i < targetScaleRanges.length; i++)
		{
			double currentScale = getNearestScale(scale, targetScaleRanges[i]);
			// The comparison is strict, so on a tie the earlier range wins.
			if(Double.isNaN(test) || Math.abs(currentScale - scale) < Math.abs(test - scale))
			{
				test = currentScale;
			}
		}
		if(Double.isNaN(test))
		{
			return scale;
		}
		return test;
	}

	/** @return true wenn in der Skalareihe <code>scaleRanges</code> die  Skala <code>scale</code> liegt, ansonsten false */
	public static boolean contains(IScaleRange[] scaleRanges, double scale)
	{
		// An empty array yields false.
		for(int i = 0; i < scaleRanges.length; i++)
		{
			if(scaleRanges[i].contains(scale))
			{
				return true;
			}
		}
		return false;
	}
}
