package de.gallanix.gis.gisterm.map.project;

import java.util.ArrayList;
import java.util.List;

public class MapProject
{
	private final List<MapProjectEntry> entries = new ArrayList<MapProjectEntry>();

	/**
	 * Fügt diesem Projekt eine neue Entry hinzu
	 *
	 * @param entry
	 */
	public void add(MapProjectEntry entry)
	{
		entries.add(entry);
	}

	/** @return Array mit den Entries des Projektes */
	public MapProjectEntry[] getEntries()
	{
		// Returns a new array in insertion order, so changing it leaves the project's entries
		// untouched.
		return entries.toArray(new MapProjectEntry[entries.size()]);
	}
}
