/*
 * Builds the page of a point signature dialog around a PointSignatureEditModel. The page puts a
 * PointPropertiesPanel next to the preview panel. It also hands model changes to its input check,
 * which reports an error while an image signature has no file. PointPropertiesPanel binds its
 * widgets to the working copy in both directions. Listeners set up in addListeners write each
 * widget value into the properties. Each change of the properties runs updateView, which copies
 * every value back and enables the character rows and the image rows only for their matching
 * signature type. The image type and the image rows are offered only when the configuration has an
 * image chooser.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.ImageSignatureResolutionPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character.FontSignatureChooserComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character.FontSignatureChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleDialogPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.PointStyleCombo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Dialog to edit a point signature: type, size, colors, border, the character settings of
 * character signatures and the image of image signatures; the preview on the right.
 */
public class PointSignatureStyleDialogConfiguration extends AbstractStyleEditDialogConfiguration {

  public PointSignatureStyleDialogConfiguration(
      PointSignatureEditModel model,
      IImagedSignatureEditConfiguration configuration,
      PointStylePreviewPanel previewPanel) {
    super(new PointSignatureStyleDialogPage(model, configuration, previewPanel));
  }

  private static final class PointSignatureStyleDialogPage extends AbstractStyleDialogPage {

    private final IImagedSignatureEditConfiguration configuration;
    private final PointStylePreviewPanel previewPanel;

    public PointSignatureStyleDialogPage(
        PointSignatureEditModel model,
        IImagedSignatureEditConfiguration configuration,
        PointStylePreviewPanel previewPanel) {
      // The default message is the one shown while the input is valid; createCurrentMessage
      // returns it when no error applies.
      super(model, new BasicMessage("Stellen Sie die Darstellung der Punktsignatur ein.")); //$NON-NLS-1$
      this.configuration = configuration;
      this.previewPanel = previewPanel;
    }

    @Override
    public String getTitle() {
      return "Punktsignatur"; //$NON-NLS-1$
    }

    @Override
    public IBasicMessage createCurrentMessage() {
      PointSignatureEditModel model = (PointSignatureEditModel) getModel();
      // Only the IMAGE type needs a file. For example, CHARACTER with a null image path is still
      // valid.
      if (model.getPointSignatureType() == PointSignatureType.IMAGE && model.getImageFilePath() == null) {
        return new BasicMessage(
            "Es wurde noch keine Bilddatei ausgew\u00e4hlt. W\u00e4hlen Sie eine Bilddatei aus dem Repository oder verwenden Sie einen anderen Signaturtyp.", //$NON-NLS-1$
            MessageType.ERROR);
      }
      return getDefaultMessage();
    }

    @Override
    public JComponent createContent() {
      PointSignatureEditModel model = (PointSignatureEditModel) getModel();
      JPanel content = new JPanel(new BorderLayout(10, 10));
      // Only the built panel is used here; the helper wires itself to the properties in its
      // constructor.
      content.add(new PointPropertiesPanel(model.getPointProperties(), configuration).panel,
          BorderLayout.CENTER);
      content.add(previewPanel.getContent(), BorderLayout.EAST);
      // The model forwards every change of the working copy, so each edit in the panel reaches the
      // page's input check.
      model.addChangeListener(getCheckInputValidListener());
      return content;
    }
  }

  /**
   * Rows editing the point properties in place, updated from every change of them.
   */
  private static final class PointPropertiesPanel {

    /**
     * Two columns hold a right-aligned label and its widget; the font and image components are
     * filled in with the same column count of 2.
     */
    private final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    private final PointSketchGraphicsProperties properties;
    private final PointSignatureTypeModel typeModel = new PointSignatureTypeModel();
    /**
     * The size spinner starts at 8 and ranges from 1 to 99 in steps of 1; updateView replaces the
     * start value with the size from the properties.
     */
    private final SpinnerNumberModel sizeModel = new SpinnerNumberModel(8, 1, 99, 1);
    private final ColorModel colorModel;
    /**
     * The check boxes are written to the properties by action listeners; updateView sets them with
     * setSelected, which fires no action event.
     */
    private final JCheckBox filledCheckBox = new JCheckBox("F\u00fcllen"); //$NON-NLS-1$
    private final JCheckBox borderCheckBox = new JCheckBox("Rand zeichnen"); //$NON-NLS-1$
    private final ColorModel borderColorModel;
    /**
     * The font component edits this model; listeners in addListeners copy its character, angle and
     * font into the properties.
     */
    private final FontSignatureChooserModel fontModel = new FontSignatureChooserModel();
    private final FontSignatureChooserComponent fontComponent = new FontSignatureChooserComponent(fontModel);
    /**
     * The resolution model is only wired and written back when an image chooser exists.
     */
    private final ObjectModel<Integer> resolutionModel = new ObjectModel<Integer>();
    private final IFileChooserDialogComponent imageChooser;
    private final ImageSignatureResolutionPanel resolutionPanel;

