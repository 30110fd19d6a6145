/*
 * Builds the settings page for global surface changes on top of a
 * GlobalSurfaceAttributeChangeModel. It has a fill-style row, rows for the first and second
 * colour, and border rows, each bound to the matching sub-model. The fill-style combo gets a
 * rendering model built from the page model's fill-style value and both colour values, plus an
 * image chooser model and a screen-resolution setting. The description text comes from the
 * resource bundle.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.AbstractGlobalAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalColorChangeView;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image.RepositoryImageFileChooserModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleRenderingModel;
import de.gallanix.lib.image.ImageResolution;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.component.ILabelledView;

public class GlobalSurfaceAttributePage extends AbstractGlobalAttributesPage {

  /**
   * Kept with its concrete type to reach the surface-specific sub-models that the superclass
   * constructor does not expose.
   */
  private final GlobalSurfaceAttributeChangeModel model;

  public GlobalSurfaceAttributePage(GlobalSurfaceAttributeChangeModel model) {
    super(model);
    this.model = model;
  }

  @Override
  public JComponent createContent() {
    final JPanel panel = createPanel();
    // A new rendering model, image chooser model and resolution model are made on every
    // createContent call; the resolution is fixed to the screen dpi.
    final FillStyleRenderingModel renderingModel = new FillStyleRenderingModel(model.getFillStyleModel(),
        model.getForegroundColorModel().getColorModel(),
        model.getBackgroundColorModel().getColorModel(),
        new RepositoryImageFileChooserModel(),
        new ObjectModel<Integer>(new Integer(ImageResolution.SCREEN.getDpi())));
    // Pairs a resource-backed label with the fill-style combo and hands it over together with the
    // change flag that gates whether the fill style is applied.
    addRow(panel, new ILabelledView() {
      private final FillStyleCombo fillStyleCombo = new FillStyleCombo(renderingModel);
      private final JLabel fillStyleLabel = new JLabel(GIStermProResources.getInstance().getString(
          "StyleDialog.FillStyle.Label")); //$NON-NLS-1$

      public JComponent getContent() {
        return fillStyleCombo.getContent();
      }

      public JComponent getLabel() {
        return fillStyleLabel;
      }
    }, model.getChangeFillStyleModel());
    // The first colour row uses the view's default labels.
    addGlobalColorChangeView(panel, new GlobalColorChangeView(model.getForegroundColorModel()),
        model.getForegroundColorModel());
    // The second colour row passes its label texts as literal strings rather than resource
    // lookups.
    addGlobalColorChangeView(panel, new GlobalColorChangeView(model.getBackgroundColorModel(), "Farbe 2:", "Transparenz Farbe 2:"), //$NON-NLS-1$
        model.getBackgroundColorModel());
    // Border rows come last, after both colour rows.
    addBorderRows(panel, model.getGlobalBorderChangeModel());
    return panel;
  }

  @Override
  public String getDescription() {
    return GIStermProResources.getInstance().getString("GlobalSurfaceAttributesPage.Description"); //$NON-NLS-1$
  }
}
