/*
 * Parses a response as GML with GmlReader and turns each feature of the resulting GeoTools
 * collection into a WmsFeatureInfoObject. The dom4j document reaches the reader as a SAX input
 * source. Attribute descriptions come from each feature's own type. Unlike the other parsers, this
 * one takes the geometry, the box and the id from a feature proxy rather than from the attribute
 * values.
 */
package de.gallanix.gis.services.wms.request;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gml.GeoToolsFeatureTypeAttributeFactory;
import de.gallanix.gis.gml.GmlReader;
import de.gallanix.gis.webmapclient.geotools.GeoToolsBasedFeatureProxy;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

import org.dom4j.Document;
import org.dom4j.io.DocumentSource;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.xml.sax.InputSource;

public class GmlFeatureInfoResponseParser extends AbstractFeatureInfoResponseParser {

  @Override
  public boolean canParse(final Document response) {
    // This parser accepts every document, which makes it the catch-all that
    // FeatureInfoResponseParser lists last.
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public IFeatureInfoObject[] parse(final Document response,
                                    final ISrsProvider srsProvider,
                                    final IMapDisplayContext displayContext,
                                    final GenericLayer layer,
                                    final ThemeLayerId themeLayerId) throws DisyIOException {
    try {
      final List<IFeatureInfoObject> featureInfoObjects = new ArrayList<IFeatureInfoObject>();

      final InputSource inputSource = new DocumentSource(response).getInputSource();
      final FeatureCollection featureCollection = GmlReader.parseGml(inputSource);
      // Features are added in iteration order, and an empty collection yields an empty array
      // rather than null.
      for (final FeatureIterator features = featureCollection.features(); features.hasNext();) {
        final Feature feature = features.next();
        featureInfoObjects.add(createFeatureInfoObject(feature, srsProvider, layer, themeLayerId, displayContext));
      }

      return featureInfoObjects.toArray(new IFeatureInfoObject[featureInfoObjects.size()]);
    }
    catch (final IOException ex) {
      throw new DisyIOException(ex);
    }
  }

  private IFeatureInfoObject createFeatureInfoObject(final Feature feature,
                                                     final ISrsProvider srsProvider,
                                                     final GenericLayer layer,
                                                     final ThemeLayerId themeLayerId,
                                                     final IMapDisplayContext displayContext) throws DisyIOException {

    // Descriptions are derived per feature, so features of different types in one response each
    // get their own attribute list.
    final IColumnAttribute[] attributes = GeoToolsFeatureTypeAttributeFactory.createLayerAttributeList(feature
        .getFeatureType());
    // The array cast is checked at run time against the array's actual component type, so the
    // factory must create an array whose element type is compatible with
    // IAtomicAttributeDescription.
    final IGeoToolsBasedFeatureProxy featureProxy = GeoToolsBasedFeatureProxy.createFeatureProxy(feature,
        (IAtomicAttributeDescription[]) attributes);
    final Geometry geometry = featureProxy.getGeometry();
    // The box is the envelope of the feature's geometry; a feature without a geometry has no box.
    final IWorldBox worldBox = geometry == null ? null : new WorldBox(geometry.getEnvelopeInternal());

    // Each value is looked up by attribute name on the GeoTools feature, keeping the order of the
    // attribute list. The first entry of that list is also the name fallback in getSomeKindOfName.
    final FeatureAttributeValue[] attributeValues = ArrayUtilities.transform(attributes,
        FeatureAttributeValue.class, new ITransformer<IColumnAttribute, FeatureAttributeValue>() {
          @Override
          public FeatureAttributeValue transform(final IColumnAttribute input) {
            return new FeatureAttributeValue(input, feature.getAttribute(input.getName()));
          }
        });
    final IFeatureInfoData featureInfoData = createFeatureInfoData(attributeValues, geometry, worldBox);

    // The id is taken from the proxy instead of being built from the attribute values with
    // createFeatureProxyId.
    return new WmsFeatureInfoObject(srsProvider, layer, featureProxy.getId(), displayContext, featureInfoData,
        themeLayerId);
  }

}
