/*
 * Groups the three sub-models a map print needs: file format, image resolution starting at NORMAL,
 * and canvas strategy type starting at its default. Instances come only from the two factory
 * methods. createImageOutputOptions turns the current resolution and format into one output
 * options object.
 */
package de.gallanix.gisterm.pro.print.model;

import de.gallanix.lib.gui.print.ImageResolutionModel;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;

public class MapPrintOptionsModel {
  private final ImageFileFormatModel fileFormatModel;
  private final ImageResolutionModel imageResolutionModel = new ImageResolutionModel(ImageResolution.NORMAL);
  private final MapCanvasStrategyTypeModel mapCanvasModel = new MapCanvasStrategyTypeModel();

  /**
   * Business charts always start with GIF as their file format.
   */
  public static MapPrintOptionsModel createBusinessChartPrintModel() {
    return new MapPrintOptionsModel(ImageFileFormat.GIF);
  }

  public static MapPrintOptionsModel createMapChartPrintModel(ImageFileFormat fileFormat) {
    return new MapPrintOptionsModel(fileFormat);
  }

  /**
   * ImageFileFormatModel rejects a null format, so createMapChartPrintModel(null) fails here.
   */
  private MapPrintOptionsModel(ImageFileFormat fileFormat) {
    fileFormatModel = new ImageFileFormatModel(fileFormat);
  }

  public ImageFileFormatModel getFileFormatModel() {
    return fileFormatModel;
  }

  public ImageResolutionModel getImageResolutionModel() {
    return imageResolutionModel;
  }

  public MapCanvasStrategyTypeModel getMapCanvasStrategyTypeModel() {
    return mapCanvasModel;
  }

  /**
   * Reads the values current at the time of the call; a later setValue on either model replaces
   * the model's reference, not the values already passed in.
   */
  public ImageOutputFormatOptions createImageOutputOptions() {
    return new ImageOutputFormatOptions(imageResolutionModel.getImageResolution(), fileFormatModel.getFileFormat());
  }
}
