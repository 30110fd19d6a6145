/*
 * Handles a finished polyline input. The geometry, which must be a LineString, is redrawn as an
 * XOR polyline. Its length is measured in the display's spatial reference system, and the result
 * goes to the message view and to an information dialog. Afterwards the overlay is cleared and the
 * line is stored on the measurement layer. Unlike the input handler's preview, this final overlay
 * uses the base PolylineXorGraphicsObject rather than the labelled length object.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.measure.data.MeasurementUtilities;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;
import gis.services.ServiceUtilities;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class LengthMeasurementGeometryProcessStrategy extends AbstractMeasurementGeometryProcessStrategy {

  public LengthMeasurementGeometryProcessStrategy(IMapRasterDisplay display) {
    super(display);
  }

  @Override
  public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
    // Any geometry other than a LineString makes this cast throw a ClassCastException.
    LineString lineString = (LineString) geometry;
    showOnDisplay(lineString);
    Object[] arguments = new Object[] { MeasurementUtilities.getLengthDisplayValue(
        lineString,
        getDisplay().getViewProperties().getSrs()) };
    String message = MessageFormat.format("Ergebnis der L\u00e4ngenmessung: {0}.", arguments);
    ServiceUtilities.getMessageView().setText(message);
    String title = "Entfernungsmessung";
    SwingMessageIndicator.showMessage(parentComponent, new Message(title, message, MessageType.INFORMATION));
    clearDisplay();
    addToMeasurementLayer(lineString);
  }

  private void showOnDisplay(LineString linearRing) {
    IMapRasterDisplay display = getDisplay();
    // Vertices are split into parallel x and y arrays and converted to screen pixels through the
    // display's device transformation before drawing.
    double[] xs = JtsGeometryUtilities.getXs(linearRing);
    double[] ys = JtsGeometryUtilities.getYs(linearRing);
    Polyline polyline = DisplayModeUtilities.createScreenPolyline(
        xs,
        ys,
        display.getDeviceTransformation());
    display.getXorGraphicsObjectManager().setXorGraphicsObject(
        new PolylineXorGraphicsObject(polyline, XorOptions.DEFAULT));
  }
}
