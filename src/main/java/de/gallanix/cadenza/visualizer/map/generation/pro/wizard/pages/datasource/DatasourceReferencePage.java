/*
 * A wizard page lets the user choose which data source a spatial visualization template uses: the
 * selector's data source, the GISterm standard one for the adapter, or a named one from the
 * context. createContent builds three radio buttons in one group and a name combo box, disables
 * options that are not available, and selects the first enabled one. initializeFromData then
 * visits the template's current data source reference to restore the choice, and saveDataToModel
 * writes a new reference back. getPreviousPage picks the page that matches the template's spatial
 * content type, and getNextPage saves and moves on to the legend presentation options.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.datasource;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype.WizardPageSpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.FromSelectorDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.GisTermStandardDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReferenceVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpecifiedDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;
import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.logging.Logging;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.SortedSet;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class DatasourceReferencePage extends AbstractSpatialVisualizationWizardPage {

  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Wählen Sie die zu verwendende Datenquelle.");
  private static final BasicMessage SELECTED_DATASOURCE_NOT_AVAILABLE_ERROR = new BasicMessage(
      "Die gewählte Datenquelle ist nicht verfügbar.", MessageType.ERROR);

  /**
   * The radio buttons, combo box and label are only assigned in createContent, so
   * initializeFromData, saveDataToModel, createCurrentMessage and requestFocus all throw a
   * NullPointerException if they run before it.
   */
  private JComboBox cbName;
  private JRadioButton rbSpecified;
  private JRadioButton rbGistermStandard;
  private JRadioButton rbFromSelector;
  private JLabel lName;

  public DatasourceReferencePage(ISpatialVisualizationWizardPageManager pageManager,
      SpatialVisualizationModel model) {
    super(pageManager, model, "Datenquelle", DEFAULT_MESSAGE);
  }

  @Override
  public void initializeFromData() {
    // Each reference type selects its own radio button. For a specified reference, the stored name
    // is also put into the combo box; because the box is not editable, a name missing from the
    // list leaves the current combo selection unchanged.
    getModel().getTemplate().getDataSourceReference().accept(new IDataSourceReferenceVisitor() {

      @Override
      public void visitGistermStandardDataSourceReference(GisTermStandardDataSourceReference dataSourceReference) {
        rbGistermStandard.setSelected(true);
      }

      @Override
      public void visitFromSelectorDataSourceReference(FromSelectorDataSourceReference dataSourceReference) {
        rbFromSelector.setSelected(true);
      }

      @Override
      public void visitSpecifiedDataSourceReference(SpecifiedDataSourceReference dataSourceReference) {
        rbSpecified.setSelected(true);
        cbName.setSelectedItem(dataSourceReference.getId().getName());
      }
    });
  }

  @Override
  protected void saveDataToModel() {
    final IDataSourceReference datasource;
    // The button group keeps at most one button selected, so the order of these checks only
    // decides which reference type is built. The final branch throws if no button is selected at
    // all.
    if (rbSpecified.isSelected()) {
      // The name comes from the combo box, and the category is always the context's default
      // category name.
      datasource = new SpecifiedDataSourceReference(cbName.getSelectedItem().toString(),
          getModel().getContext().getDefaultCategoryName());
    } else if (rbFromSelector.isSelected()) {
      datasource = new FromSelectorDataSourceReference();
    } else if (rbGistermStandard.isSelected()) {
      datasource = new GisTermStandardDataSourceReference();
    }
    else {
      throw new UnreachableCodeReachedException("no datasource selected");
    }
    getModel().getTemplate().setDataSourceReference(datasource);
  }

  @Override
  public IWizardPage getPreviousPage() {
    // The visitor records the page for the content type, and getWizardPage reads it after accept
    // returns. Theme content has no previous page here and throws UnsupportedOperationException.
    final WizardPageSpatialContentVisitor previousPageVisitor = new WizardPageSpatialContentVisitor() {
      @Override
      public void visit(PointContent pointContent) {
        setWizardPage(getPageManager().getPointAttributePage());
      }

      @Override
      public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
        setWizardPage(getPageManager().getOracleSpatialPage());
      }

      @Override
      public void visit(RipsDbContent ripsAreaContent) {
        setWizardPage(getPageManager().getRipsPage());
      }

      @Override
      public void visit(GServerDbContent gServerAreaContent) {
        setWizardPage(getPageManager().getGServerPage());
      }

      @Override
      public void visit(ThemeContent content) {
        throw new UnsupportedOperationException();
      }
    };
    getModel().getTemplate().getSpatialContent().accept(previousPageVisitor);
    return previousPageVisitor.getWizardPage();
  }

  @Override
  public IWizardPage getNextPage() {
    // Saving before leaving means the following pages already see the chosen data source in the
    // template.
    saveDataToModel();
    return getPageManager().getLegendPresentationOptionsPage();
  }

  @Override
  protected JComponent createContent() {
    // This button starts out selected, but it is enabled only when the root result's service is
    // "SelectionService". If it ends up disabled, setFirstEnabledRadioButtonSelected moves the
    // selection away.
    rbFromSelector = new JRadioButton("Datenquelle des Selektors", true);
    // Each item listener triggers a new input check, so createCurrentMessage runs again whenever
    // the selection changes.
    rbFromSelector.addItemListener(getCheckInputValidListener());
    rbFromSelector.setEnabled(isSelectorDataSourceAvailable());

    rbGistermStandard = new JRadioButton("Standarddatenquelle von GISterm für diesen Adapter",
        false);
    rbGistermStandard.addItemListener(getCheckInputValidListener());

    rbSpecified = new JRadioButton("Spezifizierte Datenquelle:", false);
    rbSpecified.addItemListener(getCheckInputValidListener());

    final ButtonGroup group = new ButtonGroup();
    group.add(rbFromSelector);
    group.add(rbGistermStandard);
    group.add(rbSpecified);

    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(rbFromSelector, GridDialogLayoutData.FILL_BOTH);
    panel.add(rbGistermStandard, GridDialogLayoutData.FILL_BOTH);
    panel.add(rbSpecified, GridDialogLayoutData.FILL_BOTH);

    final String[] dataSourceNames = getDataSourceNames();
    // If the context lists no names, or listing them failed, the specified option cannot be
    // chosen.
    if (dataSourceNames.length == 0) {
      rbSpecified.setEnabled(false);
    }

    // This must run after the enabled states are set. For example, if the selector's data source
    // is unavailable, the GISterm standard button becomes the selection.
    setFirstEnabledRadioButtonSelected();

    cbName = new JComboBox(dataSourceNames);
    cbName.setEditable(false);

    lName = new JLabel("Name:");

    final JPanel pSpecified = LayoutUtilities.buildFormColumnLayoutPanel(
        new Component[] { lName }, new Component[] { cbName }, true);

    final JPanel p = new JPanel(new BorderLayout());
    p.add(new IndentedHeaderPanel(panel, pSpecified), BorderLayout.NORTH);

    ToggleComponentEnabler.connect(rbSpecified, new JComponent[] { lName, cbName });

    return p;
  }

  /**
   * Walks the buttons in display order and selects the first enabled one. If none is enabled, the
   * selection stays as it was.
   */
  private void setFirstEnabledRadioButtonSelected() {
    final JToggleButton[] buttons = { rbFromSelector, rbGistermStandard, rbSpecified };
    for (final JToggleButton element : buttons) {
      if (element.isEnabled()) {
        element.setSelected(true);
        return;
      }
    }
  }

  private boolean isSelectorDataSourceAvailable() {
    // Calling equals on the literal also gives false rather than an exception when the service is
    // null.
    return "SelectionService".equals(getModel().getTableResultMap().getRootResult().getMetaData()
        .getService());
  }

  /**
   * Returns the names in the sorted set's order. Any exception, including an ArrayStoreException
   * from a non-String element, is logged as a warning and gives an empty array.
   */
  private String[] getDataSourceNames() {
    try {
      final SortedSet dataSourceNames = getModel().getContext().getDataSourceNames();
      return (String[]) dataSourceNames.toArray(new String[dataSourceNames.size()]);
    } catch (final Exception e) {
      Logging.getLogger(getClass()).warn("Unable to get datasource names", e);
      return new String[0];
    }
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // A selected but disabled button can occur after initializeFromData, for example when the
    // template holds a selector reference but the root result does not come from
    // "SelectionService". That selection is reported as an error instead of the default message.
    if ((rbFromSelector.isSelected() && !rbFromSelector.isEnabled())
        || (rbSpecified.isSelected() && !rbSpecified.isEnabled())
        || (rbGistermStandard.isSelected() && !rbGistermStandard.isEnabled())) {
      return SELECTED_DATASOURCE_NOT_AVAILABLE_ERROR;
    }
    else {
      return getDefaultMessage();
    }
  }

  @Override
  public void requestFocus() {
    rbFromSelector.requestFocus();
  }
}
