/*
 * Enumerates the value types of table columns, each tied to the Java class of its values and to a
 * numeric flag. Types with a visitor method override accept to dispatch to it, and STRING and
 * VARCHAR both go to visitString. The geometry types and OTHER keep the empty default accept, so a
 * visitor is never called for them. getByClass maps a Java class back to a type by scanning the
 * constants in declaration order.
 */
package de.gallanix.lib.attribute;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;

/**
 * Type of the values of an attribute (a table column).
 */
public enum AttributeType
{
  BOOLEAN(Boolean.class, false)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitBoolean(this);
    }
  },
  BYTE(Byte.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitByte(this);
    }
  },
  SHORT(Short.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitShort(this);
    }
  },
  INT(Integer.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitInt(this);
    }
  },
  LONG(Long.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitLong(this);
    }
  },
  FLOAT(Float.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitFloat(this);
    }
  },
  DOUBLE(Double.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitDouble(this);
    }
  },
  BIGDECIMAL(BigDecimal.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitBigDecimal(this);
    }
  },
  /** Any other number. */
  NUMBER(Number.class, true)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitNumber(this);
    }
  },
  STRING(String.class, false)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitString(this);
    }
  },
  /**
   * VARCHAR shares String as its value class, so getByClass never returns it: String.class
   * resolves to STRING, which is declared earlier.
   */
  VARCHAR(String.class, false)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitString(this);
    }
  },
  DATE(Date.class, false)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitDate(this);
    }
  },
  URL(URL.class, false)
  {
    @Override
    public void accept(final IAttributeTypeVisitor visitor)
    {
      visitor.visitUrl(this);
    }
  },
  /**
   * GEOMETRY uses the JTS geometry class. SHAPE, SDO_GEOMETRY, PG_GEOMETRY and OTHER use Object,
   * which getByClass skips.
   */
  GEOMETRY(com.vividsolutions.jts.geom.Geometry.class, false),
  SHAPE(Object.class, false),
  SDO_GEOMETRY(Object.class, false),
  PG_GEOMETRY(Object.class, false),
  OTHER(Object.class, false);

  private final Class<?> valueClass;
  private final boolean numeric;

  private AttributeType(final Class<?> valueClass, final boolean numeric)
  {
    this.valueClass = valueClass;
    this.numeric = numeric;
  }

  /** Calls the visitor method of this type; geometry and other types call none. */
  public void accept(final IAttributeTypeVisitor visitor)
  {
    // geometry and other types have no visitor method
  }

  /** @return the class the values of this type have */
  public Class<?> getClazz()
  {
    return valueClass;
  }

  /**
   * Only BYTE through NUMBER are numeric; BOOLEAN, STRING, DATE and the rest are not.
   */
  public boolean isNumeric()
  {
    return numeric;
  }

  public boolean isDate()
  {
    return this == DATE;
  }

  public boolean isGeometry()
  {
    // Only these four constants count as geometry, even though three of them have Object as their
    // value class.
    return this == GEOMETRY || this == SHAPE || this == SDO_GEOMETRY || this == PG_GEOMETRY;
  }

  /** @return the first type whose values are of the class, or OTHER */
  public static AttributeType getByClass(final Class<?> clazz)
  {
    // Declaration order decides, because the first constant whose class is the given class or a
    // supertype wins. For example, Integer.class matches INT before NUMBER, while AtomicLong.class
    // matches none of the specific number types and reaches NUMBER.
    for (final AttributeType type : values())
    {
      // Constants with value class Object are skipped, since they would match every class.
      // Anything unmatched falls back to OTHER below.
      if (type != OTHER && type.valueClass != Object.class && type.valueClass.isAssignableFrom(clazz))
      {
        return type;
      }
    }
    return OTHER;
  }
}
