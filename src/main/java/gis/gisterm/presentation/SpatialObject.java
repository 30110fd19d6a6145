package gis.gisterm.presentation;

/**
 * spatialgraphicobject for visualisation
 */
public abstract class SpatialObject {

	public static final byte SYSTEM_DEFINED = 0;
	public static final byte GAUSS_KRUEGER = 1;
	public static final byte UTM = 2;

	public byte mapProjection;

	//optional attribute defining the class in which the given position is predefined
	//it can be used for recognising the possibility to open a bunch of different selectors
	// (e.g. 1:selecttableview, 2: extendedattributesetcaller, 3: displaygraphic, ...)
	public boolean hasDefinedGeometry;

	public AttributeSet optionalAttributes;

	public ExtendedAttributeSetCaller[] selectorLinks;

	/**
	 * Defaults are defined geometry, Gauss-Krüger projection and an empty attribute set.
	 * selectorLinks stays null.
	 */
	public SpatialObject() {
		hasDefinedGeometry = true;
		mapProjection = GAUSS_KRUEGER;
		optionalAttributes = new AttributeSet();
	}

	public boolean isGeometryDefined() {
		return hasDefinedGeometry;
	}

	public AttributeSet getOptionalAttributes() {
		return optionalAttributes;
	}

	//Adds the value with a type code derived from its class;
	//values of unsupported types are ignored
	public void addAttributeValue(String attributeName, Object attributeValue) {
		// Type codes: Boolean 1, Byte 2, Short 3, Integer 4, Long 5, Float 6, Double 7, String 8.
		// A null value or any other class returns without storing anything.
		byte attributeType;
		if (attributeValue instanceof Integer) {
			attributeType = 4;
		} else if (attributeValue instanceof Float) {
			attributeType = 6;
		} else if (attributeValue instanceof Double) {
			attributeType = 7;
		} else if (attributeValue instanceof Boolean) {
			attributeType = 1;
		} else if (attributeValue instanceof Byte) {
			attributeType = 2;
		} else if (attributeValue instanceof Short) {
			attributeType = 3;
		} else if (attributeValue instanceof Long) {
			attributeType = 5;
		} else if (attributeValue instanceof String) {
			attributeType = 8;
		} else {
			return;
		}

		Attribute attribute = new Attribute(attributeName,
				attributeType, attributeValue);
		// Appends without replacing, so adding the same name twice leaves the first value visible
		// to getAttributeValue.
		optionalAttributes.putAttribute(attribute);
	}

	/**
	 * Returns null both for an unknown name and for an attribute stored with a null value.
	 */
	public Object getAttributeValue(String attributeName) {
		final Attribute attribute = optionalAttributes.getAttribute(attributeName);
		if (attribute != null) {
			return attribute.getAttributeValue();
		}
		return null;
	}
}
