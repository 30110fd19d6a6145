/*
 * Handles a finished polygon input. The geometry, which must be a LinearRing, is first redrawn as
 * a closed XOR outline. It is then measured as a polygon area in the display's spatial reference
 * system, and the result is reported in the message view and in an information dialog. Finally the
 * overlay is cleared and the ring is stored on the measurement layer.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.measure.data.MeasurementUtilities;

import gis.gisterm.gcore.Polyline;
import gis.services.ServiceUtilities;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class AreaMeasurementGeometryProcessStrategy extends AbstractMeasurementGeometryProcessStrategy {

  public AreaMeasurementGeometryProcessStrategy(IMapRasterDisplay display) {
    super(display);
  }

  @Override
  public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
    // Any geometry other than a LinearRing makes this cast throw a ClassCastException.
    LinearRing linearRing = (LinearRing) geometry;
    showOnDisplay(linearRing);
    Polygon polygon = new BasicPolygon(linearRing);
    // The display's current SRS is passed along so the area value is computed for the reference
    // system the map is shown in.
    Object[] arguments = new Object[] { MeasurementUtilities.getAreaDisplayValue(
        polygon,
        getDisplay().getViewProperties().getSrs()) };
    String message = MessageFormat.format("Ergebnis der Fl\u00e4chenmessung: {0}.", arguments);
    ServiceUtilities.getMessageView().setText(message);
    String title = "Fl\u00e4chenmessung";
    SwingMessageIndicator.showMessage(parentComponent, new Message(title, message, MessageType.INFORMATION));
    clearDisplay();
    addToMeasurementLayer(linearRing);
  }

  private void showOnDisplay(LinearRing linearRing) {
    IMapRasterDisplay display = getDisplay();
    // Vertices are split into parallel x and y arrays and mapped to screen pixels through the
    // display's device transformation.
    double[] xs = JtsGeometryUtilities.getXs(linearRing);
    double[] ys = JtsGeometryUtilities.getYs(linearRing);
    Polyline polyline = DisplayModeUtilities.createScreenPolyline(
        xs,
        ys,
        display.getDeviceTransformation());
    display.getXorGraphicsObjectManager().setXorGraphicsObject(new AreaMeasurementXorGraphicsObject(polyline));
  }
}
