/*
 * Offers one toggle button per given point signature type, each showing an icon from createIcon,
 * and keeps buttons and the shared model in step. A click writes its type into the model, and a
 * model change selects the matching button. The buttons share a ButtonGroup, so at most one is
 * selected at a time. The label and the row of buttons are handed out separately through the
 * labelled view methods, and setEnabled switches both.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.marker;

import de.gallanix.gis.gisterm.map.layer.feature.IPointSignatureTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.ILabelledView;

/**
 * A row of toggle buttons, one per offered point signature type, kept in step with the model in
 * both directions.
 */
public class PointSignatureTypeSelectionComponent implements ILabelledView {

  private static final int ICON_SIZE = 16;

  private final JLabel label = new JLabel("Signatur:"); //$NON-NLS-1$
  private final JPanel content = new JPanel();
  /**
   * Maps each offered type to its button; a type given twice keeps only the later button in the
   * map, though both buttons are added to the panel.
   */
  private final Map<PointSignatureType, JToggleButton> buttons =
      new HashMap<PointSignatureType, JToggleButton>();
  private final PointSignatureTypeModel model;

  public PointSignatureTypeSelectionComponent(
      PointSignatureTypeModel model,
      PointSignatureType[] types) {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(types);
    this.model = model;
    // The group only makes the buttons mutually exclusive and need not be kept after construction.
    ButtonGroup group = new ButtonGroup();
    for (final PointSignatureType type : types) {
      JToggleButton button = new JToggleButton(createIcon(type));
      button.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // The click only sets the model; the button's own selection comes from the toggle and
          // the group.
          PointSignatureTypeSelectionComponent.this.model.setValue(type);
        }
      });
      group.add(button);
      buttons.put(type, button);
      content.add(button);
    }
    // Registered after all buttons exist, so updateView always finds the map complete.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Initial sync: without it no button would show the model's starting value until the model
    // changes.
    updateView();
  }

  private void updateView() {
    // A model value that is not offered, or null, finds no button, so the previous selection stays
    // as it is.
    JToggleButton button = buttons.get(model.getValue());
    if (button != null) {
      button.setSelected(true);
    }
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  @Override
  public JComponent getLabel() {
    return label;
  }

  /**
   * Enables or disables label and buttons together; neither the selection nor the model is
   * touched.
   */
  public void setEnabled(boolean enabled) {
    label.setEnabled(enabled);
    for (JToggleButton button : buttons.values()) {
      button.setEnabled(enabled);
    }
  }

  /**
   * A small black sample of the signature shape; image signatures show a framed "I".
   */
  public static Icon createIcon(PointSignatureType type) {
    // ARGB keeps the area outside the shape transparent, so the icon sits on any button
    // background.
    BufferedImage image = new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D graphics = image.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    graphics.setColor(Color.BLACK);
    graphics.setStroke(new BasicStroke(1f));
    // The shapes fill a 12x12 box inset by 2 pixels on each side of the 16x16 image.
    final double size = ICON_SIZE - 4;
    final double offset = 2;
    type.accept(new IPointSignatureTypeVisitor() {
      @Override
      public void visitCircle(PointSignatureType visitedType) {
        graphics.fill(new Ellipse2D.Double(offset, offset, size, size));
      }

      @Override
      public void visitSquare(PointSignatureType visitedType) {
        graphics.fill(new Rectangle2D.Double(offset, offset, size, size));
      }

      @Override
      public void visitTriangle(PointSignatureType visitedType) {
        Path2D path = new Path2D.Double();
        // Upward triangle: bottom left (2,14), apex (8,2), bottom right (14,14).
        path.moveTo(offset, offset + size);
        path.lineTo(offset + size / 2, offset);
        path.lineTo(offset + size, offset + size);
        path.closePath();
        graphics.fill(path);
      }

      @Override
      public void visitDiamond(PointSignatureType visitedType) {
        Path2D path = new Path2D.Double();
        // Diamond through the midpoints of the box's edges: top (8,2), right (14,8), bottom
        // (8,14), left (2,8).
        path.moveTo(offset + size / 2, offset);
        path.lineTo(offset + size, offset + size / 2);
        path.lineTo(offset + size / 2, offset + size);
        path.lineTo(offset, offset + size / 2);
        path.closePath();
        graphics.fill(path);
      }

      @Override
      public void visitCharacter(PointSignatureType visitedType) {
        graphics.setFont(new Font(Font.SERIF, Font.BOLD, ICON_SIZE - 2));
        // Character signatures are shown by the letter A, drawn at x 3 with its baseline at y 13.
        graphics.drawString("A", 3, ICON_SIZE - 3); //$NON-NLS-1$
      }

      @Override
      public void visitImage(PointSignatureType visitedType) {
        // Image signatures are outlined rather than filled; the frame is 11x11 from (2,2).
        graphics.draw(new Rectangle2D.Double(offset, offset, size - 1, size - 1));
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, ICON_SIZE - 6));
        graphics.drawString("I", ICON_SIZE / 2 - 2, ICON_SIZE - 5); //$NON-NLS-1$
      }
    });
    // Releases the graphics once the visitor has drawn; the image remains and backs the returned
    // icon.
    graphics.dispose();
    return new ImageIcon(image);
  }
}
