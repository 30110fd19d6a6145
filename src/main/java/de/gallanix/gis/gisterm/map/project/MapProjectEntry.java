/*
 * Immutable pairing of a name with the map model it labels. The serializer writes the name as the
 * entry's XML attribute, and the handler creates one entry per parsed entry element.
 */
package de.gallanix.gis.gisterm.map.project;

import de.gallanix.gis.gisterm.map.IMapModel;

import net.gallanix.commons.core.util.Ensure;

public class MapProjectEntry
{

	private final String name;
	private final IMapModel mapModel;

	public MapProjectEntry(IMapModel mapModel, String name)
	{
		Ensure.ensureArgumentNotNull(name);
		Ensure.ensureArgumentNotNull(mapModel);
		this.mapModel = mapModel;
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public IMapModel getMapModel()
	{
		return this.mapModel;
	}
}
