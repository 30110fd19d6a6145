/*
 * Binds Swing widgets to a LineSketchGraphicsProperties object in both directions. Each widget
 * model writes its value straight into the properties, and each change of the properties copies
 * all values back into the widgets through updateView. The constructor only collects
 * label/component pairs; fillInto places them in a two-column grid. When the configuration offers
 * images, a signature type row comes first and the image chooser and resolution rows are inserted
 * right after it. updateEnabled disables all rows while the optional check box model is false, and
 * it disables the image rows whenever the signature type is not imaged.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.line;

import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.ImageSignatureResolutionPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Rows to edit line properties in place: dash style, width and color, and where images are
 * available the signature type, image and image resolution. With a check box (see
 * {@link #getCheckBoxModel()}) the rows are enabled only while the line is switched on.
 */
public class LineStyleSelectionComponent implements IDialogComponent {

  /**
   * The properties are edited in place: each widget change is written here at once, not on some
   * later apply.
   */
  private final LineSketchGraphicsProperties properties;
  /**
   * This model exists even without a check box, but updateEnabled then ignores its value.
   */
  private final BooleanModel checkBoxModel = new BooleanModel();
  /**
   * This field is null when the component is created without a check box; every use checks for
   * that.
   */
  private final JCheckBox checkBox;
  private final LineStyleModel lineStyleModel = new LineStyleModel();
  /**
   * The spinner starts at 1 and ranges from 0 to 20 in steps of 1; updateView replaces the start
   * value with the width from the properties.
   */
  private final SpinnerNumberModel widthModel = new SpinnerNumberModel(1, 0, 20, 1);
  private final ColorModel colorModel;
  /**
   * The combo offers every signature type, but it is only added as a row when images are
   * available.
   */
  private final JComboBox<LineSignatureType> signatureTypeCombo =
      new JComboBox<LineSignatureType>(LineSignatureType.values());
  /**
   * The resolution is written back to the properties only when an image chooser exists.
   */
  private final ObjectModel<Integer> resolutionModel = new ObjectModel<Integer>();
  private final IFileChooserDialogComponent imageChooser;
  private final ImageSignatureResolutionPanel resolutionPanel;
  /**
   * The two lists are parallel: rowComponents.get(i) belongs to labels.get(i), and updateEnabled
   * and fillInto walk both by the same index.
   */
  private final List<JComponent> rowComponents = new ArrayList<JComponent>();
  private final List<JComponent> labels = new ArrayList<JComponent>();

  /**
   * With a check box that switches the line on and off.
   */
  public LineStyleSelectionComponent(
      LineSketchGraphicsProperties properties,
      IImagedSignatureEditConfiguration configuration) {
    // Without the flag, the component is created with the on/off check box.
    this(properties, configuration, true);
  }

