package de.gallanix.gis.gisterm.map.scale;

import java.io.Serializable;

/** Definiert einen Bereich von Massstäben */
public interface IScaleRange extends Serializable
{

	/** Der minimale Masstabswert */
	public static final double MIN_VALUE = 0d;
	/** Der maximale Masstabswert */
	public static final double MAX_VALUE = Double.MAX_VALUE;

	/** @return das kleinste Massstab */
	public double getMax();

	/** @return das größte Massstab */
	public double getMin();

	/**
	 * Setting max to MAX_VALUE and min to MIN_VALUE makes the range unrestricted.
	 */
	public void setMax(double max);

	public void setMin(double min);

	/** @return true wenn der Massstab <code>scale</code> in der Reichweite liegt, ansonsten false */
	public boolean contains(double scale);

	/** Setzt den Min und Max Wert so, dass diese dem Minimum und Maximum entsprechen */
	public void setUnrestricted();

	/** @return true wenn Min und Max den minimalen und maximalen Masstabsmöglichkeiten entsprechen*/
	public boolean isUnrestricted();

	/** Setzt die Min und Max Werte der MassstabsRange so, als ob sie die IScaleRange <code>source</code> sind */
	public void adjustTo(IScaleRange source);
}
