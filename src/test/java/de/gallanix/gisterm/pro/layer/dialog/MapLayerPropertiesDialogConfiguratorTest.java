/*
 * Loads the sample districts map into a new map model and has the registered layer properties
 * dialog configurator fill a recording dialog stub for the first layer of the first theme. It then
 * checks the names and order of the panels added, with the default panel recorded right after the
 * first one. Finally it drives the labels panel as a user would: show it, tick a row in its table,
 * press OK, and read the label configuration back from the layer.
 */
package de.gallanix.gisterm.pro.layer.dialog;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

/**
 * The layer properties dialog of a shapefile layer gets the panels that serve feature layers; its
 * labels panel labels the layer by the attribute ticked in its table.
 */
public class MapLayerPropertiesDialogConfiguratorTest
{
  @Test
  public void featureLayerDialogGetsItsPanels() throws Exception
  {
    String codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
    // The sample map names its shapefile relative to the configuration directory.
    System.setProperty("GISTERMAPP", codeBase); //$NON-NLS-1$
    GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    BasicMapModel mapModel = new BasicMapModel();
    MMLService.loadToMap(new File("config/samples/districts.mml"), mapModel, true); //$NON-NLS-1$
    // The first layer of the first theme; the cast to FeatureLayer further down requires it to be
    // a feature layer.
    GenericLayer layer = mapModel.getThemeModel().getTheme(0).getAllLayers()[0];
    // panels records class names in call order, prefixing setDefaultPanel entries with "default ".
    // added keeps only the objects passed to addPropertiesPanel, so its indexes skip the default
    // entry: FeatureLabelPropertiesPanel is index 3 in panels but index 2 in added.
    final List<String> panels = new ArrayList<String>();
    final List<IPropertiesPanel> added = new ArrayList<IPropertiesPanel>();
    IMapLayerPropertiesDialog dialog = new IMapLayerPropertiesDialog()
    {
      public void addPropertiesPanel(IPropertiesPanel panel)
      {
        panels.add(panel.getClass().getSimpleName());
        added.add(panel);
      }

      public void setDefaultPanel(IPropertiesPanel panel)
      {
        panels.add("default " + panel.getClass().getSimpleName()); //$NON-NLS-1$
      }

      public void dispose()
      {
      }

      public void show(IPropertiesDialogContext context)
      {
      }

      // Based on the recorded names, so it turns false once any panel has been added or set as
      // default.
      public boolean isEmpty()
      {
        return panels.isEmpty();
      }
    };
    // The configurator is fetched from the platform's extension provider, as the program does, so
    // its registration is tested along with its output.
    GIStermModule.getInstance().getPlatform().getExtensionProvider()
        .getExtension(IMapLayerPropertiesDialogConfigurator.class).customizePropertiesDialog(dialog, layer);
    assertEquals("[PresentationPanel, default PresentationPanel, FeatureLayerDisplayPropertiesPanel, " //$NON-NLS-1$
        + "FeatureLabelPropertiesPanel, StatisticsComponent, LegendPropertiesPanel, ThemePanel, " //$NON-NLS-1$
        + "LayerScalePropertiesPanel]", panels.toString()); //$NON-NLS-1$

    // Tick NAME (the second attribute of the shapefile) in the labels panel and press OK.
    IPropertiesPanel labelsPanel = added.get(2);
    // Called before the content is searched, in the order a dialog would use when bringing the
    // panel to the front.
    labelsPanel.panelShowing();
    JTable table = findTable(labelsPanel.getContent());
    // Row 1, column 0 is the tick box of the second attribute; JTable.setValueAt maps the view
    // indexes to the model and stores the value there.
    table.setValueAt(Boolean.TRUE, 1, 0);
    // The ticked attribute reaches the layer's label configuration only through performOk, which
    // is why the label configuration is read after it.
    labelsPanel.performOk();
    LabelAttribute[] labels = ((FeatureLayer) layer).getLabelConfiguration().getLabelAttributeItems();
    assertEquals(1, labels.length);
    assertEquals("NAME", labels[0].getName()); //$NON-NLS-1$
  }

  /**
   * Depth-first search that returns the first JTable, or null. Casting every other component to
   * Container holds for all Swing components, since JComponent extends Container.
   */
  private static JTable findTable(Component component)
  {
    if (component instanceof JTable)
    {
      return (JTable) component;
    }
    for (Component child : ((Container) component).getComponents())
    {
      JTable table = findTable(child);
      if (table != null)
      {
        return table;
      }
    }
    return null;
  }
}
