/*
 * Collects a feature layer's proxies into an in-memory Swing table and wraps it as a
 * FeatureLayerTableResult that other result code can consume. Each accepted feature becomes one
 * row of attribute values followed by an east and a north coordinate. A predicate controls which
 * features are included: selected-only, all, or accept-all for transformation. Column types, print
 * names and visibility are built as arrays parallel to the columns. The coordinate columns are
 * registered as the result's geo reference. A built result can then be passed through
 * transformResult to convert it for a business object type.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.result.TableResultTransformer;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.result.GeoReference;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.predicate.AcceptAllPredicate;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Predicate;

public class FeatureLayerResultFactory {

  private FeatureLayerResultFactory() {
    // intentionally empty private default constructor
  }

  /**
   * Exports only the selected features when the layer has a selection, and every feature when the
   * selection is empty, so an empty selection never yields an empty table.
   */
  public static ITableResult createTableResult(IFeatureLayer layer) {
    return createTableResult(layer, !layer.getSelectionModel().isSelectionEmpty());
  }

  /**
   * Wraps the flag in a predicate that accepts every proxy when useOnlySelected is false and
   * otherwise asks the layer's selection model. All configured column attributes become columns,
   * not just the visible ones.
   */
  public static ITableResult createTableResult(
      IFeatureLayer featureLayer,
      final boolean useOnlySelected) {
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    final FeatureLayerSelectionModel selectionModel = featureLayer.getSelectionModel();
    IPredicate<IFeatureProxy> selectionPredicate = new IPredicate<IFeatureProxy>() {

      public boolean evaluate(IFeatureProxy featureProxy) {
        return !useOnlySelected || selectionModel.isSelected(featureProxy);
      }
    };
    IFeatureAttributeConfiguration attributeConfiguration = featureLayer
        .getAttributeConfiguration();
    IColumnAttribute[] attributes = attributeConfiguration.getAllColumnAttributes();
    return createTableResult(featureLayer, featureProxySet, selectionPredicate, attributes);
  }

  /**
   * Builds one row per accepted proxy from the attribute values, in the order of attributes, then
   * the east and north coordinate. Ensure rejects a null argument or a null entry in attributes
   * before any work starts.
   */
  private static ITableResult createTableResult(
      IFeatureLayer featureLayer,
      IFeatureProxySet featureProxySet,
      IPredicate<IFeatureProxy> selectionPredicate,
      IColumnAttribute[] attributes) {

    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(featureProxySet);
    Ensure.ensureArgumentNotNull(selectionPredicate);
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentArrayContentsNotNull(attributes);

    Vector<Vector<Object>> tableRows = new Vector<Vector<Object>>();
    // Holds the set's monitor while the count and the indexed proxies are read, which excludes
    // only other code that synchronizes on the same set.
    synchronized (featureProxySet) {
      for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
        IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
        if (selectionPredicate.evaluate(featureProxy)) {
          Vector<Object> rowData = new Vector<Object>();
          for (IColumnAttribute attribute : attributes) {
            rowData.addElement(featureProxy.getAttributeValue(attribute.getName()));
          }

          // Features without geometry still get a coordinate (see getGeoCoordinateFor), so every
          // row has exactly attributes.length + 2 cells.
          Point geoPoint = getGeoCoordinateFor(featureProxy, featureProxySet);
          rowData.addElement(new Double(geoPoint.getX()));
          rowData.addElement(new Double(geoPoint.getY()));

          rowData.trimToSize();
          tableRows.addElement(rowData);
        }
      }
    }
    tableRows.trimToSize();

    // Reserves two extra slots for the coordinate columns. With three attributes the array has
    // five entries: indices 0 to 2 come from the attributes, and 3 and 4 are DOUBLE.
    AttributeType[] attributeTypes = new AttributeType[attributes.length + 2];

    for (int i = 0; i < attributeTypes.length; i++)
    {
      if (i == (attributeTypes.length - 2))
      {
        attributeTypes[i] = AttributeType.DOUBLE;
      }
      else if (i == (attributeTypes.length - 1))
      {
        attributeTypes[i] = AttributeType.DOUBLE;
      }
      else
      {
        attributeTypes[i] = attributes[i].getType();
      }
    }

    Class[] columnClasses = new Class[attributeTypes.length];

    for (int i = 0; i < attributeTypes.length; i++)
    {
      columnClasses[i] = attributeTypes[i].getClazz();
    }

    // Overrides the default Object column class so consumers see the declared attribute types.
    // columnClasses must stay parallel to the columns added below.
    DefaultTableModel table = new DefaultTableModel() {

      @Override
      public Class<?> getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
      }
    };

    for (int p = 0; p < attributes.length; p++) {
      table.addColumn(attributes[p].getName());
    }

    // These names label the coordinate columns and are also handed to the GeoReference at the end,
    // so both places must use the same strings.
    final String eastAttributeName = "Geo_East";
    final String northAttributeName = "Geo_North";
    table.addColumn(eastAttributeName);
    table.addColumn(northAttributeName);

    // insertRow at index q appends each row, which keeps rows in feature-set order.
    for (int q = 0; q < tableRows.size(); q++) {
      table.insertRow(q, tableRows.elementAt(q));
    }

    // Print names follow the same layout as attributeTypes: attribute print names come first, and
    // two fixed labels cover the coordinate columns last.
    final String[] printNames = new String[table.getColumnCount()];

    for (int i = 0; i < attributeTypes.length; i++)
    {
      if (i == (attributeTypes.length - 2))
      {
        printNames[i] = "Rechtswert";
      }
      else if (i == (attributeTypes.length - 1))
      {
        printNames[i] = "Hochwert";
      }
      else
      {
        printNames[i] = attributes[i].getPrintName();
      }
    }

    IColumnAttribute[] visibleColumnAttributes = featureLayer.getAttributeConfiguration()
        .getVisibleAttributes();

    // A column is visible only if some visible attribute has exactly its name. The coordinate
    // columns are therefore hidden unless the configuration exposes an attribute named Geo_East or
    // Geo_North.
    final boolean[] visible = new boolean[table.getColumnCount()];
    for (int index = 0; index < table.getColumnCount(); index++) {
      final String columnName = table.getColumnName(index);
      visible[index] = ArrayUtilities.exists(visibleColumnAttributes, new Predicate() {

        public boolean evaluate(Object object) {
          return ((IColumnAttribute)object).getName().equals(columnName);
        }
      });
    }

    FeatureLayerTableResult featureLayerTableResult =
        new FeatureLayerTableResult(featureLayer, table, visible, printNames, attributeTypes);
    featureLayerTableResult.getMetaData().setGeoReference(
        new GeoReference(eastAttributeName, northAttributeName));
    return featureLayerTableResult;
  }

  /**
   * Picks a row coordinate: the geometry's anchor coordinate when there is a geometry. For a proxy
   * without geometry it uses the center of the whole set's extent, and (0, 0) if that extent is
   * null as well.
   */
  private static Point getGeoCoordinateFor(IFeatureProxy featureProxy, IFeatureProxySet featureSet) {
    Geometry featureGeometry = featureProxy.getGeometry();
    if (featureGeometry == null) {
      IWorldBox wb = featureSet.getExtent();
      if (wb != null) {
        return wb.getCenter();
      }
      return new BasicPoint(0, 0);
    }
    return JtsGeometryUtilities.getAnchorCoordinate(featureGeometry);
  }

  /**
   * Looks up the data sources of the given category through the model's repository. A
   * TableResultTransformer, built with '.' as its character argument, then converts the result for
   * the object type; failures surface as ExecutionFailedException.
   */
  public static ITableResult transformResult(
      ICadenzaModel cadenzaModel,
      DataSourceCategory category,
      ITableResult result,
      ICadenzaObjectType businessObjectType,
      String objectTypeDataSourceName) throws ExecutionFailedException {
    ICadenzaDataSources dataSources =
        cadenzaModel.getRepositoryModel()
            .getRepository()
            .getDataSources()
            .getDataSources(category);
    IExtensionProvider extensionProvider = cadenzaModel.getExtensionProvider();
    return new TableResultTransformer(dataSources, businessObjectType, extensionProvider, '.')
        .transformTableResult(result, objectTypeDataSourceName, category);
  }

  /**
   * Builds a table result from all given feature proxies and transforms it for the given
   * object type.
   */
  public static ITableResult createTransformedResult(
      final IFeatureProxySet featureProxies,
      final IColumnAttribute[] geoAttributes,
      final IFeatureLayer featureLayer,
      final ICadenzaModel cadenzaModel,
      final DataSourceCategory category,
      final ICadenzaObjectType objectType) throws ExecutionFailedException {
    // The raw cast adapts the untyped accept-all predicate, so every proxy in the set becomes a
    // row regardless of the layer's selection.
    IPredicate<IFeatureProxy> predicate = (IPredicate) new AcceptAllPredicate();
    final ITableResult tableResult =
        createTableResult(featureLayer, featureProxies, predicate, geoAttributes);
    return transformResult(cadenzaModel, category, tableResult, objectType,
        featureLayer.getObjectTypeDataSourceName());
  }

}
