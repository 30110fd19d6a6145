package gis.gisterm.map.featurelayer.legend.classes;

import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.gcore.GraphicsContext;

import java.io.Serializable;

public interface ILegendClass extends Serializable, Cloneable {

	/**
	 * Feature count meaning "not known". The renderer hides a class only on a count of exactly 0,
	 * never on this value.
	 */
	public static final int NR_FEATURES_UNDEFINED = -1;

	/**
	 * Redeclared public. Implementations inherit Cloneable, so Object.clone succeeds for them.
	 */
	public Object clone();

	/**
	 * Set the name of this class.
	 * 
	 * @param name
	 *            the legend class name.
	 */
	public void setName(String name);

	/**
	 * Returns the name of this class.
	 * 
	 * @return the legend class name.
	 */
	public String getName();

	public void setVisibleInLegend(boolean visible);

	public boolean isVisibleInLegend();

	public ILegendSymbolProperties getSymbolProperties(GeometryType geometryType);

	public boolean isShowFeatures();

	public void setShowFeatures(boolean show);

	/**
	 * Returns a <code>GraphicsContext</code> instance describing the symbol properties for the geometry type provided.
	 */
	public GraphicsContext getGraphicsContext(GeometryType geometryType);

	/**
	 * Calls the visitor method that matches the concrete class.
	 */
	public void accept(ILegendClassVisitor visitor);

	/**
	 * Returns the logical model class of this legend class. The returned class defines the classification of this legend class.
	 * 
	 * @return the classification class represented by this legend class.
	 */
	public IClassificationClass getClassificationClass();
}
