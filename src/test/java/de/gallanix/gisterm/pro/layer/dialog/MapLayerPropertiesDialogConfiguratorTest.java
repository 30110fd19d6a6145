package de.gallanix.gisterm.pro.layer.dialog;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.gcore.GenericLayer;
import gis.services.mml.MMLService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The layer properties dialog of a shapefile layer gets the panels that serve feature layers. */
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
    GenericLayer layer = mapModel.getThemeModel().getTheme(0).getAllLayers()[0];
    final List<String> panels = new ArrayList<String>();
    IMapLayerPropertiesDialog dialog = new IMapLayerPropertiesDialog()
    {
      public void addPropertiesPanel(IPropertiesPanel panel)
      {
        panels.add(panel.getClass().getSimpleName());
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

      public boolean isEmpty()
      {
        return panels.isEmpty();
      }
    };
    GIStermModule.getInstance().getPlatform().getExtensionProvider()
        .getExtension(IMapLayerPropertiesDialogConfigurator.class).customizePropertiesDialog(dialog, layer);
    assertEquals("[PresentationPanel, default PresentationPanel, FeatureLayerDisplayPropertiesPanel, " //$NON-NLS-1$
        + "StatisticsComponent, LegendPropertiesPanel, ThemePanel, LayerScalePropertiesPanel]", panels.toString()); //$NON-NLS-1$
  }
}
