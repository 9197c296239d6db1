/*
 * Binds the MapView field of MapActivity after the base binding. unbind() runs the base unbind and
 * then nulls the field, releasing the map view reference.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MapActivity_ViewBinding<T extends MapActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MapActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mv = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mv'", MapView.class);
    }

    @Override
    public void unbind() {
        MapActivity target = (MapActivity) this.target;

        super.unbind();

        target.mv = null;
    }
}
