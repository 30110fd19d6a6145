/*
 * Builds a captioned Swing panel around a 200 by 200 map display and switches what that display
 * shows. The constructor fixes the display's suggested world box from the coordinates 0 and 10,
 * then creates two reusable themes: one showing only a message text, and one showing a background
 * image. setPreviewLayer clears the display's theme model. It then adds either the background
 * followed by the given layer, or the message theme alone. The constructor calls it with null, so
 * the message is shown until a layer is set, and getContent hands out the panel to embed.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.preview;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.sketch.ISketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.UneditableSketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gisterm.pro.GIStermProResources;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * This is a small gisterm panel showing a preview of a styled layer on a
 * background image. <br>
 * 
 * The control offers:
 * <ol>
 * <li>setting a new styled layer
 * <li>removing the layer info and displaying a standard message that in certain
 * cases no valid entity is present
 * </ol>
 */
public class MapPreviewComponent {

  private final JComponent content;
  private final IThemeModel themeModel;

  private final LayerTheme noPreviewAvailableTheme;
  private final LayerTheme backgroundTheme;

  public MapPreviewComponent() {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(
        new JLabel(GIStermProResources.getInstance().getString("StylePreviewPanel.preview.label")),
        BorderLayout.NORTH);
    final Display display = new Display();
    display.setPreferredSize(new Dimension(200, 200));
    display.setBackground(Color.WHITE);
    // The message text in createNoPreviewAvailableLayer sits at (0.5, 9.5), inside this 0 to 10
    // box, so changing one of them without the other can move the text out of view.
    display.getViewProperties().setSuggestedWorldBox(new WorldBox(0.0, 10.0, 10.0, 0.0));
    themeModel = display.getThemeModel();

    // A one-column grid with a single child lets the display fill the whole bordered area instead
    // of keeping its preferred size.
    final JPanel displayPanel = new JPanel(new GridLayout(0, 1));
    displayPanel.add(display);
    displayPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    panel.add(displayPanel, BorderLayout.CENTER);
    this.content = panel;

    // Both themes are built once and reused by every setPreviewLayer call; only the previewed
    // layer gets a fresh theme each time.
    noPreviewAvailableTheme = new LayerTheme(createNoPreviewAvailableLayer());
    backgroundTheme = new LayerTheme(new PreviewBackgroundLayer());
    // Must come after themeModel and both theme fields are assigned, because setPreviewLayer reads
    // all three.
    setPreviewLayer(null);
  }

  private static ISketchLayer createNoPreviewAvailableLayer() {
    final ISketchLayer layer = new UneditableSketchLayer();
    final TextSketchGraphicsProperties textProperties = new TextSketchGraphicsProperties();
    textProperties.setTextLine(
        GIStermProResources.getInstance().getString("StylePreviewPanel.noPreviewAvailable.text"));
    textProperties.setForegroundColor(Color.darkGray);
    final TextSketchObject textObject =
        new TextSketchObject(new PointSketchGeometry(new BasicPoint(0.5, 9.5)), textProperties);
    layer.getGraphicsObjectList().add(textObject);
    return layer;
  }

  /**
   * Accepts null to mean no valid layer. Any call replaces the whole display content, so calling
   * it twice with different layers never shows both.
   */
  public void setPreviewLayer(GenericLayer sketchLayer) {
    // Without clearing first, each call would stack another layer theme on top of the previous
    // ones.
    themeModel.removeAllThemes();
    if (sketchLayer != null) {
      // The background is added before the layer so it precedes the previewed layer in the theme
      // model.
      themeModel.addTheme(backgroundTheme);
      themeModel.addTheme(new LayerTheme(sketchLayer));
    } else
      themeModel.addTheme(noPreviewAvailableTheme);
  }

  public JComponent getContent() {
    return content;
  }
}
