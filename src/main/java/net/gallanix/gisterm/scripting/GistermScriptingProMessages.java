/*
 * Holds the localized strings for the scripting module; Eclipse NLS fills each public static
 * String field at class load from the bundle key that matches the field name.
 */
package net.gallanix.gisterm.scripting;

import org.eclipse.osgi.util.NLS;

public class GistermScriptingProMessages extends NLS {
	/**
	 * Bundle base name: the properties file must sit at this package path, and renaming a field
	 * means renaming its key too.
	 */
	private static final String BUNDLE_NAME = "net.gallanix.gisterm.scripting.GistermScriptingPro"; //$NON-NLS-1$
	public static String GistermScriptingProModule_ModuleDescription;
	public static String GistermScriptingProModule_ModuleShortName;
	public static String PresetValueListFactory_Error_ExecutingScript;
	public static String PresetValueListFactoryProvider_Error_InvalidXml;
	public static String ScriptingActionFactory_ErrorAccess;
	public static String ScriptingActionFactory_ErrorConfiguration;
	public static String ValidatorProvider_ErrorMissing;
	public static String ValidatorProvider_ErrorSyntax;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GistermScriptingProMessages.class);
	}

	private GistermScriptingProMessages() {
	}
}
