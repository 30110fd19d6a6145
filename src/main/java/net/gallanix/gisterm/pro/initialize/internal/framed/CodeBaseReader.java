/*
 * Reads the code base from the GISTERMAPP system property, and can instead print usage help and
 * exit when it is unset.
 */
package net.gallanix.gisterm.pro.initialize.internal.framed;

public class CodeBaseReader {

	public String ensureCodeBaseExistsFatal() {
		final String codeBase = getCodeBase();
		if (codeBase == null) {
			System.err.println("Property GISTERMAPP not defined."); //$NON-NLS-1$
			System.err.println("Usage: java -mx256m -DGISTERMAPP=file:$HOME/GISterm/config/ [-DGISTERMCONFIGFILE=alternateconfig.xml] gis.gisterm.GIStermApplication"); //$NON-NLS-1$
			// Exiting with -1 means the return below only ever hands back a non-null value.
			System.exit(-1);
		}
		return codeBase;
	}

	public String getCodeBase() {
		return System.getProperty("GISTERMAPP"); //$NON-NLS-1$
	}
}
