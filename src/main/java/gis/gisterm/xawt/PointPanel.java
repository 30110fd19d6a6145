/*
 * Builds a titled panel with X and Y number fields and converts between their text and a point.
 * getPoint parses both fields into a BasicPoint, and setPoint writes a point's coordinates back as
 * plain decimal text cut to two decimals.
 */
package gis.gisterm.xawt;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.textfield.DoubleField;

public class PointPanel {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();
  private final DoubleField xField;
  private final DoubleField yField;
  private Double xValue;
  private Double yValue;

  private final JComponent content;

  public PointPanel(String title) {
    final JLabel xLabel = new JLabel(resources.getString("M442"));
    xField = new DoubleField(10);
    // Capping the maximum size at the preferred size keeps the field from stretching in the
    // layout.
    Dimension d = xField.getPreferredSize();
    xField.setMaximumSize(new Dimension(new Double(d.getWidth()).intValue(), new Double(d.getHeight()).intValue()));

    final JLabel yLabel = new JLabel(resources.getString("M443"));
    yField = new DoubleField(10);
    d = yField.getPreferredSize();
    yField.setMaximumSize(new Dimension(new Double(d.getWidth()).intValue(), new Double(d.getHeight()).intValue()));

    // The 5 matches the five children added below: label, field, spacing strut, label, field.
    final JPanel panel = new JPanel(new GridDialogLayout(5, false));
    panel.add(xLabel);
    panel.add(xField);
    panel.add(Box.createHorizontalStrut(LayoutUtilities.getComponentGroupsSpacing()));
    panel.add(yLabel);
    panel.add(yField);

    this.content = new TitledPanel(title, panel);
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * A null or empty field throws a RuntimeException that names the missing axis. Text that is not
   * a number makes the Double constructor throw NumberFormatException.
   */
  public Point getPoint() throws NumberFormatException {
    if (StringUtilities.isNullOrEmpty(xField.getText())) {
      throw new RuntimeException("No X Value"); //$NON-NLS-1$
    }
    if (StringUtilities.isNullOrEmpty(yField.getText())) {
      throw new RuntimeException("No Y Value"); //$NON-NLS-1$
    }

    xValue = new Double(xField.getText());
    yValue = new Double(yField.getText());
    return new BasicPoint(xValue.doubleValue(), yValue.doubleValue());
  }

  public void setEditableXField(boolean value) {
    xField.setEditable(value);
  }

  public void setEditableYField(boolean value) {
    yField.setEditable(value);
  }

  public void setPoint(Point p) {
    String tx = toPlainString(p.getX());
    String ty = toPlainString(p.getY());
    // Truncates to two digits after the dot without rounding. For "3.14159" the dot is at 1, so
    // the end is min(4, 7) = 4 and "3.14" remains; shorter text such as "2.5" stays whole.
    tx = tx.substring(0, Math.min(tx.indexOf('.') + 3, tx.length()));
    ty = ty.substring(0, Math.min(ty.indexOf('.') + 3, ty.length()));
    xField.setText(tx);
    yField.setText(ty);
  }

  /**
   * Removes scientific notation so setPoint can cut at the dot. For example, 1.0E7 becomes
   * "10000000" through BigDecimal, and the appended ".0" keeps a dot in the text so setPoint keeps
   * the whole integer part.
   */
  private static String toPlainString(double v) {
    String s = Double.toString(v);
    if (s.indexOf('E') < 0) {
      return s;
    }
    s = BigDecimal.valueOf(v).toPlainString();
    return s.indexOf('.') < 0 ? s + ".0" : s;
  }

}
