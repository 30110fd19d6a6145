/*
 * A Swing legend section with a screen component, a print component built for the given map
 * properties, and disposal.
 */
package gis.gisterm.map.legend;

import java.awt.Color;

import javax.swing.JComponent;

public interface ILegendPart {

  public void setBackgroundColor(Color background);

  public void dispose();

  public JComponent getComponent();

  public JComponent getPrintComponent(Color background, ILegendMapProperties mapProperties);

}
