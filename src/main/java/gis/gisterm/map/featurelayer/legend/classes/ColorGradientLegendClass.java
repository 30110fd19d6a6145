/*
 * Legend class for a numeric interval that is drawn as a color gradient rather than a symbol. The
 * interval is held inside a DoubleIntervalClass, which getClassificationClass hands out, and
 * visitors are routed to visitColorGradientLegendClass. It has no symbol properties or graphics
 * context; both getters throw, so renderers must draw it through their own gradient path.
 */
package gis.gisterm.map.featurelayer.legend.classes;

import de.gallanix.cadenza.classification.classes.DoubleIntervalClass;
import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class ColorGradientLegendClass extends AbstractLegendClass {

	private IColorGradient colorGradient;
	private DoubleIntervalClass doubleIntervalClass;

	public ColorGradientLegendClass(String name, DoubleInterval doubleInterval, IColorGradient colorGradient) {
		// The name is set before the checks and may be null; only a null gradient or interval is
		// rejected.
		setName(name);
		Ensure.ensureArgumentNotNull(colorGradient);
		Ensure.ensureArgumentNotNull(doubleInterval);
		this.doubleIntervalClass = new DoubleIntervalClass(doubleInterval);
		this.colorGradient = colorGradient;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ColorGradientLegendClass)) {
			return false;
		}
		ColorGradientLegendClass other = (ColorGradientLegendClass)obj;
		// hashCode is inherited and uses only the base fields, which super.equals also compares,
		// so equal instances still share a hash.
		return super.equals(obj) && ObjectUtilities.equals(colorGradient, other.colorGradient)
				&& ObjectUtilities.equals(doubleIntervalClass, other.doubleIntervalClass);
	}

	/**
	 * @return the colorGradient
	 */
	public IColorGradient getColorGradient() {
		return colorGradient;
	}

	/**
	 * @param colorGradient
	 *            the colorGradient to set
	 */
	public void setColorGradient(IColorGradient colorGradient) {
		Ensure.ensureArgumentNotNull(colorGradient);
		this.colorGradient = colorGradient;
	}

	/**
	 * @return the doubleInterval
	 */
	public DoubleInterval getDoubleInterval() {
		return doubleIntervalClass.getDoubleInterval();
	}

	/**
	 * @param doubleInterval
	 *            the doubleInterval to set
	 */
	public void setDoubleInterval(DoubleInterval doubleInterval) {
		doubleIntervalClass.setDoubleInterval(doubleInterval);
	}

	@Override
	public ILegendSymbolProperties getSymbolProperties(GeometryType geometryType) {
		throw new UnsupportedOperationException("Color gradient class has no SymbolProperties");
	}

	@Override
	public GraphicsContext getGraphicsContext(GeometryType geometryType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void accept(ILegendClassVisitor visitor) {
		visitor.visitColorGradientLegendClass(this);
	}

	@Override
	public IClassificationClass getClassificationClass() {
		return doubleIntervalClass;
	}

	@Override
	public Object clone() {
		ColorGradientLegendClass cloned = (ColorGradientLegendClass)super.clone();
		// super.clone copies fields shallowly, so without this line the copy and the original
		// would hold the same interval class object; the color gradient reference stays shared.
		cloned.doubleIntervalClass = doubleIntervalClass.clone();
		return cloned;
	}
}
