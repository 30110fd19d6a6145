package gis.gisterm.presentation;

/**
 * This abstract class is to store a classificationsdescription.
 */
public abstract class Classification {

    //this description describes how the classification division is made
    public String classificationDescription;

    //this description describes which group of attributes is used for classification
    //and which is unite for those values
    public String classificationUnit;

    //attributedescription: name, classtype and maximumnumber of possible values
    //the following description is for the lowest classdivision
    public int maxNrClass;
    /**
     * Public field with no initializer: it stays null until a caller assigns it.
     */
    public AttributeDescription classAttribute; // = attributName, attributType
}
