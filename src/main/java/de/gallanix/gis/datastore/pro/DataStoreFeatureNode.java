/*
 * Navigator node for one data store feature type, keyed by its type name. Concrete types get a
 * geometry icon, with a question decoration when the geometry type is unsupported; abstract types
 * keep the base class icon. Only aggregate types accept children, and actions on the node go
 * through a new visualizable bound to the node's category.
 */
package de.gallanix.gis.datastore.pro;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.view.icon.IconDecoration;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;
import de.gallanix.gis.gisterm.navigator.GeometryTypeUtilities;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;

import gis.gisterm.management.StaticFeatureTypeProvider;

import javax.swing.Icon;

public class DataStoreFeatureNode extends AbstractGisFeatureNode<DataStoreFeatureType> {

  private final DataStoreFeatureType featureType;

  public DataStoreFeatureNode(DataStoreFeatureType featureType) {
    // The type name is the node id, so two types with the same name get equal ids.
    super(new NodeId(featureType.getFeatureType().getTypeName()), new StaticFeatureTypeProvider<DataStoreFeatureType>(featureType));
    this.featureType = featureType;

    if (!featureType.isAbstract()) {
      Icon icon = GeometryTypeIconProvider.getInstance().getIcon(featureType.getGeometryType());
      // The same unsupported check makes the visualizable's isSupported return false for this
      // type.
      if (GeometryTypeUtilities.isUnsupportedGeometryType(featureType.getGeometryType())) {
        setDefaultIcon(IconDecoration.createDecoratedIcon(icon, IconDecoration.QUESTION_DECORATION));
      }
      else {
        setDefaultIcon(icon);
      }
    }
    setAllowsChildren(featureType.isAggregate());
  }

  @Override
  public INavigatorNodeActionData getActionData() {
    // A new visualizable is built on each call, taking the node's current category.
    return new DataStoreFeatureTypeGistermVisualizable(featureType, getCategory());
  }
}
