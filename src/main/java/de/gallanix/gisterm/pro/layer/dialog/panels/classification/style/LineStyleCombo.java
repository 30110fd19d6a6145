/*
 * Wraps a combo box of every LineStyle value in a two-way link with a LineStyleModel. Each entry
 * is drawn as a short black sample line instead of text. A model change selects the matching item,
 * and picking an item writes it back through setLineStyle. Because setLineStyle ignores an
 * unchanged style, the action event raised when updateView selects an item does not start a loop.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.line.LineStrokeFactory;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

/**
 * Combo box of line styles, each shown as a sample line, kept in step with the model in both
 * directions.
 */
public class LineStyleCombo {

  /**
   * The sample is 60 by 12 pixels, so the line runs from x 2 to x 58 at y 6.
   */
  private static final int SAMPLE_WIDTH = 60;
  private static final int SAMPLE_HEIGHT = 12;

  private final JComboBox<LineStyle> comboBox = new JComboBox<LineStyle>(LineStyle.values());
  private final LineStyleModel model;

  public LineStyleCombo(LineStyleModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setText(""); //$NON-NLS-1$
        // A null value, such as an empty selection, is drawn with no icon rather than being cast.
        setIcon(value == null ? null : createIcon((LineStyle) value));
        return this;
      }
    });
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Runs before the action listener is added, so that the first selection is not written back
    // into the model.
    updateView();
    comboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // For a model change this is called again with the style the model already holds, and
        // setLineStyle returns without firing.
        LineStyleCombo.this.model.setLineStyle((LineStyle) comboBox.getSelectedItem());
      }
    });
  }

  private static Icon createIcon(LineStyle lineStyle) {
    // Uses ARGB so that the area around the line stays transparent on any cell background.
    BufferedImage image = new BufferedImage(SAMPLE_WIDTH, SAMPLE_HEIGHT, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    graphics.setColor(Color.BLACK);
    // Draws each style with a 2 pixel stroke from the renderer's stroke factory, so the sample
    // matches map rendering.
    graphics.setStroke(LineStrokeFactory.getStroke(lineStyle, 2f));
    graphics.drawLine(2, SAMPLE_HEIGHT / 2, SAMPLE_WIDTH - 2, SAMPLE_HEIGHT / 2);
    graphics.dispose();
    return new ImageIcon(image);
  }

  private void updateView() {
    comboBox.setSelectedItem(model.getLineStyle());
  }

  public JComponent getContent() {
    return comboBox;
  }
}
