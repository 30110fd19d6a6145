/*
 * Builds a Swing panel where the user picks one of five legend kinds for a map and edits the
 * settings that belong to that kind. Radio buttons in one ButtonGroup are mapped both ways to
 * LegendType, and each button enables its own row of controls. initializeFromData copies a
 * GraphicalLegendOptions into the controls, and saveDataToModel writes back, through a LegendType
 * visitor, only the fields of the selected kind. Two "Definieren..." buttons open modal dialogs
 * that edit either the panel's own gradient and style model or a clone of the specific legend. The
 * table result and the specific legend used by those dialogs are set only in initializeFromData,
 * so that call comes before the dialogs are used.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileSelectionComponent;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog.LegendEditDialogConfiguration;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog.TableResultPresentationEditable;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.GraphicalLegendOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.ILegendTypeVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.LegendType;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.SignatureTypeAggregation;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.DynamicLegendStyle;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gistermserver.abstraction.legend.Legend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

/**
 * Wraps the legend controls without extending a Swing class; callers embed the panel through
 * getContent and drive loading, saving and validation through the public methods.
 */
public class GraphicalLegendOptionsPanel {

  /**
   * Returned by getCurrentErrorMessage when the repository legend kind is selected but no file
   * path has been chosen.
   */
  private static final BasicMessage ERROR_MESSAGE_NO_LML_FILE_SPECIFIED = new BasicMessage(
      "Es wurde noch keine Legende ausgewählt. Wählen Sie eine Datei aus.",
      MessageType.ERROR);

  /**
   * Filled together with legendTypeByButton in createRadioButton, so the two maps always hold the
   * same five pairs; this direction is used to select the stored type on load.
   */
  private final Map<LegendType, JRadioButton> buttonByLegendType = new HashMap<LegendType, JRadioButton>();
  /**
   * Reverse lookup used to turn the selected button back into its LegendType; its key set is also
   * the list of buttons that get validity listeners.
   */
  private final Map<JRadioButton, LegendType> legendTypeByButton = new HashMap<JRadioButton, LegendType>();
  private final TableAttributeSelectionComponent dynamicKeyValueAttributeNameSelectionComponent;
  private final TableAttributeSelectionComponent dynamicIntervalAttributeNameSelectionComponent;
  private final JComponent content;
  /**
   * Shared with selectionComponent, which writes the chosen repository file into it; its change
   * events are forwarded to validity listeners.
   */
  private final PrintNamedFilePathModel filePathModel = new PrintNamedFilePathModel();
  private final RepositoryFileSelectionComponent selectionComponent;
  private final JCheckBox visibleLegendClassesOnlyCheckBox;
  private final JComboBox dynamicLegendStyleComboBox;
  /**
   * Holds the gradient and point, line and fill styles for interval classification. updateToModel
   * fills it, the dynamic legend dialog edits it, and visitDynamicInterval reads it back.
   */
  private final DynamicClassificationLegendModel model = new DynamicClassificationLegendModel();
  /**
   * Set only by initializeFromData and passed to the specific legend editor.
   */
  private ITableResult tableResult;
  /**
   * Working specific legend: loaded in initializeFromData, replaced when the specific legend
   * dialog is confirmed, and written out by visitSpecific.
   */
  private Legend legend;
  /**
   * Class count for interval classification: starts at 4, ranges from 2 to 20 in steps of 1.
   */
  private final SpinnerNumberModel spinnerModel = new SpinnerNumberModel(4, 2, 20, 1);

