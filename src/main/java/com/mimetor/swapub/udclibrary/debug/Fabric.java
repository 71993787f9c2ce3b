/*
 * Holds event and attribute name constants for logging. It also keeps two process-wide static
 * strings for the last API call and the last screen name, which start empty and keep whatever the
 * last setter passed.
 */
package com.mimetor.swapub.udclibrary.debug;

public class Fabric {
    // LogEvent
    public static final String EVENT_SERVER_RESPONSE = "ServerResponse";
    public static final String ATTR_TYPE = "type";

    public static final String EVENT_GET_TOKEN = "GetTokenEvent";
    public static final String RESULT_NO_CONTEXT = "No Context";
    public static final String RESULT_TOKEN_NOT_FOUND = "Token not found in SharePreference";

    public static final String EVENT_PROTOCOL_ERROR = "ProtocolDataError";
    public static final String EVENT_CANT_COMMENT = "CommentEvent";

    /**
     * Static, so every caller in the process shares them; each set overwrites the previous value.
     */
    private static String lastApiCall = "";
    private static String lastScreenName = "";

    public static String getLastScreenName() {
        return lastScreenName;
    }

    public static void setLastScreenName(String lastScreenName) {
        Fabric.lastScreenName = lastScreenName;
    }

    public static String getLastApiCall() {
        return lastApiCall;
    }

    public static void setLastApiCall(String lastApiCall) {
        Fabric.lastApiCall = lastApiCall;
    }
}
