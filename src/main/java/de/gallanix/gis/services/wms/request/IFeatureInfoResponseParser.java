package de.gallanix.gis.services.wms.request;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import org.dom4j.Document;

/**
 * One response format. FeatureInfoResponseParser asks each implementation through canParse and
 * calls parse only on the first that accepts.
 */
public interface IFeatureInfoResponseParser {

  /**
   * This method should be light-weight, i.e. preferably only check for the root element (if xml)
   * 
   * In case the MimeType does not describe the content unambiguously,
   * the document must check out and be answered to.
   * 
   * This method should not throw any exceptions,
   * otherwise the chances to parse the content are missed
   */
  public boolean canParse(final Document response);

  /**
   * Returns one object per feature. The implementations here return an empty array, not null, when
   * nothing is found.
   */
  public IFeatureInfoObject[] parse(Document response,
                                    ISrsProvider srsProvider,
                                    IMapDisplayContext displayContext,
                                    GenericLayer layer,
                                    ThemeLayerId themeLayerId) throws DisyIOException;

}
