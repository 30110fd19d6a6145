/*
 * Names of the elements and attributes that store label offsets; TAG_KEY_VALUE also appears, with
 * the same value, in ILabelXmlConstants.
 */
package gis.services.persistence.layer.xml;

public interface ILabelOffsetXmlConstants {

  public static final String TAG_LABEL_OFFSETS = "labelOffsets";

  public static final String TAG_LABEL_OFFSET = "labelOffset";

  public static final String TAG_KEY_VALUE = "keyValue";

  public static final String ATTRIB_DY = "dy";

  public static final String ATTRIB_DX = "dx";
}
