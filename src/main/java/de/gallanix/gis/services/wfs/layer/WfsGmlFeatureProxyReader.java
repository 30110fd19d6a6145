/*
 * Parses a GML response into a GeoTools feature collection and turns each feature into a feature
 * proxy that carries the given attribute descriptions. readGmlFeatureProxies first checks that the
 * response belongs to the requested feature type. It then hands the whole collection to
 * createFeatureProxies, which walks it once and fills an array sized from the collection.
 */
package de.gallanix.gis.services.wfs.layer;

import de.gallanix.gis.gml.GmlReader;
import de.gallanix.gis.webmapclient.geotools.GeoToolsBasedFeatureProxy;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.XmlUtilities;

import java.io.IOException;
import java.util.Iterator;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.xml.sax.InputSource;

public class WfsGmlFeatureProxyReader {

  public static IGeoToolsBasedFeatureProxy[] readGmlFeatureProxies(
      InputSource inputSource,
      IAtomicAttributeDescription[] attributes,
      String requestedFeatureTypeName) throws DisyIOException, IOException, MessageException {
    FeatureCollection gmlFeatures = GmlReader.parseGml(inputSource);

    // check whether the response contains the features requested.
    FeatureIterator iterator = gmlFeatures.features();
    // Only the first feature's type is compared; an empty response skips the check and yields an
    // empty array.
    if (iterator.hasNext()) {
      Feature firstFeature = iterator.next();
      String receivedTypeName = firstFeature.getFeatureType().getTypeName();
      // The requested name is passed through XmlUtilities.getUnqualifiedValue before the
      // comparison, while the received type name is used exactly as the feature type reports it.
      String requestedTypeName = XmlUtilities.getUnqualifiedValue(requestedFeatureTypeName);
      // A mismatch aborts with an error message naming the expected and the found type, so no
      // proxies of the wrong layer are returned.
      if (!requestedTypeName.equals(receivedTypeName)) {
        throw new MessageException(new Message(
            "Der Server hat Objekte zur\u00fcckgegeben, die zum falschen Layer geh\u00f6ren (erwartet: "
                + requestedTypeName
                + ", gefunden: "
                + receivedTypeName
                + ").",
            MessageType.ERROR));
      }
    }

    return createFeatureProxies(gmlFeatures, attributes);
  }

  private static IGeoToolsBasedFeatureProxy[] createFeatureProxies(
      FeatureCollection gmlFeatures,
      IAtomicAttributeDescription[] attributes) throws DisyIOException {
    // The array length comes from size() and each iterated feature fills the next slot, so the
    // proxies keep the collection's iteration order.
    IGeoToolsBasedFeatureProxy[] features = new IGeoToolsBasedFeatureProxy[gmlFeatures.size()];
    int index = 0;
    Iterator<Feature> it = gmlFeatures.iterator();
    while (it.hasNext()) {
      Feature feature = it.next();
      features[index++] = GeoToolsBasedFeatureProxy.createFeatureProxy(feature, attributes);
    }
    return features;
  }
}
