/*
 * Builds a modal dialog in which the user picks an attribute shared by all given feature layers,
 * or all attributes at once. The user then enters a search pattern and chooses whether hits
 * replace or extend the current selection. Pressing the search button runs the search under a
 * progress dialog and stores the result in the shared model. The dialog closes only when something
 * was found; otherwise it stays open with a notice. The constructor builds the whole interface, so
 * callers only fetch the dialog through getDialog and show it.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.search.FeatureLayerAttributeSearchAlgorithm;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.util.GuiUtilities;

public class FeatureLayerAttributeSearchDialog {
  /**
   * Sentinel entry appended to the attribute list and recognised by reference in performOk. Only
   * its print name is shown; its null name, type and format pattern mark it as not being a real
   * column.
   */
  private final static ITableAttributeDescription ALL_ATTRIBUTES_DESCRIPTION = new ITableAttributeDescription() {
    public String getPrintName() {
      return "Allen Attributen";
    }

    public String getName() {
      return null;
    }

    public AttributeType getType() {
      return null;
    }

    public String getFormatPattern() {
      return null;
    }
  };
  private final JTextField text;
  private final TableAttributeSelectionComponent att;
  private final JRadioButton newSel;
  private final JRadioButton addSel;

  /**
   * Layer and theme pairs passed unchanged to the search algorithm; their layers also decide which
   * attributes are offered.
   */
  private final IFeatureLayerAndThemeLayerId[] featureLayerSelections;
  /**
   * performOk both writes the result into this model and reads from it, so it needs to be
   * non-null.
   */
  private final FeatureLayerAttributeSearchModel searchModel;

  private final JDialog dialog;
  private final IMapDisplayContext displayContext;
  private final ISrsProvider srsProvider;

  public FeatureLayerAttributeSearchDialog(Component parentComponent, ISrsProvider srsProvider,
      IFeatureLayerAndThemeLayerId[] featureLayerSelections, FeatureLayerAttributeSearchModel searchModel,
      IMapDisplayContext displayContext) {
    Ensure.ensureArgumentNotNull(srsProvider);
    Ensure.ensureArgumentNotNull(displayContext);
    this.srsProvider = srsProvider;
    this.displayContext = displayContext;
    Ensure.ensureArgumentNotNull(featureLayerSelections);
    Ensure.ensureArgumentArrayContentsNotNull(featureLayerSelections);
    this.featureLayerSelections = featureLayerSelections;
    this.searchModel = searchModel;

    dialog = GuiUtilities.createDialog(parentComponent, "Attributsuche");
    // Modal, so the code that shows the dialog blocks until the dialog is disposed.
    dialog.setModal(true);
    dialog.getContentPane().setLayout(new BorderLayout());
    JPanel elemPanel = new JPanel();
    dialog.getContentPane().add(elemPanel, BorderLayout.CENTER);
    elemPanel.setLayout(new BoxLayout(elemPanel, BoxLayout.Y_AXIS));
    elemPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, LayoutUtilities.getComponentSpacing(), 11));
    Component glue = Box.createHorizontalGlue();
    elemPanel.add(glue);
    JPanel attPanel = new JPanel();
    elemPanel.add(attPanel);
    attPanel.setLayout(new BoxLayout(attPanel, BoxLayout.X_AXIS));
    JLabel l = new JLabel("Suche in:");
    attPanel.add(l);
    attPanel.add(Box.createHorizontalStrut(LayoutUtilities.getComponentSpacing()));
    // Extracts the feature layer from each selection so that attributes can be compared across all
    // of them.
    IFeatureLayer[] layers = ArrayUtilities.transform(featureLayerSelections, IFeatureLayer.class,
        new ITransformer<IFeatureLayerAndThemeLayerId, IFeatureLayer>() {

          public IFeatureLayer transform(IFeatureLayerAndThemeLayerId input) {
            return input.getFeatureLayer();
          }
        });
    // Only visible attributes present in every layer are offered, so the chosen name exists in
    // every layer searched.
    IColumnAttribute[] allColumnAttributes = new FeatureLayerAttributeUtilities()
        .getVisibleAttributesCommonToAllLayers(layers);
    List<ITableAttributeDescription> attributes = new ArrayList<ITableAttributeDescription>(Arrays
        .asList(allColumnAttributes));
    // The sentinel goes after the common attributes; when the layers share no visible attribute it
    // is the only choice.
    attributes.add(ALL_ATTRIBUTES_DESCRIPTION);
    ITableAttributeDescription[] tableAttributes = attributes
        .toArray(new ITableAttributeDescription[attributes.size()]);
    att = new TableAttributeSelectionComponent(tableAttributes);
    attPanel.add(att.getContent());
    JPanel patternPanel = new JPanel();
    elemPanel.add(Box.createVerticalStrut(LayoutUtilities.getComponentSpacing()));
    elemPanel.add(patternPanel);
    patternPanel.setLayout(new BoxLayout(patternPanel, BoxLayout.X_AXIS));
    l = new JLabel("Muster:");
    patternPanel.add(l);
    patternPanel.add(Box.createHorizontalStrut(LayoutUtilities.getComponentSpacing()));
    text = new JTextField();
    patternPanel.add(text);
    JPanel radioPanel = new JPanel();
    ButtonGroup radioGroup = new ButtonGroup();
    newSel = new JRadioButton("Neue Selektion");
    // A new selection is the default mode.
    newSel.setSelected(true);
    radioGroup.add(newSel);
    radioPanel.add(newSel);
    addSel = new JRadioButton("Zur Selektion hinzufügen");
    radioGroup.add(addSel);
    radioPanel.add(addSel);
    elemPanel.add(Box.createVerticalStrut(LayoutUtilities.getComponentSpacing()));
    elemPanel.add(radioPanel);
    elemPanel.add(Box.createVerticalStrut(LayoutUtilities.getComponentSpacing()));
    JButton okButton = new JButton(new SmartAction("Suchen") {
      protected void execute(Component parent) {
        performOk(parent);
      }
    });
    SmartAction closeAction = new SmartAction(BasicDialogResources.CLOSE_TEXT_SMART) {
      protected void execute(Component parent) {
        performClose();
      }
    };
    SmartAction helpAction = new SmartAction(BasicDialogResources.HELP_TEXT_SMART) {
      protected void execute(Component parent) {
        performHelp();
      }
    };
    ButtonPanelBuilder builder = new ButtonPanelBuilder();
    builder.add(okButton);
    builder.add(closeAction);
    builder.add(helpAction);
    dialog.getContentPane().add(builder.createPanel(), BorderLayout.SOUTH);
    // Pressing Enter in the dialog triggers the search.
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.pack();
    GuiUtilities.centerToParent(dialog);
    text.requestFocus();
  }

  private void performOk(final Component parentComponent) {
    final String searchPattern = text.getText();
    final boolean isNewSelection = newSel.isSelected();
    // This is a reference comparison against the sentinel instance, so only that entry counts as
    // the all-attributes choice.
    final boolean isSelectFromAllAttributes = (att.getSelectedAttribute() == ALL_ATTRIBUTES_DESCRIPTION);
    final String attributeName;
    if (!isSelectFromAllAttributes) {
      attributeName = att.getSelectedAttributeName();
    }
    else {
      // attributeName is null exactly when the all-attributes entry is selected.
      attributeName = null;
    }
    // Only the exact empty string is rejected; a pattern made of spaces is passed on to the
    // search.
    if (searchPattern.equals("")) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Sie müssen ein Suchmuster eingeben!", MessageType.ERROR));
      return;
    }
    // The progress dialog is owned by this dialog, and the search runs through it with a progress
    // monitor.
    final ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(dialog, "Attributsuche...");
    try {
      progressMonitorDialog.run(new INonInterruptableRunnableWithProgress() {
        public void run(IProgressMonitor monitor) {
          // 1 = new selection, 2 = add to selection
          int selectionMode;
          if (isNewSelection) {
            selectionMode = 1;
          }
          else {
            selectionMode = 2;
          }
          // The new result replaces any earlier one in the model, even when it is empty.
          searchModel.setSearchResult(FeatureLayerAttributeSearchAlgorithm.performSearch(srsProvider,
              featureLayerSelections, searchPattern, attributeName, selectionMode, monitor, displayContext));
        }
      });
    }
    catch (InvocationTargetException e) {
      // A failure inside the search arrives wrapped in InvocationTargetException and is rethrown
      // unchecked to the caller of the action.
      throw new RuntimeException(e);
    }
    // An empty result keeps the dialog open so the pattern can be changed; any hit closes it.
    if (!searchModel.isSearchResultFound()) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "GISterm: Suche",
          "Es wurden kein Objekte gefunden, die dem Suchmuster entsprechen.",
          MessageType.INFORMATION));
    }
    else {
      dialog.dispose();
    }
  }

  private void performHelp() {
    // Opens the help page registered under this topic key, relative to this dialog.
    ServiceUtilities.showHelp("Select.Attribute_search", dialog);
  }

  private void performClose() {
    dialog.dispose();
  }

  public JDialog getDialog() {
    return dialog;
  }
}
