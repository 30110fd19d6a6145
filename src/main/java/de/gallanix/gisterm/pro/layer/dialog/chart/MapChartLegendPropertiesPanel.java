/*
 * Shows a chart legend's layer name, title, header and footer as editable text views, plus a
 * checkbox for the proportional legend chart flag, all on one four-column grid. Text edits stay in
 * the views and the flag stays in the shared MapChartLegendPropertiesModel until performApply
 * writes them into the legend. performCancel, which also runs each time the panel hides, reloads
 * them from the legend. The theme name is a separate IColoredText built once in the constructor;
 * on apply its font and color are copied into the legend's theme font.
 */
package de.gallanix.gisterm.pro.layer.dialog.chart;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.ColoredTextView;
import de.gallanix.lib.gui.text.HidableColoredTextView;
import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.util.text.ThemeNameTextView;
import gis.services.diagx.legend.IMapChartLayerLegend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class MapChartLegendPropertiesPanel implements IPropertiesPanel {

  private JPanel content = new JPanel();
  private IColoredText themeNameText;
  private ThemeNameTextView layerNameView;
  private HidableColoredTextView titleView;
  private HidableColoredTextView headerView;
  private HidableColoredTextView footerView;

  private final MapChartLegendPropertiesModel model;

  public MapChartLegendPropertiesPanel(final MapChartLegendPropertiesModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    // The theme name text must exist before layerNameView is built, since that view wraps this
    // very object.
    themeNameText = createThemenNameText();
    final ILegendTexts legendTexts = getLegendTexts();
    titleView = new HidableColoredTextView(legendTexts.getTitle(), "Titel:");
    headerView = new HidableColoredTextView(legendTexts.getHeader(), "Überschrift:");
    footerView = new HidableColoredTextView(legendTexts.getFooter(), "Fußzeile:");
    layerNameView = new ThemeNameTextView(themeNameText, "Themenname:");
    // Four columns match the four components that addLegendTextView adds for each text: label,
    // text field, color button and font button.
    getContent().setLayout(new GridDialogLayout(4, false));
    getContent().setBorder(LayoutUtilities.createEmptyComponentBorder());
    fillLayout();
  }

  private IMapChartLayerLegend getLayerLegend() {
    return model.getLegend();
  }

  private IColoredText createThemenNameText() {
    IColoredFont themeFont = getLayerLegend().getThemeFont();
    return new ColoredText(getLayerLegend().getLayerName(), themeFont.getFont(), themeFont
        .getColor());
  }

  /**
   * The layer legend is itself an ILegendTexts, so it is returned as is.
   */
  private ILegendTexts getLegendTexts() {
    return getLayerLegend();
  }

  private void fillLayout() {
    addLegendTextView(layerNameView);
    addLegendTextView(titleView);
    addLegendTextView(headerView);
    addLegendTextView(footerView);
    final JCheckBox checkBox = new JCheckBox("größenproportionales Legendendiagramm");
    // Model changes, such as the reset in performCancel, update the checkbox, and the action
    // listener below sends clicks back to the model.
    model.getLegendProportionalModel().addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(final ChangeEvent e) {
        checkBox.setSelected(model.getLegendProportionalModel().getValue());
      }
    });
    // The change listener fires only on later changes, so the checkbox starts from the model's
    // current value here.
    checkBox.setSelected(model.getLegendProportionalModel().getValue());
    checkBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        model.getLegendProportionalModel().setValue(checkBox.isSelected());
      }
    });
    final GridDialogLayoutData checkBoxData = new GridDialogLayoutData(
        GridDialogLayoutData.FILL_HORIZONTAL);
    // The span leaves the checkbox on two of the four grid columns, so the row is only partly
    // filled.
    checkBoxData.setHorizontalSpan(2);
    getContent().add(checkBox, checkBoxData);
  }

  /**
   * Each call fills exactly one grid row with four components.
   */
  private void addLegendTextView(final ColoredTextView view) {
    getContent().add(view.getTitleComponent());
    getContent().add(view.getTextField(), GridDialogLayoutData.FILL_HORIZONTAL);
    getContent().add(view.getColorButton());
    getContent().add(view.getFontButton());
  }

  @Override
  public void setMapModel(final IMapModel mapModel) {
    // not used
  }

  @Override
  public String getPanelName() {
    return "Legende";
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  /**
   * Resets the text views to the legend's current texts and the stored theme name text, and the
   * proportional flag to the legend's, dropping unapplied edits.
   */
  @Override
  public void performCancel() {
    footerView.setColoredText(getLegendTexts().getFooter());
    titleView.setColoredText(getLegendTexts().getTitle());
    headerView.setColoredText(getLegendTexts().getHeader());
    layerNameView.setColoredText(themeNameText);
    model.getLegendProportionalModel().setValue(getLayerLegend().isLegendChartProportional());
  }

  @Override
  public void performOk() {
    performApply();
  }

  @Override
  public void performApply() {
    // The views write into the legend before the theme font is updated and the legend is
    // refreshed.
    footerView.updateLegendText();
    headerView.updateLegendText();
    titleView.updateLegendText();
    layerNameView.updateLegendText();
    transferThemeNameAttributes();
    // The legend is refreshed here for the text changes, and again inside applyToLegend after the
    // proportional flag is set.
    getLayerLegend().refreshLegendLayer();
    model.applyToLegend();
  }

  /**
   * Copies color and font from the stored theme name text into the font object returned by
   * getThemeFont, then hands the text itself to the legend.
   */
  private void transferThemeNameAttributes() {
    IColoredFont font = getLayerLegend().getThemeFont();
    font.setColor(themeNameText.getColor());
    font.setFont(themeNameText.getFont());
    getLayerLegend().updateLegendText(themeNameText);
  }

  @Override
  public void panelShowing() {
  // IGNORE
  }

  @Override
  public void panelHiding() {
    // Hiding the panel reverts every edit that has not been applied.
    performCancel();
  }
}
