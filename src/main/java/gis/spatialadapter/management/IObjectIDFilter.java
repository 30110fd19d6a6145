package gis.spatialadapter.management;

import java.util.List;

/**
 * Splits object ids before loading; accepted ids are queried, rejected ones are not.
 */
public interface IObjectIDFilter {

	/**
	 * Filtert die &uuml;bergebene Liste von Object-Ids zur&uuml;ck 
	 * @param objectIds Liste von Objekt-Ids die gefiltert werden sollen
	 * @return Ergebnisobjekt des ObjectId-Filters
	 */
	public ObjectIdFilterResult filter(List<Object> objectIds);
	
	public boolean accept(Object id);
}
