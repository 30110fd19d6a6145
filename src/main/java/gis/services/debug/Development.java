/*
 * Builds a random spatial object set for exercising presentation code. It holds 38 objects: 35
 * random points, then a line, a polygon and a point without geometry, all in map projection 1. One
 * classification is picked at random and may be null. Each call gives new random values, so
 * results differ between runs.
 */
package gis.services.debug;

import gis.gisterm.presentation.Attribute;
import gis.gisterm.presentation.AttributeDescription;
import gis.gisterm.presentation.AttributeSet;
import gis.gisterm.presentation.Classification;
import gis.gisterm.presentation.EqualInterval;
import gis.gisterm.presentation.SelectorCallerDummy;
import gis.gisterm.presentation.SpatialArcObject;
import gis.gisterm.presentation.SpatialObject;
import gis.gisterm.presentation.SpatialObjectSet;
import gis.gisterm.presentation.SpatialPointObject;
import gis.gisterm.presentation.SpatialPolygonObject;
import gis.gisterm.presentation.UniqueValue;

public class Development
{
    public SpatialObjectSet schnittstelleTestSpatialObjectSet()
    {
        // Reused for every attribute built below; each is put into its set before sta is
        // overwritten.
        Attribute sta = null;

        // Setup der SpatialObjectSet:
        SpatialObjectSet sos = new SpatialObjectSet();
        sos.setDescription   = "Das ist die Beschreibung der Objektmenge";
        sos.userVisibleLabel = "Spatial Test Set";
        sos.selectorLink     = new SelectorCallerDummy();
        sos.selectorLink.selectorDescription = "Datenerzeuger";
        sos.selectorLink.userVisibleLabel    = "Data selector";

        // Klassifikation (zufaellig gewaehlt, ggfs. keine):
        Classification classification = null;
        // About 40% of calls get a UniqueValue classification, about 30% an EqualInterval and
        // about 30% none, which leaves a null entry in the one-element classifications array.
        double cc = Math.random();
        if (cc < 0.4)
        {
            // "Unique" Wertetabelle:
            UniqueValue uc = new UniqueValue();
            uc.classificationDescription = "Das ist eine Testklassifikation";
            uc.classificationUnit        = "km";
            // Uses the same name and type code as the first point attribute below, so the
            // unique-value classes match the points' attribute.
            uc.classAttribute            = new AttributeDescription("Anlagentyp", (byte) 8);
            classification = uc;
        }
        else if (cc < 0.7)
        {
            // EqualInterval:
            EqualInterval ei = new EqualInterval();
            ei.classificationDescription = "Das ist eine Testklassifikation";
            ei.classificationUnit        = "t";
            ei.numberOfClasses           = 10;
            // Matches the name and type code of the points' integer attribute, split into 10 equal
            // intervals.
            ei.classAttribute            = new AttributeDescription("Sammelmenge", (byte) 4);
            classification = ei;
        }
        sos.classifications    = new Classification[1];
        sos.classifications[0] = classification;

        // Objekttabelle mit 35 Punktobjekten:
        final int anz = 35;  // Anzahl Punktobjekte
        // Slots 0 to 34 hold the points, 35 the line, 36 the polygon and 37 the point without
        // geometry.
        sos.geoObjects = new SpatialObject[anz+3];   // +3: Linie, Polygon und Punkt ohne Geometrie

        for (int i=0; i < anz; i++)
        {
            SpatialPointObject p = new SpatialPointObject();
            p.mapProjection   = 1;
            p.hasDefinedGeometry = true;
            // Math.random is in [0,1), so east falls in [3409650.8, 3520857.8) and north in
            // [5374821.0, 5499050.5).
            p.east            = 3409650.8+Math.random()*111207.0;
            p.north           = 5374821.0+Math.random()*124229.5;
            p.selectorLinks    = null;
            p.optionalAttributes = new AttributeSet();
            // The cast truncates a value in [0,5) to 0..4, so one of the five cases always sets
            // sta.
            switch ((int)(5.0*Math.random()))
            {
                case 0:  sta = new Attribute("Anlagentyp", (byte) 8, "Kernkraftwerk");
                         break;
                case 1:  sta = new Attribute("Anlagentyp", (byte) 8, "Abfallsammelstelle");
                         break;
                case 2:  sta = new Attribute("Anlagentyp", (byte) 8, "Muellhalde");
                         break;
                case 3:  sta = new Attribute("Anlagentyp", (byte) 8, "Reisebuero");
                         break;
                case 4:  sta = new Attribute("Anlagentyp", (byte) 8, "Freizeitstaette");
                         break;
            }

            p.optionalAttributes.putAttribute(sta);
            sta = new Attribute("Sammelmenge", (byte) 4, new Integer((int)(5000.0*Math.random())));
            p.optionalAttributes.putAttribute(sta);
            sta = new Attribute("Messwert",    (byte) 7, new Double(1000.0*Math.random()));
            p.optionalAttributes.putAttribute(sta);
            // Every point gets this attribute with a null value, to exercise null handling.
            sta = new Attribute("Null-Spalte", (byte) 4, null);
            p.optionalAttributes.putAttribute(sta);

            sos.geoObjects[i] = p;
        }

        // Linienobjekt mit 2 Teilsegmenten:
        SpatialArcObject sao = new SpatialArcObject();
        sao.mapProjection   = 1;
        sao.hasDefinedGeometry = true;
        sao.parts = new int[2];       // Arc:  2 Teilsegmente
        sao.east  = new double[7];
        sao.north = new double[7];
        sao.parts[0] = 0;
        // Each entry of parts is the start index of a segment: points 0 to 3 form the first
        // segment, points 4 to 6 the second.
        sao.parts[1] = 4;

        sao.east[0]  = 3465412.00;  sao.north[0]  = 5452018.2;
        sao.east[1]  = 3484867.75;  sao.north[1]  = 5443221.5;
        sao.east[2]  = 3477931.50;  sao.north[2]  = 5435778.0;
        sao.east[3]  = 3464905.25;  sao.north[3]  = 5442545.0;
        sao.east[4]  = 3526822.50;  sao.north[4]  = 5374198.5;
        sao.east[5]  = 3535619.50;  sao.north[5]  = 5365401.5;
        sao.east[6]  = 3520055.75;  sao.north[6]  = 5367431.5;
        // Like the points, the line and the polygon carry an attribute: a feature's id is built
        // from its attributes.
        sao.optionalAttributes = new AttributeSet();
        sao.optionalAttributes.putAttribute(new Attribute("Anlagentyp", (byte) 8, "Leitung"));
        sos.geoObjects[anz] = sao;

        // Polygon mit 2 Teilsegmenten:
        SpatialPolygonObject spo = new SpatialPolygonObject();
        spo.mapProjection   = 1;
        spo.hasDefinedGeometry = true;
        spo.parts = new int[2];       // Polygon: 2 Teilsegmente
        spo.east  = new double[9];
        spo.north = new double[9];
        spo.parts[0] = 0;
        // Ring starts at 0 and 5: points 0 to 4 form the first ring and 5 to 8 the second, each
        // closed by repeating its first coordinate as its last.
        spo.parts[1] = 5;

        double diff = 15000.0;
        spo.east[0]  = 3480412.00;  spo.north[0]  = 5467018.2;
        spo.east[1]  = 3499867.75;  spo.north[1]  = 5458221.5;
        spo.east[2]  = 3492931.50;  spo.north[2]  = 5450778.0;
        spo.east[3]  = 3479905.25;  spo.north[3]  = 5457545.0;
        spo.east[4]  = 3480412.00;  spo.north[4]  = 5467018.2;

        spo.east[5]  = 3541822.50;  spo.north[5]  = 5389198.5;
        spo.east[6]  = 3550619.50;  spo.north[6]  = 5380401.5;
        spo.east[7]  = 3535055.75;  spo.north[7]  = 5382431.5;
        spo.east[8]  = 3541822.50;  spo.north[8]  = 5389198.5;
        spo.optionalAttributes = new AttributeSet();
        spo.optionalAttributes.putAttribute(new Attribute("Anlagentyp", (byte) 8, "Gebiet"));
        sos.geoObjects[anz+1] = spo;

        // Ein defekter Punkt ohne Geometrie:
        SpatialPointObject p = new SpatialPointObject();
        p.mapProjection   = 1;
        // Gets no coordinates and no attribute set.
        p.hasDefinedGeometry = false;
        sos.geoObjects[anz+2] = p;

        return sos;
    }
}
