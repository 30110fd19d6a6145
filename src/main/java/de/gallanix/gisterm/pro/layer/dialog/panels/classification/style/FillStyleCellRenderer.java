/*
 * Renders each fill style entry in a Swing list as a localized name plus a small swatch icon.
 * getListCellRendererComponent lets the default renderer set colours and borders first, then a
 * visitor picks the resource string for the style's kind, and createIcon paints a 17 by 13
 * preview. The preview uses the two fill colours read from the shared rendering model each time a
 * cell is painted, so swatches follow whatever colours the model holds at that moment. The same
 * renderer instance is returned for every cell, as Swing's list renderer contract expects.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.fill.FillPaintFactory;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.fill.IFillStyleVisitor;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;

import net.gallanix.commons.core.util.Ensure;

public class FillStyleCellRenderer extends DefaultListCellRenderer {

  /**
   * Source of the two fill colours; it is read on every icon creation and nothing is cached here.
   */
  private final FillStyleRenderingModel model;

  public FillStyleCellRenderer(FillStyleRenderingModel model) {
    // The model is required because createIcon reads its colours for every non-transparent style.
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  @Override
  public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {
    // Called first so selection and focus colours and the border are applied; setText and setIcon
    // below then replace the text and icon the default renderer chose.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    final IStringResourceHandler resources = GIStermResources.getInstance();
    // The cast assumes the list holds only FillStyle values; any other value raises
    // ClassCastException, and a null fails at accept.
    FillStyle fillStyle = (FillStyle) value;
    // A one-element array lets the anonymous visitor hand back its result, since captured locals
    // must be effectively final; if no visit method runs, the text stays null.
    final String[] name = new String[1];
    fillStyle.accept(new IFillStyleVisitor() {
      public void visitSolid(final FillStyle style) {
        name[0] = resources.getString("M475");
      }

      public void visitTransparent(final FillStyle style) {
        name[0] = resources.getString("M476");
      }

      public void visitHorizontal(final FillStyle style) {
        name[0] = resources.getString("M477");
      }

      public void visitVertical(final FillStyle style) {
        name[0] = resources.getString("M478");
      }

      public void visitDiagonalUp(final FillStyle style) {
        name[0] = resources.getString("M479");
      }

      public void visitDiagonalDown(final FillStyle style) {
        name[0] = resources.getString("M480");
      }

      public void visitCross(final FillStyle style) {
        name[0] = resources.getString("M481");
      }

      public void visitDiagonalCross(final FillStyle style) {
        name[0] = resources.getString("M482");
      }

      public void visitLightGray(final FillStyle style) {
        name[0] = resources.getString("M529");
      }

      public void visitGray(final FillStyle style) {
        name[0] = resources.getString("M530");
      }

      public void visitDarkGray(final FillStyle style) {
        name[0] = resources.getString("M531");
      }

    });
    setText(name[0]);
    setIcon(createIcon(fillStyle));
    return this;
  }

  /**
   * Builds a fresh icon on every call: white background, then the style's paint, then a one-pixel
   * black frame. The frame covers pixels 0..16 by 0..12, because drawRect with width - 1 and
   * height - 1 draws exactly on the image edges.
   */
  private Icon createIcon(FillStyle fillStyle) {
    final int width = 17;
    final int height = 13;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = (Graphics2D) image.getGraphics();
    // The white base shows through any see-through parts of a patterned paint and is the whole
    // fill for the transparent style.
    graphics.setColor(Color.WHITE);
    graphics.fillRect(0, 0, width, height);
    // The transparent style skips the paint, so its swatch is a white box with only the frame.
    if (fillStyle != FillStyle.TRANSPARENT) {
      Paint paint = FillPaintFactory.getFillPaint(
          fillStyle,
          model.getFillColor1(),
          model.getFillColor2(),
          ImageResolution.SCREEN.getDpi());
      graphics.setPaint(paint);
      graphics.fillRect(0, 0, width, height);
    }
    graphics.setColor(Color.BLACK);
    graphics.drawRect(0, 0, width - 1, height - 1);
    // Frees the graphics context; the image stays held by the returned icon.
    graphics.dispose();
    return new ImageIcon(image);
  }
}
