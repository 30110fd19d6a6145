/*
 * Swing form for legend settings: theme name, print flag, title, header and footer texts, label
 * attributes and font, the graphical legend part and the visible-class filter. It holds its own
 * working copies in attributes, labelStyle and themeNameText. The setters adjust these copies to
 * the given values and refresh the widgets, and performApply writes the widgets back into the
 * copies. Every getUpdated method calls performApply first, so callers receive the copies as they
 * currently stand in the widgets. The IPropertiesPanel side is minimal: getPanelName returns null
 * and the lifecycle callbacks do nothing.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.lib.gui.layout.LFConstants;
import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.ColoredTextView;
import de.gallanix.lib.gui.text.HidableColoredTextView;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.legend.ClassificationAttributeFontPanel;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.LegendTexts;
import gis.gisterm.util.text.ThemeNameTextView;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class LegendPropertiesPanelProvider implements ILegendAttributesView, IPropertiesPanel {

  /**
   * Working copy of the legend texts. getUpdatedLegendAttributes returns this same object, not a
   * new one.
   */
  private final ILegendTexts attributes = new LegendTexts();
  private final LegendLabelStyle labelStyle = new LegendLabelStyle();
  /**
   * Starts with the default theme font until setThemeNameText adjusts it to a layer's theme text.
   */
  private final IColoredText themeNameText = new ColoredText(LegendTexts.DEFAULT_THEME_FONT);

  private final ThemeNameTextView layerNameView;
  /**
   * The title, header and footer views are created on the title, header and footer objects of
   * attributes. setLegendAttributes hands them those objects again after each adjustment.
   */
  private final HidableColoredTextView titleView = new HidableColoredTextView(attributes.getTitle(), "Titel:");
  private final HidableColoredTextView headerView = new HidableColoredTextView(attributes.getHeader(), "Überschrift:");
  private final HidableColoredTextView footerView = new HidableColoredTextView(attributes.getFooter(), "Fußzeile:");
  private final JCheckBox labelAttributesCheckBox;
  private final JCheckBox cbLegendPartVisible;
  private final JCheckBox cbShowVisibleFeatureLegendClassesOnly;
  private final ClassificationAttributeFontPanel classificationAttributeFontPanel;
  private final JComponent content;
  private final JCheckBox printLegendPartCheckBox;

  public LegendPropertiesPanelProvider(GisTermProCustomizations customizations) {
    layerNameView = new ThemeNameTextView(themeNameText, "Themenname:");

    labelAttributesCheckBox = new JCheckBox("Beschriftungsattribute");
    printLegendPartCheckBox = new JCheckBox("Legende bei der Kartenausgabe berücksichtigen");
    // Starts selected. setLegendPrintEnabled sets it from the layer's flag.
    printLegendPartCheckBox.setSelected(true);

    cbLegendPartVisible = new JCheckBox("Grafischer Legendenteil");
    cbLegendPartVisible.setSelected(attributes.isGraphicalLegendPartVisible());
    // Whether the user may toggle the graphical legend part is decided by the customizations.
    // disableSpecialFeatures leaves this check box untouched.
    cbLegendPartVisible.setEnabled(customizations.isGraphicalLegendPartVisibilityEditable());
    cbShowVisibleFeatureLegendClassesOnly = new JCheckBox("Legendeneinträge nur anzeigen, wenn Objekte sichtbar sind");
    cbShowVisibleFeatureLegendClassesOnly.setSelected(attributes.isShowVisibleFeatureLegendClassesOnly());

    classificationAttributeFontPanel = new ClassificationAttributeFontPanel();

    // Every component must exist before createContent lays it out. The names are set afterwards.
    content = createContent();
    nameComponents();
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  private JComponent createContent() {
    GridDialogLayoutData completeSpanData = new GridDialogLayoutData();
    completeSpanData.setHorizontalSpan(4);

    // Four columns, matching the four cells added for each text view by addLegendTextView. The
    // check boxes and the font panel span all four.
    JPanel panel = new JPanel(new GridDialogLayout(4, false));
    panel.setBorder(LFConstants.WINDOW_BORDER);

    addLegendTextView(panel, layerNameView);
    panel.add(printLegendPartCheckBox, completeSpanData);
    addLegendTextView(panel, titleView);
    addLegendTextView(panel, headerView);
    addLegendTextView(panel, footerView);
    panel.add(labelAttributesCheckBox, completeSpanData);
    panel.add(cbLegendPartVisible, completeSpanData);
    panel.add(cbShowVisibleFeatureLegendClassesOnly, completeSpanData);
    panel.add(classificationAttributeFontPanel.getContent(), completeSpanData);

    return panel;
  }

  /**
   * Fills one grid row in this order: title component, text field stretched horizontally, color
   * button, font button.
   */
  private void addLegendTextView(JPanel panel, ColoredTextView view) {
    panel.add(view.getTitleComponent());
    panel.add(view.getTextField(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(view.getColorButton());
    panel.add(view.getFontButton());
  }

  /**
   * Adjusts the working copy first, then points each text view at the copy's current title, header
   * and footer and sets the two check boxes from it.
   */
  @Override
  public void setLegendAttributes(ILegendTexts texts) {
    attributes.adjustTo(texts);
    titleView.setColoredText(attributes.getTitle());
    headerView.setColoredText(attributes.getHeader());
    footerView.setColoredText(attributes.getFooter());
    cbLegendPartVisible.setSelected(attributes.isGraphicalLegendPartVisible());
    cbShowVisibleFeatureLegendClassesOnly.setSelected(attributes.isShowVisibleFeatureLegendClassesOnly());
  }

  @Override
  public void setLegendAttributes(LegendLabelStyle labelStyle) {
    this.labelStyle.adjustTo(labelStyle);
    // Reads the parameter rather than the working copy; after adjustTo both are expected to hold
    // the same values.
    labelAttributesCheckBox.setSelected(labelStyle.isVisible());
    classificationAttributeFontPanel.getFontModel().setFont(labelStyle.getFont());
  }

  @Override
  public void setThemeNameText(IColoredText themeNameText) {
    this.themeNameText.adjustTo(themeNameText);
    layerNameView.setColoredText(this.themeNameText);
  }

  /**
   * Passes each working copy back into its own setter, so every widget is refreshed from the
   * values last loaded or applied. The print check box is not part of this.
   */
  @Override
  public void performCancel() {
    setLegendAttributes(attributes);
    setLegendAttributes(labelStyle);
    setThemeNameText(themeNameText);
  }

  /**
   * Applies the widgets first, so the returned copy reflects the current form state.
   */
  @Override
  public ILegendTexts getUpdatedLegendAttributes() {
    performApply();
    return attributes;
  }

  @Override
  public IColoredText getUpdatedThemeText() {
    performApply();
    return themeNameText;
  }

  @Override
  public void performOk() {
    performApply();
  }

  /**
   * Copies the text views, the label check box and font, and both legend check boxes into the
   * working copies. The print check box has no working copy and is read directly through
   * isLegendPrintEnabled.
   */
  @Override
  public void performApply() {
    titleView.updateLegendText();
    headerView.updateLegendText();
    footerView.updateLegendText();
    layerNameView.updateLegendText();
    labelStyle.setVisible(labelAttributesCheckBox.isSelected());
    labelStyle.setFont(classificationAttributeFontPanel.getFontModel().getFont());
    attributes.setGraphicalLegendPartVisible(cbLegendPartVisible.isSelected());
    attributes.setShowVisibleFeatureLegendClassesOnly(cbShowVisibleFeatureLegendClassesOnly.isSelected());
  }

  /**
   * Gives each text view four component names and gives the label-attributes check box its own
   * name.
   */
  private void nameComponents() {
    titleView.setComponentNames("showTitle", "titleText", "titleFont", "titleColor");
    headerView.setComponentNames("showHeader", "headerText", "headerFont", "headerColor");
    footerView.setComponentNames("showFooter", "footerText", "footerFont", "footerColor");
    layerNameView.setComponentNames("themeLabel", "themeText", "themefont", "themeColor");
    labelAttributesCheckBox.setName("showLabelAttributes");
  }

  /**
   * Keeps the theme name text, the print check box and the graphical-part check box usable. It
   * disables the theme color and font, the title, header and footer views, the label-attributes
   * and visible-class check boxes, and the classification font panel.
   */
  @Override
  public void disableSpecialFeatures() {
    titleView.disable();
    layerNameView.disableColorAndFont();
    headerView.disable();
    footerView.disable();
    labelAttributesCheckBox.setEnabled(false);
    cbShowVisibleFeatureLegendClassesOnly.setEnabled(false);
    classificationAttributeFontPanel.disable();
  }

  @Override
  public String getPanelName() {
    return null;
  }

  @Override
  public void panelShowing() {
    // Nothing to do here
  }

  @Override
  public void panelHiding() {
  }

  /**
   * Applies the widgets first, then returns the working label style itself.
   */
  @Override
  public LegendLabelStyle getUpdatedLabelStyle() {
    performApply();
    return labelStyle;
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
  }

  /**
   * Read live from the check box, so the value reflects any toggle not yet confirmed.
   */
  @Override
  public boolean isLegendPrintEnabled() {
    return printLegendPartCheckBox.isSelected();
  }

  @Override
  public void setLegendPrintEnabled(boolean legendPrintEnabled) {
    printLegendPartCheckBox.setSelected(legendPrintEnabled);
  }
}
