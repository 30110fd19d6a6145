/*
 * Content interface for the configuration element. It holds an optional tool-bar action list that
 * is both an XML element and a raw list of actions, with get, set, isSet and unset accessors so an
 * absent list can be told apart from an empty one.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration;

public interface ConfigurationType {

  interface ToolBarActionsType {
    java.util.List getAction();

    boolean isSetAction();

    void unsetAction();
  }

  interface IToolBarActionList extends javax.xml.bind.Element, ConfigurationType.ToolBarActionsType {
  }

  de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.IToolBarActionList getToolBarActions();

  void setToolBarActions(
      de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.ConfigurationType.IToolBarActionList value);

  boolean isSetToolBarActions();

  void unsetToolBarActions();
}
