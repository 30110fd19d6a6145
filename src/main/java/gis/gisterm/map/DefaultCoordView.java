/*
 * Label that shows the pointer position in map units and updates its text whenever a display
 * coordinate event arrives.
 */
package gis.gisterm.map;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.DisplayCoordEvent;
import gis.gisterm.gcore.DisplayCoordListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.text.NumberFormat;

import javax.swing.JLabel;

public class DefaultCoordView extends JLabel implements CoordView, DisplayCoordListener {

  /**
   * Created in the constructor from the platform locale; it is package visible, so code in this
   * package can replace it.
   */
  NumberFormat defaultNumberFormat;

  public DefaultCoordView() {
    super();
    setVerticalAlignment(JLabel.CENTER);
    setToolTipText("Position in Karteneinheiten");
    setForeground(Color.black);
    initDefaultNumberFormat();
  }

  private void initDefaultNumberFormat() {
    defaultNumberFormat = NumberFormat.getInstance(GIStermModule.getInstance().getPlatform().getLocale());
    defaultNumberFormat.setGroupingUsed(false);
    // One fraction digit with no grouping turns, for example, 3512345.678 into 3512345.7, using
    // the locale's decimal separator.
    defaultNumberFormat.setMinimumFractionDigits(1);
    defaultNumberFormat.setMaximumFractionDigits(1);
  }

  @Override
  public void setCoord(double x, double y) {
    setText(defaultNumberFormat.format(x) + "  " + defaultNumberFormat.format(y));
  }

  @Override
  public void coordActionPerformed(DisplayCoordEvent e) {
    setCoord(e.getX(), e.getY());
  }

  @Override
  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    // Leaves room for one space and two ten-digit numbers plus padding, so typical coordinates fit
    // without resizing.
    return new Dimension(fm.stringWidth(" ")+2 * fm.stringWidth("0000000000") + 5, fm.getHeight() + 6);
  }
}
