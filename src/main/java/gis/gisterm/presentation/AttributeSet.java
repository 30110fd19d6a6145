/*
 * Keeps attributes in insertion order and offers lookups by name or by index, plus array views of
 * all values and all names.
 */
package gis.gisterm.presentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

/**
 * This class stores a list of attributedoublets.
 */
public class AttributeSet {

	/**
	 * Duplicate names are allowed; lookup by name returns the first match in insertion order.
	 */
	private final List<Attribute> attributes = new ArrayList<Attribute>();

	public AttributeSet() {
		//Nothing to do
	}

	public void putAttribute(Attribute att){
		attributes.add(att);
	}

	public Attribute getAttribute(String name){
		for (Iterator<Attribute> it = attributes.iterator(); it.hasNext();){
			Attribute attribute = it.next();
			if (attribute.getAttributeName().equals(name)) {
				return attribute;
			}
		}
		return null;
	}

	/**
	 * Any out-of-range index, negative or too large, yields null instead of an exception.
	 */
	public Attribute getAttribute(int nr){
		try {
			return attributes.get(nr);
		}
		catch (Exception ex) {
			return null;
		}
	}

	public Attribute[] getAttributes() {
		return attributes.toArray(new Attribute[attributes.size()]);
	}

	public int getSize(){
		return attributes.size();
	}


	/**
	 * This method returns an array of all AttributeValues
	 */
	public Object[] getKeyValues() {
		Object[] values = new Object[getSize()];
		for (int i = 0; i < values.length; i++) {
			// Values come back in insertion order, so values[i] belongs to getAttributeNames()[i].
			values[i] = (getAttribute(i)).getAttributeValue();
		}
		return values;
	}

	public final String[] getAttributeNames() {
		final Attribute[] allAttributes = attributes.toArray(new Attribute[attributes.size()]);
		return ArrayUtilities.transform(allAttributes, String.class, new ITransformer<Attribute, String>() {
			public String transform(Attribute input) {
				return input.getAttributeName();
			}
		});
	}
}
