/*
 * Reads a .icat properties file from a factory-supplied URL into an ICatProperties, turning the
 * Name, ImagePath, MinScale and MaxScale entries into a name, an image path and a scale range.
 * Failing to build the URL and failing to read or convert the file both surface as a
 * RuntimeException. Scale values that cannot be parsed do not fail; they fall back to defaults.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTermUtilities;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import net.gallanix.commons.core.logging.ILogger;

public class ICatPropertiesFileLoader {

	private final static ILogger logger = Logging.getLogger(ICatPropertiesFileLoader.class);

	private static final String PROPERTY_NAME = "Name";
	private static final String PROPERTY_IMAGE_PATH = "ImagePath";
	private static final String PROPERTY_MAX_SCALE = "MaxScale";
	private static final String PROPERTY_MIN_SCALE = "MinScale";

	public static ICatProperties load(final IUrlFactory urlFactory) {
		final URL url;
		try {
			url = urlFactory.createUrl();
		}
		catch (MalformedURLException e) {
			throw new RuntimeException("Error creating .icat-File URL", e);
		}
		try {
			logger.debug("Loading .icat properties file from url '" + url.toExternalForm() + "'");

			final Properties properties = GisTermUtilities.readProperties(url);

			final String name = properties.getProperty(PROPERTY_NAME);
			final String imagePath = properties.getProperty(PROPERTY_IMAGE_PATH);
			// Missing scales widen the range: no MinScale gives 0 and no MaxScale gives
			// Double.MAX_VALUE, so a file with neither yields the range 0 to Double.MAX_VALUE.
			final double minScale = getDoublePropertyValue(properties, PROPERTY_MIN_SCALE, 0);
			final double maxScale = getDoublePropertyValue(properties, PROPERTY_MAX_SCALE, Double.MAX_VALUE);
			return new ICatProperties(name, imagePath, new ScaleRange(minScale, maxScale));
		}
		catch (Exception e) {
			throw new RuntimeException("Error reading .icat properties file from url '"
					+ url.toExternalForm() + "'", e);
		}
	}

	private static double getDoublePropertyValue(final Properties properties, final String propertyName,
			final double defaultValue) {
		final String value = properties.getProperty(propertyName);
		// Returns the default when the key is absent; a value such as "1:5000" fails parsing, is
		// logged and also yields the default.
		if (value == null) {
			return defaultValue;
		}
		try {
			return Double.valueOf(value).doubleValue();
		}
		catch (NumberFormatException nfe) {
			logger.error("Error parsing double for property '" + propertyName + "' with value '" + value + "'", nfe);
			return defaultValue;
		}
	}
}