    public PointPropertiesPanel(
        final PointSketchGraphicsProperties properties,
        IImagedSignatureEditConfiguration configuration) {
      this.properties = properties;
      this.colorModel = new ColorModel(properties.getForegroundColor());
      this.borderColorModel = new ColorModel(properties.getBorderColor());
      // Without an image chooser, the image type is left out of the combo, because its file could
      // not be chosen on this page.
      PointSignatureType[] types = configuration.isImageFileChooserAvailable()
          ? PointSignatureType.values()
          : PointSignatureType.getAllWithoutImage();
      addRow("Signatur:", new PointStyleCombo(typeModel, types).getContent()); //$NON-NLS-1$
      addRow("Gr\u00f6\u00dfe:", new JSpinner(sizeModel)); //$NON-NLS-1$
      addRow("Farbe:", new ColorChooserButton(colorModel, new DefaultColorChooserConfiguration(true)).getContent()); //$NON-NLS-1$
      // The empty labels keep the check boxes in the widget column, in line with the other
      // widgets.
      addRow("", filledCheckBox); //$NON-NLS-1$
      addRow("", borderCheckBox); //$NON-NLS-1$
      addRow("Randfarbe:", new ColorChooserButton(borderColorModel, new DefaultColorChooserConfiguration(true)).getContent()); //$NON-NLS-1$
      // The font rows follow the border color row as three more label/widget pairs, in the same
      // two columns.
      fontComponent.fillInto(panel, 2);
      // The image chooser and resolution rows come last and only exist when the configuration
      // provides a chooser.
      if (configuration.isImageFileChooserAvailable()) {
        imageChooser = configuration.createImageFileChooserDialogPanel();
        resolutionPanel = new ImageSignatureResolutionPanel(resolutionModel);
        imageChooser.fillInto(panel, 2);
        resolutionPanel.fillInto(panel, 2);
      }
      else {
        imageChooser = null;
        resolutionPanel = null;
      }
      // The widgets are filled before addListeners runs, so this first fill writes nothing back
      // into the properties.
      updateView();
      properties.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          updateView();
        }
      });
      // Once the widget listeners are attached, every user edit goes straight into the properties
      // and then returns to the widgets through updateView.
      addListeners();
    }

    private void addRow(String label, JComponent component) {
      // Each row puts a right-aligned label in the first column and the widget in the second.
      panel.add(new JLabel(label), GridDialogLayoutData.RIGHT);
      panel.add(component);
    }

    private void addListeners() {
      typeModel.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setPointSignatureType(typeModel.getValue());
        }
      });
      sizeModel.addChangeListener(new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
          properties.setSignatureSize(sizeModel.getNumber().intValue());
        }
      });
      colorModel.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setForegroundColor(colorModel.getColor());
        }
      });
      borderColorModel.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setBorderColor(borderColorModel.getColor());
        }
      });
      filledCheckBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          properties.setFilled(filledCheckBox.isSelected());
        }
      });
      borderCheckBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          properties.setBorderPainted(borderCheckBox.isSelected());
        }
      });
      // Both the character code and the angle are written on every font model change, even when
      // only one of them changed.
      fontModel.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setCharacter(fontModel.getAsciiCode());
          properties.setCharacterAngle(fontModel.getRotationAngle());
        }
      });
      // The font lives in a separate nested model with its own listeners, so it is written back
      // separately.
      fontModel.getFontModel().addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          properties.setFont(fontModel.getFontModel().getFont());
        }
      });
      // The image file path and the resolution are only bound when an image chooser exists.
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
    }

    /**
     * Runs on every change of the properties and rewrites all widgets. Setting a widget model
     * whose listener is attached writes the same value back into the properties.
     */
    private void updateView() {
      typeModel.setValue(properties.getPointSignatureType());
      sizeModel.setValue(Integer.valueOf(properties.getSignatureSize()));
      colorModel.setColor(properties.getForegroundColor());
      borderColorModel.setColor(properties.getBorderColor());
      // setSelected fires no action event, so refreshing the check boxes does not write back.
      filledCheckBox.setSelected(properties.isFilled());
      borderCheckBox.setSelected(properties.isBorderPainted());
      fontModel.setAsciiCode(properties.getCharacter());
      fontModel.setRotationAngle(properties.getCharacterAngle());
      fontModel.getFontModel().setFont(properties.getFont());
      // The character values are copied for every type, but their rows can be edited only for
      // CHARACTER.
      fontComponent.setEnabled(properties.getPointSignatureType() == PointSignatureType.CHARACTER);
      if (imageChooser != null) {
        imageChooser.getFileChooserModel().setFilePath(properties.getImageFilePath());
        resolutionModel.setValue(Integer.valueOf(properties.getImageResolution()));
        // The image rows are enabled only for the IMAGE type; their values are still copied for
        // the other types.
        boolean imaged = properties.getPointSignatureType() == PointSignatureType.IMAGE;
        imageChooser.setEnabled(imaged);
        resolutionPanel.setEnabled(imaged);
      }
    }
  }
}
