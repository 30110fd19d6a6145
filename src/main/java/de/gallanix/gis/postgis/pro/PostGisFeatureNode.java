/*
 * Navigator tree node for one PostGIS feature type. It picks the node icon from the geometry type
 * and allows children only for aggregate types. Its action data lets the type be shown on a map.
 */
package de.gallanix.gis.postgis.pro;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.view.icon.IconDecoration;
import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;
import de.gallanix.gis.gisterm.navigator.GeometryTypeUtilities;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;

import gis.gisterm.management.StaticFeatureTypeProvider;

import javax.swing.Icon;

public class PostGisFeatureNode extends AbstractGisFeatureNode<PostGisFeatureType> {

  private final PostGisFeatureType featureType;

  public PostGisFeatureNode(final PostGisFeatureType featureType) {
    // The node id is the feature type name, so two types with the same name get equal ids.
    super(new NodeId(featureType.getFeatureTypeName()), new StaticFeatureTypeProvider<PostGisFeatureType>(featureType));

    // Abstract types get no icon set here and keep the default of the base node.
    if (!featureType.isAbstract()) {
      final Icon icon = GeometryTypeIconProvider.getInstance().getIcon(featureType.getGeometryType());
      // An unsupported geometry still shows its icon, with a question mark added.
      if (GeometryTypeUtilities.isUnsupportedGeometryType(featureType.getGeometryType())) {
        setDefaultIcon(IconDecoration.createDecoratedIcon(icon, IconDecoration.QUESTION_DECORATION));
      }
      else {
        setDefaultIcon(icon);
      }
    }
    // Only aggregate feature types may hold child nodes.
    setAllowsChildren(featureType.isAggregate());
    this.featureType = featureType;
  }

  @Override
  public INavigatorNodeActionData getActionData() {
    // A new visualizable is built on each call, using the category that the base node holds.
    return new PostGisTypeGistermVisualizable(featureType, getCategory());
  }
}
