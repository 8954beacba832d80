package com.bumptech.glide;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class c_2 {
    /** The battery's design capacity in mAh, read once; -1 until then. */
    public static double f_2 = -1.0;

    private c_2() {}

    /** kotlin.ResultKt.throwOnFailure. */
    public static void S(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin.ResultKt.createFailure. */
    public static Object e(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Room's DBUtil.performBlocking. */
    public static <R> R B(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
