/*
 * Wraps a feature proxy as a shape entry for one fixed shape type. The geometry is converted once,
 * up front, while attribute values are read from the proxy on each request.
 */
package gis.services.shapefile.export;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.conversion.JtsToShapeGeometryConverter;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxyToShapeEntryConverter {

  private final ShapeType shapeType;

  public FeatureProxyToShapeEntryConverter(ShapeType shapeType) {
    Ensure.ensureArgumentNotNull(shapeType);
    this.shapeType = shapeType;
  }

  public IShapeEntry createShapeEntry(final IFeatureProxy featureProxy) throws ArcShapeException {
    // The conversion runs here rather than lazily, so any ArcShapeException from it is thrown by
    // this call, before an entry is returned.
    final IArcEntity arcGeometry = new JtsToShapeGeometryConverter(shapeType)
            .convertToArcGeometry(featureProxy.getGeometry());
    return new IShapeEntry() {

      @Override
      public IArcEntity getArcGeometry() {
        return arcGeometry;
      }

      @Override
      public Object getAttributeValue(String attributeName) {
        // Delegates on each call, so the entry shows the proxy's current attribute values rather
        // than a snapshot.
        return featureProxy.getAttributeValue(attributeName);
      }
    };
  }
}
