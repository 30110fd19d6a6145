package gis.services.persistence.layer.xml.util;

import de.gallanix.cadenza.core.data.persistence.AttributeTypePersister;
import de.gallanix.cadenza.core.data.persistence.AttributeTypeValuePersister;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.io.XmlParseException;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Element;
import org.xml.sax.Attributes;

/**
 * Helps to persist object with a given value to xml.
 *
 */
public class ObjectValuePersister {

  // attributes

  //muss immer Standard Java Typ sein
  private static final String ATTRIB_TYPE         = "type";
  //wenn typ = string aber klasse besitzt value constructor, wird dieser benutzt
  private static final String ATTRIB_VALUE        = "value";

  //if at least "type" or "class" is given value is not allowed to be null

  private static final String ATTRIB_CLASS        = "class";

  /**
   * The value classes whose String constructor a file may name.
   */
  private static final List<Class<?>> STRING_CONSTRUCTOR_CLASSES = Arrays.asList(String.class,
      Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class,
      BigInteger.class, BigDecimal.class, URL.class);

  /**
   * Saves the value to an xml element.
   *
   * @param  element element to save to
   * @param  value   value to save
   */
  public void write(Element element, Object value) {
    if (value == null) {
      return;
    }

    AttributeType type = AttributeType.getByClass(value.getClass());

    if (type == AttributeType.STRING && hasStringConstructor(value.getClass()) && !(value instanceof String)) {
      element.addAttribute(ATTRIB_CLASS, value.getClass().getName());
      element.addAttribute(ATTRIB_VALUE, value.toString());

    }
    else {

      element.addAttribute(ATTRIB_TYPE, new AttributeTypePersister().getPersistenceName(type));
      element.addAttribute(ATTRIB_VALUE, new AttributeTypeValuePersister().getPersistenceString(value));
    }
  }

  /**
   * Checks whether the given class has a public constructor taking a single String.
   * @param t the class to check
   * @return true if such a constructor exists
   */
  public static boolean hasStringConstructor(Class t) {
    Class[] para = new Class[1];
    para[0] = String.class;
    try {
      t.getConstructor(para);
      return true;
    }
    catch (Exception ex) {

      return false;
    }
  }

  /**
   * Returns the value class of the given name whose String constructor a file may name.
   * @param clazz qualified class name
   * @return the class
   * @throws ClassNotFoundException if it is none of these value classes
   */
  public static Class getStringConstructorClass(String clazz) throws ClassNotFoundException {
    for (Class<?> valueClass : STRING_CONSTRUCTOR_CLASSES) {
      if (valueClass.getName().equals(clazz)) {
        return valueClass;
      }
    }
    throw new ClassNotFoundException(clazz);
  }

  /**
   * Returns the value persisted by {@link #write}.
   *
   *
   * @param  attributes atributes containing the value
   * @return            the value
   * @throws            de.gallanix.lib.io.XmlParseException if unable to parse the value.
   *
   */
  public Object read(Attributes attributes) throws XmlParseException {
    String className = attributes.getValue(ATTRIB_CLASS);
    String value = attributes.getValue(ATTRIB_VALUE);
    String typeName = attributes.getValue(ATTRIB_TYPE);
    if (className == null && typeName == null) {
      return null;
    }
    if (value == null) {
      throw new XmlParseException("Required attribute 'value' missing");
    }
    if (className != null) {
      try {
        return createStringConstructorObject(className, value);
      }
      catch (Exception e) {
        throw new XmlParseException("Unable to construct object.", e);
      }
    }
    else {
      final AttributeType attributeType = new AttributeTypePersister().parseAttributeType(typeName);
      return new AttributeTypeValuePersister().parseAttributeValue(attributeType, value);
    }
  }

  /**
   * Creates an instance of the given class using its (String str) constructor.
   * @param clazz Qualifizierter Classname
   * @param str String
   * @return Initiiertes Object
   */
  public static Object createStringConstructorObject(String clazz, String str) throws Exception {
    Class[] para = new Class[1];

    para[0] = new String().getClass();
    Constructor con = null;
    Class t = null;

    t = getStringConstructorClass(clazz);

    con = t.getConstructor(para);
    Object[] oPara = new Object[1];
    oPara[0] = str;
    return con.newInstance(oPara);

  }

}
