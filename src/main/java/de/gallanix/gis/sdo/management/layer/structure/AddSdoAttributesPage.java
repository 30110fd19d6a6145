/*
 * Dialog page for defining new attribute columns, whose single panel writes its results into the
 * SdoAttributeProperties passed in by the caller. The panel configuration is built from the
 * geometry column name stored in those properties and from the layer's existing attributes. The
 * properties must therefore already hold the geometry column name when addPanels runs.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.sdo.management.layer.create.SdoAttributeProperties;
import de.gallanix.gis.sdo.management.layer.create.SdoAttributesDialogPanelConfiguration;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class AddSdoAttributesPage extends SmartDialogPage {

  private static final String DEFAULT_MESSAGE = GisSdoManagementMessages.AddSdoAttributesPage_DefaultMessage;

  private final IColumnAttribute[] existingAttributes;
  private final SdoAttributeProperties properties;

  public AddSdoAttributesPage(
      IColumnAttribute[] columnAttributes,
      SdoAttributeProperties properties) {
    super(DEFAULT_MESSAGE);
    this.properties = properties;
    // Null existing attributes fail here; the properties object is not checked.
    Ensure.ensureArgumentNotNull(columnAttributes);
    this.existingAttributes = columnAttributes;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // Built when the panels are added rather than in the constructor, so it sees the geometry
    // column name held in the properties at that moment.
    IAttributesDialogPanelConfiguration<IColumnAttribute> configuration = new SdoAttributesDialogPanelConfiguration(
        properties.getGeometryColumnName(),
        existingAttributes);
    AttributesDefinitionDialogPanel attributesPanel = new AttributesDefinitionDialogPanel(
        configuration,
        properties);
    builder.add(attributesPanel);
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.AddSdoAttributesPage_Title;
  }
}
