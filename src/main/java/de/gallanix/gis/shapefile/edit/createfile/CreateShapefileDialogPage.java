/*
 * A wizard page where the user picks the target file, the theme name, the shape type, the
 * attribute definitions and a base scale for a new shapefile theme. The file, name and type panels
 * each work on their own model, seeded from CreateShapefileProperties. Each of those models has a
 * change listener that writes every change straight back into the same properties object, which
 * the wizard flow reads when it creates the layer. The attributes and scale panels use models
 * owned by the properties directly. The validators mark an empty theme name or a missing type as
 * errors.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.pro.edit.create.AbstractNewThemeDialogPage;
import de.gallanix.gis.gisterm.pro.edit.create.AttributesDefinitionDialogPanel;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;

import gis.gisterm.dialog.maplayer.scale.BaseScaleSelectionPanel;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

public class CreateShapefileDialogPage extends AbstractNewThemeDialogPage {

  private final CreateShapefileProperties properties;
  private final IScaleProvider scaleProvider;

  public CreateShapefileDialogPage(CreateShapefileProperties properties, IScaleProvider scaleProvider) {
    super(new BasicMessage("Wählen Sie bitte eine Datei zum Erzeugen des Shapefiles "
        + "und geben Sie die gewünschten Optionen an."));
    // Both arguments must be non-null because the panels built later dereference them without
    // checks.
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(scaleProvider);
    this.properties = properties;
    this.scaleProvider = scaleProvider;
  }

  /**
   * The order of the add calls is the top-to-bottom order on the page: file, theme name and type,
   * attributes, then base scale.
   */
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    final DefaultTextSmartDialogPanel themeNamePanel = createThemeNamePanel();
    final FileSelectionComponent fileSelectionPanel = createFileSelectionPanel();
    final ComboSelectionDialogPanel<ShapeType> shapeTypeSelectionPanel = createShapeTypeSelectionPanel();
    final IAttributesDialogPanelConfiguration<IColumnAttribute> configuration = new ShapefileAttributesDialogPanelConfiguration(new IColumnAttribute[0]);
    // The attributes panel works directly on the properties' attribute holder, so the preset "ID"
    // attribute appears here and edits need no listener.
    final AttributesDefinitionDialogPanel attributesPanel = new AttributesDefinitionDialogPanel(configuration, properties.getAttributeProperties());
    final BaseScaleSelectionPanel scaleSelectionPanel = new BaseScaleSelectionPanel(properties.getBaseScaleModel());
    // The panel gets the current-scale provider of the map, handed in through the constructor.
    scaleSelectionPanel.setCurrentScaleProvider(scaleProvider);

    builder.add(fileSelectionPanel);
    builder.addVerticalComponentSpacing();
    builder.add(themeNamePanel);
    builder.add(shapeTypeSelectionPanel);
    builder.addVerticalComponentSpacing();
    builder.add(attributesPanel);
    builder.addVerticalComponentSpacing();
    builder.add(scaleSelectionPanel);
  }

  private DefaultTextSmartDialogPanel createThemeNamePanel() {
    final ObjectModel<String> model = new ObjectModel<String>(properties.getThemeName());
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // setThemeName rejects null with Ensure, so this listener relies on the text model holding
        // a string, possibly empty, and never null.
        properties.setThemeName(model.getValue());
      }
    });
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // A whitespace-only name counts as empty. Returning null means the value is valid.
        if (StringUtilities.isNullOrTrimmedEmpty(model.getValue())) {
          return new BasicMessage("Der Themenname ist leer. Bitte geben Sie einen Namen für das Thema an.",
              MessageType.ERROR);
        }

        return null;
      }
    };
    return new DefaultTextSmartDialogPanel("Themenname:", model, validator);
  }

  private FileSelectionComponent createFileSelectionPanel() {
    // The model starts with the suggested file name set by the strategy, and each change updates
    // the main file in the properties.
    final FileModel model = new FileModel(properties.getMainFile());
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setMainFile(model.getValue());
      }
    });
    return FileSelectionComponent.createSaveComponent(
            new ShapefileSaveFileSelectionPanelConfiguration(model),
            model);
  }

  private ComboSelectionDialogPanel<ShapeType> createShapeTypeSelectionPanel() {
    final ISelectableItemsPanelConfiguration<ShapeType> configuration = new ShapeTypeSelectionPanelConfiguration();
    // Seeded from the properties, so the combo starts on POLYGON unless another type was set
    // before.
    final ObjectModel<ShapeType> model = new ObjectModel<ShapeType>(properties.getShapeType());
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setShapeType(model.getValue());
      }
    });
    final IMessageProducingValidator validator = new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // This check is what reports an empty selection. The listener above passes any value on to
        // setShapeType, which requires a non-null type.
        if (model.getValue() == null) {
          return new BasicMessage(
              "Es ist kein Typ ausgewählt. Wählen Sie bitte einen Typ aus, mit dem die Datei erzeugt werden soll.",
              MessageType.ERROR);
        }

        return null;
      }
    };
    return new ComboSelectionDialogPanel<ShapeType>("Typ:", model, configuration, validator);
  }

  public String getTitle() {
    return "Neues Shapefilethema erzeugen";
  }
}
