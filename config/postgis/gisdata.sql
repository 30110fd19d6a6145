-- The PostGIS database that the program's PostGIS jobs read (the direct connection and the
-- data store): run as the database superuser in an empty database, e.g.
--   createdb gisdata && psql -d gisdata -f config/postgis/gisdata.sql
-- It is safe to run again.

CREATE EXTENSION IF NOT EXISTS postgis;

-- estimated_extent is the old name of ST_EstimatedExtent, which the program's layer statements
-- (PostGisLayerDescriptionReader) still call; current PostGIS has only the new name.
CREATE OR REPLACE FUNCTION public.estimated_extent(text, text, text) RETURNS box2d
  AS 'SELECT public.ST_EstimatedExtent($1, $2, $3)' LANGUAGE sql STABLE STRICT;

-- The owner that the connection dialog proposes (user gisowner, password PASSWORD), and the
-- reader that FeatureDataStoreSample names (example_user, password PASSWORD_PLACEHOLDER).
DO $$ BEGIN
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'gisowner') THEN
    CREATE ROLE gisowner LOGIN PASSWORD 'PASSWORD';
  END IF;
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'example_user') THEN
    CREATE ROLE example_user LOGIN PASSWORD 'PASSWORD_PLACEHOLDER';
  END IF;
END $$;

-- A small spatial table in the coordinates of the sample map (config/samples/districts.mml).
CREATE TABLE IF NOT EXISTS public.areas (
  id integer PRIMARY KEY,
  name varchar(40),
  geom geometry(Polygon)
);
ALTER TABLE public.areas OWNER TO gisowner;
GRANT SELECT ON public.areas TO PUBLIC;
INSERT INTO public.areas VALUES
  (1, 'Nord', 'POLYGON((1100 2200, 2100 2200, 2100 3000, 1100 3000, 1100 2200))'),
  (2, 'Mitte', 'POLYGON((1200 1200, 2600 1200, 2600 2000, 1200 2000, 1200 1200))'),
  (3, 'Ost', 'POLYGON((2700 1000, 3100 1000, 2900 2900, 2700 1000))')
  ON CONFLICT (id) DO NOTHING;
-- estimated_extent reads the table's statistics.
ANALYZE public.areas;
