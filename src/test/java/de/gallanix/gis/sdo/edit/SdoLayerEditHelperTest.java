/*
 * Builds the smallest object graph that SdoLayerEditHelper.getEditGeometryType reads. That graph
 * has three parts. A FeatureType carries an SdoLayerDescription as an application property. A data
 * provider holds a stored query over that type. A FeatureLayer has its feature set marked as
 * polygon. The description names no Sdo geometry type and gives the generic NONE, yet the test
 * expects MULTI_POLYGON, which matches the polygon type set on the feature set.
 */
package de.gallanix.gis.sdo.edit;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.EmptyLayerAttributeList;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.SdoLayerDescription;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.StaticFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;

import org.junit.Test;

/** The edit geometry type of a polygon layer whose Sdo geometry type could not be read from its table. */
public class SdoLayerEditHelperTest
{
  @Test
  public void layerWithoutSdoGeometryTypeIsEditedWithItsBaseGeometryType()
  {
    // A dynamic proxy answers every GisSystemInterface call with null, so the schema gets a
    // database object without any connection.
    GisSystemInterface database = (GisSystemInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { GisSystemInterface.class }, (proxy, method, args) -> null);
    // The theme index is built with null parts and an empty geometry index table.
    FeatureType districts = new FeatureType(new FeatureSchema(database, "GEO"), FeatureTypeId.createNewId(), "districts", "", false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        new ThemeIndexElem(null, null, null, new Hashtable<Integer, GeometryIndexElem>()));
    // as the description reader gives it then: no Sdo geometry type, the generic type NONE
    districts.getSourceMetaData().setAppProperty("LAYER_DESCRIPTION", new SdoLayerDescription(null, GeometryType.NONE, null, //$NON-NLS-1$
        2, -1, null, null, true, new ISdoAttributeDescription[0], new HashMap<String, Constraint>()));
    FeatureLayerDataProvider provider = new FeatureLayerDataProvider();
    // Stores a query over districts in the provider that the layer receives, so the feature type
    // and its LAYER_DESCRIPTION property can be reached from the layer.
    provider.storeQuery(new GisQuery(new StaticFeatureTypeProvider<FeatureType>(districts)));
    FeatureProxySet polygons = new FeatureProxySet();
    // The polygon type set here is the only polygon information in the setup, because the layer
    // description itself says NONE.
    polygons.setGeometryType(GeometryType.POLYGON);
    FeatureLayer layer = new FeatureLayer(polygons, "districts", StandardLegendFactory.createLegendLayer(null), provider, //$NON-NLS-1$
        new IFeatureLayerConfiguration()
        {
          public boolean isScaleLabelsByDefaultEnabled()
          {
            return false;
          }

          public String getNullValueDisplayText()
          {
            return ""; //$NON-NLS-1$
          }
        }, new EmptyLayerAttributeList());

    assertEquals(EditGeometryType.MULTI_POLYGON, SdoLayerEditHelper.getEditGeometryType(layer));
  }
}
