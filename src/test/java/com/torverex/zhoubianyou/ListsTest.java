package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.activity.ArroundCityActivity;
import com.torverex.zhoubianyou.activity.CitySelectActivity;
import com.torverex.zhoubianyou.activity.InlocalActivity;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.fragment.TabInLocalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-23: the local page, the channel and recommendation lists, the map and guide maps. */
public class ListsTest extends AppTestBase {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the recycler view holds at least so many items, and lays it out. */
    private static RecyclerView items(Activity a, int id, int atLeast) {
        final RecyclerView rv = (RecyclerView) a.findViewById(id);
        assertTrue(await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    @Test
    public void localPageShowsCityListsAndOpensNearbyCity() {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertTrue(await(() -> main.getSharedPreferences(main.getPackageName() + "_preferences", 0).getString("allcitylist", null) != null));
        CitySelectActivity select = launch(CitySelectActivity.class, new Intent());
        findText(root(select), "上海").performClick();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        assertTrue(await(() -> findText(root(main), "外滩灯光音乐节") != null && findText(root(main), "古镇夜市") != null));
        RecyclerView ranking = items(main, R.id.rv_spot_ranking_title, 2);
        assertTrue(await(() -> screenText(ranking).contains("上海迪士尼乐园") && screenText(ranking).contains("朱家角古镇")));
        RecyclerView nearby = items(main, R.id.rv_nearby_target_content, 2);
        nearby.getChildAt(0).performClick();
        InlocalActivity local = follow(main, InlocalActivity.class);
        idleFor(200);
        assertTrue(await(() -> findText(root(local), "苏州") != null));
        RecyclerView spots = items(local, R.id.rv_spot_ranking_title, 1);
        assertTrue(await(() -> screenText(spots).contains("拙政园")));

        // a city the server doesn't know: its nearby list fails
        launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(999, "火星")));
        idleFor(200);
        assertTrue(await(() -> "获取失败 :10002".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void nearbyCitiesListOpensTheLocalPage() {
        InlocalActivity local = launch(InlocalActivity.class, new Intent().putExtra("global_cityparameter", new CityParameter(236, "上海")));
        idleFor(200);
        items(local, R.id.rv_nearby_target_content, 2);
        TabInLocalFragment page = (TabInLocalFragment) local.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.onPullRight(local.findViewById(R.id.hpl_nearby_target_content));
        ArroundCityActivity around = follow(local, ArroundCityActivity.class);
        RecyclerView cities = items(around, R.id.recycleview_content, 4);
        assertTrue(screenText(cities).contains("嘉兴"));
        cities.getChildAt(1).performClick();
        InlocalActivity next = follow(around, InlocalActivity.class);
        assertEquals("嘉兴", ((TextView) next.findViewById(R.id.tv_header_city_name)).getText().toString());

        ArroundCityActivity none = launch(ArroundCityActivity.class, new Intent());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
