/*
 * Builds all controls as fields and presets them in the constructor from the settings and from the
 * classifiable's visible attribute names, so createContent only lays them out.
 * createCurrentMessage checks the selection and the format pattern. getClassificationOptions reads
 * the controls into ClassificationBuilderOptions, asking the classifiable for the attribute's
 * value range at that moment. createIntervalSettings captures the controls so a later dialog can
 * start from them.
 */
package de.gallanix.cadenza.classification.pro.builder;

import de.gallanix.cadenza.classification.builder.options.ClassificationBuilderOptions;
import de.gallanix.cadenza.classification.builder.options.ClassificationIntervalOptions;
import de.gallanix.cadenza.classification.builder.options.IClassifiable;
import de.gallanix.cadenza.classification.builder.options.IntervalCalculationType;
import de.gallanix.cadenza.classification.builder.options.IntervalPartitionType;
import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;
import de.gallanix.cadenza.classification.pro.creation.ClassificationConfiguration;
import de.gallanix.cadenza.classification.pro.util.DecimalFormatTextField;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gistermserver.abstraction.legend.ClassificationType;

import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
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
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Lets the user choose the attribute, the classification type and, for intervals, class count,
 * partition and number format.
 */
public class ClassificationBuilderDialogPage extends AbstractDialogPage
{
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage("Legen Sie die Klassifikation fest."); //$NON-NLS-1$

  private final IClassifiable classifiable;
  private final IClassificationBuilderDialogSettings settings;
  private final JComboBox<String> attributeBox = new JComboBox<String>();
  private final JRadioButton noneButton = new JRadioButton("Keine Klassifikation"); //$NON-NLS-1$
  private final JRadioButton intervalButton = new JRadioButton("Intervalle"); //$NON-NLS-1$
  private final JRadioButton uniqueButton = new JRadioButton("Einzelwerte"); //$NON-NLS-1$
  /**
   * Starts at 5 and allows 1 to 256 in steps of 1; the values are Integer objects, which are read
   * through Number below.
   */
  private final JSpinner classCountSpinner = new JSpinner(new SpinnerNumberModel(5, 1, 256, 1));
  /**
   * Lists every partition type in declaration order, so EQUIDISTANT, the first, is selected unless
   * the settings restore another.
   */
  private final JComboBox<IntervalPartitionType> partitionBox = new JComboBox<IntervalPartitionType>(
      IntervalPartitionType.values());
  private final DecimalFormatTextField formatField;

  public ClassificationBuilderDialogPage(ClassificationConfiguration configuration,
      IClassificationBuilderDialogSettings settings)
  {
    super(DEFAULT_MESSAGE);
    this.classifiable = configuration.getClassifiable();
    this.settings = settings;
    IClassificationIntervalPanelSettings intervalSettings = settings.getIntervalSettings();
    // The field keeps a clone of this format as its prototype, so editing the pattern here does
    // not change the settings' format object.
    formatField = new DecimalFormatTextField(intervalSettings.getDecimalFormat());
    // Only this concrete settings class carries a class count and a partition type; other
    // implementations leave the spinner at 5 and the partition at EQUIDISTANT.
    if (intervalSettings instanceof ClassificationIntervalPanelSettings)
    {
      ClassificationIntervalPanelSettings panelSettings = (ClassificationIntervalPanelSettings) intervalSettings;
      // Raises stored counts below 1 to 1, e.g. a stored 0 becomes 1, since
      // ClassificationIntervalOptions rejects counts below 1.
      classCountSpinner.setValue(Integer.valueOf(Math.max(1, panelSettings.getClassCount())));
      partitionBox.setSelectedItem(panelSettings.getIntervalPartitionType());
    }
    for (IColumnAttribute attribute : classifiable.getVisibleAttributes())
    {
      attributeBox.addItem(attribute.getName());
    }
    // Without a name, the first attribute stays selected, because adding to an empty combo box
    // selects the first item. A name that is not listed leaves that selection unchanged, since the
    // box is not editable.
    if (settings.getClassificationAttributeName() != null)
    {
      attributeBox.setSelectedItem(settings.getClassificationAttributeName());
    }
    // The group makes the three buttons mutually exclusive, and the next step selects one, so
    // getSelectedType sees exactly one selected.
    ButtonGroup group = new ButtonGroup();
    group.add(noneButton);
    group.add(intervalButton);
    group.add(uniqueButton);
    // INTERVALS and UNIQUE_VALUES select their own buttons; a null or any other type falls back to
    // no classification, and calling equals on the constants handles null.
    ClassificationType type = settings.getClassificationType();
    (ClassificationType.INTERVALS.equals(type) ? intervalButton
        : ClassificationType.UNIQUE_VALUES.equals(type) ? uniqueButton : noneButton).setSelected(true);
  }

