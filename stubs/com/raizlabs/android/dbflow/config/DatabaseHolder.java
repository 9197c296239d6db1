package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's DatabaseHolder: the databases opened so far, by database class. Handed
 * to each X_Adapter constructor.
 */
public class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
}
