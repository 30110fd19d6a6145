/*
 * Builds the attribute values for a new feature copied from an existing one. create first collects
 * one name/value pair per column attribute of the layer, using the proxy's current values and the
 * customizations' preset lists and mandatory and hidden flags. It then shows these pairs in an
 * edit dialog and returns the edited list, or null when the user cancels, which callers treat as
 * an abort.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.FeatureAttributeDescription;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AttributeEditDialogPage;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class FeatureAttributeFactory
    implements
      IAttributeFactory {

  /**
   * Supplies, per attribute name, the preset value list factory and the mandatory and hidden flags
   * used in extraction, plus the validators handed to the edit dialog.
   */
  private final IAttributeCustomizations customizations;

  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public FeatureAttributeFactory(IAttributeCustomizations customizations, ICadenzaRepositoryModel cadenzaRepositoryModel) {
    this.customizations = customizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  @Override
  public AttributeValuePairList create(IFeatureLayer featureLayer, IFeatureProxy featureProxy) throws IOException {
    AttributeValuePairList attributes = extractAttributes(featureLayer, featureProxy);
    return editAttributes(attributes);
  }

  /**
   * The cancel check runs right after show, so the edited values are read from the page only once
   * show has returned; a cancelled dialog yields null, not the unchanged originals.
   */
  protected AttributeValuePairList editAttributes(AttributeValuePairList originalAttributes) {
    AttributeEditDialogPage page = new AttributeEditDialogPage(
        originalAttributes,
        "Bitte überarbeiten Sie die Attribute des neu erzeugten Objekts.",
        cadenzaRepositoryModel,
        customizations.getValidators());
    UserDialog dialog = new UserDialog(null, page);
    dialog.show();
    if(dialog.isCanceled()) {
      return null;
    }
    return page.getEditedAttributeValues();
  }

  protected AttributeValuePairList extractAttributes(IFeatureLayer featureLayer, IFeatureProxy featureProxy)
      throws IOException {
    // Iterates the layer's full column configuration, so the list gets one pair per configured
    // column, and a pair is added even when the proxy's value is null.
    IColumnAttribute[] columnAttributes = featureLayer.getAttributeConfiguration().getAllColumnAttributes();
    List<AttributeValuePair> pairs = new ArrayList<AttributeValuePair>();
    for(IColumnAttribute attribute : columnAttributes) {
      String attributeName = attribute.getName();
      Object attributeValue = featureProxy.getAttributeValue(attributeName);
      FeatureAttributeDescription description = new FeatureAttributeDescription(
          attribute,
          customizations.getPresetValueListFactory(attributeName),
          customizations.isMandatory(attributeName),
          customizations.isHidden(attributeName));
      pairs.add(new AttributeValuePair(description, attributeValue));
    }
    return new AttributeValuePairList(pairs);
  }

}
