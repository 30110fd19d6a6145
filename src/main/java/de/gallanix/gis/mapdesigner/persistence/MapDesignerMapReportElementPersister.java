/*
 * Converts the map element to and from a map tag. Its coordinateBorder child holds the border's
 * active flag, and its scaleBarVisible attribute holds the scale bar flag. Loading also records
 * the map's positioning in the load context, where the legend persister's size provider reads it.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.gis.mapdesigner.element.CoordinateBorder;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MapDesignerMapReportElementPersister
    implements
      IReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {
  public static final String ATTRIB_ACTIVE = "active";
  public static final String ATTRIB_SCALE_BAR_VISIBLE = "scaleBarVisible";
  public static final String TAG_MAP = "map";
  public static final String TAG_COORDINATE_BORDER = "coordinateBorder";

  public boolean isPersistenceEnabled(IReportElement<MapDesignerReportElementType> element) {
    return true;
  }

  @Override
  public IReportElement<MapDesignerReportElementType> load(Element element,
      MapDesignLoadContext mapDataContext, IPositioning positioning) {
    // The positioning must be an AbsolutePositioning, or the cast throws ClassCastException;
    // storing it is what gives legends their map size.
    mapDataContext.setMapPositioning((AbsolutePositioning) positioning);
    // The element was just built and no listener has been added, so the setter notifications below
    // reach nobody.
    MapReportElement mapReportElement = new MapReportElement(
        mapDataContext.getMapModelProvider(),
        mapDataContext.getOptionsProvider());

    Element borderElement = element.element(TAG_COORDINATE_BORDER);
    // A missing active attribute reads as false, the same border state a new MapReportElement
    // starts with.
    boolean isActive = ElementUtilities.getBooleanAttributeValue(borderElement, ATTRIB_ACTIVE,
        false);
    mapReportElement.setCoordinateBorder(new CoordinateBorder(isActive));

    // An absent scaleBarVisible attribute reads as false, matching a new element's default.
    boolean isScaleBarActive = ElementUtilities.getBooleanAttributeValue(element, ATTRIB_SCALE_BAR_VISIBLE, false);
    mapReportElement.setScaleBarVisible(isScaleBarActive);

    return mapReportElement;
  }

  public Element save(IReportElement<MapDesignerReportElementType> element, ReportSaveContext context) {
    Element mapElement = DocumentHelper.createElement(TAG_MAP);
    Element gridElement = mapElement.addElement(TAG_COORDINATE_BORDER);
    // Only MapReportElement instances can be saved here; any other element type fails the cast.
    MapReportElement mapReportElement = (MapReportElement) element;
    ElementUtilities.addAttribute(gridElement, ATTRIB_ACTIVE, mapReportElement.getCoordinateBorder()
        .isActive());

    ElementUtilities.addAttribute(mapElement, ATTRIB_SCALE_BAR_VISIBLE, mapReportElement.isScaleBarVisible(), false);
    return mapElement;
  }
}
