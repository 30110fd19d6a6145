/*
 * Holds the localized texts of the SDO management module as public static String fields that
 * Eclipse's NLS fills in from a properties bundle when the class is initialized. Callers read the
 * fields directly; SdoLayerTruncater and TruncateCadenzaSdoThemeAction, for example, pass them to
 * Message constructors. The first access of any field therefore loads all of them at once, each
 * looked up by a key equal to the field name.
 */
package de.gallanix.gis.sdo.management.messages;

import org.eclipse.osgi.util.NLS;

public class GisSdoManagementMessages extends NLS {

  /**
   * Base name resolved against this class's loader: NLS reads messages.properties from this
   * package plus locale-specific variants chosen by the default Locale at load time, so a later
   * Locale change does not reload the texts. Moving the package or changing this constant without
   * moving the files breaks every lookup.
   */
  private static final String BUNDLE_NAME = "de.gallanix.gis.sdo.management.messages.messages";  //$NON-NLS-1$

  /**
   * Field names double as property keys, so renaming a field without renaming its key in every
   * bundle file leaves it with NLS's missing-message text. Fields must stay static and non-final
   * for NLS to assign them; being public and mutable, a write from any code changes the text for
   * every caller.
   */
  public static String AddSdoAttributesAction_ErrorMessage;
  public static String AddSdoAttributesAction_ProgressMonitorDialogTitle;
  public static String AddSdoAttributesAction_ProgressTaskName;
  public static String AddSdoAttributesAction_Titel;
  public static String AddSdoAttributesPage_DefaultMessage;
  public static String AddSdoAttributesPage_Title;

  public static String AttributeMappingDialogPage_IncludeKeyAttributesLabel;

  /**
   * NLS matches keys to fields by name only, so declaration order and the blank-line grouping have
   * no effect on lookup.
   */
  public static String CommitMonitorPage_DataCommittedMessage;
  public static String CommitMonitorPage_DefaultMessage;
  public static String CommitMonitorPage_Title;
  public static String CreateSdoThemeDialogPage_DefaultMessage;
  public static String CreateSdoThemeDialogPage_EmptyTablenameErrorMessage;
  public static String CreateSdoThemeDialogPage_EmptyThemeNameErrorMessage;
  public static String CreateSdoThemeDialogPage_InvalidTablenameErrorMessage;
  public static String CreateSdoThemeDialogPage_MaxExpansionLabel;
  public static String CreateSdoThemeDialogPage_NoTypeSelectedMessage;
  public static String CreateSdoThemeDialogPage_PageTitle;
  public static String CreateSdoThemeDialogPage_SrsDiologPanelTitel;
  public static String CreateSdoThemeDialogPage_TablenameLabel;
  public static String CreateSdoThemeDialogPage_TablenameTooLongErrorMessage;
  public static String CreateSdoThemeDialogPage_ThemeNameLabel;
  public static String CreateSdoThemeDialogPage_TypeLabel;
  public static String CreateSdoThemeStrategy_StrategyName;

  public static String DefineMatchingSourceAndTargetPage_DefaultMessage;
  public static String DefineMatchingSourceAndTargetPage_Title;

  public static String DeleteSdoAttributesAction_ActionTitle;
  public static String DeleteSdoAttributesAction_DeleteConfirmMessage;
  public static String DeleteSdoAttributesAction_ErrorMessage;
  public static String DeleteSdoAttributesAction_ProgressMonitorDialogTitle;
  public static String DeleteSdoAttributesAction_ProgressTaskName;
  public static String DeleteSdoAttributesPage_DefaultMessage;
  public static String DeleteSdoAttributesPage_NoAttributesSelectedErrorMessage;
  public static String DeleteSdoAttributesPage_Title;
  public static String DeleteSdoThemeAction_DeleteConfirmMessage;
  public static String DeleteSdoThemeAction_DeleteErrorMessage;
  public static String DeleteSdoThemeAction_DeleteThemeInDbActionName;
  public static String DeleteSdoThemeAction_ProgressDialogMessage;
  public static String DeleteSdoThemeAction_RefreshErrorMessage;

  public static String ErrorFileDialogPage_DefaultMessageText;
  public static String ErrorFileDialogPage_Title;
  public static String ErrorBehaviorSmartDialogPanel_ErrorBehaviorTitle;
  public static String ErrorBehaviorSmartDialogPanel_ImportInErrorCaseEnabledCheckboxLabel;

  public static String ImportBehaviorConfigurationDialogPage_DefaultMessage;
  public static String ImportBehaviorConfigurationDialogPage_ErrorExportEnabledCheckboxLabel;
  public static String ImportBehaviorConfigurationDialogPage_OnlyValidateCheckboxLabel;
  public static String ImportBehaviorConfigurationDialogPage_Title;
  public static String ImportIntoStagingTableMonitorPage_ErrorMessage;

