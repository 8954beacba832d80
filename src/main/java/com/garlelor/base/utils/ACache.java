/*
 * Holds a zero DEFAULT constant, an inner FileOutputStream subclass whose close passes any caught
 * Throwable back out through an unchecked rethrow, and two empty static nested classes.
 */
package com.garlelor.base.utils;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ACache {
    public static final int DEFAULT = 0;

    static {
        new HashMap<>();
    }

    public class xFileOutputStream extends FileOutputStream {
        protected xFileOutputStream() {
            super((FileDescriptor) null);
        }

        @Override
        public final void close() {
            try {
                super.close();
                int value = DEFAULT;
                // Closing always ends in a NullPointerException.
                throw null;
            } catch (Throwable thrown) {
                // sneakyThrow never returns normally; its RuntimeException return type only lets
                // the call be written after throw, so the compiler sees close end here.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any exception without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }



    public static class ACacheManager {
    }


    public static class Utils {
    }


}
