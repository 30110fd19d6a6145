/*
 * Adapts a map from column names to values into an IOracleAttributeList that holds one
 * SimpleAttributeProvider per map entry.
 */
package de.gallanix.gis.sdo.write;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OracleAttributeListFactory {

	public IOracleAttributeList createAttributeList(final Map<String, Object> attributes) {

		return new IOracleAttributeList() {
			@Override
			public IOracleAttributeProvider[] getAttributeProviders() {
				// The providers are rebuilt from the live map on every call, in the map's
				// iteration order. SdoWriter calls this separately for names, placeholders and
				// values, so the map must not change between those calls.
				final List<IOracleAttributeProvider> providers = new ArrayList<IOracleAttributeProvider>();
				for (Map.Entry<String, Object> entry : attributes.entrySet()) {
					providers.add(new SimpleAttributeProvider(entry.getKey(), entry.getValue()));
				}
				return providers.toArray(new IOracleAttributeProvider[providers.size()]);
			}
		};
	}

}
