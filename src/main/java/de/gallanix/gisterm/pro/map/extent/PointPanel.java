/*
 * Builds a titled Swing panel with two numeric fields, labelled Rechtswert and Hochwert, and
 * converts between those fields and a JTS Point. getPoint reads both fields into a BasicPoint, and
 * setPoint writes a point's coordinates back into them.
 */
package de.gallanix.gisterm.pro.map.extent;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.textfield.DoubleField;

public class PointPanel {

  private final JComponent content;
  private final DoubleField xField = new DoubleField(10);
  private final DoubleField yField = new DoubleField(10);
  private Double xValue;
  private Double yValue;

  public PointPanel(String title) {
    // The five grid columns hold one row: label, x field, spacing strut, label, y field.
    JPanel panel = new JPanel(new GridDialogLayout(5, false));
    panel.add(new JLabel("Rechtswert:")); //$NON-NLS-1$
    panel.add(xField.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(Box.createHorizontalStrut(LayoutUtilities.getComponentGroupsSpacing()));
    panel.add(new JLabel("Hochwert:")); //$NON-NLS-1$
    panel.add(yField.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    this.content = new TitledPanel(title, panel);
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Both fields are read again on every call and stored in xValue and yValue. An empty field
   * yields null and raises a RuntimeException naming that axis. x is checked first, so with both
   * fields empty the message is "No X Value".
   */
  public Point getPoint() throws NumberFormatException {
    xValue = xField.getDoubleValue();
    yValue = yField.getDoubleValue();
    if (xValue == null) {
      throw new RuntimeException("No X Value"); //$NON-NLS-1$
    }
    if (yValue == null) {
      throw new RuntimeException("No Y Value"); //$NON-NLS-1$
    }
    return new BasicPoint(xValue.doubleValue(), yValue.doubleValue());
  }

  /**
   * p must not be null, because getX is called on it directly.
   */
  public void setPoint(Point p) {
    xField.setValue(p.getX());
    yField.setValue(p.getY());
  }
}