  public static String ImportIntoStagingTablePage_DefaultMessageText;
  public static String ImportIntoStagingTablePage_ProgressMonitorTitle;
  public static String ImportIntoStagingTablePage_StagingTableCreatedMessage;
  public static String ImportIntoStagingTablePage_Title;
  public static String ImportSdoFromShapeAction_Title;
  public static String ImportSdoFromShapeWizardConfiguration_RollbackMonitorText;
  public static String ImportSdoSourceAndTargetDialogPage_DefaultMessage;
  public static String ImportSdoSourceAndTargetDialogPage_FileReadErrorMessage;
  public static String ImportSdoSourceAndTargetDialogPage_NoFileSelectedMessage;
  public static String ImportSdoSourceAndTargetDialogPage_ShapefileComboLabel;
  public static String ImportSdoSourceAndTargetDialogPage_Title;
  public static String ImportShapefileToSdoAction_ErrorMessageIncorrectFeature;
  public static String ImportShapefileToSdoAction_ErrorIncorrectFeatureToShapefile;
  public static String ImportShapefileToSdoAction_ErrorIncorrectFeatureToShapefileAndDb;
  public static String ImportShapefileToSdoAction_ImportErrorMessage;
  public static String ImportShapefileToSdoAction_MessageAllFeaturesImported;
  public static String ImportShapefileToSdoAction_MessageNoIncorrectFeatures;
  public static String ImportShapefileToSdoAction_ProgressMonitorDialogTitle;
  public static String ImportShapefileToSdoRunnable_CommitFeatureTaskLabel;
  public static String ImportShapefileToSdoRunnable_RollbackImportTaskLabel;
  public static String ImportShapefileToSdoRunnable_ValidateFeatureTaskLabel;
  public static String ImportShapefileToSdoRunnable_WriteErrorShapefileTaskLabel;

  /**
   * Declared apart from the other ImportShapefileToSdoAction keys; as lookup is by name, its
   * position changes nothing.
   */
  public static String ImportShapefileToSdoAction_ErrorMessageIncorrectFeatureWithImport;

  public static String ManageCadenzaSdoThemeDialogPage_SelectOracleDbConnectionMessage;

  public static String ManageCadenzaSdoThemeDialogPage_Title;

  public static String NoSdoFeatureTypeAvailableErrorPanel_NoDbConnectionErrorMessage;

  public static String OpenShapefileSelectionComponent_OpenDialogTitle;
  public static String OraSpatialFeatureSchemaSelectionPanelFactory_DbSchemaSelectorLabel;
  public static String OraSpatialFeatureSchemaSelectionPanelFactory_NoSchemaSelectedErrorMessage;

  public static String OraSpatialFeatureSchemaSelectionPanelFactory_SrsRefreshMessage;
  public static String OraSpatialFeatureTypeSelectionPanel_Label;
  public static String OraSpatialFeatureTypeSelectionPanel_ErrorMessage;
  public static String SaveShapefileSelectionComponent_NoFileSelectedErrorMessage;
  public static String SdoAttributeColumnSettings_ColumnName;
  public static String SdoAttributesDialogPanelConfiguration_IdIsPrimaryKeyErrorMessage;
  public static String SdoAttributesDialogPanelConfiguration_InvalidNameErrorMessage;
  public static String SdoAttributesDialogPanelConfiguration_IsGeometryColumnNameErrorMessage;
  public static String SdoAttributesDialogPanelConfiguration_NameTooLongErrorMessage;
  public static String SdoAttributesDialogPanelConfiguration_NoAttributeNameErrorMessage;
  public static String SdoAttributesDialogPanelConfiguration_NonUniqueNameErrorMessage;

  /**
   * One label per geometry type, six in all.
   */
  public static String SdoGeometryTypeSelectionPanelConfiguration_CurveLabel;
  public static String SdoGeometryTypeSelectionPanelConfiguration_MultiCurveLabel;
  public static String SdoGeometryTypeSelectionPanelConfiguration_MultiPointLabel;
  public static String SdoGeometryTypeSelectionPanelConfiguration_MultiPolygonLabel;
  public static String SdoGeometryTypeSelectionPanelConfiguration_PointLabel;
  public static String SdoGeometryTypeSelectionPanelConfiguration_PolygonLabel;
  public static String SdoLayerCreator_ConnectionFailtureMessage;
  public static String SdoLayerCreator_DbNameExistsErrorMessage;
  public static String SdoLayerCreator_OperationFailtureMessage;
  public static String SdoLayerCreator_QueryFailtureMessage;
  public static String SdoLayerDeleter_ConnectionFailtureMessage;
  public static String SdoLayerDeleter_OperationFailtureMessage;
  /**
   * SdoLayerTruncater uses the connection text when opening the JDBC connection throws and the
   * operation text for SQLExceptions during the truncate itself.
   */
  public static String SdoLayerTruncater_ConnectionFailtureMessage;
  public static String SdoLayerTruncater_OperationFailtureMessage;
  public static String ShapefileAttributeColumnSettings_ColumnName;

  public static String SrsDialogPanel_NoSridSelectedErrorMessage;
  public static String SrsDialogPanel_SelectButtonLabel;
  public static String PrimaryKeyChooserPanel_Label;
  public static String PrimaryKeyChooserPanel_No_Key_ErrorMessage;
  public static String PrimaryKeyChooserPanel_No_Mapping_For_Key_ErrorMessage;
  /**
   * Used by TruncateCadenzaSdoThemeAction: the first as the action label, the second as the
   * warning in the yes/no confirmation, the third wrapped around a caught MessageException.
   */
  public static String TruncateCadenzaSdoThemeAction_DeleteActionName;
  public static String TruncateCadenzaSdoThemeAction_DeleteCommit;
  public static String TruncateCadenzaSdoThemeAction_DeleteErrorMessage;

  public static String WriteErrorFileMonitorPage_DoneMessageText;
  public static String WriteErrorFileMonitorPage_ProgressMonitorText;
  public static String WriteErrorFileMonitorPage_RunningMessageText;
  public static String WriteErrorFileMonitorPage_Title;

  static {
    // Runs once during class initialization, which the JVM serializes, so every thread sees the
    // assigned values. It reflects over this class's static fields and sets each to the bundle
    // value for its name. A field with no matching key receives a placeholder text naming the
    // missing key rather than staying null.
    NLS.initializeMessages(BUNDLE_NAME, GisSdoManagementMessages.class);
  }

}
