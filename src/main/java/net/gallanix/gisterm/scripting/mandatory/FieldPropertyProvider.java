package net.gallanix.gisterm.scripting.mandatory;

import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;

import java.io.IOException;

import net.gallanix.gisterm.scripting.fieldlist.FieldList;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.util.ILayerObjectProvider;
import net.gallanix.gisterm.scripting.util.LayerObjectProvider;

/**
 * Die Pflichtfelderkonfiguration ist abhängig vom aktuell selektierten Layer
 * Obwohl das FieldPropertyPlugin nur im Zusammenhang mit dem Edit-Plugin aufgerufen wird,
 * ist der Zustand der Selektion aus polymorphen Gründen nicht immer bekannt.
 * Man kann also keine featureProxyList zum bearbeiten übergeben
 */
public class FieldPropertyProvider implements IFieldPropertyProvider {

	/**
	 * Null when the provider returns no field list for the layer. hasProperty then answers false
	 * for every attribute.
	 */
	private final FieldList fields;
	
	public FieldPropertyProvider(String xmlName, RepositoryReference repositoryReference, String layerId, IScriptingRepository repository) throws IOException {
		this(xmlName, repositoryReference, layerId, new LayerObjectProvider<FieldList>(FieldList.class, repository));
	}
	
	public FieldPropertyProvider(String xmlName, RepositoryReference repositoryReference, String layerId, ILayerObjectProvider<FieldList> provider) throws IOException {
		// Read once, at construction. An IOException from the provider reaches the caller, and no
		// instance is created.
		fields = provider.get(layerId, xmlName, repositoryReference);
	}
	
	@Override
	public boolean hasProperty(String attributeName) {
		if(fields == null) return false;
		for(String field : fields.getField()) {
			// The match is exact and case-sensitive. A null attributeName never matches, so the
			// result is false.
			if(field.equals(attributeName)) {
				return true;
			}
		}
		return false;
	}
	
}
