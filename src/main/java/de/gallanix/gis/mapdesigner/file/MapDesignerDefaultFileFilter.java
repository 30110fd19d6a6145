/*
 * Swing file filter titled for all Map Designer files; without arguments it accepts mapdesign and
 * rml, otherwise the extensions the caller gives.
 */
package de.gallanix.gis.mapdesigner.file;

import de.gallanix.lib.gui.filechooser.StdFileFilter;

public class MapDesignerDefaultFileFilter extends StdFileFilter {

	private static final String FILTER_DESCRIPTION = "Alle Map Designer Dateien";

	public MapDesignerDefaultFileFilter() {
		super(new String[] { "mapdesign", "rml" }, FILTER_DESCRIPTION);
	}

	public MapDesignerDefaultFileFilter(String[] extensions) {
		super(extensions, FILTER_DESCRIPTION);
	}

}
