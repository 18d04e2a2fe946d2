/*
 * Empty class that declares no members, holds no state and has no behavior.
 */
package com.syvanix.cpr100ghonghui.command.receiver;

public class test {

}
