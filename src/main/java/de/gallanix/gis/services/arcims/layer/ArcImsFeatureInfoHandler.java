/*
 * Answers feature-info requests for an ArcIMS layer by sending an ArcXML feature query for the
 * request's search box to the layer's service and wrapping the one parsed feature in a
 * feature-info result. A search box outside a known layer extent returns null without any server
 * call. Service-level descriptions also return null, and any other description type fails with a
 * RuntimeException. I/O failures come back as DisyIOException, and an interruption yields null
 * with the thread's interrupt flag set again.
 */
package de.gallanix.gis.services.arcims.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.AbstractFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureProxyFeatureInfoResult;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.arcims.arcxml.features.ArcGetFeaturesDocumentHelper;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.model.ArcFeature;
import de.gallanix.gis.services.arcims.model.ArcFeatureInfoObject;
import de.gallanix.gis.webmapclient.request.GetFeatureWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.io.IOException;

import net.gallanix.commons.core.progress.NonCancelable;

import org.dom4j.Document;

public class ArcImsFeatureInfoHandler extends AbstractFeatureInfoHandler {

  private final IArcImsLayerDescription layerDescription;
  private final ArcImsRequestHandler requestHandler;

  /**
   * Unlike the image query, the constructor does not check its arguments for null.
   */
  public ArcImsFeatureInfoHandler(GenericLayer layer,
                                  ArcImsRequestHandler requestHandler,
                                  IArcImsLayerDescription layerDescription) {
    super(layer);
    this.requestHandler = requestHandler;
    this.layerDescription = layerDescription;
  }

  @Override
  public IFeatureProxyFeatureInfoResult createFeatureInfoResult(IFeatureInfoRequest request,
                                                               ThemeLayerId themeLayerId) throws DisyIOException {
    // A null extent counts as unknown, so the request still goes to the server. Only a known
    // extent that misses the search box short-circuits.
    if(getLayer().getExtent() != null && !getLayer().getExtent().intersects(request.getSearchBox())) {
      return null;
    }
    // Only single-layer descriptions are queried. The instanceof checks decide between querying,
    // returning null and failing.
    if (layerDescription instanceof ArcImsLayerDescription) {
      return createFeatureInfoResult(request, (ArcImsLayerDescription)layerDescription, themeLayerId);
    }
    if (layerDescription instanceof ArcImsServiceLayerDescription) {
      // TODO Feature Info for services
      return null;
    }
    // Reached for any description that is neither a single layer nor a service layer.
    throw new RuntimeException("Unknown ArcImsLayer type: " + layerDescription.getClass().getName() + " " + layerDescription);
  }

  private IFeatureProxyFeatureInfoResult createFeatureInfoResult(IFeatureInfoRequest request,
                                                                ArcImsLayerDescription singleLayerDescription,
                                                                ThemeLayerId themeLayerId) throws DisyIOException {
    // The search box and the request's maximum result count go into the ArcXML feature request.
    Document document = new ArcGetFeaturesDocumentHelper().createFeatureRequestDocument(singleLayerDescription, request.getSearchBox(), request.getMaxResultCount());
    try {
      // NonCancelable means this server call cannot be cancelled from outside. The service name
      // comes from the field, which holds the same object as singleLayerDescription.
      Document response = requestHandler.performRequest(NonCancelable.getInstance(),
                                                        layerDescription.getServiceProperties().getServiceName(),
                                                        "Query",
                                                        document,
                                                        new GetFeatureWebMapRequestContext(themeLayerId));
      // The parsed response yields a single feature, or null when none was found, and null is
      // passed straight on as the result.
      ArcFeature feature = new ArcGetFeaturesDocumentHelper().parseFeatureResponseDocument(response);

      if (feature == null) {
        return null;
      }
      // The info object is anchored to a zero-width, zero-height box at the centre of the search
      // box rather than to the whole search box.
      IWorldBox worldBox = WorldBoxUtilities.createCentered(request.getSearchBox().getCenter(), 0.0, 0.0);
      IFeatureInfoObject arcFeatureInfoObject = new ArcFeatureInfoObject(request.getSrsProvider(),
                                                                           worldBox,
                                                                           singleLayerDescription,
                                                                           getLayer(),
                                                                           themeLayerId,
                                                                           feature,
                                                                           request.getDisplayContext());
      // Only one info object is ever returned, even when the request allows more results.
      return new FeatureProxyFeatureInfoResult(new IFeatureInfoObject[]{ arcFeatureInfoObject });
    } catch (IOException e) {
      // Checked IOExceptions are wrapped so that they fit the method's DisyIOException signature.
      throw new DisyIOException(e);
    } catch (InterruptedException e) {
      // Restoring the interrupt flag lets callers further up still see the interruption, even
      // though this method returns null.
      Thread.currentThread().interrupt();
      return null;
    }
  }
}
