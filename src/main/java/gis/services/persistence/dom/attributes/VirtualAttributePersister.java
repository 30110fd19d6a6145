/*
 * Saves a feature layer's virtual attributes as child elements that carry only a name, and reads
 * them back into a strategy that later applies them to a layer. appliesTo limits saving to feature
 * layers with at least one virtual attribute, and save then writes one child per attribute. handle
 * looks each child up by name and wraps the resulting array in a VirtualAttributeAdoptionStrategy.
 * A single unknown name fails the whole load with an XmlParseException.
 */
package gis.services.persistence.dom.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class VirtualAttributePersister implements ILayerOptionsPersister {

	/**
	 * These tag and attribute names define the saved format; loading looks children up by the same
	 * constants, so changing them stops older files from being read.
	 */
	public final static String TAG_VIRTUAL_ATTRIBUTES = "virtualAttributes";
	public final static String TAG_VIRTUAL_ATTRIBUTE = "virtualAttribute"; 
	public final static String ATTRIBUTE_NAME = "name";
	
	@Override
	public void save(Element virtualAttributesElement, GenericLayer layer) {
		IFeatureLayer featureLayer = (IFeatureLayer) layer;
    	VirtualAttribute[] attributes = featureLayer.getAttributeConfiguration().getVirtualAttributes();
    	// appliesTo already filters out the empty case, so this only guards direct calls.
    	if (attributes.length == 0) {
    		return;
    	}
    	for (VirtualAttribute virtualAttribute : attributes) {
    		Element virtualAttributeElement = virtualAttributesElement.addElement(TAG_VIRTUAL_ATTRIBUTE);
    		// Only the name is stored; convertToVirtualAttribute rebuilds the attribute from it
    		// through getByName.
    		virtualAttributeElement.addAttribute(ATTRIBUTE_NAME, virtualAttribute.name());
    	}
	}
	
	@Override
	public boolean appliesTo(GenericLayer layer) {
		if (!(layer instanceof IFeatureLayer)) {
			return false;
		}
		IFeatureLayer featureLayer = (IFeatureLayer) layer;
        // Only write virtual attributes if some are set
        VirtualAttribute[] attributes = featureLayer
                .getAttributeConfiguration().getVirtualAttributes();
        if (attributes.length > 0) {
            return true;
        }
        return false;
    }

	@Override
	public ILayerAdaptionStrategy handle(Element virtualAttributesElement) throws XmlParseException {
		try {
			VirtualAttribute[] virtualAttributes = convertToVirtualAttributes(virtualAttributesElement);
			return new VirtualAttributeAdoptionStrategy(virtualAttributes);
		} catch (IOException e) {
			// Wraps the IOException raised for an unknown name, so callers see it as a parse
			// failure.
			throw new XmlParseException(e);
		}
	}

	private VirtualAttribute[] convertToVirtualAttributes(
			Element virtualAttributesElement) throws IOException {
        List<VirtualAttribute> virtualAttributes = new ArrayList<>();
		// Only direct children with this tag are read; other children are ignored.
		List<Element> virtualAttributeElements = virtualAttributesElement.elements(TAG_VIRTUAL_ATTRIBUTE);
		for (Element virtualAttributeElement : virtualAttributeElements) {
			VirtualAttribute virtualAttribute = convertToVirtualAttribute(virtualAttributeElement);
			// A null from getByName marks a name it does not know, and that one entry aborts the
			// whole list. For example, if the second of three saved names is unknown, the
			// IOException quotes that name and no strategy is returned.
			if (virtualAttribute == null) {
				throw new IOException("Unsupported virtual attribute '" +
					virtualAttributeElement.attributeValue(ATTRIBUTE_NAME) + "'");
			}
			virtualAttributes.add(virtualAttribute);
		}
		// The array keeps the order of the child elements.
		return virtualAttributes.toArray(new VirtualAttribute[virtualAttributes.size()]);
	}

	private VirtualAttribute convertToVirtualAttribute(
			Element virtualAttributeElement) {
		String name = virtualAttributeElement.attributeValue(ATTRIBUTE_NAME);
		return VirtualAttribute.getByName(name);
	}
}