  @Override
  public String getTitle()
  {
    return "Klassifikation"; //$NON-NLS-1$
  }

  @Override
  public JComponent createContent()
  {
    // Two columns with labels on the left and controls on the right. Each type button gets an
    // empty label beside it so that it stays on its own row.
    JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
    panel.add(new JLabel("Attribut:")); //$NON-NLS-1$
    panel.add(attributeBox);
    panel.add(noneButton);
    panel.add(new JLabel());
    panel.add(uniqueButton);
    panel.add(new JLabel());
    panel.add(intervalButton);
    panel.add(new JLabel());
    panel.add(new JLabel("Anzahl Klassen:")); //$NON-NLS-1$
    panel.add(classCountSpinner);
    panel.add(new JLabel("Einteilung:")); //$NON-NLS-1$
    panel.add(partitionBox);
    panel.add(new JLabel("Zahlenformat:")); //$NON-NLS-1$
    panel.add(formatField);
    return panel;
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    // Only an actual classification needs an attribute; the selection is null when the
    // classifiable has no visible attributes.
    if (!noneButton.isSelected() && attributeBox.getSelectedItem() == null)
    {
      return new BasicMessage("Bitte w\u00e4hlen Sie ein Attribut.", MessageType.ERROR); //$NON-NLS-1$
    }
    // The pattern is checked only for intervals, so an invalid pattern does not block unique
    // values or no classification.
    if (intervalButton.isSelected() && formatField.getErrorMessage() != null)
    {
      return formatField.getErrorMessage();
    }
    return DEFAULT_MESSAGE;
  }

  @Override
  public void requestFocus()
  {
    attributeBox.requestFocus();
  }

  @Override
  public boolean isHelpAvailable()
  {
    return settings.isHelpAvailable();
  }

  @Override
  public void performHelp()
  {
    // The attribute box is passed to the settings as the parent component for the help.
    settings.showHelp(attributeBox);
  }

  private ClassificationType getSelectedType()
  {
    if (intervalButton.isSelected())
    {
      return ClassificationType.INTERVALS;
    }
    return uniqueButton.isSelected() ? ClassificationType.UNIQUE_VALUES : ClassificationType.NONE;
  }

  private DecimalFormat getDecimalFormat()
  {
    DecimalFormat format = formatField.getDecimalFormat();
    // Falls back to the settings' format while the typed pattern is invalid, so the options and
    // the saved settings still carry a format.
    return format == null ? settings.getIntervalSettings().getDecimalFormat() : format;
  }

  /** @return the choices; interval options are computed over the attribute's value range */
  public ClassificationBuilderOptions getClassificationOptions()
  {
    String attributeName = (String) attributeBox.getSelectedItem();
    ClassificationType type = getSelectedType();
    // Stays null for unique values and for no classification, matching
    // ClassificationBuilderOptions, which has interval options only for intervals.
    ClassificationIntervalOptions intervalOptions = null;
    if (type == ClassificationType.INTERVALS)
    {
      // The range is fetched now, so the options reflect the data at the moment the user confirms.
      MinMaxRange range = classifiable.getMinMaxRange(attributeName);
      // E.g. NICE_EQUIDISTANT over 3 to 47 with 4 classes picks step 10 and boundaries 0, 10, ...,
      // 50, which is five intervals, not four.
      intervalOptions = new ClassificationIntervalOptions(((Number) classCountSpinner.getValue()).intValue(),
          range.getMin(), range.getMax(), (IntervalPartitionType) partitionBox.getSelectedItem());
      // Without this, the options would keep their own #0.0# default instead of the pattern the
      // user chose.
      intervalOptions.setDecimalFormat(getDecimalFormat());
    }
    return new ClassificationBuilderOptions(attributeName, type, intervalOptions);
  }

  /** @return the interval settings as chosen, to start the next dialog with */
  public IClassificationIntervalPanelSettings createIntervalSettings()
  {
    String attributeName = (String) attributeBox.getSelectedItem();
    // With no attribute there is no range, and the step size becomes 0 instead of being computed
    // from an absent range.
    MinMaxRange range = attributeName == null ? null : classifiable.getMinMaxRange(attributeName);
    int classCount = ((Number) classCountSpinner.getValue()).intValue();
    // Equal-width step from the current count, e.g. a range of 0 to 100 with 5 classes gives 20.
    double stepSize = range == null ? 0 : (range.getMax() - range.getMin()) / classCount;
    // Recorded as ClassCount because this page offers a class count but no step size input.
    return new ClassificationIntervalPanelSettings(classCount, range, getDecimalFormat(),
        (IntervalPartitionType) partitionBox.getSelectedItem(), IntervalCalculationType.ClassCount, stepSize);
  }
}
