/*
 * Converts GeoAdapterData to and from an XML element for repository items of type geoAdapter: the
 * adapter type name goes into an attribute and the data source into a single child text element.
 */
package gis.gisterm.repository;

import de.gallanix.cadenza.core.repository.itemdata.IItemDataPersister;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementIterator;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.geodata.GeoAdapterType;

import org.dom4j.Element;

public class GeoAdapterPersister implements IItemDataPersister {

	private static final String TAG_DATA_SOURCE = "dataSource";
	private static final String ATT_ADAPTER_TYPE = "adapterType";

	public String getItemType() {
		return "geoAdapter";
	}

	/**
	 * The adapterType attribute is required, and exactly one dataSource child must follow, its
	 * text trimmed; checkForNoMoreElements checks that no further child comes after it.
	 */
	public IRepositoryItemData load(Element element) throws XmlParseException {
		String adapterType = ElementUtilities.getRequiredStringAttributeValue(
				element,
				ATT_ADAPTER_TYPE);
		ElementIterator nextElement = new ElementIterator(element);
		String dataSource = nextElement.nextElement(TAG_DATA_SOURCE, true).getTextTrim();
		nextElement.checkForNoMoreElements();
		return new GeoAdapterData(GeoAdapterType.getByName(adapterType), dataSource);
	}

	public void save(Element element, IRepositoryItemData itemData) {
		// Only GeoAdapterData is accepted; any other item data fails the cast.
		GeoAdapterData data = (GeoAdapterData) itemData;
		element.addAttribute(ATT_ADAPTER_TYPE, data.getAdapterType().getName());
		ElementUtilities.addTextElement(element, TAG_DATA_SOURCE, data.getDataSourceName());
	}

}
