package dao;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import com.garlelor.signal.db.SquatterBean;

/** Room's DAO of the saved LAN devices: the list reads one by MAC, the detail screen saves one. */
public final class SquatterDao {
    public final RoomDatabase database;

    public SquatterDao(RoomDatabase database) {
        this.database = database;
    }

    /** Saves the device under its MAC, replacing what was saved for that MAC. */
    public void save(SquatterBean bean) {
        DBUtil.performBlocking(database, false, true, new MacQuery(bean, 0));
    }
}
