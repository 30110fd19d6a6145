/*
 * Builds a shapefile entity from an SDO entity by walking the shapefile layer's attribute
 * descriptions. For each one it finds the mapped SDO attribute, reads that column's value and
 * passes it through the value converter. The mapping is keyed by shapefile attribute, so the
 * shapefile schema, not the SDO entity, decides which values are produced. The connection is used
 * only to read SDO values, and an SQLException from that read is wrapped in
 * SdoToShapefileConverterException.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.interchange.ISdoEntity;
import de.gallanix.gis.sdo.interchange.ISdoEntityValue;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapfileEntityValue;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileEntityValue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SdoToShapefileEntityConverter implements ISdoToShapefileEntityConverter {

    /**
     * Turns each read SDO value into its shapefile form; runtime exceptions it throws leave
     * convert unwrapped, since only SQLException is caught.
     */
    private final ISdoToShapefileValueConverter converter;
    private final Map<IShapefileAttributeDescription, ISdoAttributeDescription> mapping;

    public SdoToShapefileEntityConverter(ISdoToShapefileValueConverter converter,
            Map<IShapefileAttributeDescription, ISdoAttributeDescription> mapping) {
        this.converter = converter;
        this.mapping = mapping;
    }

    @Override
    public IShapefileEntity convert(Connection connection,
            IShapefileAttributeDescription[] attributeDescriptions,
            ISdoEntity sdoEntity) throws SdoToShapefileConverterException {
        try {

            final List<IShapfileEntityValue> entityValues = new ArrayList<IShapfileEntityValue>();
            // One entity value is added per description, in array order, so the result lines up
            // with the layer's attribute order.
            for (final IShapefileAttributeDescription attributeDescription : attributeDescriptions) {
                // A key that is present but mapped to null is treated as unmapped.
                if (mapping.containsKey(attributeDescription) && mapping.get(attributeDescription) != null) {
                    final ISdoAttributeDescription sdoAttributeDescription = mapping.get(attributeDescription);
                    // A null entity value is handed to the converter as a null value instead of
                    // being read.
                    final ISdoEntityValue entityValue = sdoEntity.getValue(sdoAttributeDescription.getColumnId());
                    entityValues.add(new ShapefileEntityValue(
                            attributeDescription.getColumnId(),
                            converter.convert(sdoAttributeDescription, attributeDescription,
                                    entityValue == null ? null : entityValue.getValue(connection))));
                } else {
                    // unmapped shapefile attributes are written as null values
                    entityValues.add(new ShapefileEntityValue(
                            attributeDescription.getColumnId(), null));
                }
            }
            return new ShapefileEntity(entityValues);
        } catch (SQLException e) {
            throw new SdoToShapefileConverterException(e);
        }
    }

}
