/*
 * Dialog page for entering the attributes to add to a shapefile. It shows one attribute-definition
 * panel configured for shapefiles, whose validator checks the entries against the attributes that
 * already exist. The panel writes the entered attributes into the properties object that the
 * caller passed in, and the caller reads them after the dialog closes.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.shapefile.edit.createfile.ShapefileAttributeProperties;
import de.gallanix.gis.shapefile.edit.createfile.ShapefileAttributesDialogPanelConfiguration;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class AddShapefileAttributesPage extends SmartDialogPage {

  /**
   * Shared by all instances; shown as the page message while no validation message replaces it.
   */
  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte geben Sie Attribute an, die zum Shapefile hinzugefügt werden sollen.");

  private final IColumnAttribute[] existingAttributes;
  private final ShapefileAttributeProperties properties;

  public AddShapefileAttributesPage(
      IColumnAttribute[] existingAttributes,
      ShapefileAttributeProperties properties) {
    super(DEFAULT_MESSAGE);
    // Shared with the caller, which reads the result from it after the dialog closes.
    this.properties = properties;
    Ensure.ensureArgumentNotNull(existingAttributes);
    this.existingAttributes = existingAttributes;
  }

  /**
   * The existing attributes go into the configuration so that names already in the shapefile are
   * rejected as duplicates.
   */
  protected void addPanels(ISmartDialogPanelsBuilder dialogPanels) {
    IAttributesDialogPanelConfiguration<IColumnAttribute> configuration =
        new ShapefileAttributesDialogPanelConfiguration(existingAttributes);
    AttributesDefinitionDialogPanel attributesPanel = new AttributesDefinitionDialogPanel(
        configuration,
        properties);
    dialogPanels.add(attributesPanel);
  }

  public String getTitle() {
    return "Attribute hinzufügen";
  }
}
