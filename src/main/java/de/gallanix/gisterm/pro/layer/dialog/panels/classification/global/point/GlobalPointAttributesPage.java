/*
 * Dialog page for the point change model: rows for signature type, foreground color, symbol size,
 * border color and border width, each tied to its toggle, stacked above a titled font marker
 * panel. The font panel is enabled only while the signature toggle is on and CHARACTER is
 * selected. One listener on both the type model and the toggle re-evaluates this whenever either
 * changes. Each call to createContent registers that listener on the models again, so repeated
 * calls add it more than once unless the model is reset in between.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeSelectionComponent;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.AbstractGlobalAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalBorderChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalColorChangeView;
import de.gallanix.lib.gui.color.ColorView;
import de.gallanix.lib.resources.IResources;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class GlobalPointAttributesPage extends AbstractGlobalAttributesPage {

  private final PointSignatureTypeSelectionComponent pointSignatureView;
  private final FontMarkerStyleView fontMarkerStyleView;
  /**
   * Despite its name this holds the change model; inside createContent a local panel of the same
   * name hides it, so the model is reached there as this.container.
   */
  private final GlobalPointAttributeChangeModel container;
  private final GlobalColorChangeView foregroundColorView;

  public GlobalPointAttributesPage(GlobalPointAttributeChangeModel container) {
    super(container);
    this.container = container;
    // The selector offers only the types returned by getAllWithoutImage.
    this.pointSignatureView = new PointSignatureTypeSelectionComponent(container.getPointSignatureTypeModel(), PointSignatureType.getAllWithoutImage());
    this.fontMarkerStyleView = new FontMarkerStyleView(container.getFontSignatureChooserModel());
    this.foregroundColorView = new GlobalColorChangeView(container.getForegroundColorChangeModel());
  }

  protected void adjustViewToMarkerStyleSelection() {
    boolean isFontMarkerType = container.getPointSignatureTypeModel().getValue() == PointSignatureType.CHARACTER;
    // Both conditions must hold: with CHARACTER selected but the toggle off, or the toggle on with
    // another type, the font panel is disabled.
    fontMarkerStyleView.setEnabled(isFontMarkerType && container.getChangePointSignatureTypeModel().getValue());
  }

  /**
   * Shared by both subscriptions, so a change to either model runs the same enabling check.
   */
  private final IChangeListener updateMarkerStyleEnablingListener = new IChangeListener() {
    @Override
    public void stateChanged() {
      adjustViewToMarkerStyleSelection();
    }
  };

  @Override
  public IBasicMessage createCurrentMessage() {
    // The page reports the default message instead of building its own.
    return getDefaultMessage();
  }

  public JComponent createContent() {
    IResources resources = GIStermProResources.getInstance();
    container.getPointSignatureTypeModel().addChangeListener(updateMarkerStyleEnablingListener);
    container.getChangePointSignatureTypeModel().addChangeListener(updateMarkerStyleEnablingListener);
    // Applies the enabling once now, because the listener only reacts to later changes.
    adjustViewToMarkerStyleSelection();
    // A one-column grid that stacks the attribute rows above the font panel, with group spacing
    // between them.
    JPanel markerPanel = new JPanel(new GridDialogLayout(1, false, 0, LayoutUtilities.getComponentGroupsSpacing()));
    JPanel container = createPanel();

    // The toggle passed with each row is the one that decides whether that attribute is applied.
    addRow(container, pointSignatureView, this.container.getChangePointSignatureTypeModel());

    addGlobalColorChangeView(container, foregroundColorView, this.container.getForegroundColorChangeModel());

    addRow(container, new LabelledIntegerView(this.container.getSymbolSizeModel(), resources.getString("GlobalAttributesPointPage.SymbolSize.Label")), this.container //$NON-NLS-1$
        .getChangeSymbolSizeModel());

    GlobalBorderChangeModel borderModel = this.container.getGlobalBorderChangeModel();
    // The border color row edits the border model's color, using a default chooser configuration.
    addRow(container, new ColorView(resources.getString("GlobalAttributesPointPage.BorderColor.Label"), borderModel.getBorderColorModel(), //$NON-NLS-1$
        new DefaultColorChooserConfiguration()), borderModel.getChangeBorderColorModel());
    addRow(container, new LabelledIntegerView(borderModel.getBorderWidthModel(), resources.getString("GlobalAttributesPointPage.BorderSize.Label")), //$NON-NLS-1$
        borderModel.getChangeBorderWidthModel());

    markerPanel.add(container);
    // The font panel is added below the rows, outside the row grid, so it has no toggle of its own
    // and follows the signature toggle instead.
    markerPanel.add(fontMarkerStyleView.getComponent());
    return markerPanel;
  }

  public void requestFocus() {
    // Focus goes to the signature selector, the first row of the page.
    pointSignatureView.getContent().requestFocus();
  }

  public String getDescription() {
    return GIStermProResources.getInstance().getString("GlobalAttributesPointPage.Description");
  }

}
