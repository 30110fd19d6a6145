/*
 * Base state shared by legend classes: a name plus flags for legend visibility and feature
 * display, both true at creation. Equality compares those three fields, and cloning is a shallow
 * field copy.
 */
package gis.gisterm.map.featurelayer.legend.classes;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class AbstractLegendClass implements ILegendClass {

	private boolean isVisibleInLegend = true;
	private boolean isShowFeatures = true;
	private String name;

	@Override
	public boolean equals(Object obj) {
		// Any subclass instance can compare equal here; subclasses such as the color gradient
		// class add their own type check and fields.
		if (!(obj instanceof AbstractLegendClass)) {
			return false;
		}
		AbstractLegendClass other = (AbstractLegendClass)obj;
		return isShowFeatures == other.isShowFeatures && isVisibleInLegend == other.isVisibleInLegend && ObjectUtilities.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so instances that are equal here get equal hashes.
		return ObjectUtilities.getHashCode(isShowFeatures) + ObjectUtilities.getHashCode(name) + ObjectUtilities.getHashCode(isVisibleInLegend);
	}

	@Override
	public Object clone() {
		try {
			// ILegendClass extends Cloneable, so Object.clone cannot throw here.
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new UnreachableCodeReachedException(e);
		}
	}

	@Override
	public boolean isVisibleInLegend() {
		return isVisibleInLegend;
	}

	@Override
	public void setVisibleInLegend(boolean visible) {
		isVisibleInLegend = visible;
	}

	@Override
	public boolean isShowFeatures() {
		return isShowFeatures;
	}

	@Override
	public void setShowFeatures(boolean show) {
		isShowFeatures = show;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
}
