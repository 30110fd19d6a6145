/*
 * Shared static helpers for legend persisters that write attributes and colors onto dom4j
 * elements, with two policies for null values.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.xml.ColorAttribute;

import gis.services.persistence.legend.ILegendXmlConstants;

import java.awt.Color;

import org.dom4j.Element;

public abstract class AbstractLegendPersister implements ILegendXmlConstants {
	
	private static final String TAG_COLOR = "color";
	
	/**
	 * A null value leaves the element untouched, so the attribute is simply absent.
	 */
	protected static void addAttributeIfValueNotNull (Element tableLegend, String attrib, String value) {
		if (value != null) {
			tableLegend.addAttribute(attrib, value);
		}
	}

	
	/**
	 * Unlike the method above, the attribute is always written, with null becoming an empty
	 * string.
	 */
	protected static void addAttributeWithFallback (Element tableLegend, String attrib, String value) {
		if (value == null) {
			value = "";
		}
		tableLegend.addAttribute(attrib, value);
	}
	

	protected static void addColor (Color owningColor, Element parent) {
		ColorAttribute.add (parent, TAG_COLOR, owningColor);
	}
}
