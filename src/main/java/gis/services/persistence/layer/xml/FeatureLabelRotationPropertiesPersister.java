/*
 * Writes label rotation settings (type id, attribute name and enabled flag) as attributes of one
 * XML element, and reads them back into an existing properties object. On reading, a missing
 * enabled flag becomes false and a missing type becomes BY_GEOMETRY, so elements without these
 * attributes still load.
 */
package gis.services.persistence.layer.xml;

import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class FeatureLabelRotationPropertiesPersister implements
		ILabelXmlConstants {

	public void write(Element element,
			FeatureLabelRotationProperties rotationProperties) {
		// The type is stored by its id, which read passes back to getById.
		element.addAttribute("type", rotationProperties.getType().getId());
		element.addAttribute("attributeName", rotationProperties
				.getAttributeName());
		ElementUtilities.addAttribute(element, "enabled", rotationProperties
				.isEnabled());
	}

	public void read(Element element,
			FeatureLabelRotationProperties rotationProperties) {
		rotationProperties.setEnabled(ElementUtilities
				.getBooleanAttributeValue(element, "enabled", false));
		String typeName = element.attributeValue("type");
		FeatureLabelRotationType type;
		if (typeName != null) {
			type = FeatureLabelRotationType.getById(typeName);
		}
		else {
			type = FeatureLabelRotationType.BY_GEOMETRY;
		}
		rotationProperties.setType(type);
		// dom4j returns null for a missing attribute, so an element without attributeName sets the
		// name to null.
		rotationProperties.setAttributeName(element
				.attributeValue("attributeName"));
	}
}
