// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, vendor jar; not served): plain stand-in for a push
// service, with no network. Registration is recorded in memory; results and messages reach a
// PushMessageReceiver only when delivered to it.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

/** The result of a command such as MiPushClient.COMMAND_REGISTER. */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments = new ArrayList<>();
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", args=" + commandArguments + ", resultCode=" + resultCode + "}";
    }
}
