// Stand-in for the LINE SDK (sign-in service, not rebuilt here): only the members LineUtils calls.
// The login intent carries the test user set by the system property standin.line_user ("id,name",
// default "line-1001,LINE Tester") or, when it is "cancel", no user; handing it back as the
// activity result signs that user in (or reports CANCEL). No network.
package com.linecorp.linesdk;

/**
 * LINE's enum also has NETWORK_ERROR and SERVER_ERROR.
 */
public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR
}
