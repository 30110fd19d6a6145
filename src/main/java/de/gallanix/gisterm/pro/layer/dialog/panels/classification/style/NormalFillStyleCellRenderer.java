/*
 * Renders a plain FillStyle as a list cell with a localized name and a preview icon. The
 * superclass call first applies the list's selection and focus styling. The text is then chosen by
 * visiting the fill style. The icon is drawn with the two fill colors the shared rendering model
 * holds at that moment, so previews follow the dialog's color choices on each repaint.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.fill.IFillStyleVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import net.gallanix.commons.core.util.Ensure;

public class NormalFillStyleCellRenderer extends DefaultListCellRenderer {

  private final FillStyleRenderingModel model;

  /**
   * The model is required and kept for the renderer's lifetime; its colors are read again on every
   * paint rather than stored here.
   */
  public NormalFillStyleCellRenderer(FillStyleRenderingModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // Called first for the default label styling (background, foreground and border for selection
    // and focus); the text and icon it sets are replaced right after.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Values must be bare FillStyle instances; FillStyleTypeRenderer unwraps each FillStyleType
    // before delegating here.
    FillStyle fillStyle = (FillStyle) value;
    setText(getText(fillStyle));
    setIcon(createIcon(fillStyle));
    return this;
  }

  private String getText(FillStyle fillStyle) {
    final IStringResourceHandler resources = GIStermResources.getInstance();
    // A one-element array lets the anonymous visitor hand back its result, since it cannot assign
    // a local variable; if no visit callback runs, null is returned as the text.
    final String[] name = new String[1];
    fillStyle.accept(new IFillStyleVisitor() {
      @Override
      public void visitSolid(FillStyle style) {
        name[0] = resources.getString("M475"); //$NON-NLS-1$
      }

      @Override
      public void visitTransparent(FillStyle style) {
        name[0] = resources.getString("M476"); //$NON-NLS-1$
      }

      @Override
      public void visitHorizontal(FillStyle style) {
        name[0] = resources.getString("M477"); //$NON-NLS-1$
      }

      @Override
      public void visitVertical(FillStyle style) {
        name[0] = resources.getString("M478"); //$NON-NLS-1$
      }

      @Override
      public void visitDiagonalUp(FillStyle style) {
        name[0] = resources.getString("M479"); //$NON-NLS-1$
      }

      @Override
      public void visitDiagonalDown(FillStyle style) {
        name[0] = resources.getString("M480"); //$NON-NLS-1$
      }

      @Override
      public void visitCross(FillStyle style) {
        name[0] = resources.getString("M481"); //$NON-NLS-1$
      }

      @Override
      public void visitDiagonalCross(FillStyle style) {
        name[0] = resources.getString("M482"); //$NON-NLS-1$
      }

      @Override
      public void visitLightGray(FillStyle style) {
        name[0] = resources.getString("M529"); //$NON-NLS-1$
      }

      @Override
      public void visitGray(FillStyle style) {
        name[0] = resources.getString("M530"); //$NON-NLS-1$
      }

      @Override
      public void visitDarkGray(FillStyle style) {
        name[0] = resources.getString("M531"); //$NON-NLS-1$
      }
    });
    return name[0];
  }

  private Icon createIcon(FillStyle fillStyle) {
    // The style is wrapped with the NORMAL signature so the factory draws a pattern preview,
    // colored with the model's current first and second fill colors.
    return new FillStyleCellRendererIconFactory().createIcon(new FillStyleType(FillSignatureType.NORMAL, fillStyle), model.getFillColor1(), model.getFillColor2(),
        null);
  }
}
