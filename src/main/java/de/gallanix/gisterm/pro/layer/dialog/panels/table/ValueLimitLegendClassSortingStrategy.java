/*
 * Orders LegendClassToStringWrapper entries by the legend class each one wraps. Interval classes
 * compare by the left bound of their double interval, and unique-value classes by their value
 * string. Anything else falls back to a literal comparison of the wrappers themselves. The type of
 * the first class alone picks the branch, so both entries must wrap the same kind of class.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.lib.common.model.table.sort.AbstractClassSortingStrategy;
import de.gallanix.lib.common.model.table.sort.LiteralSortingStrategy;

import gis.gisterm.dialog.LegendClassToStringWrapper;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;

public class ValueLimitLegendClassSortingStrategy extends AbstractClassSortingStrategy {

	public ValueLimitLegendClassSortingStrategy() {
		super(LegendClassToStringWrapper.class);
	}

	@Override
	protected int doCompare(Class<?> compareClass, Object object1, Object object2) {

		ILegendClass class1 = ((LegendClassToStringWrapper) object1).getLegendClass();
		ILegendClass class2 = ((LegendClassToStringWrapper) object2).getLegendClass();
		// class2 is cast to the type found for class1, so this branch requires both wrappers to
		// hold interval classes.
		if (class1 instanceof LegendClassInterval) {
			double firstBound = ((LegendClassInterval) class1).getDoubleInterval().getLeft();
			double secondBound = ((LegendClassInterval) class2).getDoubleInterval().getLeft();

			// For example, left bounds 0.0 and 10.0 give -1, and equal bounds give 0. A NaN bound
			// fails both tests, so it compares as 0.
			if (firstBound < secondBound) {
				return -1;
			}
			if (secondBound < firstBound) {
				return 1;
			}
			return 0;
		}
		else if (class1 instanceof LegendClassUniqueValue) {
			String value1 = ((LegendClassUniqueValue) class1).getValue();
			String value2 = ((LegendClassUniqueValue) class2).getValue();
			return new LiteralSortingStrategy().compare(String.class, value1, value2);
		}
		// Neither known subtype matched, so the wrapper objects themselves are compared.
		return new LiteralSortingStrategy().compare(String.class, object1, object2);
	}

}
