package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow's BaseModel: a model that saves itself through its generated
 * "&lt;Model&gt;_Adapter" in the database of the given wrapper (or its table's database).
 */
public class BaseModel {

    public boolean save() {
        return save(FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public boolean save(DatabaseWrapper wrapper) {
        return adapter(wrapper).save(this, wrapper);
    }

    public boolean update(DatabaseWrapper wrapper) {
        return adapter(wrapper).update(this, wrapper);
    }

    public boolean exists(DatabaseWrapper wrapper) {
        return adapter(wrapper).exists(this, wrapper);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter(DatabaseWrapper wrapper) {
        return (ModelAdapter<BaseModel>) wrapper.getDatabaseDefinition().getModelAdapterForTable(getClass());
    }
}
