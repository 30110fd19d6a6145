/*
 * Legend class tied to a single attribute value string held in a UniqueValueClass. Shorter
 * constructors chain to the full one, filling in UNDEFINED_ID, a placeholder name and description,
 * and symbol size 0. Cloning reassigns the value-class reference, and equality adds a null-safe
 * comparison of the value classes.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.classification.classes.UniqueValueClass;

import java.awt.Color;

import net.gallanix.commons.core.util.ObjectUtilities;

public class LegendClassUniqueValue extends LegendClass {

	private UniqueValueClass uniqueValueClass;


	public LegendClassUniqueValue(int id, String name, String descr, Color col, int markerSymbolID,
							int lineSymbolID, int fillSymbolID, int classSymbolSize, String value) {
		super(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize);
		uniqueValueClass = new UniqueValueClass(value);
	}

	public LegendClassUniqueValue(int id, String name, String descr, Color col, int markerSymbolID,
		int lineSymbolID, int fillSymbolID, String value) {
		// Uses symbol size 0 when none is given.
		this(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID, 0, value);
}

	public LegendClassUniqueValue(String value) {
		// Delegates with a null colour.
		this(value, null);
	}

	public LegendClassUniqueValue(String value, Color foregroundColor) {
		this(LegendClass.UNDEFINED_ID, "noname", "nodescr", foregroundColor, LegendClass.UNDEFINED_ID, LegendClass.UNDEFINED_ID,
				LegendClass.UNDEFINED_ID, value);
	}


	public Object clone() {
		LegendClassUniqueValue clone = (LegendClassUniqueValue) super.clone();
		// Reassigned so that the clone does not keep the original's value-class reference.
		clone.uniqueValueClass = uniqueValueClass.clone();
		return clone;
	}


	public LegendClass getClone() {
		return (LegendClass) clone();
	}



	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof LegendClassUniqueValue)) {
			return false;
		}
		LegendClassUniqueValue other = (LegendClassUniqueValue) obj;
		// Null-safe, so two instances with null value classes compare equal.
		return ObjectUtilities.equals(uniqueValueClass, other.uniqueValueClass);
	}

	public String getValue() {
		return uniqueValueClass.getValue();
	}


	public void setValue(String value) {
		// Changes the held value class in place rather than replacing it.
		uniqueValueClass.setValue(value);
	}

	public void dump(String left) {
		System.out.println(left + "Unique value");
		System.out.println(left + "    {");
		super.dump(left + "    ");
		System.out.println(left + "    Value = " + getValue());
		System.out.println(left + "    }");
	}
	
	@Override
	public IClassificationClass getClassificationClass() {
		return uniqueValueClass;
	}
}
