/*
 * Holds a named, typed value on top of AttributeDescription; SpatialObject creates these and
 * stores them in an AttributeSet.
 */
package gis.gisterm.presentation;

/**
 * This class stores a doublet of attributename and attributevalue.
 */
public class Attribute extends AttributeDescription {

	private Object attributeValue;

	public Attribute(String attributeName, byte attributeType, Object attributeValue) {
		super(attributeName, attributeType);
		this.attributeValue = attributeValue;
	}

	/**
	 * Without a value, getAttributeValue returns null.
	 */
	public Attribute(String attributeName, byte attributeType) {
		super(attributeName, attributeType);
	}

	public Object getAttributeValue() {
		return attributeValue;
	}
}
