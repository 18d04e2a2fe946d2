/*
 * Callback contract: an implementer receives one command as an array of strings through onCommand.
 */
package com.syvanix.cpr100ghonghui.command;

public interface ICommandReceived {
    void onCommand(String[] bytes);
}
