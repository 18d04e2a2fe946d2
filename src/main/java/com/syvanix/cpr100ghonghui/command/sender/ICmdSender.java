/*
 * Sending contract with three overloads: by string, by int, or with no argument.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public interface ICmdSender {
    void send(String msg);
    void send(int pos);
    void send();
}
