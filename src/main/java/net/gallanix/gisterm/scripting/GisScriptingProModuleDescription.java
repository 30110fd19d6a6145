/*
 * Describes the scripting module to the platform with a generic customer tag, a localized
 * description and short name, and a flag marking it as more than a support-only module.
 */
package net.gallanix.gisterm.scripting;

import de.gallanix.cadenza.core.module.IModuleDescription;

public final class GisScriptingProModuleDescription implements IModuleDescription {

	@Override
	public String getCustomer() {
		return "generisch"; //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return GistermScriptingProMessages.GistermScriptingProModule_ModuleDescription;
	}

	@Override
	public String getShortName() {
		return GistermScriptingProMessages.GistermScriptingProModule_ModuleShortName;
	}

	@Override
	public boolean isSupportModuleOnly() {
		return false;
	}

}
