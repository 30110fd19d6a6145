/*
 * Navigator node for a GIS adapter FeatureType, identified by the type's ID as a string, whose
 * action data is a FeatureTypeGistermVisualizable built from the node's provider and category.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.view.icon.IconDecoration;

import gis.gisterm.dialog.FeatureTypeUtilities;
import gis.gisterm.dialog.ThemeIconResources;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.management.DefaultFeatureTypeProvider;
import gis.gistermserver.abstraction.FeatureType;

import javax.swing.Icon;

public class GisAdapterFeatureNode extends AbstractGisFeatureNode<FeatureType> {

  public GisAdapterFeatureNode(FeatureSchemaRegistry featureSchemaRegistry,
      FeatureType featureType, boolean showAdditionalThemeInformation) {
    super(new NodeId(String.valueOf(featureType.getID())),
        DefaultFeatureTypeProvider.createFor(featureSchemaRegistry, featureType));
    // Abstract types get no icon here; unsupported ones get their theme icon with a question
    // decoration.
    if (!featureType.isAbstract()) {
      Icon icon = ThemeIconResources.getIconFor(featureType);
      if (FeatureTypeUtilities.isUnsupportedFeatureType(featureType)) {
        setDefaultIcon(IconDecoration.createDecoratedIcon(icon, IconDecoration.QUESTION_DECORATION));
      } else {
        setDefaultIcon(icon);
      }
    }
    // Children are allowed when additional information is shown, since leaf types then get
    // attribute subtrees, or when the type is an aggregate with child types.
    setAllowsChildren(showAdditionalThemeInformation || featureType.isAggregate());
  }

  @Override
  public INavigatorNodeActionData getActionData() {
    return new FeatureTypeGistermVisualizable(getFeatureTypeProvider(), getCategory());
  }
}
