package gis.services.rastermanagement;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogConverter;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.GisTermUtilities;
import gis.gisterm.image.ImageTile;
import gis.gisterm.image.RasterCatalog;
import gis.gisterm.image.RasterCatalogFactory;
import gis.gisterm.map.RasterCatalogLayer;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

/**
 * Service that searches raster data in the current map extent and adds
 * the selected images as a layer to the map view.
 */
public class RasterManagementService implements ActionListener, GisTermService {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  //Name of the service property holding the raster search field path.
  //Without this property the search can not be performed.
  private static final String SEARCHFIELD_PROPERTYNAME = "RasterManagementSearchField";

  //Name of the service property holding the default display layer name.
  //This name is used if more than one image is selected
  private static final String DEFAULT_LAYER_NAME = "RasterManagementDefaultLayerName";

  //Reference to the gis module
  private GisTerm gisTerm;
  //ImageCatalog with all global search results
  private RasterCatalog imageCatalog;
  //Name of the default display layer
  private String defaultLayerName;
  //The Property for ServiceUtilities
  private Properties serviceProperties;

  @Override
  public String getServiceName() {
    return getClass().getName();
  }

  @Override
  public void destroyService() {
    // Nothing to do.
  }

  /**
   * Adds the menu item that starts the raster search and loads the
   * service properties.
   */
  @Override
  public void initService(GisTerm gisTerm) {
    this.gisTerm = gisTerm;
    // Create main menu
    initMenu();
    // Loaded after the menu item is added; without service properties initialisation fails here.
    serviceProperties = GisTermUtilities.loadServiceProperties(getServiceName());
    if (serviceProperties == null) {
      throw new IllegalStateException("Could not initialize RasterManagementService.");
    }
    //Get the name for the new display layer from the resources or the service properties
    defaultLayerName = resources.getString("RasterManagementService.LayerName");
    if (serviceProperties.containsKey(DEFAULT_LAYER_NAME)) {
      defaultLayerName = (String) serviceProperties.get(DEFAULT_LAYER_NAME);
    }
  }

  /**
   * Initializes the main menu.
   */
  private void initMenu() {

    GUIConfigurator guiconf = ServiceUtilities.getGuiConfigurator(true);
    JMenuItem menuPoint = new JMenuItem(resources.getString("RasterManagementService.MenuItemText"));
    menuPoint.addActionListener(this);
    guiconf.addExtrasMenuItem(menuPoint);
  }

  /**
   * Perform a new search
   */
  private void performSearch(Component parentComponent) {
    //geting all fitting images
    List imageList =
        imageCatalog.getImages(gisTerm.getSelectedGisView()
            .getMapModel()
            .getViewProperties()
            .getDisplayWorldBox());
    // No images in the current display extent gives an information message and no result dialog.
    if (imageList == null || imageList.size() == 0) {
      String message =
          resources.getString("RasterManagementService.EmptySearchWorldBoxInfo");
      MessageUtilities.indicateStandardInformationMessage(parentComponent,
          message);
      return;
    }
    //open result dialog
    List selectedImageTiles = RasterSearchResultDialog.showDialog(
        parentComponent,
        resources.getString("RasterManagementService.ResultDialogTitle"),
        imageList);
    //nothing selected, nothing to add
    if (selectedImageTiles == null || selectedImageTiles.size() == 0)
      return;
    addNewLayerToGisView(selectedImageTiles);
  }

  /**
   * Creates the layer and add it to map view.
   * @param selectedImages
   */
  private void addNewLayerToGisView(List selectedImages) {
    //new RasterCatalog for choosen images
    RasterCatalog imageCatalog = new RasterCatalog(selectedImages);
    //Create new Query with all fitting images
    ImageCatalogQuery catalogQuery =
        new ImageCatalogQuery(serviceProperties.getProperty(SEARCHFIELD_PROPERTYNAME));
    catalogQuery.setCatalog(ImageCatalogConverter.create(imageCatalog));
    RasterCatalogLayer catalogLayer = new RasterCatalogLayer();
    catalogLayer.setGetMapOutputFormatsToRasterLayerDefault();
    catalogLayer.getRasterCatalogLayerDataProvider().setQuery(catalogQuery);
    // Add a new Theme in CurrentView.
    //If more than one file are selected the name of the layer will be the 
    //default layer name
    if (selectedImages.size() == 1) {
      ImageTile tile = (ImageTile) selectedImages.get(0);
      catalogLayer.setName(tile.getDisplayName());
    }
    else {
      catalogLayer.setName(defaultLayerName);
    }
    // The layer goes into whichever view is selected at this moment.
    gisTerm.getSelectedGisView()
        .getMapModel()
        .getThemeModel()
        .addTheme(new LayerTheme(catalogLayer));
  }

  /**
   * Creates the image catalog from the configured search field if it does not
   * exist yet and searches it for images in the current map extent.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Component parentComponent = ServiceUtilities.getDisplayComponent();
    // The catalog is built once and reused on later clicks; if building fails it stays null and
    // the next click tries again.
    if (imageCatalog == null) {
      try {
        //Has the user a search path?
        if (serviceProperties.getProperty(SEARCHFIELD_PROPERTYNAME) == null) {
          throw new IllegalArgumentException(
              resources.getString("RasterManagementService.NoSearchFieldGiven"));
        }
        //the user has a search path
        imageCatalog =
            RasterCatalogFactory.createImageCatalog(serviceProperties.getProperty(SEARCHFIELD_PROPERTYNAME));
      }
      catch (Exception ex) {
        String message = "Fehler beim Suchen der Rasterdaten";
        SwingMessageIndicator.showMessage(
            parentComponent,
            new Message(message,
                MessageType.ERROR));
      }
    }
    // Both a failed build and a catalog without images end in the empty search field message,
    // after any error message.
    if (imageCatalog != null && imageCatalog.getSize() != 0) {
      performSearch(parentComponent);
      return;
    }
    //no images in this folder
    String message =
        resources.getString("RasterManagementService.EmptySearchFieldInfo");
    MessageUtilities.indicateStandardInformationMessage(parentComponent,
        message);
  }
}
