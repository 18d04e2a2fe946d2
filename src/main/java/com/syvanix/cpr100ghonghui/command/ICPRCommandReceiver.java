/*
 * Marker subtype of ICommandReceived that adds no methods of its own.
 */
package com.syvanix.cpr100ghonghui.command;

public interface ICPRCommandReceiver extends ICommandReceived {

}
