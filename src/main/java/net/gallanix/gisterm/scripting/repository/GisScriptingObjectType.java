/*
 * Identifies repository items kept in the GisScripting directory. All instances, including
 * subclasses, count as one type.
 */
package net.gallanix.gisterm.scripting.repository;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class GisScriptingObjectType implements IRepositoryObjectType {

	public static final String GIS_SCRIPTING_DIR = "GisScripting";

	@Override
	public String getDirectory() {
		return GIS_SCRIPTING_DIR;
	}

	@Override
	public boolean equals(Object obj) {
		// True for any instance of this class or a subclass, so plain and extended types compare
		// equal.
		return obj instanceof GisScriptingObjectType;
	}

	@Override
	public int hashCode() {
		// The class declares no instance fields, so every instance gets the same hash code, as
		// equals requires.
		return HashCodeBuilder.reflectionHashCode(this);
	}

}
