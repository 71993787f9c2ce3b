package com.mimetor.swapub.udclibrary.objects;

/**
 * User status object
 * enum UserStatus
{
    None = 0,
    Valid = 1,
    ClosedFromOfficial = 2,
    EmailNotVerified = 3,
    RequestLogout = 4,
    UserNotAvailable = 99,
}
 */

public class UserStatus {
    /**
     * These mirror the enum in the class comment; 99 does not follow 0 to 4, so do not use a code
     * as an index.
     */
    public static final int UserStatusNone = 0;
    public static final int UserStatusValid = 1;
    public static final int UserStatusClosedFromOfficial = 2;
    public static final int UserStatusEmailNotVerified = 3;
    public static final int UserStatusRequestLogout = 4;
    public static final int UserStatusUserNotAvailable = 99;
}
