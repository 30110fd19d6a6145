/*
 * Shows a legend as a standalone Swing component, with no map. ILegendRenderable does the drawing,
 * and the component is sized to the legend's reported size plus one pixel in each direction. The
 * component owns a MapViewProperties. Its listener turns suggested world box changes into a
 * display world box through adaptToSuggestedWorldBox, and it repaints on display world box
 * changes. Screen painting goes through a cached off-screen image that is recreated when the
 * component's size changes. print instead renders into a fresh ARGB image sized for the printer's
 * scale.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DisplayWindowRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMinimalDisplay;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.display.IRepaintable;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;

public class LegendOnlyDisplay extends JComponent implements IMinimalDisplay, IRepaintable {

  private Image offScreenImage;
  private final IMapViewProperties mapViewProperties;
  /**
   * Bridges the view properties back into this component: a new suggested box recomputes the
   * display box, and a new display box triggers a repaint.
   */
  private final IMapViewPropertiesListener DISPLAYWINDOW_mapViewPropertiesListener = new InternalMapViewPropertiesAdapter() {

    public void suggestedWorldBoxChanged(MapViewProperties properties, boolean animate) {
      adaptToSuggestedWorldBox();
    }

    public void displayWorldBoxChanged(IMapViewProperties properties) {
      viewChanged();
    }
  };
  private boolean initialized = false;
  private final ILegendRenderable renderable;
  private final static Dimension EMPTY_SIZE = new Dimension(0, 0);

  /**
   * The listener is registered before updateSize, so it is already attached when the suggested
   * world box is set there. initialized is set only after the fields exist, because viewChanged
   * does nothing until it is true.
   */
  public LegendOnlyDisplay(ILegendRenderable renderable, Color backgroundColor) {
    Ensure.ensureArgumentNotNull(renderable);
    if (backgroundColor != null) {
      setBackground(backgroundColor);
    }
    this.renderable = renderable;

    mapViewProperties = new MapViewProperties();
    mapViewProperties.addMapViewPropertiesListener(DISPLAYWINDOW_mapViewPropertiesListener);
    // Swing double buffering is turned off, because paintComponent already draws through its own
    // offScreenImage.
    setDoubleBuffered(false);
    setOpaque(true);
    initialized = true;
    viewChanged();
    updateSize();
  }

  /**
   * Returns null when there is no legend size, which updateSize treats as an empty component.
   * Otherwise it adds one pixel to each side, for example 120x40 becomes 121x41.
   */
  private static Dimension getLegendPixelSize(ILegendRenderable renderable) {
    if (renderable == null || renderable.getSize() == null) {
      return null;
    }
    Dimension size = renderable.getSize();
    return new Dimension(size.width + 1, size.height + 1);
  }

  private void updateSize() {
    Dimension size = getLegendPixelSize(renderable);
    if (size == null) {
      setPreferredSize(EMPTY_SIZE);
      setMinimumSize(EMPTY_SIZE);
      setSize(EMPTY_SIZE);
      return;
    }
    // The suggested world box is built from the legend's pixel size, in the same form that
    // adaptToSuggestedWorldBox uses for its fallback box.
    mapViewProperties.setSuggestedWorldBox(new WorldBox(0, size.height, size.width, 0));
    setPreferredSize(size);
    setMinimumSize(size);
    setSize(size);
  }

  public int getResolution() {
    return ImageResolution.SCREEN.getDpi();
  }

  public void print(Graphics graphics) {
    Graphics2D graphics2d = (Graphics2D) graphics;
    // The image size comes from the printer transform's scale. With scaleX 4.0 and a component 121
    // wide, the image is 484 pixels wide, and the cast truncates any fraction.
    int imageWidth = (int) (graphics2d.getTransform().getScaleX() * getSize().getWidth());
    int imageHeight = (int) (graphics2d.getTransform().getScaleY() * getSize().getHeight());
    BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);

    Graphics2D imageGraphics = (Graphics2D) image.getGraphics();

    // The DPI is scaled by the same factor: 484/121 = 4 times the screen DPI, so the legend
    // renders at printer resolution.
    int dpi = (int) ((imageWidth / getSize().getWidth()) * ImageResolution.SCREEN.getDpi());

    paintBackground(imageGraphics, imageWidth, imageHeight);
    if (getBackground() != null) {
      imageGraphics.setColor(getBackground());
      imageGraphics.fillRect(0, 0, imageWidth, imageHeight);
    }

    DisplayBox screenDisplayBox = new DisplayBox(new Dimension(imageWidth, imageHeight));

    renderable.render(imageGraphics, dpi, screenDisplayBox.getSize());
    imageGraphics.dispose();

    // The image is drawn back at the component's size, so the transform maps it onto the page at
    // its full pixel density.
    graphics2d.drawImage(image, 0, 0, getSize().width, getSize().height, this);
  }


  /**
   * Already-valid components return early, and only a real layout pass is followed by a repaint.
   */
  public void validate() {
    if (isValid()) {
      return;
    }
    super.validate();
    repaint();
  }

  protected void paintComponent(Graphics g) {
    updateOffScreenMapImage();
    renderOffScreenImage(g);
  }

  /**
   * The image is recreated only when it is missing or its size differs from the component, but the
   * content is redrawn on every paint. createImage returns null while the component is not
   * displayable, and the method then draws nothing.
   */
  private void updateOffScreenMapImage() {
    if (isOffScreenImageInvalid()) {
      offScreenImage = createImage(getWidth(), getHeight());
      if (offScreenImage == null) {
        return;
      }
    }
    Graphics2D offScreenGraphics = (Graphics2D) offScreenImage.getGraphics();
    renderMapContent(createWorldGraphics(offScreenGraphics));
    offScreenGraphics.dispose();
  }

  private void renderOffScreenImage(Graphics g) {
    if (offScreenImage != null) {
      g.drawImage(offScreenImage, 0, 0, this);
    }
  }

  /**
   * The render context is bound to this component's view properties at screen DPI.
   * renderMapContent uses only the underlying Graphics2D from it.
   */
  private IWorldGraphics createWorldGraphics(Graphics2D g) {
    IRenderContext renderContext = new DisplayWindowRenderContext(this, mapViewProperties, ImageResolution.SCREEN
        .getDpi());
    IWorldGraphics wg = new WorldGraphics(g, renderContext);
    wg.setColor(Color.white);
    return wg;
  }

  private boolean isOffScreenImageInvalid() {
    return offScreenImage == null || offScreenImage.getWidth(this) != getWidth()
        || offScreenImage.getHeight(this) != getHeight();
  }

  private void renderMapContent(IWorldGraphics worldGraphics) {
    Graphics2D g = worldGraphics.getGraphics();
    paintBackground(g, getSize().width, getSize().height);
    renderable.render(g, ImageResolution.SCREEN.getDpi(), getSize());
  }


  private void paintBackground(Graphics2D g, int width, int height) {
    if (getBackground() != null) {
      g.setColor(getBackground());
      g.fillRect(0, 0, width, height);
    }
  }


  /**
   * When no box is suggested, the current component size is used. A box with no extent becomes a
   * 1:10000 scale box around its center. A box with only one zero side takes that side from the
   * current display box. Any zero side that remains throws IllegalStateException. The result is
   * made isometric for the component size before it is stored.
   */
  private void adaptToSuggestedWorldBox() {
    IWorldBox worldBox = mapViewProperties.getSuggestedWorldBox();
    if (worldBox == null) {
      worldBox = new WorldBox(0, getHeight(), getWidth(), 0);
    }
    IWorldBox oldWorldBox = getWorldBox();
    if ((worldBox.getWidth() == 0) && (worldBox.getHeight() == 0)) {
      worldBox = DisplayScaleUtilities.createWorldBoxWithScale(this, worldBox.getCenter(), 10000);
    }
    else if (worldBox.getWidth() == 0) {
      worldBox = WorldBoxUtilities
          .createCentered(worldBox.getCenter(), oldWorldBox.getWidth(), worldBox.getHeight());
    }
    else if (worldBox.getHeight() == 0) {
      worldBox = WorldBoxUtilities.createCentered(worldBox.getCenter(), worldBox.getWidth(), oldWorldBox.getHeight());
    }
    if ((worldBox.getWidth() == 0) || (worldBox.getHeight() == 0)) {
      throw new IllegalStateException("Unable to create minimal worldbox (" + worldBox + ")");
    }

    IWorldBox wb = DisplayScaleUtilities.convertToIsometricBox(worldBox, getSize());
    mapViewProperties.setDisplayWorldBoxState(new DisplayWorldBoxState(wb, false));
  }

  /**
   * Only a real change to a positive size re-derives the display box, so moves and zero-size
   * layouts leave the view alone.
   */
  public void setBounds(int x, int y, int width, int height) {
    boolean resized = getWidth() != width || getHeight() != height;
    super.setBounds(x, y, width, height);
    if (!resized) {
      return;
    }
    if (width <= 0 || height <= 0) {
      return;
    }
    adaptToSuggestedWorldBox();
    viewChanged();
  }

  /**
   * Repaints only after construction and only once a display world box exists.
   */
  private void viewChanged() {
    if (!initialized) {
      return;
    }
    IWorldBox worldBox = getWorldBox();
    if (worldBox == null) {
      return;
    }
    repaint();
  }

  private IWorldBox getWorldBox() {
    return mapViewProperties.getDisplayWorldBox();
  }

  public JComponent getContent() {
    return this;
  }

  public IMapViewProperties getViewProperties() {
    return mapViewProperties;
  }



}
