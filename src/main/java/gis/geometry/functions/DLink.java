/*
 * Node of a doubly linked list, holding one element and links to both neighbours. Each setter
 * returns the value it stored. The two-argument constructor leaves the element null, as used for a
 * list header.
 */
package gis.geometry.functions;

public class DLink
{
   private Object element;
   private DLink next;
   private DLink prev;

   DLink(Object it, DLink n, DLink p)
   {
      element = it;
      next = n;
      prev = p;
   }

   DLink(DLink n, DLink p)
   {
      next = n;
      prev = p;
   }

   DLink next()          { return next; }
   DLink setNext(DLink nextval)
               { return next = nextval; }
   DLink prev()          { return prev; }
   DLink setPrev(DLink prevval)
               { return prev = prevval; }
   Object element()      { return element; }
   Object setElement(Object it) { return element = it; }
}
