/*
 * Builds the two-column mapping table. Each row is an SDO attribute of the chosen feature type,
 * and the second column is a combo box listing a remove entry plus the shapefile attributes that
 * fit that row. Rows come from the context and are relisted whenever the include-key flag changes.
 * The mapping itself lives in the wizard model, whose change events this panel forwards as its
 * own. Content is built in getContent, so requestFocus depends on it having run.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.IChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.dialog.input.AbstractValidatingSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.columnsettings.ComboBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.IComboBoxValuesProvider;
import net.gallanix.commons.swing.smarttable.columnsettings.ObjectUiTableColumnSettings;
import net.gallanix.commons.swing.table.ITableModelColumnSettings;
import net.gallanix.commons.swing.table.SmartTableModel;

public class AttributeMappingPanel extends AbstractValidatingSmartDialogPanel {

  private final ImportShapefileToSdoWizardModel wizardModel;
  /**
   * Null until getContent runs.
   */
  private SmartTable smartTable;
  private final IImportShapefileToSdoWizardContext context;
  /**
   * Kept so that a later getContent call can remove the previous listener, which would otherwise
   * keep refilling a row list that is no longer shown.
   */
  private IChangeListener includeKeyAttributesListener;

  public AttributeMappingPanel(ImportShapefileToSdoWizardModel wizardModel, IImportShapefileToSdoWizardContext context) {
    // The validator never produces a message, so this panel adds no warnings or errors of its own.
    super(new IMessageProducingValidator() {
      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        return null;
      }
    });
    this.wizardModel = wizardModel;
    this.context = context;
  }

  /**
   * Each call reads the current feature type and shapefile, discards the existing mapping and lets
   * the context initialize a new one. Each call also replaces the listener on the include
   * key flag.
   */
  @Override
  public JComponent getContent() {
    final DefaultListModel<ISdoAttributeDescription> sdoAttributeDescriptionModel = new DefaultListModel<ISdoAttributeDescription>();
    // Rows are filled before the listener is registered, so this first fill does not depend on a
    // change event.
    updateSdoAttributeDescriptions(sdoAttributeDescriptionModel);
    if (includeKeyAttributesListener != null) {
      wizardModel.getIncludeKeyAttributesInMappingModel().removeChangeListener(includeKeyAttributesListener);
    }
    includeKeyAttributesListener = new IChangeListener() {
      @Override
      public void stateChanged() {
        updateSdoAttributeDescriptions(sdoAttributeDescriptionModel);
      }
    };
    wizardModel.getIncludeKeyAttributesInMappingModel().addChangeListener(includeKeyAttributesListener);

    // Read once per getContent call; the combo boxes offer attributes from this array, so a
    // shapefile chosen later is not seen until getContent runs again.
    final IShapefileAttributeDescription[] shapefileAttributeDescriptions = context.getRelevantShapefileAttributeDescriptions(wizardModel.getShapefileLayerDescriptionModel().getValue());

    // Cleared before initializeMapping so the context starts from an empty map; the clear and each
    // mapping the context adds fire a change event.
    wizardModel.getAttributeMappingModel().clearMapping();
    context.initializeMapping(wizardModel);

    final ITableModelColumnSettings<ISdoAttributeDescription> sdoAttributeColumnSettings = new SdoAttributeColumnSettings(sdoAttributeDescriptionModel);
    final ITableModelColumnSettings<ISdoToShapefileAttributeMappingModifier> shapefileAttributeColumnSettings = new ShapefileAttributeColumnSettings(sdoAttributeDescriptionModel, wizardModel.getAttributeMappingModel());

    final SmartTableModel smartTableModel = new SmartTableModel(new ITableModelColumnSettings<?>[] { sdoAttributeColumnSettings, shapefileAttributeColumnSettings }, new IChangeableModel[] { sdoAttributeDescriptionModel }) {
      @Override
      public int getRowCount() {
        // The row count is read from the live row list on each call, so relisting the rows changes
        // the count at once.
        return sdoAttributeDescriptionModel.getItemCount();
      }
    };

    final ITableColumnViewSettings sdoTableColumnSettings = new ObjectUiTableColumnSettings(new SdoAttributeDescriptionObjectUi());

    final IComboBoxValuesProvider<ISdoToShapefileAttributeMappingModifier> comboBoxValuesProvider = new IComboBoxValuesProvider<ISdoToShapefileAttributeMappingModifier>() {
      @Override
      public ISdoToShapefileAttributeMappingModifier[] getValues(int rowIndex) {
        // Values are computed per row on request from the current row list. Example: for a row
        // whose SDO attribute fits shapefile attributes a and b, the result is remove, add a, add
        // b.
        ISdoAttributeDescription sdoAttributeDescription = sdoAttributeDescriptionModel.getItem(rowIndex);
        IShapefileAttributeDescription[] filteredAttributes = new ShapefileAttributesForSdoAttributeFilter(shapefileAttributeDescriptions).filterMatchingShapefileAttributes(sdoAttributeDescription);
        ISdoToShapefileAttributeMappingModifier[] attributeMappingModifiers = ArrayUtilities.transform(
            filteredAttributes,
            ISdoToShapefileAttributeMappingModifier.class,
            new ITransformer<IShapefileAttributeDescription, ISdoToShapefileAttributeMappingModifier>() {
              @Override
              public ISdoToShapefileAttributeMappingModifier transform(IShapefileAttributeDescription input) {
                return new AddMappingForShapeAttributeModifier(input);
              }
            });
        // The remove entry always comes first, so every row offers unmapping even when no
        // shapefile attribute fits.
        return ArrayUtilities.concat(
            RemoveMappingAttributeModifier.INSTANCE,
            attributeMappingModifiers, ISdoToShapefileAttributeMappingModifier.class);
      }
    };

    final ITableColumnViewSettings shapefileColumnSettings = new ComboBoxTableColumnSettings<ISdoToShapefileAttributeMappingModifier>(comboBoxValuesProvider, new AttributeMappingModifierObjectUi());

    // The table is stored before its content is returned so that requestFocus can reach it.
    smartTable = new SmartTable(
        smartTableModel,
        new ITableColumnViewSettings[] { sdoTableColumnSettings, shapefileColumnSettings });
    return smartTable.getContent();
  }

  private void updateSdoAttributeDescriptions(final DefaultListModel<ISdoAttributeDescription> sdoAttributeDescriptionModel) {
    // Reads the current feature type and flag each time, so the rows reflect both current values
    // after either one changes.
    ISdoAttributeDescription[] sdoAttributeDescriptions = context.getSdoAttributeDescriptionsWithoutGeometryAttributes(
        wizardModel.getFeatureTypeModel().getValue(),
        wizardModel.getIncludeKeyAttributesInMappingModel().getValue());
    sdoAttributeDescriptionModel.setItems(sdoAttributeDescriptions);
  }

  @Override
  public void requestFocus() {
    smartTable.requestFocus();
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    // Listeners are registered on the mapping model rather than the panel, so they fire on every
    // add, remove or clear, including the clear done in getContent.
    wizardModel.getAttributeMappingModel().addChangeListener(listener);
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    // Builds new content on every call, spanning all columns and filling both directions.
    panel.add(getContent(), GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount, GridDialogLayoutData.FILL_BOTH));
  }

  @Override
  public int getColumnCount() {
    return 1;
  }

}