  /**
   * Creates every control, ties each group of controls to its radio button, and lays the rows out
   * in one column. Both arguments must be non-null.
   */
  public GraphicalLegendOptionsPanel(ITableAttributeDescription[] attributes, IRepositoryFileChooserContext context) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(context);
    ButtonGroup group = new ButtonGroup();
    JRadioButton rbNoLegend = createRadioButton(group, "Standardlegende", LegendType.NONE);
    JRadioButton rbLegendFromFile = createRadioButton(group, "Legende aus Repository:", LegendType.LML);
    JRadioButton rbDynamicKeyValue = createRadioButton(group, "Dynamische Schlüsselwertklassifikation für:",
        LegendType.DYNAMIC_KEYVALUES);
    JRadioButton rbDynamicInterval = createRadioButton(group, "Dynamische Intervallklassifikation für:",
        LegendType.DYNAMIC_INTERVAL);
    JRadioButton rbSpecific = createRadioButton(group, "Spezifische Legende", LegendType.SPECIFIC);
    // Standard legend is the default until initializeFromData selects the stored type.
    rbNoLegend.setSelected(true);
    selectionComponent = new RepositoryFileSelectionComponent(
        "Legendenauswahl",
        null,
        "LML",
        context,
        null,
        filePathModel);
    // Key-value classification may use any attribute, so it gets the unfiltered list.
    dynamicKeyValueAttributeNameSelectionComponent = new TableAttributeSelectionComponent(attributes);
    // Interval classification needs numeric values, so only the seven numeric attribute types
    // listed below pass the filter; for example, an attribute of any other type is offered only in
    // the key-value list.
    dynamicIntervalAttributeNameSelectionComponent = new TableAttributeSelectionComponent(ArrayUtilities
        .filter(attributes, new IPredicate<ITableAttributeDescription>() {
          @Override
          public boolean evaluate(ITableAttributeDescription value) {
            return value.getType() == AttributeType.DOUBLE ||
                value.getType() == AttributeType.FLOAT ||
                value.getType() == AttributeType.NUMBER ||
                value.getType() == AttributeType.INT ||
                value.getType() == AttributeType.SHORT ||
                value.getType() == AttributeType.BIGDECIMAL ||
                value.getType() == AttributeType.LONG;
          }
        }));

    JLabel dynamicLegendStyleLabel = new JLabel("Stil:");
    JLabel classCountLabel = new JLabel("Klassenanzahl:");
    JSpinner classCountSpinner = new JSpinner(spinnerModel);

