/*
 * Dialog page where the user defines attributes to add. It builds an
 * AttributesDefinitionDialogPanel from an SdoAttributesDialogPanelConfiguration that holds the
 * geometry column name and the existing attributes. The panel works on the caller's
 * SdoAttributeProperties, which the caller reads once the dialog closes.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.sdo.edit.create.SdoAttributeProperties;
import de.gallanix.gis.sdo.edit.create.SdoAttributesDialogPanelConfiguration;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class AddSdoAttributesPage extends SmartDialogPage {

  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage("Bitte geben Sie Attribute an, die zum Oracle SDO-Thema hinzugefügt werden sollen.");
  private final IColumnAttribute[] existingAttributes;
  private final SdoAttributeProperties properties;

  /**
   * columnAttributes must be non-null, while properties is stored without a check. The properties'
   * geometry column name must already be set, because addPanels reads it.
   */
  public AddSdoAttributesPage(IColumnAttribute[] columnAttributes, SdoAttributeProperties properties) {
    super(DEFAULT_MESSAGE);
    this.properties = properties;
    Ensure.ensureArgumentNotNull(columnAttributes);
    this.existingAttributes = columnAttributes;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {

    // The configuration receives the geometry column name, read from properties at panel build
    // time, and the existing attributes of the layer.
    IAttributesDialogPanelConfiguration<IColumnAttribute> configuration = new SdoAttributesDialogPanelConfiguration(
        properties.getGeometryColumnName(), existingAttributes);
    AttributesDefinitionDialogPanel attributesPanel = new AttributesDefinitionDialogPanel(configuration, properties);
    builder.add(attributesPanel);
  }

  @Override
  public String getTitle() {
    return "Attribute hinzufügen";
  }

}
