/*
 * Writes an IScaleRange as a parent element holding maxScale and minScale text children, and reads
 * one back into a new ScaleRange. An unbounded maximum is stored as the word infinity, and a
 * non-positive minimum as the word null. On reading, either marker leaves that bound unset on the
 * new ScaleRange.
 */
package gis.services.persistence.layer.xml.util;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.ILayerXmlConstants;

import org.dom4j.Element;

public class ScaleRangePersister implements ILayerXmlConstants {

    public static Element addScaleRangeElement(final Element parentElement, final String tag, final IScaleRange scale) {
        final Element scaleParent = parentElement.addElement(tag);
        double max = scale.getMax();
        Element maxElement = scaleParent.addElement("maxScale");
        // Any max not below Double.MAX_VALUE, including positive infinity and NaN, is written as
        // infinity; for example, 5000.0 is written as the text 5000.0.
        String textValue = max < Double.MAX_VALUE ? new Double(max).toString() : "infinity";
        maxElement.addText(textValue);
        double min = scale.getMin();
        Element minElement = scaleParent.addElement("minScale");
        // A min of 0 or below, or NaN, is written as null; for example, 0.0 becomes null and 250.0
        // stays 250.0.
        textValue = min > 0 ? new Double(min).toString() : "null";
        minElement.addText(textValue);
        return scaleParent;
    }

    public static IScaleRange readScaleRange(final Element scaleElement) throws XmlParseException {
        final ScaleRange scale = new ScaleRange();
        final String maxS = ElementUtilities.getRequiredTextElementValue(scaleElement, "maxScale");
        // The text is read once as a string to check for the marker and then parsed again as a
        // double, so any text other than infinity must parse as a number.
        if (!maxS.equals("infinity")) {
            scale.setMax(ElementUtilities.getRequiredDoubleTextElementValue(scaleElement, "maxScale"));
        }
        final String minS = ElementUtilities.getRequiredTextElementValue(scaleElement, "minScale");
        // For a null marker setMin is skipped, so the minimum keeps the value a new ScaleRange
        // starts with.
        if (!minS.equals("null")) {
            scale.setMin(ElementUtilities.getRequiredDoubleTextElementValue(scaleElement, "minScale"));
        }
        return scale;
    }

}
