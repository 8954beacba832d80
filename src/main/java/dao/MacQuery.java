package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.garlelor.signal.db.SquatterBean;

import kotlin.jvm.functions.Function1;

/**
 * A statement on the saved LAN devices, run on Room's connection: kind 1 reads the device saved
 * for a MAC (null when there is none), kind 0 saves a device.
 */
public final class MacQuery implements Function1<SQLiteConnection, Object> {
    public final Object value;
    public final int kind;

    public MacQuery(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (kind == 1) {
            try (SQLiteStatement statement = connection.prepare("SELECT * FROM squatter WHERE mac = ? LIMIT 1")) {
                statement.bindText(1, (String) value);
                if (!statement.step()) {
                    return null;
                }
                SquatterBean bean = new SquatterBean();
                bean.setMac(statement.getText(0));
                bean.setIp(statement.isNull(1) ? null : statement.getText(1));
                bean.setHost(statement.isNull(2) ? null : statement.getText(2));
                bean.setBrand(statement.isNull(3) ? null : statement.getText(3));
                bean.setType((int) statement.getLong(4));
                bean.setKnown(statement.getLong(5) != 0);
                bean.setMy(statement.getLong(6) != 0);
                return bean;
            }
        }
        SquatterBean bean = (SquatterBean) value;
        try (SQLiteStatement statement = connection.prepare(
                "INSERT OR REPLACE INTO squatter (mac, ip, host, brand, type, known, my) VALUES (?, ?, ?, ?, ?, ?, ?)")) {
            statement.bindText(1, bean.getMac());
            bindNullable(statement, 2, bean.getIp());
            bindNullable(statement, 3, bean.getHost());
            bindNullable(statement, 4, bean.getBrand());
            statement.bindLong(5, bean.getType());
            statement.bindLong(6, bean.isKnown() ? 1 : 0);
            statement.bindLong(7, bean.isMy() ? 1 : 0);
            statement.step();
        }
        return null;
    }

    private static void bindNullable(SQLiteStatement statement, int index, String text) {
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, text);
        }
    }
}
