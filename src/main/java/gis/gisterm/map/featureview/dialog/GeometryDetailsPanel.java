/*
 * Shows the technical details of the geometry of the feature info item selected in a
 * FeatureViewDetailsModel, as a name/value table above a GeometryTreePanel. The table and the tree
 * each follow the model through their own change listener: updateView refills the table, and
 * updateGeometryModel keeps a separate ObjectModel of the geometry in step. updateView turns a
 * single polygon, line or point into a multi geometry with one member, so one overload per family
 * builds the rows. Any other geometry, or no selected item, gives an empty table.
 */
package gis.gisterm.map.featureview.dialog;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.pro.mode.measure.data.MeasurementUtilities;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.map.featureview.dialog.geometry.GeometryTreePanel;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Listet die technischen Details einer Geometrie in einer Tabelle auf.
 * <p>
 * Die Tabelle bezieht sich stets auf das selektierte Informationsobjekt im {@link FeatureViewDetailsModel}.
 */
public class GeometryDetailsPanel {

   private final JComponent content;
   private final FeatureViewDetailsModel model;
   /**
    * Filled only by updateView, which replaces all of its rows on each update.
    */
   private final NameValuePairTableModel tableModel = new NameValuePairTableModel();

   /**
    * The model must not be null.
    */
   public GeometryDetailsPanel(FeatureViewDetailsModel model) {
      Ensure.ensureArgumentNotNull(model);
      this.model = model;
      JPanel panel = new JPanel(new GridDialogLayout(1, false));
      JTable table = new JTable(tableModel);
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setPreferredSize(new Dimension(100, 105));
      panel.add(scrollPane, GridDialogLayoutData.FILL_BOTH);
      // createGeometryModel registers its own listener on the same model, so the tree gets its
      // geometry independently of the table.
      panel.add(new GeometryTreePanel(createGeometryModel(model)).getContent(), GridDialogLayoutData.FILL_BOTH);
      content = panel;
      model.addChangeListener(new IChangeListener() {
         public void stateChanged() {
            updateView();
         }
      });
      // Initial fill, because the listener reacts only to later changes.
      updateView();
   }

   /**
    * Builds an ObjectModel that mirrors the geometry of the selected item, sets it at once and
    * updates it on each model change.
    */
   private static ObjectModel<Geometry> createGeometryModel(final FeatureViewDetailsModel model) {
      final ObjectModel<Geometry> geometryModel = new ObjectModel<Geometry>();
      model.addChangeListener(new IChangeListener() {
         public void stateChanged() {
            updateGeometryModel(model, geometryModel);
         }
      });
      updateGeometryModel(model, geometryModel);
      return geometryModel;
   }

   /**
    * Writes null when no item is selected, otherwise the item's geometry, which may itself be
    * null.
    */
   private static void updateGeometryModel(FeatureViewDetailsModel model, ObjectModel<Geometry> geometryModel) {
      IFeatureInfoObject item = model.getFeatureInfoItem();
      if (item == null) {
         geometryModel.setValue(null);
      }
      else {
         geometryModel.setValue(item.getFeatureInfoData().getGeometry());
      }
   }

   private void updateView() {
      IFeatureInfoObject item = model.getFeatureInfoItem();
      if (item == null) {
         tableModel.setNameValuePairs(new NameValuePair[] {});
         return;
      }
      Geometry geometry = item.getFeatureInfoData().getGeometry();
      Srs srs = item.getSrsProvider().getSrs();
      // A single Polygon becomes a BasicMultiPolygon with one member, so it reports one single
      // polygon and shares the multipolygon overload. A null geometry fails every instanceof test
      // and ends in the empty table.
      if (geometry instanceof Polygon) {
         tableModel.setNameValuePairs(createGeometryDetailsText(new BasicMultiPolygon(new Polygon[] { (Polygon) geometry }), srs));
      }
      else if (geometry instanceof MultiPolygon) {
         tableModel.setNameValuePairs(createGeometryDetailsText((MultiPolygon) geometry, srs));
      }
      else if (geometry instanceof LineString) {
         tableModel.setNameValuePairs(createGeometryDetailsText(new BasicMultiLineString(new LineString[] { (LineString) geometry }), srs));
      }
      else if (geometry instanceof MultiLineString) {
         tableModel.setNameValuePairs(createGeometryDetailsText((MultiLineString) geometry, srs));
      }
      else if (geometry instanceof Point) {
         // Point rows carry no measurement, so the point overloads take no Srs.
         tableModel.setNameValuePairs(createGeometryDetailsText(new BasicMultiPoint(new Point[] { (Point) geometry })));
      }
      else if (geometry instanceof MultiPoint) {
         tableModel.setNameValuePairs(createGeometryDetailsText((MultiPoint) geometry));
      }
      else {
         tableModel.setNameValuePairs(new NameValuePair[] {});
      }
   }

   private NameValuePair[] createGeometryDetailsText(MultiPoint multiPoint) {
      return new NameValuePair[] {
               new NameValuePair("Typ:", "Punktgeometrie"),
               new NameValuePair("Punkte:", String.valueOf(multiPoint.getNumPoints()))
      };
   }

   /**
    * MeasurementUtilities formats the length in the item's Srs and a trailing period is appended.
    * The point count comes from getNumPoints across all member lines.
    */
   private NameValuePair[] createGeometryDetailsText(MultiLineString multiLineString, Srs srs) {
      return new NameValuePair[] {
               new NameValuePair("Typ:", "Liniengeometrie"),
               new NameValuePair("Einzellinien:", String.valueOf(multiLineString.getNumGeometries())),
               new NameValuePair("Punkte:", String.valueOf(multiLineString.getNumPoints())),
               new NameValuePair("L\u00e4nge:", MeasurementUtilities.getLengthDisplayValue(multiLineString, srs) + '.')
      };
   }

   private NameValuePair[] createGeometryDetailsText(MultiPolygon multiPolygon, Srs srs) {
      int polygonCount = multiPolygon.getNumGeometries();
      int holeCount = 0;
      // Sums the interior rings of every member polygon, so members with 1 and 2 holes give 3. The
      // cast relies on a MultiPolygon holding only Polygons.
      for (int i = 0; i < polygonCount; i++) {
         Polygon polygon = (Polygon) multiPolygon.getGeometryN(i);
         holeCount += polygon.getNumInteriorRing();
      }
      // JTS getNumPoints counts every stored coordinate, including the repeated closing point of
      // each ring, so a plain square reports 5.
      return new NameValuePair[] {
               new NameValuePair("Typ:", "Fl\u00e4chengeometrie"),
               new NameValuePair("Einzelpolygone:", String.valueOf(polygonCount)),
               new NameValuePair("L\u00f6cher:", String.valueOf(holeCount)),
               new NameValuePair("Punkte:", String.valueOf(multiPolygon.getNumPoints())),
               new NameValuePair("Fl\u00e4cheninhalt:", MeasurementUtilities.getAreaDisplayValue(multiPolygon, srs) + '.')
      };
   }

   public JComponent getContent() {
      return content;
   }

}
