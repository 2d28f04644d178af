/*
 * Writes to the Android log at four levels, drops messages ranked below a settable minimum, and
 * tags each line with the caller's file, line and method. The public d, i, w and e methods all
 * pass through the private log method, which picks the caller's frame by a fixed stack depth.
 * Before logging, message text has its backslash-u escapes turned into characters by decode. The
 * minimum level is one static field shared by every caller.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.util.Log;

public class Log2 {
    /**
     * Compared by value() in log: with minLevel WARN, a d() call (20 < 40) returns early and i()
     * (30 < 40) does too, while w() and e() are logged.
     */
    private static Type minLevel = Type.DEBUG;

    public static enum Type {
        DEBUG{
            @Override
            public int value() {
                return 20;
            }
        },
        INFO{
            @Override
            public int value() {
                return 30;
            }
        },
        WARN{
            @Override
            public int value() {
                return 40;
            }
        },
        ERROR{
            @Override
            public int value() {
                return 50;
            }
        };

        public abstract int value();
    }

    public static void setMinLevel(Type minLevel) {
        Log2.minLevel = minLevel;
    }

    private static void log(final Type type, Object object) {
        if(type.value() < minLevel.value()) {
            return;
        }

        // Frame 4 is counted from this depth, d/i/w/e to log, so adding or removing a call level
        // between the public methods and here changes which frame names the tag.
        final StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        final String log_tag = "### "+element.getFileName().replace(".java", "")+":"+element.getLineNumber()+"("+element.getMethodName()+") ###";

        // A null object or a malformed escape throws inside the try; the undecoded text is logged
        // instead.
        String log_msg = null;
        try {
            log_msg = "### "+decode(object.toString())+" ###";
        } catch (Exception e) {
            e.printStackTrace();
            log_msg = "### "+String.valueOf(object)+" ###";
        }

        if (type == Type.DEBUG) {
            Log.d(log_tag , log_msg);
        } else if (type == Type.INFO) {
            Log.i(log_tag, log_msg);
        } else if (type == Type.WARN) {
            Log.w(log_tag, log_msg);
        } else if (type == Type.ERROR) {
            Log.e(log_tag, log_msg);
        } else {
            Log.e(log_tag, log_msg);
        }
    }

    public static final boolean DEBUG = true;

    public static void d(Object object) {
        log(Type.DEBUG, object);
    }

    public static void i(Object object) {
        log(Type.INFO, object);
    }

    public static void w( Object object ) {
        log( Type.WARN, object );
    }

    public static void e(Object object) {
        log( Type.ERROR, object );
    }

    public static String decode(String unicodeStr) throws Exception {
        StringBuffer resultBuffer = new StringBuffer();
        while (true) {
            int start = unicodeStr.indexOf("\\u");
            // no escape left: append the rest as is
            if (start <= -1) {
                return resultBuffer.append(unicodeStr).toString();
            }
            // "\\u" followed by four hex digits
            int end = start + 6;
            char c = (char) Integer.parseInt(unicodeStr.substring(start + 2, end), 16);
            resultBuffer.append(unicodeStr.substring(0, start));
            resultBuffer.append(String.valueOf(c));
            unicodeStr = unicodeStr.substring(end);
        }
    }
}
