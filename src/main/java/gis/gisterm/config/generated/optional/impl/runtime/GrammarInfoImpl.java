/*
 * Maps root element names to content interfaces, and interfaces to the names of their
 * implementation classes, loading those classes by name only when asked. A root lookup chains both
 * maps: a QName gives an interface, and the interface gives a class. createUnmarshaller then
 * instantiates that class to get the first event handler of a run. The ObjectFactory class is the
 * anchor both for loading classes and for reading the serialized MSV grammar stored beside it. The
 * maps are used as passed in.
 */
package gis.gisterm.config.generated.optional.impl.runtime;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import com.sun.msv.grammar.Grammar;

/**
 * The root elements and implementation classes of one generated package (JAXB 1.0 runtime).
 */
public class GrammarInfoImpl implements GrammarInfo {

    /** Root element QName to content interface. */
    private final Map rootTagMap;

    /** Content interface to the binary name of its implementation class. */
    private final Map defaultImplementationMap;

    /**
     * getResourceAsStream resolves the relative name bgm.ser against this class's package, and its
     * class loader loads the implementation classes.
     */
    private final Class objectFactoryClass;

    public GrammarInfoImpl(Map rootTagMap, Map defaultImplementationMap, Class objectFactoryClass) {
        this.rootTagMap = rootTagMap;
        this.defaultImplementationMap = defaultImplementationMap;
        this.objectFactoryClass = objectFactoryClass;
    }

    public final Class getRootElement(String namespaceUri, String localName) {
        // QName equality compares namespace URI and local part only, so prefixes never affect the
        // lookup.
        Class intfCls = (Class) rootTagMap.get(new QName(namespaceUri, localName));
        // Null when the element is not a root of this package.
        return intfCls == null ? null : getDefaultImplementation(intfCls);
    }

    public final UnmarshallingEventHandler createUnmarshaller(String namespaceUri, String localName, UnmarshallingContext context) {
        Class impl = getRootElement(namespaceUri, localName);
        if (impl == null) {
            return null;
        }
        try {
            // The class must have a no-argument constructor and implement UnmarshallableObject; a
            // class that is not UnmarshallableObject fails with ClassCastException, not the
            // IllegalStateException below.
            return ((UnmarshallableObject) impl.getDeclaredConstructor().newInstance()).createUnmarshaller(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + impl.getName(), e);
        }
    }

    /** @return namespace URI and local name of each root element, one pair after the other */
    public final String[] getProbePoints() {
        // Two slots per root, in map iteration order; roots {a}x and {b}y give ["a", "x", "b",
        // "y"].
        String[] r = new String[rootTagMap.size() * 2];
        int i = 0;
        for (Iterator it = rootTagMap.keySet().iterator(); it.hasNext();) {
            QName qn = (QName) it.next();
            r[i++] = qn.getNamespaceURI();
            r[i++] = qn.getLocalPart();
        }
        return r;
    }

    public final boolean recognize(String nsUri, String localName) {
        return rootTagMap.containsKey(new QName(nsUri, localName));
    }

    public final Class getDefaultImplementation(Class javaContentInterface) {
        String name = (String) defaultImplementationMap.get(javaContentInterface);
        if (name == null) {
            return null;
        }
        try {
            // Passing true initializes the class, so its static initializers run before it is
            // instantiated.
            return Class.forName(name, true, objectFactoryClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A name that is mapped but cannot be loaded is raised as an Error, unlike the null
            // returned for an unmapped interface.
            throw new NoClassDefFoundError(e.toString());
        }
    }

    /** Reads the serialized grammar "bgm.ser" kept beside the ObjectFactory. */
    public final Grammar getGrammar() throws JAXBException {
        InputStream in = objectFactoryClass.getResourceAsStream("bgm.ser");
        if (in == null) {
            throw new JAXBException("No grammar bgm.ser beside " + objectFactoryClass.getName());
        }
        // try-with-resources closes the stream even when reading fails.
        try (ObjectInputStream ois = new ObjectInputStream(in)) {
            return (Grammar) ois.readObject();
        } catch (Exception e) {
            throw new JAXBException("Cannot read the grammar of " + objectFactoryClass.getName(), e);
        }
    }

    public final XMLSerializable castToXMLSerializable(Object o) {
        return o instanceof XMLSerializable ? (XMLSerializable) o : null;
    }

    public final ValidatableObject castToValidatableObject(Object o) {
        return o instanceof ValidatableObject ? (ValidatableObject) o : null;
    }
}
