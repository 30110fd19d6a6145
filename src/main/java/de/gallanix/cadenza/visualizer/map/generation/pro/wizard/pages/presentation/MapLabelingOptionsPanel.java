/*
 * Swing panel that edits a MapLabelingOptions: the label attribute, whether all features are
 * labelled, an optional coloured background and a map-tip attribute. The map-tip chooser lists a
 * sentinel entry ahead of the real attributes. Choosing it is saved as an empty map-tip name, and
 * an unspecified name is loaded back as that entry. initializeFromData copies the options into the
 * widgets and saveDataToModel copies them back. Besides the widgets, the panel holds only the
 * colour model.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapLabelingOptions;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class MapLabelingOptionsPanel {

  /**
   * Sentinel entry in the map-tip chooser; saveDataToModel recognises it by identity, so this
   * exact instance must be the one placed in the list.
   */
  private static final ITableAttributeDescription FROM_LEGEND_MAP_TIP_ATTRIBUTE = new TableAttributeDescription(
      "Aus der Legende übernehmen", //$NON-NLS-1$
      "Aus der Legende übernehmen", //$NON-NLS-1$
      AttributeType.FLOAT);

  private final ITableAttributeDescription[] attributeDescriptions;
  private final TableAttributeSelectionComponent chLabelAttributeName;
  private final TableAttributeSelectionComponent chMapTipAttributeName;
  private final JCheckBox cbIsAllLabelsVisible;
  private final JCheckBox cbIsBackgroundVisible ;
  private final JComponent content;
  /**
   * Shared by the colour button and by load and save, which read and write the colour here rather
   * than on the button.
   */
  final private ColorModel backgroundColorModel = new ColorModel();

  public MapLabelingOptionsPanel(ITableAttributeDescription[] attributeDescriptions) {
    Ensure.ensureArgumentNotNull(attributeDescriptions);
    this.attributeDescriptions = attributeDescriptions;
    this.chLabelAttributeName = new TableAttributeSelectionComponent(attributeDescriptions);
    // Must run after attributeDescriptions is assigned, because createMapTipAttributeSelector
    // reads that field.
    this.chMapTipAttributeName = createMapTipAttributeSelector();
    
    final JLabel labelAttributeLabel = new JLabel("Beschriftungsattribut:", SwingConstants.LEFT); //$NON-NLS-1$
    final JLabel mapTipAttributeLabel = new JLabel("Map-Tip-Attribut:", SwingConstants.LEFT); //$NON-NLS-1$
    this.cbIsAllLabelsVisible = new JCheckBox("Alle beschriften"); //$NON-NLS-1$
    this.cbIsBackgroundVisible = new JCheckBox("Farbig hinterlegen"); //$NON-NLS-1$
    ColorChooserButton bBackgroundColor = new ColorChooserButton(backgroundColorModel, new DefaultColorChooserConfiguration(true));
    // Ties the colour button's enabled state to the background checkbox.
    ToggleComponentEnabler.connect(cbIsBackgroundVisible, bBackgroundColor.getContent());

    // Rows of the two-column grid: label with attribute chooser, the all-labels checkbox closed by
    // an end-of-line marker, the background checkbox with the colour button, then label with
    // map-tip chooser.
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(labelAttributeLabel, GridDialogLayoutData.FILL_VERTICAL);
    panel.add(chLabelAttributeName.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(cbIsAllLabelsVisible, GridDialogLayoutData.FILL_VERTICAL);
    panel.add(new EndOfLineMarkerComponent());
    panel.add(cbIsBackgroundVisible, GridDialogLayoutData.FILL_VERTICAL);
    // FlowLayout shows the button at its preferred size, left-aligned and with no gaps, instead of
    // letting the grid cell size it.
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    p.add(bBackgroundColor.getContent());
    panel.add(p);
    panel.add(mapTipAttributeLabel, GridDialogLayoutData.FILL_VERTICAL);
    panel.add(chMapTipAttributeName.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    this.content = panel;
  }

  private TableAttributeSelectionComponent createMapTipAttributeSelector() {
    // Copied into an ArrayList because the list from Arrays.asList is fixed-size and add would
    // throw; for attributes [A, B] the chooser gets [sentinel, A, B] and the caller's array is
    // left unchanged.
    final List<ITableAttributeDescription> attributeList = new ArrayList<ITableAttributeDescription>(Arrays.asList(attributeDescriptions));
    attributeList.add(0, FROM_LEGEND_MAP_TIP_ATTRIBUTE);
    return new TableAttributeSelectionComponent(attributeList.toArray(new ITableAttributeDescription[attributeList.size()]));
  }

  public JComponent getContent() {
    return content;
  }

  public void initializeFromData(final MapLabelingOptions options) {
    chLabelAttributeName
        .setSelectedAttribute(TableAttributeDescriptionUtilities.getAttributeDescriptionByName(attributeDescriptions, options.getLabelAttributeName()));
    // An unspecified map-tip name selects the sentinel instead of looking up a real attribute.
    if (!options.isMapTipAttributeNameSpecified()) {
      chMapTipAttributeName.setSelectedAttribute(FROM_LEGEND_MAP_TIP_ATTRIBUTE);
    }
    else {
      chMapTipAttributeName.setSelectedAttribute(TableAttributeDescriptionUtilities.getAttributeDescriptionByName(attributeDescriptions, options
          .getMapTipAttributeName()));
    }
    // Only FeatureLabelMode.ALL checks the box; since saving writes NONE for an unchecked box, any
    // other mode becomes NONE after a load and save.
    cbIsAllLabelsVisible.setSelected(FeatureLabelMode.ALL.equals(options.getLabelMode()));
    cbIsBackgroundVisible.setSelected(options.isBackgroundVisible());
    backgroundColorModel.setColor(options.getBackgroundColor());
  }

  public void saveDataToModel(final MapLabelingOptions options) {
    options.setLabelAttributeName(chLabelAttributeName.getSelectedAttributeName());
    // Identity comparison against the sentinel; when it is selected, an empty name is written
    // instead of the sentinel's display name.
    if (chMapTipAttributeName.getSelectedAttribute() == FROM_LEGEND_MAP_TIP_ATTRIBUTE) {
      options.setMapTipAttributeName(""); //$NON-NLS-1$
    }
    else {
      options.setMapTipAttributeName(chMapTipAttributeName.getSelectedAttributeName());
    }
    options.setLabelMode(cbIsAllLabelsVisible.isSelected() ? FeatureLabelMode.ALL : FeatureLabelMode.NONE);
    options.setBackgroundVisible(cbIsBackgroundVisible.isSelected());
    options.setBackgroundColor(backgroundColorModel.getColor());
  }

  public void requestFocus() {
    chLabelAttributeName.requestFocus();
  }
}