  public LineStyleSelectionComponent(
      final LineSketchGraphicsProperties properties,
      IImagedSignatureEditConfiguration configuration,
      boolean withCheckBox) {
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(configuration);
    this.properties = properties;
    // The color model starts from the current foreground color; updateView sets it again
    // afterwards.
    this.colorModel = new ColorModel(properties.getForegroundColor());
    this.checkBox = withCheckBox ? new JCheckBox("Linie zeichnen") : null; //$NON-NLS-1$
    LineStyleCombo lineStyleCombo = new LineStyleCombo(lineStyleModel);
    ColorChooserButton colorButton = new ColorChooserButton(colorModel,
        new DefaultColorChooserConfiguration(true));
    // The signature type row is added first so that it has index 0; fillInto relies on that to put
    // the image rows directly after it.
    if (configuration.isImageFileChooserAvailable()) {
      imageChooser = configuration.createImageFileChooserDialogPanel();
      resolutionPanel = new ImageSignatureResolutionPanel(resolutionModel);
      addRow("Signaturtyp:", signatureTypeCombo); //$NON-NLS-1$
    }
    else {
      imageChooser = null;
      resolutionPanel = null;
    }
    // Without images, this row is at index 0 instead; the index-0 branch in fillInto then does
    // nothing because imageChooser is null.
    addRow("Linientyp:", lineStyleCombo.getContent()); //$NON-NLS-1$
    addRow("Linienbreite:", new JSpinner(widthModel)); //$NON-NLS-1$
    addRow("Farbe:", colorButton.getContent()); //$NON-NLS-1$
    // The widgets are filled from the properties before any widget listener is attached, so this
    // first fill writes nothing back into the properties.
    updateView();
    // Any change of the properties, including those caused by these widgets themselves, refreshes
    // all widgets.
    properties.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    lineStyleModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setLineStyle(lineStyleModel.getLineStyle());
      }
    });
    widthModel.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        properties.setLineWidth(widthModel.getNumber().intValue());
      }
    });
    colorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setForegroundColor(colorModel.getColor());
      }
    });
    signatureTypeCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Besides storing the type, this re-evaluates the image rows, because whether they are
        // enabled depends on the type being imaged.
        properties.setLineSignatureType((LineSignatureType) signatureTypeCombo.getSelectedItem());
        updateEnabled();
      }
    });
    // The image chooser and the resolution model are only wired when the configuration provided a
    // chooser.
    if (imageChooser != null) {
      imageChooser.getFileChooserModel().addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setImageFilePath(imageChooser.getFileChooserModel().getFilePath());
        }
      });
      resolutionModel.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setImageResolution(resolutionModel.getValue().intValue());
        }
      });
    }
    // When the model is set from outside, this brings the check box in line with it and then
    // recomputes which rows are enabled.
    checkBoxModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        if (checkBox != null) {
          checkBox.setSelected(checkBoxModel.getValue());
        }
        updateEnabled();
      }
    });
    if (checkBox != null) {
      checkBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // A user click goes into the model; the model listener then sets the check box to the
          // same value and updates the enabled state.
          checkBoxModel.setValue(checkBox.isSelected());
        }
      });
    }
    // Once all listeners are in place, this sets the first enabled state, including the image rows
    // for the initial signature type.
    updateEnabled();
  }

  private void addRow(String label, JComponent component) {
    labels.add(new JLabel(label));
    rowComponents.add(component);
  }

  /**
   * Copies every property into its widget model; the image values are copied only when an image
   * chooser exists.
   */
  private void updateView() {
    lineStyleModel.setLineStyle(properties.getLineStyle());
    widthModel.setValue(Integer.valueOf(properties.getLineWidth()));
    colorModel.setColor(properties.getForegroundColor());
    signatureTypeCombo.setSelectedItem(properties.getLineSignatureType());
    if (imageChooser != null) {
      imageChooser.getFileChooserModel().setFilePath(properties.getImageFilePath());
      resolutionModel.setValue(Integer.valueOf(properties.getImageResolution()));
    }
  }

  private void updateEnabled() {
    // Without a check box this is always true; with one, a false model disables every label and
    // row component.
    boolean enabled = checkBox == null || checkBoxModel.getValue();
    for (int index = 0; index < labels.size(); index++) {
      labels.get(index).setEnabled(enabled);
      rowComponents.get(index).setEnabled(enabled);
    }
    if (imageChooser != null) {
      // Image rows need both conditions. For example, a line that is switched on but has a
      // non-imaged type keeps the chooser and the resolution rows disabled.
      boolean imaged = properties.getLineSignatureType().isImaged();
      imageChooser.setEnabled(enabled && imaged);
      resolutionPanel.setEnabled(enabled && imaged);
    }
  }

  /**
   * Whether the line is switched on; always true-like for a component without check box.
   */
  public BooleanModel getCheckBoxModel() {
    return checkBoxModel;
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    // The check box spans all columns, on its own row above the label/component pairs.
    if (checkBox != null) {
      GridDialogLayoutData span = new GridDialogLayoutData();
      span.setHorizontalSpan(columnCount);
      panel.add(checkBox, span);
    }
    for (int index = 0; index < labels.size(); index++) {
      panel.add(labels.get(index), GridDialogLayoutData.RIGHT);
      panel.add(rowComponents.get(index));
      // When imageChooser is non-null, index 0 is the signature type row, so the chooser and
      // resolution rows follow it directly and get the same column count.
      if (index == 0 && imageChooser != null) {
        imageChooser.fillInto(panel, columnCount);
        resolutionPanel.fillInto(panel, columnCount);
      }
    }
  }
}
