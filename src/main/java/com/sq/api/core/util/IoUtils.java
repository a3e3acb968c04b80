/*
 * Stream helpers: readFully drains an input stream into memory, and closeAll closes several
 * streams while printing rather than throwing their errors.
 */
package com.sq.api.core.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public class IoUtils {

    /**
     * Reads 8 KB chunks until read returns -1; on a read error the trace is printed and the bytes
     * copied so far are returned. Both streams are closed first, and the returned buffer still
     * holds its bytes.
     */
    public static ByteArrayOutputStream readFully(InputStream in) {
        byte[] buf = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int count;
            while ((count = in.read(buf)) > -1) {
                baos.write(buf, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(baos, in);
        }
        return baos;
    }

    public static void closeAll(Closeable... in) {
        if (in != null) {
            for (Closeable c : in) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
