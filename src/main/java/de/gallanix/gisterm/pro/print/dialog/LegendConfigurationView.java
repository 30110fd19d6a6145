/*
 * Builds legend entry models from a legend configuration and lays out one check box view per entry
 * in a two-column grid. Each entry takes its text from the theme name and its enabled state from
 * isPrintPossible, and starts out marked. createModel runs before initContent because initContent
 * reads the entries it made.
 */
package de.gallanix.gisterm.pro.print.dialog;

import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;

import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendConfigurationView {

  /**
   * Zero rows lets GridLayout add as many rows as two columns need.
   */
  private final JPanel panel = new JPanel(new GridLayout(0, 2));
  private LegendEntryView[] views;
  private LegendConfigurationModel model;

  public LegendConfigurationView(final ILegendConfiguration configuration) {
    this.model = createModel(configuration);
    initContent();
  }

  private static LegendConfigurationModel createModel(ILegendConfiguration configuration) {
    final ILegendEntryConfiguration[] entryConfigurations = configuration.getConfigurations();
    LegendEntryModel[] entryModels = new LegendEntryModel[entryConfigurations.length];
    for (int i = 0; i < entryModels.length; i++) {
      final ILegendEntryConfiguration entryConfiguration = entryConfigurations[i];
      String description = entryConfiguration.getThemeName();
      boolean visible = entryConfiguration.isPrintPossible();
      entryModels[i] = new LegendEntryModel(description, visible);
    }
    return new LegendConfigurationModel(entryModels);
  }

  private void initContent() {
    final LegendEntryModel[] entryModels = model.getEntries();
    views = new LegendEntryView[entryModels.length];
    for (int i = 0; i < entryModels.length; i++) {
      views[i] = createLayerPrintView(entryModels[i]);
    }
    fillInto(panel);
  }

  private LegendEntryView createLayerPrintView(LegendEntryModel entryModel) {
    return new LegendEntryView(entryModel);
  }

  public JComponent getContent() {
    return panel;
  }

  public boolean isInLegalState() {
    return model.hasLayersToBePrinted();
  }

  public LegendConfigurationModel getModel() {
    return model;
  }

  public void requestFocus() {
    // Each printable entry requests focus in turn, so the last printable entry makes the final
    // request.
    for (int i = 0; i < views.length; i++) {
      LegendEntryView entryView = views[i];
      if (entryView.getModel().isToBePrinted()) {
        entryView.requestFocus();
      }
    }
  }

  /**
   * The label fills the first cell and glue fills each left cell after it, so the check boxes line
   * up in the right column. Three entries give label, box 0, glue, box 1, glue, box 2 in three
   * rows. With no entries only the label and one glue cell are added.
   */
  public void fillInto(JComponent container) {
    container.add(new JLabel("Legendeneinträge:"));

    for (int i = 0; i < views.length; i++) {
      if (i > 0) {
        container.add(Box.createGlue());
      }
      container.add(views[i].getComponent());
    }
    if (views.length == 0) {
      container.add(Box.createGlue());
    }
  }

}
