/*
 * Loads a .def properties file from the URL that a factory supplies.
 */
package gis.gisterm.urlres;

import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTermUtilities;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import net.gallanix.commons.core.logging.ILogger;

public class DefFileLoader {

	private final static ILogger logger = Logging.getLogger(DefFileLoader.class);

	public static Properties loadDefFile(final IUrlFactory urlFactory) {
		final URL url;
		try {
			url = urlFactory.createUrl();
		}
		catch (MalformedURLException e) {
			// A URL that cannot be built is rethrown unchecked, unlike the read failures below.
			throw new RuntimeException("Error creating .def-File URL", e);
		}
		try {
			logger.debug("Loading file properties from url '" + url.toExternalForm() + "'");
			return GisTermUtilities.readProperties(url);
		}
		catch (Exception e) {
			logger.error("Error reading .def File from '" + url.toExternalForm() + "'", e);
			return null;
		}
	}
}
