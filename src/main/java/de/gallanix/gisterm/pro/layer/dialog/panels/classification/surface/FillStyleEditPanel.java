/*
 * Builds the fill part of the surface style editor: a combo of fill style types, two color chooser
 * buttons and, when the configuration offers an image file chooser, an image file panel and a
 * resolution panel. Local models for style, colors and resolution sit between the widgets and the
 * SurfaceStyleEditModel. Listeners push widget changes into the model, and a model listener calls
 * updateView to pull values back. updateEnabled decides which controls are active from the enabled
 * flag, from whether the style is image based and from whether the chosen image is monochrome. The
 * constructor must create every widget before its closing updateView and updateEnabled calls.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.cadenza.core.repository.image.DefaultRepositoryImageProvider;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.ImageFilePanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.ImageSignatureResolutionPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image.RepositoryImageFileChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleRenderingModel;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.ImageUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.grid.IGridDialogLayoutData;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;

public class FillStyleEditPanel implements IDialogComponent, IEnableableComponentContainer {

  private final ColorModel fillColor1Model;
  private final ColorModel fillColor2Model;
  private final ObjectModel<FillStyleType> fillStyleModel = new ObjectModel<FillStyleType>();
  private final JComboBox fillStyleCombo;
  private final JLabel fillStyleLabel;
  private final IImagedSignatureEditConfiguration configuration;
  private final JLabel fillColor1Label;
  private final JLabel fillColor2Label;
  private final ColorChooserButton fillColor1Button;
  private final ColorChooserButton fillColor2Button;
  private final ImageFilePanel imageStylePanel;
  private final SurfaceStyleEditModel model;
  /**
   * Starts false, and setEnabled ignores calls that do not change it, so after construction every
   * control is disabled until setEnabled(true) is called.
   */
  private boolean enabled;
  /**
   * Starts at the screen resolution's dpi; the model's value is copied in only when the model
   * fires a change.
   */
  private final ObjectModel<Integer> imageResolutionModel = new ObjectModel<Integer>(new Integer(ImageResolution.SCREEN.getDpi()));
  private final ImageSignatureResolutionPanel imageResolutionPanel;

  public FillStyleEditPanel(SurfaceStyleEditModel model, IImagedSignatureEditConfiguration configuration) {
    this.model = model;
    // Changes flow both ways between the model's image resolution and this local resolution model,
    // which the resolution panel and the combo's icon renderer read.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        FillStyleEditPanel.this.imageResolutionModel.setValue(new Integer(model.getImageResolution()));
      }
    });
    imageResolutionModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setImageResolution(FillStyleEditPanel.this.imageResolutionModel.getValue());
      }
    });
    this.configuration = configuration;
    // Seeded before the combo is built so the combo's initial selection can be taken from it.
    fillStyleModel.setValue(model.getFillStyle());
    fillColor1Model = new ColorModel(model.getFillColor1());
    fillColor2Model = new ColorModel(model.getFillColor2());
    final IFileChooserModel imageFileChooserModel;
    // Without an image file chooser both image panels stay null, and a repository chooser model is
    // still created so the renderer and the file listener below always get a non-null model.
    if(configuration.isImageFileChooserAvailable()) {
      final IFileChooserDialogComponent fileChooserDialogPanel = configuration.createImageFileChooserDialogPanel();
      imageFileChooserModel = fileChooserDialogPanel.getFileChooserModel();
      imageStylePanel = new ImageFilePanel(model, fileChooserDialogPanel);
      // Refreshes the image file panel from the model on every model change.
      model.addChangeListener(new IChangeListener() {
        @Override
        public void stateChanged() {
          imageStylePanel.updateView(model);
        }
      });
      imageResolutionPanel = new ImageSignatureResolutionPanel(imageResolutionModel);
    }
    else {
      imageStylePanel = null;
      imageResolutionPanel = null;
      imageFileChooserModel = new RepositoryImageFileChooserModel();
    }
    // Transparent is left out because no fill is controlled through the model's fill-enabled state
    // instead; the styles returned are each wrapped with the NORMAL signature.
    FillStyleType[] allTypes = ArrayUtilities.transform(FillStyle.getAllWithoutTransparent(), FillStyleType.class,
        new ITransformer<FillStyle, FillStyleType>() {
          @Override
          public FillStyleType transform(FillStyle input) {
            return new FillStyleType(FillSignatureType.NORMAL, input);
          }
        });
    fillStyleCombo = new JComboBox(allTypes);
    if(configuration.isImageFileChooserAvailable()) {
      // The single image entry pairs the IMAGE signature with SOLID; the picture itself comes from
      // the model's image file path, not from this item.
      fillStyleCombo.addItem(new FillStyleType(FillSignatureType.IMAGE, FillStyle.SOLID));
    }
    // The renderer reads the local style, color, file chooser and resolution models, so list
    // previews repaint with the colors and image chosen in this panel.
    fillStyleCombo.setRenderer(new FillStyleTypeRenderer(new FillStyleRenderingModel(fillStyleModel, fillColor1Model, fillColor2Model, imageFileChooserModel,
        imageResolutionModel), configuration.getUrlCreator()));
    // Selected before the action listener is attached, so this initial selection does not echo
    // back into the model; JComboBox matches by equals, so the model's FillStyleType must equal
    // one of the items to appear selected.
    fillStyleCombo.setSelectedItem(fillStyleModel.getValue());
    fillStyleCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fillStyleModel.setValue((FillStyleType) fillStyleCombo.getSelectedItem());
      }
    });
    fillStyleLabel = new JLabel(getString("SurfaceStyleEditPanel.style.label")); //$NON-NLS-1$
    fillColor1Label = new JLabel(getString("SurfaceStyleEditPanel.fillColor1.label")); //$NON-NLS-1$
    fillColor2Label = new JLabel(getString("SurfaceStyleEditPanel.fillColor2.label")); //$NON-NLS-1$
    fillColor1Button = new ColorChooserButton(fillColor1Model, new DefaultColorChooserConfiguration(true));
    fillColor2Button = new ColorChooserButton(fillColor2Model, new DefaultColorChooserConfiguration(true));
    fillColor1Model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setFillColor1(fillColor1Model.getColor());
      }
    });
    fillColor2Model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setFillColor2(fillColor2Model.getColor());
      }
    });
    // Writes the new style to the model and recomputes enabling, since switching to or from the
    // image entry changes which controls apply.
    fillStyleModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setFillStyle(fillStyleModel.getValue());
        updateEnabled();
      }
    });
    // The model's setFillStyle returns early when the style is unchanged, so after a file choice
    // this mainly recomputes enabling: the color rows depend on whether the newly chosen image is
    // monochrome.
    imageFileChooserModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setFillStyle(fillStyleModel.getValue());
        updateEnabled();
      }
    });
    // Every model change, including those made through this panel, is mirrored back into the local
    // color and style models via updateView.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    updateView();
    updateEnabled();
  }

  private String getString(String key) {
    return GIStermProResources.getInstance().getString(key);
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    // Each row is a right-aligned label followed by its control, matching the two-column count;
    // the image panel is laid out in two columns while the resolution panel gets the caller's full
    // column count.
    IGridDialogLayoutData labelLayoutData = GridDialogLayoutData.RIGHT;
    panel.add(fillStyleLabel, labelLayoutData);
    panel.add(fillStyleCombo);
    if(configuration.isImageFileChooserAvailable()) {
      imageStylePanel.fillInto(panel, 2);
      imageResolutionPanel.fillInto(panel, columnCount);
    }
    panel.add(fillColor1Label, labelLayoutData);
    panel.add(fillColor1Button.getContent());
    panel.add(fillColor2Label, labelLayoutData);
    panel.add(fillColor2Button.getContent());
  }

  @Override
  public int getColumnCount() {
    // One column for labels and one for controls.
    return 2;
  }

  @Override
  public JComponent[] getComponents() {
    final JComponent[] fillComponents = new JComponent[] { fillStyleLabel, fillStyleCombo, fillColor1Label, fillColor1Button.getContent(), fillColor2Label,
        fillColor2Button.getContent() };
    // The image components are appended only when those panels exist, since they are null
    // otherwise.
    if(configuration.isImageFileChooserAvailable()) {
      final JComponent[] imageComponents = imageStylePanel.getComponents();
      final JComponent[] imageResolutionComponents = imageResolutionPanel.getComponents();
      return ArrayUtilities.concat(fillComponents, ArrayUtilities.concat(imageComponents, imageResolutionComponents));
    }
    else {
      return fillComponents;
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Unchanged values return early; the first call with false is therefore a no-op, as the field
    // already starts false.
    if(this.enabled == enabled) {
      return;
    }
    this.enabled = enabled;
    updateEnabled();
  }

  private void updateEnabled() {
    boolean imaged = model.getFillStyle().getSignatureType() == FillSignatureType.IMAGE;
    // For a NORMAL style the colors always apply; for IMAGE they apply only when a path is set and
    // the image loaded through the repository is monochrome, e.g. IMAGE with no path disables both
    // color rows while the style combo stays enabled.
    boolean colorChoosable = !imaged
        || (model.getImageFilePath() != null && ImageUtilities.isMonochrome(new DefaultRepositoryImageProvider(configuration.getUrlCreator()).getImage(model.getImageFilePath())));
    fillStyleLabel.setEnabled(enabled);
    fillStyleCombo.setEnabled(enabled);
    fillColor1Label.setEnabled(enabled && colorChoosable);
    fillColor1Button.setEnabled(enabled && colorChoosable);
    fillColor2Label.setEnabled(enabled && colorChoosable);
    fillColor2Button.setEnabled(enabled && colorChoosable);
    // The image file and resolution controls apply only to the image style, and exist only when an
    // image file chooser is configured.
    if(configuration.isImageFileChooserAvailable()) {
      imageStylePanel.setEnabled(enabled && imaged);
      imageResolutionPanel.setEnabled(enabled && imaged);
    }
  }

  private void updateView() {
    fillColor1Model.setColor(model.getFillColor1());
    fillColor2Model.setColor(model.getFillColor2());
    // While fill is disabled the local style model keeps its last value, so the remembered choice
    // stays in place for when fill is turned back on.
    if(model.isFillEnabled()) {
      fillStyleModel.setValue(model.getFillStyle());
    }
  }

  public void requestFocus() {
    fillStyleCombo.requestFocus();
  }
}
