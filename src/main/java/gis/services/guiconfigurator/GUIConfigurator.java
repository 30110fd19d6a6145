package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.dialog.TimeSlider;
import gis.gisterm.map.CoordView;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.scale.ScaleView;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.guiconfigurator.menu.GIStermMenuBar;
import gis.services.guiconfigurator.menu.structure.FullMenuPath;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import net.gallanix.commons.swing.action.SmartAction;

/**
Service that is responsible
for menu handling.
 */
public interface GUIConfigurator extends GisTermService {

  public GIStermMenuBar getGIStermMenuBar();

  public JToolBar getGIStermApplicationToolBar(IGisViewProvider selectedGisViewProvider);

  public DisplayToolbar getGIStermDisplayToolBar();

  public JComponent getGIStermStatusBar();

  /**
   * DefaultGIStermController casts its configurator to GUIConfiguratorService to build the about
   * dialog.
   */
  public GIStermController getGIStermController();

  /**
   * DefaultGIStermController casts this to DefaultMessageView to show the messages list.
   */
  public MessageView getStatusComponent();

  public CoordView getCoordViewComponent();

  public ScaleView getScaleViewComponent();

  public TimeSlider getTimeComponent();

  /**
   * Adds an extension menu
   */
  @Deprecated
  public void addExtensionMenu(JMenu extensionMenu);

  /**
   * Adds a menu item to an extra menu
   */
  @Deprecated
  public void addExtrasMenuItem(JMenuItem menuItem);

  /**
   * Adds a menu item to an extra menu
   */
  @Deprecated
  public void addExtension(String menuName, SmartAction smartAction);

  /** Adds a new menu item to the menu at the specified position. */
  public void addMenuItem(FullMenuPath menuPath, SmartAction smartAction);

  /**
   * Takes the extension provider used for extension points.
   */
  public void setExtensionPoints(IExtensionProvider extensionsProvider);

  /**
   * Takes the properties and module object together in one call.
   */
  public void setGisTermProperties(IGIStermProperties gisTermProperties, GisTermModuleObject gisTermModuleObject);
}
