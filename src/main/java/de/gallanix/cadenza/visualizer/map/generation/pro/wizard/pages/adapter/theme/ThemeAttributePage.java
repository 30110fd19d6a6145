/*
 * Builds a wizard page where the user picks a theme layer file, pairs result-table columns with
 * theme-layer columns as join attributes, and chooses a join type. A change of the page's path
 * runs filePathModelChanged, which clears the join list, loads the layer, caches its columns and
 * enables the join table only when there are columns. pageActivated copies the model's path and
 * stored pairs into the page and registers changeListener on the model's path; saveDataToModel
 * writes path, pairs and join type back and unregisters it. createCurrentMessage reports the first
 * thing still lacking.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.theme;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileSelectionComponent;
import de.gallanix.cadenza.pro.util.TableAttributeDescriptionUi;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.QueryJoinTypePanel;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.theme.ThemeContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.IllegalLayerException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.JoinAttribute;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.JoinAttributeList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.management.ShapefileQueryAttributeValueList;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.component.ComponentContainerDialogComponent;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.actions.AddRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.actions.IAdditionPerformer;
import net.gallanix.commons.swing.smarttable.actions.RemoveRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.columnsettings.ComboBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.IComboBoxValuesProvider;
import net.gallanix.commons.swing.ui.IObjectUi;

public class ThemeAttributePage extends AbstractSpatialVisualizationWizardPage {

  private static final Logger logger = Logging.getLogger(ThemeAttributePage.class);

  private static final String TITLE = "Thema und Attribute"; //$NON-NLS-1$

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Wählen sie das zu verwendende Thema und die entsprechenden Attribute");

  private RepositoryFileSelectionComponent fileSelectionComponent;

  private static final IBasicMessage NO_LAYER_SELECTED_MESSAGE = new BasicMessage(
      "Es wurde kein Thema ausgewählt",
      MessageType.ERROR);

  private static final IBasicMessage NO_JOIN_ATTRIBUTES_MESSAGE = new BasicMessage(
      "Es wurden keine Join-Attribute ausgewählt",
      MessageType.ERROR);

  private static final IBasicMessage UNSUPPORTED_THEME_MESSAGE = new BasicMessage(
      "Das ausgewählte Thema wird nicht unterstützt",
      MessageType.ERROR);

  /**
   * Columns of the loaded theme layer; null when no path is set or loading failed, which keeps the
   * table disabled and yields UNSUPPORTED_THEME_MESSAGE.
   */
  private IColumnAttribute[] themeColumnAttributes;

  /**
   * Shared by the table model, the add and remove actions, pageActivated and saveDataToModel; it
   * holds the rows the user edits.
   */
  private final JoinAttributeList joinAttributeList = new JoinAttributeList();

  /**
   * Set by filePathModelChanged and null until a load succeeds; pageActivated restores rows only
   * when it is non-null.
   */
  private FeatureLayer featureLayer;
  private SmartTable table;

  /**
   * Copies the model's theme path into the page's own path model. It is added on every
   * pageActivated call, replacing any earlier registration, and removed in saveDataToModel.
   */
  private final IChangeListener changeListener = new IChangeListener() {

    // Reads the model's path each time it fires, so the page follows the model's current value
    // rather than one captured earlier.
    public void stateChanged() {
      themeFilePathModel.setFilePath(getThemeContent().getThemeFilePathModel().getFilePath());
    }

  };

  /**
   * The page's own copy of the theme path; it reaches the model only in saveDataToModel.
   */
  private PrintNamedFilePathModel themeFilePathModel;
  private QueryJoinTypePanel joinTypeChooser;

  public ThemeAttributePage(ISpatialVisualizationWizardPageManager pageManager,
      SpatialVisualizationModel wizardData) {
    super(pageManager, wizardData, TITLE, DEFAULT_MESSAGE);
  }

  protected JComponent createContent() {
    final GridDialogPanelBuilder dialogPanel = new GridDialogPanelBuilder(false);

    themeFilePathModel = new PrintNamedFilePathModel();

    final IRepositoryFileChooserContext fileChooserContext =
        getModel().getContext().getFileChooserContext();
    // The file chooser writes the selected theme path into themeFilePathModel, which starts the
    // layer load through the listener added at the end of this method.
    fileSelectionComponent = new RepositoryFileSelectionComponent(
        "Thema auswählen", "Thema", "Layer",
        fileChooserContext,
        getModel().getTableResultMap().getRootResult().getCadenzaObjectType().
                getRepositoryName(),
        themeFilePathModel);
    dialogPanel.add(fileSelectionComponent);

    final TableModel tableModel = new JoinAttributeTableModel(joinAttributeList);
    // Result columns are read once as fixed choices for column 0, while column 1 asks
    // valuesProvider on each use, so the theme choices follow whichever layer is loaded later.
    final IColumnAttribute[] resultColumns = getResultColumns();

    IComboBoxValuesProvider valuesProvider = new IComboBoxValuesProvider() {
      public Object[] getValues(int rowIndex) {
        return getThemeColumns();
      }
    };
    table = new SmartTable(tableModel, new ITableColumnViewSettings[] {
        new ComboBoxTableColumnSettings(resultColumns, (IObjectUi) new TableAttributeDescriptionUi()),
        new ComboBoxTableColumnSettings(valuesProvider, (IObjectUi) new TableAttributeDescriptionUi()),
    });

    // A new row takes the first result column and the first theme column not yet used by any row;
    // either can be null when there are no columns.
    final IAdditionPerformer adder = new IAdditionPerformer() {
      public boolean performAdd(Component parentComponent) {
        final IColumnAttribute resultColumn = getNextResultColumn();
        final IColumnAttribute themeColumn = getNextThemeColumn();
        joinAttributeList.addJoinAttribute(new JoinAttribute(resultColumn, themeColumn));
        return true;
      }
    };
    table.addActionFactory(new AddRowTableActionFactory(adder));
    table.addActionFactory(new RemoveRowTableActionFactory() {
      @Override
      protected boolean performRemove(Component parentComponent, int rowIndex) {
        joinAttributeList.removeJoinAttribute(rowIndex);
        return true;
      }
    });

    // Stays disabled until filePathModelChanged finds a layer with at least one column.
    table.setEnabled(false);
    dialogPanel.add(new ComponentContainerDialogComponent(table));
    joinTypeChooser = new QueryJoinTypePanel();
    dialogPanel.add(new ComponentContainerDialogComponent(joinTypeChooser));

    themeFilePathModel.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        filePathModelChanged();
      }
    });
    // Both the path model and the join list feed the input-valid listener, so choosing a theme or
    // adding and removing rows re-checks the page.
    themeFilePathModel.addChangeListener(getCheckInputValidListener());
    joinAttributeList.addChangeListener(getCheckInputValidListener());

    return dialogPanel.createPanel();
  }

  /**
   * Resetting comes first so that a failed load leaves featureLayer and themeColumnAttributes null
   * and the old rows gone, rather than pairs pointing into the previous layer.
   */
  private void filePathModelChanged() {
    featureLayer = null;
    themeColumnAttributes = null;
    joinAttributeList.clear();
    table.setEnabled(false);
    IPrintNamedFilePath themeFilePath = themeFilePathModel.getFilePath();
    if (themeFilePath == null) {
      return;
    }
    // Load failures are only logged; the page then shows UNSUPPORTED_THEME_MESSAGE because
    // themeColumnAttributes is still null.
    try {
      featureLayer = ThemeContentConverter.loadTheme(
          themeFilePath, getModel().getContext().getFileChooserContext().getCadenzaModel(),
          ShapefileQueryAttributeValueList.EMPTY);
      themeColumnAttributes =
          featureLayer.getAttributeConfiguration().getAllColumnAttributes();
    }
    catch (XmlParseException e) {
      logger.error(e);
    }
    catch (IOException e) {
      logger.error(e);
    }
    catch (IllegalLayerException e) {
      logger.error(e);
    }
    // Example: a layer with zero columns gives length 0, so the table stays disabled just as after
    // a failed load.
    table.setEnabled(themeColumnAttributes != null && themeColumnAttributes.length != 0);
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    if (themeFilePathModel.getFilePath() == null) {
      return NO_LAYER_SELECTED_MESSAGE;
    }
    if (themeColumnAttributes == null || themeColumnAttributes.length == 0) {
      return UNSUPPORTED_THEME_MESSAGE;
    }
    if (joinAttributeList.isEmpty()) {
      return NO_JOIN_ATTRIBUTES_MESSAGE;
    }
    return DEFAULT_MESSAGE;
  }

  private ThemeContent getThemeContent() {
    return (ThemeContent) getSpatialContent();
  }

  @Override
  protected void saveDataToModel() {
    final JoinAttributeList attributeList = joinAttributeList;

    // The two arrays are parallel: index i holds the result and theme names of row i, and a row
    // with a null attribute stores a null name at that index.
    final String[] idAttributeNames = new String[attributeList.getAttributeCount()];
    final String[] themeAttributeNames = new String[attributeList.getAttributeCount()];

    for (int i = 0; i < attributeList.getAttributeCount(); i++) {
      idAttributeNames[i] = getAttributeName(attributeList.getJoinAttribute(i).getResultJoinAttribute());
      themeAttributeNames[i] = getAttributeName(attributeList.getJoinAttribute(i).getThemeJoinAttribute());
    }

    final ThemeContent themeContent = getThemeContent();
    themeContent.getThemeFilePathModel().setFilePath(themeFilePathModel.getFilePath());
    themeContent.setIdAttributeNames(idAttributeNames);
    themeContent.setThemeAttributeNames(themeAttributeNames);
    themeContent.setJoinType(joinTypeChooser.getSelectedJoinType());

    // Unregistering here pairs with the registration in pageActivated, so the model's path stops
    // driving the page once it is left forward.
    themeContent.getThemeFilePathModel().removeChangeListener(changeListener);
  }

  @Override
  public void pageActivated() {
    // Set before the layer check below so that, when this fires the path listener,
    // filePathModelChanged has loaded the layer before rows are restored.
    themeFilePathModel.setFilePath(getThemeContent().getThemeFilePathModel().getFilePath());
    final ThemeContent themeContent = getThemeContent();
    // Rows are restored only when a theme layer is loaded. They replace whatever the join
    // list already holds.
    if (featureLayer != null) {
      joinAttributeList.clear();
      final String[] idAttributeNames = themeContent.getIdAttributeNames();
      final String[] themeAttributeNames = themeContent.getThemeAttributeNames();
      TableResultHelper tableResultHelper =
          new TableResultHelper(getModel().getTableResultMap().getRootResult());
      // The loop follows idAttributeNames, so it expects themeAttributeNames to be at least as
      // long.
      for (int index = 0; index < idAttributeNames.length; index++) {
        // A negative index means the result table has no column of that name, which yields null
        // instead of a lookup.
        final IColumnAttribute resultAttribute =
            tableResultHelper.getColumnIndexByName(idAttributeNames[index]) < 0 ? null
                : tableResultHelper.getColumnAttribute(idAttributeNames[index]);
        final IColumnAttribute themeAttribute =
            getThemeAttribute(themeAttributeNames[index]);
        // Pairs whose result or theme column is no longer found are dropped silently; for stored
        // pairs (A,X) and (B,Y) with B absent from the result table, only one row comes back.
        if (resultAttribute != null && themeAttribute != null) {
          joinAttributeList.addJoinAttribute(new JoinAttribute(resultAttribute, themeAttribute));
        }
      }
    }
    joinTypeChooser.setSelectedJoinType(themeContent.getJoinType());
    // Removing before adding keeps the listener from being registered twice when the page is
    // activated repeatedly.
    themeContent.getThemeFilePathModel().removeChangeListener(changeListener);
    themeContent.getThemeFilePathModel().addChangeListener(changeListener);
  }

  private static String getAttributeName(IColumnAttribute attribute) {
    return attribute == null ? null : attribute.getName();
  }

  private IColumnAttribute getThemeAttribute(String name) {
    return FeatureLabelUtilities.getAttribute(featureLayer.getAttributeConfiguration(), name);
  }

  public IWizardPage getNextPage() {
    // Saving happens on every forward step, which also unregisters changeListener; going back does
    // not save.
    saveDataToModel();
    return this.getPageManager().getLegendPresentationOptionsPage();
  }

  public IWizardPage getPreviousPage() {
    return this.getPageManager().getSpatialContentTypePage();
  }

  public void requestFocus() {
    fileSelectionComponent.requestFocus();
  }

  public IColumnAttribute getNextResultColumn() {
    final IColumnAttribute[] columnAttributes = getResultColumns();
    IColumnAttributeProvider columnProvider = new IColumnAttributeProvider() {
      public IColumnAttribute getColumnAttribute(JoinAttribute joinAttribute) {
        return joinAttribute.getResultJoinAttribute();
      }
    };
    return getNextColumn(columnAttributes, columnProvider);
  }

  public IColumnAttribute[] getResultColumns() {
    return new TableResultHelper(
        getModel().getTableResultMap().getRootResult()).getColumnAttributes();
  }

  public IColumnAttribute getNextThemeColumn() {
    final IColumnAttribute[] columnAttributes = getThemeColumns();
    IColumnAttributeProvider columnProvider = new IColumnAttributeProvider() {
      public IColumnAttribute getColumnAttribute(JoinAttribute joinAttribute) {
        return joinAttribute.getThemeJoinAttribute();
      }
    };
    return getNextColumn(columnAttributes, columnProvider);
  }

  /**
   * Starts from all candidate columns in their original order, removes those already used by any
   * row, and returns the first one left. Example: columns A, B, C with rows using A and C gives B.
   * When every column is used it falls back to the first column, so a duplicate pair appears; with
   * no columns at all it returns null.
   */
  private IColumnAttribute getNextColumn(
      IColumnAttribute[] columnAttributes, IColumnAttributeProvider columnNameProvider) {
    // LinkedHashSet keeps the array order, so the first unused column in that order is returned
    // rather than an arbitrary one.
    Set columnAttributeSet = new LinkedHashSet(Arrays.asList(columnAttributes));
    for (int i = 0; i < joinAttributeList.getAttributeCount(); i += 1) {
      columnAttributeSet.remove(columnNameProvider.getColumnAttribute(
          joinAttributeList.getJoinAttribute(
          i)));
    }

    if (columnAttributeSet.isEmpty()) {
      if (columnAttributes.length == 0) {
        return null;
      }
      return columnAttributes[0];
    }

    return (IColumnAttribute) columnAttributeSet.iterator().next();
  }

  /**
   * Returns an empty array instead of null so the combo box and getNextColumn work before a layer
   * is loaded.
   */
  public IColumnAttribute[] getThemeColumns() {
    if (themeColumnAttributes == null) {
      return new IColumnAttribute[0];
    }
    return themeColumnAttributes;
  }

  /**
   * Lets getNextColumn work on either side of a join pair: each caller supplies whether it reads
   * the result or the theme attribute.
   */
  private interface IColumnAttributeProvider {
    IColumnAttribute getColumnAttribute(JoinAttribute joinAttribute);
  }

}
