package com.miberen.mapapp.mapdatasets;

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/mapdatasets/MapDataSetsListActivity.java:
// only the screen class the map menu starts and its constant. Its Compose content, the data set view
// model and the data set store (MapDatasetsViewModel, MapDataSetStore) wait in pending until the
// whole file comes in and replaces it.

import unnamed.ParcelableConverter;

public final class MapDataSetsListActivity extends ParcelableConverter {

    public static final int ZERO_VALUE = 0;
}
