/*
 * Builds a legend URL from a base string and loads the legend from it through MMLService.
 * getLegendInputSource catches any failure to build or open the URL and returns null, which
 * loadLegend turns into a null result, so only a failing parse surfaces as XmlParseException.
 */
package gis.services.persistence.legend;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.legend.Legend;
import gis.services.mml.MMLService;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Laden von Legendenbeschreibungen aus *.lml-Dateien.
 */
public class LmlLoader {

    private static final Logger logger = Logging.getLogger(LmlLoader.class);

    private static final String EXTENSION_LML = ".lml";
    private String legendUrlString;

    /**
     * Initialisiert den LegendenLader mit der gegebenen <code>legendBaseUrl</code>.
     * Fehlt die Endung ".lml", wird sie angehängt.
     */
    public LmlLoader(String legendBaseUrl) {
        // The check ignores case: "maps/rivers" becomes "maps/rivers.lml", while "maps/RIVERS.LML"
        // is kept as is.
        if (legendBaseUrl.toLowerCase().endsWith(EXTENSION_LML)) {
            legendUrlString = legendBaseUrl;
        }
        else {
            legendUrlString = legendBaseUrl + EXTENSION_LML;
        }
    }

    public InputStream getLegendInputSource() {
        try {
            // A string without a URL scheme makes the URL constructor throw, which lands in the
            // catch below like a missing file.
            InputStream legendStream = new URL(legendUrlString).openStream();
            logger.debug("External legend found at:" + legendUrlString);
            return legendStream;
        }
        catch (Exception exception) {
            logger.debug("No external legend found at " + legendUrlString + " " + exception);
            return null;
        }
    }

    public Legend loadLegend() throws XmlParseException {
        InputStream legendStream = getLegendInputSource();
        if (legendStream == null) {
            return null;
        }
        // InputStreamReader without a charset decodes with the platform default.
        return MMLService.loadLegend(new InputStreamReader(legendStream));
    }
}
