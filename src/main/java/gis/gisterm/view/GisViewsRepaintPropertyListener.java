/*
 * A property listener that repaints the content component of every view in the shared GisTermView
 * container when an event carries the configured property name.
 */
package gis.gisterm.view;

import gis.gisterm.map.IGisView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import net.gallanix.commons.core.util.IClosure;

public final class GisViewsRepaintPropertyListener implements PropertyChangeListener {

  private final String propertyName;

  public GisViewsRepaintPropertyListener(String propertyName) {
    this.propertyName = propertyName;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // The name match is exact and case-sensitive, and events for any other property are ignored.
    if (evt.getPropertyName().equals(propertyName)) {
      repaintAllGisViews();
    }
  }

  private void repaintAllGisViews() {
    GisTermView.getInstance().getGisViewContainer().forAllDo(new IClosure<IGisView>() {
      @Override
      public void execute(IGisView each) {
        each.getContent().repaint();
      }
    });
  }
}
