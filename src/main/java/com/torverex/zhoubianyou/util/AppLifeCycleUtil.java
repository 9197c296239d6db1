/*
 * Tracks how many activities are started and when the app last went to the background, keeping one
 * AppLifeCycle row in the database so a later start can flag that location should be fetched
 * again. onActivityStarted and onActivityStop reload the row, adjust the started count and save
 * it. The first start after more than 30 minutes in the background sets needReLocation. The other
 * methods create or reset the row, set or clear the flag, refresh the stored time, or hand the row
 * to a listener. Every method shares the static lifeCycle field and replaces it from the database
 * before changing it; initLifeCycleUtil must run first so that a row exists.
 */
package com.torverex.zhoubianyou.util;

import android.os.SystemClock;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.torverex.zhoubianyou.entity.AppDatabase;
import com.torverex.zhoubianyou.entity.AppLifeCycle;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;

/**
 * 从后台切换到前台，如果时间比较长需要重新获取定位
 */
public class AppLifeCycleUtil {

    /**
     * Cached row; every database method overwrites it with the stored row, so this initial
     * instance is replaced at the first access.
     */
    private static AppLifeCycle lifeCycle = new AppLifeCycle();


    public static void onActivityStarted(){
        // executeTransaction runs synchronously, so the reload finishes before the count changes.
        // When no row exists, lifeCycle becomes null, which is why initLifeCycleUtil has to have
        // run.
        regetLifeCircle();
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle.setCount(lifeCycle.getCount() + 1);
                // Only the 0-to-1 step checks the gap. Example: a stored time of 1,000,000 ms and
                // now 3,000,000 ms gives 2,000,000, above 30*60*1000 = 1,800,000, so the flag
                // turns on. A start while another activity is counted never sets it, and this
                // method never clears it.
                if (lifeCycle.getCount() == 1 && (SystemClock.elapsedRealtime() - lifeCycle.getLastLocationTime()) > 30 * 60 * 1000){
                    lifeCycle.setNeedReLocation(true);
                }
                lifeCycle.save(databaseWrapper);
            }
        });
    }



    public static void onActivityStop(){
        regetLifeCircle();
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle.setCount(lifeCycle.getCount() - 1);
                // Reaching 0 means no started activity remains, so the current time is stored as
                // the moment the app went to the background; onActivityStarted measures the gap
                // from it.
                if (lifeCycle.getCount() == 0){
                    LogUtil.d("进入后台运行");
                    // SystemClock.elapsedRealtime keeps counting while the device sleeps, so the
                    // background gap includes sleep time.
                    lifeCycle.setLastLocationTime(SystemClock.elapsedRealtime());
                }
                lifeCycle.save(databaseWrapper);
            }
        });
    }


    /**
     * Replaces lifeCycle with the single stored row, or with null when the table is empty; only
     * the two activity callbacks use this.
     */
    private static void regetLifeCircle(){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);

            }
        });
    }

    /**
     * 应用启动的时候 初始化
     */

    public static void initLifeCycleUtil(){
        // Creates the row if it is absent, then resets it: count 0, flag cleared, time set to now.
        // The first activity start after launch therefore sees a gap near zero and does not set
        // the flag.
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);
                if (lifeCycle == null){
                    lifeCycle = new AppLifeCycle();
                }
                lifeCycle.setCount(0);
                lifeCycle.setNeedReLocation(false);
                lifeCycle.setLastLocationTime(SystemClock.elapsedRealtime());
                lifeCycle.save(databaseWrapper);
            }
        });
    }

    /**
     * Unlike the activity callbacks, this creates a row when none exists, and it forces the flag
     * on regardless of timing.
     */
    public static void setNeedReLocation(){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);
                if (lifeCycle == null){
                    lifeCycle = new AppLifeCycle();
                }
                lifeCycle.setNeedReLocation(true);
                lifeCycle.save(databaseWrapper);
            }
        });
    }


    /**
     * Passes the freshly queried row, which is null when the table is empty, to the listener
     * inside the transaction; with a null listener the call only refreshes the cached field.
     */
    public static void getLifeCycle(final EventObjectListener objectListener){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);
                if (objectListener != null){
                    objectListener.onFinish(lifeCycle);
                }
            }
        });
    }


    /**
     * 当定位执行后需要修改此值
     */
    public static void resetNeedReLocation(){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);
                if (lifeCycle == null){
                    lifeCycle = new AppLifeCycle();
                }
                // Clears only the flag; count and stored time stay as they were.
                lifeCycle.setNeedReLocation(false);
                lifeCycle.save(databaseWrapper);
            }
        });
    }

    /**
     * 当获取定位之后保存定位时间
     */

    public static void saveLastLocationTime(){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                lifeCycle = SQLite.select().from(AppLifeCycle.class).querySingle(databaseWrapper);
                if (lifeCycle == null){
                    lifeCycle = new AppLifeCycle();
                }
                // Both this method and onActivityStop write this time; whichever ran last is what
                // onActivityStarted compares against.
                lifeCycle.setLastLocationTime(SystemClock.elapsedRealtime());
                lifeCycle.save(databaseWrapper);
            }
        });
    }
}
