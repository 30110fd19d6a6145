package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Content of the configuration element: a base configuration name and an optional tool bar action
 * list. Presence of the list is tracked apart from its value, so unsetToolBarActions makes
 * isSetToolBarActions false.
 */
public interface ConfigurationType {

    /**
     * Gets the value of the baseConfiguration element/attribute
     * 
     * @return possible object is {@link String}
     * 
     */
    String getBaseConfiguration();

    /**
     * Sets the new value of the baseConfiguration element/attribute
     * 
     * @param value
     *                allowed object is {@link String}
     * 
     */
    void setBaseConfiguration(String value);

    /**
     * Gets the value of the toolBarActions element/attribute
     * 
     * @return possible object is {@link IToolBarActionList}
     * 
     */
    IToolBarActionList getToolBarActions();

    /**
     * Sets the new value of the toolBarActions element/attribute
     * 
     * @param value
     *                allowed object is {@link IToolBarActionList}
     * 
     */
    void setToolBarActions(IToolBarActionList value);

    /**
     * Checks whether the element/attribute is present or not.
     * 
     * @return true if the property is present
     * 
     */
    boolean isSetToolBarActions();

    /**
     * Removes the element/attribute from the content model.
     * 
     * After this method is called, {@link #isSetToolBarActions()} return
     * <code>false</code>.
     * 
     */
    void unsetToolBarActions();

    /**
     * Holder for the action items. isSetAction reports whether at least one occurrence exists, and
     * unsetAction removes them all.
     */
    interface ToolBarActionsType {

        /**
         * Gets the value of the action collection element/attribute
         * 
         * @return a {@link List} of the action items
         */
        List getAction();

        /**
         * Checks whether this content model has one or more occurrences of the
         * element/attribute.
         * 
         * @return <code>true</code> if this contentmodel has one or more
         *         occurrences of the element/attribute. Otherwise
         *         <code>false</code>.
         * 
         */
        boolean isSetAction();

        /**
         * Removes all the occurrences of the element/attribute.
         * 
         * After this method is called, {@link #isSetAction()} shall return
         * <code>false</code>.
         * 
         */
        void unsetAction();
    }

    /**
     * Element form of the action list, and the type setToolBarActions accepts. ObjectFactory maps
     * it to its own implementation, separate from the one for ToolBarActionsType.
     */
    interface IToolBarActionList extends Element, ToolBarActionsType {
    }
}
