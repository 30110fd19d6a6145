/*
 * Entry point for parsing a GetFeatureInfo response: it picks the first parser whose canParse
 * accepts the document, lets that parser build the feature info objects and wraps them in a
 * FeatureProxyFeatureInfoResult. The parsers are static instances shared by all calls, and none of
 * them keeps state between parses.
 */
package de.gallanix.gis.services.wms.request;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureProxyFeatureInfoResult;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import org.dom4j.Document;

public class FeatureInfoResponseParser {

  private final static GmlFeatureInfoResponseParser FALLBACK_PARSER = new GmlFeatureInfoResponseParser();

  /**
   * Order matters. The two root-name checks come first, and the GML parser, whose canParse accepts
   * every document, has to stay last, or it would take every response.
   */
  private final static IFeatureInfoResponseParser[] ALL_PARSERS = new IFeatureInfoResponseParser[] {
      new FeatureInfoResponseFeatureInfoResponseParser(),
      new MsGmlFeatureInfoResponseParser(),
      FALLBACK_PARSER,
                                                                   };

  public IFeatureProxyFeatureInfoResult parse(final Document gmlDocument,
                                              final ISrsProvider srsProvider,
                                              final IMapDisplayContext displayContext,
                                              final GenericLayer layer,
                                              final ThemeLayerId themeLayerId) throws DisyIOException {

    final IFeatureInfoResponseParser parser = getAppropriateParser(gmlDocument);
    final IFeatureInfoObject[] featureInfoObjects = parser.parse(gmlDocument, srsProvider, displayContext, layer,
        themeLayerId);
    return new FeatureProxyFeatureInfoResult(featureInfoObjects);
  }

  private IFeatureInfoResponseParser getAppropriateParser(final Document responseDocument) {
    for (final IFeatureInfoResponseParser parser : ALL_PARSERS) {
      if (parser.canParse(responseDocument)) {
        return parser;
      }
    }
    return FALLBACK_PARSER;
  }
}
