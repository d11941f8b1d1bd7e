/*
 * Stand-in for the Easemob chat SDK (not served by Maven Central): the callback of the chat
 * connection; error -1014 means the account logged in on another device.
 */
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
