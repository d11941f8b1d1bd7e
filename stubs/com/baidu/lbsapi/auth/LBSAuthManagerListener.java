/*
 * Stand-in for Baidu's LBS auth SDK (not served by Maven Central): the callback that receives the
 * result of the API key check (status 0 = the key is valid).
 */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {

	void onAuthResult(int status, String msg);
}
