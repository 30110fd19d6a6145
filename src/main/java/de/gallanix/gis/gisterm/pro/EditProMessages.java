/*
 * Holds localized texts for the editing features as public static string fields. Eclipse NLS fills
 * them from the named properties bundle when the class is first loaded. Each field name is the key
 * looked up in the bundle, so renaming a field needs the same change in every properties file.
 */
package de.gallanix.gis.gisterm.pro;

import org.eclipse.osgi.util.NLS;

public class EditProMessages extends NLS {

  /**
   * Base name of the bundle on the classpath. It points into an edit package path, not the package
   * of this class, so the properties files must stay at that path.
   */
  private static final String BUNDLE_NAME = "de.gallanix.gis.gisterm.edit.pro.messages"; //$NON-NLS-1$

  /**
   * Keys must match these names character for character, including the umlauts and the mixed
   * German and English spellings used here.
   */
  public static String AbstractFeatureLayerEditStrategy_Geometrieausdünnung_Unmöglich;
  public static String GisTermProEditModuleDescription_ModuleDescription;
  public static String GisTermProEditModuleDescription_ModuleShortName;
  public static String EditAttributesButtonActionConfiguration_EditAttributes;
  public static String CreateNewThemePageManager_NewThemeName;
  public static String AddPointsAction_ActionName;
  public static String DeletePointAction_ActionName;
  public static String DeleteSelectionAction_ActionName;
  public static String DiscardGeometryAction_ActionName;
  public static String CreateNewThemePageManager_NewThemeProgressMessage;
  public static String CreateNewThemePageManager_NewThemeTaskMessage;
  public static String EditGeometryButtonActionConfiguration_EditGeometry;
  public static String TraceOutlineCheckBox_Label;
  public static String SnappingOptionsPanel_PanelTitle;
  public static String SnappingOptionsPanel_radiusHeader;
  public static String SnappingOptionsPanel_verlaufHeader;
  public static String SnappingRadiusPanel_MeterLabel;
  public static String SnappingRadiusPanel_PixelLabel;
  public static String AbstractObjectModificationProcessor_InvalidGeometrie;
  public static String AddPointAction_ActionName;
  public static String MergeObjectsProcessor_SaveError;
  public static String SplitObjectProcessor_IllegalDuplicateAttributeSet;
  public static String SplitObjectProcessor_RemainingIsEmpty;
  public static String SplitObjectProzessor_IntersectionIsEmpty;
  public static String SplitObjectProzessor_SaveError;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, EditProMessages.class);
  }

  /**
   * The private constructor prevents instances; the class is only read through its static fields.
   */
  private EditProMessages() {
	  
  }
}
