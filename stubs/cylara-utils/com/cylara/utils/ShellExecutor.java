// Stand-in for the streaming vendor's shell runner (com.cylara.utils.ShellExecutor; vendor, not in
// the tree or any registry): exec runs a command line and waits for it.
package com.cylara.utils;

public final class ShellExecutor {
    private static final ShellExecutor INSTANCE = new ShellExecutor();

    private ShellExecutor() {
    }

    public static ShellExecutor getInstance() {
        return INSTANCE;
    }

    public int exec(String command) {
        try {
            return Runtime.getRuntime().exec(new String[]{"sh", "-c", command}).waitFor();
        } catch (Exception e) {
            Log.error("ShellExecutor", command + " failed: " + e.getMessage());
            return -1;
        }
    }
}
