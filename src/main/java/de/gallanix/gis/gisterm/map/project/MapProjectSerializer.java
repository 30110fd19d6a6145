/*
 * Writes a MapProject as XML. save creates a mapProject root and appends one mapProjectEntry child
 * per entry, carrying the entry's name attribute. IMapPersistence then writes the entry's map
 * model into that child. The whole document is written to the stream only after every entry is
 * built. All entries share one save context built from the persistence configuration and the
 * caller's ErrorAggregator.
 */
package de.gallanix.gis.gisterm.map.project;

import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.services.persistence.layer.xml.save.IMapSaveContext;
import gis.services.persistence.layer.xml.save.MapSaveContext;

import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MapProjectSerializer implements IMapProjectPersistenceConstants
{

	private final MapProject mapProject;
	private final IMapPersistence mapPersistence;

	public MapProjectSerializer(MapProject mapProject,
			IMapPersistence mapPersistence)
	{
		Ensure.ensureArgumentNotNull(mapProject);
		Ensure.ensureArgumentNotNull(mapPersistence);
		this.mapPersistence = mapPersistence;
		this.mapProject = mapProject;
	}

	/**
	 * Synchrones Schreiben dieses MapProjects.
	 */
	public void save(OutputStream stream,
	    ErrorAggregator errorAggregator) throws IOException
	{
		IMapSaveContext saveOptions = new MapSaveContext(this.mapPersistence.getConfiguration(),errorAggregator);
		Element rootElement = DocumentHelper.createElement(TAG_MAP_PROJECT);
		Document document = DocumentHelper.createDocument(rootElement);
		// getEntries returns a new array on each call, and this loop calls it twice per pass.
		// Entries are written in the order they were added.
		for(int i = 0;i < this.mapProject.getEntries().length;i++)
		{
			writeMapEntry(rootElement,
					this.mapProject.getEntries()[i],saveOptions);
		}
		DocumentUtilities.save(document,stream);
	}

	private void writeMapEntry(Element parentElement,
			MapProjectEntry entry,
			IMapSaveContext saveOptions)
	{
		// Uses the same tag and attribute constants that MapProjectHandler matches, so a saved
		// file can be loaded again.
		Element element = parentElement.addElement(TAG_MAP_PROJECT_ENTRY);
		element.addAttribute(ATTRIB_NAME,entry.getName());
		this.mapPersistence.saveMap(element,
				entry.getMapModel(),
				saveOptions);
	}
}
