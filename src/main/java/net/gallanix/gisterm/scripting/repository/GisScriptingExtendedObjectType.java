/*
 * Marks GisScripting repository objects as extended types with an empty extension; it equals
 * GisScriptingObjectType through the inherited equals.
 */
package net.gallanix.gisterm.scripting.repository;

import de.gallanix.cadenza.api.template.IExtendedObjectType;

public final class GisScriptingExtendedObjectType extends GisScriptingObjectType implements IExtendedObjectType {
	 
	@Override
	public String getExtension() {
		return "";
	} 
}