    // Offers every DynamicLegendStyle value; the renderer displays each one through
    // DynamicLegendStyleUi.
    dynamicLegendStyleComboBox = new JComboBox(DynamicLegendStyle.values());
    dynamicLegendStyleComboBox.setRenderer(new ObjectUiListCellRenderer(new DynamicLegendStyleUi()));
    JButton defineDynamicLegend = new JButton("Definieren...");
    defineDynamicLegend.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        performDefineDynamicLegend();
      }
    });
    JButton bDefineSpecificLegend = new JButton("Definieren...");
    bDefineSpecificLegend.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        performDefineSpecificLegend();
      }
    });
    visibleLegendClassesOnlyCheckBox = new JCheckBox(
        "Legendeneinträge nur bei vorhandenen Objekten anzeigen");
    // Each connect call ties the listed components to the selection state of one radio button, so
    // only the row of the chosen legend kind is usable.
    ToggleComponentEnabler.connect(rbLegendFromFile, selectionComponent.getField(), selectionComponent.getButton());
    ToggleComponentEnabler.connect(rbDynamicKeyValue,
        dynamicKeyValueAttributeNameSelectionComponent.getContent(),
        dynamicLegendStyleLabel,
        dynamicLegendStyleComboBox);
    ToggleComponentEnabler.connect(rbDynamicInterval,
        dynamicIntervalAttributeNameSelectionComponent.getContent(),
        classCountLabel, classCountSpinner,
        defineDynamicLegend);
    // The visible-classes checkbox is only relevant to the specific legend, so it shares that
    // button's row.
    ToggleComponentEnabler.connect(rbSpecific, bDefineSpecificLegend, visibleLegendClassesOnlyCheckBox);

    JPanel legendFromFilePanel = new JPanel(new BorderLayout(4, 4));
    legendFromFilePanel.add(rbLegendFromFile, BorderLayout.WEST);
    legendFromFilePanel.add(selectionComponent.getField(), BorderLayout.CENTER);
    legendFromFilePanel.add(selectionComponent.getButton(), BorderLayout.EAST);

    JPanel dynamicKeyValuePanel = new JPanel(new GridDialogLayout(4, false));
    dynamicKeyValuePanel.add(rbDynamicKeyValue);
    dynamicKeyValuePanel.add(dynamicKeyValueAttributeNameSelectionComponent.getContent());
    dynamicKeyValuePanel.add(dynamicLegendStyleLabel);
    dynamicKeyValuePanel.add(dynamicLegendStyleComboBox);

    JPanel dynamicIntervalPanel = new JPanel(new GridDialogLayout(5, false));
    dynamicIntervalPanel.add(rbDynamicInterval);
    dynamicIntervalPanel.add(dynamicIntervalAttributeNameSelectionComponent.getContent());
    dynamicIntervalPanel.add(classCountLabel);
    dynamicIntervalPanel.add(classCountSpinner);
    dynamicIntervalPanel.add(defineDynamicLegend);

    JPanel specificLegendPanel = new JPanel(new BorderLayout(4, 4));
    specificLegendPanel.add(rbSpecific, BorderLayout.WEST);
    specificLegendPanel.add(bDefineSpecificLegend, BorderLayout.CENTER);
    specificLegendPanel.add(visibleLegendClassesOnlyCheckBox, BorderLayout.EAST);

    // One column with 4 pixel gaps; the first two rows fill both ways and the last three fill
    // vertically.
    JPanel panel = new JPanel(new GridDialogLayout(1, false, 4, 4));
    panel.add(rbNoLegend, GridDialogLayoutData.FILL_BOTH);
    panel.add(legendFromFilePanel, GridDialogLayoutData.FILL_BOTH);
    panel.add(dynamicKeyValuePanel, GridDialogLayoutData.FILL_VERTICAL);
    panel.add(dynamicIntervalPanel, GridDialogLayoutData.FILL_VERTICAL);
    panel.add(specificLegendPanel, GridDialogLayoutData.FILL_VERTICAL);
    content = panel;
  }

  /**
   * Opens a modal dialog page bound to the shared model. collectProperties runs only when the
   * dialog was not cancelled, so a cancel skips that step.
   */
  private void performDefineDynamicLegend() {
    DynamicClassificationLegendPropertiesDialogPage legendPropertiesDialogPage = new DynamicClassificationLegendPropertiesDialogPage(
        model);
    UserDialog userDialog = new UserDialog(content, legendPropertiesDialogPage);
    userDialog.show();
    if (!userDialog.isCanceled()) {
      legendPropertiesDialogPage.collectProperties();
    }
  }

  /**
   * Edits a clone of the current legend with polygon geometry, so a cancelled dialog leaves the
   * working legend as it was. On confirm, the editable's legend replaces it.
   */
  private void performDefineSpecificLegend() {
    IPresentationEditable editable = new TableResultPresentationEditable(tableResult,
        legend.getClone(),
        GeometryType.POLYGON);
    LegendEditDialogConfiguration dialog = new LegendEditDialogConfiguration(editable);
    UserDialog userDialog = new UserDialog(content, dialog);
    userDialog.show();
    if (!userDialog.isCanceled()) {
      legend = editable.getLegend();
    }
  }

  /**
   * Adds the button to the group and records it in both maps. Buttons start unselected, so the
   * caller chooses the initial selection.
   */
  private JRadioButton createRadioButton(ButtonGroup group, String label, LegendType legendType) {
    JRadioButton button = new JRadioButton(label, false);
    group.add(button);
    legendTypeByButton.put(button, legendType);
    buttonByLegendType.put(legendType, button);
    return button;
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Registers the listener on every legend radio button and on the file path model, so validity is
   * checked again when the legend kind or the repository file changes.
   */
  public void addCheckInputValidListener(CheckInputValidListener checkInputValidListener) {
    for (Iterator<JRadioButton> iterator = legendTypeByButton.keySet().iterator(); iterator.hasNext();) {
      JRadioButton button = iterator.next();
      button.addActionListener(checkInputValidListener);
    }
    filePathModel.addChangeListener(checkInputValidListener);
  }

  /**
   * Loads stored options into the controls. tableResult must be non-null; it is kept for the
   * specific legend editor.
   */
  public void initializeFromData(GraphicalLegendOptions legendOptions, ITableResult tableResult) {
    Ensure.ensureArgumentNotNull(tableResult);
    this.tableResult = tableResult;

    IPrintNamedFilePath lmlFilePath = legendOptions.getLmlFilePath();
    filePathModel.setFilePath(lmlFilePath);

    String dynamicKeyValueAttributeName = legendOptions.getDynamicKeyValuesAttributeName();
    // With no stored name, the first available attribute is preselected, so the selector is not
    // left empty when attributes exist; with an empty list nothing is selected.
    if (StringUtilities.isNullOrEmpty(dynamicKeyValueAttributeName)) {
      ITableAttributeDescription[] attributes = dynamicKeyValueAttributeNameSelectionComponent.getAttributes();
      if (attributes.length > 0) {
        dynamicKeyValueAttributeNameSelectionComponent.setSelectedAttribute(attributes[0]);
      }
    }
    else {
      dynamicKeyValueAttributeNameSelectionComponent.setSelectedAttribute(dynamicKeyValueAttributeName);
    }

    dynamicLegendStyleComboBox.setSelectedItem(legendOptions.getDynamicLegendStyle());

    String dynamicIntervalAttributeName = legendOptions.getDynamicIntervalAttributeName();
    if (StringUtilities.isNullOrEmpty(dynamicIntervalAttributeName)) {
      ITableAttributeDescription[] attributes = dynamicIntervalAttributeNameSelectionComponent.getAttributes();
      if (attributes.length > 0) {
        dynamicIntervalAttributeNameSelectionComponent.setSelectedAttribute(attributes[0]);
      }
    }
    else {
      dynamicIntervalAttributeNameSelectionComponent.setSelectedAttribute(dynamicIntervalAttributeName);
    }

    // Gradient, style and class count are loaded only for a stored interval legend; for other
    // kinds the model and the spinner keep their current values.
    if (legendOptions.getType().equals(LegendType.DYNAMIC_INTERVAL)) {
      updateToModel(legendOptions);
      spinnerModel.setValue(legendOptions.getIntervalClassCount());
    }

    legend = legendOptions.getSpecificLegend();
    // With no stored specific legend, the checkbox is cleared.
    visibleLegendClassesOnlyCheckBox.setSelected(legend != null
        && legend.getLegendTexts().isShowVisibleFeatureLegendClassesOnly());

    // The stored type's button is selected last, after the other controls have been filled.
    JRadioButton button = buttonByLegendType.get(legendOptions.getType());
    button.setSelected(true);
  }

  /**
   * Copies each gradient into the model only when it is enabled in the options; a disabled
   * gradient leaves the model's value and flag unchanged. The three signature styles are always
   * copied.
   */
  private void updateToModel(GraphicalLegendOptions legendOptions) {

    GradientAggregation gradientAggregation = legendOptions.getGradientAggregation();

    if (gradientAggregation.isColorGradientEnabled()) {
      model.getGradientAggregation().setColorGradient(gradientAggregation.getColorGradient());
      model.getGradientAggregation().setColorGradientEnabled(true);
    }

    if (gradientAggregation.isFontSizeGradientEnabled()) {
      model.getGradientAggregation().setFontSizeGradient(gradientAggregation.getFontSizeGradient());
      model.getGradientAggregation().setFontSizeGradientEnabled(true);
    }

    if (gradientAggregation.isLineWidthGradientEnabled()) {
      model.getGradientAggregation().setLineWidthGradient(gradientAggregation.getLineWidthGradient());
      model.getGradientAggregation().setLineWidthGradientEnabled(true);
    }

    if (gradientAggregation.isMarkerSizeGradientEnabled()) {
      model.getGradientAggregation().setMarkerSizeGradient(gradientAggregation.getMarkerSizeGradient());
      model.getGradientAggregation().setMarkerSizeGradientEnabled(true);
    }

    model.getFillStyleModel().setFillStyle(legendOptions.getSignatureTypeAggregation().getFillStyle());
    model.getLineStyleModel().setLineStyle(legendOptions.getSignatureTypeAggregation().getLineStyle());
    model.getPointStyleModel().setValue(legendOptions.getSignatureTypeAggregation().getPointStyle());

  }

  /**
   * Stores the selected legend type, then lets the visitor write only the settings of that type;
   * the fields of the other kinds keep whatever the options already held.
   */
  public void saveDataToModel(final GraphicalLegendOptions legendOptions) {
    LegendType selectedType = getSelectedLegendType();
    legendOptions.setType(selectedType);
    selectedType.accept(new ILegendTypeVisitor() {
      @Override
      public void visitLml(LegendType type) {
        // Stores whatever the path model holds, including no path at all; getCurrentErrorMessage
        // flags the missing-file case.
        legendOptions.setLmlFilePath(filePathModel.getFilePath());
      }

      @Override
      public void visitNone(LegendType type) {
        // nothing to do
      }

      @Override
      public void visitDynamicKeyValues(LegendType type) {
        legendOptions
            .setDynamicKeyValuesAttributeName(dynamicKeyValueAttributeNameSelectionComponent.getSelectedAttributeName());
        // The combo box holds only DynamicLegendStyle values, so the cast matches its contents.
        legendOptions.setDynamicLegendStyle((DynamicLegendStyle) dynamicLegendStyleComboBox.getSelectedItem());
      }

      // The checkbox state is written into the working legend itself before that legend is stored
      // in the options.
      @Override
      public void visitSpecific(LegendType type) {
        legend.getLegendTexts().setShowVisibleFeatureLegendClassesOnly(
            visibleLegendClassesOnlyCheckBox.isSelected());
        legendOptions.setSpecificLegend(legend);
      }

      @Override
      public void visitDynamicInterval(LegendType type) {
        legendOptions.setDynamicIntervalAttributeName(dynamicIntervalAttributeNameSelectionComponent
            .getSelectedAttributeName());
        // The spinner model limits this value to the range 2 to 20.
        legendOptions.setIntervalClassCount(spinnerModel.getNumber().intValue());
        // Passes the model's aggregation object, and a new SignatureTypeAggregation built from the
        // three style models.
        legendOptions.setGradientAggregation(model.getGradientAggregation());
        legendOptions.setSignatureTypeAggregation(new SignatureTypeAggregation(
            model.getPointStyleModel().getValue(),
            model.getLineStyleModel().getLineStyle(),
            model.getFillStyleModel().getFillStyle()));
      }

    });

  }

  /**
   * Returns the type of the first selected button found. The ButtonGroup allows at most one
   * selected button, so HashMap iteration order does not affect the result; returns null when none
   * is selected.
   */
  private LegendType getSelectedLegendType() {
    for (Iterator<JRadioButton> iterator = legendTypeByButton.keySet().iterator(); iterator.hasNext();) {
      JRadioButton button = iterator.next();
      if (button.isSelected()) {
        return legendTypeByButton.get(button);
      }
    }
    return null;
  }

  /**
   * A one-element array lets the anonymous visitor set the result, since a local variable it
   * captures cannot be reassigned.
   */
  public IBasicMessage getCurrentErrorMessage() {
    final IBasicMessage[] message = new IBasicMessage[1];
    getSelectedLegendType().accept(new ILegendTypeVisitor() {
      @Override
      public void visitLml(LegendType type) {
          // Only a repository legend without a chosen file is an error; for example, choosing
          // "Legende aus Repository:" before picking a file yields the error message.
          if (filePathModel.getFilePath() == null) {
              message[0] = ERROR_MESSAGE_NO_LML_FILE_SPECIFIED;
          }
          else {
              message[0] = null;
          }
      }

      // The other four kinds always report no error.
      @Override
      public void visitNone(LegendType type) {
          message[0] = null;
      }

      @Override
      public void visitDynamicKeyValues(LegendType type) {
          message[0] = null;
      }

      @Override
      public void visitSpecific(LegendType type) {
          message[0] = null;
      }

      @Override
      public void visitDynamicInterval(LegendType type) {
          message[0] = null;
      }

    });
    // Null means the current input is valid.
    return message[0];

  }
}
