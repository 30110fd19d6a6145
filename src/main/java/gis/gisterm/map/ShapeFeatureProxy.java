/*
 * A feature built from one shapefile record: its geometry entity, part count and dBase attribute
 * row. Attribute indices are split in two ranges. Indices below the record's attribute count
 * address the dBase row, and higher indices are shifted down and passed to the joined key table
 * handled by FeatureProxy. Lookups by name try the dBase row first and fall back to the key table
 * when it throws an ArcShapeException. The feature id is built from the full dBase attribute row.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.cadenza.integration.dbase.IDbaseFieldTypeVisitor;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;

public class ShapeFeatureProxy extends FeatureProxy {
	
  private final ShapeType shapeType;
  private final int numParts;
  private final DBEntity att;  
  private final IArcEntity arcEntity;

  public ShapeFeatureProxy(ShapeType shapeType, int numParts, IArcEntity arcEntity,
      DBEntity att) {
    super();
    this.shapeType = shapeType;
    this.arcEntity = arcEntity;
    this.numParts = numParts;
    this.att = att;
    
    // point shape types always get the point geometry type
    if (shapeType == ShapeType.POINT || shapeType == ShapeType.POINT_Z || shapeType == ShapeType.POINT_M) {
      setGeometryType(GeometryType.POINT);
    }
  }

  public ShapeType getShapeTypeEnum() {
    return shapeType;
  }

	public int getNumParts() {
		return numParts;
	}

	public IArcEntity getArcEntity() {
		return arcEntity;
	}

	public DBEntity getAttributes() {
		return att;
	}

	@Override
	public String[] getGeoAttributeNames() {
		return att.getAttributeNames();
	}

	/**
	 * Number of shape attributes plus the joined key table columns.
	 */
	@Override
	@Deprecated
	public int getNumberOfAttributes() {
	  return att.getNumAttrib() + super.getNumberOfAttributes();
	}

	@Override
	public String getAttributeName(int index) {
		Ensure.ensureArgumentTrue("Illegal index " + index, index >= 0); //$NON-NLS-1$
		
	  // For a record with 5 dBase attributes, index 7 is a joined column and is looked up as
	  // key-table index 2.
	  if (isJoinedKeyTableModelColumn(index)) {
	    return super.getAttributeName(index - att.getNumAttrib());
	  }
	  return att.getAttributeName(index);
	}

	@Override
	public Object getAttributeValue(String name) {
		try {
			return att.getAttrib(name);
		} catch (ArcShapeException ex) {
			// A name missing from the dBase row raises ArcShapeException, which leads to the
			// joined key-table value of that name.
			return super.getKeyTableModelAttributeValue(name);
		}
	}

	@Override
	public Object getAttributeValue(int columnNr) {

		if (isJoinedKeyTableModelColumn(columnNr)) {
			return super.getAttributeValue(columnNr - att.getNumAttrib());
		} 

		try {
			return att.getAttrib(columnNr);
		} catch (ArcShapeException ex) {
			// A dBase value that cannot be read is returned as null rather than an exception.
			return null;
		}
	}

	private boolean isJoinedKeyTableModelColumn(int columnNr) {
		return columnNr >= att.getNumAttrib();
	}

	@Override
	public byte getAttributeType(String name) {
		try {
			// A one-element array lets the anonymous visitor hand its result back. Each dBase
			// field type is mapped to a fixed byte code.
			final byte[] attributeType = new byte[1];
			att.getAttributeType(name).accept(new IDbaseFieldTypeVisitor() {
				public void visitString(DbaseFieldType visitedType) {
					attributeType[0] = 8;
				}

				public void visitDate(DbaseFieldType visitedType) {
					attributeType[0] = 9;
				}
				
        public void visitInteger(DbaseFieldType visitedType) {
					attributeType[0] = 4;
				}

        public void visitDouble(DbaseFieldType visitedType) {
          attributeType[0] = 7;
				}

        public void visitBoolean(DbaseFieldType visitedType) {
          attributeType[0] = 1;
				}

        public void visitLong(DbaseFieldType visitedType) {
          attributeType[0] = 5;
				}

        public void visitFloat(DbaseFieldType visitedType) {
          attributeType[0] = 6;
        }
			});

			return attributeType[0];
		} catch (ArcShapeException ex) {
			// A name unknown to the dBase row falls back to the type from the joined key table.
			return super.getAttributeType(name);
		}
	}

  @Override
  @Deprecated
  protected byte getAttributeTypeAsByte(int columnIndex) {
    // Joined columns are delegated to the base class; shape columns are resolved by name and
    // mapped through getAttributeType(String).
    if (isJoinedKeyTableModelColumn(columnIndex)) {
      return super.getAttributeTypeAsByte(columnIndex);
    }
    return getAttributeType(att.getAttributeName(columnIndex));
  }

	@Override
	public IFeatureProxyId getId() {
		// per default id equals complete attribute set... not nice but at least
		// something
		Object[] keyValues = new Object[att.getNumAttrib()];
		for (int i = 0; i < keyValues.length; i++) {
			keyValues[i] = getAttributeValue(i);
		}
		return new FeatureProxyId(keyValues);
	}

}
