/*
 * Converts the spatial content of a visualization (point, geo-table, RIPS or theme content) to and
 * from a DOM4J element. addElement writes the id attribute names first and then lets a visitor
 * append the fields of the concrete type, tagged with a type name; read uses that type name to
 * choose the class to create and then fills it through a matching visitor. The type tags and child
 * element names on both sides must stay the same for a written element to read back. Parse
 * failures inside the read visitor are kept in the exception field and rethrown once the visitor
 * returns.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.DbGeoTableConfiguration;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GenericDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.gis.gisterm.map.layer.feature.util.IQueryJoinTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;
import de.gallanix.lib.collection.IntVector;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.PrimitiveAttributes;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.Iterator;

import org.dom4j.Element;

public class SpatialContentPersister implements IPersistenceConstants {
    /**
     * Holds the first parse failure of the current read call so it can be rethrown after the
     * visitor returns; it is cleared when each read starts.
     */
    private XmlParseException exception;

    /**
     * Creates one child element under parentElement and fills it. The common id attribute names
     * are written before the type-specific data, so every content type stores them the same way.
     */
    public synchronized void addElement(
            final Element parentElement,
            final String elementName,
            SpatialContent content) {
        final Element element = parentElement.addElement(elementName);
        ElementUtilities.addTextElements(element, "idAttribute", content.getIdAttributeNames());
        content.accept(new ISpatialContentVisitor() {
            @Override
            public void visit(PointContent pointType) {
                // The type tag written here is the string that read compares with
                // ElementUtilities.getType to choose the class to create.
                ElementUtilities.setType(element, "PointContent");
                ElementUtilities.addTextElement(
                        element,
                        "eastAttribute",
                        pointType.getEastAttributeName());
                ElementUtilities.addTextElement(
                        element,
                        "northAttribute",
                        pointType.getNorthAttributeName());
            }

            @Override
            public void visit(GServerDbContent gServerAreaContent) {
                ElementUtilities.setType(element, "GServerAreaContent");
                appendGenericAreaContent(element, gServerAreaContent);
            }

            @Override
            public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
                ElementUtilities.setType(element, "OracleSpatialAreaContent");
                appendGenericAreaContent(element, oracleSpatialAreaContent);
            }

            // Shared by both database content types. Each table configuration becomes its own
            // geoTheme element holding the table name and its join attributes, so a content with
            // two tables yields two geoTheme children.
            private void appendGenericAreaContent(
                    Element currentElement,
                    GenericDbContent genericAreaContent) {
                for (DbGeoTableConfiguration geoTableConfiguration : genericAreaContent.getDbGeoTableConfigurations()) {
                    Element geoThemeElement = currentElement.addElement("geoTheme");
                    ElementUtilities.addTextElement(
                            geoThemeElement,
                            "table",
                            geoTableConfiguration.getTableName());
                    ElementUtilities.addTextElements(
                            geoThemeElement,
                            "geoJoinAttribute",
                            geoTableConfiguration.getJoinAttributeNames());
                }
                // The flag is written after the geoTheme list; read treats a missing element as
                // false.
                ElementUtilities.addTextElement(
                        currentElement,
                        "hideAttributesFromGeoThemes",
                        PrimitiveAttributes.getBooleanValue(genericAreaContent.isHideAttributesFromGeoThemes()));
            }

            @Override
            public void visit(RipsDbContent ripsAreaContent) {
                ElementUtilities.setType(element, "RipsAreaContent");
                // The ffc and oac values are written by FfcOacTypePersister under the names "ffc"
                // and "oac", which its read method looks up again.
                new FfcOacTypePersister().add(element, "ffc", ripsAreaContent.getFfc());
                new FfcOacTypePersister().add(element, "oac", ripsAreaContent.getOac());
                // Each geometry id gets its own geometryId element in array order, for example ids
                // 7 and 42 give two elements with texts "7" and "42".
                for (int geometryId : ripsAreaContent.getGeometryIds()) {
                    ElementUtilities.addTextElement(element, "geometryId", String.valueOf(geometryId));
                }
                addJoinType(element, ripsAreaContent.getJoinType());
            }

            @Override
            public void visit(ThemeContent themeContent) {
                ElementUtilities.setType(element, "ThemeContent");
                // The theme file is stored as attributes of a themeName element: the file path
                // under "name" and the display name under "printName".
                Element themeNameElement = element.addElement("themeName");
                IPrintNamedFilePath filePath = themeContent.getThemeFilePathModel().getFilePath();
                themeNameElement.addAttribute("name", filePath.getFilePath());
                themeNameElement.addAttribute("printName", filePath.getPrintName());
                ElementUtilities.addTextElements(
                        element,
                        "themeJoinAttribute",
                        themeContent.getThemeAttributeNames());
                addJoinType(element, themeContent.getJoinType());
            }
        });
    }

    /**
     * Rebuilds a content object from an element written by addElement. The type tag selects the
     * class, the required id attributes are set, and then a visitor reads the fields of the
     * concrete type. A failure inside the visitor is stored and rethrown at the end, so the caller
     * gets an XmlParseException in both cases.
     */
    public SpatialContent read(final Element element) throws XmlParseException {
        // Clears a failure left by an earlier read on this instance; without it, a later valid
        // element would still throw the old exception.
        setException(null);
        final String type = ElementUtilities.getType(element);
        SpatialContent content = null;
        if (type.equals("PointContent")) {
            content = new PointContent();
        }
        else if (type.equals("OracleSpatialAreaContent")) {
            content = new OracleSpatialDbContent();
        }
        else if (type.equals("GServerAreaContent")) {
            content = new GServerDbContent();
        }
        else if (type.equals("RipsAreaContent")) {
            content = new RipsDbContent();
        }
        else if (type.equals("ThemeContent")) {
            content = new ThemeContent();
        }
        else {
            // An unknown or unsupported tag stops here, before any content object is filled.
            throw new XmlParseException("Unsupported type of spatial content " + type);
        }
        // The id attribute names are read for every type before the visitor runs, using the same
        // "idAttribute" name that addElement writes.
        content.setIdAttributeNames(ElementUtilities.getRequiredTextElementValues(
                element,
                "idAttribute"));
        // Each visit method catches XmlParseException and records it with setException instead of
        // throwing, and the check after accept turns it back into a thrown exception.
        content.accept(new ISpatialContentVisitor() {
            @Override
            public void visit(PointContent pointContent) {
                try {
                    pointContent.setEastAttributeName(ElementUtilities.getRequiredTextElementValue(
                            element,
                            "eastAttribute"));
                    pointContent.setNorthAttributeName(ElementUtilities.getRequiredTextElementValue(
                            element,
                            "northAttribute"));
                }
                catch (XmlParseException e) {
                    setException(e);
                }
            }

            @Override
            public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
                readGenericAreaContent(element, oracleSpatialAreaContent);
            }

            @Override
            public void visit(GServerDbContent gServerAreaContent) {
                readGenericAreaContent(element, gServerAreaContent);
            }

            private void readGenericAreaContent(
                    Element parentElement,
                    GenericDbContent genericAreaContent) {
                try {
                    Element[] geoThemeElements = ElementUtilities.getElements(
                            parentElement,
                            "geoTheme");
                    // addElement always nests the table inside geoTheme elements, so this branch
                    // only serves elements whose table and join attributes sit directly under the
                    // content element.
                    if (geoThemeElements.length == 0) {
                        // No geoTheme elements: read a single geo table configuration from the parent element itself
                        DbGeoTableConfiguration geoTableConfiguration = readGeoTableConfiguration(parentElement);
                        genericAreaContent
                                .setDbGeoTableConfigurations(new DbGeoTableConfiguration[] { geoTableConfiguration });
                    }
                    else {
                        DbGeoTableConfiguration[] configurations = new DbGeoTableConfiguration[geoThemeElements.length];
                        for (int i = 0; i < configurations.length; i++) {
                            configurations[i] = readGeoTableConfiguration(geoThemeElements[i]);
                        }
                        genericAreaContent.setDbGeoTableConfigurations(configurations);
                    }
                    // This element is optional: if it is absent the flag becomes false, otherwise
                    // the stored text is turned back into a boolean.
                    String value = ElementUtilities.getTextElementValue(
                            parentElement,
                            "hideAttributesFromGeoThemes");
                    if (value == null) {
                        genericAreaContent.setHideAttributesFromGeoThemes(false);
                    }
                    else {
                        genericAreaContent.setHideAttributesFromGeoThemes(PrimitiveAttributes.restoreBoolean(value));
                    }
                }
                catch (XmlParseException e) {
                    setException(e);
                }
            }

            // Both table and geoJoinAttribute are required, so a geoTheme with no table name makes
            // the whole read fail.
            private DbGeoTableConfiguration readGeoTableConfiguration(Element parentElement)
                    throws XmlParseException {
                String tableName = ElementUtilities.getRequiredTextElementValue(
                        parentElement,
                        "table");
                String[] geoJoinAttributes = ElementUtilities.getRequiredTextElementValues(
                        parentElement,
                        "geoJoinAttribute");
                return new DbGeoTableConfiguration(tableName, geoJoinAttributes);
            }

            @Override
            public void visit(RipsDbContent ripsAreaContent) {
                try {
                    ripsAreaContent.setFfc(new FfcOacTypePersister().read(element, "ffc"));
                    ripsAreaContent.setOac(new FfcOacTypePersister().read(element, "oac"));
                    ripsAreaContent.setGeometryIds(getGeometryIds(element));
                    // The join type is optional for RIPS and theme content. When it is missing,
                    // the setter is not called and the object keeps the join type it was created
                    // with.
                    String joinType = ElementUtilities.getTextElementValue(element, "joinType");
                    if (joinType != null) {
                        ripsAreaContent.setJoinType(readJoinType(joinType));
                    }
                }
                catch (XmlParseException e) {
                    setException(e);
                }
            }

            @Override
            public void visit(ThemeContent themeContent) {
                try {
                    // The theme file path needs both attributes; a missing name or printName fails
                    // the read instead of giving a partial path.
                    Element themeNameElement = ElementUtilities.getRequiredElement(
                            element,
                            "themeName");
                    String themeName = ElementUtilities.getRequiredStringAttributeValue(
                            themeNameElement,
                            "name");
                    String themePrintName = ElementUtilities.getRequiredStringAttributeValue(
                            themeNameElement,
                            "printName");
                    themeContent.getThemeFilePathModel().setFilePath(
                            new PrintNamedFilePath(themeName, themePrintName));
                    themeContent.setThemeAttributeNames(ElementUtilities.getRequiredTextElementValues(
                            element,
                            "themeJoinAttribute"));
                    String joinType = ElementUtilities.getTextElementValue(element, "joinType");
                    if (joinType != null) {
                        themeContent.setJoinType(readJoinType(joinType));
                    }
                }
                catch (XmlParseException e) {
                    setException(e);
                }
            }
        });
        // Rethrows the failure recorded by the visitor, so a content object that was only partly
        // filled is never returned.
        if (getException() != null) {
            throw getException();
        }
        return content;
    }

    private void setException(XmlParseException e) {
        this.exception = e;
    }

    private XmlParseException getException() {
        return exception;
    }

    /**
     * Reads every geometryId child in document order and parses its text as a decimal int. For
     * example, texts "7" and "42" give {7, 42}, while "12a" fails.
     */
    private int[] getGeometryIds(Element parentElement) throws XmlParseException {
        Iterator iterator = parentElement.elementIterator("geometryId");
        IntVector ints = new IntVector();
        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            final String text = element.getText();
            // Element text that is null is reported as a missing value, with its own message
            // instead of a parse error.
            if(null == text){
                throw new XmlParseException("Missing required text in element 'geometryId'.");
            }
            try {
                int integer = Integer.parseInt(text);
                ints.add(integer);
            }
            catch (NumberFormatException e) {
                // A NumberFormatException, such as one for text that is not a number or is too
                // large for an int, is wrapped so callers only see XmlParseException.
                throw new XmlParseException(e);
            }
        }
        return ints.toArray();
    }

    /**
     * Inner joins are written as "equiJoin" and outer joins as "outerJoin"; readJoinType maps
     * these same two strings back.
     */
    private void addJoinType(final Element element, QueryJoinType joinType) {
        joinType.accept(new IQueryJoinTypeVisitor() {
            @Override
            public void visitInnerJoin(QueryJoinType joinType) {
                ElementUtilities.addTextElement(element, "joinType", "equiJoin");
            }

            @Override
            public void visitOuterJoin(QueryJoinType joinType) {
                ElementUtilities.addTextElement(element, "joinType", "outerJoin");
            }
        });
    }

    /**
     * Only the two strings written by addJoinType are accepted, and the match is case-sensitive.
     * Any other value, such as "innerJoin", throws instead of falling back to a default.
     */
    private QueryJoinType readJoinType(String joinType) throws XmlParseException {
        if ("equiJoin".equals(joinType)) {
            return QueryJoinType.INNER_JOIN;
        }
        else if ("outerJoin".equals(joinType)) {
            return QueryJoinType.OUTER_JOIN;
        }
        throw new XmlParseException("Unknown rips join type '" + joinType + "'");
    }
}
